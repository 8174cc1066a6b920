package com.yahoo.android.cards.cards.horoscope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.yahoo.android.StartedApp;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.horoscope.activity.HoroscopeSettingsActivity;
import com.yahoo.android.cards.cards.horoscope.model.Horoscope;
import com.yahoo.android.cards.cards.horoscope.sign.HoroscopeSigns;
import com.yahoo.android.cards.fetch.CardManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The sign settings, opened as the card's edit icon opens them (the card's horoscopes as
 * the "horoscope" extra), make the tapped sign the preferred one and check it in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeSettingsActivityTest {
    @Test
    public void tappedSignBecomesThePreferredOne() throws Exception {
        Application app = StartedApp.get();
        CardManager.getInstance(app);
        ArrayList<Horoscope> horoscopes = new ArrayList<Horoscope>();
        horoscopes.add(new Horoscope("ARI", "Aries", "Mar 21 - Apr 19", "http://127.0.0.1:18800/ARI", "A bold day.", null));
        horoscopes.add(new Horoscope("LEO", "Leo", "Jul 23 - Aug 22", "http://127.0.0.1:18800/LEO", "Shine on.", null));
        Intent intent = new Intent(app, HoroscopeSettingsActivity.class).putParcelableArrayListExtra("horoscope", horoscopes)
                .putExtra("card_position", 2);
        HoroscopeSettingsActivity activity = Robolectric.buildActivity(HoroscopeSettingsActivity.class, intent).setup().get();
        ListView signs = (ListView) activity.findViewById(CardsViewIds.horoscope_settings_list);

        shadowOf(signs).performItemClick(1);
        assertEquals("LEO", HoroscopeSigns.getPreferredSign());
        assertEquals(android.view.View.VISIBLE, signs.getAdapter().getView(1, null, signs)
                .findViewById(CardsViewIds.horoscope_settings_check_image).getVisibility());
    }
}
