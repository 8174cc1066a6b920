package com.yahoo.mobile.client.share.imagecache.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yahoo.mobile.client.android.imagecache.R;
import com.yahoo.mobile.client.android.ymagine.BitmapFactory;
import com.yahoo.mobile.client.cipher.StreamCipher;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.imagecache.NamedThreadFactory;
import com.yahoo.mobile.client.share.imagecache.disk.CacheConfig;
import com.yahoo.mobile.client.share.imagecache.disk.DiskCache;
import com.yahoo.mobile.client.share.imagecache.disk.DiskCacheEditor;
import com.yahoo.mobile.client.share.imagecache.codec.BitmapDecoder;
import com.yahoo.mobile.client.share.imagecache.codec.BitmapListener;
import com.yahoo.mobile.client.share.imagecache.codec.CacheKeyFactory;
import com.yahoo.mobile.client.share.imagecache.codec.DefaultBitmapDecoder;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.http.ConnectorApi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Loads bitmaps from content URIs on the calling thread, or over the network on a worker pool,
 * optionally copying downloaded bytes into the disk cache as value 0.
 */
public class ImageLoader implements BitmapLoader {
    private Context appContext;

    private CacheKeyFactory keyGenerator;

    // Backing connector instance for this loader instance
    private ConnectorApi httpClient;

    // Backing disk cache instance for this loader instance
    private DiskCache diskCache;

    private StreamCipher encryptor;

    // Executorservice to run background disk write tasks
    private ExecutorService diskWriterExecutor;

    private CacheConfig diskCacheProvider;

    // Main Thread message handler
    Handler mainHandler;

    /**
     * Default decoder; the public constructor passes this same instance to initialize, so it stays
     * in use.
     */
    BitmapDecoder decoder = new DefaultBitmapDecoder();

    private void initialize(Context appContext, CacheConfig cacheProvider, ConnectorApi httpClient,
            DiskCache diskCache, StreamCipher cipher, CacheKeyFactory keyGenerator, BitmapDecoder decoder) {

        // Worker threads post their results through this handler, so callbacks run on the main
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());

        this.httpClient = httpClient;

        this.diskCache = diskCache;
        this.encryptor = cipher;
        this.keyGenerator = keyGenerator;
        this.decoder = decoder;

        // Pool size is a resource value; both downloads and cache writes run on this one pool.
        int nThreads = appContext.getResources().getInteger(R.integer.config_httpDiskWriterThreadCount);
        diskWriterExecutor = Executors.newFixedThreadPool(nThreads, new NamedThreadFactory("http-diskwriter"));

        // store the cache provider so that we can query status
        this.diskCacheProvider = cacheProvider;
        // Keeps the application context rather than the caller's, so a short-lived caller context
        // is not retained.
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Constructs a new instance that loads images through the supplied
     * network connector and optionally writes them to a disk cache.
     *
     * @param context  context used for resources and content resolution
     * @param cacheProvider cache configuration, tells whether disk cache output is encrypted
     * @param httpClient  connector implementation used to load
     *                     images from the network
     * @param diskCache  {@link DiskCache} implementation.  Pass null to disable disk caching.
     * @param cipher  cipher used to wrap disk cache output when encryption is enabled
     * @param keyGenerator  creates disk cache keys from image uris
     */
    public ImageLoader(Context context, CacheConfig cacheProvider, ConnectorApi httpClient,
                       DiskCache diskCache, StreamCipher cipher, CacheKeyFactory keyGenerator) {

        this.initialize(context, cacheProvider, httpClient, diskCache, cipher, keyGenerator, this.decoder);
    }

    /**
     * Returns null on any decode failure and leaves the stream open for the caller to close.
     */
    @Override
    public Bitmap decodeStream(InputStream is, ImageLoadOptions options) {
        if (AppLog.level <= Log.DEBUG) {
            AppLog.debug(ImageLoader.class.getSimpleName(), "syncLoadImage");
        }

        Bitmap b = decodeWithOptions(is, options);

        if (b == null) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error(ImageLoader.class.getSimpleName(), "Bitmap decode from stream failed.");
            }
        }
        return b;
    }

    @Override
    public void loadBitmapAsync(final Uri imageUri, final String[] extraHeaders,
            ResultCallback resultCallback, ImageLoadOptions options) {

        // On rejection the callback runs right away on the calling thread, not through
        // mainHandler.
        try {
            // submit image loading task to async task pool
            diskWriterExecutor.execute(new LoadTask(this, imageUri, extraHeaders, options, resultCallback));
        } catch (RejectedExecutionException rej) {
            // too many download requests queued, that's okay, will get loader later
            if (AppLog.level <= Log.ERROR) {
                AppLog.error(ImageLoader.class.getSimpleName(),
                        "Image threadpool too busy. Will defer this one until later. [" + imageUri + "]");
            }
            // status 2: busy
            resultCallback.onBitmapLoaded(imageUri, null, 2, 0);
        }
    }

    /**
     * Picks the decode path from the requested size. Any exception, including a null options
     * object, is logged and gives null.
     */
    private Bitmap decodeWithOptions(InputStream stream, ImageLoadOptions options) {
        Bitmap bitmap = null;

        try {
            int reqWidth = options.getWidth();
            int reqHeight = options.getHeight();
            Bitmap decoded;
            // Both dimensions must be negative for a full-size decode; one negative value falls
            // through to the exact-size or hasValidSize checks.
            if (reqWidth < 0 && reqHeight < 0) {
                decoded = this.decoder.decode(stream, options);
            } else if (options.isExactSize()) {
                decoded = decodeCropped(stream, reqWidth, reqHeight);
            } else {
                if (!options.hasValidSize()) {
                    decoded = this.decoder.decode(stream, options);
                } else {
                    decoded = this.decoder.decodeResized(stream, options.getWidth(), options.getHeight());
                }
            }

            if (decoded != null) {
                // A positive sample size is passed to the blur. A missing native library leaves
                // the bitmap unblurred instead of failing the load.
                if (options.getSampleSize() > 0) {
                    try {
                        decoded = BitmapFactory.blur(decoded, options.getSampleSize());
                    } catch (UnsatisfiedLinkError err) {
                        if (AppLog.level <= Log.ERROR) {
                            AppLog.error(ImageLoader.class.getSimpleName(), "Unable to blur image", err);
                        }
                    }
                }

                BitmapListener listener = options.getTransform();
                if (listener != null) {
                    // The transform sees the bitmap before it is returned; if it throws, the whole
                    // decode returns null.
                    listener.onDecoded(decoded);
                }
                // only hand out the bitmap once all processing succeeded
                bitmap = decoded;
            }
        } catch (Exception ex) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error(ImageLoader.class.getSimpleName(), "Error getting bitmap from stream!", ex);
            }
        }

        return bitmap;
    }

    /**
     * Decodes into a new ARGB_8888 bitmap of exactly width by height, at 4 bytes per pixel, e.g.
     * 100 x 50 takes 20,000 bytes.
     */
    private Bitmap decodeCropped(InputStream stream, int width, int height) {
        Bitmap bitmap = decoder.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return ImageLoader.decodeIntoBitmap(stream, bitmap);
    }

    /**
     * The given bitmap is the decode target, and its size caps the output through inMaxWidth and
     * inMaxHeight.
     */
    public static Bitmap decodeIntoBitmap(InputStream stream, Bitmap bitmap) {
        Bitmap decoded = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inBitmap = bitmap;
        opts.inMaxHeight = bitmap.getHeight();
        opts.inMaxWidth = bitmap.getWidth();
        opts.inCrop = true;
        opts.inNative = true;

        try {
            decoded = BitmapFactory.decodeStream(stream, null, opts);
        } catch (UnsatisfiedLinkError err) {
            // retry without native decoding
            opts.inNative = false;
            try {
                decoded = BitmapFactory.decodeStream(stream, null, opts);
            } catch (UnsatisfiedLinkError err2) {
                // Do nothing with exception
            }
        }

        return decoded;
    }

    /**
     * who selects an inline decode. When it is false the stream is only copied to the cache and no
     * bitmap is returned. Returns null when a required cache is absent, state has no uri, or the
     * connector rejects the request.
     */
    private LoadResult fetchBitmap(LoadResult state, String[] extraHeaders, ImageLoadOptions options,
                           boolean who, boolean requiresDisk) throws IOException {

        LoadResult result = state;

        boolean decodeInline = who;

        if (diskCache == null && requiresDisk) {
            AppLog.error("ImageLoader", "loadImageAtUrl : disk cache required but not available");
            return null;
        }

        if (result == null || result.uri == null) {
            AppLog.error("ImageLoader", "loadImageAtUrl : no url");
            return null;
        }

        if (AppLog.level <= Log.DEBUG) {
            AppLog.debug(ImageLoader.class.getSimpleName(), "Downloading " + result.uri);
        }


        // make sure options object is set to something
        if (options == null) {
            options = new ImageLoadOptions();
        }

        InputStream in = null;
        try {
            in = new BufferedInputStream(httpClient.get(result.uri.toString(), extraHeaders), 65536);
        } catch (IllegalArgumentException url) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("ImageLoader", "Unable to load image from network.", url);
            }

            return null;
        } catch (SecurityException security) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("ImageLoader", "Unable to load image from network.", security);
            }

            return null;
        }

        Bitmap bitmap = null;
        InputStream write = in;
        OutputStream out = null;
        DiskCacheEditor editor = null;
        boolean committed = false;

        try {

            // Write image to disk cache if used
            if (diskCache != null && options.isUseDiskCache()) {
                String cacheKey = keyGenerator.createKey(result.uri);

                // Null means another edit of this key is in progress; the download then continues
                // without caching.
                editor = diskCache.edit(cacheKey);

                if (editor != null) {
                    if (AppLog.level <= Log.DEBUG) {
                        AppLog.debug(ImageLoader.class.getSimpleName(), "encrypt: " + this.diskCacheProvider.enabled);
                    }
                    // Value 0 holds the image bytes. With encryption on, bytes pass through the
                    // cipher first and then the buffer.
                    out = new BufferedOutputStream(editor.newOutputStream(0));
                    if (this.diskCacheProvider.enabled) {
                        // encrypt the cached output
                        out = this.encryptor.wrapOutput(out);
                    }
                } else {
                    if (AppLog.level <= Log.DEBUG) {
                        AppLog.debug(ImageLoader.class.getSimpleName(), "Cannot write to disk cache as another edit is in progress.");
                    }
                }
            }

            // If we are going to decode the input stream here, then copy to our backing image streams
            // instead of just passing on the input stream
            if (decodeInline) {
                // The tee copies each byte the decoder reads into the cache stream, so only bytes
                // the decoder actually reads get cached.
                write = out != null ? new TeeInputStream(in, out) : in;
            }

            // Decode incoming bitmap, unless expression is false:
            if (decodeInline) {
                bitmap = decodeStream(write, options);

                if (write instanceof TeeInputStream) {
                    // byteCount is set only when a tee was used; an inline decode without a cache
                    // leaves it unchanged.
                    if (bitmap != null) {
                        // copy the bytes the decoder left unread so the cached entry is complete
                        final byte[] rest = new byte[8192];
                        try {
                            while (write.read(rest) != -1) {
                                // keep copying
                            }
                        } catch (IOException closed) {
                            // a decoder that closes the stream (decodeResized) has read it to the end
                        }
                    }
                    result.byteCount = ((TeeInputStream) write).getBytesWritten();
                }
            } else {
                // Without an inline decode or an editor the stream is never read, only closed
                // below.
                if (out != null) {
                    final byte[] buffer = new byte[8192];
                    int numBytesRead;

                    int byteCount = 0;
                    while ((numBytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, numBytesRead);
                        byteCount += numBytesRead;
                    }

                    result.byteCount = byteCount;
                }
            }

            if (editor != null && (!decodeInline || bitmap != null)) {
                boolean flushed = true;
                if (out != null) {
                    // Buffered bytes must reach the editor before commit; on a flush failure the
                    // entry is not committed.
                    try {
                        out.flush();
                    } catch (IOException e) {
                        flushed = false;
                        if (AppLog.level <= Log.ERROR) {
                            AppLog.error(ImageLoader.class.getSimpleName(), "Error writing to disk cache", e);
                        }
                    }
                }

                if (flushed) {
                    // Attempt to commit the edit changes to the disk cache.
                    // We only care that this goes through, we don't care about updating values for now.
                    editor.set(1, "o");
                    try {
                        editor.commit();
                        committed = true;

                        // Update result status if disk cache write ok
                        result.status = 0;

                    } catch (IllegalStateException ise) {
                        if (AppLog.level <= Log.ERROR) {
                            AppLog.error(ImageLoader.class.getSimpleName(), "Error writing to disk cache", ise);
                        }
                    }
                }
            }

        } catch (RuntimeException ex) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error(ImageLoader.class.getSimpleName(), "Unable to load image!", ex);
            }
        } finally {
            // Release http connection
            try {
                // clean up disk cache
                if (out != null) {
                    out.close();
                }
            } catch (IOException ie) {
                // can't do anything about this
            }

            // close the inputstream if caller did not
            try {
                // write is either in or the tee wrapped around it.
                if (write != null) {
                    write.close();
                }
            } catch (IOException ie) {
                // can't do anything about this
            }

            // release the cache entry when it was not committed
            if (editor != null && !committed) {
                try {
                    editor.abort();
                } catch (Exception ae) {
                    // can't do anything about this
                }
            }
        }

        // check for a null decode if we will decode inline
        if (decodeInline && bitmap == null) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error(ImageLoader.class.getSimpleName(),
                        "Bitmap decode failed. Got: null for " + result.uri);
            }

            // status 1: decode error
            result.status = 1;
        }

        if (AppLog.level <= Log.DEBUG) {
            AppLog.debug(ImageLoader.class.getSimpleName(), "Download complete: " + result.uri);
        }

        // never attempt to deliver image object if we are streaming it
        if (decodeInline) {
            result.bitmap = bitmap;
        }

        return result;
    }

    /**
     * options must not be null here, because its flags are read before fetchBitmap can substitute
     * defaults. The disk cache is optional.
     */
    LoadResult fetchBitmapWithDefaults(LoadResult state, String[] extraHeaders, ImageLoadOptions options) throws IOException {
        // Decode inline unless always deliver or streaming is enabled.
        // Disk cache not required.
        return fetchBitmap(state, extraHeaders, options, !(options.isAlwaysDeliver() || options.isStreamEnabled()), false);
    }

    @Override
    public Bitmap loadBitmap(Uri imageUri, ImageLoadOptions imageOptions) {
        InputStream in = null;
        Bitmap bitmap = null;
        try {
            try {
                in = appContext.getContentResolver().openInputStream(imageUri);
                bitmap = decodeWithOptions(in, imageOptions);
                if (bitmap == null) {
                    AppLog.error("ImageLoader", "failed to decode Resource URI bitmap : " + imageUri);
                }
            } catch (FileNotFoundException e) {
                AppLog.error("ImageLoader", "unable to open file for URI : " + imageUri + " " + e);
            }
        } finally {
            try {
                if(in != null) {
                    in.close();
                }
            } catch (IOException e) {
                AppLog.error("ImageLoader", "loadImageWithOpts - failed to close inputStream "  + e);
            }
        }

        return bitmap;
    }
}
