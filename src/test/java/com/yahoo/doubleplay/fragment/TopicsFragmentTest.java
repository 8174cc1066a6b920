package com.yahoo.doubleplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.yahoo.android.cards.SignedInUser;
import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.activity.ContentFragmentActivity;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.view.content.TopicRowView;

import localserver.account.AccountServer;
import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A signed-in reader likes a related topic under an article in the pager. */
@RunWith(RobolectricTestRunner.class)
public class TopicsFragmentTest {

    /** The like box of the topic's row, once the row shows. */
    private static CheckBox likeBox(ContentFragmentActivity pager, String topic) throws Exception {
        StreamTestSupport.waitFor(() -> StreamTestSupport.findText(pager.getWindow().getDecorView(), topic) != null);
        View row = StreamTestSupport.findText(pager.getWindow().getDecorView(), topic);
        while (!(row instanceof TopicRowView)) {
            row = (View) row.getParent();
        }
        CheckBox like = (CheckBox) row.findViewById(ViewIds.cbLike);
        assertTrue(like.isShown());
        return like;
    }

    @Test
    public void aLikedTopicReachesTheServerAndShowsLikedOnTheNextVisit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentServer server = new ContentServer(ContentServer.PORT);
        AccountServer accounts = null;
        try {
            server.addArticle(new JSONObject("{\"uuid\":\"a1\",\"title\":\"Storm reaches the coast\",\"category\":\"NEWS\","
                    + "\"type\":\"story\",\"summary\":\"Rain all week\",\"entities\":[{\"term\":\"storms\",\"label\":\"Storms\"}]}"));
            StreamTestSupport.setUp();
            accounts = SignedInUser.signIn(app);
            Intent open = StreamTestSupport.tapStory("NEWS", "a1");
            ActivityController<ContentFragmentActivity> pager = Robolectric.buildActivity(ContentFragmentActivity.class, open).setup();

            CheckBox like = likeBox(pager.get(), "Storms");
            assertFalse(like.isChecked());
            like.performClick();
            pager.pause().stop();
            StreamTestSupport.waitFor(() -> server.interest("Storms") != null);

            assertEquals("like", server.interest("Storms").getString("value"));
            assertEquals("like", ProviderFactory.getInstance(app).queryUserInterests("a1").get(0).getVote());
            assertTrue(likeBox(Robolectric.buildActivity(ContentFragmentActivity.class, open).setup().get(), "Storms").isChecked());
        } finally {
            server.stop();
            if (accounts != null) {
                accounts.stop();
            }
        }
    }
}
