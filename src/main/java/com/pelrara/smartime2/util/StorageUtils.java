package com.pelrara.smartime2.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Folders and media entries for downloaded and captured files.
 */
public class StorageUtils {

    /**
     * The path of the folder sub inside the app's external folder of this type (e.g.
     * Environment.DIRECTORY_DOWNLOADS); the app's files folder stands in when no external storage
     * is mounted. The folder itself is not created here.
     */
    public static String getExternalDir(Context context, String dirType, String sub) {
        File base = context.getExternalFilesDir(dirType);
        if (base == null) {
            // getExternalFilesDir returns null when external storage is not mounted. The fallback
            // is a dirType folder inside the internal files folder.
            base = new File(context.getFilesDir(), dirType);
        }
        // Only a path is built here; call ensureDirExists before writing into it.
        return new File(base, sub).getAbsolutePath();
    }

    /**
     * Creates the folder and its parents when missing.
     */
    public static void ensureDirExists(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * A new PNG entry of this name in the shared pictures, for the camera to write into.
     */
    public static Uri insertImageUri(Context context, String displayName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // This returns null when the resolver cannot create the entry. The entry holds no image
        // until something writes into it.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
