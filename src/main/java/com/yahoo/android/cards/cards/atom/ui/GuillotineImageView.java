/*
 * Draws its image and then paints a triangle over the bottom-left corner. The triangle runs from
 * atomCardGuillotineHeight above the bottom on the left edge down to the bottom edge one card
 * width to the right. init picks the painting mode once from the theme's card background. On
 * white, the wedge is painted white with ADD blending and a border line is drawn up the left side.
 * On any other background, the wedge is erased with CLEAR in a software layer. onDraw creates the
 * path and caches the card sizes on the first draw, then only resets and rebuilds the path on
 * later draws.
 */
package com.yahoo.android.cards.cards.atom.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.yahoo.android.cards.AttrIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.Dimens;
import com.yahoo.android.cards.util.CardUtils;

/**
 * An imageview which clip itself by a trapeze according to the height.
 */
public class GuillotineImageView extends ImageView {
    public GuillotineImageView(Context context) {
        super(context);
        init();
    }

    public GuillotineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuillotineImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(11)
    private void init() {
        // The order fixes the indexes below: 0 is the background color and 1 is the border width.
        final int[] attrs = {AttrIds.cards_card_background_color, AttrIds.cards_border_width};
        TypedArray a = getContext().obtainStyledAttributes(attrs);
        // Defaults to 0, which is transparent, when the attribute is absent; that falls into the
        // clearing branch.
        int bgColor = a.getColor(0, 0);
        if (bgColor == Color.WHITE) {
            paint = new Paint();
            paint.setAntiAlias(true);
            // Adding white saturates every channel, so the wedge comes out white over any image
            // and blends into a white card.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            paint.setColor(Color.WHITE);

            hasBorder = true;
            borderPaint = new Paint();
            borderPaint.setColor(getResources().getColor(ColorResources.card_border_color));
            float borderWidthInPixels = a.getDimensionPixelSize(1, 0);
            borderPaint.setStrokeWidth(borderWidthInPixels);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Uses a software layer so the CLEAR paint erases this view's pixels. setLayerType
                // exists only from API 11, hence the version check.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setColor(Color.TRANSPARENT);

            hasBorder = false;
        }
        // TypedArray must be recycled once both values have been read.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The sizes are read only once and kept for the life of the view. Later draws only rebuild
        // the geometry, because height and scroll may change.
        if (path == null) {
            cardHeight = getContext().getResources().getDimensionPixelSize(
                    Dimens.atomCardGuillotineHeight);
            Context context = getContext();
            DisplayMetrics dm = CardUtils.getDisplayMetrics(context);
            int cardHorizMargin = context.getResources().getDimensionPixelSize(
                    Dimens.cardMargin) * 2;
            // For example, widthPixels 1080 with a 16px cardMargin gives 1080 - 32 = 1048.
            cardWidth = dm.widthPixels - cardHorizMargin;
            path = new Path();
        } else {
            path.reset();
        }

        // Offsetting by scrollX keeps the wedge at the visible left edge when the content is
        // scrolled.
        final int scrollX = getScrollX();
        path.moveTo(scrollX, getHeight() - cardHeight);
        path.lineTo(scrollX + cardWidth, getHeight());
        path.lineTo(scrollX, getHeight());
        path.close();
        // The image is drawn first so the wedge paints over it.
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
        if (hasBorder) {
            // Traces the slanted side's vertical extent: from the bottom up by cardHeight at the
            // view's left position.
            canvas.drawLine(getLeft(), getHeight(), getLeft(), getHeight() - cardHeight,
                    borderPaint);
        }
    }

    private Paint paint;
    private Paint borderPaint;
    private float cardWidth, cardHeight;
    private Path path;
    private boolean hasBorder;
}
