/*
 * Restores one partner's sites from a disk cache file into ResourceCache's sites and
 * siteTimestamps maps on the cache executor, and deletes the file when reading or parsing fails.
 */
package com.yahoo.mobile.client.share.cache;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

import com.yahoo.mobile.client.share.eyc.model.SitesResponse;

class LoadSitesTask implements Runnable {
    final ResourceCache cache;
    final File file;
    final String partner;

    LoadSitesTask(final ResourceCache cache, final File file, final String partner) {
        this.cache = cache;
        this.file = file;
        this.partner = partner;
    }

    @Override
    public void run() {
        Log.d("YMC - Cache", "Found cache entry on disk (" + file.getPath() + ") for the Sites of partner : " + partner);
        try {
            String body = ResourceCache.readStream(new FileInputStream(file));
            SitesResponse response = new SitesResponse(new JSONObject(body));
            cache.sites.put(partner, response);
            // The file's modification time becomes the entry timestamp, as in the other load
            // tasks.
            cache.siteTimestamps.put(partner, file.lastModified());
            Log.d("YMC - Cache", "The Sites (" + response.getSites().size() + ") in-memory cache pre-loaded for partner : " + partner);
        } catch (Exception e) {
            // something went wrong, delete the disk cache entry
            Log.e("YMC - Cache", "The Sites found in disk cache can not be pre-loaded for partner : " + partner + ". Delete the disk cache file", e);
            // Deleting on any exception keeps a corrupt entry from failing again on every start.
            file.delete();
        }
    }
}
