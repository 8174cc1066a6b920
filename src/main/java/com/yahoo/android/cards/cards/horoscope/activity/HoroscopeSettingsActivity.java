/*
 * Hosts a HoroscopeSettingsFragment and passes it the "horoscope" parcelable list from the
 * launching intent. It logs an analytics event when the preferred sign changed while the screen
 * was shown. onStart snapshots the stored sign and onStop compares against it, so a change is
 * logged at each stop that follows it. The action bar's home button behaves like back.
 */
package com.yahoo.android.cards.cards.horoscope.activity;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.cards.horoscope.sign.HoroscopeSigns;
import com.yahoo.android.cards.util.CardAnalytics;

/**
 * <code>HoroscopeSettingsActivity</code> displays a list view of Zodiac signs the user can choose
 * from.
 */
public class HoroscopeSettingsActivity extends FragmentActivity {
    /**
     * Snapshot of the preferred sign taken in onStart; onStop compares the current sign against
     * it.
     */
    private String initialSign;// used for analytics
    private int cardPosition = 0; //used for analytics

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.horoscope_settings_activity);
        final Resources resources = getResources();
        setTitle(resources.getString(CardResourceIds.card_horoscope_settings_title));
        configureActionBar();

        // The launching intent must carry extras, since getExtras() is dereferenced directly; a
        // missing "card_position" key yields 0.
        cardPosition = getIntent().getExtras().getInt("card_position");
        Fragment newHoroscopeSettingsFragment = new HoroscopeSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("horoscope",
                getIntent().getParcelableArrayListExtra("horoscope"));
        newHoroscopeSettingsFragment.setArguments(bundle);
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        fragTransaction.add(CardsViewIds.horoscope_settings, newHoroscopeSettingsFragment);
        fragTransaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.initialSign = HoroscopeSigns.getPreferredSign();
    }

    @Override
    protected void onStop() {
        super.onStop();
        String currentSign = HoroscopeSigns.getPreferredSign();
        // Logs only when the sign differs from the onStart snapshot, passing the card position
        // read from the intent.
        if (!currentSign.equals(initialSign)) {
            CardAnalytics.logHoroscopeBack(cardPosition, currentSign);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void configureActionBar() {
        // The action bar API exists only from Honeycomb, and getActionBar() can still return null
        // there, so both are checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActionBar() != null) {
            getActionBar().setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(
                            ColorResources.cards_settings_actionbar)));
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Up is handled as a back press and reported as consumed; every other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
