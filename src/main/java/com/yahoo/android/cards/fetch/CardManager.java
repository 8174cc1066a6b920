/*
 * Central hub of the cards code: one instance, made by CardManagerBuilder and kept in the static
 * instance field, holds the state shared by cards, downloads and image loading. refreshCards
 * checks orientation, decides whether cached payloads must be dropped because the locale or
 * session changed, then queues a CardListDownloader on the RequestExecutor. handleDeepLink turns a
 * card tap into an app launch, a web page, a prompt dialog or a store visit. Images go through a
 * lazily created ImageCache, and the visible flag decides whether loaded images are shown.
 * getBackend blocks until a location backend is set.
 */
package com.yahoo.android.cards.fetch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.yahoo.android.store.AppStore;
import com.yahoo.android.cards.CardType;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ConfigResources;
import com.yahoo.android.cards.controller.DeepLinkDialogFragment;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.onepush.FlightStatusNotifier;
import com.yahoo.android.cards.onepush.FlightUpdateListener;
import com.yahoo.android.cards.ui.CardsContainerView;
import com.yahoo.android.cards.ui.SoftImageCallback;
import com.yahoo.android.cards.util.ActivityUtils;
import com.yahoo.android.cards.util.BackgroundExecutor;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.android.cards.util.LocationProvider;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.imagecache.DefaultImageCacheLoaderFactory;
import com.yahoo.mobile.client.share.imagecache.ImageCache;
import com.yahoo.mobile.client.share.imagecache.ImageDimensions;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.imagecache.ImageRequest;
import com.yahoo.mobile.client.share.imagecache.LoadedCallback;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class CardManager {

    /**
     * Package-wide tag; CardImageListener logs under it too.
     */
    static final String LOG_TAG = "CardManager";

    /**
     * Assigned only by CardManagerBuilder.build. It is null until the first build.
     */
    static CardManager instance;
    private static CardManagerBuilder builder;

    /**
     * Main-looper handler; BitmapDecodeTask posts its display step here so the ImageView is
     * touched on the UI thread.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Starts at -1, and nothing in this class changes it.
	 */
	private int notificationIconResId = -1;
	
	/**
	 * A TreeMap, so cards stay sorted by id. addCard replaces an earlier card that has the same
	 * id.
	 */
	private final Map<String, Card> cardsById = new TreeMap<String, Card>();
	private final RequestExecutor requestQueue;
	private CardList cardFilter;
	private boolean ready;
	/**
	 * BitmapDecodeTask, BitmapDisplayTask and CardImageListener read this before showing an image.
	 */
	private boolean visible = false;

    /**
     * Held weakly so the long-lived manager does not keep a detached view alive. It starts out
     * referring to null, so getCardsContainerView returns null until a container is set.
     */
    private WeakReference<CardsContainerView> containerRef = new WeakReference<CardsContainerView>(null);

	private String state;

	private String city;

	/**
	 * May be null until setBackend supplies it; getBackend waits on this object's monitor for
	 * that.
	 */
	private LocationProvider backend;

	private final File cacheDir;

	/**
	 * Volatile because ImageCacheInitTask assigns it from a background thread while other threads
	 * read it through getImageLoader.
	 */
	volatile ImageCache imageLoader;

	final Context context;

	private final AppStore appStore;

	private final SharedPreferences prefs;

	private String endpoint;

    private AccountListener accountListener;

    private FlightStatusNotifier flightStatusNotifier;

    private FlightUpdateListener flightUpdateListener;

    /**
     * Weak references, so registering a listener does not keep it alive. purgeListeners drops the
     * cleared entries.
     */
    private ArrayList<WeakReference<CardListener>> listeners = new ArrayList<WeakReference<CardListener>>();

    private PromptConfig promptConfig;

    /**
     * Package-private; CardManagerBuilder.build calls it and stores the result in instance.
     */
    CardManager(Context context, String endpoint, AppStore appStore,
            ImageCache imageLoader, SharedPreferences prefs, String cachePath,
            LocationProvider backend) {
        this.context = context;
        this.backend = backend;
        requestQueue = new RequestExecutor();
        promptConfig = new PromptConfig(this); 
        this.appStore = appStore;
        this.imageLoader = imageLoader;
        this.prefs = prefs;
        // The cache folder is a "cards" subfolder, so a cachePath of "/data/cache" gives
        // "/data/cache/cards".
        cacheDir = new File(cachePath + File.separator + "cards");
        try {
            URL url = new URL(endpoint);
            this.endpoint = url.getProtocol() + "://" + url.getAuthority();
        } catch (MalformedURLException e) {
            Logger.logError(LOG_TAG, "Failed to construct the endpoint url", e);
        }
        // mkdir creates just the last folder. A failure is logged and construction carries on.
        if(!cacheDir.exists() && !cacheDir.mkdir()) {
            Logger.logError(LOG_TAG, "Error while creating the cache folder. It could be a failure or the directory already existed");
        }
    }

	/**
	 * Never builds anything, so it returns null before the first build.
	 */
	public static CardManager getInstance() {
		return instance;
	}

	/**
	 * The manager of the app, built with the builder's defaults on the first call.
	 */
	public static CardManager getInstance(Context context) {
		// build() assigns instance as a side effect rather than returning it.
		if (instance == null) {
			getBuilder(context).build();
		}
		return instance;
	}

	/**
	 * Readies the image cache before the first card shows, when the builder's background task
	 * has not made it yet.
	 */
	public void initialize() {
		getImageLoader(context);
	}

	/**
	 * Synchronized so concurrent first calls share one builder. The application context is stored
	 * so the builder holds no activity.
	 */
	public static synchronized CardManagerBuilder getBuilder(Context context) {
		if (builder == null) {
			builder = new CardManagerBuilder(context.getApplicationContext());
		}
		return builder;
	}

	/**
	 * Returns the live map, so changes made through it change the manager's cards.
	 */
	public Map<String, Card> getCardsById() {
		return cardsById;
	}

	/**
	 * Blocks until setBackend supplies a non-null provider. Interrupts are swallowed and the wait
	 * resumes.
	 */
	public LocationProvider getBackend() {
		if (backend == null) {
			synchronized (this) {
				// A loop rather than an if, so a wakeup without a backend goes back to waiting.
				while (backend == null) {
					try {
						wait();
					} catch (InterruptedException e) {
						// no need to react
					}
				}
			}
		}
		return backend;
	}

	public void setBackend(LocationProvider backend) {
		synchronized (this) {
			this.backend = backend;
			// Setting null wakes no one, so waiters keep waiting.
			if (backend != null) {
				this.notifyAll();
			}
		}
	}

	public RequestExecutor getRequestQueue() {
		return requestQueue;
	}

	public File getCacheDir() {
		return cacheDir;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public Context getContext() {
		return context;
	}

	public void setCardFilter(CardList filter) {
        cardFilter = filter;
	}

    public CardList getCardFilter() {
        return cardFilter;
    }

	/**
	 * Until a filter is set, every card is rejected.
	 */
	public boolean passesFilter(Card card) {
		// If the filter hasn't been set yet, the card doesn't pass
		return cardFilter != null && cardFilter.accepts(card);
	}

	/**
	 * A card whose shouldShow is false is not stored, and the return value reports whether it was
	 * kept.
	 */
	public boolean addCard(Card card) {
		if (card.shouldShow(context)) {
			cardsById.put(card.getId(), card);
			return true;
		}
		return false;
	}

    /**
     * The forceRefresh argument is ignored; shouldForceRefresh decides instead.
     */
    @Deprecated
    public void refreshCards(Context context, CardsCallback callback, boolean forceRefresh) {
        refreshCards(context, callback);
    }
    
	public void refreshCards(Context context, CardsCallback callback) {
        // Landscape is refused unless config_cardLandscapeSupport is true. In that case the
        // callback gets an error and nothing is queued.
        if (!context.getResources().getBoolean(ConfigResources.config_cardLandscapeSupport) &&
                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            callback.onError(new Exception("Cards not activated for landscape"));
            return;
        }
		if (requestQueue == null) {
			// there is no client to the backend
			callback.onError(new Exception("There is no client to the backend."));
		} else {
		    // Clears dead listener references on each refresh so the list does not keep growing.
		    purgeListeners();
		    
		    // Computed before queueing. When true, it has already cleared the disk payload cache.
		    boolean forceRefresh = shouldForceRefresh(context);
			requestQueue.enqueue(new CardListDownloader(new BackendClientListener(
					callback), context, forceRefresh));
		}
	}
	
	/**
	 * Passes the card type's name to the listener. Unlike the two-argument form, it does no
	 * landscape check and does not purge listeners.
	 */
	public void refreshCards(Context context, CardsCallback callback, CardType cardType) {
        if (requestQueue == null) {
            // there is no client to the backend
            callback.onError(new Exception("There is no client to the backend."));
        } else {
            
            boolean forceRefresh = shouldForceRefresh(context);
            requestQueue.enqueue(new CardListDownloader(new BackendClientListener(
                    callback, cardType.getTypeName()), context, forceRefresh));
        }
    }
	
    /**
     * Forces a refresh when the saved locale differs from Locale.getDefault() or the session
     * changed. For example, a saved "en_US" with the device now on "fr_FR" returns true, while no
     * saved locale counts as no change. When true, all cached payloads are cleared before
     * returning.
     */
    public boolean shouldForceRefresh(final Context context) {
        boolean forceRefresh = false;
        
        // locale changed condition.
        String localeStringSaved = prefs.getString("yahoocards.last_used_locale", null);
        if (localeStringSaved != null) {
            if (!localeStringSaved.equals(Locale.getDefault().toString())) {
                forceRefresh = true;
            }
            
            if (forceRefresh) {
                Logger.logInfo(LOG_TAG, "forceRefresh as locale changed.");
            }
        }
        
        // account change condition.
        if (hasAccountChanged(context)) {
            Logger.logInfo(LOG_TAG, "forceRefresh as account has changed.");
            forceRefresh = true;
        }
        
        if (forceRefresh) {
            PayloadDiskCacheWriter.clearAllPayloads();
        }
            
        return forceRefresh;
    }
    
    /**
     * Compares the session id saved with the last full payload against the active account's. With
     * "a" saved and null current it reports a change, and with both null it reports none. If the
     * account manager throws, it reports no change.
     */
    private boolean hasAccountChanged(final Context context) {
        boolean accountChanged = false;

        String sessionIdFromPayload = prefs.getString("yahoocards.full_payload_account", null);
        String currentSessionId;
        try {
            currentSessionId = SsoAccountManager.getInstance(context).getSessionId();
        } catch (Exception e) {
            Logger.logError(LOG_TAG, "Can not get the current active account.", e);
            return accountChanged;
        }
        
        // sessionIdFromPayload comes from the previous cached payload but currentSessionId comes from the active account. It's possible and cool if
        // currentSessionId is null.
        if ((currentSessionId != null && !currentSessionId.equals(sessionIdFromPayload)) ||
                (null != sessionIdFromPayload && !sessionIdFromPayload.equals(currentSessionId))) {
            accountChanged = true;
        }

        return accountChanged;
    }

    public void setAccountListener(AccountListener listener) {
		accountListener = listener;
	}
	public AccountListener getAccountListener() {
		return accountListener;
	}

	/**
	 * Does nothing when both URIs are null. Otherwise the branches are tried in order: no usable
	 * deep link with an alternate goes to web; an installed app is deep-linked, falling back to
	 * the alternate or the app's launcher; a missing app with a prompt requested and due shows a
	 * dialog; no alternate goes to the store only when no prompt was requested; anything else goes
	 * to web.
	 */
	public void handleDeepLink(final Context context, final Card card, final Uri deeplinkUri,
            final Uri alternateUri, boolean askQuestionBeforeOpenDeepLink) {
        if (deeplinkUri != null || alternateUri != null) {
            if (!isValidDeepLink(deeplinkUri) && alternateUri != null) {
                Logger.logInfo(LOG_TAG, "DeepLink to web (" + alternateUri + ") as there is no deeplink");
                CardAnalytics.logBrowserLaunch(card.getKey(), card.getIndex());
                Intent mIntent = YMobileMiniBrowserActivity.createIntent(context, alternateUri.toString());
                context.startActivity(mIntent);
            } else if (card.isAppInstalled(context)) {
                if (!tryDeepLink(context, deeplinkUri, card)) {
                    // DeepLink fails
                    if (alternateUri != null) {
                        // Use the alternate
                        Logger.logInfo(LOG_TAG,
                                "Application is installed but failed to deepLink (" + deeplinkUri.toString() + ") " +
                                        "so fallback to web (" + alternateUri.toString() + ")");
                        Intent mIntent = YMobileMiniBrowserActivity.createIntent(context, alternateUri.toString());
                        context.startActivity(mIntent);
                    } else {
                        // No alternate so use the default launcher for the app
                        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(card.getPackageName()));
                    }
                }
            } else if (askQuestionBeforeOpenDeepLink &&
                    shouldShowPrompt(card)) {
                // Application not installed! Ask before going further
                showDeepLinkDialog(context, card, alternateUri);
            } else if (alternateUri == null) {
                if (!askQuestionBeforeOpenDeepLink) {
                    // There is no request to display a dialog and there is no "fallback" uri so redirects to the app store
                    Logger.logInfo(LOG_TAG, "Application not installed, no prompt and no fallback URL, so go to app store");
                    openAppOrStore(context, card);
                } else {
                    // A dialog was requested but can't be displayed AND there is no "fallback" uri so NOTHING has to be done!
                    Logger.logInfo(LOG_TAG, "Application not installed, prompt requested but can't display it, and no fallback URL, so returns without doing anything");
                }
            } else {
                Logger.logInfo(LOG_TAG, "Application not installed, no prompt so fallback to web (" + alternateUri.toString() + ")");
                Intent mIntent = YMobileMiniBrowserActivity.createIntent(context, alternateUri.toString());
                context.startActivity(mIntent);
            }
        }
    }

	public static boolean isValidDeepLink(Uri deeplinkUri) {
	    return deeplinkUri != null && !deeplinkUri.toString().endsWith("://");
    }

    public void loadImage(ImageRequest request, Uri uri, ImageLoadOptions options) {
        getImageLoader(context).getDrawable(uri, request, null, options);
    }

    public void loadImage(ImageView imageView, Uri imageUrl) {
        loadImage(imageView, imageUrl, null);
    }
    
    public void loadImage(ImageView imageView, Uri imageUrl, ImageLoadOptions options) {
        loadImage(imageView, imageUrl, options, false);
    }
    
	/**
	 * The listener is tagged onto the view under card_image_loader_listener and wrapped in a
	 * SoftImageCallback before going to the cache.
	 */
	public void loadImage(ImageView imageView, Uri imageUrl, ImageLoadOptions options, boolean forceToLoad) {
        LoadedCallback callback = new CardImageListener(this, forceToLoad, imageView);
        imageView.setTag(CardsViewIds.card_image_loader_listener, callback);
        SoftImageCallback softCallback = new SoftImageCallback(callback);
        if (null != options) {

            // Memory caching is turned off for images loaded with options.
            options.setUseMemoryCache(false);

            getImageLoader(context).getDrawable(imageUrl, softCallback, null, options);
        } else {
            getImageLoader(context).getDrawable(imageUrl, softCallback);
        }
    }
    

    /**
     * Bypasses the image cache. options must be non-null because BitmapDecodeTask reads its width
     * and height.
     */
    public void loadImageStream(ImageView imageView, InputStream is, ImageLoadOptions options) {
        // images are decoded on a background thread
        BackgroundExecutor.execute(new BitmapDecodeTask(this, options,
                is, imageView));
    }
    
    /**
     * Hands only the URI and dimensions to the cache, with no view or callback; prefetchImage
     * passes null dimensions.
     */
    public void cacheImage(Uri imageUrl, ImageDimensions dim) {
        getImageLoader(context).addCallback(imageUrl, dim);
    }
    
    public void prefetchImage(Uri imageUrl) {
        cacheImage(imageUrl, null);
    }

    /**
     * Launches the installed app, or else builds a store intent from the configured AppStore.
     * Either way, queryIntentActivities is checked first, and the failure is only logged when
     * nothing can handle the intent. Analytics are recorded only when something is started.
     */
    public void launchApp(Context context, String packageName, String cardKey, int cardIndex) {
        Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);
        boolean hasApp = true;

        if (launchIntent == null) {
            hasApp = false;

            launchIntent = new Intent(Intent.ACTION_VIEW);

            AppStore appStore = CardManager.getInstance().getAppStore();
            // With no store client there is nothing to open, so it returns without starting
            // anything.
            if (appStore == null) {
                Logger.logError(LOG_TAG, "Couldn't find any app store client");
                return;
            }

            launchIntent.setData(appStore.getStoreUri(packageName));
            // NEW_TASK is added to the store intent only; the app's launch intent is used exactly
            // as returned.
            launchIntent.setFlags(launchIntent.getFlags()
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Check to see if there is either an app or a channel that can handle
        // this. If there is not, just log the failure.
        if (context.getPackageManager()
                .queryIntentActivities(launchIntent, 0).size() > 0) {
            CardAnalytics.logAppLaunch(cardKey, cardIndex, hasApp, true);
            context.startActivity(launchIntent);
        } else {
            Logger.logError(LOG_TAG, "Unable to start "
                    + (hasApp ? "app" : "app store client"));
        }
    }
    
    public void openAppOrStore(Context context, Card card) {
    	launchApp(context, card.getPackageName(), card.getKey(), card.getIndex());
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public AppStore getAppStore() {
        return appStore;
    }

    /**
     * Double-checked creation: the volatile field and the lock on CardManager.class let only one
     * thread create a cache here. ImageCacheInitTask may still assign its own cache afterwards.
     */
    private ImageCache getImageLoader(Context context) {
        if (imageLoader == null) {
            // imageLoader is normally initialized on a background thread by the builder; if it is
            // still null, it is created here on the current thread.
            synchronized(CardManager.class) {
                if (imageLoader == null) {
                    Logger.logInfo(LOG_TAG, "ImageCache loader failed to initialize on worker thread, initializing on current thread");
                    imageLoader = new DefaultImageCacheLoaderFactory().createImageCache(context);
                }
            }

        }
        return imageLoader;
    }
	
    /**
     * Shows the prompt when none was recorded for this package (timestamp 0) or when at least
     * promptConfig.intervalMs has passed. With an interval of 86400000 and a prompt 90000000 ms
     * ago, it is shown. With intervalMs left at 0, every check passes.
     */
    private boolean shouldShowPrompt(Card card) {
        long latestPromptDisplayTimestampInMs = prefs.getLong("yahoocards." + card.getPackageName() + ".latestPromptDisplayTimestampInMs", 0L);
        return (latestPromptDisplayTimestampInMs == 0 ||
                ((System.currentTimeMillis() - latestPromptDisplayTimestampInMs) >= promptConfig.intervalMs));

    }
    
    /**
     * Needs a FragmentActivity behind the context. A finishing activity gets no dialog, and an
     * IllegalStateException from show is logged instead of thrown.
     */
    private void showDeepLinkDialog(Context context, Card card, Uri alternateUri) {
        FragmentActivity fActivity = ActivityUtils.findFragmentActivity(context);
        if (fActivity == null) {
            Logger.logError(LOG_TAG, "Context doesn't allow to display a dialog");
            return;
        }
        
        if (!fActivity.isFinishing()) {
            try {
                FragmentManager fManager = fActivity.getSupportFragmentManager();
                DeepLinkDialogFragment.newInstance(card, alternateUri, context).show(fManager, "deepLinkFragment");
            } catch (IllegalStateException e) {
                Logger.logError(LOG_TAG, "Can not show the dialog as the activity as been backgrounded", e);
            }
        }
    }

    /**
     * Returns true only when the intent was actually started. Otherwise handleDeepLink falls back
     * to the alternate or the launcher.
     */
    private boolean tryDeepLink(Context context, Uri deeplinkUri, Card card) {
        boolean canHandleDeepLink = false;

        if (isValidDeepLink(deeplinkUri)) {
            // Check if the deepLink can be handled before trying to!
            Intent intent = new Intent(Intent.ACTION_VIEW, deeplinkUri);
            intent.setData(deeplinkUri);

            // NEW_TASK lets the link start even from a non-activity context.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);

            // Check to see if there is either an app or a channel that can handle this.
            // If there is not, just fail quietly.
            if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                CardAnalytics.logAppLaunch(card.getKey(), card.getIndex(), true, false);
                Logger.logInfo(LOG_TAG, "Application is installed so deepLink (" + deeplinkUri.toString() + ") ");
                context.startActivity(intent);
                canHandleDeepLink = true;
            } else {
                Logger.logInfo(LOG_TAG,
                        "Application is installed but can not handle the deepLink (" + deeplinkUri.toString() + ") ");
            }
        }
        return canHandleDeepLink;
    }
    
    public boolean isVisible() {
        return visible;
    }

    /**
     * Set while the cards are on screen; images then show as they arrive.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
    
    public String getCity() {
        return city;
    }
    
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Refreshes with a CardsViewUpdater, which passes the list to the registered container if it
     * is still alive.
     */
    public void loadCards() {
        refreshCards(context, new CardsViewUpdater(this));
    }
    
    public boolean isReady() {
        return ready;
    }
    
    public int getNotificationIconResId() {
        return notificationIconResId;
    }

    /**
     * Replaces any earlier container; only a weak reference is kept.
     */
    public void setCardsContainerView(CardsContainerView container) {
        containerRef = new WeakReference<CardsContainerView>(container);
    }
    
    public CardsContainerView getCardsContainerView() {
        return containerRef.get();
    }
    
    public FlightStatusNotifier getFlightStatusNotifier() {
        return flightStatusNotifier;
    }

    public void setFlightStatusNotifier(FlightStatusNotifier flightStatusNotifier) {
        this.flightStatusNotifier = flightStatusNotifier;
    }
    
    public FlightUpdateListener getFlightUpdateListener() {
        return flightUpdateListener;
    }

    /**
     * Duplicates are not checked, so adding a listener twice stores two references.
     */
    public void addListener(CardListener listener) {
        listeners.add(new WeakReference<CardListener>(listener));
    }

    public void purgeListeners() {
        for (int i=0; i < listeners.size(); i++) {
            WeakReference<CardListener> ref = listeners.get(i);
            // A null slot and a cleared reference are both removed.
            if (ref == null || ref.get() == null) {
                listeners.remove(i);
                // the next entry moved into this index
                i--;
            }
        }
    }

    public PromptConfig getPromptConfig() {
        return promptConfig;
    }
}
