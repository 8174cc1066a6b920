/*
 * Value range paired with an input filter that guards its characters and extends past each end by
 * an offset. Each change made here to start, end or offset is copied into the filter, widened by
 * the offset. The filter thereby spans start minus offset to end plus offset.
 */
package com.yahoo.mobile.client.share.customviews;

/**
 * Provides updated coordinates of the wrapped span.  
 * 
 *
 */
public class TrackedSpanRange extends ValueRange {
    private SpanRangeFilter filter;
    /**
     * Number of characters the filter reaches past each end of the range; zero unless setOffset is
     * called.
     */
    private int offset;
    private RichEditText editor;
    
    public TrackedSpanRange(Object span, int start, int end, RichEditText editor) {
        super(span, start, end);
        offset = 0;
        this.editor = editor;
        filter = new SpanRangeFilter(start, end, editor, this);
    }
    
    /**
     * Widen the filter's beginning and end around the range by some offset.
     * @param newOffset offset to set for filter
     */
    public void setOffset(int newOffset) {
        offset = newOffset;
        if (filter != null) {
            // Example: a range of 5 to 12 with offset 1 makes the filter guard 4 to 13.
            filter.setStart(start - offset);
            filter.setEnd(end + offset);
        }
    }
    
    public SpanRangeFilter getFilter() {
        return filter;
    }
    
    @Override
    public void setStart(final int start) {
        super.setStart(start);
        if (filter != null) {
            // The filter keeps its own bounds, so each move of the range must be mirrored here
            // with the offset applied.
            filter.setStart(start - offset);
        }
    }

    @Override
    public void setEnd(final int end) {
        super.setEnd(end);
        if (filter != null) {
            filter.setEnd(end + offset);
        }
    }

    @Override
    public int getStart() {
        return start;
    }

    @Override
    public int getEnd() {
        return end;
    }
    
    @Override
    public String toString() {
        String s = super.toString() + ", ";
        s += filter != null ? filter.toString() : "";
        return s;
    }
        
   
}
