package com.yahoo.mobile.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.activity.StreamContentActivity;
import com.yahoo.mobile.client.android.yahoo.att.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagerSlidingTabStripTest {

    @Test
    public void tappedTabGetsTheIndicator() throws Exception {
        ShellHost.prepare();
        StreamContentActivity activity = Robolectric.buildActivity(StreamContentActivity.class).setup().get();
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) activity.findViewById(R.id.categories_tabs);
        TextView sports = (TextView) strip.tabsContainer.getChildAt(2);
        assertEquals("Sports", sports.getText().toString());
        int indicator = bottomUnder(strip, strip.tabsContainer.getChildAt(0));

        sports.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(indicator, bottomUnder(strip, sports));
        assertNotEquals(indicator, bottomUnder(strip, strip.tabsContainer.getChildAt(0)));
    }

    /** The strip's bottom row under the middle of the tab, as the strip draws it. */
    private static int bottomUnder(PagerSlidingTabStrip strip, View tab) {
        Bitmap drawn = Bitmap.createBitmap(strip.tabsContainer.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888);
        strip.draw(new Canvas(drawn));
        return drawn.getPixel(tab.getLeft() + tab.getWidth() / 2, strip.getHeight() - 1);
    }
}
