/*
 * Image callback for the avatar expandable view that reshapes some assets before showing them.
 * Type 1 is tinted. Types 2 and 5 are scaled to the square app icon size and redrawn as a circle
 * through a shader on the view's shared Paint. Every type then lands on the avatar image, tagged
 * with its URL.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.yahoo.mobile.client.share.android.ads.resources.ResDimen;

class AvatarImageCallback extends AdImageCallback {
  final AvatarExpandableAdView avatarView;
  ImageView avatarImage;
  
  AvatarImageCallback(AvatarExpandableAdView view, int assetType, ImageView image) {
    super(view, assetType, image);
    avatarView = view;
    avatarImage = image;
  }
  
  @Override
  public void populate(Drawable drawable) {
    switch (imageType) {
      case 1:
        drawable = avatarView.tintDrawable(drawable);
        break;
      case 2:
      case 5:
        // Types 2 and 5 must arrive as a BitmapDrawable; any other drawable fails this cast.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int imageSize = avatarView.getResources().getDimensionPixelSize(
                ResDimen.avatar_expandable_app_icon_size);
        // Scaling to imageSize by imageSize without filtering makes the bitmap square, so the
        // circle fills it. For example, 96 px gives a circle centred at 48,48 with radius 48.
        bitmap = Bitmap.createScaledBitmap(bitmap, imageSize, imageSize, false /* filter */);
        Bitmap circularBitmap = null;

        if (bitmap != null) {
          circularBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                  Bitmap.Config.ARGB_8888);
          BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
          // The Paint is created once on the view and reused by later callbacks; only its shader
          // is replaced each time.
          if (avatarView.paint == null)
            avatarView.paint = new Paint();
          avatarView.paint.setShader(shader);
          avatarView.paint.setAntiAlias(true);
          if (circularBitmap != null) {
            Canvas c = new Canvas(circularBitmap);
            // Integer division: an odd size such as 95 gives centre 47 and radius 47.
            c.drawCircle(bitmap.getWidth()/2, bitmap.getHeight()/2, bitmap.getWidth()/2,
                    avatarView.paint);
            drawable = new BitmapDrawable(avatarView.getResources(), circularBitmap);
          }
          else
            avatarView.logError("Could n't create circle bitmap");
        }
        break;
    }
    avatarImage.setImageDrawable(drawable);
    avatarImage.setTag(avatarImage.getId(), avatarView.urlForAssetType(avatarView.getAd(), imageType));
  }
}
