// Stand-in for Google Places' Places entry point (the real SDK needs a Google sign-in key); see README.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    public static void initialize(Context context, String apiKey) {
    }

    /**
     * Returns nothing here, while the real createClient returns a PlacesClient.
     */
    public static void createClient(Context context) {
    }
}
