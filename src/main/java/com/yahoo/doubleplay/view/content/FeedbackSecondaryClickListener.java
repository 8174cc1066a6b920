/*
 * Forwards a tap on the secondary feedback control to the view listener's onHidden, but only when
 * a listener is set.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;

class FeedbackSecondaryClickListener implements View.OnClickListener {

	final FeedbackNotificationView feedbackView;

	FeedbackSecondaryClickListener(final FeedbackNotificationView view) {
		super();
		feedbackView = view;
	}

	@Override
	public void onClick(View v) {
		if (feedbackView.listener != null) {
			feedbackView.listener.onHidden();
		}
	}

}
