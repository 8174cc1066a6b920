/*
 * Restores one partner's applications from a disk cache file into ResourceCache's in-memory maps
 * on the cache executor, and deletes the file when it cannot be read or parsed.
 */
package com.yahoo.mobile.client.share.cache;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

import com.yahoo.mobile.client.share.eyc.model.AppsResponse;

class LoadApplicationsTask implements Runnable {
    final ResourceCache cache;
    final File file;
    final String partner;

    LoadApplicationsTask(final ResourceCache cache, final File file, final String partner) {
        this.cache = cache;
        this.file = file;
        this.partner = partner;
     }

    @Override
    public void run() {
        Log.d("YMC - Cache", "Found cache entry on disk (" + file.getPath() + ") for the Applications of partner : " + partner);
        try {
            // readStream closes the file stream itself, even when reading fails.
            String body = ResourceCache.readStream(new FileInputStream(file));
            Log.d("YMC - Cache", "Applications payload found in disk cache : " + body);
            AppsResponse response = new AppsResponse(new JSONObject(body));
            cache.applications.put(partner, response);
            // The timestamp is the file's modification time, not the load time, so it reflects
            // when the entry was last written to disk.
            cache.applicationTimestamps.put(partner, file.lastModified());
            Log.d("YMC - Cache", "The Applications (" + response.getApps().size() + ") in-memory cache pre-loaded for partner : " + partner);
        } catch (Exception e) {
            // something went wrong, delete the disk cache entry
            Log.e("YMC - Cache", "The Applications found in disk cache can not be pre-loaded for partner : " + partner + ". Delete the disk cache file", e);
            // Any failure, including bad JSON, removes the file, so the next pre-load does not try
            // it again.
            file.delete();
        }
    }
}
