/*
 * Builds a vertical linear gradient for a shape drawable each time it is resized, running from
 * below the status bar down to the drawable's bottom.
 */
package com.yahoo.doubleplay.view.content;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

import com.yahoo.doubleplay.view.util.ScreenMetrics;

class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    final FullArticleView view;
    final int[] colors;
    final float[] positions;

    GradientShaderFactory(FullArticleView view, int[] colors, float[] positions) {
        this.view = view;
        this.colors = colors;
        this.positions = positions;
    }

    @Override
    public Shader resize(int width, int height) {
        int topInset = ScreenMetrics.getStatusBarHeight(view.getContext());
        // CLAMP repeats the first color above topInset, so a 60 px status bar and 1000 px height
        // spread the gradient over 60 to 1000.
        return new LinearGradient(0, topInset, 0, height, colors, positions, Shader.TileMode.CLAMP);
    }
}
