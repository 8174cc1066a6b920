package com.yahoo.mobile.client.share.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.yahoo.mobile.client.share.app.BinaryConfig;

import java.util.List;

/**
 * Utility class with methods related to opening links in a device's respective app store.
 */
@SuppressWarnings("deprecation")
public final class AppStoreUtil {
    /**
     * Launch the given appId in the respective app store.
     * @param activity The activity responsible for launching the App Store link.
     * @param appId The appId to open in the app store.
     */
    @SuppressWarnings("deprecation")
    public static void openInAppStore(Activity activity, String appId) {

        // Nothing to do without a live activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Open app store
        final Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
        final BinaryConfig binConfig = BinaryConfig.getInstance();
        // The appId is appended with no separator, so each configured base must end exactly where
        // the id begins.
        appStoreIntent.setData(Uri.parse(binConfig.getProperty("APP_STORE_BASE_URL") + appId));

        // Fall back to the store prefix when nothing handles the base URL
        List<ResolveInfo> activityList = activity.getPackageManager().queryIntentActivities(appStoreIntent, 0);

        // An empty or null result means no activity can handle the base URL. The fallback prefix
        // is launched without a second query.
        if (Utils.isEmptyList(activityList)) {
            appStoreIntent.setData(Uri.parse(binConfig.getProperty("appstore_prefix") + appId));
        }

        activity.startActivity(appStoreIntent);
    }
}
