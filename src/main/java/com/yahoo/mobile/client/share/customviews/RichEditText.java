package com.yahoo.mobile.client.share.customviews;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.yahoo.mobile.client.share.customviews.style.ItemSize;
import com.yahoo.mobile.client.share.customviews.style.TextColor;
import com.yahoo.mobile.client.share.emoticons.Emoticon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Text editing with styles: the selection takes a text size or colour, smileys go in as images
 * that keep their shortcode as text, and links and embeds are tracked ranges guarded by filters.
 */
public class RichEditText extends EditText {

    /** Reference size of embeds, whose parts are fractions of it. */
    public static final int EMBED_SIZE = 600;

    /** Text scale of each ItemSize, in its order. */
    private static final float[] SIZE_SCALES = {0.8f, 1f, 1.4f};

    final List<ValueRange> trackedRanges = new ArrayList<ValueRange>();

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a range to the list, which stays in order of start. */
    @SuppressWarnings("unchecked")
    static void trackRange(List<ValueRange> ranges, ValueRange range) {
        ranges.add(range);
        Collections.sort(ranges);
    }

    /** Adds the filter that guards a tracked range. */
    void addChange(InputFilter filter) {
        InputFilter[] filters = getFilters();
        InputFilter[] more = Arrays.copyOf(filters, filters.length + 1);
        more[filters.length] = filter;
        setFilters(more);
    }

    /** Puts a tracked range's span on the text. */
    void applyRange(ValueRange range) {
        getText().setSpan(range.getValue(), range.getStart(), range.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Replaces the selection by the smiley: its shortcode, shown as its image. */
    public void insertEmoticon(Emoticon emoticon) {
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        SpannableString smiley = new SpannableString(emoticon.code);
        smiley.setSpan(new ImageSpan(getContext(), emoticon.drawableId), 0, smiley.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getText().replace(start, end, smiley);
    }

    /** Sets the size of the selected text: small, medium (the normal size) or large. */
    public void applyTextSize(ItemSize size) {
        applyToSelection(new RelativeSizeSpan(SIZE_SCALES[size.ordinal()]));
    }

    public void applyTextColor(TextColor color) {
        setSelectedTextColor(color.getArgb());
    }

    /** Colours the selected text. */
    public void setSelectedTextColor(int argb) {
        applyToSelection(new ForegroundColorSpan(argb));
    }

    /**
     * A tap inside a tracked range (a link or an embed) puts the cursor after it, so that the range
     * is not edited from inside.
     */
    public void handleTouch(float x, float y, int action) {
        if (action != MotionEvent.ACTION_UP || getLayout() == null) {
            return;
        }
        int offset = getOffsetForPosition(x, y);
        for (ValueRange range : trackedRanges) {
            if (offset > range.getStart() && offset < range.getEnd()) {
                setSelection(Math.min(range.getEnd(), getText().length()));
                return;
            }
        }
    }

    private void applyToSelection(Object span) {
        int start = Math.min(getSelectionStart(), getSelectionEnd());
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        if (start >= 0 && end > start) {
            getText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
