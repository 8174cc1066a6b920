package com.yahoo.doubleplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.yahoo.android.cards.SignedInUser;
import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.StandInServers;
import com.yahoo.mobile.client.android.yahoo.att.R;

import localserver.account.AccountServer;
import localserver.content.ContentServer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class DoublePlayFragmentTest {

    @Test
    public void aCategoryStreamShowsThatCategorysArticlesFromTheContentServer() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            server.addArticle(new JSONObject("{\"uuid\":\"a1\",\"title\":\"Storm reaches the coast\",\"category\":\"NEWS\",\"type\":\"story\",\"summary\":\"Rain all week\"}"));
            server.addArticle(new JSONObject("{\"uuid\":\"a3\",\"title\":\"Harbour at dawn\",\"category\":\"NEWS\",\"type\":\"hero_image\"}"));
            server.addArticle(new JSONObject("{\"uuid\":\"a4\",\"title\":\"Tea or coffee\",\"category\":\"NEWS\",\"type\":\"square_image_poll\",\"poll_id\":\"p1\"}"));
            String image = "{\"resolutions\":[{\"url\":\"http://127.0.0.1:18900/i.png\",\"width\":400,\"height\":200}]}";
            server.addArticle(new JSONObject("{\"uuid\":\"a5\",\"title\":\"The bridge then and now\",\"category\":\"NEWS\","
                    + "\"type\":\"before_after_swipe\",\"additional_images\":[" + image + "," + image + "]}"));
            server.addArticle(new JSONObject("{\"uuid\":\"a2\",\"title\":\"Cup final tonight\",\"category\":\"SPORTS\",\"type\":\"story\",\"summary\":\"Kick-off at eight\"}"));
            StreamTestSupport.setUp();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            final DoublePlayFragment fragment = new DoublePlayFragment();
            fragment.setArguments(DoublePlayFragment.buildArguments("NEWS"));
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            StreamTestSupport.waitFor(() -> StreamTestSupport.findText(fragment.listView, "The bridge then and now") != null);

            assertEquals("Storm reaches the coast", ((Content) fragment.newsAdapter.getItem(0)).getTitle());
            // each card kind shows its title on screen, and the new-stories pill waits hidden
            for (String title : new String[] {"Storm reaches the coast", "Harbour at dawn", "Tea or coffee", "The bridge then and now"}) {
                View shown = StreamTestSupport.findText(fragment.listView, title);
                assertTrue(title, shown != null && shown.isShown() && shown.getHeight() > 0);
            }
            assertNull(StreamTestSupport.findText(fragment.listView, "Cup final tonight"));
            assertFalse(fragment.newStoriesView.isShowing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void scrollingTheMainScreenLoadsPageAfterPage() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            for (int i = 1; i <= 25; i++) {
                server.addArticle(new JSONObject().put("uuid", "p" + i).put("title", "Page story " + i)
                        .put("category", "NEWS").put("type", "story"));
            }
            final ListView list = StreamTestSupport.shownList(StreamTestSupport.mainScreen());
            // 10 stories come with the stream; each scroll to its end fetches the next 5
            StreamTestSupport.waitFor(() -> {
                list.scrollListBy(600);
                return StreamTestSupport.findText(list, "Page story 25") != null;
            });
            View last = StreamTestSupport.findText(list, "Page story 25");
            assertTrue(last != null && last.isShown());
        } finally {
            StandInServers.stop();
            server.stop();
        }
    }

    @Test
    public void afterTheStreamsEndAPullToRefreshLetsScrollingLoadTheNewStories() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            for (int i = 1; i <= 12; i++) {
                server.addArticle(new JSONObject().put("uuid", "e" + i).put("title", "End story " + i)
                        .put("category", "NEWS").put("type", "story"));
            }
            StreamTestSupport.setUp();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            final DoublePlayFragment fragment = new DoublePlayFragment();
            fragment.setArguments(DoublePlayFragment.buildArguments("NEWS"));
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            final ListView list = fragment.listView;
            // to the stream's end, and a little past it, where no stored story is left to load
            StreamTestSupport.waitFor(() -> {
                list.scrollListBy(600);
                return StreamTestSupport.findText(list, "End story 12") != null;
            });
            for (int i = 0; i < 5; i++) {
                list.scrollListBy(600);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            for (int i = 13; i <= 22; i++) {
                server.addArticle(new JSONObject().put("uuid", "e" + i).put("title", "End story " + i)
                        .put("category", "NEWS").put("type", "story"));
            }
            list.setSelection(0);
            shadowOf(Looper.getMainLooper()).idle();
            StreamTestSupport.pullToRefresh(list);
            StreamTestSupport.waitFor(() -> {
                list.scrollListBy(600);
                return StreamTestSupport.findText(list, "End story 22") != null;
            });
            assertNotNull(StreamTestSupport.findText(list, "End story 22"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aStorySavedFromItsCardsShareDialogShowsUnderSavedStories() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        AccountServer accounts = null;
        try {
            server.addArticle(new JSONObject("{uuid:'w1',title:'Wind farm opens',category:'NEWS',type:'story',"
                    + "entities:[{term:'wind',label:'Wind power'}]}"));
            ShellHost.prepare();
            accounts = SignedInUser.signIn(RuntimeEnvironment.getApplication());
            FragmentActivity main = StreamTestSupport.mainScreen();
            // like and dislike open the topic overlay with the story's topics
            for (String[] vote : new String[][] {{"Like", "fragment_like_overlay"}, {"Dislike", "fragment_dislike_overlay"}}) {
                shareDialogAction(main, vote[0]);
                DialogFragment overlay = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(vote[1]);
                assertTrue(vote[0], StreamTestSupport.findText(overlay.getView(), "Wind power").isShown());
                overlay.dismiss();
            }
            shareDialogAction(main, "Save");
            // opened again, the story's share dialog offers to remove it
            shareDialogAction(main, "Remove from save");
            shareDialogAction(main, "Save");
            ViewPager pager = (ViewPager) main.findViewById(R.id.categories_pager);
            int saved = 0;
            while (!"Saved stories".equals(String.valueOf(pager.getAdapter().getPageTitle(saved)))) {
                saved++;
            }
            final DoublePlayFragment savedPage = StreamTestSupport.page(main, saved);
            StreamTestSupport.waitFor(() -> StreamTestSupport.findText(savedPage.listView, "Wind farm opens") != null);
            assertTrue(StreamTestSupport.findText(savedPage.listView, "Wind farm opens").isShown());
        } finally {
            StandInServers.stop();
            server.stop();
            if (accounts != null) {
                accounts.stop();
            }
        }
    }

    /** Taps the first card's share icon on the shown page, then the action of the share dialog. */
    private static void shareDialogAction(FragmentActivity main, String action) {
        StreamTestSupport.shownList(main).findViewById(ViewIds.ibOverflowShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_share_overlay");
        View entry = StreamTestSupport.findText(sheet.getView(), action);
        assertNotNull(action + " on the share dialog", entry);
        ((View) entry.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
