/*
 * Central source of the collaborators declared in this api package; the request executor, image
 * loader and tabs need a Context, and createTab also receives a name and a TabsController.
 */
package com.yahoo.mobile.client.share.search.api;

import android.content.Context;

public interface SearchComponentFactory {
    RequestExecutor getRequestExecutor(Context context);
    ImageLoader getImageLoader(Context context);
    BitmapTransformer getBitmapTransformer();
    Tab createTab(Context context, String name, TabsController tabsController);
    SearchIntentFactory getIntentFactory();
    SearchNavigator getNavigator();
    Logger getLogger();
    AnalyticsHandler getAnalytics();
    IdProvider getIdProvider();
}
