package com.yahoo.doubleplay.fragment;

import android.view.View;

import com.yahoo.mobile.common.util.SVGCheckBox;

/**
 * {@code View.OnClickListener} for toggling the checkbox as well
 */
class CheckBoxToggleListener implements View.OnClickListener {

    /** Fragment in which the click happened */
    final SidebarSettingsFragment fragment;

    /** Check box widget tied to the click */
    final SVGCheckBox box;

    /** View that was clicked on */
    final View view;

    /**
     * Constructor.
     * @param fragment Fragment in which the click happened
     * @param box Check box widget tied to the click
     * @param view View that was clicked on
     */
    CheckBoxToggleListener(SidebarSettingsFragment fragment, SVGCheckBox box, View view) {
        this.fragment = fragment;
        this.box = box;
        this.view = view;
    }

    /**
     * Toggles the bound box whichever view was clicked, then recolours the stored row view with
     * the new state. Row colours and box therefore stay in step.
     */
    @Override
    public void onClick(View v) {
        Boolean isEnabled = !box.isChecked();
        box.setChecked(isEnabled);
        fragment.setItemColors(view, isEnabled);
    }
}
