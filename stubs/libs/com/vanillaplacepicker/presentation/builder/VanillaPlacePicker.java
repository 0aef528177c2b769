// Stand-in for the Vanilla place picker's entry point (a map UI on Google's services); see README.
package com.vanillaplacepicker.presentation.builder;

import android.content.Context;
import android.content.Intent;

import com.vanillaplacepicker.data.VanillaAddress;
import com.vanillaplacepicker.presentation.PickPlaceActivity;

public class VanillaPlacePicker {
    public static final String KEY_SELECTED_PLACE = "vanilla_selected_place";
    public static final Companion Companion = new Companion();

    public static class Companion {
        // The picked place a result Intent carries, or null.
        public VanillaAddress onActivityResult(Intent data) {
            return data == null ? null : (VanillaAddress) data.getSerializableExtra(KEY_SELECTED_PLACE);
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Intent build() {
            return new Intent(context, PickPlaceActivity.class);
        }
    }
}
