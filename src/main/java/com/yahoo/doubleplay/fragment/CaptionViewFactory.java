package com.yahoo.doubleplay.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.DimenRes;

/**
 * {@code ViewFactory} for the caption switcher.
 */
class CaptionViewFactory implements ViewSwitcher.ViewFactory {

    /** Fragment that the view factory belongs to */
    final SlideshowPagerFragment fragment;

    /** Context from which the view will be created */
    final Context context;

    /**
     * Constructor.
     * @param fragment Fragment that the view factory belongs to
     * @param context Context from which the view will be created
     */
    CaptionViewFactory(SlideshowPagerFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * The switcher calls this for each view it needs, and every view gets the same shadow, size
     * and colour.
     */
    @Override
    public View makeView() {
        TextView captionView = new TextView(context);
        // Shadow radius 1 with a 2 by 2 pixel offset.
        captionView.setShadowLayer(1, 2, 2, context.getResources().getColor(ColorResources.text_shadow));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps setTextSize from scaling
        // the value a second time.
        captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(DimenRes.small_text_body));
        captionView.setTextColor(context.getResources().getColor(ColorResources.slideshow_read_more_text));
        return captionView;
    }
}
