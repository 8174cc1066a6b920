package com.yahoo.doubleplay.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.mobile.client.android.homerun.StandInServers;

import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthorContentActivityTest {

    @Test
    public void tappingTheAuthorsImageOnACardOpensTheirFeed() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            server.addAuthor(new JSONObject("{author_id:'k9',author_name:'Kim Novak',author_title:'Energy editor'}"));
            server.addArticle(new JSONObject("{uuid:'w1',title:'Wind farm opens',category:'NEWS',type:'story',author_id:'k9'}"));
            server.addArticle(new JSONObject("{uuid:'w2',title:'Tides turn turbines',category:'NEWS',type:'story',author_id:'k9'}"));
            server.addArticle(new JSONObject("{uuid:'w3',title:'Cup final tonight',category:'NEWS',type:'story',author_id:'q1'}"));
            Activity main = StreamTestSupport.mainScreen();
            View card = StreamTestSupport.row(StreamTestSupport.shownList(main), "Wind farm opens");
            Intent open = StreamTestSupport.tapAndFollow(main, card.findViewById(ViewIds.ivAuthor), AuthorContentActivity.class);
            final Activity author = Robolectric.buildActivity(AuthorContentActivity.class, open).setup().get();
            final List<String> texts = new ArrayList<String>();
            StreamTestSupport.waitFor(() -> {
                texts.clear();
                StreamTestSupport.collectTexts(author.getWindow().getDecorView(), texts);
                return texts.contains("Tides turn turbines");
            });
            assertTrue(texts.toString(), texts.contains("KIM NOVAK / ENERGY EDITOR") && texts.contains("Wind farm opens"));
            assertTrue(texts.toString(), !texts.contains("Cup final tonight"));
        } finally {
            StandInServers.stop();
            server.stop();
        }
    }
}
