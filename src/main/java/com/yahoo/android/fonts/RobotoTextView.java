package com.yahoo.android.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the Roboto face that its robotoStyle attribute names (regular when unset).
 */
public class RobotoTextView extends TextView {

    public RobotoTextView(Context context) {
        this(context, null);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {R.attr.robotoStyle});
        int style = a.getInt(0, FontType.ROBOTO_REGULAR.ordinal());
        a.recycle();
        FontUtils.applyFont(context, this, FontType.values()[style]);
    }
}
