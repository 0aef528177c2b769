// Stand-in for Play Core 1.x's AppUpdateManagerFactory: reports no update unless a test offers one; see README.
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManagerFactory {
    private static AppUpdateInfo offered;

    // For tests: the info that managers created from now on report (null = no update).
    public static void offer(AppUpdateInfo info) {
        offered = info;
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(offered != null ? offered
                : new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN));
    }
}
