package com.yahoo.mobile.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.yahoo.android.fonts.FontUtils;
import com.yahoo.android.fonts.FontType;
import com.yahoo.doubleplay.StyleResourceIds;
import com.yahoo.doubleplay.ViewIds;

/**
 * Custom ActionBar View
 * 
 */
public class CustomActionBarHeaderView extends RelativeLayout {

    /** Activity action bar flipper */
    private ViewFlipper actionBarFlipper = null;

    CategoryClickListener clickListener;

    private TextView categoryText = null;

    /**
     * Constructs a CustomActionBarHeaderView with a given context and attributes.
     * 
     * @param context context Android context
     * @param attrs attributeSet The view's attribute set.
     */
    public CustomActionBarHeaderView(Context context, AttributeSet attrs) {
        // Children are not looked up here; setup must run after inflation, before categoryText or
        // the flipper is used.
        super(context, attrs);
    }

    /**
     * Assigns and sets all the sub-views.
     */
    public void setup(boolean whiteTitleFont) {
        // Requires the view with this id to be a ContentViewFlipper, or the cast throws
        // ClassCastException.
        actionBarFlipper = (ContentViewFlipper) findViewById(ViewIds.actionBarViewFlipper);
        categoryText = (TextView) findViewById(ViewIds.categoryTextView);

        FontUtils.applyFont(getContext(), categoryText, FontType.ROBOTO_REGULAR);
        
        categoryText.setOnClickListener(new CategoryClickAdapter(this));

        if (whiteTitleFont) {
            // When false, the text appearance from the layout is kept.
            categoryText.setTextAppearance(getContext(), StyleResourceIds.ActionbarTitleWhite);
        }

    }

    /**
     * Only stores the listener, so it may be called before or after setup.
     */
    public void setActionBarClickListener(final CategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
