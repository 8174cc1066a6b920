/*
 * Lets a theme style the text size toggle and the large, medium and small font icon buttons, and
 * supply a drawable. EditToolbar and FontSizeListener apply it only when isCustomized returns
 * true.
 */
package com.yahoo.mobile.client.share.customviews;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.ToggleButton;

/**
 * An interface that defines button theme.
 *
 */
public interface ButtonTheme {

    public void applyLargeFont(ToggleButton large);

    public void applyMediumFont(ToggleButton middle);

    public void applySmallFont(ToggleButton small);

    public void applyLargeFontIcon(ImageButton largeFontIcon);

    public void applyMediumFontIcon(ImageButton mediumFontIcon);

    public void applySmallFontIcon(ImageButton smallFontIcon);

    public Drawable getDrawable();

    public boolean isCustomized();

}
