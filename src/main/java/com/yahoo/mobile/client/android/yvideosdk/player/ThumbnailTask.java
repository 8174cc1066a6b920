/*
 * Extracts one frame at the player's position on an AsyncTask worker and delivers it to the
 * callback on the main thread, then clears the owner's thumbnailTask reference. If extraction
 * throws, the callback receives a null bitmap.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.BitmapCallback;

import java.io.IOException;
import java.util.HashMap;

class ThumbnailTask extends AsyncTask {

    final VideoPlayer owner;
    final String dataSource;
    final long position;
    final BitmapCallback listener;

    ThumbnailTask(VideoPlayer player, String path, long time, BitmapCallback callback) {
        super();
        owner = player;
        dataSource = path;
        position = time;
        listener = callback;
    }

    @Override
    protected Object doInBackground(Object params[]) {
        MediaMetadataRetriever metaDataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;  // null on error
        try {
            metaDataRetriever.setDataSource(dataSource, new HashMap());
            // getFrameAtTime takes microseconds, so a position of 2500 ms becomes 2,500,000.
            bitmap = metaDataRetriever.getFrameAtTime(position * 1000);
        } catch (RuntimeException re) {
            re.printStackTrace();
        } finally {
            try {
                metaDataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Object obj) {
        listener.onBitmapReady((Bitmap) obj);
        owner.thumbnailTask = null;
    }
}
