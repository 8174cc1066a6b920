/*
 * Process-wide helper for the big top card area. It maps a category filter to a card view and a
 * CardType, starts and stops card animations, and paints a gradient strip behind a container view.
 * Strip and dark-mode changes are forwarded to a registered StripListener. It also routes card
 * taps: installed apps get an analytics event and a URI launch, and other apps get a deep-link
 * dialog. It also starts the content activity for the current category. setAlpha needs
 * setGradientColors and setContainer first, and showStrip needs setListener.
 */
package com.yahoo.mobile.client.android.homerun.d;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.yahoo.android.cards.CardType;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.util.ActivityUtils;
import com.yahoo.android.store.AppStore;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.exception.ApiException;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.mobile.client.android.homerun.activity.HomerunContentFragmentActivity;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.client.android.homerun.fragment.DeepLinkDialogFragment;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.tracking.CallToAction;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.views.BigTopCard;
import com.yahoo.mobile.common.views.BigTopFeatureCard;
import com.yahoo.mobile.common.views.BigTopFinanceCard;
import com.yahoo.mobile.common.views.BigTopMySavesCard;
import com.yahoo.mobile.common.views.BigTopNewsCard;
import com.yahoo.mobile.common.views.BigTopWeatherCard;
import com.yahoo.android.cards.cards.atom.NewsDigestCard;
import com.yahoo.android.cards.cards.weather.WeatherCard;
import com.yahoo.android.cards.cards.finance.FinanceCard;

public class BigTopCardManager {
    private static BigTopCardManager instance;
    /**
     * Gradient built by setGradientColors and applied as the container background by setAlpha;
     * null until setGradientColors runs.
     */
    private GradientDrawable strip;
    private View container;
    private StripListener listener;
    private boolean darkMode;

    public static synchronized BigTopCardManager getInstance() {
        if (instance == null) {
            instance = new BigTopCardManager();
        }
        return instance;
    }

    public void setListener(StripListener listener) {
        this.listener = listener;
    }

    /**
     * Maps the filter's string form to a view: "ALL" gives weather, "NEWS" news, "FINANCE"
     * finance, "SAVED" my saves, and any other value a feature card.
     */
    public static BigTopCard createCard(CategoryFilters filters, Context context) {
        BigTopCard card;
        if ("ALL".equals(filters.toString())) {
            card = new BigTopWeatherCard(context);
        } else if ("NEWS".equals(filters.toString())) {
            card = new BigTopNewsCard(context);
        } else if ("FINANCE".equals(filters.toString())) {
            card = new BigTopFinanceCard(context);
        } else if ("SAVED".equals(filters.toString())) {
            card = new BigTopMySavesCard(context);
        } else {
            card = new BigTopFeatureCard(context);
        }
        return card;
    }

    /**
     * Only news and feature cards animate; null and other card types are ignored, and stopCard
     * mirrors this with clearAnimations.
     */
    public void startCard(BigTopCard card) {
        if (card != null) {
            if (card instanceof BigTopNewsCard) {
                ((BigTopNewsCard)card).startAnimations();
            } else if (card instanceof BigTopFeatureCard) {
                ((BigTopFeatureCard)card).startAnimations();
            }
        }

    }

    public void stopCard(BigTopCard card) {
        if (card != null) {
            if (card instanceof BigTopNewsCard) {
                ((BigTopNewsCard)card).clearAnimations();
            } else if (card instanceof BigTopFeatureCard) {
                ((BigTopFeatureCard)card).clearAnimations();
            }
        }
    }

    /**
     * Goes straight to the listener, so setListener must have been called first.
     */
    public void showStrip(String imageUri, Drawable drawable, long duration) {
        listener.showStrip(imageUri, drawable, duration);
    }

    public void setContainer(View container) {
        this.container = container;
    }

    /**
     * Does nothing until both setContainer and setGradientColors have run; alpha uses the Drawable
     * range 0 to 255, and the strip is reassigned as background after each change.
     */
    public void setAlpha(int alpha) {
        if (container != null && strip != null) {
            strip.setAlpha(alpha);
            // setBackground exists only from API 16, so older releases use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                container.setBackgroundDrawable(strip);
            } else {
                container.setBackground(strip);
            }
        }
    }

    public void setGradientColors(ArticleMetadata metadata, Resources resources) {
        // Three color stops: the first from getImageRes, the second and third both from
        // getTextSize, so the right half of the gradient is one flat color.
        int colors[] = {metadata.getImageRes(), metadata.getTextSize(), metadata.getTextSize()};
        // GradientDrawable has no setColors before API 16, so a new left-to-right gradient is
        // built there; later releases take the drawable resource and replace its colors.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            strip = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        } else {
            strip = (GradientDrawable) resources.getDrawable(R.drawable.slider_strip_gradient);
            strip.setColors(colors);
        }
    }

    public void setDarkMode(boolean darkMode) {
        // Acts only on a real change. The flag is stored even with no listener, but then no
        // listener is told. On a change the listener is cleared, then set to black for dark mode
        // or transparent otherwise.
        if (this.darkMode != darkMode) {
            this.darkMode = darkMode;
            if (listener != null) {
                listener.clear();
                if (darkMode) {
                    listener.setColor(Color.BLACK);
                } else {
                    listener.setColor(Color.TRANSPARENT);
                }
            }
        }
    }

    public boolean isDarkMode() {
        return this.darkMode;
    }

    /**
     * Only the three filters that getCardType maps count as supported; "SAVED" and feature filters
     * do not, though createCard builds views for them.
     */
    public static boolean isSupportedFilter(CategoryFilters filters) {
        return ("ALL".equals(filters.toString()) || "NEWS".equals(filters.toString())
                || "FINANCE".equals(filters.toString()));
    }

    /**
     * Returns null for every filter isSupportedFilter rejects, e.g. "SAVED".
     */
    public CardType getCardType(CategoryFilters filters) {
        if ("ALL".equals(filters.toString())) {
            return CardType.WEATHER;
        } else if ("NEWS".equals(filters.toString())) {
            return CardType.DIGEST;
        } else if ("FINANCE".equals(filters.toString())) {
            return CardType.FINANCE;
        } else {
            return null;
        }
    }

    /**
     * Launches the package through its launcher entry if it has one, else opens its store page;
     * returns silently when CardManager has no AppStore.
     */
    public void openApp(Context context, String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            // no launchable application installed, so send user to the app store
            intent = new Intent(Intent.ACTION_VIEW);
            AppStore appStore = CardManager.getInstance().getAppStore();
            if (appStore == null) {
                // app store not available
                return;
            }
            intent.setData(appStore.getStoreUri(pkg));
            // NEW_TASK lets the store intent start from a context that is not an Activity.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // startActivity is reached only when some activity resolves the intent.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            context.startActivity(intent);
        }
    }

    /**
     * Installed apps log an event matching the card class (weather, news digest with its index and
     * ReadMore, or finance; others log nothing) and open the URI; otherwise the deep-link dialog
     * is shown.
     */
    public void openCard(Context context, Card card, Uri uri, String deeplink) {
        if (card.isAppInstalled(context)) {
            if (card instanceof WeatherCard) {
                StreamAnalytics.logWeatherLaunchAppClick();
            } else if (card instanceof NewsDigestCard) {
                StreamAnalytics.logNewsDigestLaunchApp(card.getIndex(), CallToAction.ReadMore);
            } else if (card instanceof FinanceCard) {
                StreamAnalytics.logBigTopFinanceLaunchAppClick();
            }
            launchUri(context, card, uri);
        } else {
            showDeepLink(context, card, deeplink);
        }
    }

    private void launchUri(Context context, Card card, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setData(uri);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);

        // If nothing handles the URI, the card's package launch intent is used instead.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            context.startActivity(intent);
        } else {
            // no activity found to consume the intent, and we should use package's launch intent
            intent = context.getPackageManager().getLaunchIntentForPackage(card.getPackageName());
            context.startActivity(intent);
        }
    }

    private void showDeepLink(Context context, Card card, String deepLink) {
        // Any failure, such as the context not leading to an activity, is printed and swallowed,
        // so no dialog appears.
        try {
            DeepLinkDialogFragment fragment = DeepLinkDialogFragment.newInstance(card, deepLink);
            FragmentManager manager = ActivityUtils.findActivity(context).getFragmentManager();
            fragment.show(manager, "deeplink_fragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes position, launch source 2, the current category filters and the uuid as extras; with
     * no current filters it reports a silent exception instead of starting the activity.
     */
    public void launchContentActivity(Context context, int position, String uuid) {
        if (CategoryManager.getInstance().getFilters() != null) {
            Intent intent = new Intent(context, HomerunContentFragmentActivity.class);
            intent.putExtra("com.yahoo.mobile.client.android.homerun.activity.EXTRA_KEY_CONTENT_POSITION", position);
            intent.putExtra("intent_key_launched_from", 2);
            intent.putExtra("com.yahoo.doubleplay.activity.EXTRA_KEY_STREAM_CATEGORY_FILTER", CategoryManager.getInstance().getFilters());
            intent.putExtra("key_uuid", uuid);
            context.startActivity(intent);
        } else {
            CrashManager.handleSilentExceptionGlobal(new ApiException("Current category is null while launch HomerunContentFragmentActivity from bigTop"));
        }
    }
}
