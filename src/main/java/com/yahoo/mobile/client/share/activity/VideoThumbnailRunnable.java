/*
 * Executor task that calls the adapter's loadVideoThumbnail for one view and file, which keeps the
 * cache lookup and frame extraction off the thread that ran getView.
 */
package com.yahoo.mobile.client.share.activity;

import android.widget.ImageView;

import java.io.File;

class VideoThumbnailRunnable implements Runnable {
    final FileGridAdapter adapter;
    final ImageView view;
    final File file;

    VideoThumbnailRunnable(FileGridAdapter a, ImageView v, File f) {
        adapter = a;
        view = v;
        file = f;
    }

    @Override
    public void run() {
        adapter.loadVideoThumbnail(view, file);
    }
}
