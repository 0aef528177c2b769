// Stand-in for Play Core 1.x's AppUpdateInfo; see README.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability, installStatus;
    private final int[] allowedUpdateTypes;

    /**
     * Play Core's AppUpdateInfo cannot be built by apps; here tests pass the values straight in.
     */
    public AppUpdateInfo(int updateAvailability, int installStatus, int... allowedUpdateTypes) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.allowedUpdateTypes = allowedUpdateTypes;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    public boolean isUpdateTypeAllowed(int type) {
        for (int t : allowedUpdateTypes) if (t == type) return true;
        return false;
    }
}
