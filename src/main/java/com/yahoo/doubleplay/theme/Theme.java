/*
 * Captures a snapshot of style values for one mapping target. Both public constructors copy the
 * highlight, divider, icon size, base colour and solid-colour flag from the ViewStyleManager
 * singleton through applyStyle. They then set the overlay, enabled flag and target index by target
 * kind. Values never change after construction, so a new style needs a new instance.
 */
package com.yahoo.doubleplay.theme;

import android.graphics.Color;

import com.yahoo.mobile.client.android.mapper.ColorUtils;
import com.yahoo.mobile.client.android.mapper.ItemTarget;
import com.yahoo.mobile.client.android.mapper.Postcards;
import com.yahoo.mobile.client.android.mapper.ViewStyleManager;
import com.yahoo.mobile.client.android.mapper.ViewTarget;

public class Theme {

	/**
	 * The package-private no-argument constructor keeps this initial value and leaves all other
	 * fields at zero or false.
	 */
	private int targetIndex = Color.BLACK;

	private int baseColor;

	private int highlightColor;

	private int dividerColor;

	private int iconSize;

	private int overlayColor;

	private boolean solidColor;

	private static int defaultOverlay = 0xfffafaff;

	boolean enabled;

	Theme() {

	}

	public Theme(ViewTarget viewTarget) {

		ViewStyleManager viewStyleManager = ViewStyleManager.getInstance();

		applyStyle(viewStyleManager);

		overlayColor = defaultOverlay;

		enabled = false;

		targetIndex = viewTarget.targetIndex;
	}

	public Theme(ItemTarget itemTarget) {

		ViewStyleManager viewStyleManager = ViewStyleManager.getInstance();

		applyStyle(viewStyleManager);

		// Item themes build the overlay from ColorUtils.withAlpha on the item colour with 32 and
		// take the enabled flag from the style manager. View themes always use the fixed default
		// overlay, stay disabled and carry the view's index.
		overlayColor = ColorUtils.withAlpha(itemTarget.color, 32);

		enabled = viewStyleManager.isEnabled();

		targetIndex = -1;

	}

	private void applyStyle(ViewStyleManager viewStyleManager) {
		highlightColor = viewStyleManager.getHighlightColor();
		dividerColor = viewStyleManager.getDividerColor();
		iconSize = viewStyleManager.getIconSize();
		solidColor = Postcards.isSolidColor();
		baseColor = viewStyleManager.getBaseColor();
	}

	public int getDividerColor() {
		return dividerColor;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getBaseColor() {
		return baseColor;
	}

	public boolean isSolidColor() {
		return solidColor;
	}

	public int getHighlightColor() {
		return highlightColor;
	}

	public int getOverlayColor() {
		return overlayColor;
	}

	public int getIconSize() {
		return iconSize;
	}

	public int getTargetIndex() {
		return targetIndex;
	}
}
