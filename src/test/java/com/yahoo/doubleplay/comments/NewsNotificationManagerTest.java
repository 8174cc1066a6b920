package com.yahoo.doubleplay.comments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.fragment.ReportActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The in-app breaking news broadcast reaches each screen that listens for it. */
@RunWith(RobolectricTestRunner.class)
public class NewsNotificationManagerTest {

    /** Keeps the breaking news ids it is told of. */
    private static class Screen implements ReportActionListener {
        final List<String> breakingNews = new ArrayList<String>();

        @Override
        public void onBreakingNews(String text) {
            breakingNews.add(text);
        }

        @Override
        public void onNewsUpdate(String text) {
        }

        @Override
        public void onNewsAbsent() {
        }
    }

    @Test
    public void aScreenStillListeningGetsBreakingNewsOnceAfterAnotherStopsListening() {
        StreamTestSupport.setUp();
        Screen stays = new Screen();
        Screen leaves = new Screen();
        NewsNotificationManager.getInstance().addListener(stays);
        NewsNotificationManager.getInstance().addListener(leaves);
        NewsNotificationManager.getInstance().removeListener(leaves);

        // as the push receiver broadcasts breaking news while the app is on screen
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
                new Intent("com.yahoo.doubleplay.action.ACTION_NEWS_NOTIFICATION").putExtra("BreakingNewsId", "b1"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("b1"), stays.breakingNews);
    }
}
