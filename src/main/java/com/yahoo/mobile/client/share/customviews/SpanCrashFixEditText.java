/*
 * EditText that recovers from index exceptions thrown while measuring, changing gravity or setting
 * text. It replaces its content with the same characters as a plain String, which drops any spans,
 * and then retries the call once.
 */
package com.yahoo.mobile.client.share.customviews;

import android.content.Context;
import android.widget.EditText;

/**
 * Protect from setText(...) crashes when IndexOutOfBoundsException is thrown.
 */
public class SpanCrashFixEditText extends EditText {

    public SpanCrashFixEditText(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IndexOutOfBoundsException e) {
            // The retry is not inside the try, so a second failure propagates to the caller.
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (IndexOutOfBoundsException e) {
            setText(getText().toString());
            super.setGravity(gravity);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Goes through setText(CharSequence), which comes back here with a span-free String.
            // Only ArrayIndexOutOfBoundsException is caught here.
            setText(text.toString());
        }
    }
}
