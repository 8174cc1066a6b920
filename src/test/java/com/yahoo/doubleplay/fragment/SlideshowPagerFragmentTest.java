package com.yahoo.doubleplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.activity.ContentFragmentActivity;

import localserver.content.ContentServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The slideshow icon of a slideshow article opens its images over the pager; read more and back close it. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowPagerFragmentTest {

    @Test
    public void theSlideshowIconOpensTheArticlesImagesAndPagesThroughThem() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            JSONArray images = new JSONArray();
            for (int i = 1; i <= 3; i++) {
                images.put(new JSONObject().put("original_url", server.baseUrl() + "/photo" + i + ".png")
                        .put("original_width", 400).put("original_height", 300).put("caption", "Photo " + i));
            }
            server.addArticle(new JSONObject().put("uuid", "s1").put("title", "Harbour in pictures").put("category", "NEWS")
                    .put("type", "slideshow").put("summary", "Boats at dawn").put("slideshow", images));
            StreamTestSupport.setUp();
            Intent open = StreamTestSupport.tapStory("NEWS", "s1");
            ContentFragmentActivity pager = Robolectric.buildActivity(ContentFragmentActivity.class, open).setup().get();
            StreamTestSupport.waitFor(() -> pager.findViewById(ViewIds.ivArticleType) != null
                    && pager.findViewById(ViewIds.ivArticleType).isShown());
            pager.findViewById(ViewIds.ivArticleType).performClick();
            StreamTestSupport.waitFor(() -> pager.findViewById(ViewIds.vpSlideshow) != null);

            ViewPager slides = (ViewPager) pager.findViewById(ViewIds.vpSlideshow);
            TextView caption = (TextView) pager.findViewById(ViewIds.tvCaption);
            assertEquals(3, slides.getAdapter().getCount());
            assertEquals("Photo 1", caption.getText().toString());
            slides.setCurrentItem(2);
            StreamTestSupport.waitFor(() -> "Photo 3".equals(caption.getText().toString()));
            assertEquals("Photo 3", caption.getText().toString());
            assertTrue(slides.isShown() && slides.findViewById(ViewIds.ivSlide) != null);

            // the caption's tap shows read more, which closes the slideshow over the article; so does back
            caption.performClick();
            View readMore = pager.findViewById(ViewIds.tvReadMore);
            assertTrue(readMore.isShown());
            readMore.performClick();
            StreamTestSupport.waitFor(() -> pager.findViewById(ViewIds.vpSlideshow) == null);
            assertTrue(pager.findViewById(ViewIds.vpSlideshow) == null && !pager.isFinishing());
            pager.findViewById(ViewIds.ivArticleType).performClick();
            StreamTestSupport.waitFor(() -> pager.findViewById(ViewIds.vpSlideshow) != null);
            pager.onBackPressed();
            assertTrue(pager.findViewById(ViewIds.vpSlideshow) == null && !pager.isFinishing());
        } finally {
            server.stop();
        }
    }
}
