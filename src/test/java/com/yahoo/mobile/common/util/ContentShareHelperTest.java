package com.yahoo.mobile.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yahoo.android.sharing.ShareDialogFragment;
import com.yahoo.android.sharing.ViewIds;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.activity.HomerunContentFragmentActivity;
import com.yahoo.mobile.client.android.homerun.activity.StreamContentActivity;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentShareHelperTest {

    @ClassRule
    public static final ExternalResource SERVERS = ShellHost.servers();

    @Test
    public void articleShareIconOpensTheSheetWithSaveLikeAndDislike() throws Exception {
        ShellHost.prepare();
        StreamContentActivity stream = Robolectric.buildActivity(StreamContentActivity.class).setup().get();
        Content story = null;
        for (long end = System.currentTimeMillis() + 20000; story == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = findStream(stream.getWindow().getDecorView());
            if (list != null) {
                story = (Content) list.getAdapter().getItem(list.getHeaderViewsCount());
            }
            Thread.sleep(100);
        }
        assertNotNull(story);
        BigTopCardManager.getInstance().launchContentActivity(stream, 0, story.getUuid());
        Intent next;
        while (!HomerunContentFragmentActivity.class.getName()
                .equals((next = shadowOf(stream).getNextStartedActivity()).getComponent().getClassName())) {
            // other screens the start opened
        }
        HomerunContentFragmentActivity pager = Robolectric.buildActivity(HomerunContentFragmentActivity.class, next)
                .setup().get();
        pager.onItemSelected(story.getUuid(), 0);
        shadowOf(Looper.getMainLooper()).idle();

        ShareDialogFragment sheet = (ShareDialogFragment) pager.getSupportFragmentManager()
                .findFragmentByTag("fragment_share_overlay");
        // Save, like and dislike (US English) head the sheet in this build too, above the apps.
        assertEquals(View.VISIBLE, sheet.getView().findViewById(ViewIds.contentActionLayer).getVisibility());
        assertNotNull(((ListView) sheet.getView().findViewById(ViewIds.shareList)).getAdapter());
    }

    private static ListView findStream(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter()
                .getCount() > ((ListView) view).getHeaderViewsCount() + ((ListView) view).getFooterViewsCount()) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findStream(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
