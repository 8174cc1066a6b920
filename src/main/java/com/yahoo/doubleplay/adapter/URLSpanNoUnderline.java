package com.yahoo.doubleplay.adapter;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link span drawn without the underline.
 */
class URLSpanNoUnderline extends URLSpan {

    URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
