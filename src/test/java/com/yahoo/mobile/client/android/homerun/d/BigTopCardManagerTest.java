package com.yahoo.mobile.client.android.homerun.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.StandInServers;
import com.yahoo.mobile.client.android.homerun.activity.StreamContentActivity;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.views.BigTopCard;
import com.yahoo.mobile.common.views.BigTopFeatureCard;
import com.yahoo.mobile.common.views.BigTopMySavesCard;
import com.yahoo.mobile.common.views.BigTopNewsCard;
import com.yahoo.mobile.common.views.BigTopWeatherCard;

import localserver.cards.CardsServer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each category page of the main screen shows its header card with the data of the cards
 * server (weather on All stories, the digest on News, the saved count on Saved stories, the
 * stories of the category on the others); and the weather card's app link, with the app not
 * installed, asks to get it and sends the user to its store page.
 */
@RunWith(RobolectricTestRunner.class)
public class BigTopCardManagerTest {

    @ClassRule
    public static final ExternalResource SERVERS = ShellHost.servers();

    @Test
    public void categoriesShowTheirHeadersAndTheWeatherLinkOffersTheApp() throws Exception {
        CardsServer cards = StandInServers.get(CardsServer.class);
        cards.addCard("weather", new JSONObject("{deeplink:'yweather://forecast',location:{city:'Sunnyvale'},"
                + "forecast:[],current:{condition:{code:32},temperature:'20',temperature_range:{high:'25',low:'12'},"
                + "time24:'12:00'}}"), new String[0], 600);
        cards.addCard("digest", new JSONObject("{stories:[{title:'Digest story one',deeplink:'ynews://1',"
                + "categories:[{name:'World'}],poster:{resolutions:[{url:'http://127.0.0.1:19000/p.jpg'}]},"
                + "colors:[{r:1,g:2,b:3}]}]}"), new String[0], 600);
        ShellHost.prepare();
        // The weather card shows on devices with a location feature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_LOCATION, true);
        StreamContentActivity activity = Robolectric.buildActivity(StreamContentActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.categories_pager);

        assertTrue(text(header(pager, 0, BigTopWeatherCard.class, "Sunnyvale")).contains("68"));
        header(pager, 1, BigTopNewsCard.class, "Digest story one");
        // The feature header shows the category's stored stories, reloaded when the featured
        // fetch ends, which may come before they are stored: it is checked on a later visit.
        header(pager, 2, null, "Home side wins the cup final");
        header(pager, 4, BigTopMySavesCard.class, activity.getString(R.string.bookmark_empty));
        header(pager, 2, BigTopFeatureCard.class, "Home side wins the cup final");

        header(pager, 0, BigTopWeatherCard.class, "Sunnyvale").findViewById(R.id.weatherHeaderBottomView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment offer = (DialogFragment) activity.getFragmentManager().findFragmentByTag("deeplink_fragment");
        assertEquals("yweather://forecast",
                ((TextView) offer.getDialog().findViewById(R.id.deeplink_text)).getText().toString());
        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.yahoo.mobile.client.android.weather"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the start opened
        }
        offer.getDialog().findViewById(R.id.deeplink_button).performClick();
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Shows the page and waits for its header card, which must be of the given class and show the
     * text; with no class, for the page to show the text.
     */
    private static BigTopCard header(ViewPager pager, int page, Class<? extends BigTopCard> type, String shown)
            throws Exception {
        pager.setCurrentItem(page, false);
        View view = null;
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            // the page's refresh waits 500 ms of the main clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            view = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
            if (type == null && view != null && text(view).contains(shown)) {
                return null;
            }
            ListView list = view == null ? null : find(view, ListView.class);
            // the header card is the stream's first header row
            BigTopCard card = list == null ? null : find(list.getAdapter().getView(0, null, list), BigTopCard.class);
            if (card != null && card.getVisibility() == View.VISIBLE && text(card).contains(shown)) {
                assertEquals(type, card.getClass());
                return card;
            }
        }
        throw new AssertionError("page " + page + " shows no header with " + shown + ": "
                + (view == null ? null : text(view)));
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
