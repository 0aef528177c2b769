/*
 * Static helpers shared across screens: a short toast, copying a signed-up user into Config and
 * clearing it again on logout, Glide loading with one drawable as both placeholder and error
 * image, and reverse geocoding a point to a single address line.
 */
package com.ElviTo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.ImageView;
import android.widget.Toast;

import com.ElviTo.Activity.Create_Account_Activity;
import com.ElviTo.Models.Mobile_Model;
import com.ElviTo.pref.Config;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Utils {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void saveUserData(Mobile_Model.DataBean user) {
        Config.setUserid(user.getId());
        // The display name is first and last name joined by one space, e.g. "Asha Verma".
        Config.setUserName(user.getFirst_name() + " " + user.getLast_name());
        Config.setContactNo(user.getContact_no());
    }

    /** Forgets the user and opens the sign-up screen as a new task. */
    public static void logoutUser(Activity activity) {
        Config.setUserid("");
        Config.setUserName("");
        Config.setContactNo("");
        Intent intent = new Intent(activity, Create_Account_Activity.class);
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to a screen
        // from the signed-in session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void loadImageUsingGlidePlaceHolder(Context context, String url, ImageView imageView, int placeholder) {
        // The same drawable serves as the error image, so a failed load still shows the
        // placeholder.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** The address line at this point, or null when the Geocoder gives none. */
    @SuppressWarnings("deprecation")
    public static String getLocationAddress(Context context, double lat, double lng) {
        try {
            // Geocoder throws IOException when its service cannot be reached and
            // IllegalArgumentException for a latitude outside -90..90 or a longitude outside
            // -180..180; both cases end in null.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getAddressLine(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
