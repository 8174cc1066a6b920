/*
 * Shows a list of DMA codes in a ListView backed by DmaCodesAdapter. Taps are handled by
 * DmaSettingsItemClickListener, which gets a reference to this fragment.
 */
package com.yahoo.doubleplay.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.adapter.DmaCodesAdapter;

public class DmaSettingsFragment extends Fragment {

    private static final String TAG = DmaSettingsFragment.class.getSimpleName();

    /**
     * Package-visible so the click listener can reach the adapter.
     */
    DmaCodesAdapter dmaCodesAdapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutResourceIds.fragment_dma_settings, container, false);
        dmaCodesAdapter = new DmaCodesAdapter(getActivity());

        ListView dmaCodeList = (ListView) v.findViewById(ViewIds.lvDmaCodeList);
        dmaCodeList.setAdapter(dmaCodesAdapter);
        dmaCodeList.setClickable(true);
        // The list is made clickable before the item click listener is attached.
        dmaCodeList.setOnItemClickListener(new DmaSettingsItemClickListener(this));

        return v;
    }

}
