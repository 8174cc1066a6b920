package com.yahoo.mobile.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.b.a.a.b.a.c_2;
import com.b.a.b.a.e;
import com.b.a.b.d_2;
import com.b.a.b.f.a_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.h;
import com.b.a.b.j;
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
    private d_2 defaultOptions;
    private d_2 thumbnailOptions;
    private d_2 listenerOptions;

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
        defaultOptions = new f_2().a().a(e.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565).b().c();
        thumbnailOptions = new f_2().a(e.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565).c();
        // Sizes are in bytes: 5242880 and 52428800 by default, doubled to 10485760 and 104857600
        // on devices with more than 700 MB.
        int memSize = 5 * 1024 * 1024;
        int diskSize = 50 * 1024 * 1024;
        if (DeviceMemory.getTotalMemoryMb() > memoryThresholdMb) {
            memSize = 10 * 1024 * 1024;
            diskSize = 100 * 1024 * 1024;
        }

        h configuration;

        // Any exception here switches to the fallback below rather than leaving the loader
        // unconfigured.
        try {
            configuration = new j(pContext)
                    .a()

                    .a(new c_2(memSize))
                    .a(diskSize)

                    .c(100)
                    .a(defaultOptions)
                    .b();
        } catch (Exception ex) {
            Log.i("ImageFetcher", "failed to initiate the universal image loader " + ex.getMessage() + " re-initiate the loader without disk cache.");

            // if failed, re-initiate the loader without disk cache option
            defaultOptions = new f_2().a().a(e.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565).c();
            // The fallback omits the .b() step from defaultOptions and the .a(diskSize) and
            // .c(100) steps here. prefetch() then also uses these reduced options.
            configuration = new j(pContext)
                    .a()

                    .a(new c_2(memSize))

                    .a(defaultOptions)
                    .b();
        }
        // Runs for both the normal and the fallback configuration.
        g_2.a().a(configuration);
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
    public void prefetch(String pImageUrl, final a_2 pImageLoadListener) {
        // No view is involved, so only the listener receives the result.
        g_2.a().a(pImageUrl, defaultOptions, pImageLoadListener);
    }

    public void loadInternal(String url, final ImageView imageView, boolean cacheInMemory, final long startTime, final a_2 loadListener) {
        g_2.a().a(url, imageView, defaultOptions, loadListener);
    }

    public void loadInternal(String url, final ImageView imageView, boolean cacheInMemory, final long startTime, final a_2 loadListener, com.b.a.b.g.a_2 pImageSizeToLoad) {
        // Builds new options on each call so that the size is attached to this request only.
        // defaultOptions stays unchanged.
        final d_2 options = new f_2().a().a(e.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565).b().a(pImageSizeToLoad).c();
        g_2.a().a(url, imageView, options, loadListener);
    }

    public void loadWithPlaceholder(String url, final ImageView imageView, boolean cacheInMemory, final long startTime, final a_2 loadListener) {
        g_2 ins = g_2.a();
        // Rebuilt on every call and stored in a shared field, so the latest call's options replace
        // the previous ones.
        listenerOptions = new f_2().a().a(e.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565).b().a(new BackgroundScaleTransform(this)).c();
        ins.a(url, imageView, listenerOptions, loadListener);
    }

    /**
     * Clear the image loader cache.
     */
    public void clearCache() {
        g_2.a().b();
    }

}
