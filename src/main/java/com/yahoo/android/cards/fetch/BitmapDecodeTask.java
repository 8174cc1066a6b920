/*
 * Decodes an image stream into a bitmap on a background thread and posts a BitmapDisplayTask to
 * the main handler to show it. The bitmap is sized and cropped to the load options. No work is
 * done while the manager reports the cards as hidden, and nothing is posted when decoding yields
 * null.
 */
package com.yahoo.android.cards.fetch;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.ymagine.BitmapFactory;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;

import java.io.InputStream;

class BitmapDecodeTask implements Runnable {
    
    final CardManager manager;
    final ImageLoadOptions loadOptions;
    final InputStream stream;
    final ImageView imageView;
    
    BitmapDecodeTask(CardManager manager, ImageLoadOptions loadOptions,
            InputStream stream, ImageView imageView) {
        this.manager = manager;
        this.loadOptions = loadOptions;
        this.stream = stream;
        this.imageView = imageView;
    }
    
    @Override
    public void run() {
        // Checked before anything is allocated, so a hidden card list costs no bitmap memory.
        // BitmapDisplayTask checks visibility again on the main thread.
        if (!manager.isVisible()) {
            return;
        }
        
        // A target bitmap of exactly the requested width and height is created and handed to the
        // decoder as inBitmap, with inCrop set.
        Bitmap bitmap = Bitmap.createBitmap(loadOptions.getWidth(),
                loadOptions.getHeight(), Bitmap.Config.ARGB_8888);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inBitmap = bitmap;
        options.inCrop = true;
        bitmap = BitmapFactory.decodeStream(stream, null,
                options);
        options.inBitmap = null;

        // A failed decode gives null, and then no display task is posted.
        if (bitmap != null) {
            CardManager.mainHandler
                    .post(new BitmapDisplayTask(this, bitmap));
        }
    }
}
