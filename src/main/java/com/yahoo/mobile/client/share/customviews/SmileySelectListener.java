/*
 * Inserts the picked emoticon into the toolbar's edit text after unchecking the smiley toggle,
 * which makes EditToolbar dismiss the smiley popup.
 */
package com.yahoo.mobile.client.share.customviews;

import com.yahoo.mobile.client.share.emoticons.Emoticon;

class SmileySelectListener implements SmileySelectionListener {
        @Override
        public void onSmileySelected(Emoticon emote) {
            editBar.smileyToggle.setChecked(false);
            editBar.editText.insertEmoticon(emote);
        }

        final EditToolbar editBar;
        SmileySelectListener(EditToolbar editBar) {
            this.editBar = editBar;
        }
    }
