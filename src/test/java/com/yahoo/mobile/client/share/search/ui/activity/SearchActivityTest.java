package com.yahoo.mobile.client.share.search.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvano.android.sdk.api.VoiceSdkTest;
import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.accountmanager.StartBroadcasts;
import com.yahoo.mobile.client.share.search.config.SearchControllerHolder;
import com.yahoo.mobile.client.share.search.data.Suggestion;
import com.yahoo.mobile.client.share.search.ui.view.grid.PhotoGridAdapter;
import com.yahoo.mobile.client.share.search.voice.VoiceDialog;
import com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.activity.YoutubePlayerActivity;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

import com.sun.net.httpserver.HttpsServer;

import localserver.platform.AsrServer;
import localserver.search.SearchServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLContext;

/** The search screen against the local search server, with the plugin's component factory. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchServer server;

    @Before
    public void setUp() throws Exception {
        StartBroadcasts.runOff();
        // the app's settings point the search host at this server (SEARCH_HOST_URL)
        server = new SearchServer();
        server.documents.add(new SearchServer.Document("web", "Pizza dough recipe", "http://example.test/dough", "flour and yeast"));
        server.documents.add(new SearchServer.Document("web", "Bread basics", "http://example.test/bread", "no match here"));
        SearchControllerHolder.setController(null);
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

    @Test
    public void theImageTabShowsTheServersPhotosAndATappedOneOpensInTheGallery() throws Exception {
        for (String name : new String[] {"margherita", "marinara", "calzone"}) {
            SearchServer.Document photo = new SearchServer.Document("image", "Pizza " + name, "http://example.test/" + name + ".jpg", "");
            photo.width = 640;
            photo.height = 480;
            server.documents.add(photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchManager.QUERY, "pizza");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        final ListView grid = (ListView) activity.findViewById(R.id.search_image_list);

        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, ((PhotoGridAdapter) grid.getAdapter()).getPhotoCount());
        View row = grid.getAdapter().getView(0, null, grid);
        ((ViewGroup) row).getChildAt(1).performClick();

        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        ImageGalleryActivity shown = Robolectric.buildActivity(ImageGalleryActivity.class, gallery).setup().get();
        assertEquals(1, shown.viewPager.getCurrentItem());
        assertEquals("Size: 480 X 640, Pizza marinara", shown.sizeTextView.getText().toString());
    }

    @Test
    public void aTappedYoutubeVideoPlaysInThePlayerWithTheYoutubeAppAndInTheMiniBrowserWithout() throws Exception {
        server.documents.add(new SearchServer.Document("video", "Pizza tossing", "http://youtube.com/watch?v=t0ss3dP1", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchManager.QUERY, "pizza");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        activity.selectTab(2); // the Videos tab
        shadowOf(Looper.getMainLooper()).idle();
        final ListView videos = (ListView) activity.findViewById(R.id.search_video_list);
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1);

        videos.getAdapter().getView(0, null, videos).performClick();
        assertEquals(YMobileMiniBrowserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        youtube.versionName = "4.3.1";
        shadowOf(activity.getPackageManager()).installPackage(youtube);
        videos.getAdapter().getView(0, null, videos).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, play).setup().get();
        assertFalse(player.isFinishing());
        assertEquals(null, shadowOf(player).getNextStartedActivity());
        ViewGroup view = (ViewGroup) player.findViewById(R.id.youtube_player_view);
        assertEquals("t0ss3dP1", ((TextView) view.getChildAt(0)).getText().toString());
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the speech server's certificate
    public void theWordsSpokenToTheAppsVoiceTabAreSearched() throws Exception {
        // the app's own voice tab (SpeechKit) takes its recording to the speech recogniser, which hears these words
        SSLContext tls = VoiceSdkTest.serverTls(new File("target/asr-server.p12"));
        AsrServer asr = new AsrServer(tls, "pizza dough");
        HttpsServer https = asr.serveHttps(tls);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View dialog = speakToTheVoiceDialog(activity);

        final ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.search_web_view));
        waitFor(() -> webView.getLastLoadDataWithBaseURL() != null);
        https.stop(0);
        asr.stop();
        assertTrue(webView.getLastLoadDataWithBaseURL().data.contains("Pizza dough recipe"));
        assertEquals("pizza dough", activity.searchHeader.getSearchEditText().getText().toString());
        // while the words were on their way the dialog kept listening: no failure, no microphone offered
        assertEquals(activity.getString(R.string.yssdk_listening), statusOf(dialog));
        assertFalse(dialog.findViewById(R.id.microphone).isEnabled());
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void anAnswerWithoutWordsShowsTheFailureAndOffersTheMicrophoneAgain() throws Exception {
        SSLContext tls = VoiceSdkTest.serverTls(new File("target/asr-server.p12"));
        AsrServer asr = new AsrServer(tls, "");
        HttpsServer https = asr.serveHttps(tls);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final View dialog = speakToTheVoiceDialog(activity);

        waitFor(() -> dialog.findViewById(R.id.microphone).isEnabled());
        https.stop(0);
        asr.stop();
        assertEquals(1, asr.sessions.size());
        assertEquals(activity.getString(R.string.yssdk_voice_error), statusOf(dialog));
        assertEquals("", activity.searchHeader.getSearchEditText().getText().toString());
    }

    @Test
    public void turningTheScreenWhileTheVoiceDialogShowsClosesTheDialog() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        controller.get().findViewById(R.id.search_voice_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(VoiceDialog.TAG));
    }

    /** The voice button, then the dialog's microphone; returns the dialog's view. */
    private static View speakToTheVoiceDialog(SearchActivity activity) {
        activity.findViewById(R.id.search_voice_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VoiceDialog dialog = (VoiceDialog) activity.getSupportFragmentManager().findFragmentByTag(VoiceDialog.TAG);
        View view = dialog.getView();
        view.findViewById(R.id.microphone).performClick();
        return view;
    }

    private static String statusOf(View dialog) {
        return ((TextView) dialog.findViewById(R.id.text_listeningStatus)).getText().toString();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
