/*
 * Renders a row of equal-width tab labels with a sliding indicator beneath them, and forwards
 * label clicks to a TabController. setTabs inflates one label per string and sizes the indicator
 * to one tab's share of the screen width. setOffset then either highlights the tab at a
 * whole-number position or slides the indicator to a fractional one. setTabs must run before a
 * fractional setOffset, because the indicator is only looked up there, and a controller must be
 * set before any label is clicked.
 */
package com.yahoo.mobile.client.share.search.ui.container;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.search.api.TabController;
import com.yahoo.mobile.client.share.search.api.TabsView;
import com.yahoo.mobile.client.share.search.ui.view.ViewUtils;

import java.util.List;

public class SearchTabView extends LinearLayout implements View.OnClickListener, TabsView {

	public SearchTabView(Context context) {
		super(context);
	}

	public SearchTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private List<String> tabLabels;
	private TabController tabController;
	private View indicator;
	private int tabWidth = 0;
	private int selectedIndex;
	/**
	 * Height the view had before a single-tab list collapsed it; null while it is not collapsed.
	 */
	private Integer heightBeforeHidden;

	private void populateTabs(List<String> tabs){
		this.tabLabels = tabs;

		// Inflate all the tabs
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout labelsContainer = (LinearLayout) findViewById(R.id.search_tab_label_container);
		labelsContainer.removeAllViews();
		int index = 0;
		for (String label : tabLabels) {
			TextView tabView = (TextView) inflater.inflate(R.layout.yssdk_search_tab, null);
			tabView.setText(label);
			// Zero width with weight 1 gives every label an equal share of the row.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
			layoutParams.weight = 1.0f;
			tabView.setOnClickListener(this);
			tabView.setTag(Integer.valueOf(index));
			labelsContainer.addView(tabView, layoutParams);
			index++;
		}

		// Adjust the indicator view based on number of tabs
		tabWidth = ViewUtils.getScreenWidth(getContext()) / labelsContainer.getChildCount();
		indicator = findViewById(R.id.search_tab_indicator);
		ViewGroup.LayoutParams params = indicator.getLayoutParams();
		// The tab list must be non-empty, because its size divides the screen width: 1080 px over
		// 3 tabs makes each tab and the indicator 360 px wide.
		params.width = tabWidth;
		indicator.setLayoutParams(params);

		// hide tabs if there is only one
		if (tabLabels.size() == 1) {
			// Collapses the whole view to zero height; a later setTabs with more tabs restores
			// the height it had before.
			if (heightBeforeHidden == null) {
				// The height is recorded only on the first collapse, so repeated single-tab calls
				// don't overwrite it with zero.
				heightBeforeHidden = getLayoutParams().height;
			}
			setTabContainerHeight(0);
		} else if (heightBeforeHidden != null) {
			setTabContainerHeight(heightBeforeHidden);
			heightBeforeHidden = null;
		}
	}

	private void styleTabLabel(int position, int color, boolean selected){
		LinearLayout labelsContainer = (LinearLayout) findViewById(R.id.search_tab_label_container);
		// getChildAt returns null for a position past the last label, so an out-of-range index
		// changes nothing.
		TextView tab = (TextView) labelsContainer.getChildAt(position);
		if (tab != null) {
			tab.setTextColor(color);
			if (selected) {
				tab.setTypeface(null, Typeface.BOLD);
			} else {
				tab.setTypeface(null, Typeface.NORMAL);
			}
		}
	}

	@TargetApi(11)
	private void moveIndicator(float position) {
		// Position is in tab units, so 1.5 with 360 px tabs shifts the indicator 540 px.
		indicator.setTranslationX(tabWidth * position);
	}

	private void setSelectedIndex(int index) {
		if (tabLabels != null) {
			for (int t = 0; t < tabLabels.size(); t++) {
				if (t == index) {
					styleTabLabel(t, getResources().getColor(R.color.search_tab_selected), true);
				}
				else {
					styleTabLabel(t, getResources().getColor(R.color.search_tab_standard), false);
				}
			}

			moveIndicator(index);

			selectedIndex = index;
		}
	}

	@Override
	public void onClick(View v) {
		if (v instanceof TextView) {
			String tabName = ((TextView) v).getText().toString();
			// The tab is found by its text, so duplicate labels always resolve to the first match.
			selectedIndex = tabLabels.indexOf(tabName);
			if (selectedIndex > -1) {
				// Only selectedIndex changes here; the labels are restyled only through setOffset.
				tabController.selectTab(selectedIndex);
			}
		}
	}

	private void setTabContainerHeight(int height) {
		// The view must already have layout params, since they are modified in place.
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = height;
		setLayoutParams(params);
	}

	@Override
	public void setTabController(TabController controller) {
		tabController = controller;
	}

	@Override
	public void setTabs(List<String> tabs) {
		populateTabs(tabs);
	}

	@Override
	public void setOffset(float offset) {
		int intOffset = (int) offset;
		// an offset this close to a whole number selects that tab
		float epsilon = 0.0001f;
		// Casting truncates, so 2.00005 selects tab 2, while 2.5 only slides the indicator halfway
		// between tabs 2 and 3.
		if (Math.abs(offset - intOffset) < epsilon) {
			setSelectedIndex(intOffset);
		} else {
			moveIndicator(offset);
		}
	}

}
