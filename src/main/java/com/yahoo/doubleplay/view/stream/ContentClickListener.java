/*
 * Turns a click on a card widget into analytics events and a Message for the parent handler.
 * onClick picks analytics calls by the clicked view's id, then packs the content's text, links,
 * image URLs, flags, the clicked view's tag and the stream filters into a Bundle. The message's
 * what value is the card type given to the constructor, and the handler processes it at once on
 * the clicking thread.
 */
package com.yahoo.doubleplay.view.stream;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.VideoStream;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.mobile.common.tracking.CallToAction;
import com.yahoo.mobile.common.tracking.ContentType;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Click listener that centralizes analytics calls and Handler Message
 * generation / passing. Should be attached to non-share based widgets in
 * ContentCard implementations such as text views, entire cards, and image views.
 */
public class ContentClickListener implements View.OnClickListener {
	private Content content;
	private CategoryFilters filters;
	private Handler handler;
	/**
	 * Stored from the cardType argument and used as the Message what value, not as a list
	 * position.
	 */
	private int position;
	private Context context;

	public ContentClickListener(Content content,
			CategoryFilters feedFilter, Handler parentHandler, int cardType, Context context) {
		this.content = content;
		this.handler = parentHandler;
		this.filters = feedFilter;
		this.position = cardType;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Without content or a handler, nothing is logged or sent.
		if (content == null || handler == null)
			return;

		int idTracked = v.getId();

		if (ViewIds.tvReadMore == idTracked) {
			// Each branch reads the view's tag as an Integer, so every view using this listener
			// must carry an Integer tag, such as the position the cards set during bind.
			StreamAnalytics.logReadMoreClick(content.getUuid(), String.valueOf((Integer) v.getTag()));
			StreamAnalytics.logStreamArticleClick(context, content.getUuid(), ContentType.Article, CallToAction.ReadMore);
		} else if (ViewIds.ivThumbContent == idTracked) {
			StreamAnalytics.logImageClick(content.getUuid(), String.valueOf((Integer) v.getTag()));
			StreamAnalytics.logStreamArticleClick(context, content.getUuid(), ContentType.Image, CallToAction.None);
		} else if (ViewIds.flThumbContainer == idTracked){
			StreamAnalytics.logVideoReadMore(content.getUuid(), String.valueOf((Integer) v.getTag()));
			StreamAnalytics.logStreamArticleClick(context, content.getUuid(), ContentType.Video, CallToAction.None);
		} else {
            // Any other view id, such as the whole card layout, is logged as a detail click on an
            // article.
            StreamAnalytics.logDetailClick(content.getUuid(), String.valueOf((Integer) v.getTag()));
			StreamAnalytics.logStreamArticleClick(context, content.getUuid(), ContentType.Article, CallToAction.None);
        }

		Bundle bundle = new Bundle();
		bundle.putString("SUMMARY", ContentCard.truncateText(content.getSummary(), 160));
		bundle.putString("LINK", content.getLink());
		bundle.putString("TITLE", content.getTitle());
		bundle.putString("ID", content.getUuid());
		bundle.putString("key_uuid", content.getUuid());
		bundle.putString("TYPE", content.getType());
		bundle.putString("THUMBNAIL_URL", content.getFallbackImageUrl());
		bundle.putString("CARD_IMAGE_URL", content.getImageUrl());
		bundle.putBoolean("IS_SAVED", content.isSaved());
		bundle.putBoolean("KEY_HAS_USER_INTERESTS", content.hasUserInterests());
		bundle.putInt("POSITION", (Integer) v.getTag());
		// filters is dereferenced without a check, so it must be non-null.
		bundle.putString("STREAM_CATEGORY", filters.toString());
		bundle.putString("CATEGORY", CategoryManager.getInstance().getCategoryName());

		VideoStream videoStream = content.getVideoStream();
		// The stream URL is added only when both the video stream and its URL exist, so receivers
		// must treat this key as optional.
		if (videoStream != null) {
			String streamUrl = videoStream.getUrl();
			if (streamUrl != null) {
				bundle.putString("VIDEO_STREAM_URL", streamUrl);
			}
		}

		Message m = handler.obtainMessage(position);
		m.setData(bundle);
		// handleMessage is called directly rather than sending the message, so the parent's
		// handling runs synchronously before onClick returns.
		handler.handleMessage(m);
	}
}
