/*
 * Downloads one application icon on an AsyncTask worker thread, decodes it into a Bitmap and
 * delivers it on the UI thread. doInBackground records the url, app id, status code, bitmap or
 * exception in an IconResult. deliverResult sends non-200 codes and exceptions to the callback's
 * onError. A decoded bitmap goes to onSuccess and to ResourceCache.putIcon, which stores it under
 * the app id.
 */
package com.yahoo.mobile.client.share.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.apache.http.impl.cookie.DateUtils;

/**
 * Fetch the icon of the application from the image server
 */
class FetchIconTask extends AsyncTask<String, Void, IconResult> {
    private final Context context;
    private final IconCallback listener;
    private final ResourceCache cache;

    FetchIconTask(Context context, IconCallback listener, ResourceCache cache) {
        this.context = context;
        this.listener = listener;
        this.cache = cache;
    }

    /**
     * urls holds the image url, the app id used as the cache key, and an optional third entry of
     * epoch millis; with only two entries no conditional header is sent.
     */
    @Override
    protected IconResult doInBackground(String... urls) {

        IconResult result = new IconResult(FetchIconTask.this);
        result.url = urls[0];
        result.appId = urls[1];

        HttpURLConnection urlConnection = null;
        try {
            URL imageUrl = new URL(urls[0]);
            LatencyTimer latencyCallback = new LatencyTimer(context, urls[0]);
            latencyCallback.start();
            urlConnection = (HttpURLConnection) imageUrl.openConnection();
            urlConnection.setRequestMethod("GET");
            // add the If_modified_since value if provided
            if (urls.length == 3 && urls[2] != null) {
                // A 304 reply to this conditional request is not HTTP_OK, so it is delivered to
                // the callback as an error.
                try {
                    // the format of the If-Modified-Since HTTP header
                    Date ifModifiedSince = new Date();
                    // the millis value of the Date (compatible with Date.getTime)
                    ifModifiedSince.setTime(Long.parseLong(urls[2]));
                    String ifModifiedSinceValue = DateUtils.formatDate(ifModifiedSince);
                    urlConnection.setRequestProperty("If-Modified-Since", ifModifiedSinceValue);
                    Log.d("YMC - YMCClient", "add the header If-Modified-Since with the value " + ifModifiedSinceValue + " to the HTTP request to the backend");
                } catch (Error e) {
                    // this error should not happen
                    Log.e("YMC - YMCClient", "Error while trying to set the If-Modified-Since header");
                }
            }

            urlConnection.connect();
            // A bad URL or a failed connection leaves statusCode at 0, so deliverResult takes the
            // non-200 branch rather than the exception branch.
            result.statusCode = urlConnection.getResponseCode();
            Log.d("YMC - YMCClient", "Receive HTTP response code " + result.statusCode + " from the image server");
            if (result.statusCode == HttpURLConnection.HTTP_OK) {
                latencyCallback.finish(result.statusCode, urlConnection.getContentLength());

                InputStream iStream = urlConnection.getInputStream();
                // decodeStream returns null instead of throwing when the bytes are not a decodable
                // image, so a 200 result can carry neither a bitmap nor an error.
                Bitmap bitmap = BitmapFactory.decodeStream(iStream);
                result.bitmap = bitmap;
            } else {
                latencyCallback.finish(result.statusCode);
            }
        } catch (Exception e) {
            result.error = e;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(IconResult result) {
        deliverResult(result);
    }

    /**
     * A 200 result with a null bitmap reaches the last branch but notifies nobody and caches
     * nothing, so the callback gets neither onSuccess nor onError.
     */
    protected void deliverResult(IconResult result) {
        if (result.statusCode != HttpURLConnection.HTTP_OK) {
            Log.d("YMC - YMCClient", "The image server did not return a valid response (http code = " + result.statusCode + ", url = " + result.url + ")");
            if (listener != null) {
                listener.onError(new EycException("The image server did not return a valid response (http code = " + result.statusCode + ")"));
            }
        } else if (result.error != null) {
            Log.e("YMC - YMCClient", "Exception while fetching an icon from the image server " + result.url, result.error);
            // notify the listener
            if (listener != null) {
                Log.e("YMC - YMCClient", "Notify the listener that an exception occurred while fetching the icon from image server", result.error);
                listener.onError(new EycException("Exception while fetching an icon from the image server", result.error));
            }
        } else {
            if (listener != null && result.bitmap != null) {
                listener.onSuccess(result.bitmap);
            }
            // save the result in the memory cache and then asynchronously in the disk cache
            if (result.bitmap != null) {
                // nothing is cached when the image could not be decoded
                cache.putIcon(result);
            }
        }
    }
}
