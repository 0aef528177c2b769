// Stand-in for Play Core 1.x's InstallStateUpdatedListener; see README.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
