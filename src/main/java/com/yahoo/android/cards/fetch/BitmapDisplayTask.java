package com.yahoo.android.cards.fetch;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Second half of loading an image from a stream: BitmapDecodeTask decodes the
 * bitmap on a background thread and posts this task to the main thread, which
 * sets the bitmap if the view is still shown and the cards are visible.
 */
class BitmapDisplayTask implements Runnable {

    final BitmapDecodeTask task;
    final Bitmap bitmap;

    BitmapDisplayTask(BitmapDecodeTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Rechecked on the main thread because the window or the cards' visibility may have
        // changed during decoding.
        if (task.imageView.getWindowVisibility() == View.VISIBLE
                && task.manager.isVisible()) {
            task.imageView.setImageBitmap(bitmap);
        }
    }
}
