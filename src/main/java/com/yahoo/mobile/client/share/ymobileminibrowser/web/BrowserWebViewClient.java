package com.yahoo.mobile.client.share.ymobileminibrowser.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.yahoo.mobile.client.share.util.Toaster;
import com.yahoo.mobile.client.share.ymobileminibrowser.ResourceIds;
import com.yahoo.mobile.client.share.ymobileminibrowser.util.ActionTracker;

import java.util.List;

public class BrowserWebViewClient extends WebViewClient {
	private final WebViewEventListener listener;
	/**
	 * True by default; while it is set, each page start flushes CookieSyncManager before the
	 * listener is told.
	 */
	private boolean syncCookies = true;

	public BrowserWebViewClient(WebViewEventListener listener) {
		this.listener = listener;
	}

	public void setSyncCookies(boolean syncCookies) {
		this.syncCookies = syncCookies;
	}

	@Override
	public void onPageStarted(final WebView view, final String url,
			final Bitmap favicon) {

		if (syncCookies) {
			CookieSyncManager.getInstance().sync();
		}

		listener.onPageStarted(url);

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {

		listener.onPageFinished(url);

		super.onPageFinished(view, url);
	}

	@Override
	public void onLoadResource(final WebView view, final String url) {

		listener.onLoadResource(url);

		super.onLoadResource(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// Returning true stops the WebView from loading the URL itself. A null URL is therefore
		// dropped, and a store link stays out of the WebView whether or not an app was found for
		// it.
		if (url == null) {
			return true;
		}

		// Store links are handed to an external app
		if (url.startsWith("market://") || url.startsWith("amzn://")) {
			openExternalLink(view.getContext(), url);
			return true;
		}

		if (listener != null) {
			listener.onUrlLoading(url);
		}

		// The cookie is set before returning false, so it is already present when the WebView
		// loads url.
		CookieHelper.setGgCookie(url);
		return false;
	}

	private boolean openExternalLink(Context context, String url) {
		boolean opened = false;

		Intent externalLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

		PackageManager packageManager = context.getPackageManager();
		// An empty list means no installed activity handles the link, and startActivity would then
		// throw ActivityNotFoundException, so the toast path runs instead.
		List<ResolveInfo> list = packageManager.queryIntentActivities(externalLinkIntent, 0);

		if (list.size() > 0) {
			ActionTracker.trackSelectUrl(url);
			context.startActivity(externalLinkIntent);
			opened = true;
		} else {
			Toaster.showToast(context, context.getResources()
					.getString(ResourceIds.ymmb_link_not_supported), Toast.LENGTH_SHORT);
		}

		return opened;
	}
}
