/*
 * Resolves image URIs to drawables through a strong memory cache, a weak-reference lookup, a disk
 * cache and per-scheme loaders, then hands results to request callbacks. submitAsync builds a
 * memory key and a disk key, answers a finished memory hit at once, and otherwise gives a
 * scheme-specific job to ImageLoadTask on the disk-reader pool. fetchImage decodes a disk entry
 * only when its state string is "o"; otherwise it marks the entry "l", claims the key in
 * pendingKeys and starts an asynchronous network load. Decoded bitmaps go through cacheBitmap into
 * the memory caches and reach the callback via postResult, which runs inline only on the main
 * thread and posts otherwise. "memory" URIs always use defaultOptions, so putBitmap, getBitmap and
 * submitAsync build the same keys for them.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.cache.DiskCacheResources;
import com.yahoo.mobile.client.cipher.StreamCipher;
import com.yahoo.mobile.client.share.imagecache.codec.CacheKeyFactory;
import com.yahoo.mobile.client.share.imagecache.disk.CacheConfig;
import com.yahoo.mobile.client.share.imagecache.disk.DiskCache;
import com.yahoo.mobile.client.share.imagecache.disk.DiskCacheEditor;
import com.yahoo.mobile.client.share.imagecache.disk.Snapshot;
import com.yahoo.mobile.client.share.imagecache.loader.BitmapLoader;
import com.yahoo.mobile.client.share.imagecache.memcache.CachedDrawable;
import com.yahoo.mobile.client.share.imagecache.memcache.DrawableCache;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Class that loads the images from Disk Cache/Network.
 * Also provides helper functions to load an image to an ImageView.
 */
public class ImageCacheLoader implements ImageCache {

    /**
     * Fixed options for "memory" URIs, with the memory cache on and the disk cache off.
     * submitAsync, putBitmap and getBitmap all take key dimensions from this one object, so a
     * bitmap stored by putBitmap is found again by the other two.
     */
    private static final ImageLoadOptions defaultOptions = new ImageLoadOptions().setUseMemoryCache(true).setUseDiskCache(false);

    final BitmapLoader bitmapDecoder;
    private final DiskCache diskCache;
    final DrawableCache memCache;
    private final StreamCipher streamFilter;
    protected final CacheKeyFactory keyGenerator;
    /**
     * Largest width or height, in pixels, that a bitmap may have and still enter memCache while
     * checkBitmapSize is true. It is read once from resources in the constructor.
     */
    private int maxMemCacheDimension;
    private final CacheConfig settings;
    /**
     * Bound to the main looper. It is used to post deliveries, and its looper's thread is compared
     * with the current thread to decide whether a callback can run inline.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Second-level lookup holding weak references by memory key. putMemCache adds an entry here
     * for every cached drawable, even one too big for memCache, so it can still be found while
     * something else references it.
     */
    private final LruCache<String, WeakReference<CachedDrawable>> weakMemCache;
    protected final Context context;
    private final ExecutorService diskExecutor;
    /**
     * While true, putMemCache keeps bitmaps with a side larger than maxMemCacheDimension out of
     * memCache; nothing shown changes it.
     */
    private boolean checkBitmapSize = true;

    /**
     * Disk keys for which fetchImage has started a network load. A later fetch for a key already
     * in the set returns early instead of starting a second download.
     */
    Set<String> pendingKeys = null;

    public ImageCacheLoader(Context context, CacheConfig config, BitmapLoader decoder, DrawableCache memoryCache,
        DiskCache lruDiskCache, StreamCipher streamCipher, CacheKeyFactory keyGenerator) {
        this.context = context;
        this.bitmapDecoder = decoder;
        this.memCache = memoryCache;
        // sizeOf is not overridden, so the limit of 512 counts entries, not bytes.
        this.weakMemCache = new LruCache(512);
        this.diskCache = lruDiskCache;
        this.streamFilter = streamCipher;
        this.keyGenerator = keyGenerator;
        // The same resource value sets the fixed size of the reader pool and the initial capacity
        // of pendingKeys.
        int numDiskReadThreads = context.getResources().getInteger(DiskCacheResources.config_diskReaderThreadCount);
        this.diskExecutor = Executors.newFixedThreadPool(numDiskReadThreads, new NamedThreadFactory("diskreader"));
        this.settings = config;
        this.maxMemCacheDimension = context.getResources().getInteger(DiskCacheResources.config_dontUseMemcacheAboveDimPix);

        // thread-safe set of disk keys currently being loaded from the network
        this.pendingKeys = Collections.synchronizedSet(new HashSet(numDiskReadThreads));
    }

    @Override
    public void setImage(ImageView view, Uri uri) {
        // Delegates with no cache keys and no dimensions.
        load(view, uri, null);
    }

    public void load(ImageView view, Uri uri, String[] hashes) {
        load(view, uri, hashes, null);
    }

    public void load(ImageView view, Uri uri, String[] hashes, int[] dims) {
        // Wraps the view in a callback that sets the drawable once it arrives; a result already in
        // memory can be applied before this returns.
        getDrawable(uri, new ImageViewDrawableCallback(this, view), hashes, dims);
    }

    @Override
    public Drawable getDrawable(Uri uri, ImageRequest fetchCallback) {
        return getDrawable(uri, fetchCallback, null);
    }

    public Drawable getDrawable(Uri uri, ImageRequest fetchCallback, String[] hashes) {
        // Uses fresh default options, so no width or height is set.
        return getDrawable(uri, fetchCallback, hashes, new ImageLoadOptions());
    }

    /**
     * Submit image loading request.
     * <p/>
     * With <code>async</code> set to <code>true</code> the load policy is {@link LoadPolicy#ASYNC_ONLY},
     * otherwise {@link LoadPolicy#ALWAYS}.
     *
     * @param uri           URI of the image
     * @param fetchCallback {@link ImageRequest} to which the drawable should be returned, or null if not required
     * @param cacheKeys     Optional cache keys of the image if available.
     * @param dimens        Optional size of the image to be returned in the format of <code>{ width , height  }</code>
     * @param async         <code>true</code> to request asynchronous image loading
     * @return the future of the drawable, or null
     */
    @Override
    public Future<Drawable> submit(Uri uri, ImageRequest fetchCallback, String[] cacheKeys, int[] dimens, boolean async) {
        // Stays null for an empty URI. Otherwise the async flag picks ASYNC_ONLY or ALWAYS, which
        // decides in submitAsync whether a memory hit becomes a completed future or a callback
        // delivery.
        Future<Drawable> future = null;
        if (!Utils.isEmptyUri(uri)) {
            ImageLoadOptions opt = new ImageLoadOptions()
                    .setLoadPolicy(async ? LoadPolicy.ASYNC_ONLY : LoadPolicy.ALWAYS);

            applyDimensions(opt, dimens);
            future = submitAsync(uri, fetchCallback, cacheKeys, opt);

        }
        return future;
    }

    public Drawable getDrawable(Uri uri, ImageRequest fetchCallback, String[] hashes, int[] dims) {
        return getDrawable(uri, fetchCallback, hashes, applyDimensions(new ImageLoadOptions(), dims));
    }

    /**
     * Missing entries stay -1. For example {200} gives width 200 and height -1, and an array that
     * Utils.isEmptyInts reports empty gives -1 and -1. The same options object is changed and
     * returned.
     */
    private ImageLoadOptions applyDimensions(ImageLoadOptions pOpt, int[] pDimensions){
        int width = -1;
        int height = -1;
        if (!Utils.isEmptyInts(pDimensions)) {
            width = pDimensions[0];
            if (pDimensions.length > 1) {
                height = pDimensions[1];
            }
        }
        pOpt.setWidth(width).setHeight(height);
        return pOpt;

    }


    /**
     * Request for an image. The drawable is returned only if the load is already finished,
     * otherwise null is returned.
     *
     * @param uri             URI of the image
     * @param loadCallback    ImageRequest to which the drawable should be returned, or null if not required
     * @param cacheKeys       Optional cache keys of the image if available.
     * @param loadOptions     image load options
     * @return Bitmap drawable if the image is loaded, null if the image is not loaded
     */
    @Override
    public Drawable getDrawable(Uri uri, final ImageRequest loadCallback, String[] cacheKeys, ImageLoadOptions loadOptions) {
        // Only a future that is already done yields a drawable, such as the completed future from
        // a memory hit or from a resource URI with no callback. Every other case returns null and
        // leaves delivery to the callback; an interrupted or failed get is logged and also gives
        // null.
        Drawable drawable = null;

        Future<Drawable> future = submitAsync(uri, loadCallback, cacheKeys, loadOptions);

        if (future != null && future.isDone() && !future.isCancelled()) {

            try {
                drawable = future.get();
            } catch (InterruptedException e) {
                if (AppLog.level <= Log.VERBOSE) {
                    AppLog.verbose("ImageCacheLoader", "Execution Interrupted.");
                }
            } catch (ExecutionException e) {
                if (AppLog.level <= Log.VERBOSE) {
                    AppLog.verbose("ImageCacheLoader", "Execution aborted.");
                }
            }

        }

        return drawable;
    }

    @Override
    public Future<Drawable> submitAsync(Uri uri, ImageRequest loadCallback, String[] cacheKeys,
            ImageLoadOptions loadOptions) {

        Future<Drawable> future = null;
        if (!Utils.isEmptyUri(uri)) {
            // The scheme picks the loader below; a scheme none of them handles ends with a null
            // future.
            String pLoaderType = uri.getScheme();
            if ("memory".equals(pLoaderType)) {
                // Caller options are ignored for "memory" URIs, so their keys match the ones used
                // by putBitmap and getBitmap.
                loadOptions = defaultOptions;
            }
            ImageLoadOptions options = loadOptions != null ? loadOptions : new ImageLoadOptions();
            CachedDrawable cachedDrawable;
            // The memory key uses only the dimensions, and only when the caller passed options,
            // while the disk key uses the full options. Two requests differing in other option
            // fields therefore share a memory entry but not a disk entry.
            String memKey = this.keyGenerator.createKey(uri, loadOptions != null ? options.getDimensions() : null);
            String diskKey = this.keyGenerator.createKey(uri, options);
            cachedDrawable = getFromMemCache(memKey, options);
            // A size of 0 marks a finished entry (the log reports it as OK); an entry with any
            // other size falls through to the branches below as if it were missing.
            if(cachedDrawable != null && cachedDrawable.size == 0){
                // A hit with no callback, or with a policy other than ALWAYS and
                // ALWAYS_IN_NEXT_LOOP, is returned as a completed future. Otherwise the drawable
                // goes to the callback and the future stays null.
                if(loadCallback == null || !(options.getLoadPolicy() == LoadPolicy.ALWAYS || options.getLoadPolicy() == LoadPolicy.ALWAYS_IN_NEXT_LOOP)) {
                    future = new CompletedDrawableFuture(cachedDrawable.drawable);
                }
                else {
                    final Drawable result = cachedDrawable.drawable;

                    final Runnable deliver = new DeliverRunnable(this, uri, loadCallback, options, result);

                    // Same thread rule as dispatch: run inline only on the main thread without
                    // ALWAYS_IN_NEXT_LOOP; otherwise post to the main looper.
                    if (Thread.currentThread() != this.mainHandler.getLooper().getThread() ||
                            options.getLoadPolicy() == LoadPolicy.ALWAYS_IN_NEXT_LOOP) {

                        this.mainHandler.post(deliver);

                    } else {
                        deliver.run();
                    }
                }
            }
            else if (loadCallback == null && (options.getLoadPolicy() == LoadPolicy.ALWAYS || options.getLoadPolicy() == LoadPolicy.ALWAYS_IN_NEXT_LOOP)) {
                // A miss with no callback under ALWAYS or ALWAYS_IN_NEXT_LOOP starts no load at
                // all.
                future = null;
            } else if ("memory".equals(pLoaderType)) {
                // No data available. Returning null
                future = null;
            } else {
                // Each scheme check below is independent; at most one can match, because a URI has
                // a single scheme.
                ImageLoadJob loadJob = null;

                // Loader for resource URIs; without a callback the bitmap is loaded right away
                if ("android.resource".equals(pLoaderType)) {

                    loadJob = new ResourceLoadCallback(this, uri, options, memKey);
                    if(loadCallback == null){
                        // With no callback, the resource is decoded on the calling thread and
                        // returned at once, without touching the memory cache or the executor.
                        Bitmap bitmap = this.bitmapDecoder.loadBitmap(uri,options);
                        return new CompletedDrawableFuture(new BitmapDrawable(context.getResources(), bitmap));
                    }
                }

                // Loader for content URIs
                if ("content".equals(pLoaderType)) {
                    loadJob = new ContentUriThumbnailLoader(this, uri, options, memKey);

                }

                // Loader for file URIs
                if ("file".equals(pLoaderType)) {

                    loadJob = new FileUriLoader(this, uri, options, memKey);

                }

                // Loader for network URIs
                if ("http".equals(pLoaderType) || "https".equals(pLoaderType)) {
                    // Only the network loader receives the disk key and the caller's cache keys.
                    loadJob = new ContentProviderLoader(this, uri, memKey, diskKey, cacheKeys, options);

                }

                // Loader for contact photos
                if ("yahoo_load_contacts".equals(pLoaderType)) {
                    loadJob = new ContactPhotoLoader(this, uri, memKey, options);
                }

                if(loadJob != null) {

                    // The job runs on the disk-reader pool and the returned future tracks it.
                    future = ImageLoadTask.fetch(loadJob, uri, loadCallback, this.diskExecutor, options);

                }
            }
        }
        return future;
    }

    /**
     * Checks the strong cache first, then the weak lookup, and returns null whenever the options
     * turn the memory cache off. A weak reference whose drawable has been collected is removed so
     * it is not looked up again. Each cache is locked separately.
     */
    private CachedDrawable getFromMemCache(String memKey, ImageLoadOptions opt) {
        CachedDrawable cachedDrawable = null;
        if (opt.isUseMemoryCache()) {
            synchronized (this.memCache) {
                cachedDrawable = this.memCache.get(memKey);
            }
            if (cachedDrawable == null) {
                WeakReference<CachedDrawable> reference;

                synchronized (this.weakMemCache) {
                    reference = this.weakMemCache.get(memKey);
                }

                if (reference != null) {
                    cachedDrawable = reference.get();
                    if (cachedDrawable == null) {

                        synchronized (this.weakMemCache) {
                            reference = this.weakMemCache.remove(memKey);
                        }
                    }
                }
            }
        }

        // The whole block is skipped unless verbose logging is on, so nothing here affects the
        // result.
        if ( AppLog.level <= Log.VERBOSE) {
            if (cachedDrawable == null) {
                if(AppLog.level <= Log.VERBOSE){
                    AppLog.verbose("ImageCacheLoader", "Control MemCache miss. " + memKey);
                }
            }else {
                if(AppLog.level <= Log.VERBOSE){
                    AppLog.verbose("ImageCacheLoader", "Control MemCache hit. state: " + ((cachedDrawable.size == 0 ? "OK " : "loading ") + memKey));
                }
            }

            if(AppLog.level <= Log.VERBOSE){
                AppLog.verbose("ImageCacheLoader", "Control MemCache stats: " + this.memCache.toString());
            }
        }
        return cachedDrawable;
    }
    /**
     * Helper method to send the {@link ImageRequest} the decoded drawable and/or stream,
     * depending on the callback types the request implements.
     */
    public static void deliver(Uri uri, ImageRequest request, ImageLoadOptions options,
                               Drawable drawable, int totalSize, InputStream stream) {

        // A DrawableDecodeCallback receives everything in a single call and no other callback. Any
        // other request gets progress, then the stream, then the drawable through the first
        // interface it implements among LoadedCallback, UriDrawableCallback and
        // DeprecatedDrawableCallback.
        if (request instanceof DrawableDecodeCallback) {

            ((DrawableDecodeCallback) request).onDrawableDecoded(drawable, uri, options, totalSize, stream);

        } else {

            deliverProgress(uri, request, totalSize);

            // Stream pipeline first
            if (stream != null && request instanceof StreamCallback) {

                ((StreamCallback) request).onStream(stream, uri, options);

            }

            // A null drawable, as on the stream path, skips every drawable callback.
            if (drawable != null) {

                if (request instanceof LoadedCallback) {
                    ((LoadedCallback) request).onLoaded(drawable, uri, options);
                }

                // Image drawable pipeline
                else if (request instanceof UriDrawableCallback) {

                    ((UriDrawableCallback) request).onDrawableLoaded(drawable, uri);

                }
                else if (request instanceof DeprecatedDrawableCallback) {

                    ((DeprecatedDrawableCallback) request).onDrawableLoaded(drawable);

                }


            }
        }

    }

    /**
     * Helper method to send the {@link ImageRequest} the total size, if it is positive.
     */
    public static void deliverProgress(Uri uri, ImageRequest request, int totalSize) {

        // A size of 0 or -1 sends nothing.
        if (totalSize > 0 && request instanceof ProgressCallback) {

            final ProgressCallback progress = (ProgressCallback) request;

            progress.onProgress(uri, totalSize);
        }

    }

    /**
     * Helper method to report a load error to the {@link ImageRequest}.
     */
    public static void notifyLoadProgress(Uri uri, ImageRequest request, int totalSize) {

        // Forwards the size to onError for ErrorCallback requests; any other request is not told.
        if (request instanceof ErrorCallback) {

            final ErrorCallback loadError = (ErrorCallback) request;

            loadError.onError(uri, totalSize);

        }

    }

    // Active Load Task. Query disk and network.
    void fetchImage(Uri uri, final String memKey, final String diskKey, ImageRequest fetchCallback,
            String[] hashes, ImageLoadOptions loadOption) {

        // Fills in default options when the caller passed none, so the opt.* checks below always
        // have an object to read.
        final ImageLoadOptions opt = loadOption != null ? loadOption : new ImageLoadOptions();

        boolean diskCacheHit = false;
        Snapshot snapshot = null;
        String state = null;
        if (this.diskCache != null) {
            try {

                // The disk get and the state read happen under the Context's monitor. This orders
                // them against any other code that locks the same Context.
                synchronized (this.context) {
                    try {
                        snapshot = this.diskCache.get(diskKey);
                    } catch (IOException e) {
                        if (AppLog.level <= Log.ERROR) {
                            AppLog.error("ImageCacheLoader", "Error performing LRU DiskCache Operation", e);
                        }
                    }

                    if (snapshot != null) {
                       diskCacheHit = true;
                       try {
                           // Field 1 of an entry holds its state string; field 0, read by
                           // openDiskStream, holds the image data.
                           state = snapshot.getString(1);
                       } catch (IOException e2) {
                           if (AppLog.level <= Log.ERROR) {
                               AppLog.error("ImageCacheLoader", "Error reading cache state", e2);
                           }
                       }
                    }
                }

            } finally {

                if (snapshot != null) {
                    // The snapshot is always closed here; the data stream is reopened separately
                    // in openDiskStream.
                    snapshot.close();
                }

            }

            if (diskCacheHit) {
                if (AppLog.level <= Log.VERBOSE) {
                    AppLog.verbose("ImageCacheLoader", "Disk LRU cache hit. State: " + ("o".equals(state) ? "ok " : "loading ") + diskKey);
                }

                // Only "o" entries are decoded. An entry in any other state, such as the "l" left
                // by a process that ended mid-download, is loaded again below like a miss.
                if ("o".equals(state)) {
                    InputStream diskStream = null;
                    Bitmap bitmap = null;

                    try {
                        // In stream mode the bitmap stays null and the open stream is passed on
                        // for delivery; otherwise it is decoded and closed in the finally block.
                        diskStream = openDiskStream(diskKey);
                        //if stream enabled, just send bitmap as null
                        if (!opt.isStreamEnabled()) {
                            bitmap = this.bitmapDecoder.decodeStream(diskStream, opt);
                        }
                    } catch (RuntimeException re) {
                        if (AppLog.level <= Log.ERROR) {
                            AppLog.error("ImageCacheLoader", "Unable to load image!", re);
                        }
                    } finally {
                        if (!opt.isStreamEnabled() && diskStream != null) {
                            try {
                                diskStream.close();
                            } catch (IOException e) {
                                AppLog.error("ImageCacheLoader", "Unable to close the cache stream: ", e);
                            }
                        }
                    }
                    // A failed decode deletes the entry and returns without delivering or
                    // reloading. The entry was a hit with state "o", so the network branch below
                    // is skipped in this call.
                    if (bitmap == null && !opt.isStreamEnabled()) {

                        try {
                            AppLog.error("ImageCacheLoader", "Unable to read cache entry. Delete");
                            this.diskCache.remove(diskKey);
                        } catch (IOException e) {
                            AppLog.error("ImageCacheLoader", "Error deleting cache entry",e);
                        }

                    } else {

                        // In stream mode the bitmap is null, so putMemCache keeps it out of
                        // memCache and only the weak lookup gets an entry.
                        deliverBitmap(memKey, bitmap, fetchCallback, uri, opt, diskStream);

                    }
                }

            }

        } else {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("ImageCacheLoader", "LRU Disk Cache not initialized. Cache not used.");
            }
        }
        // Reached on a miss, when the disk cache is missing, or when an entry exists in any state
        // other than "o".
        if (!diskCacheHit || !"o".equals(state)) {

            // add on the synchronized set is atomic and returns false when the key is already
            // present, so only the first of several concurrent callers goes on to download.
            if(pendingKeys.add(diskKey)) {
                // added atomically; this request owns the download
            }else{
                return;
            }

            if (AppLog.level <= Log.VERBOSE) {
                AppLog.verbose("ImageCacheLoader", "Disk LRU cache miss. Load from network");
            }

            // Mark the disk cache entry as loading ("l") while downloading; it is decoded only once stored as "o"
            DiskCacheEditor editor = null;
            try {
                if (this.diskCache != null) {
                    // edit returns null while another edit of the key is open; then no "l" marker
                    // is written, but the download below still starts.
                    editor = this.diskCache.edit(diskKey);
                    if (editor == null) {
                        if (AppLog.level <= Log.DEBUG) {
                            AppLog.debug("ImageCacheLoader", "Cannot write to disk cache as another edit is in progress.");
                        }
                    } else {
                        // Writes empty data and the "l" state. pendingKeys, not this marker,
                        // keeps a later lookup from starting a second download.
                        editor.newOutputStream(0).close();
                        editor.set(1, "l");
                    }
                }
            } catch (IOException e) {
                if (AppLog.level <= Log.ERROR) {
                    AppLog.error("ImageCacheLoader", "Error writing to disk cache", e);
                }
            } finally {
                if (editor != null) {
                    try {
                        // Commits even after an IOException, so an open edit is not left behind;
                        // any failure to commit is ignored.
                        editor.commit();
                    } catch (IOException e2){
                    } catch (IllegalStateException e3) {
                    }
                }
            }

            // Load from the network and decode
            bitmapDecoder.loadBitmapAsync(uri, hashes, new ImageDecodeCallback(this, diskKey, opt, memKey, uri, fetchCallback),
                    opt);

        }

    }

    /**
     * The weak lookup always gets the entry. memCache gets it only for a non-null bitmap within
     * the size limit: with a limit of 1024, an 800x600 bitmap goes in, while 2048x100 is kept only
     * weakly.
     */
    void putMemCache(String key, Bitmap decodedBitmap, CachedDrawable cachedDrawable) {
        synchronized (this.weakMemCache) {
            this.weakMemCache.put(key, new WeakReference(cachedDrawable));
        }
        if (decodedBitmap != null &&
           (!this.checkBitmapSize ||
            (decodedBitmap.getWidth() <= this.maxMemCacheDimension &&
             decodedBitmap.getHeight() <= this.maxMemCacheDimension))) {
            this.memCache.put(key, cachedDrawable);
        } else if (AppLog.level <= Log.DEBUG) {
            AppLog.debug("ImageCacheLoader", "checkAndAddToMemoryCache : bitmap too big or null, not added to memory cache");
        }
    }

    /**
     * Caches the bitmap first, so a request made while the callback is pending can already hit
     * memory.
     */
    void deliverBitmap(String memKey, Bitmap decodedBitmap, ImageRequest fetchCallback, Uri uri, ImageLoadOptions options, InputStream stream){
        CachedDrawable returnDrawable = cacheBitmap(memKey, decodedBitmap, options);
        postResult(returnDrawable, fetchCallback, uri, options, stream);

    }

    private CachedDrawable cacheBitmap(String memKey, Bitmap decodedBitmap, ImageLoadOptions options){

        CachedDrawable cacheItem; // Bind the raw bitmap to a drawable object.
        // The bitmap is wrapped even when the memory cache is off, so callers always get a
        // CachedDrawable.
        cacheItem = this.memCache.wrapBitmap(this.context, decodedBitmap);
        if (options.isUseMemoryCache()) {
            putMemCache(memKey, decodedBitmap, cacheItem);
        }
        return cacheItem;

    }

    /**
     * Without a callback only the stream is closed. The thread rule is the same as in dispatch.
     */
    private void postResult(CachedDrawable returnDrawable, ImageRequest fetchCallback, Uri uri,
                                   ImageLoadOptions options, InputStream stream) {

        // With no callback, nothing delivers the result, and only an open stream needs closing.
        if (fetchCallback != null) {
            final Runnable decode = new DecodeRunnable(this, returnDrawable, options, uri, fetchCallback, stream);

            // Inline only on the main thread without ALWAYS_IN_NEXT_LOOP; a worker thread always
            // posts.
            if (Thread.currentThread() != this.mainHandler.getLooper().getThread() ||
                    options.getLoadPolicy() == LoadPolicy.ALWAYS_IN_NEXT_LOOP) {

                this.mainHandler.post(decode);  // Threading, must post to main

            } else {
                decode.run();
            }

        } else if (stream != null) {

            // Nothing will deliver the stream, so close it here
            try {
                stream.close();
            } catch (IOException ignored) {
                // Nothing to do, the stream is not used anymore
            }

        }

    }

    /**
     * Does nothing without a disk cache; an IOException from remove is logged and not thrown.
     */
    void removeDiskEntry(String pDiskKey) {
        if (AppLog.level <= Log.DEBUG) {
            AppLog.debug("ImageCacheLoader", "Unable to get image from server. Remove cache entry.");
        }
        if (this.diskCache != null) {
            try {
                this.diskCache.remove(pDiskKey);
            } catch (IOException e) {
                if (AppLog.level <= Log.ERROR) {
                    AppLog.error("ImageCacheLoader", "Error updating lru disk cache.", e);
                }
            }
        }
    }

    @Override
    public void addCallback(Uri uri, ImageDimensions dims){
        if (!Utils.isEmptyUri(uri)) {
            // Empty URIs are ignored; otherwise the work runs on the disk-reader pool, not on the
            // caller's thread.
            this.diskExecutor.execute(new LoadRunnable(this, uri, dims));
        }
    }

    /**
     * Removes the entry from the memory caches and the disk cache.
     *
     * @param uri
     * @param dims
     */
    @Override
    public synchronized void requestLoad(Uri uri, ImageDimensions dims) {
        // The memory key depends on the dimensions, but the disk key uses only the URI. An empty
        // memory key skips all three removals, the disk one included.
        String memKey = this.keyGenerator.createKey(uri, dims);
        String diskKey = this.keyGenerator.createKey(uri);
        if (!Utils.isEmptyString(memKey)) {
            this.memCache.remove(memKey);
            this.weakMemCache.remove(memKey);
            removeDiskEntry(diskKey);
        }
    }

    @Override
    public void removeCallback(Uri uri, ImageDimensions dims){
        if (!Utils.isEmptyUri(uri)) {
            // Empty URIs are ignored; otherwise the release work runs on the disk-reader pool.
            this.diskExecutor.execute(new ReleaseRunnable(this, uri, dims));
        }
    }

    /**
     * Removes only the strong entry. The weak lookup can still return the drawable through
     * getFromMemCache while something else references it.
     */
    public synchronized void removeFromMemCache(Uri uri, ImageDimensions dims) {
        String memKey = this.keyGenerator.createKey(uri, dims);
        if (!Utils.isEmptyString(memKey)) {
            this.memCache.remove(memKey);
        }
    }

    @Override
    public boolean putBitmap(Uri uri, Bitmap bitmap){
        // Returns true only for a non-null bitmap and a "memory" URI. The bitmap is stored under
        // the defaultOptions key, still subject to the size check in putMemCache.
        boolean success = false;
        if (bitmap != null) {
            if (bitmap != null && isMemoryUri(uri)) {
                String key = this.keyGenerator.createKey(uri, defaultOptions.getDimensions());
                this.cacheBitmap(key, bitmap, defaultOptions);
                success = true;
            }

        }
        return success;
    }

    @Override
    public Bitmap getBitmap(Uri uri){
        // Returns a bitmap only for a finished memory entry whose drawable is a BitmapDrawable;
        // anything else gives null.
        Bitmap bitmap = null;
        if(isMemoryUri(uri)) {
            String key = this.keyGenerator.createKey(uri, defaultOptions.getDimensions());
            CachedDrawable cacheItem = getFromMemCache(key, defaultOptions);
            if (cacheItem != null && cacheItem.size == 0) {
                Drawable drawable = cacheItem.drawable;
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }
            }
        }
        return bitmap;
    }

    private static boolean isMemoryUri(Uri uri){
        // Null URIs and every other scheme fail; only the debug log records the rejection.
        boolean success = uri != null && "memory".equals(uri.getScheme());
        if(!success){
            if(AppLog.level <= Log.DEBUG){
                AppLog.debug("ImageCacheLoader","pUri must have the scheme memory");
            }
        }
        return success;
    }

    void dispatch(Runnable runnable, LoadPolicy loadPolicy){
        // ALWAYS_IN_NEXT_LOOP always posts, even on the main thread, so the runnable runs after
        // the current loop pass.
        if (loadPolicy != LoadPolicy.ALWAYS_IN_NEXT_LOOP && Thread.currentThread() == this.mainHandler.getLooper().getThread()) {
            runnable.run();
        } else {
            this.mainHandler.post(runnable);
        }
    }
    /**
     * Returns the data field of a disk entry, or null when there is no disk cache, the key is
     * empty, or the lookup misses or fails. The snapshot's other streams are closed, and the
     * caller must close the returned one.
     */
    InputStream openDiskStream(final String key) {

        InputStream fileStream = null;
        Snapshot snapshot = null;

        BufferedInputStream bufferedFileStream;
        if (this.diskCache != null && !Utils.isEmptyString(key)) {

            try {

                try {
                    snapshot = this.diskCache.get(key);
                } catch (IOException e1) {
                    AppLog.error("ImageCacheLoader", "Error performing LRU DiskCache get operation", e1);
                }
                if (snapshot != null) {
                    fileStream = snapshot.getInputStream(0);
                }

            } finally {

                if (snapshot != null && fileStream != null) {
                    snapshot.closeAllExcept(fileStream);
                }

            }

            if (fileStream != null) {

                InputStream processedStream = bufferedFileStream = new BufferedInputStream(fileStream);

                // With the cipher setting on, the buffered file stream is decrypted through
                // streamFilter and buffered again in 64 KiB chunks for the decoder.
                if(this.settings.enabled) {
                    // Wrap the stored stream with the stream cipher when enabled
                    processedStream = this.streamFilter.wrapInput(bufferedFileStream);

                    // Lets just wrap one more time
                    processedStream = new BufferedInputStream(processedStream, 65536);
                }

                return processedStream;
            }

        }
        return null;
    }

}
