package com.yahoo.mobile.client.share.android.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RatingBar;

import com.yahoo.mobile.client.share.android.ads.resources.ResDrawable;

/**
 * Rating bar whose progress layers are rebuilt as rounded shapes filled with a repeating star
 * bitmap.
 */
public class AdsRatingBar extends RatingBar {

    /**
     * Reference to first found bitmap to use for star rating.
     */
    Bitmap firstBitmap;

    /**
     * Initializes star rating view.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Only below Lollipop is the star tile swapped in at inflation; on later versions the
        // inflated progress drawable is kept as is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setProgressTileDrawable(getResources().getDrawable(ResDrawable.yahoo_star_rating_bar));
        }
    }

    /**
     * Recursive method that clones BitmapDrawable given to define star rating.
     *
     * @param drawable Drawable to set tile.
     * @param clip Whether to clip or not.
     * @return New drawables to use.
     */
    private Drawable wrapDrawable(Drawable drawable, boolean clip) {
        // Drawables that are neither layered nor bitmaps are returned unchanged.
        Drawable result = drawable;
        // Prepare layers.
        if (drawable instanceof LayerDrawable) {
            // Create LayerDrawable
            LayerDrawable drawableLayer = (LayerDrawable) drawable;
            int len = drawableLayer.getNumberOfLayers();
            Drawable[] layers = new Drawable[len];

            // Iterate through layers
            for (int j = 0; j < len; j++) {
                int listId = drawableLayer.getId(j);
                // Only the progress and secondary progress layers are clipped, so the background
                // layer always shows at full width.
                layers[j] = wrapDrawable(drawableLayer.getDrawable(j), listId == android.R.id.progress
                        || listId == android.R.id.secondaryProgress);
            }

            LayerDrawable clonedLayer = new LayerDrawable(layers);
            result = clonedLayer;

            // Ids are copied after construction because the new LayerDrawable starts with none,
            // and RatingBar looks up its layers by these ids.
            for (int j = 0; j < len; j++) {
                clonedLayer.setId(j, drawableLayer.getId(j));
            }

        } else if (drawable instanceof BitmapDrawable) {
            Bitmap tileBitmap = ((BitmapDrawable) drawable).getBitmap();
            // Keeps the first bitmap met in layer order; later bitmaps never replace it.
            if (firstBitmap == null) {
                firstBitmap = tileBitmap;
            }

            // Shape itself.
            ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
            // Repeats horizontally so one star tiles into a row; vertically the edge pixels are
            // stretched.
            BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);

            // Clip only if needed.
            if (clip) {
                // Shows the shape from the left in proportion to the clip level that the bar sets
                // from the rating.
                result = new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            } else {
                result = shapeDrawable;
            }
        }

        return result;
    }

    /**
     * Retrieves shape used.
     *
     * @return Shape to use.
     */
    Shape getDrawableShape() {
        // Eight values, an x and a y radius for each of the four corners, all 5 px.
        float[] outerRadii = new float[8];
        // top-left, top-right, bottom-right, bottom-left
        outerRadii[0] = 5;
        outerRadii[1] = 5;
        outerRadii[2] = 5;
        outerRadii[3] = 5;
        outerRadii[4] = 5;
        outerRadii[5] = 5;
        outerRadii[6] = 5;
        outerRadii[7] = 5;

        return new RoundRectShape(outerRadii, null, null);
    }

    /**
     * Sets the given tile drawable, wrapped into star shapes, as progress drawable.
     */
    public void setProgressTileDrawable(Drawable tile) {
        // A null tile is passed through and clears the progress drawable.
        setProgressDrawable(tile != null ? wrapDrawable(tile, false) : tile);
    }

    protected AdsRatingBar() {
        super(null);
    }

    public AdsRatingBar(Context context) {
        super(context);
    }

    public AdsRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
