package com.yahoo.mobile.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.yahoo.mobile.client.share.app.BinaryConfig;
import com.yahoo.mobile.common.net.VolleyQueueManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Helper class holding the app store referrer and opening apps in the app store.
 * </p>
 */
public final class AppStoreHelper {

    // ***************************************************
    // PRIVATE FIELDS
    // ***************************************************

    /**
     * Singleton instance.
     */
    private static final AppStoreHelper instance = new AppStoreHelper();

    /**
     * referrer string
     */
    private String referrer = null;

    /**
     * update extras.
     */
    private final Map<String, String> extras = new HashMap<String, String>();

    // ***************************************************
    // CONSTRUCTOR(S)
    // ***************************************************

    /**
     * Private constructor to prevent instantiation.
     */
    private AppStoreHelper() {
        // nothing.
    }

    /**
     * Returns the singleton instance for this application.
     */
    public static AppStoreHelper getInstance() {
        return instance;
    }

    // ***************************************************
    // CONFIGURATION
    // ***************************************************

    public void setReferrer(final String referrer) {
        // Stored as given. getReferrer() returns null until this is called.
        this.referrer = referrer;
    }

    /**
     * Hands a key/value map of referral data to the request queue manager.
     */
    public void track(final Map<String, String> referralData) {
        VolleyQueueManager.getInstance().setCookies(referralData);
    }

    /**
     * When the package has a launch intent, nothing is started. The store is opened only when the
     * app cannot be launched.
     */
    public void openAppStore(Context context, String pkgName) {
        Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (appIntent == null) {
            // Launch appstore if the app is not found.
            appIntent = new Intent(Intent.ACTION_VIEW);
            //find app
            BinaryConfig config = BinaryConfig.getInstance();
            // The package name is appended directly to the configured base value, so that value
            // must already end with whatever separator it needs.
            appIntent.setData(Uri.parse(config.getProperty("APP_STORE_BASE_URL") + pkgName));
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(appIntent, 0);
            // If no activity can handle the first link, the intent is retargeted to the
            // appstore_prefix link and started without checking it again.
            if (activities.size() <= 0) {
                //appstore link
                appIntent.setData(Uri.parse(config.getProperty("appstore_prefix") + pkgName));
            }
            context.startActivity(appIntent);
        }
    }

    /**
     * A package that has no launcher activity counts as not installed here. A null context also
     * returns false.
     */
    public boolean isAppInstalled(String androidId, Context context) {
        if (context == null) {
            return false;
        }
        Intent i = context.getPackageManager().getLaunchIntentForPackage(androidId);
        return i != null;
    }

    public String getReferrer() {
        return referrer;
    }

}
