package com.yahoo.doubleplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.fragment.DoublePlayFragment;

import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentFragmentActivityTest {

    @Test
    public void aTappedStoryOpensInTheArticlePager() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            server.addArticle(new JSONObject("{\"uuid\":\"a1\",\"title\":\"Storm reaches the coast\",\"category\":\"NEWS\",\"type\":\"story\",\"summary\":\"Rain all week\"}"));
            StreamTestSupport.setUp();
            FragmentActivity stream = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            final DoublePlayFragment fragment = new DoublePlayFragment();
            fragment.setArguments(DoublePlayFragment.buildArguments("NEWS"));
            stream.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            StreamTestSupport.waitFor(() -> fragment.listView.getCount()
                    > fragment.listView.getHeaderViewsCount() + fragment.listView.getFooterViewsCount());

            // what the host's card handler calls for a tap on the first story
            fragment.handleItemAction(0, "a1", "NEWS", "story");
            Intent open = shadowOf(stream).getNextStartedActivity();
            assertEquals(ContentFragmentActivity.class.getName(), open.getComponent().getClassName());
            FragmentActivity pager = Robolectric.buildActivity(ContentFragmentActivity.class, open).setup().get();
            final List<String> texts = new ArrayList<String>();
            StreamTestSupport.waitFor(() -> {
                texts.clear();
                StreamTestSupport.collectTexts(pager.getWindow().getDecorView(), texts);
                return texts.contains("Storm reaches the coast");
            });
            assertTrue(texts.toString(), texts.contains("Storm reaches the coast"));
        } finally {
            server.stop();
        }
    }
}
