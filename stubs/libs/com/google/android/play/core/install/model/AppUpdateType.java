// Stand-in for Play Core 1.x's AppUpdateType constants; see README.
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0, IMMEDIATE = 1;
}
