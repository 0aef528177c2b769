/*
 * Reads and writes the latitude and longitude as strings in the app's private "ElviTo" preferences
 * file, so they outlast the process, unlike the fields in Config; each read gives an empty string
 * until its value has been written.
 */
package com.ElviTo.pref;

import android.content.Context;
import android.content.SharedPreferences;

/** The last known location, kept in SharedPreferences. */
public class SessionManager {
    private static final String LAST_LAT = "last_lat", LAST_LNG = "last_lng";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ElviTo", Context.MODE_PRIVATE);
    }

    public static String getLast_Lat(Context context) {
        return prefs(context).getString(LAST_LAT, "");
    }

    public static String getLast_Lng(Context context) {
        return prefs(context).getString(LAST_LNG, "");
    }

    public static void setLast_Lat(Context context, String lat) {
        // apply() writes to disk in the background, but the next read in this process already sees
        // the new value.
        prefs(context).edit().putString(LAST_LAT, lat).apply();
    }

    public static void setLast_Lng(Context context, String lng) {
        prefs(context).edit().putString(LAST_LNG, lng).apply();
    }
}
