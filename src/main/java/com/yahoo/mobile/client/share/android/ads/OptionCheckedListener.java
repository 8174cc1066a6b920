/*
 * Turns a radio selection into FeedbackActivity state and enables submitting, for either layout.
 */
package com.yahoo.mobile.client.share.android.ads;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yahoo.mobile.client.share.android.ads.resources.ResDrawable;

class OptionCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final FeedbackActivity activity;
    
    OptionCheckedListener(FeedbackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // addOption stored the option value as the tag, so the String cast holds; the label comes
        // from the button text.
        View radioButton = (View) group.findViewById(checkedId);
        activity.selectedValue = (String) radioButton.getTag();
        activity.selectedLabel = (String) ((RadioButton) radioButton).getText();
        // The card layout only changes the button's look, while the standard layout enables the
        // menu item that onCreateOptionsMenu disabled.
        if(activity.isCardLayout) { activity.submitButton.setBackgroundResource(ResDrawable.btn_submit_card_enabled); }
        else { activity.submitMenuItem.setEnabled(true); }
    }
}
