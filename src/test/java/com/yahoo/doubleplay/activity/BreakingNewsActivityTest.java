package com.yahoo.doubleplay.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.yahoo.doubleplay.StreamTestSupport;

import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The breaking news screen, opened as its notification opens it, shows that alert and its updates. */
@RunWith(RobolectricTestRunner.class)
public class BreakingNewsActivityTest {

    @Test
    public void theNotifiedAlertShowsWithItsDevelopingStories() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            server.addBreakingNews(new JSONObject("{\"uuid\":\"b1\",\"title\":\"Storm warning\",\"severity\":1,"
                    + "\"developing_stories\":[{\"uuid\":\"d1\",\"title\":\"Roads closed\",\"summary\":\"Coast road shut\"}]}"));
            server.addBreakingNews(new JSONObject("{\"uuid\":\"b2\",\"title\":\"Flood warning\"}"));
            StreamTestSupport.setUp();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BreakingNewsActivity.class)
                    .putExtra("GET_BREAKING_NEWS", true).putExtra("key_uuid", "b1");
            final Activity breaking = Robolectric.buildActivity(BreakingNewsActivity.class, intent).setup().get();
            final List<String> texts = new ArrayList<String>();
            StreamTestSupport.waitFor(() -> {
                texts.clear();
                StreamTestSupport.collectTexts(breaking.getWindow().getDecorView(), texts);
                return texts.contains("Coast road shut");
            });
            assertTrue(texts.toString(), texts.contains("Storm warning"));
            assertTrue(texts.toString(), texts.contains("Coast road shut"));
            assertTrue(texts.toString(), !texts.contains("Flood warning"));
        } finally {
            server.stop();
        }
    }
}
