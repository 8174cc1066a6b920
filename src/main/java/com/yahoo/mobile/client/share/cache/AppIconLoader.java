package com.yahoo.mobile.client.share.cache;

import com.yahoo.mobile.client.share.eyc.model.ServiceApp;

/**
 * Prefetches the icon of every application reported while the applications are loaded.
 */
class AppIconLoader implements SiteListener {
    final YmcClient client;

    AppIconLoader(YmcClient client) {
        this.client = client;
    }

    /**
     * Starts one icon fetch per reported service with no listener. The URL may be null when the
     * service has no usable icon.
     */
    @Override
    public void onSite(ServiceApp service) {
        Long iconTime = client.cache.getIconTimestamps().get(service.getAppId());
        FetchIconTask iconTask = new FetchIconTask(client.context, null, client.cache);

        // Chooses logo based on the client's requirement
        String icon = client.getIconUrl(service);

        iconTask.execute(icon, service.getAppId(), iconTime != null ? iconTime.toString() : null);
    }
}
