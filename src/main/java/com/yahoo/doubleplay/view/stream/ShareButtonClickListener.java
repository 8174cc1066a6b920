/*
 * Builds the same share Bundle as ShareBundleClickListener, then chooses analytics calls and a
 * message what value from the clicked view's id and passes the message straight to the handler.
 * Unlike ContentClickListener, it adds no image URLs, position or category to the bundle.
 */
package com.yahoo.doubleplay.view.stream;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.mobile.common.tracking.ShareService;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Click listener that centralizes analytics calls and Handler Message
 * generation / passing. Should be attached to widgets in ContentCard
 * implementations that support sharing such as Facebook, Tumblr, Twitter, and
 * Email.
 */
public class ShareButtonClickListener implements View.OnClickListener {
	private Content content;
	private Handler handler;
	/**
	 * Sent as a string in the Facebook, Twitter and Tumblr analytics calls.
	 */
	private int position;

	public ShareButtonClickListener(Content content, Handler parentHandler, int cardType) {
		this.content = content;
		this.handler = parentHandler;
		this.position = cardType;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("SUMMARY", ContentCard.truncateText(content.getSummary(), 160));
		bundle.putString("LINK", content.getLink());
		bundle.putString("TITLE", content.getTitle());
		bundle.putString("ID", content.getUuid());
		bundle.putString("key_uuid", content.getUuid());
		bundle.putString("TYPE", content.getType());
		bundle.putBoolean("IS_SAVED", content.isSaved());
		bundle.putBoolean("KEY_HAS_USER_INTERESTS", content.hasUserInterests());

		Message m;

		int idTracked = v.getId();
		// The what values are Facebook 0, Twitter 1, Tumblr 2, overflow 3 and mail 5; the parent
		// handler must branch on these numbers.
		if (ViewIds.ibFacebookShare == idTracked) {
			StreamAnalytics.logFacebookShare(content.getUuid(), String.valueOf(position));
			StreamAnalytics.logShareClick(content.getUuid(), ShareService.Facebook);
			m = handler.obtainMessage(0);
		} else if (ViewIds.ibTwitterShare == idTracked) {
			StreamAnalytics.logTwitterShare(content.getUuid(), String.valueOf(position));
			StreamAnalytics.logShareClick(content.getUuid(), ShareService.Twitter);
			m = handler.obtainMessage(1);
		} else if (ViewIds.ibTumblrShare == idTracked) {
			StreamAnalytics.logTumblrShare(content.getUuid(), String.valueOf(position));
			StreamAnalytics.logShareClick(content.getUuid(), ShareService.Tumblr);
			m = handler.obtainMessage(2);
		} else if (ViewIds.ibOverflowShare == idTracked) {
			// The overflow button logs only whether an image URL exists, not the position.
			StreamAnalytics.logSharingStrip(content.getImageUrl() != null);
			StreamAnalytics.logShareClick(content.getUuid(), ShareService.More);
			m = handler.obtainMessage(3);
		} else if (ViewIds.ibMailShare == idTracked) {
		        // Mail sends message 5 without any analytics call.
		        m = handler.obtainMessage(5);
		} else {
			Log.d("ContentCard", "Unexpected state. Click listener called on unregistered view");
			// An unknown view id still sends a message, with what 999, so the handler receives
			// every click.
			m = handler.obtainMessage(999);
		}
		m.setData(bundle);
		// Delivered synchronously, because handleMessage is invoked directly.
		handler.handleMessage(m);
	}
}
