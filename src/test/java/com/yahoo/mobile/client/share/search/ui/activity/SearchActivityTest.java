package com.yahoo.mobile.client.share.search.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.search.config.Environment2;
import com.yahoo.mobile.client.share.search.config.ImageManager;
import com.yahoo.mobile.client.share.search.config.SearchControllerHolder;
import com.yahoo.mobile.client.share.search.config.SearchSettingsBuilder;
import com.yahoo.mobile.client.share.search.config.ServerUrls;
import com.yahoo.mobile.client.share.search.data.Suggestion;
import com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl.SearchServiceFactory;

import localserver.search.SearchServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

/** The search screen against the local search server, with the plugin's component factory. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {
    private SearchServer server;

    @Before
    public void setUp() throws Exception {
        server = new SearchServer();
        server.documents.add(new SearchServer.Document("web", "Pizza dough recipe", "http://example.test/dough", "flour and yeast"));
        server.documents.add(new SearchServer.Document("web", "Bread basics", "http://example.test/bread", "no match here"));
        SearchControllerHolder.setController(null);
        ImageManager.init(new SearchSettingsBuilder("homerun", "1.0", new SearchServiceFactory()));
        String base = server.baseUrl() + "/v1/%s/";
        Environment2.registerEnvironment("LOCAL", new ServerUrls("local", base + "w/sapp", base + "i/view",
                base + "v/play", base + "s", base + "w/sh/", base + "w/nsc"));
        Environment2.setEnvironment("LOCAL");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aQueryInTheIntentShowsTheServersWebResults() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchManager.QUERY, "pizza");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        final ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.search_web_view));

        waitFor(() -> webView.getLastLoadDataWithBaseURL() != null);

        String page = webView.getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Pizza dough recipe"));
        assertTrue(page, !page.contains("Bread basics"));
        assertEquals("pizza", activity.searchHeader.getSearchEditText().getText().toString());
    }

    @Test
    public void typingShowsTheServersSuggestionsAndTappingOneSearchesIt() throws Exception {
        server.history.add("pizza near me");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = activity.searchHeader.getSearchEditText();
        final ListView list = (ListView) activity.findViewById(R.id.search_suggest_list);

        box.setText("piz");
        waitFor(() -> list.getAdapter().getCount() == 2);

        assertEquals("pizza near me", ((Suggestion) list.getAdapter().getItem(0)).getText());
        assertEquals("Pizza dough recipe", ((Suggestion) list.getAdapter().getItem(1)).getText());
        list.performItemClick(null, 1, 1);
        assertEquals("Pizza dough recipe", activity.searchController.getQuery().getText());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
