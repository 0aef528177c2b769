// Stand-in for the smart image picker's ImagePicker: opens the system's image picker; see README.
package com.myhexaville.smartimagepicker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

public class ImagePicker {
    public static final int REQUEST_CODE = 4321;
    private final Activity activity;
    private final Fragment fragment;
    private final OnImagePickedListener listener;
    private boolean includeCamera;

    public ImagePicker(Activity activity, Fragment fragment, OnImagePickedListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    // The camera is not offered: the system's picker shows the images only.
    public void choosePicture(boolean includeCamera) {
        this.includeCamera = includeCamera;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        if (fragment != null) fragment.startActivityForResult(intent, REQUEST_CODE);
        else activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void handleActivityResult(int resultCode, int requestCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
            listener.onImagePicked(data.getData());
    }

    public void handlePermission(int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            choosePicture(includeCamera);
    }
}
