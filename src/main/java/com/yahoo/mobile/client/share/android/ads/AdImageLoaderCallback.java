/*
 * Receives image cache results for AdImageLoader and passes each one to every AdImageCallback that
 * the loader queued under the same URI in its pendingRequests map. Both onLoaded and onError lock
 * that map and look up the pair of start time and callback list. They then report analytics, call
 * each callback and remove the entry, so a later loadImage for that URI starts a fresh entry and
 * timer. The two onDrawableLoaded overloads only log a warning and notify no callback.
 */
package com.yahoo.mobile.client.share.android.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.imagecache.LoadedCallback;

import java.util.List;

class AdImageLoaderCallback implements LoadedCallback {
    
    /**
     * Shared loader whose pendingRequests, analytics and logger are used directly by every result
     * method.
     */
    final AdImageLoader loader;
    
    AdImageLoaderCallback(AdImageLoader loader) {
        this.loader = loader;
    }

    
    @Override
    public void onError(Uri imageUrl, int errorType) {
        // look up listener from our map of listeners
        // then send it the errorType for further action
        synchronized (loader.pendingRequests) {
            // A URI with no entry is ignored; because loadImage calls submit once per caller, an
            // earlier result for the same URI may already have removed it.
            if (loader.pendingRequests.containsKey(imageUrl)) {
                final String url = imageUrl.toString();
                loader.logger.logDebug("ymad2-AIC", "[onImageLoadFailed] Sending error code (" + errorType + ") from (" + url + ")");
                
                // grab the pair first, then do something with the listeners
                Pair<Long, List<AdImageCallback>> loadEvent = loader.pendingRequests.get(imageUrl);
                
                // failure status
                loader.analytics.onError(
                        null, 
                        101014, 
                        String.valueOf(errorType), 
                        url, 
                        false);
                
                // failure callback
                for (AdImageCallback u: loadEvent.second) {
                    // Callbacks run while the map's lock is held, so loadImage calls from other
                    // threads block until every callback has returned.
                    u.onFailure(errorType, url);
                }
                
                // remove those listeners
                loader.logger.logWarning("ymad2-AIC", "[onImageLoadFailed] All listeners with URI (" + url + ") removed from registry");
                // The entry is removed only after each queued callback has been told, so no
                // callback added under the lock is skipped.
                loader.pendingRequests.remove(imageUrl);
            }
        }
    }

    @Override
    public void onDrawableLoaded(Drawable d, Uri imageUrl) {
        // Only logs; nothing in pendingRequests is notified or removed through this path.
        loader.logger.logWarning("ymad2-AIC", "[onImageReady] SHOULD NOT BE CALLED (deprecated)!");
    }

    @Override
    public void onDrawableLoaded(Drawable d) {
        loader.logger.logWarning("ymad2-AIC", "[onImageReady] SHOULD NOT BE CALLED (deprecated)!");
    }

    /**
     * Success path that mirrors onError but also measures the load time for analytics.
     */
    @Override
    public void onLoaded(Drawable d, Uri imageUrl, ImageLoadOptions opt) {
        // look up listener from our map of listeners
        // then send it the drawable for further action
        synchronized (loader.pendingRequests) {
            // Same rule as onError: a result for a URI that is not registered is dropped silently.
            if (loader.pendingRequests.containsKey(imageUrl)) {
                final String url = imageUrl.toString();
                loader.logger.logWarning("ymad2-AIC", "[onImageReady] Sending drawable (" + d + ") from (" + url + ")");
                
                // grab the pair first
                Pair<Long, List<AdImageCallback>> loadEvent = loader.pendingRequests.get(imageUrl);

                // send a success point and the listeners on their way
                long timeTaken = (SystemClock.elapsedRealtime() - loadEvent.first);
                // The time is counted from the first loadImage for this URI; a start of 5000 ms
                // and a current time of 5320 ms give 320, sent as the string "320".
                loader.analytics.onLoad((AdSource) null, 1205, String.valueOf(timeTaken), url, false);
                loader.logger.logWarning("ymad2-AIC", "[onImageReady] TimeTaken: " + timeTaken);
                
                // success callback
                for (AdImageCallback u: loadEvent.second) {
                    u.onSuccess(d, url);
                }
                
                // remove those listeners
                loader.logger.logWarning("ymad2-AIC", "[onImageReady] All listeners with URI (" + url + ") removed from registry");
                // Dropping the entry means the next loadImage for this URI restarts the timer.
                loader.pendingRequests.remove(imageUrl);
            }
        }
    }

}
