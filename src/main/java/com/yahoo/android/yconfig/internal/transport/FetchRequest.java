package com.yahoo.android.yconfig.internal.transport;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.yahoo.android.yconfig.internal.SdkInfo;

import java.util.List;

/**
 * Parameters of an experiment fetch: the app, its version, the SDKs named in the app config and
 * the scope.
 */
public class FetchRequest {
    private final Context context;
    private final List<SdkInfo> sdks;
    private final FetchScope scope;

    public FetchRequest(Context context, List<SdkInfo> sdks) {
        this(context, sdks, null);
    }

    public FetchRequest(Context context, List<SdkInfo> sdks, FetchScope scope) {
        this.context = context;
        this.sdks = sdks;
        this.scope = scope;
    }

    /**
     * Appends the request's parameters to the server url.
     */
    public String toUrl(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("app", context.getPackageName());
        try {
            builder.appendQueryParameter("appver", context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // no version to send
        }
        StringBuilder sdkList = new StringBuilder();
        for (SdkInfo sdk : sdks) {
            if (sdkList.length() > 0) {
                sdkList.append(',');
            }
            sdkList.append(sdk.toString());
        }
        builder.appendQueryParameter("sdks", sdkList.toString());
        if (scope != null) {
            builder.appendQueryParameter("scope", scope.name().toLowerCase());
        }
        return builder.build().toString();
    }
}
