/*
 * Turns a loaded image into the full-page ad's background. shouldUpdate accepts only the URL
 * currently set for this asset index. populate pairs the bitmap with a blurred copy in the
 * reflection view and fades in both background views. Then, 50 ms later, a posted runnable applies
 * the gradient background. The fade is shorter when the image arrived soon after the callback was
 * created.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.yahoo.mobile.client.android.ymagine.BitmapFactory;
import com.yahoo.mobile.client.share.android.ads.util.ImageLoadRequest;
import com.yahoo.mobile.client.share.android.ads.util.LoadCallback;
import com.yahoo.mobile.client.share.android.ads.util.ReflectionImageView;

import java.net.URL;

class FullPageImageCallback implements LoadCallback {
  final FullPageAdView fullPageView;
  int imageIndex;
  /**
   * Creation time in milliseconds from the monotonic nanoTime clock, used to pick the fade length.
   */
  long startTime;

  /**
   * The imageView argument is not kept.
   */
  FullPageImageCallback(FullPageAdView view, int index, ReflectionImageView imageView) {
    this.fullPageView = view;
    this.imageIndex = index;

    startTime = System.nanoTime() / 1000000;
  }

  @Override
  public boolean shouldUpdate(ImageLoadRequest imageTask, Drawable drawable, String url) {
    URL assetUrl = fullPageView.urlForAssetType(fullPageView.getAd(), imageIndex);
    return (assetUrl != null && url.equals(assetUrl.toExternalForm()));
  }

  @Override
  public void populate(Drawable drawable) {
    // Without a reflection view, the loaded image is not shown at all.
    if (fullPageView.reflectionBackground != null){
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      // Width and height arguments are a quarter of the bitmap's: for 800 by 600 they are 200 and
      // 150.
      Bitmap blurredReflectionBitmap = BitmapFactory.blur(bitmap , 1,
              bitmap.getWidth() / 4, bitmap.getHeight() / 4, false);

      fullPageView.reflectionBackground.setBitmaps(bitmap, blurredReflectionBitmap);

      long currentTime = System.nanoTime() / 1000000;
      Animation a = new AlphaAnimation(0.0f, 1.0f);
      a.setInterpolator(new AccelerateInterpolator());
      // An image ready within 200 ms of creation fades in over 200 ms; one ready after, say, 350
      // ms fades over 400 ms.
      if (currentTime - startTime < 200 /* ms */) {
        a.setDuration(200);
      } else {
        a.setDuration(400);
      }

      fullPageView.backgroundTop.setImageBitmap(blurredReflectionBitmap);

      // start the animation process.
      fullPageView.reflectionBackground.startAnimation(a);
      fullPageView.backgroundTop.startAnimation(a);

      // This Handler binds to the looper of the thread running populate.
      new Handler().postDelayed(new ThumbnailBlurRunnable(this), 50);
    }
  }
}
