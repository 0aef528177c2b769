// Stand-in for Play Core 1.x's UpdateAvailability constants; see README.
package com.google.android.play.core.install.model;

public final class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1, UPDATE_AVAILABLE = 2,
            DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3;
}
