/*
 * Restores one icon from a disk cache file into ResourceCache's icons and iconTimestamps maps,
 * keyed by the app id that the caller passes as partner, and deletes files that cannot be opened
 * or decoded.
 */
package com.yahoo.mobile.client.share.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class LoadIconTask implements Runnable {
    final ResourceCache cache;
    final File file;
    final String partner;

    LoadIconTask(final ResourceCache cache, final File file, final String partner) {
        this.cache = cache;
        this.file = file;
        this.partner = partner;
    }

    @Override
    public void run() {
        Log.d("YMC - Cache", "Found cache entry on disk (" + file.getPath() + ") for the icon of application : " + partner);
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            try {
                // decodeStream signals an undecodable file with null rather than an exception,
                // hence the explicit null check and delete.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (bitmap != null) {
                    // Both maps are ConcurrentHashMaps, so this pool thread can write them while
                    // the UI thread reads them.
                    cache.icons.put(partner, bitmap);
                    cache.iconTimestamps.put(partner, file.lastModified());
                    Log.d("YMC - Cache", "The icon in-memory cache pre-loaded for application : " + partner);
                } else {
                    Log.e("YMC - Cache", "Encountered error while trying to decode bitmap stream for the icon found in disk cache for appID: " + partner + " Deleting the file");
                    file.delete();
                }
            } finally {
                // cleanup
                try {
                    // The stream is closed in the inner finally on both the decoded and the
                    // deleted path; a failure to close is only logged.
                    is.close();
                } catch (IOException e) {
                    Log.w("YMC - Cache", "Failed to close the input stream: " + e.getMessage());
                }
            }
        } catch (FileNotFoundException e) {
            // something went wrong, delete the disk cache entry
            Log.e("YMC - Cache", "The icon found in disk cache can not be pre-loaded for appId : " + partner + ". Delete the disk cache file", e);
            // A file that vanished or cannot be opened is removed so later pre-loads skip it.
            file.delete();
        }
    }
}
