package com.yahoo.mobile.client.share.search.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.yahoo.mobile.client.share.accountmanager.StartBroadcasts;
import com.yahoo.mobile.client.share.search.SearchError;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.util.Crumbs;
import com.yahoo.mobile.client.share.search.util.SearchUrls;

import localserver.search.SearchServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Search history and suggestions against the local search server, through Volley. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    private SearchServer server;
    private Context context;
    private final Result result = new Result();

    @Before
    public void setUp() throws Exception {
        StartBroadcasts.runOff();
        // the app's settings point the search host at this server (SEARCH_HOST_URL)
        server = new SearchServer();
        context = RuntimeEnvironment.getApplication();
        SearchUrls.setCrumbs(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addingToHistoryFetchesTheCrumbFirstAndTheQueryIsSuggestedAfter() throws Exception {
        run(new HistoryCommand(context, query("pizza dough"), HistoryAction.ADD_S));

        assertNull(result.error);
        assertEquals("s", last(server.server.requests.get(0).path));
        assertEquals(1, server.history.size());
        assertEquals("pizza dough", server.history.get(0));
        assertNotNull(SearchUrls.getCrumbs().bcrumb);
    }

    @Test
    public void clearingHistoryWithAStaleCrumbOffersARetry() throws Exception {
        server.history.add("old query");
        Crumbs stale = new Crumbs();
        stale.bcrumb = "stale";
        SearchUrls.setCrumbs(stale);

        HistoryCommand clear = new HistoryCommand(context, query(""), HistoryAction.DELETE_ALL);
        clear.setListener(result);
        clear.execute();
        long end = System.currentTimeMillis() + 10000;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Clear search history", shadowOf(dialog).getTitle().toString());
        assertEquals(1, server.history.size());
    }

    private void run(SearchCommand command) throws InterruptedException {
        command.setListener(result);
        command.execute();
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static SearchQuery query(String text) {
        SearchQuery query = new SearchQuery();
        query.setText(text);
        return query;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static class Result extends CommandListenerAdapter {
        boolean done;
        SearchError error;

        Result() {
            super(null);
        }

        @Override
        public void onError(SearchCommand command, SearchError error, SearchQuery data) {
            this.error = error;
            done = true;
        }

        @Override
        public void onResult(SearchCommand command, SearchResult result, SearchQuery data) {
            done = true;
        }
    }
}
