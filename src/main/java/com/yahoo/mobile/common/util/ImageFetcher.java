package com.yahoo.mobile.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.yahoo.doubleplay.DrawableResources;

/**
 * Process-wide singleton. init() must run before any load, because the listeners read context and
 * the loads use defaultOptions.
 */
public class ImageFetcher {

    /**
     * Total device memory in MB above which the larger caches are used. Because DeviceMemory
     * returns -1 on failure, that case gets the smaller sizes.
     */
    private static int memoryThresholdMb = 700;
    private static ImageFetcher instance = new ImageFetcher();
    Context context = null;
    LayerDrawable placeholderDrawable;
    private DisplayImageOptions defaultOptions;
    private DisplayImageOptions thumbnailOptions;
    private DisplayImageOptions listenerOptions;

    public static ImageFetcher getInstance() {
        return instance;
    }

    /**
     * Builds the default and thumbnail options, then configures the loader once with cache sizes
     * chosen from device memory.
     */
    public void init(Context pContext) {
        context = pContext;
        placeholderDrawable = (LayerDrawable) pContext.getResources().getDrawable(DrawableResources.bigtop_gradient);
        defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).build();
        thumbnailOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
        // Sizes are in bytes: 5242880 and 52428800 by default, doubled to 10485760 and 104857600
        // on devices with more than 700 MB.
        int memSize = 5 * 1024 * 1024;
        int diskSize = 50 * 1024 * 1024;
        if (DeviceMemory.getTotalMemoryMb() > memoryThresholdMb) {
            memSize = 10 * 1024 * 1024;
            diskSize = 100 * 1024 * 1024;
        }

        ImageLoaderConfiguration configuration;

        // Any exception here switches to the fallback below rather than leaving the loader
        // unconfigured.
        try {
            configuration = new ImageLoaderConfiguration.Builder(pContext)
                    .denyCacheImageMultipleSizesInMemory()

                    .memoryCache(new LruMemoryCache(memSize))
                    .diskCacheSize(diskSize)

                    .diskCacheFileCount(100)
                    .defaultDisplayImageOptions(defaultOptions)
                    .build();
        } catch (Exception ex) {
            Log.i("ImageFetcher", "failed to initiate the universal image loader " + ex.getMessage() + " re-initiate the loader without disk cache.");

            // if failed, re-initiate the loader without disk cache option
            defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
            // The fallback omits the cacheOnDisk step from defaultOptions and the diskCacheSize and
            // diskCacheFileCount steps here. prefetch() then also uses these reduced options.
            configuration = new ImageLoaderConfiguration.Builder(pContext)
                    .denyCacheImageMultipleSizesInMemory()

                    .memoryCache(new LruMemoryCache(memSize))

                    .defaultDisplayImageOptions(defaultOptions)
                    .build();
        }
        // Runs for both the normal and the fallback configuration.
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * @param pImageUrl  the image url
     * @param pImageView the view to load the image into
     */
    public void load(String pImageUrl, final ImageView pImageView) {
        load(pImageUrl, pImageView, null);
    }

    /**
     * @param pImageUrl  the image url
     * @param pImageView the view to load the image into
     * @param callback   invoked once the image is loaded; may be null
     */
    public void load(String pImageUrl, final ImageView pImageView, final ActionCallback callback) {
        // Milliseconds from nanoTime, the clock the listeners subtract from. Wall-clock time would
        // give wrong load times.
        long startTime = System.nanoTime() / 1000000;
        // Hidden until a non-null bitmap arrives. The listener makes it visible, so a failed load
        // leaves the view invisible.
        pImageView.setVisibility(View.INVISIBLE);
        loadInternal(pImageUrl, pImageView, true, startTime, new FadeInAndCallbackListener(this, startTime, pImageView, callback));
    }

    /**
     * @param pImageUrl  the image url
     * @param pImageView the view to load the image into
     */
    public void loadWithFade(String pImageUrl, final ImageView pImageView) {
        long startTime = System.nanoTime() / 1000000;
        pImageView.setVisibility(View.INVISIBLE);
        loadInternal(pImageUrl, pImageView, true, startTime, new FadeInOnlyListener(this, startTime, pImageView));
    }

    /**
     * @param pImageUrl  the image url
     * @param pImageView the view to load the image into
     * @param width      the width to load
     * @param height     the height to load
     */
    public void loadResized(final String pImageUrl, final ImageView pImageView, final int width, final int height) {
        long startTime = System.nanoTime() / 1000000;
        pImageView.setVisibility(View.INVISIBLE);
        loadInternal(pImageUrl, pImageView, true, startTime, new FadeInBitmapCallback(this, startTime, pImageView),
                new FixedImageSize(this, width, height));

    }

    public void loadSilently(String pImageUrl, final ImageView pImageView) {
        long startTime = System.nanoTime() / 1000000;
        loadWithPlaceholder(pImageUrl, pImageView, true, startTime, new PlainBitmapCallback(this, startTime));
    }

    /**
     * @param pImageUrl  the image url
     * @param pImageView the view to load the image into
     */
    public void loadWithAnimation(String pImageUrl, final ImageView pImageView) {
        // The view is not hidden first, since FadeInImageListener never calls setVisibility.
        long startTime = System.nanoTime() / 1000000;
        loadInternal(pImageUrl, pImageView, true, startTime, new FadeInImageListener(this, startTime, pImageView), new ScreenImageSize(this));
    }

    /**
     * @param pImageUrl          the image to download with the default options
     * @param pImageLoadListener the listener for the result of the download
     */
    public void prefetch(String pImageUrl, final ImageLoadingListener pImageLoadListener) {
        // No view is involved, so only the listener receives the result.
        ImageLoader.getInstance().loadImage(pImageUrl, defaultOptions, pImageLoadListener);
    }

    public void loadInternal(String url, final ImageView imageView, boolean cacheInMemory, final long startTime, final ImageLoadingListener loadListener) {
        ImageLoader.getInstance().displayImage(url, imageView, defaultOptions, loadListener);
    }

    public void loadInternal(String url, final ImageView imageView, boolean cacheInMemory, final long startTime, final ImageLoadingListener loadListener, BitmapProcessor pImageSizeToLoad) {
        // Builds new options on each call so that the size is attached to this request only.
        // defaultOptions stays unchanged.
        final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).postProcessor(pImageSizeToLoad).build();
        ImageLoader.getInstance().displayImage(url, imageView, options, loadListener);
    }

    public void loadWithPlaceholder(String url, final ImageView imageView, boolean cacheInMemory, final long startTime, final ImageLoadingListener loadListener) {
        ImageLoader ins = ImageLoader.getInstance();
        // Rebuilt on every call and stored in a shared field, so the latest call's options replace
        // the previous ones.
        listenerOptions = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).postProcessor(new BackgroundScaleTransform(this)).build();
        ins.displayImage(url, imageView, listenerOptions, loadListener);
    }

    /**
     * Clear the image loader cache.
     */
    public void clearCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }

}
