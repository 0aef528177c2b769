package com.ElviTo.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * The file path of a file: or content: URI. A content URI without a readable DATA path is
     * copied into the cache dir. Null when the image cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        // A file URI gives its path straight back, with no check that it exists or can be read.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        // Many providers have no DATA column or give a path the app cannot read; both cases fall
        // through to the copy below.
        String[] column = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column[0]);
                // getColumnIndex gives -1 when the column is absent.
                String path = index < 0 ? null : cursor.getString(index);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // No DATA column here: fall back to a copy.
        }
        // Named by the current time, so two picks in the same millisecond share one file. The name
        // always ends in .jpg whatever the content is, and nothing here deletes old copies.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream can give null when the provider cannot serve the URI.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read() gives -1 at end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
