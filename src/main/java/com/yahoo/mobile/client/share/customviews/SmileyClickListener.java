/*
 * Handles a tap on one smiley cell. The cell's view id is looked up as an emoticon in the
 * EmoticonManager singleton and passed to the popup's selection listener when one is set.
 */
package com.yahoo.mobile.client.share.customviews;

import android.view.View;

import com.yahoo.mobile.client.share.emoticons.EmoticonManager;

class SmileyClickListener implements View.OnClickListener {
        final SmileyPopup smileyPopup;
        SmileyClickListener(SmileyPopup smileyPopup) {
            this.smileyPopup = smileyPopup;
        }

        @Override
        public void onClick(View v) {
            if (smileyPopup.smileySelectListener != null) {
                smileyPopup.smileySelectListener.onSmileySelected(EmoticonManager.getInstance().getEmoticon(v.getId()));
            }
            // Dismissal happens even without a listener, so a tap closes the popup.
            smileyPopup.dismiss();
        }
    }
