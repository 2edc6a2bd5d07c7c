// Replacement for the band SDK's storage helper (not available): the app's external directories of a type, one per storage volume.
package app.band.sdk.util;

import android.content.Context;

import java.io.File;

public class StorageDirs {

    /** E.g. Environment.DIRECTORY_DOWNLOADS; entries are null for volumes not mounted. */
    public static File[] getPublicDirs(Context context, String type) {
        return context.getExternalFilesDirs(type);
    }
}
