package com.yahoo.doubleplay.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.model.content.AuthorData;

import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthorContentActivityTest {

    @Test
    public void anAuthorsFeedShowsOnlyTheirStories() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            server.addAuthor(new JSONObject("{\"author_id\":\"w1\",\"author_name\":\"Ann Lee\"}"));
            server.addArticle(new JSONObject("{\"uuid\":\"a1\",\"title\":\"Ann on the storm\",\"category\":\"NEWS\",\"type\":\"story\",\"author_id\":\"w1\"}"));
            server.addArticle(new JSONObject("{\"uuid\":\"a2\",\"title\":\"Bo on the cup\",\"category\":\"NEWS\",\"type\":\"story\",\"author_id\":\"w2\"}"));
            StreamTestSupport.setUp();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorContentActivity.class)
                    .putExtra("extra_key_author_id", "w1")
                    .putExtra("key_author_data", new AuthorData("w1", "Ann Lee", null, null, null, null, null));
            final Activity author = Robolectric.buildActivity(AuthorContentActivity.class, intent).setup().get();
            final List<String> texts = new ArrayList<String>();
            StreamTestSupport.waitFor(() -> {
                texts.clear();
                StreamTestSupport.collectTexts(author.getWindow().getDecorView(), texts);
                return texts.contains("Ann on the storm");
            });
            assertTrue(texts.toString(), texts.contains("Ann on the storm"));
            assertTrue(texts.toString(), !texts.contains("Bo on the cup"));
        } finally {
            server.stop();
        }
    }
}
