package com.yahoo.doubleplay.config;

import static org.junit.Assert.assertTrue;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.mobile.client.android.homerun.StandInServers;

import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeatureConfigManagerTest {

    /** The display names of the categories that the app reads from its stored config. */
    private static List<String> storedCategories() {
        List<String> names = new ArrayList<String>();
        for (ArticleMetadata category : FeatureConfigManager.getInstance().getCategories(RuntimeEnvironment.getApplication())) {
            names.add(category.getText());
        }
        return names;
    }

    @Test
    public void theStartStoresTheContentServersCategoryConfigInPlaceOfTheBundledOne() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            server.addArticle(new JSONObject("{uuid:'w1',title:'Wind farm opens',category:'NEWS',type:'story'}"));
            server.addCategory(new JSONObject("{systemName:'SCIENCE',serverCategoryKey:'science',displayName:'Science',"
                    + "categoryType:'magazine',themes:{default:{color:'#336699'}}}"));
            server.addCategory(new JSONObject("{systemName:'ALL',serverCategoryKey:'all',displayName:'All stories'}"));
            StreamTestSupport.mainScreen();
            // the categories that the next start's pages are made of
            StreamTestSupport.waitFor(() -> storedCategories().contains("Science"));
            assertTrue(storedCategories().toString(), storedCategories().contains("Science"));
        } finally {
            StandInServers.stop();
            server.stop();
        }
    }
}
