package com.yahoo.mobile.client.share.customviews;

import android.text.Selection;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

class LinkInsertTask implements Runnable {
    
    private RichEmbed imageSpec;
    private int selectionStart;
    private int selectionEnd;
    private LinkSpanRange span;
    // Range of the URLSpan, sharing the bounds of the image span
    private ValueRange linkRange;
    RichEditText editor; 
    private String replacement;
    final RichEditText host;
    
    LinkInsertTask(RichEditText owner) {
        host = owner;
        imageSpec = null;
        selectionStart = -1;
        selectionEnd = -1;
        editor = null;
        replacement = "";
    }
    
    /**
     * Builds the replacement text and spans for putting an embed over selStart..selEnd; throws
     * NullPointerException for a null editor, text or spec, and returns this so it can be posted.
     */
    public Runnable prepare(RichEditText ed, RichEmbed spec, int selStart, int selEnd) {
        editor = ed;
        imageSpec = spec;
        if (editor == null || editor.getText() == null || imageSpec == null) {
            throw new NullPointerException();
        }
       
        selectionStart = selStart;
        selectionEnd = selEnd;
        
        String neededBefore = "\n";
        String neededAfter = "\n";
        String neededBeforeAgain = "\n";
        String neededAfterAgain = "\n";
        
        // Determine if \n needs to be added to the beginning
        // Need to check 2 up since we are going to split this by the item we add. 1 will not suffice.
        if (selectionStart > 0) {
            // Newlines are added only as needed so the embed ends up with two before and two
            // after, counting existing ones; at either end of the text both are added.
            if (editor.getText().charAt(selectionStart - 1) == '\n') {
                neededBeforeAgain = "";
                
                // Now, need to see, in reverse, if previous character is '\n'
                // Account for first line
                if (selectionStart <= 1 || editor.getText().charAt(selectionStart - 2) == '\n')
                    neededBefore = "";
            }
        }
        
        // Determine if \n needs to be added to the end
        if (selectionEnd < editor.getText().length()) {
            if (editor.getText().charAt(selectionEnd) == '\n') {
                neededAfter = "";
                
                // Now, need to see if next character is '\n'
                
                if (selectionEnd < (editor.getText().length() - 1) && editor.getText().charAt(selectionEnd + 1) == '\n')
                    neededAfterAgain = "";
            }
        }
        
        // Determine actual selection range and default replacement text
        replacement = neededBefore + neededBeforeAgain + imageSpec.embedType + neededAfter + neededAfterAgain;  
        
        // Create ImageSpan showing the preview bitmap
        ImageSpan imSpan;
        imSpan = new ImageSpan(editor.getContext(), imageSpec.preview, ImageSpan.ALIGN_BOTTOM );
        
        // The span covers the embed text, without the added line breaks
        span = new LinkSpanRange(imSpan, selectionStart + neededBefore.length() + neededBeforeAgain.length(), selectionStart + replacement.length() - neededAfter.length() - neededAfterAgain.length(), editor);
        // Widens the filter to 6..16 in that example, so the adjacent line breaks are guarded too.
        span.setOffset(1);
        imageSpec.setCallback(span);
        span.setSpec(imageSpec);
        
        URLSpan uSpan;
        uSpan = new URLSpan(imageSpec.embedType);
        // Now add the URLSpan for the above
        linkRange = new ValueRange(uSpan, span.getStart() , span.getEnd());
        return this;
    }
    
    @Override
    public void run() {
        if (editor != null) {
            // Delete before insert: the span bounds assume the replacement begins at
            // selectionStart.
            editor.setText(editor.getText().delete(selectionStart, selectionEnd));
            editor.setText(editor.getText().insert(selectionStart, replacement));
            RichEditText.trackRange(host.trackedRanges, span);
            RichEditText.trackRange(host.trackedRanges, linkRange);
            host.addChange(span.getFilter());
            host.applyRange(span);
            host.applyRange(linkRange);
            // The cursor goes to the filter's end, one past the embed text.
            Selection.setSelection(editor.getText(), span.getFilter().getEnd());
        } 
        
    }
}
