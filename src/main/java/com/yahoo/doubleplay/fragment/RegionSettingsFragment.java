/*
 * Inflates the region settings layout, fills its list view from a new RegionAdapter built on the
 * hosting activity, and sends row taps to a RegionItemClickListener that is handed this fragment.
 * The root view, adapter and list fields are replaced on every onCreateView call, so they always
 * refer to the newest view.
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
import com.yahoo.doubleplay.adapter.RegionAdapter;

/**
 * Fragment class calling RegionAdapter that populates Views in UI
 */
public class RegionSettingsFragment extends Fragment {

    private RegionAdapter adapter;
    private ListView regionList;
    private View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
    }

    /**
     * @return the view holding the region picker list
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResourceIds.fragment_region_settings, container, false);
        adapter = new RegionAdapter(getActivity());
        regionList = (ListView) rootView.findViewById(ViewIds.lvRegionList);
        regionList.setAdapter(adapter);

        // Set the RegionItemClickListener
        regionList.setClickable(true);
        // Taps reach RegionItemClickListener only because the list is made clickable first; the
        // listener gets this fragment rather than the adapter or list.
        regionList.setOnItemClickListener(new RegionItemClickListener(this));


        return rootView;
    }


}
