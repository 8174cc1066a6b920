/*
 * RobotoTextView that recovers from index exceptions thrown while measuring, changing gravity or
 * setting text. It resets its content to a plain String copy without spans and then retries once.
 */
package com.yahoo.mobile.client.share.customviews;

import com.yahoo.android.fonts.RobotoTextView;

/**
 * Protect from setText(...) crashes when IndexOutOfBoundsException is thrown.
 */
public class SpanCrashFixTextView extends RobotoTextView {
    protected SpanCrashFixTextView() {
        super(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IndexOutOfBoundsException e) {
            // Spans are lost here, and a failure on the retry propagates.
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
            // Re-enters setText with a String, which has no spans to trip the layout.
            setText(text.toString());
        }
    }
}
