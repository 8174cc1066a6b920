/*
 * Handles a tap in the DMA settings list, using the row view's tag as the DMA name. The "Reset"
 * row clears the override. Any other row stores its looked-up id and the name as the override and
 * ensures the default feature config. The activity is finished in both cases.
 */
package com.yahoo.doubleplay.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.yahoo.doubleplay.comments.LocalNewsDmaManager;
import com.yahoo.doubleplay.config.FeatureConfigManager;
import com.yahoo.doubleplay.io.database.ControllerFactory;

class DmaSettingsItemClickListener implements AdapterView.OnItemClickListener {

    final DmaSettingsFragment fragment;

    DmaSettingsItemClickListener(DmaSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The id lookup runs before the Reset check, so it is computed for the Reset row too but
        // is not used there.
        String key = fragment.dmaCodesAdapter.getDmaIdForName((String)view.getTag());
        if (TextUtils.equals((String)view.getTag(), "Reset")) {
            LocalNewsDmaManager.getInstance().resetDmaOverride();
            ControllerFactory.checkInitialized();
        } else {
            LocalNewsDmaManager.getInstance().setDmaOverride(key, String.valueOf(view.getTag()));
            FeatureConfigManager.getInstance().ensureDefaultConfig(fragment.getActivity());
        }
        fragment.getActivity().finish();
    }
}
