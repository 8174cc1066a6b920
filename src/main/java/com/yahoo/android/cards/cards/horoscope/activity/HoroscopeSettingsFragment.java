package com.yahoo.android.cards.cards.horoscope.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.horoscope.model.Horoscope;

import java.util.List;

/**
 * The list of signs (the "horoscope" argument) with the preferred one checked; a tap makes the
 * tapped sign the preferred one.
 */
public class HoroscopeSettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.horoscope_settings_fragment, container, false);
        List<Horoscope> horoscopes = getArguments().getParcelableArrayList("horoscope");
        ListView list = (ListView) view.findViewById(CardsViewIds.horoscope_settings_list);
        HoroscopeSettingsAdapter adapter = new HoroscopeSettingsAdapter(getActivity(), LayoutIds.horoscope_settings_row,
                horoscopes);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new SignClickListener(this, horoscopes, adapter));
        return view;
    }
}
