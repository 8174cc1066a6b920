/*
 * Saves the tapped row's sign id as the preferred sign, then refreshes the adapter so the check
 * mark moves. The raw list must hold Horoscope objects in the same order as the adapter rows.
 */
package com.yahoo.android.cards.cards.horoscope.activity;

import android.view.View;
import android.widget.AdapterView;

import com.yahoo.android.cards.cards.horoscope.model.Horoscope;
import com.yahoo.android.cards.cards.horoscope.sign.HoroscopeSigns;

import java.util.List;

class SignClickListener implements AdapterView.OnItemClickListener {

    final HoroscopeSettingsFragment fragment;
    final List horoscopes;
    final HoroscopeSettingsAdapter adapter;

    SignClickListener(HoroscopeSettingsFragment fragment, List horoscopes,
                       HoroscopeSettingsAdapter adapter) {
        this.fragment = fragment;
        this.horoscopes = horoscopes;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The click position indexes the list directly; the cast fails if an element is not a
        // Horoscope.
        HoroscopeSigns.setPreferredSign(((Horoscope) (horoscopes.get(pos))).getSignId());
        adapter.notifyDataSetChanged();
    }
}
