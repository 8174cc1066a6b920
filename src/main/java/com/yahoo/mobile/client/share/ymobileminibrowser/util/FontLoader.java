/*
 * Supplies a process-wide Typeface built from the raw resource MiscResourceIds.yahoo_search_app.
 * getTypeface loads it on first use and caches it in a static field. loadFont copies the resource
 * into a temporary cache-directory file because Typeface.createFromFile needs a path, then deletes
 * that file.
 */
package com.yahoo.mobile.client.share.ymobileminibrowser.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.yahoo.mobile.client.share.ymobileminibrowser.MiscResourceIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FontLoader {
    
    /**
     * Null before the first call. Typeface.DEFAULT marks a failed load, so getTypeface runs
     * loadFont again on its next call instead of keeping the fallback.
     */
    private static Typeface cachedTypeface = null;
    
    public static Typeface getTypeface(Context context) {
        if (cachedTypeface == null || cachedTypeface == Typeface.DEFAULT) {
            cachedTypeface = loadFont(context, MiscResourceIds.yahoo_search_app);
        }
        return cachedTypeface;
    }

    private static Typeface loadFont(Context context, int fontResource) {
        Log.d("FontError", "Trying to load custom font...");
        InputStream ifs = context.getResources().openRawResource(fontResource);
        final String outputPath = context.getCacheDir().getAbsolutePath() + "/tmpicon.raw";
        
        Log.d("FontError", "Output path: " + outputPath);
        
        FileOutputStream fos = null;
        try {
            // The buffer is sized from available(), and the loop keeps reading until read returns
            // 0 or -1, so larger input is written in several chunks.
            byte[] buffer = new byte[ifs.available()];
            fos = new FileOutputStream(outputPath);
            
            int byte_count = 0;
            while ((byte_count = ifs.read(buffer)) > 0) {
                fos.write(buffer, 0, byte_count);
            }
            
            Typeface tf = Typeface.createFromFile(outputPath);
            
            // A failed delete is only logged; the next load opens the same tmpicon.raw path and
            // truncates it.
            if (!new File(outputPath).delete()) {
                Log.d("FontError", "Could not clear temporary Font file");
            }
            
            return tf;
        } catch (IOException ioe) {
            Log.d("FontError", "Cannot load custom font... reverting to default!");
            return Typeface.DEFAULT;
        } finally {
            // Each stream closes in its own try, so a failure closing the output still lets the
            // resource stream close.
            try {
                if (fos != null) {
                    fos.close();
                }
            }
            catch (IOException ioe) {
                Log.e("FontError", "Failed to close Font file O/P stream");
            }
            try {
                ifs.close();
            }
            catch (IOException ioe) {
                Log.e("FontError", "Failed to close Font resource input stream");
            }
        }
    }
    
}
