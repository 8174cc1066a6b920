/*
 * Runs a video search and reduces the JSON reply to the first video found. parseNetworkResponse
 * decodes the body with the charset from the headers. It maps an error field to an ApiError and an
 * empty result list to a VolleyError. Otherwise it wraps the first parsed YVideo and the raw JSON
 * text in a VideoResult, which the caller's ResponseCallback receives.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest extends JsonRequest<Object> {

    public SearchRequest(String url, final ResponseCallback listener) {
        // The body is null, so this is a plain GET, and the one callback handles both outcomes.
        super(Method.GET, url, null, listener, listener);
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        Response result;
        try {
            String jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject json = new JSONObject(jsonStr);
            VolleyError error = VideoApi.parseError(json, response);
            if (error != null) {
                result = Response.error(error);
            } else {
                ArrayList<YVideo> videos = VideoListParser.parseVideos(json);
                // An empty list is reported as an error, so a successful result always holds a
                // video.
                if (videos.isEmpty()) {
                    result = Response.error(new VolleyError("No results found"));
                } else {
                    // take the first video returned
                    VideoResult videoResult = new VideoResult(videos.get(0), jsonStr);
                    // Passing a null cache entry means Volley does not cache search results.
                    result = Response.success(videoResult, null);
                }
            }
        } catch (UnsupportedEncodingException e) {
            AppLog.error(VideoApi.TAG, "Encoding unsupported");
            AppLog.error(VideoApi.TAG, e);
            // Encoding and JSON failures are logged and wrapped in a ParseError instead of being
            // thrown.
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            AppLog.error(VideoApi.TAG, "Error parsing JSON");
            AppLog.error(VideoApi.TAG, e);
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
