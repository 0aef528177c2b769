// Stand-in for Google Places' AutocompleteActivity, only its error result code; see README.
package com.google.android.libraries.places.widget;

import android.app.Activity;

public final class AutocompleteActivity {
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;
}
