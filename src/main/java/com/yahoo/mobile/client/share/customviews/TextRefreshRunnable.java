/*
 * Runnable that sets the editor's current text back onto it, making the editor redisplay the same
 * content.
 */
package com.yahoo.mobile.client.share.customviews;

class TextRefreshRunnable implements Runnable {
    
    final RichEditText editor;
    
    
    TextRefreshRunnable(RichEditText ed) {
        editor = ed;
    }
    
    @Override
    public void run() {
        // Re-apply the current text to the editor
        CharSequence seq = editor.getText();
        editor.setText(seq);
    }
}
