package com.yahoo.mobile.client.android.homerun.helpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.yahoo.doubleplay.activity.SingleNewsActivity;
import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.activity.StreamContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {

    @Test
    public void articleLinkOpensTheArticle() throws Exception {
        ShellHost.prepare();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("yahoo://article/view?uuid=abc-123&src=mail"));
        StreamContentActivity activity = Robolectric.buildActivity(StreamContentActivity.class, view).setup().get();

        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null
                && !SingleNewsActivity.class.getName().equals(next.getComponent().getClassName())) {
            // other screens the start may open
        }
        assertEquals("abc-123", next.getStringExtra("ARTICLE_CONTENT_UUID"));
    }
}
