package com.yahoo.doubleplay.io.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.CategoryFiltersFactory;
import com.yahoo.doubleplay.provider.StreamProvider;

import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The refresh-stream action of the sports service stores the sports stream from the content server. */
@RunWith(RobolectricTestRunner.class)
public class SportsProcessorServiceTest {

    private static String titles(String cacheKey) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(StreamProvider.streamContentUri,
                new String[] {"articles.title"}, "stream.category = ?", new String[] {cacheKey}, "stream.rank");
        StringBuilder out = new StringBuilder();
        try {
            while (c.moveToNext()) {
                out.append(c.getString(0)).append('|');
            }
        } finally {
            c.close();
        }
        return out.toString();
    }

    @Test
    public void refreshStreamStoresTheSportsStream() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            server.addArticle(new JSONObject("{\"uuid\":\"s1\",\"title\":\"Cup final tonight\",\"category\":\"SPORTS\",\"type\":\"story\"}"));
            server.addArticle(new JSONObject("{\"uuid\":\"n1\",\"title\":\"Storm reaches the coast\",\"category\":\"NEWS\",\"type\":\"story\"}"));
            server.addArticle(new JSONObject("{\"uuid\":\"s2\",\"title\":\"Rookie signs for two years\",\"category\":\"SPORTS\",\"type\":\"story\"}"));
            StreamTestSupport.setUp();
            final CategoryFilters filters = CategoryFiltersFactory.ofCategory("SPORTS");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportsProcessorService.class)
                    .setAction("com.yahoo.doubleplay.action.ACTION_REFRESH_STREAM")
                    .putExtra("key_category_filters", filters);
            Robolectric.buildService(SportsProcessorService.class, intent).create().startCommand(0, 1);
            StreamTestSupport.waitFor(() -> !titles(filters.getCacheKey()).isEmpty());
            assertEquals("Cup final tonight|Rookie signs for two years|", titles(filters.getCacheKey()));
        } finally {
            server.stop();
        }
    }
}
