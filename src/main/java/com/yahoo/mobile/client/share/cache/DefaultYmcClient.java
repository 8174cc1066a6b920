package com.yahoo.mobile.client.share.cache;

import android.content.Context;

import com.yahoo.mobile.client.share.eyc.model.ServiceApp;

/**
 * Inherit from YMCClient, which chooses the logo based on EYC specific requirement, without
 * prefetching the icons.
 */
class DefaultYmcClient extends YmcClient {
    DefaultYmcClient(Context context, String baseUrl, String environment, long ttlMillis, String appStore) {
        // Passes false for prefetchIcons, so fetchApplications never creates an AppIconLoader for
        // this client.
        super(context, baseUrl, environment, ttlMillis, appStore, false);
    }

    /**
     * Ignores any AppLocker icon, and returns null when LogoURL was absent.
     */
    @Override
    protected String getIconUrl(ServiceApp service) {
            return service.getLogoUrl();
    }
}
