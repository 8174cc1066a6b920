/*
 * Lazily created singleton holding a tag-keyed map of TargetMapper callbacks, plus color and size
 * values exposed through getters. register immediately hands the new mapper the current target,
 * through mapView or mapItem depending on the target's class, and calls neither when target is
 * null. unregister sets the map back to null once it empties, so the next register allocates a new
 * one. Two factory methods build StateListDrawables, one from four caller drawables and one from
 * the stored colors.
 */
package com.yahoo.mobile.client.android.mapper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.yahoo.mobile.client.share.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class ViewStyleManager implements ViewStyler {

    private static ViewStyleManager instance;

    private volatile Map<String, TargetMapper> mappers;

    private TargetBase target;
    private boolean enabled = true;

    private int baseColor;
    private int[] stateIds;
    private int focusedColor;
    private int pressedColor;

    private int highlightColor;
    private int dividerColor;
    private int shadowColor;

    private int iconSize;

    private ViewStyleManager() {
    }

    /**
     * Being synchronized keeps concurrent first calls from creating two instances.
     */
    public static synchronized ViewStyleManager getInstance() {
        if(instance == null) {
            instance = new ViewStyleManager();
        }
        return instance;
    }

    public int getBaseColor() {
        return baseColor;
    }

    public StateListDrawable createStateDrawable(int baseColor,
            Drawable disabledSelectedState,
            Drawable disabledUnselectedState,
            Drawable selectedState,
            Drawable unselectedState) {

        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable picks the first entry whose states all match, so the two disabled
        // entries must precede the checked-only one, and the empty set, which matches anything,
        // must stay last; otherwise a disabled checked view would match selectedState first.
        drawable.addState(new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked }, disabledSelectedState);
        drawable.addState(new int[] { -android.R.attr.state_enabled, -android.R.attr.state_checked }, disabledUnselectedState);
        drawable.addState(new int[] { android.R.attr.state_checked }, selectedState);
        drawable.addState(new int[] {}, unselectedState);
        // The filter covers the whole drawable, so every state is multiplied by the baseColor
        // argument, which shadows the field of that name.
        drawable.setColorFilter(baseColor, PorterDuff.Mode.MULTIPLY);
        return drawable;
    }

    public StateListDrawable createColorStateDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        // Entries match in order, so a view that is both focused and pressed shows focusedColor;
        // checked reuses pressedColor, and the empty set falls back to transparent.
        drawable.addState(new int[] { android.R.attr.state_focused }, new ColorDrawable(focusedColor));
        drawable.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(pressedColor));
        drawable.addState(new int[] { android.R.attr.state_checked }, new ColorDrawable(pressedColor));
        drawable.addState(new int[] {}, new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getShadowColor() {
        // Keeps shadowColor's RGB and sets alpha to 0x99, so 0x00123456 becomes 0x99123456.
        return ColorUtils.withAlpha(shadowColor, 0x99);
    }

    public int getDefaultShadowColor() {
        return ColorUtils.withAlpha(0x000000, 0x99);
    }

    public int getIconSize() {
        return iconSize;
    }

    @Override
    public void register(String tag, TargetMapper mapper) {
        if (mapper == null) {
            throw new IllegalArgumentException("The mapper object can not be null");
        }
        if (mappers == null) {
            mappers = new HashMap<String, TargetMapper>();
        }

        mappers.put(tag, mapper);
        if (target instanceof ViewTarget) {
            mapper.mapView((ViewTarget) target);
        } else if (target instanceof ItemTarget) {
            mapper.mapItem((ItemTarget) target);
        }
    }

    @Override
    public void unregister(String tag) {
        // Empty tags are rejected even when no mapper is registered.
        if (Utils.isEmptyString(tag)) {
            throw new IllegalArgumentException("The mapper tag can not be empty");
        }
        if (!Utils.isEmptyMap(mappers)) {
            mappers.remove(tag);
            if (mappers.isEmpty()) {
                mappers = null;
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isAvailable(Context context) {
        return Postcards.isPostcardEnabled(context) && !Utils.isEmptyInts(stateIds);
    }

}
