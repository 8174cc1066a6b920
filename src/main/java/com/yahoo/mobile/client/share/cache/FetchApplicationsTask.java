/*
 * Downloads the applications list for one partner on an AsyncTask worker thread and hands the
 * outcome back on the UI thread. doInBackground fills an ApplicationsResult with the HTTP status,
 * the raw body and the parsed AppsResponse, or with the caught exception, and onPostExecute passes
 * it to deliverResult. deliverResult sends a non-200 code or an exception to the callback's
 * onError. A 200 reply goes to onSuccess, into the ResourceCache under the partner, and, app by
 * app, to the optional SiteListener.
 */
package com.yahoo.mobile.client.share.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONObject;

import com.yahoo.mobile.client.share.eyc.model.AppsResponse;
import com.yahoo.mobile.client.share.eyc.model.ServiceApp;

/**
 * Fetch the Applications from the backend
 */
class FetchApplicationsTask extends AsyncTask<String, Void, ApplicationsResult> {
    private final Context context;
    private final AppsCallback<AppsResponse> listener;
    private final String partner;
    private final ResourceCache cache;
    private final SiteListener siteListener;

    FetchApplicationsTask(Context context,
                          AppsCallback<AppsResponse> listener,
                          final String partner,
                          final ResourceCache cache,
                          final SiteListener siteListener) {
        this.context = context;
        this.listener = listener;
        this.partner = partner;
        this.cache = cache;
        this.siteListener = siteListener;
    }

    /**
     * urls[0] is the endpoint and urls[1] is either null or a last-known time in epoch
     * milliseconds; both slots must be passed, since urls[1] is read on every call.
     */
    @Override
    protected ApplicationsResult doInBackground(String... urls) {

        ApplicationsResult result = new ApplicationsResult(FetchApplicationsTask.this);
        HttpURLConnection urlConnection = null;
        try {
            URL appsUrl = new URL(urls[0]);
            LatencyTimer latencyCallback = new LatencyTimer(context, urls[0]);
            latencyCallback.start();
            urlConnection = (HttpURLConnection) appsUrl.openConnection();
            urlConnection.setRequestMethod("GET");
            // add the If_modified_since value if provided
            if (urls[1] != null) {
                // The stored millis become an RFC 1123 HTTP date through Apache's DateUtils, which
                // lets the server answer 304 Not Modified; that code is not HTTP_OK, so
                // deliverResult reports it through onError.
                try {
                    // the format of the If-Modified-Since HTTP header
                    Date ifModifiedSince = new Date();
                    // the millis value of the Date (compatible with Date.getTime)
                    ifModifiedSince.setTime(Long.parseLong(urls[1]));
                    String ifModifiedSinceValue = DateUtils.formatDate(ifModifiedSince);
                    urlConnection.setRequestProperty("If-Modified-Since", ifModifiedSinceValue);
                    Log.d("YMC - YMCClient", "Add the header If-Modified-Since with the value " + ifModifiedSinceValue + " to the HTTP request to the backend");
                } catch (Error e) {
                    // this error should not happen
                    Log.e("YMC - YMCClient", "Error while trying to set the If-Modified-Since header");
                }
            }
            urlConnection.connect();
            // A failure before this line leaves statusCode at its default of 0, so deliverResult
            // reports such a failure through the non-200 branch rather than the exception branch.
            result.statusCode = urlConnection.getResponseCode();
            if (result.statusCode == HttpURLConnection.HTTP_OK) {
                // finish is called as soon as the status is known, with the content length only on
                // 200, and before the body is read or parsed.
                latencyCallback.finish(result.statusCode, urlConnection.getContentLength());
                InputStream iStream = urlConnection.getInputStream();
                result.body = ResourceCache.readStream(iStream);
                // A body that is not a JSON object throws here, so the result keeps the 200 code
                // and the body but gets an error and no applications.
                result.applications = new AppsResponse(new JSONObject(result.body));
            } else {
                latencyCallback.finish(result.statusCode);
            }
        } catch (Exception e) {
            result.error = e;
        } finally {
            if (urlConnection != null) {
                // disconnect runs on every path, including after an exception, so the connection
                // is released whether or not a result was built.
                urlConnection.disconnect();
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(ApplicationsResult result) {
        deliverResult(result);
    }

    /**
     * Runs on the UI thread when called from onPostExecute; the status is checked first, so a 200
     * result that also carries an error, such as a parse failure, takes the second branch.
     */
    protected void deliverResult(ApplicationsResult result) {
        if (result.statusCode != HttpURLConnection.HTTP_OK) {
            Log.d("YMC - YMCClient", "The backend did not return a valid response (http code = " + result.statusCode + ")");
            if (listener != null) {
                listener.onError(new EycException("The backend did not return a valid response (http code = " + result.statusCode + ")"));
            }
        } else if (result.error != null) {
            Log.e("YMC - YMCClient", "Exception while fetching Applications from the backend for partner : " + partner, result.error);
            // notify the listener
            if (listener != null) {
                Log.e("YMC - YMCClient", "Notify the listener that an exception occurred while fetching Applications from the backend for partner : " + partner, result.error);
                listener.onError(new EycException("Exception while fetching Applications from the backend for partner : " + partner, result.error));
            }
        } else {
            // With a 200 status and no error, every step through the parse succeeded, so
            // applications is set here; the callback is notified before the cache is updated.
            if (listener != null && result.applications != null) {
                listener.onSuccess(result.applications);
            }
            // save the result in the memory cache and then asynchronously in the disk cache
            cache.putApplications(partner, result);

            // propagate the parsed applications to the site listener, if any
            if (siteListener != null) {
                // Each ServiceApp in the parsed response is passed to onSite in the order getApps
                // returns them.
                for (ServiceApp app : result.applications.getApps()) {
                    siteListener.onSite(app);
                }
            }
        }
    }
}
