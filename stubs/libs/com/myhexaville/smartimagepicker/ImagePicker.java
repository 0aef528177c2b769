// Stand-in for the smart image picker's ImagePicker: opens the system's image picker; see README.
package com.myhexaville.smartimagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ImagePicker {
    public static final int REQUEST_CODE = 4321;
    private final Activity activity;
    private final OnImagePickedListener listener;

    public ImagePicker(Activity activity, Fragment fragment, OnImagePickedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // The camera is not offered: the system's picker shows the images only.
    public void choosePicture(boolean includeCamera) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE);
    }

    public void handleActivityResult(int resultCode, int requestCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
            listener.onImagePicked(data.getData());
    }

    // The stand-in asks for no permission, so there is nothing to handle.
    public void handlePermission(int requestCode, int[] grantResults) {
    }
}
