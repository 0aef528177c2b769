// Stand-in for Play Core 1.x's AppUpdateManager (Play's update service is not reachable here); see README.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    private final AppUpdateInfo info;
    public final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    // What the app asked for, for tests to see.
    public int startedUpdateType = -1;
    public boolean completeUpdateAsked;

    AppUpdateManager(AppUpdateInfo info) {
        this.info = info;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(info);
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Only records the type and returns true here. Play Core would start the update screen.
        startedUpdateType = updateType;
        return true;
    }

    public void completeUpdate() {
        completeUpdateAsked = true;
    }

    // For tests: hands the state to every listener (a copy, as listeners unregister themselves).
    public void publishState(int installStatus) {
        for (InstallStateUpdatedListener l : new ArrayList<>(listeners)) l.onStateUpdate(new InstallState(installStatus));
    }
}
