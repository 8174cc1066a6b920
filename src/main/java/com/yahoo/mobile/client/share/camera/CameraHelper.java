package com.yahoo.mobile.client.share.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.yahoo.mobile.client.android.strings.CommonStrings;
import com.yahoo.mobile.client.share.storage.StorageUtils;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.MediaUtil;
import com.yahoo.mobile.client.share.util.Toaster;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * A helper class for camera and image uris. Handles returns of temporary images.
 */
public class CameraHelper {
    private static Hashtable<Context, String> pathsByContext = new Hashtable<Context, String>();
    /**
     * Only one capture can be pending: every createCaptureIntent overwrites this path, and
     * getPendingFile, captureBitmap and getImageUriFromIntent all read it.
     */
    private static String pendingFilePath = null;
    
    /**
     * Intent to take a picture
     * 
     * @param activity - attach result to this activity
     * @param requestId - passed as requestCode to startActivityForResult.
     */
    public static void takePicture(final Activity activity, final int requestId) {        
        
        if (AppLog.level <= Log.DEBUG) {
            AppLog.debug("CameraHelper", "takePicture for activity");
        }
        
        // Null when no capture file could be created; in that case nothing is started and no toast
        // is shown.
        final Intent cameraIntent = createCaptureIntent(activity, requestId);
        
        if (cameraIntent != null) {
            try {
                activity.startActivityForResult(cameraIntent, requestId);
            } catch (ActivityNotFoundException e) {
                Toaster.showToast(activity, CommonStrings.no_handling_application_toast, Toast.LENGTH_LONG);
            }    
        }
    }

    /**
     * Intent to take a video
     * 
     * @param activity - attach result to this activity
     * @param requestCode - request id used when starting the activity.
     * @param sizeLimit -  maximum size in bytes that the video should be
     * @param videoQuality - quality indicator to choose the bitrate we would like to store
     */
    public static void takeVideo(final Activity activity, final int requestCode, final long sizeLimit, final int videoQuality) {

        if (AppLog.level <= Log.DEBUG) {
            AppLog.debug("CameraHelper", "takeVideo for activity");
        }
        
        try {
            final Intent videoIntent = createVideoIntent(sizeLimit, videoQuality);
            activity.startActivityForResult(videoIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toaster.showToast(activity, CommonStrings.no_handling_application_toast, Toast.LENGTH_LONG);
        }
    }

    /**
     * Create video capture intent.
     * 
     * @param sizeLimit -  maximum size in bytes that the video should be
     * @param videoQuality - quality indicator to choose the bitrate we would like to store
     * @return video intent
     */
    @TargetApi(8)
    private static Intent createVideoIntent(final long sizeLimit, final int videoQuality) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);
        // The size limit is added only on API 8 and above and only when positive, so zero or a
        // negative value means no limit.
        if (Build.VERSION.SDK_INT >= 8 && sizeLimit > 0) {
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, sizeLimit);
        }
        
        return intent;
    }

    /**
     * Get uri for intent from capture activity. NOTE: this will convert the file to
     * an image in the gallery.
     * 
     * @param context
     * @param intent
     * @return uri or null
     */
    public static Uri getImageUri(final Context context, final Intent intent) {
        // With maxSize 0 captureBitmap decodes nothing, so this always takes the branch that
        // inserts the original file into the gallery.
        return getImageUriFromIntent(context, intent, 0);
    }
    
    /**
     * Get the image for a uri from a camera operation.
     * 
     * NULLABLE
     * 
     * @param context
     * @param intent
     * @param maxSize limit the size of the image we will write to disk.
     * @return uri or null
     */
    public static Uri getImageUriFromIntent(final Context context, final Intent intent,
            final int maxSize) {
        
        if (context == null) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("CameraHelper", "getImageUriFromIntent - context is null");
            }
            return null;
        }
        
        // Image defaults
        Uri outputUri = null;
        // A null bitmap here covers a missing file, a non-positive maxSize and a failed decode;
        // all of them fall back to inserting the file at the pending path.
        Bitmap capture = captureBitmap(context, maxSize);
        final String path = pendingFilePath;
        
        try {
            
            if (capture != null) {
                // use the Media Store to insert the image
                outputUri = Uri.parse(MediaStore.Images.Media.insertImage(
                        context.getContentResolver(), capture, null, null));
                
                if (AppLog.level <= Log.DEBUG) {
                    AppLog.debug("CameraHelper",
                            "  --> After insertion into gallery,  resized uri = "
                                    + outputUri.toString());
                }
                
            } else {
                // couldn't decode the bitmap, check if path is set
                if (!Utils.isEmptyString(path)) {
                    // insert the original file instead
                    File file = new File(path);
                    String mimeType = MediaUtil.getMimeType(file.getName());
                    outputUri = MediaUtil.insertImage(context, file, mimeType, file.getName(),
                            /* description */null, -1L, -1, null);
                    
                    if (AppLog.level <= Log.DEBUG) {
                        AppLog.debug("CameraHelper", "  --> After insertion into gallery, uri = "
                                + (outputUri == null ? "null" : outputUri.toString()));
                    }
                } else {
                    if (AppLog.level <= Log.ERROR) {
                        AppLog.error("CameraHelper", "getImageUriFromIntent - path empty, no uri");
                    }
                }
            }
        } catch (FileNotFoundException e1) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.debug("CameraHelper", e1);
            }
        } catch (final Exception ex) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.debug("CameraHelper", ex);
            }
        } catch (OutOfMemoryError outOfMemory) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.warn("CameraHelper", "Image too big?", outOfMemory);
            }
        }
        
        return outputUri;
    }
    
    /**
     * Returns the file the last capture was written to.
     * 
     * @param context
     * @return the pending capture file, or null if no path is set
     */    
    public static File getPendingFile(Context context) {
        
        // Attempt to grab file name
        File file = null;
        // Only checks that a path is set, not that the file exists; callers check existence
        // themselves.
        String path = pendingFilePath;

        if (Utils.isEmptyString(path)) {
            if (AppLog.level <= Log.DEBUG) {
                AppLog.debug("CameraHelper", "  --> can't find filename, bail");
            }
        } else {
            if (AppLog.level <= Log.DEBUG) {
                AppLog.debug("CameraHelper", "  --> use file at " + path);
            }

            if (TextUtils.isEmpty(path)) {
                if (AppLog.level <= Log.DEBUG) {
                    AppLog.debug("CameraHelper", "  --> file name is empty, bail out");
                }
            } else {
                file = new File(path);
            }
        }
        return file;
    }
    
    /**
     * Capture image from file, and crop and resize it.
     * Since the picture comes from a file system URI, depending on the implementation of the camera
     * application and the size of the final picture, this could turn out doing a long operation. 
     * It's best to be called from a worker thread.
     * 
     * @param context
     * @param maxDimension max dimension in pixels.
     * 
     * @return cropped bitmap. null if something terrible happens
     */
    public static Bitmap captureBitmap(Context context, int maxDimension) {

        if (AppLog.level <= Log.DEBUG) {
            AppLog.debug("CameraHelper", "getImageUriFromIntent");
        }

        Bitmap bitmap = null;
        File file = getPendingFile(context);

        // If we got the filename, load the bitmap
        if (file != null && file.exists()) {
            // A non-positive maxDimension skips decoding, so null is returned even when the file
            // exists.
            if (maxDimension > 0) {
                bitmap = decodeScaled(file.getAbsolutePath(), maxDimension);
            }
            
            // Crop to a centered square.
            if (bitmap != null) {
                int originalWidth = bitmap.getWidth();
                int originalHeight = bitmap.getHeight();
                
                // Crops the longer side around the center, e.g. 4000x3000 gives a 3000x3000 square
                // starting at x = 500. Integer division rounds the offset down, so 3001x3000
                // starts at x = 0.
                if (originalWidth != originalHeight) {
                    if (originalWidth > originalHeight) {
                        bitmap = Bitmap.createBitmap(bitmap,
                                (originalWidth - originalHeight) / 2,
                                0, originalHeight, originalHeight);
                    } else {
                        bitmap = Bitmap.createBitmap(bitmap, 0,
                                (originalHeight - originalWidth) / 2,
                                originalWidth, originalWidth);
                    }
                }
            }
        } else {
            if (AppLog.level <= Log.DEBUG) {
                AppLog.debug("CameraHelper",
                        "  --> file does not exist, capture failed, was looking for " + file);
            }
        }

        return bitmap;
    }

    /**
     * Loads a bitmap from a file, scaled so that neither side exceeds maxDimension.
     * 
     * @param pathName
     * @param maxDimension
     * @return Bitmap - scaled to maxDimension
     * 
     */
    public static Bitmap decodeScaled(String pathName, int maxDimension) {
        // The same bound is used for both sides, so the longer side decides the sample size.
        return resizeAndRotate(pathName, maxDimension, maxDimension);
    }

    /**
     * Loads the bitmap based on the passed in attributes and automatically resize it accordingly to
     * the reqWidth and reqHeight, rotating it according to its EXIF orientation.
     * 
     * If reqWidth or reqHeight is set to 0, they will not be used for scaling the bitmap.
     * 
     * @param pathName path name
     * @param reqWidth the optimal width of the bitmap
     * @param reqHeight the optimal height of the bitmap
     * @return Bitmap
     */
    public static Bitmap resizeAndRotate(final String pathName, final int reqWidth,
            final int reqHeight) {
        
        int orientation = 0;
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(pathName);
        } catch (IOException e) {
            if (AppLog.level <= Log.WARN) {
                AppLog.warn("CameraHelper", "Unable to read EXIF information out of " + pathName);
            }
        }

        if (exif != null) {
            try {
                // When the tag is absent, getAttribute gives null and parseInt throws
                // NumberFormatException, which is handled below as no rotation. Any value other
                // than the three rotations also leaves the picture unrotated.
                orientation = Integer.parseInt(exif.getAttribute(ExifInterface.TAG_ORIENTATION));
                switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                default:
                    if (AppLog.level <= Log.ERROR) {
                        AppLog.error("CameraHelper", "Undefined rotation");
                    }
                    orientation = 0;
                }
            } catch (NumberFormatException e) {
                if (AppLog.level <= Log.WARN) {
                    AppLog.warn("CameraHelper", "EXIF orientation attribute is not readable");
                }
                orientation = 0;
            }
        }

        // Bounds are read first so the sample size is known before any pixels are allocated. A
        // fresh Options is then used for the real decode: ARGB_8888 costs 4 bytes per pixel, and
        // inScaled false keeps density scaling from changing the decoded size.
        BitmapFactory.Options options = readBoundsFromFile(pathName);
        int sample = calculateSampleSize(options, reqWidth, reqHeight);
        options = new BitmapFactory.Options();
        options.inDither = false;
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final Bitmap bitmap = decodeSampled(pathName, options, sample);

        // Rotate bitmap if necessary
        if (orientation != 0 && bitmap != null) {
            if (AppLog.level <= Log.INFO) {
                AppLog.info("CameraHelper", "Will rotate picture by " + orientation + " degrees");
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);

            int tries = 0;

            // Attempt to rotate up to 2 times, collecting garbage between attempts
            while (++tries <= 2) {
                try {
                    // MEMORY ALLOCATION (~ w * h * 4)
                    Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                    bitmap.recycle();
                    return rotated;
                } catch (OutOfMemoryError e) {
                    if (AppLog.level <= Log.ERROR) {
                        AppLog.error("CameraHelper", "Failed to rotate bitmap into memory"
                                + ((tries < 2) ? " - will retry"
                                        : " - returning non-rotated bitmap"));
                    }
                    if (tries < 2) {
                        System.gc();

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e1) {
                            if (AppLog.level <= Log.ERROR) {
                                AppLog.error("CameraHelper", "Interrupted thread");
                            }
                        }
                    }
                }
            }
        }

        return bitmap;
    }

    /**
     * Reads the bounds of the image using the input stream
     * 
     * @param in the input stream of the image
     * @return the image options that only contains the bounds information. It is set with inJustDecodeBounds = true
     * @throws IOException
     */
    public static BitmapFactory.Options readBounds(final InputStream in) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The stream must support mark and reset, and the decoder must read no more than 64 KiB
        // past the mark, otherwise reset may throw IOException.
        in.mark(64 * 1024); // marking the stream so that we can reset its position
                            // at the end of this method
        BitmapFactory.decodeStream(in, null, options);
        in.reset();
        return options;
    }
    
    /**
     * Calculates the sample size (a power of two, at least 1) according to the input bitmap options
     * @param options the bitmap options read through {@link #readBounds(InputStream)}
     * @param reqWidth the target width of the image
     * @param reqHeight the target height of the image
     * @return the sample size
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Picks the smallest power of two that brings the image within both requested sides.
        // Example: 4000x3000 with 1000x1000 gives scale = min(0.25, 0.333) = 0.25,
        // log(0.25)/log(0.5) = 2, so the sample is 4. A scale of 0.3 gives ceil(1.74) = 2, also 4.
        // A side of 0 is ignored, and with both sides 0 the sample stays 1.
        int origWidth = options.outWidth;
        int origHeight = options.outHeight;
        double scale = 1;
        
        if (reqWidth > 0)
            scale = (double)reqWidth / origWidth;
        if (reqHeight > 0)
            scale = Math.min(scale, (double)reqHeight / origHeight);
        
        int sampleSize = 1;
        if (scale < 1) 
            sampleSize = (int)Math.pow(2, Math.ceil(Math.log(scale) / Math.log(0.5)));
            
        if (AppLog.level <= Log.INFO)
            AppLog.info("CameraHelper", "Picture scaled to 1/" + sampleSize);
        
        return sampleSize;
    }

    /**
     * Reads the bitmap bounds for a file
     * 
     * @param pathName path name
     * @return the options containing the bounds of the bitmap
     */
    public static BitmapFactory.Options readBoundsFromFile(String pathName) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are allocated; only outWidth and outHeight are
        // filled in.
        BitmapFactory.decodeFile(pathName, options);
        return options;
    }

    /**
     * Decodes a bitmap from the file using a sampleSize = 1, 2, 4, and so on. bitmap options are based on the input parameter.
     * 
     * Note: missing files return NULL
     * 
     * @param pathName path name
     * @param options bitmap Factory options (read the bounds of the image first with {@link #readBounds(InputStream)}) -- MAY BE NULL
     * @param sampleSize Downsamples the image by a factor (2, 4, etc..). 
     * @return the sampled bitmap
     */
    public static Bitmap decodeSampled(final String pathName, BitmapFactory.Options options,
            final int sampleSize) {

        final File file = new File(pathName);
        
        // Nothing to decode if the file is missing
        if (!file.exists()) {
            return null;
        }

        if (options == null) {
            options = new BitmapFactory.Options();
        }
        
        // Reset because the caller may pass options left over from a bounds-only read, which would
        // decode no pixels. A sampleSize of 1 or less leaves inSampleSize as the caller set it.
        options.inJustDecodeBounds = false;
        if (sampleSize > 1) {
            options.inSampleSize = sampleSize; 
        }

        options.inPurgeable = true;
        options.inInputShareable = true;

        return BitmapFactory.decodeFile(pathName, options);
    }
    
    /**
     * Returns the temp capture file. Here if we need to change the file name.
     * 
     * @param context
     * @param originatorRequestId
     * @return a random temp file
     */
    private static File createCaptureFile(Context context, int originatorRequestId) {
        
        if (AppLog.level <= Log.DEBUG) {
            AppLog.debug("CameraHelper", String.format(
                    "getFileForCapture, context=%s, code=%d", context,
                    originatorRequestId));
        }

        File tempImageFolder = null;
        File file = null;
        
        // Provide uri for the camera image.
        // Camera app stores the file at the uri
        try {
            
            // Captures go in a temp-images folder under the storage path; if it cannot be created,
            // no capture file is returned.
            tempImageFolder = new File(StorageUtils.getStoragePath(context),
                    "/temp-images");
            
            if (!tempImageFolder.exists()) {
                if (!tempImageFolder.mkdirs()) {
                    if (AppLog.level <= Log.ERROR) {
                        AppLog.error("CameraHelper",
                                "Unable to make directory " + tempImageFolder.getAbsolutePath());
                    }
                    return null;
                }
            }
            
            // The prefix carries the context hash and the request code, and createTempFile adds a
            // unique part, e.g. "yimg-12345-7-" plus a generated suffix and ".jpg".
            String pathName = String.format("yimg-%d-%d-",
                    context.hashCode(), originatorRequestId);
            file = File.createTempFile(pathName, ".jpg", tempImageFolder);
            
            // Calling createTempFile guarantees a unique file name;
            // the file itself is removed so the camera app can write it.
            if (!file.delete()) {
                if (AppLog.level <= Log.ERROR) {
                    AppLog.error("CameraHelper", "Problem deleting tmp file.");
                }
            }

            if (AppLog.level <= Log.DEBUG) {
                AppLog.debug("CameraHelper", "  --> create file " + file.getAbsolutePath());
            }
        } catch (IOException e) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.debug("CameraHelper", e);
            }
            return null;
        }

        return file;
    }

    /**
     * Create intent for image capture
     * 
     * @param context start activity using this context (so return intents match)
     * @param requestCode
     * @return camera intent
     */
    private static Intent createCaptureIntent(Context context, int requestCode) {            
        Intent intent = null;
        File file = createCaptureFile(context, requestCode);
        if (file == null) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("CameraHelper", "Unable to get a file for capture!");
            }
        } else {
            if (AppLog.level <= Log.DEBUG) {
                AppLog.debug("CameraHelper", "takePicture: file: " + Uri.fromFile(file) + " requestCode: " + requestCode);
            }
            
            // Stored before the intent is returned, so the result handlers can find the file; a
            // later takePicture replaces it even if this capture has not come back yet.
            pendingFilePath = file.getAbsolutePath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        
        return intent;
    }
}
