package com.yahoo.doubleplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.yahoo.doubleplay.StreamTestSupport;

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
            Intent open = StreamTestSupport.tapStory("NEWS", "a1");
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
