package com.yahoo.doubleplay.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.config.FeatureConfigManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * {@code AdapterView.OnItemClickListener} for region list items
 */
class RegionItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    /** Context in which the selection was made */
    final RegionSettingsFragment fragment;

    /**
     * Constructor.
     * @param fragment Context in which the selection was made
     */
    RegionItemClickListener(RegionSettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The region code comes from the row's String tag, not from position. The locale is set, saved
     * and applied before the default feature config is ensured and the activity finishes.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String regionCode = (String)view.getTag();
        StreamAnalytics.logRegionSelect(regionCode);
        LocaleManager.getInstance().setLocale(regionCode);
        LocaleManager.getInstance().saveLocale();
        LocaleManager.getInstance().applyLocale(regionCode);
        FeatureConfigManager.getInstance().ensureDefaultConfig(fragment.getActivity());
        fragment.getActivity().finish();
    }
}
