/*
 * Specializes the shared content activity: topic selection is ignored, and closing finishes the
 * activity, then plays a slide-in and shrink transition.
 */
package com.yahoo.mobile.client.android.homerun.activity;

import com.yahoo.doubleplay.activity.ContentFragmentActivity;
import com.yahoo.doubleplay.model.content.UserInterest;
import com.yahoo.mobile.client.android.yahoo.att.R;

public class HomerunContentFragmentActivity extends ContentFragmentActivity {

    @Override
    public void onTopicSelected(UserInterest topic) {
        // do nothing
    }

    @Override
	protected void closeWithTransition() {
		// The transition override must come right after finish so it applies to this close.
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.scale_full_to_small);
	}
}
