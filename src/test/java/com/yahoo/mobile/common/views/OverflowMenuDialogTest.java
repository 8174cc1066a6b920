package com.yahoo.mobile.common.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.activity.SidebarSettingsActivity;
import com.yahoo.mobile.client.android.homerun.activity.StreamContentActivity;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.client.share.activity.SignInWebActivity;
import com.yahoo.mobile.client.share.search.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OverflowMenuDialogTest {

    @Test
    public void signedOutMenuOffersSignInAndOpensSettingsAndSearch() throws Exception {
        ShellHost.prepare();
        StreamContentActivity activity = Robolectric.buildActivity(StreamContentActivity.class).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the start opened
        }
        activity.findViewById(R.id.overflow_icon).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tvSignin).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.llUser).getVisibility());

        ListView items = (ListView) menu.findViewById(R.id.lvMenu);
        shadowOf(items).performItemClick(1);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SidebarSettingsActivity.class.getName(), settings.getComponent().getClassName());

        activity.findViewById(R.id.overflow_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSignin).performClick();
        assertEquals(SignInWebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the search icon beside the menu opens search
        activity.findViewById(R.id.search_icon).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        Robolectric.buildActivity(SearchActivity.class, search).setup();
    }
}
