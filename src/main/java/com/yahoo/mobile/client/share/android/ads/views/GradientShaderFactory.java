/*
 * Supplies a vertical linear gradient for a shape drawable, rebuilt at each resize, running from
 * the action bar height down to the drawable's height.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

import com.yahoo.mobile.client.share.android.ads.util.AdsUtils;

class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
  final FullPageAdView view;
  final int[] colors;
  final float[] positions;
  
  GradientShaderFactory(FullPageAdView view, int[] colors, float[] positions) {
    this.view = view;
    this.colors = colors;
    this.positions = positions;
  }
  
  @Override
  public Shader resize (int width, int height) {
    // Above the action bar height, CLAMP extends the first color; LinearGradient needs positions
    // to be null or the same length as colors.
    return new LinearGradient(0, AdsUtils.getActionBarHeight(view.getContext()),
            0, height,
            colors, positions, Shader.TileMode.CLAMP);
  }
}
