package com.yahoo.doubleplay.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feedback prompt lists its choices as buttons. */
@RunWith(RobolectricTestRunner.class)
public class GenericTitleMessageItemsDialogFragmentTest {

    @Test
    public void aPromptShownAgainInItsPlaceListsEachChoiceOnce() {
        StreamTestSupport.setUp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GenericTitleMessageItemsDialogFragment prompt = GenericTitleMessageItemsDialogFragment.newInstance(
                "Enjoying the app?", "Tell us", new String[] {"Rate it", "Not now", "Don't ask"});
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, prompt).commitNow();
        host.getSupportFragmentManager().beginTransaction().detach(prompt).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(prompt).commitNow();

        // a divider and a button for each of the three choices
        assertEquals(6, ((LinearLayout) prompt.getView().findViewById(ViewIds.item_container)).getChildCount());
    }
}
