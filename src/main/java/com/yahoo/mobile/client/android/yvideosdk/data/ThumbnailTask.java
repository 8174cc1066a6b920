/*
 * Downloads and decodes the first thumbnail of a YVideo off the main thread, then hands the result
 * to a BitmapCallback. doInBackground runs loadBitmap on the AsyncTask worker thread.
 * onPostExecute then runs deliverBitmap on the main thread with whatever came back, including
 * null.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.BitmapCallback;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
    private static final String tag = ThumbnailTask.class.getSimpleName();

    private YVideo video;
    private BitmapCallback callback;

    public ThumbnailTask(YVideo video, BitmapCallback callback) {
        this.video = video;
        this.callback = callback;
    }

    /**
     * Returns null for a null video, a null or empty thumbnail list, a malformed URL, an I/O
     * failure, or data BitmapFactory cannot decode. Only the first URL is tried.
     */
    protected Bitmap loadBitmap(Void... params) {
        if (video != null) {
            List<String> thumbnails = video.getThumbnails();
            if (thumbnails != null && !thumbnails.isEmpty()) {
                String url = thumbnails.get(0);

                InputStream is = null;
                try {
                    is = new URL(url).openConnection().getInputStream();
                    return BitmapFactory.decodeStream(is);
                } catch (MalformedURLException e) {
                    AppLog.error(tag, "Url was malformed");
                    AppLog.debug(tag, e.getMessage());
                } catch (IOException e) {
                    AppLog.error(tag, "IO exception occurred");
                    AppLog.debug(tag, e.getMessage());
                } finally {
                    // This runs even after the successful return, so the stream is closed on every
                    // path that opened it.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            AppLog.debug(tag, e.getMessage());
                        }
                    }
                }
            }
        }

        return null;
    }

    protected void deliverBitmap(Bitmap bitmap) {
        // The base AsyncTask onPostExecute does nothing, so the callback alone receives the
        // result.
        super.onPostExecute(bitmap);

        callback.onBitmapReady(bitmap);
    }

    @Override protected Bitmap doInBackground(Void[] params) { return loadBitmap(params); }
    @Override protected void onPostExecute(Bitmap bitmap) { deliverBitmap(bitmap); }
}
