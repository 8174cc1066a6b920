package com.yahoo.doubleplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.model.content.Content;

import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
