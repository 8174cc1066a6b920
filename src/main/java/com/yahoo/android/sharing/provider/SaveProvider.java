/*
 * Base for the save entry, with a fixed key and label and an icon taken from the theme when it
 * sets one. Subclasses supply performShare and get the default tracking under the key save.
 */
package com.yahoo.android.sharing.provider;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.yahoo.android.sharing.DrawableIds;
import com.yahoo.android.sharing.StringIds;
import com.yahoo.android.sharing.StyleableIds;

/**
 * Provider for the save entry of the share flow; subclasses perform the action.
 */
public abstract class SaveProvider extends ShareProvider {

  /**
   * Constructor.
   */
  protected SaveProvider() {
    super(DrawableIds.sharing_save, StringIds.sharing_save);
  }

  @Override
  public String getKey() {
    return "save";
  }

  @Override
  public Drawable getIcon() {
    // Requires setContext first. A theme icon wins over DrawableIds.sharing_save; the lookup
    // repeats on every call, while ShareProvider caches only the fallback.
    TypedArray ta = getContext().getTheme().obtainStyledAttributes(StyleableIds.SharingTheme);
    Drawable iconFromTheme = ta.getDrawable(StyleableIds.SharingTheme_sharingSaveProviderIcon);
    ta.recycle();
    if (iconFromTheme == null) {
      iconFromTheme = super.getIcon();
    }
    return iconFromTheme;
  }

}
