package com.yahoo.mobile.client.share.imagecache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import com.yahoo.mobile.client.android.cache.DiskCacheResources;
import com.yahoo.mobile.client.android.cache.EncryptedCacheResources;
import com.yahoo.mobile.client.android.ymagine.BitmapFactory;
import com.yahoo.mobile.client.cipher.AesStreamCipher;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.storage.StorageUtils;
import com.yahoo.mobile.client.share.http.DefaultNetworkApi;
import com.yahoo.mobile.client.share.http.HttpConnector;
import com.yahoo.mobile.client.share.imagecache.codec.CacheKeyGenerator;
import com.yahoo.mobile.client.share.imagecache.disk.CacheConfig;
import com.yahoo.mobile.client.share.imagecache.disk.DiskCache;
import com.yahoo.mobile.client.share.imagecache.disk.DiskLruCache;
import com.yahoo.mobile.client.share.imagecache.loader.ImageLoader;
import com.yahoo.mobile.client.share.imagecache.memcache.MemoryDrawableCache;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.io.File;
import java.io.IOException;

/**
 * Builds a single ImageCache per process. Because the instance is static, every factory object
 * hands out the same cache.
 */
public class DefaultImageCacheLoaderFactory {

    /**
     * The class object is the lock, so all factory instances synchronize on the same monitor.
     */
    private static final Object lock = DefaultImageCacheLoaderFactory.class;

    private static volatile ImageCache instance = null;

    /**
     * Convenience method for getting an ImageCache instance. Use only in cases
     * where getting an ImageCache instance with the default config is OK.
     * 
     * @param context
     *            The application context to be passed to
     *            {@link #createImageCache(Context)}
     * @return An instance of ImageCache
     */
    public ImageCache getImageCache(Context context) {
        // Fast path once the cache exists. createImageCache checks again under the lock.
        if (instance != null) {
            return instance;
        }
        else {
            return createImageCache(context);
        }
    }

    /**
     * Creates the default ImageCache instance, and returns it. <b>Pass the
     * returned instance around your app.</b>
     * <p>
     * Passing the application context ensures this method won't leak any
     * activities. The ImageCache instance returned keeps a reference to the
     * application context itself. <b>Do not store a reference to your activity
     * instance in the ImageCache instance.</b>
     * 
     * @param context
     *            The application context.
     * @return An instance of ImageCache. Pass this around the app.
     */
    public ImageCache createImageCache(Context context) {
        synchronized (lock) {
            // Second check under the lock, so concurrent first calls build only one cache.
            if (instance != null) {
                return instance;
            }
            // Only the application context is kept, so an activity passed in is not held by the
            // cache.
            Context appContext = context.getApplicationContext();

            BitmapFactory.init(appContext);
            HttpConnector httpConnector = new HttpConnector(appContext,
                new DefaultNetworkApi(appContext));
            
            // Both stay null if the try block throws. The loader and cache loader are then built
            // with a null config and disk cache.
            CacheConfig config = null;
            DiskCache diskCache = null;
            try {
                Resources res = appContext.getResources();
                boolean useEncryptedDiscCache  = isEncryptedDiskCacheEnabled(res);
                // Both the ENABLE_CIPHER flag and the resource setting must be true for the cache
                // to move to the storage path. If either is false, it stays in the app's private
                // directory.
                boolean enableCipher = AppBase.getBoolean("ENABLE_CIPHER") && useEncryptedDiscCache;
                File dir = (enableCipher) ? new File(StorageUtils.getStoragePath(appContext) + File.separator + CacheConfig.diskCacheDir) : appContext.getDir(CacheConfig.diskCacheDir, Context.MODE_PRIVATE);
                diskCache = DiskLruCache.open(dir, appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode, 2, res.getInteger(DiskCacheResources.config_diskCacheSize));
                config = new CacheConfig(useEncryptedDiscCache);
            }
            catch (PackageManager.NameNotFoundException e) {
                // Not logged; the loader is built without a disk cache.
            }
            catch (IOException e) {
                if (AppLog.level <= Log.ERROR) {
                    AppLog.error("DefaultImageCacheLoaderFactory",
                        "Error initializing LRU Disk Image cache", e);
                }
            }

            // The loader and the cache loader share this cipher and this key generator.
            AesStreamCipher streamCipher = new AesStreamCipher();
            CacheKeyGenerator cacheKeyGenerator = new CacheKeyGenerator();
            ImageLoader imageLoader = new ImageLoader(appContext, config, httpConnector, diskCache, streamCipher, cacheKeyGenerator);
            MemoryDrawableCache memoryCache = new MemoryDrawableCache(appContext);
            // Kept for all later calls. Nothing shown resets it, so a cache built without a disk
            // cache is never rebuilt.
            instance = new ImageCacheLoader(appContext, config, imageLoader,
                    memoryCache, diskCache, streamCipher, cacheKeyGenerator);
            return instance;
        }
    }

    /**
     * Check to see if encrypted disk cache should be used or not 
     * 
     * @param res
     *            The resources the setting is read from.
     * @return true if disk cache should be encrypted
     */
    protected boolean isEncryptedDiskCacheEnabled(Resources res) {
        // Defaults to encrypted. Any failure reading the resource, including a missing resource,
        // leaves this true.
        boolean useEncryptedDiscCache  = true;
        try {
            useEncryptedDiscCache = res.getBoolean(EncryptedCacheResources.config_useEncryptedDiskCache);
        } catch (Throwable t) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("DefaultImageCacheLoaderFactory", "Error reading encryption setting from resources", t);
            }
        }
        return useEncryptedDiscCache;
    }

}
