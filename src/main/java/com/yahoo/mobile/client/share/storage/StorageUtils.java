package com.yahoo.mobile.client.share.storage;

import android.content.Context;
import android.os.Environment;

import com.yahoo.mobile.client.share.app.AppBase;

import java.io.File;

/**
 * Helper class that provides methods for finding storage locations.
 */
public class StorageUtils {

    /**
     * This is resolved once at class load. getStorageDir queries the environment again on each
     * call instead.
     */
    public static final File externalDir = Environment.getExternalStorageDirectory();
    /**
     * This is built at class load, so APP_ID must be readable from AppBase before this class is
     * first used. The result is yahoo/<APP_ID> with the platform separator.
     */
    public static final String relativePath = "yahoo" + File.separator + AppBase.getStringValue("APP_ID");

    /**
     * Attempts to find the application's storage location.
     * Calls Environment.getExternalStorageDirectory() first.
     * If external storage is not mounted, the storage location will fallback to the app's local storage
     * @return the storage location, or null if not found 
     */
    public static File getStorageDir(Context context) {
        File rootDir = null;
        // External storage is used only in the fully mounted state. Any other state falls back to
        // internal files, or to null when no context is given.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            rootDir = Environment.getExternalStorageDirectory();
        } else {
            if (context != null) {
                rootDir = context.getFilesDir();
            }
        }
        return rootDir;
    }

    /**
     * Attempts to find the application's storage path.
     * Calls Environment.getExternalStorageDirectory() first.
     * If external storage is not mounted, falls back to the app's local storage
     * @return path of the storage location, or null if it was not found
     */
    public static String getStoragePath(Context context) {
        File dir = getStorageDir(context);
        String fullPath = null;
        if (dir != null) {
            // For example, an external root of /sdcard gives /sdcard/yahoo/<APP_ID>. A null
            // directory leaves the path null.
            fullPath = dir.getAbsolutePath() + java.io.File.separator + relativePath;
        }
        return fullPath;
    }

}
