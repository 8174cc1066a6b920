package com.yahoo.doubleplay.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.model.content.Content;

import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoublePlayFragmentTest {

    @Test
    public void aCategoryStreamShowsThatCategorysArticlesFromTheContentServer() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            server.addArticle(new JSONObject("{\"uuid\":\"a1\",\"title\":\"Storm reaches the coast\",\"category\":\"NEWS\",\"type\":\"story\",\"summary\":\"Rain all week\"}"));
            server.addArticle(new JSONObject("{\"uuid\":\"a2\",\"title\":\"Cup final tonight\",\"category\":\"SPORTS\",\"type\":\"story\",\"summary\":\"Kick-off at eight\"}"));
            StreamTestSupport.setUp();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            final DoublePlayFragment fragment = new DoublePlayFragment();
            fragment.setArguments(DoublePlayFragment.buildArguments("NEWS"));
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            StreamTestSupport.waitFor(() -> fragment.newsAdapter.getCount() > 0);

            assertEquals(1, fragment.newsAdapter.getCount());
            assertEquals("Storm reaches the coast", ((Content) fragment.newsAdapter.getItem(0)).getTitle());
        } finally {
            server.stop();
        }
    }
}
