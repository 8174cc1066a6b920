package com.yahoo.mobile.client.share.imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;


import com.yahoo.mobile.client.cipher.AesStreamCipher;
import com.yahoo.mobile.client.share.app.StartedApp;
import com.yahoo.mobile.client.share.http.DefaultNetworkApi;
import com.yahoo.mobile.client.share.http.HttpConnector;
import com.yahoo.mobile.client.share.imagecache.codec.CacheKeyGenerator;
import com.yahoo.mobile.client.share.imagecache.disk.CacheConfig;
import com.yahoo.mobile.client.share.imagecache.disk.DiskCacheEditor;
import com.yahoo.mobile.client.share.imagecache.disk.DiskLruCache;
import com.yahoo.mobile.client.share.imagecache.loader.ImageLoader;
import com.yahoo.mobile.client.share.imagecache.memcache.MemoryDrawableCache;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

    private LocalServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** Records what the cache delivers. */
    static class Recorder implements ErrorCallback {
        final List<Drawable> drawables = new CopyOnWriteArrayList<Drawable>();
        final List<Integer> errors = new CopyOnWriteArrayList<Integer>();

        @Override
        public void onError(Uri uri, int errorCode) {
            errors.add(errorCode);
        }

        @Override
        public void onDrawableLoaded(Drawable drawable, Uri uri) {
            drawables.add(drawable);
        }

        @Override
        public void onDrawableLoaded(Drawable drawable) {
            drawables.add(drawable);
        }
    }

    @Test
    public void httpImageIsFetchedOnceThenServedFromTheCaches() throws Exception {
        BufferedImage image = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] bytes = png.toByteArray();
        server = new LocalServer(18309)
                .on("/img/", request -> new LocalServer.Response(200, "image/png", bytes))
                .on("/broken/", request -> {
                    throw new java.io.IOException("connection dropped");
                });
        StartedApp.settle();
        Application app = RuntimeEnvironment.getApplication();
        ImageCache cache = new DefaultImageCacheLoaderFactory().createImageCache(app);

        final Recorder first = new Recorder();
        cache.getDrawable(Uri.parse("http://127.0.0.1:18309/img/a.png"), first);
        waitFor(() -> !first.drawables.isEmpty() || !first.errors.isEmpty());
        assertEquals(0, first.errors.size());
        assertNotNull(first.drawables.get(0));
        assertEquals(6, first.drawables.get(0).getIntrinsicWidth());

        final Recorder second = new Recorder();
        cache.getDrawable(Uri.parse("http://127.0.0.1:18309/img/a.png"), second);
        waitFor(() -> !second.drawables.isEmpty());
        assertEquals(1, server.requests.size());

        final Recorder missing = new Recorder();
        cache.getDrawable(Uri.parse("http://127.0.0.1:18309/broken/b.png"), missing);
        waitFor(() -> !missing.errors.isEmpty());
        assertEquals(0, missing.drawables.size());
    }

    /**
     * The app's last process ended while it downloaded an image, leaving its disk entry marked
     * loading ("l"); the next process, built as DefaultImageCacheLoaderFactory builds it over the
     * same folder, downloads and shows the image.
     */
    @Test
    public void imageLeftLoadingByAnEndedProcessLoadsInTheNextOne() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        server = new LocalServer(18309).on("/img/", request -> new LocalServer.Response(200, "image/png", png.toByteArray()));
        StartedApp.settle();
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "ended-process-images");
        Uri uri = Uri.parse("http://127.0.0.1:18309/img/c.png");
        CacheKeyGenerator keys = new CacheKeyGenerator();
        DiskCacheEditor marker = DiskLruCache.open(dir, 1, 2, 1 << 20).edit(keys.createKey(uri));
        marker.newOutputStream(0).close();
        marker.set(1, "l");
        marker.commit();

        DiskLruCache disk = DiskLruCache.open(dir, 1, 2, 1 << 20);
        CacheConfig config = new CacheConfig(false);
        AesStreamCipher cipher = new AesStreamCipher();
        ImageCacheLoader cache = new ImageCacheLoader(app, config, new ImageLoader(app, config,
                new HttpConnector(app, new DefaultNetworkApi(app)), disk, cipher, keys),
                new MemoryDrawableCache(app), disk, cipher, keys);
        final Recorder loaded = new Recorder();
        cache.getDrawable(uri, loaded);
        waitFor(() -> !loaded.drawables.isEmpty() || !loaded.errors.isEmpty());
        assertEquals(6, loaded.drawables.get(0).getIntrinsicWidth());
    }

    /**
     * A camera photo's file: URI, asked as the file picker's grid asks for a thumbnail, is decoded
     * with the native decoders (as the app's start runs) and turned as its EXIF orientation says.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fileImageIsDecoded() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 5, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] pixels = jpeg.toByteArray();
        // an EXIF segment after the start marker: orientation 6, turned a quarter clockwise
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pixels, 0, 2);
            out.write(exif);
            out.write(pixels, 2, pixels.length - 2);
        }
        StartedApp.settle();
        ImageCache cache = new DefaultImageCacheLoaderFactory().createImageCache(RuntimeEnvironment.getApplication());
        final Recorder loaded = new Recorder();
        cache.submitAsync(Uri.fromFile(file), loaded, null, new ImageLoadOptions().setHeight(512).setWidth(512));
        waitFor(() -> !loaded.drawables.isEmpty() || !loaded.errors.isEmpty());
        assertEquals(5, loaded.drawables.get(0).getIntrinsicWidth());
    }
}
