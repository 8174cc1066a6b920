/*
 * Overlay that inflates the swipe-hint layout and styles it once at construction: the hint text
 * gets the Roboto font, and the left and right arrow images are loaded as SVG drawables from the
 * shared cache.
 */
package com.yahoo.doubleplay.view.content;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.mobile.common.util.SvgDrawableCache;

public class SwipeHintOverlay extends FrameLayout {
    public SwipeHintOverlay(Context context) {
        super(context);
        View.inflate(context, LayoutResourceIds.swipe_hint_overlay, this);
        initViews(context);
    }

    private void initViews(Context context) {
        final TextView textView = (TextView) findViewById(ViewIds.tvHint);
        FontUtils.applyFont(context, textView, FontType.ROBOTO_REGULAR);

        final ImageView rightArrow = (ImageView) findViewById(ViewIds.ivRightArrow);
        rightArrow.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.hint_right_arrow));

        final ImageView leftArrow = (ImageView) findViewById(ViewIds.ivLeftArrow);
        leftArrow.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.hint_left_arrow));

        // Adds the same extra line spacing dimension that the article title uses, with multiplier
        // 1.
        textView.setLineSpacing(getResources().getDimension(DimenRes.content_view_title_line_spacing), 1f);
    }
}
