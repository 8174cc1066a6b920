/*
 * Supplies bitmap transforms backed by the Ymagine native library, with both operations delegating
 * to BitmapFactory.blur. Construction throws a RuntimeException when the native code is
 * unavailable, and SearchServiceFactory catches it and returns null instead.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import android.graphics.Bitmap;

import com.yahoo.mobile.client.android.ymagine.BitmapFactory;
import com.yahoo.mobile.client.share.search.api.BitmapTransformer;
import com.yahoo.ymagine.Ymagine;

public class BitmapBlurProcessor implements BitmapTransformer {

    public BitmapBlurProcessor() {
        boolean initSuccessful = Ymagine.hasNative();
        if (!initSuccessful) {
            throw new RuntimeException("Unable to initialize Ymagine");
        }
    }

    @Override
    public Bitmap scaleBitmap(Bitmap input, int scalingRatio) {
        // The ratio reaches blur unchanged as its second argument.
        return BitmapFactory.blur(input, scalingRatio);
    }

    @Override
    public Bitmap cropBitmap(Bitmap input, int startX, int startY, int width, boolean crop) {
        return BitmapFactory.blur(input, startX, startY, width, crop);
    }

}
