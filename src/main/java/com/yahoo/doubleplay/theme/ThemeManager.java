/*
 * Holds the one process-wide theme state that the mapper library drives. mapView and mapItem each
 * replace the current Theme with a fresh one built from the target, and every getter reads
 * whichever Theme is current at call time. The Theme's enabled flag chooses between the white and
 * normal variants of icons and colours. hasThemeChanged compares the current Theme by reference
 * with the last one it reported, so callers learn of each replacement once.
 */
package com.yahoo.doubleplay.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.mobile.client.android.mapper.ItemTarget;
import com.yahoo.mobile.client.android.mapper.Postcards;
import com.yahoo.mobile.client.android.mapper.TargetMapper;
import com.yahoo.mobile.client.android.mapper.ViewStyleManager;
import com.yahoo.mobile.client.android.mapper.ViewTarget;

public class ThemeManager implements TargetMapper {

	private static ThemeManager instance = new ThemeManager();

	private boolean overrideEnabled = false;

	/**
	 * Starts as an all-zero, disabled Theme, so before any mapping call the getters return zero
	 * colours and the non-white resources.
	 */
	private Theme theme = new Theme();

	/**
	 * Starts equal to theme, so hasThemeChanged returns false until a mapper replaces the theme.
	 */
	private Theme seenTheme = theme;

	public static synchronized ThemeManager getInstance() {
		return instance;
	}

	@Override
	public void mapView(ViewTarget viewTarget) {
		// Always a new object, so hasThemeChanged reports a change even when the new values equal
		// the old ones.
		theme = new Theme(viewTarget);
	}

	@Override
	public void mapItem(ItemTarget itemTarget) {
		theme = new Theme(itemTarget);
	}

	public int getDividerColor() {
		return theme.getDividerColor();
	}

	public int getBaseColor() {
		return theme.getBaseColor();
	}

	public int getFacebookIcon() {
		// Reads the enabled field directly, which holds the same value that isEnabled() returns.
		return theme.enabled ? DrawableResources.btn_share_facebook_white_normal
				: DrawableResources.btn_share_facebook_normal;
	}

	public int getMailIcon() {
		return theme.isEnabled() ? DrawableResources.btn_share_mail_white_normal
				: DrawableResources.btn_share_mail_normal;
	}

	public int getTumblrIcon() {
		return theme.isEnabled() ? DrawableResources.btn_share_tumblr_white_normal
				: DrawableResources.btn_share_tumblr_normal;
	}

	public int getTwitterIcon() {
		return theme.isEnabled() ? DrawableResources.btn_share_twitter_white_normal
				: DrawableResources.btn_share_twitter_normal;
	}

	public int getMoreIcon() {
		return theme.isEnabled() ? DrawableResources.btn_share_more_white_normal
				: DrawableResources.btn_share_more_normal;
	}
	
    public int getCommentsIcon() {
        return theme.isEnabled() ? ColorResources.comments_stream_icn_light
                : ColorResources.comments_stream_icn_dark;
    }

	public int getShareIcon() {
		return DrawableResources.icn_share;
	}

	public int getCommentIcon() {
		return DrawableResources.icn_comments;
	}

	public int getSaveIcon() {
		return theme.isEnabled() ? DrawableResources.icn_save_indicator_white : DrawableResources.icn_save;
	}

	/**
	 * The slideshow label: white on a custom (dark) theme, else the highlight colour.
	 */
	public int getSlideshowTextColor() {
		return theme.isEnabled() ? Color.WHITE : theme.getHighlightColor();
	}

	public int getOverlayColor() {
		return theme.getOverlayColor();
	}

	public int getBackgroundColor(Context context) {
		final Resources resources = context.getResources();
		return theme.isEnabled() ? resources.getColor(ColorResources.image_dark_background_color) : resources
				.getColor(ColorResources.image_light_background_color);
	}

	public int getNoneColor() {
		return Color.TRANSPARENT;
	}

	public int getHighlightColor() {
		return theme.getHighlightColor();
	}

	public boolean isSolidColor() {
		return theme.isSolidColor();
	}

	public boolean isOverrideAvailable(Context context) {
		// True when the postcard check passes or the override flag is set; the flag starts false.
		return Postcards.isPostcardAvailable(context) || overrideEnabled;
	}

	public StateListDrawable getStateDrawable(Resources resources) {

		// The drawables are resolved again on each call and handed to createStateDrawable with the
		// current theme's target index: -1 for an item theme, or the view's index for a view
		// theme.
		final Drawable lightUnselected = resources.getDrawable(DrawableResources.ic_list_checked);
		final Drawable lightSelected = resources.getDrawable(DrawableResources.ic_list_unchecked_white);
		final Drawable darkSelected = resources.getDrawable(DrawableResources.ic_list_checked_white);
		final Drawable darkUnselected = resources.getDrawable(DrawableResources.ic_list_unchecked_white);

		return ViewStyleManager.getInstance().createStateDrawable(theme.getTargetIndex(), lightUnselected,
				lightSelected, darkSelected, darkUnselected);
	}

	/**
	 * Text of the stream cards and headers: white on a custom (dark) theme, else the base colour.
	 */
	public int getTextColor() {
		return theme.isEnabled() ? Color.WHITE : theme.getBaseColor();
	}

	public int getThemeColor() {
		return theme.getBaseColor();
	}

	public int getReadMoreColor() {
		return theme.getHighlightColor();
	}

	public int getAccentColor() {
		return theme.getHighlightColor();
	}

	public boolean hasCustomTextColor() {
		return theme.isEnabled();
	}

	public int getCustomTextColor() {
		// Same as getTextColor, so white whenever hasCustomTextColor is true.
		return getTextColor();
	}

	/**
	 * Text size of the themed ad cards: the size that the theme's style manager gives.
	 */
	public int getTextSize() {
		return theme.getIconSize();
	}

	public int getOverflowIcon() {
		return theme.isEnabled() ? DrawableResources.postcard_ic_overflow_white
				: DrawableResources.icn_overflow_actionbar;
	}

	public int getCardBackgroundColor() {
		// Only item themes can be enabled, so the overlay returned here is always the one derived
		// from the item colour.
		return theme.isEnabled() ? theme.getOverlayColor() : Color.WHITE;
	}

	/**
	 * True once for each theme that a mapper sets, so a card bound after a change resets itself.
	 */
	public boolean hasThemeChanged(Context context) {
		// Example: after mapItem, the first call returns true and records the new theme. A second
		// call with no mapping in between returns false.
		boolean changed = seenTheme != theme;
		seenTheme = theme;
		return changed;
	}
}
