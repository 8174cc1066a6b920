package com.yahoo.mobile.client.share.android.ads.adunit;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyleBuilder;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdGroup;
import com.yahoo.mobile.client.share.android.ads.views.AdSingleContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A host's display style applied to an ad unit's view, as a stream ad's bind applies it. */
@RunWith(RobolectricTestRunner.class)
public class AdUnitViewManagerTest {

    @Test
    public void aStyleColourBecomesTheUnitBackground() {
        AdGroup unit = new AdGroup(null, "cardAdUnit1", null, 1, 1, null, 0, 0);
        unit.setDisplayStyle(new AdDisplayStyleBuilder().setTextColor(0xFF336699).build());
        AdSingleContainerView view = AdSingleContainerView.create(RuntimeEnvironment.getApplication(), null, null);

        AdUnitViewManager.applyAdStyle(view, unit);

        assertEquals(0xFF336699, ((ColorDrawable) view.getBackground()).getColor());
    }
}
