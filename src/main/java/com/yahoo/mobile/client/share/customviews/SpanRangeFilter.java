package com.yahoo.mobile.client.share.customviews;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;

/**
 * InputFilter implementation that maintains a reference to the character range 
 * for the object being tracked in RichEditText
 * to know when updates occur.
 *
 */
public class SpanRangeFilter implements InputFilter {
    // The range being tracked.
    protected TrackedSpanRange range;
    protected int start;
    protected int end;
    
    private RichEditText editor;
    
    public SpanRangeFilter(int start, int end, RichEditText editor, TrackedSpanRange range) {
        this.start = start;
        this.end = end;
        this.range = range;
        this.editor = editor;
    }
    
    public TrackedSpanRange getRange() {
        return range;
    }
    
    public void setStart(int newStart) {
        start = newStart;
    }
    
    public int getStart() {
        return start;
    }
    
    public void setEnd(int newEnd) {
        end = newEnd;
    }
    
    public int getEnd() {
        return end;
    }
    
    /**
     * @param source description of new input to implement / reject
     * @param dest the destination
     * @return the filtered result
     */
    @Override
    public CharSequence filter(CharSequence source, int mstart, int mend,
            Spanned dest, int dstart, int dend) {
        // Half-open overlap: an insertion exactly at start or end passes, one strictly inside is
        // blocked.
        if (start < dend && end > dstart) {
        // The change overlaps the tracked range: reject it and move the cursor
            if (editor != null && editor.getText() != null) {
                // With bounds 6..16, typing at 10 moves the cursor to 16; a deletion there, or any
                // change at 6 or 7, moves it to start.
                if (dstart > start + 1) {
                    if (mend > mstart) {
                        // Text is being inserted: place the cursor after the range
                        Selection.setSelection(editor.getText(), end);  
                    } else {
                        Selection.setSelection(editor.getText(), start);
                    }
                } else {
                    Selection.setSelection(editor.getText(), start);
                }
            }
            // Returning the replaced text as it is leaves the destination unchanged.
            return dest.subSequence(dstart, dend);
        } else {
            return null; // keep original
        }
    }
    
    @Override
    public String toString() {
        return this.getClass().getName() + " from " + start + " to " + end;
    }
}
