/*
 * Runs off the main thread as an AsyncTask. It reads only the image's size, picks a power-of-two
 * sample size, decodes the reduced bitmap, writes it as a quality-70 JPEG named by the current
 * time, and passes the new path to the listener on the main thread. A null path, an unreadable
 * image or a failed write gives the listener null.
 */
package com.ElviTo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.ElviTo.Interface.CompresedImageInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a smaller JPEG copy of the image at the given path into the app's files dir. */
@SuppressWarnings("deprecation")
public class ImageCompression extends AsyncTask<String, Void, String> {
    private final Context context;
    private final CompresedImageInterface listener;

    public ImageCompression(Context context, CompresedImageInterface listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... paths) {
        if (paths[0] == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths[0], options);
        // Example: for 4000x3000, 4000/2 = 2000 gives a factor of 2, then 4000/4 = 1000 stops the
        // loop, so the bitmap decodes at 2000x1500; a failed bounds read leaves the sizes at -1
        // and the factor at 1.
        options.inSampleSize = 1;
        // Halve while the longer side stays at least 1024 px.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1024) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0], options);
        // Null when the file is missing or is not a decodable image.
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out) ? file.getPath() : null;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every exit, after compress has finished with the pixels.
            bitmap.recycle();
        }
    }

    @Override
    protected void onPostExecute(String path) {
        listener.getCompressedimage(path);
    }
}
