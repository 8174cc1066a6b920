/*
 * Writes one icon's bitmap as PNG to the icon_ file named after its app id in the ymc cache
 * folder, on the cache executor, replacing any earlier file; failures are only logged.
 */
package com.yahoo.mobile.client.share.cache;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

class SaveIconTask implements Runnable {
    final ResourceCache cache;
    final IconResult icon;

    SaveIconTask(final ResourceCache cache, final IconResult icon) {
        this.cache = cache;
        this.icon = icon;
    }

    @Override
    public void run() {
        try {
            Log.d("YMC - Cache", "Put the new icon in the disk cache for the appId : " + icon.appId);
            // save to disk cache
            File file = new File(cache.context.getCacheDir().getPath() + "/ymc/icon_" + icon.appId);
            FileOutputStream fileOutputStream = new FileOutputStream(file, false);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            icon.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            // nothing to do
            Log.e("YMC - Cache", "Failed to save the new icon in the disk cache for the appID : " + icon.appId, e);
        }
    }
}
