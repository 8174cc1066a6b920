/*
 * Builds the headers and JSON body of an ad request from the manager's placement, and turns the
 * server's reply into an AdResult for the RefreshAd manager. A successful response runs
 * onResponse, handleResponse, parseResponse and deliverResult, ending in onResultAvailable. A
 * Volley error becomes an AdResult carrying error 101013. buildBody returns null after reporting
 * error 101012 when a JSON put fails. The casts assume the placement is an AdStore and the manager
 * a RefreshAd.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.volley.VolleyError;
import com.yahoo.mobile.client.android.snoopy.BCookieHelper;
import com.yahoo.mobile.client.share.android.ads.core.AdError;
import com.yahoo.mobile.client.share.android.ads.core.AdRequest;
import com.yahoo.mobile.client.share.android.ads.core.AdResult;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdListener;
import com.yahoo.mobile.client.share.android.ads.core.loader.RequestBuilder;
import com.yahoo.mobile.client.share.android.ads.core.util.DeviceInfo;
import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;
import com.yahoo.mobile.client.share.android.ads.stream.AdStore;
import com.yahoo.mobile.client.share.android.ads.stream.config.ResponseParser;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a VR ad request.
 *
 */
public class VrAdRequest extends RequestBuilder implements AdRequest {
    private final String logTag = "YMAd-VR";
    
    public VrAdRequest(RefreshAd spaceManager) {
        super(spaceManager);
    }
    
    /**
     * Add request-specific headers.
     * @param headers The headers to add to.
     */
    @Override
    protected void addHeaders(Map<String, String> headers) {
        
        // The cookie header is added only for a non-empty cookie and the user agent for any
        // non-null one, while X-Request-Id is added unconditionally.
        String s = manager.getPlacement().getCookie();
        
        // Add bcookie to request header
        if (!StringUtils.isEmpty(s)) {
            headers.put("Cookie", s);
        }
        
        // Add the request-id
        headers.put("X-Request-Id", manager.getRequestId());
        
        s = manager.getPlacement().getUserAgent();
        
        if (s != null) {
            headers.put("User-Agent", s);
        }
    }
    
    /**
     * Populate the request JSON body.
     *
     * @param body The JSONObject to be filled out.
     * @return Null on failure, or a valid request body.
     */
    @Override
    protected JSONObject buildBody(JSONObject body) {
        // The placement must be an AdStore, or this cast throws ClassCastException before anything
        // is written.
        AdStore params = (AdStore) manager.getPlacement();
        Context context = params.getContext();
        AdListener listener = manager.getPlacement().getEventLogger();
        
        // Stays -1 when there is no package manager or the package is not found, and is then sent
        // as app_version.
        int versionCode = -1;
        
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // Ignore package name not found exception
            }
        }
        
        // Any JSONException from here to the end of the block skips the remaining fields, so the
        // method reports the failure and returns null.
        try {
            body.put("api_key", params.getSpaceId())
                .put("app_id", context.getPackageName())
                .put("app_version", versionCode)
                .put("sdk_name", "YMAd")
                .put("sdk_version", "3.1.0")
                .put("language", manager.getLanguage());
            
            String s = params.getPartnerId();
            
            // partner_id is left out for a null or empty id.
            if (s != null && s.length() > 0) {
                body.put("partner_id", s);
            }
            
            body.put("location", getLocationJson());
            body.put("connection", getConnectionJson());
            
            JSONArray jsonArray = params.toJsonArray();
            // bucket_ids stays null until loadBucketIds succeeds, and the key is left out
            // until then.
            if (jsonArray != null) {
                body.put("bucket_ids", jsonArray);
            }
            
            AdUnitId[] units = manager.getUnits();
            // Entries are keyed by unit id, so a repeated id replaces the earlier unit's search
            // JSON. With no units the ad_units key is omitted.
            if (units != null && units.length > 0) {
                JSONObject jsonListeners = new JSONObject();
                
                for(AdUnitId unit : units) {
                    jsonListeners.put(unit.getUnitId(), unit.toSearchJson());
                }
                
                body.put("ad_units", jsonListeners);
            }
            
            body.put("os", new JSONObject()
                .put("name", "android")
                .put("version", android.os.Build.VERSION.SDK_INT));
            
            // getDeviceId(-1L) blocks this thread with no time limit until the device id
            // callback arrives, and may yield null.
            JSONObject device = new JSONObject()
                .put("id", params.getDeviceId(-1L))
                .put("model", android.os.Build.MODEL)
                .put("opt_out", BCookieHelper.isEnabled());
            
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                
                // Get landscape dimensions
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;
                // Orders the pair so width is the longer side: a 1080 by 1920 portrait screen is
                // sent as "1920x1080", and a square one is left as is.
                if (width <= height) {
                    int x = width;
                    width = height;
                    height = x;
                }
                
                device.put("display_dimensions", "" + width + "x" + height);
            }
            
            body.put("device", device);
            // The whole body, device id and location included, goes to the placement's logger at
            // info level.
            manager.getPlacement().getLogger().logInfo(logTag, "["+getThreadId()+"][buildRequestBody] body: " + body);
        } catch(JSONException e) {
            // If a JSON exception occurs here, it means our JSON is invalid.
            // Report this as an error.
            listener.onError(null, 101012, e.getMessage(),
                    false);
            // Null tells the caller no body could be built; the failure has already gone to the
            // event logger with code 101012 and the exception message.
            return null;
        }
        
        return body;
    }
    
    /**
     * Get location information as a JSONObject.
     *
     * @return The location information, or a valid, empty JSONObject.
     */
    protected JSONObject getLocationJson() throws JSONException {
        // Without a last known location the object stays empty rather than null, so the location
        // key is always present.
        JSONObject json = new JSONObject();
        
        Location location = DeviceInfo.getLastLocation(manager.getPlacement().getContext());
        
        if (location != null) {
            json.put("latitude", location.getLatitude());
            json.put("longitude", location.getLongitude());
            json.put("accuracy", location.getAccuracy());
            json.put("speed", location.getSpeed());
        }
        
        return json;
    }
    
    /**
     * Get connection information as a JSONObject.
     *
     * @return The connection information.
     */
    protected JSONObject getConnectionJson() throws JSONException {
        JSONObject json = new JSONObject();
        
        // The carrier info is sent in its string form under the single key raw.
        json.put("raw", DeviceInfo.getCarrierInfo(manager.getPlacement().getContext()).toString());
        
        return json;
    }
    
    /**
     * Delegates to ResponseParser with the placement as an AdStore and the manager as a RefreshAd.
     */
    public AdResult parseResponse(JSONObject json) {
        return ResponseParser.parse((AdStore) manager.getPlacement(), (RefreshAd) manager, json);
    }
    
    /**
     * Response listener for a Volley error.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        manager.getPlacement().getLogger().logInfo(logTag, "["+getThreadId()+"][onErrorResponse] error: " + error);
        // An error response still produces a result, tagged with the current request id, so the
        // manager is notified on both paths.
        AdResult result = new AdResult(new AdError(101013, "An unknown error has occurred: " + error.getMessage()), null, manager.getRequestId());
        ((RefreshAd) manager).onResultAvailable(result);
    }
    
    @Override
    public void onResponse(Object resp) {
        
        // The response object must be a JSONObject; any other type throws ClassCastException here.
        handleResponse((JSONObject)resp);
    }
    
    public void handleResponse(JSONObject response) {
        manager.getPlacement().getLogger().logInfo(logTag, "["+getThreadId()+"][onResponse] response: " + response);
        
        AdResult result = parseResponse(response);
        
        deliverResult(result);
    }
    
    protected void deliverResult(AdResult result) {
        manager.getPlacement().getLogger().logInfo(logTag, "["+getThreadId()+"][deliverResponse] result: " + result);
        ((RefreshAd) manager).onResultAvailable(result);
    }
    
    /**
     * The kernel thread id of the caller, used only as a prefix in this class's log lines.
     */
    protected static int getThreadId() {
        return android.os.Process.myTid();
    }
}
