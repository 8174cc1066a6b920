/*
 * Loads an address book contact photo as a bitmap. The URI's scheme-specific part names the
 * contact, the photo row is queried through the content resolver and its blob is decoded. The
 * result, null on any failure, is handed to ImageCacheLoader.deliverBitmap under the given cache
 * key.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;

import com.yahoo.mobile.client.android.ymagine.BitmapFactory;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.StringUtils;
import com.yahoo.mobile.client.share.util.Utils;

class ContactPhotoLoader implements ImageLoadJob {

    final ImageCacheLoader imageCache;
    final Uri uri;
    final String cacheKey;
    final ImageLoadOptions options;

    ContactPhotoLoader(ImageCacheLoader imageCache, Uri uri, String cacheKey, ImageLoadOptions options) {

        this.imageCache = imageCache;
        this.uri = uri;
        this.cacheKey = cacheKey;
        this.options = options;

    }

    @Override
    public void execute(ImageRequest callback) {

        // Reading the lookup value and retrieving a bitmap from it
        Bitmap bitmap = null;
        Cursor cursor = null;
        String selection = uri.getSchemeSpecificPart();
        try {

            // An invalid id skips the query entirely and only logs, leaving bitmap null for
            // delivery.
            if (StringUtils.isValidId(selection)) {

                // For a URI whose scheme-specific part is 42, this yields the contacts content URI
                // with 42 and then the photo directory appended; the part is appended as already
                // encoded.
                Uri lookupUri = ContactsContract.Contacts.CONTENT_URI.buildUpon().appendEncodedPath(selection).appendPath(ContactsContract.Contacts.Photo.CONTENT_DIRECTORY).build();

                // The query runs only on API level 11 and above; older devices fall through with
                // no bitmap.
                if (Build.VERSION.SDK_INT >= 11) {

                    cursor = imageCache.context.getContentResolver().query(lookupUri,
                            new String[] { "data15" }, null, null, null);

                    if (Utils.isCursorOpen(cursor)) {

                        if (cursor.moveToFirst()) {

                            // Column 0 is the single column requested above, read as raw image
                            // bytes; a null or empty blob leaves bitmap null.
                            byte[] data = cursor.getBlob(0);

                            if (!Utils.isEmptyBytes(data)) {

                                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                            }

                        }

                    }

                } else if (AppLog.level <= Log.WARN) {

                     AppLog.warn("ImageCacheLoader", "The current minimum API level " + Build.VERSION.SDK_INT + " is below the required API level 11");

                }

            } else if (AppLog.level <= Log.ERROR) {

                AppLog.error("ImageCacheLoader", "Received URI to load thumbnail from address book, but missing contact id.  Uri: " + uri.toString());

            }

        } finally {

            // The cursor is closed before delivery, so it is released even if the query or decode
            // throws.
            if (Utils.isCursorOpen(cursor)) {

                cursor.close();

            }

        }

        imageCache.deliverBitmap(this.cacheKey, bitmap, callback, this.uri, this.options, null);

    }

}
