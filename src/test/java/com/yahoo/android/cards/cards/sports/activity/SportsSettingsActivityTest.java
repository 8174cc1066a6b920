package com.yahoo.android.cards.cards.sports.activity;

import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;

import com.yahoo.android.StartedApp;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.SignedInUser;
import com.yahoo.android.cards.fetch.CardManager;

import localserver.account.AccountServer;
import localserver.cards.CardsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;
import java.util.Arrays;

/** A signed-in user searches a team, stars it, and leaving the screen saves it on the server. */
@RunWith(RobolectricTestRunner.class)
public class SportsSettingsActivityTest {
    private AccountServer accounts;
    private CardsServer cards;

    @After
    public void stopServers() {
        accounts.stop();
        cards.server.stop();
    }

    @Test
    public void starredSearchResultIsSavedAsFavoriteOnLeaving() throws Exception {
        Application app = StartedApp.get();
        accounts = SignedInUser.signIn(app);
        cards = new CardsServer(CardsServer.PORT);
        for (String[] team : new String[][] {{"sea", "Seattle Sounders"}, {"por", "Portland Timbers"}}) {
            cards.addTeam(new JSONObject().put("id", team[0]).put("name", team[1]).put("league", "MLS").put("logo",
                    new JSONObject().put("resolutions", new JSONArray().put(new JSONObject().put("url", "http://127.0.0.1:18800/" + team[0])))));
        }
        CardManager.getInstance(app);

        SportsSettingsActivity activity = Robolectric.buildActivity(SportsSettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(CardsViewIds.sports_settings_empty).getVisibility());
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.getItem(0).getActionView();
        search.onActionViewExpanded();
        search.setQuery("sounders", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        idleUntil(() -> activity.getListView().getAdapter() != null && activity.getListView().getAdapter().getCount() == 2);

        View row = activity.getListView().getAdapter().getView(1, null, activity.getListView());
        row.findViewById(CardsViewIds.sports_settings_star).performClick();
        activity.onBackPressed();
        idleUntil(() -> cards.getFavorites().equals(Arrays.asList("sea")));
    }
}
