package com.yahoo.doubleplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.yahoo.android.cards.SignedInUser;
import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.adapter.slideshow.CommentExpandableAdapter;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.model.content.Comment;
import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.StandInServers;

import androidx.test.platform.app.InstrumentationRegistry;

import localserver.account.AccountServer;
import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    @Test
    public void anArticlesCommentsAreListedFromTheContentServer() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            server.addComment(new JSONObject("{\"comment_id\":\"c1\",\"context_id\":\"a1\",\"content\":\"Stay safe everyone\",\"user_name\":\"Ann\",\"thumbs_up_count\":2,\"reply_count\":0}"));
            server.addComment(new JSONObject("{\"comment_id\":\"c2\",\"context_id\":\"a2\",\"content\":\"Other story\",\"user_name\":\"Bo\"}"));
            StreamTestSupport.setUp();
            Activity article = Robolectric.buildActivity(Activity.class).setup().get();
            CommentsActivity.start(article, "a1", "http://127.0.0.1:18900/a1", "Storm reaches the coast", "NEWS", 1);
            Intent intent = shadowOf(article).getNextStartedActivity();
            // a tap puts a device in touch mode, where a signed-out comment box gives its focus up
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            final Activity comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
            final List<String> texts = new ArrayList<String>();
            StreamTestSupport.waitFor(() -> {
                texts.clear();
                StreamTestSupport.collectTexts(comments.getWindow().getDecorView(), texts);
                return texts.contains("Stay safe everyone");
            });
            assertTrue(texts.toString(), texts.contains("Stay safe everyone"));
            assertTrue(texts.toString(), !texts.contains("Other story"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aReportOnACommentReachesTheServerAndBothListsShow() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        AccountServer accounts = null;
        try {
            server.addArticle(new JSONObject("{uuid:'w1',context_id:'w1',title:'Wind farm opens',category:'NEWS',type:'story'}"));
            server.addComment(new JSONObject("{comment_id:'c1',context_id:'w1',content:'Ugly on the horizon',user_name:'Bo',thumbs_up_count:9}"));
            server.addComment(new JSONObject("{comment_id:'c2',context_id:'w1',content:'Clean power at last',user_name:'Ann',thumbs_up_count:1}"));
            ShellHost.prepare();
            accounts = SignedInUser.signIn(RuntimeEnvironment.getApplication());
            Activity main = StreamTestSupport.mainScreen();
            View card = StreamTestSupport.row(StreamTestSupport.shownList(main), "Wind farm opens");
            Intent open = StreamTestSupport.tapAndFollow(main, card.findViewById(ViewIds.ibOpenComments), CommentsActivity.class);
            final CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, open).setup().get();
            ViewPager tabs = (ViewPager) comments.findViewById(ViewIds.vpCommentsPager);
            // the top list (tab 0) leads with the most liked comment, the latest (tab 1) with the newest
            String[] first = {"Ugly on the horizon", "Clean power at last"};
            for (int tab = 0; tab < 2; tab++) {
                final View page = shownTab(tabs, tab);
                final List<String> texts = new ArrayList<String>();
                StreamTestSupport.waitFor(() -> {
                    texts.clear();
                    StreamTestSupport.collectTexts(page, texts);
                    return texts.contains("Clean power at last");
                });
                assertTrue(texts.toString(), texts.indexOf(first[tab]) < texts.indexOf(first[1 - tab]));
            }

            View flagged = StreamTestSupport.findText(shownTab(tabs, 0), "Ugly on the horizon");
            while (flagged.findViewById(ViewIds.ivFlagIcon) == null) {
                flagged = (View) flagged.getParent();
            }
            flagged.findViewById(ViewIds.ivFlagIcon).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment report = (DialogFragment) comments.getSupportFragmentManager().findFragmentByTag("ReportCommentDialog");
            ((EditText) report.getDialog().findViewById(ViewIds.etReportReason)).setText("Off topic");
            report.getDialog().findViewById(ViewIds.tvSubmitReport).performClick();
            StreamTestSupport.waitFor(() -> !server.reports.isEmpty());
            assertEquals("c1", server.reports.get(0).getString("comment_id"));
            assertEquals("Off topic", server.reports.get(0).getString("reason"));
        } finally {
            StandInServers.stop();
            server.stop();
            if (accounts != null) {
                accounts.stop();
            }
        }
    }

    @Test
    public void aListWithAnEmptyCommentEntryStillShowsItsRow() {
        StreamTestSupport.setUp();
        // as the comments screen of a news article sets it
        CommentManager.getInstance().setSortKey("NEWS");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableListView list = new ExpandableListView(activity);
        CommentExpandableAdapter adapter = new CommentExpandableAdapter(activity, Collections.<Comment>singletonList(null), 0);
        list.setAdapter(adapter);

        assertNotNull(adapter.getGroupView(0, false, null, list));
    }

    /** Swipes to the tab and returns the view of the tab shown. */
    private static View shownTab(ViewPager tabs, int tab) {
        tabs.setCurrentItem(tab, false);
        return ((Fragment) tabs.getAdapter().instantiateItem(tabs, tabs.getCurrentItem())).getView();
    }
}
