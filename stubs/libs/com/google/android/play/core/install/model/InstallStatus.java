// Stand-in for Play Core 1.x's InstallStatus constants; see README.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0, DOWNLOADED = 11;
}
