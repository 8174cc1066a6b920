package com.yahoo.mobile.client.share.android.ads;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import com.yahoo.mobile.client.share.android.ads.core.Logger;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdListener;
import com.yahoo.mobile.client.share.imagecache.DefaultImageCacheLoaderFactory;
import com.yahoo.mobile.client.share.imagecache.ImageCache;
import com.yahoo.mobile.client.share.imagecache.LoadedCallback;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads ad images through the image cache and notifies every callback
 * registered for the same URI once the load finishes.
 */
public class AdImageLoader {

    /**
     * Holds the most recently constructed loader. getInstance returns null until one is built.
     */
    private static AdImageLoader instance;

    AdListener analytics;
    Logger logger;

    private DefaultImageCacheLoaderFactory imageCache =
            new DefaultImageCacheLoaderFactory();

    /*package*/ Map<Uri, Pair<Long, List<AdImageCallback>>> pendingRequests =
            new HashMap<Uri, Pair<Long, List<AdImageCallback>>>();

    public AdImageLoader(AdListener analytics, Logger log) {
        this.analytics = analytics;
        this.logger = log;
        instance = this;
    }

    public static AdImageLoader getInstance() {
        return instance;
    }

    /** load callback */
    private LoadedCallback loadListener = new AdImageLoaderCallback(this);

    public static Uri toUri(URL imageUrl) {
        String url = imageUrl.toExternalForm();
        return Uri.parse(url);
    }

    /**
     * Loads the image at the given URI and registers the callback for its result.
     */
    public void loadImage(final Context context, final Uri imageUri, AdImageCallback loadCallback) {
        ImageCache cache;

        // talk to image cache here
        logger.logWarning("ymad2-AIC", "[loadImage] Creating ImageCacheLoader");
        // A new cache loader is created on every call.
        cache = this.imageCache.createImageCache(context);

        // add our callback to the list
        synchronized (pendingRequests) {
            // Later requests for a URI that is still pending join its existing list. They keep the
            // first request's start time, so the reported load time covers the earliest request.
            if (!pendingRequests.containsKey(imageUri)) {
                    logger.logWarning("ymad2-AIC", "[loadImage] Adding new callback for uri (" + imageUri.toString() + ")");
                    final long start = SystemClock.elapsedRealtime();
                    Pair<Long, List<AdImageCallback>> loadEvent = new Pair<Long, List<AdImageCallback>>(
                            start, 
                            new ArrayList<AdImageCallback>());
                    pendingRequests.put(imageUri, loadEvent);
            }
            pendingRequests.get(imageUri).second.add(loadCallback);
        } // end synchronized
        
        logger.logWarning("ymad2-AIC", "[loadImage] Creating new future for uri (" + imageUri.toString() + ")");
        // call the image cache
        cache.submit(imageUri, loadListener, null, null, false);
    }
}
