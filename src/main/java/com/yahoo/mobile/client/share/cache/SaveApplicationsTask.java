package com.yahoo.mobile.client.share.cache;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 *  A Thread that will persist the new Applications in the in-memory cache into
 *  the disk cache for a later pre-load.
 */

class SaveApplicationsTask implements Runnable {
    final ResourceCache cache;
    final String partner;
    final ApplicationsResult applications;

    SaveApplicationsTask(final ResourceCache cache, final String partner, final ApplicationsResult applications) {
        this.cache = cache;
        this.partner = partner;
        this.applications = applications;
    }

    @Override
    public void run() {
        try {
            Log.d("YMC - Cache", "Put the new Applications in the disk cache for the partner : " + partner);
            // save to disk cache
            File file = new File(cache.context.getCacheDir().getPath() + "/ymc/applications_" + partner);
            // Overwrites any earlier entry. The raw response body is stored rather than the parsed
            // model, so LoadApplicationsTask can parse applications_<partner> again.
            FileOutputStream fileOutputStream = new FileOutputStream(file, false);
            try {
                fileOutputStream.write(applications.body.getBytes("UTF-8"));
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            // nothing to do
            Log.e("YMC - Cache", "Failed to save the new Applications in the disk cache for the partner : " + partner, e);
        }
    }
}
