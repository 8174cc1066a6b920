/*
 * Sets a bitmap on an ImageView. FileGridAdapter posts it to the view so the change runs on the UI
 * thread after a video frame is made on the executor.
 */
package com.yahoo.mobile.client.share.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable implements Runnable {
    final FileGridAdapter adapter;
    final ImageView view;
    final Bitmap bitmap;

    SetBitmapRunnable(FileGridAdapter a, ImageView v, Bitmap b) {
        adapter = a;
        view = v;
        bitmap = b;
    }

    @Override
    public void run() {
        view.setImageBitmap(bitmap);
    }
}
