package com.yahoo.doubleplay.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.yahoo.doubleplay.StreamTestSupport;

import androidx.test.platform.app.InstrumentationRegistry;

import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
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
}
