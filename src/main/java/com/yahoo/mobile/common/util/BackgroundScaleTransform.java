/*
 * Image-loader post-processing step. It scales a loaded bitmap so it covers the screen layout in
 * both width and height, then paints the holder's placeholder drawable over it at layout size. A
 * null input is returned unchanged.
 */
package com.yahoo.mobile.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.yahoo.doubleplay.view.util.ScreenMetrics;

class BackgroundScaleTransform implements BitmapProcessor {
    final ImageFetcher holder;

    BackgroundScaleTransform(ImageFetcher holder) {
        this.holder = holder;
    }

    @Override
    public Bitmap process(Bitmap loadedImage) {
        if (loadedImage != null) {
            float imgWidth = loadedImage.getWidth();
            float imgHeight = loadedImage.getHeight();
            Matrix m = new Matrix();
            int layoutWidth = ScreenMetrics.getLayoutWidth(holder.context);
            int layoutHeight = ScreenMetrics.getLayoutHeight();
            // Takes the larger of the two ratios, layoutHeight/imgHeight and layoutWidth/imgWidth,
            // so the image fills both dimensions. For example, a 400x300 image in a 1080x1920
            // layout gives 1920*400 > 1080*300, so the factor is 1920/300 = 6.4 and the result is
            // 2560x1920.
            float scaleFactor = (layoutHeight * imgWidth > layoutWidth * imgHeight) ? (float) layoutHeight / imgHeight : (float) layoutWidth / imgWidth;
            m.setScale(scaleFactor, scaleFactor);
            Bitmap bitmap = Bitmap.createBitmap(loadedImage);
            // Makes a mutable ARGB_8888 copy, then builds a filtered version scaled by the matrix.
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            result = Bitmap.createBitmap(result, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), m, true);
            Canvas canvas = new Canvas(result);
            // The placeholder is stretched to the layout size and drawn on top of the scaled
            // image.
            holder.placeholderDrawable.setBounds(0, 0, layoutWidth, layoutHeight);
            holder.placeholderDrawable.draw(canvas);
            return result;
        }
        return loadedImage;
    }
}
