package com.yahoo.mobile.client.share.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.yahoo.mobile.client.share.logging.AppLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Helpers for saving media to the media database, resolving mime types and setting view backgrounds.
 */
public class MediaUtil {
    private static Set<Integer> cachedIds = new HashSet<>();

    /**
     * Add the file to the media database.
     * @param context android Context
     * @param imageFile File object for the image
     * @param type mime type of the image
     * @param title title given to the image
     * @param description description given to the image
     * @param dateAdded time at which image was taken/added to Gallery, or -1 to omit it
     * @param orientation orientation of the image, or -1 to omit it
     * @param location location the picture was taken
     * @return the Uri of the saved image
     */
    public static Uri insertImage(Context context, File imageFile, String type, String title, String description,
            long dateAdded, int orientation, Location location) throws FileNotFoundException {

        // A null or missing file fails before anything is written to the media database.
        if (imageFile == null || !imageFile.exists()) {
            throw new FileNotFoundException();
        }

        ContentValues values = new ContentValues();

        // use specified title
        values.put(Images.Media.TITLE, title);

        // describe the image file
        values.put(Images.Media.DISPLAY_NAME, imageFile.getName());
        // Empty descriptions are left out rather than stored as an empty value.
        if (!Utils.isEmptyString(description)) {
            values.put(Images.Media.DESCRIPTION, description);
        }

        // if date is valid
        if (dateAdded > -1) {
            // One timestamp fills all three date columns. Any value of 0 or more is kept, so -1 is
            // the only way to omit it.
            values.put(Images.Media.DATE_ADDED, dateAdded);
            values.put(Images.Media.DATE_TAKEN, dateAdded);
            values.put(Images.Media.DATE_MODIFIED, dateAdded);
        }

        values.put(Images.Media.MIME_TYPE, type);
        if (orientation > -1) {
            values.put(Images.Media.ORIENTATION, orientation);
        }

        // get file and folder information
        File parentFile = imageFile.getParentFile();
        // Bucket id and name come from the parent folder, so images in one folder share a bucket.
        // The parent must exist or this throws. Lowercasing makes two paths that differ only in
        // case give the same hash.
        String path = parentFile.toString().toLowerCase(new Locale("en-US"));
        String name = parentFile.getName().toLowerCase(new Locale("en-US"));
        values.put(Images.Media.BUCKET_ID, path.hashCode());
        values.put(Images.Media.BUCKET_DISPLAY_NAME, name);
        values.put(Images.Media.SIZE, imageFile.length());

        // add location if one was given
        if (location != null) {
            values.put(Images.Media.LATITUDE, location.getLatitude());
            values.put(Images.Media.LONGITUDE, location.getLongitude());
        }

        // set absolute path
        values.put("_data", imageFile.getPath());

        // Insert failures are logged, not rethrown, so the result is null on failure and callers
        // must check it.
        ContentResolver cr = context.getContentResolver();
        Uri saveResult = null;
        try {
            saveResult = cr.insert(Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("AndroidUtil", "Error saving media file", e);
            }
        }
        return saveResult;
    }

    /**
     * Obtain the mime type from a filename
     * @param fileName the file name from which the mime type is determined
     * @return the mime type of the file
     */
    public static String getMimeType(String fileName) {
        if (Utils.isEmptyString(fileName)) {
            return null;
        }

        // Get the extension from the file name
        String ext;
        // index > 0 rejects names with a leading dot, and index + 1 < length rejects a trailing
        // dot. For example ".png" and "photo." both give null, while "photo.JPG" is looked up as
        // "jpg".
        int index = fileName.lastIndexOf('.');
        if ((index > 0) && (index + 1 < fileName.length())) {
            ext = fileName.substring(index + 1);
        } else {
            return null;
        }

        // Get the MIME type from the extension
        String type = null;
        if (!Utils.isEmptyString(ext)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
        }
        // Null when MimeTypeMap knows no mapping for the extension.
        return type;
    }

    /**
     * Adds support for "API 16+" method <code>View.setBackground()</code> to devices
     * of previous releases.
     * @param view the view whose background is set
     * @param background the drawable to use as background
     */
    @TargetApi (Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackground(View view, Drawable background) {
        // setBackgroundDrawable is used only below API 16. The view must not be null here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }
}
