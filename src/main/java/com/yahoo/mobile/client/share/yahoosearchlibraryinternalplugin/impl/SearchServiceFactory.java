/*
 * Central factory the search library asks for its plug-in services. Intent building, sharing,
 * logging, analytics, id lookup and voice tabs come from fixed fields, while the image loader and
 * the request executor are created on first request and then reused. Loading the class registers
 * server environments before any instance exists. The bitmap transformer is rebuilt on every call
 * and is null when the native blur library cannot load.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import android.content.Context;

import com.yahoo.mobile.client.share.search.api.AnalyticsHandler;
import com.yahoo.mobile.client.share.search.api.BitmapTransformer;
import com.yahoo.mobile.client.share.search.api.IdProvider;
import com.yahoo.mobile.client.share.search.api.ImageLoader;
import com.yahoo.mobile.client.share.search.api.Logger;
import com.yahoo.mobile.client.share.search.api.RequestExecutor;
import com.yahoo.mobile.client.share.search.api.SearchComponentFactory;
import com.yahoo.mobile.client.share.search.api.SearchIntentFactory;
import com.yahoo.mobile.client.share.search.api.SearchNavigator;
import com.yahoo.mobile.client.share.search.api.Tab;
import com.yahoo.mobile.client.share.search.api.TabsController;
import com.yahoo.mobile.client.share.search.config.ServerEnvironments;

public class SearchServiceFactory implements SearchComponentFactory {

    static {
        // Runs once at class initialization, including when RecognizerFactories is first used,
        // since that class extends this one.
        ServerEnvironments.registerEnvironments();
    }

    private SearchIntentFactory intentFactory = new BrowserIntentFactory();
    private SearchNavigator shareLauncher = new ShareLauncher();
    private Logger logger = new SearchLogger();
    private AnalyticsHandler analytics = new AnalyticsTracker();
    private volatile ImageLoader imageService = null;
    /**
     * Voice tabs come from the offline factory, so createTab yields a NuanceRecognizer or null.
     */
    private RecognizerFactory recognizerFactory = RecognizerFactories.offlineFactory;
    private IdProvider userIdProvider = new UserIdProvider();
    private RequestExecutor networkService;
    private BitmapTransformer bitmapProcessor;

    @Override
    public SearchIntentFactory getIntentFactory() {
        return intentFactory;
    }

    @Override
    public ImageLoader getImageLoader(Context context) {
        if (imageService == null) {
            // Locks on ImageService.class, the same monitor ImageService uses for its shared
            // cache. Java monitors are reentrant, so the nested acquisition inside the constructor
            // does not block.
            synchronized (ImageService.class) {
                if (imageService == null) {
                    imageService = new ImageService(context);
                }
            }
        }
        return imageService;
    }

    @Override
    public SearchNavigator getNavigator() {
        return shareLauncher;
    }

    @Override
    public AnalyticsHandler getAnalytics() {
        return analytics;
    }

    @Override
    public RequestExecutor getRequestExecutor(Context context) {
        if (networkService == null) {
            // Uses the application context, so the executor does not keep a reference to an
            // activity.
            networkService = new VolleyNetworkService(context.getApplicationContext());
        }
        return networkService;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public BitmapTransformer getBitmapTransformer() {
        // A new BitmapBlurProcessor is built on every call. Its constructor throws when Ymagine
        // has no native code, and in that case null is returned.
        try {
            bitmapProcessor = new BitmapBlurProcessor();
        } catch (RuntimeException runtimeException) {
            bitmapProcessor = null;
        }
        return bitmapProcessor;
    }

    @Override
    public Tab createTab(Context context, String configId, TabsController controller) {
        return recognizerFactory.createRecognizer(context, configId, controller);
    }

    @Override
    public IdProvider getIdProvider() {
        return userIdProvider;
    }

}
