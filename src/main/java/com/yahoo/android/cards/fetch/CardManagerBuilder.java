/*
 * Gathers optional dependencies and creates the CardManager. build fills each unset field with a
 * default: the store from the install source, the endpoint from the CARDS_ENDPOINT setting,
 * private shared preferences, and the context's cache directory. When no image cache is set, it
 * starts an ImageCacheInitTask. It makes a new manager only on the first build or after
 * withBackend, and a rebuild carries over the previous manager's account listener.
 */
package com.yahoo.android.cards.fetch;

import android.content.Context;
import android.content.SharedPreferences;

import com.yahoo.android.store.AppStore;
import com.yahoo.android.store.InstallSource;
import com.yahoo.android.cards.onepush.FlightStatusNotifier;
import com.yahoo.android.cards.util.BackgroundExecutor;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.android.cards.util.DefaultLocationManager;
import com.yahoo.android.cards.util.LocationProvider;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.imagecache.ImageCache;
import com.yahoo.platform.mobile.crt.service.push.PushConfig;

public class CardManagerBuilder {

	final Context context;

	ImageCache imageLoader = null;
	LocationProvider backend = null;
	AppStore appStore = null;
	String endpoint = null;
	SharedPreferences prefs;
	String cachePath;
	PushConfig pushService;

	/**
	 * Set by withBackend so the next build replaces the existing manager; cleared once it does.
	 */
	private boolean backendChanged = false;

	CardManagerBuilder(Context context) {
		this.context = context;
	}

	public CardManagerBuilder withBackend(LocationProvider backend) {
		this.backend = backend;
		backendChanged = true;
		return this;
	}

	public void build() {

		if (appStore == null) {
			int appStoreCode = InstallSource.getStoreCode(context);
			appStore = AppStore.fromCode(appStoreCode);
		}

		if (endpoint == null) {
			endpoint = AppBase.getStringValue("CARDS_ENDPOINT");
		}

		if (prefs == null) {
			prefs = context.getSharedPreferences(
					"YahooCardsSharedPreferences", Context.MODE_PRIVATE);
		}

		if (cachePath == null) {
			cachePath = context.getCacheDir().getPath();
		}

		// defer construction of ImageCache to background thread, if not already
		// constructed!
		if (imageLoader == null) {
			// Runs in the background, so the manager created below starts with a null imageLoader
			// unless one is already set. The task hands its cache over when done.
			BackgroundExecutor.execute(new ImageCacheInitTask(this));
		}

		if (CardManager.instance == null || backendChanged) {
			AccountListener accountListener = null;

			// Read before instance is replaced, so the old listener can be moved onto the new
			// manager.
			if (CardManager.instance != null) {
				accountListener = CardManager.instance.getAccountListener();
			}

			backendChanged = false;
			CardUtils.initImageScale(context);
			CardManager.instance = new CardManager(context, endpoint, appStore,
					imageLoader, prefs, cachePath, backend);
			CardManager.instance.setFlightStatusNotifier(new FlightStatusNotifier(
					CardManager.instance.context, pushService));

			if (accountListener != null) {
				CardManager.instance.setAccountListener(accountListener);
			}

			// When no backend is set, a DefaultLocationManager is created and kept on the builder,
			// and setBackend wakes any getBackend callers. Later rebuilds pass that same backend
			// to the constructor.
			if (backend == null) {
				backend = new DefaultLocationManager(context);
				CardManager.instance.setBackend(backend);
			}
		}
	}
}
