/*
 * Builds the query for the feature-config fetch and sends its response to ConfigResponseListener.
 * buildConfigRequest collects locale, device, config key, app id and app version into a map. It
 * sets that map, with the configured authority, on a builder for the config endpoint.
 * createRequest pairs the listener with the shared success callback, whose onSuccess does nothing,
 * and with the caller's error callback.
 */
package com.yahoo.doubleplay.request;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.config.ResourceMapper;
import com.yahoo.doubleplay.exception.ApiException;
import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;

import java.util.HashMap;
import java.util.Map;

public class ConfigRequestGenerator extends DeferredRequestGenerator {

    /**
     * Read once when the class loads, so every builder from this class uses the same authority.
     */
    private static final String configAuthority = AppBase.getStringValue("DOUBLEPLAY_CONF_AUTHORITY");
    private Context context;

    public ConfigRequestGenerator(Context context) {
        // Stores the application context, not the passed one, so this generator does not hold on
        // to a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
    }

    public DeferredRequestBuilder buildConfigRequest() {
        Map<String, String> params = buildParams();
        DeferredRequestBuilder builder = new DeferredRequestBuilder(ApiEndpoint.FETCH_CONFIG_URI);
        builder.setAuthority(configAuthority);
        builder.setQueryParams(params);
        return builder;
    }

    @Override
    public ContentRequest createRequest(SuccessCallback successCallback, ErrorCallback errorCallback) {
        ConfigResponseListener responseListener = new ConfigResponseListener(this);
        return new ContentRequest(responseListener, requestCallback, errorCallback);
    }

    private Map<String, String> buildParams() {
        // Region is derived from the resolved locale string, so lang and region in one request
        // always come from the same locale.
        String language = LocaleManager.getInstance().getResolvedLocale();
        String region = LocaleManager.countryOf(language);
        Map<String, String> params = new HashMap<String, String>();
        params.put("region", region);
        params.put("lang", language);
        params.put("device_os", "android");
        params.put("config_keys", "category");
        params.put("appid", ResourceMapper.getInstance().getRegionCode(6));
        // If reading the package info fails, the error is reported silently and app_version is
        // left out. The other parameters are still returned.
        try {
            final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("app_version", pInfo.versionName);
        } catch (Exception e) {
            CrashManager.handleSilentExceptionGlobal(new ApiException("Exception thrown trying to get package info for DoublePlay config request", e));
        }
        return params;
    }
}
