package com.yahoo.mobile.client.android.yvideosdk.layout;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Places controls that are added later by the RelativeLayout rules kept for each control's id.
 * A rule's value is 1 for a rule that takes no sibling; otherwise it is the sibling's id, and the
 * rule is applied only while that sibling is shown.
 */
public class ViewEntry {

    private static final int NO_SIBLING = 1;

    private final SparseArray<SparseArray<Integer>> rules;

    public ViewEntry(SparseArray<SparseArray<Integer>> rules) {
        this.rules = rules;
    }

    public void applyRules(View view, ViewConfig config) {
        SparseArray<Integer> viewRules = rules.get(view.getId());
        if (viewRules == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        RelativeLayout.LayoutParams relativeParams = params instanceof RelativeLayout.LayoutParams
                ? (RelativeLayout.LayoutParams) params
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < viewRules.size(); i++) {
            int verb = viewRules.keyAt(i);
            int value = viewRules.valueAt(i);
            if (value == NO_SIBLING) {
                relativeParams.addRule(verb);
            } else if (config.isViewVisible(config.getControlView(value))) {
                relativeParams.addRule(verb, value);
            }
        }
        view.setLayoutParams(relativeParams);
    }
}
