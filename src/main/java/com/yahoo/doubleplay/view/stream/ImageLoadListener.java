/*
 * Receives image-loader callbacks and, once a bitmap arrives, wraps it in a BitmapDrawable built
 * with the card's resources and sets it on the target ImageView; start, failure and cancellation
 * leave the view unchanged.
 */
package com.yahoo.doubleplay.view.stream;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Sets the loaded bitmap on an ImageView, tinted white for cards of type 0.
 */
class ImageLoadListener implements ImageLoadingListener {
  final ImageView imageView;
  final ContentCard card;

  ImageLoadListener(ContentCard card, ImageView imageView) {
    this.card = card;
    this.imageView = imageView;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    Drawable bgImage = new BitmapDrawable(card.getResources(), loadedImage);
    if (card.getCardType() == 0) {
      // SRC_IN keeps only the bitmap's alpha and paints every visible pixel in the filter color,
      // so cards of type 0 get a single-color silhouette.
      bgImage.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
    }
    imageView.setImageDrawable(bgImage);
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
  }
}
