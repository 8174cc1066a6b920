/*
 * Tracked span range that also carries the embed spec behind an image span. The spec comes from
 * the constructor or setSpec and may stay null.
 */
package com.yahoo.mobile.client.share.customviews;

class LinkSpanRange extends TrackedSpanRange {
    
    private RichEmbed spec; 

    public LinkSpanRange(Object span, int start, int end, RichEditText editor) {
        super(span, start, end, editor);
        spec = null;
    }
    
    public LinkSpanRange(Object span, int start, int end, RichEditText editor, RichEmbed imageSpec) {
        super(span, start, end, editor);
        spec = imageSpec;
    }
    
    public void setSpec(RichEmbed spec) {
        this.spec = spec;
    }
    
    public RichEmbed getSpec() {
        return spec;
    }
    
    @Override
    public String toString() {
        String s = super.toString() + ", ";
        // When there is no spec, the string ends with the bare separator.
        s += spec != null ? spec.toString() : "";
        return s;
    }
}
