package com.yahoo.mobile.client.share.imagecache;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.yahoo.mobile.client.share.camera.CameraHelper;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.File;

/**
 * Loads a thumbnail for a content URI. It first resizes the file named in the DATA column, then
 * falls back to the MediaStore thumbnails API.
 */
class ContentUriThumbnailLoader implements ImageLoadJob {

    final ImageCacheLoader imageCache;
    final Uri uri;
    final ImageLoadOptions options;
    final String cacheKey;

    ContentUriThumbnailLoader(ImageCacheLoader imageCache, Uri uri, ImageLoadOptions options, String cacheKey) {

        this.imageCache = imageCache;
        this.uri = uri;
        this.options = options;
        this.cacheKey = cacheKey;

    }

    @Override
    public void execute(ImageRequest callback) {

        // First attempt at reading the thumbnail: read the original file
        // and resize it based on provided dimensions
        Bitmap bitmap = null;
        Cursor cursor = null;
        try {

            // We first attempt at reading a path entry
            // and read its bitmap from disk into a downsized bitmap
            cursor = imageCache.context.getContentResolver().query(uri,
                    new String[] {MediaStore.Images.Thumbnails.DATA}, null, null, null);

            if (Utils.isCursorOpen(cursor)) {

                if (cursor.moveToFirst()) {

                    String filePath = cursor.getString(0);
                    if (!Utils.isEmptyString(filePath) && new File(filePath).exists()) {

                        bitmap = CameraHelper.resizeAndRotate(filePath, options.getWidth(), options.getHeight());

                    } else if (AppLog.level <= Log.WARN) {

                        AppLog.warn("ImageCacheLoader", "Unable to read a thumb file path, defaulting to built-in thumbnails API");

                    }

                } else if (AppLog.level <= Log.WARN) {

                    AppLog.warn("ImageCacheLoader", "Unable to find a thumb file path, defaulting to built-in thumbnails API");

                }

            }

        } finally {

            // The cursor is closed in finally so it is released even if resizing throws.
            if (Utils.isCursorOpen(cursor)) {

                cursor.close();

            }

        }

        // If we did not find a bitmap, first result failed, so we'll try the built-in thumbnails API
        if (bitmap == null) {

            // parseId expects the URI to end in a numeric id.
            bitmap = MediaStore.Images.Thumbnails.getThumbnail(imageCache.context.getContentResolver(),
                    ContentUris.parseId(uri), MediaStore.Images.Thumbnails.MINI_KIND, null);

        }

        // A null bitmap is still delivered, so the request always receives a result.
        imageCache.deliverBitmap(cacheKey, bitmap, callback, uri, options, null);

    }

}
