/*
 * Keeps icons, applications responses and sites responses in memory, each with a timestamp map,
 * keyed by app id or partner, and mirrors them in files under the ymc folder of the app cache
 * directory. The constructor schedules one load task per file found there, so the maps fill in
 * after it returns and may be empty at first. The fetch tasks call putApplications and putIcon
 * from the UI thread; these update memory at once and queue the disk write on the same shared
 * executor.
 */
package com.yahoo.mobile.client.share.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.yahoo.mobile.client.share.eyc.model.AppsResponse;
import com.yahoo.mobile.client.share.eyc.model.SitesResponse;
import com.yahoo.mobile.client.share.util.NamedThreadFactory;

/**
 * Internal caching mechanism of YMC (Bitmaps, Responses)
 */

public class ResourceCache {
    /**
     * One static pool of 16 threads is shared by every ResourceCache instance and runs all load
     * and save tasks, so tasks may run at the same time and finish in any order.
     */
    private static final Executor executor = Executors.newFixedThreadPool(16, new NamedThreadFactory("YMC - Cache"));
    /**
     * Every map is a ConcurrentHashMap because pool threads write them while other threads read;
     * such maps reject null keys and null values.
     */
    final Map<String, Bitmap> icons;
    final Map<String, Long> iconTimestamps;
    final Map<String, AppsResponse> applications;
    final Map<String, Long> applicationTimestamps;
    final Map<String, SitesResponse> sites;
    final Map<String, Long> siteTimestamps;
    final Context context;

    /**
     * Construct the cache that will load from the disk cache to pre-load cache previously saved on disk
     * in the in-memory cache. Note that reading/writing to the disk cache will be performed asynchronously.
     *
     * @param context the context to use
     */
    public ResourceCache(Context context) {

        this.icons = new ConcurrentHashMap<>();
        this.iconTimestamps = new ConcurrentHashMap<>();
        this.applications = new ConcurrentHashMap<>();
        this.applicationTimestamps = new ConcurrentHashMap<>();
        this.sites = new ConcurrentHashMap<>();
        this.siteTimestamps = new ConcurrentHashMap<>();
        this.context = context;

        // load the disk cache data in memory
        loadDiskCache();
    }

    /**
     * The live map is returned, not a copy, so callers see later loads and puts, and their own
     * changes reach the cache.
     */
    public Map<String, Bitmap> getIcons() {
        return this.icons;
    }

    public Map<String, Long> getIconTimestamps() {
        return iconTimestamps;
    }

    public Map<String, AppsResponse> getApplications() {
        return this.applications;
    }

    public Map<String, Long> getApplicationTimestamps() {
        return applicationTimestamps;
    }

    /**
     * result.applications must be non-null, since ConcurrentHashMap.put rejects null; the disk
     * task writes result.body, the raw JSON text, rather than re-serialising the parsed object.
     */
    public void putApplications(String partner, final ApplicationsResult result) {

        // synchronously update the in-memory cache: available in the UI thread
        Log.d("YMC - Cache", "Put the new Applications in the in-memory cache for the partner : " + partner);
        ResourceCache.this.applications.put(partner, result.applications);
        // The in-memory timestamp is the current time, while entries loaded from disk take the
        // file's modification time.
        applicationTimestamps.put(partner, System.currentTimeMillis());

        // asynchronously update the disk cache: not available in the UI thread
        executor.execute(new SaveApplicationsTask(this, partner, result));
    }

    /**
     * FetchIconTask calls this only with a non-null bitmap, which the map requires; appId is the
     * key both in memory and in the icon_ file name.
     */
    public void putIcon(final IconResult result) {

        // synchronously update the in-memory cache
        Log.d("YMC - Cache", "Put the new icon in the in-memory cache for the appId " + result.appId);
        ResourceCache.this.icons.put(result.appId, result.bitmap);
        iconTimestamps.put(result.appId, System.currentTimeMillis());

        // asynchronously update the disk cache: not available in the UI thread
        executor.execute(new SaveIconTask(this, result));
    }

    private void loadDiskCache() {
        // pre-load the disk cache data in memory
        File diskCacheDir = context.getCacheDir();
        // getCacheDir can return null, in which case nothing is pre-loaded and the maps start
        // empty.
        if (diskCacheDir == null) {
            Log.wtf("YMC - Cache", "No cache directory found!");
        } else {
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            // The save tasks write to this same ymc path, so entries saved in one run are found
            // here on the next.
            String ymcDiskCacheDirPath = diskCacheDir.getPath() + "/ymc/";
            File ymcDiskCacheDir = new File(ymcDiskCacheDirPath);
            Log.d("YMC - Cache", "YMC cache directory is " + ymcDiskCacheDir.getPath());
            if (!ymcDiskCacheDir.exists()) {
                ymcDiskCacheDir.mkdir();
            }

            Log.d("YMC - Cache", "Pre-load in-memory cache with disk cache data");
            // listFiles returns null when the path is not a readable directory, and then the
            // pre-load is skipped.
            File[] files = ymcDiskCacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().startsWith("applications_")) {
                        // The file name after the prefix is the key, so applications_abc loads as
                        // partner abc; files with no known prefix are ignored.
                        String partner = file.getName().substring("applications_".length());
                        executor.execute(new LoadApplicationsTask(this, file, partner));
                    } else if (file.getName().startsWith("icon_")) {
                        String appId = file.getName().substring("icon_".length());
                        executor.execute(new LoadIconTask(this, file, appId));
                    } else if (file.getName().startsWith("sites_")) {
                        String partner = file.getName().substring("sites_".length());
                        executor.execute(new LoadSitesTask(this, file, partner));
                    }
                }
            }
        }
    }

    /**
     * Lines are joined without their line breaks, so a body of a, newline, b reads as ab; bytes
     * are decoded with the platform default charset.
     */
    public static String readStream(InputStream in)
            throws IOException {
        try {
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();
        } finally {
            // cleanup
            try {
                // The stream is closed here on every path, so callers hand it over and need not
                // close it.
                in.close();
            } catch (IOException e) {
                Log.w("YMC - Cache", "Failed to close the input stream: " + e.getMessage());
            }
        }
    }

}
