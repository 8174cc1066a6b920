/*
 * Builds the settings screen: breaking-news and local-news notification toggles, an ads autoplay
 * toggle for US English only, a sound picker row, a vibrate toggle and a hidden opt-in row.
 * onCreateView inflates the layout, registers a theme listener under tag, sets up header and rows,
 * then hides rows by Play Services availability and feature flags. Sound and vibrate rows are
 * enabled only while at least one notification checkbox is checked, recomputed by
 * updateEnabledState. A chosen sound is stored at once by setSound; checkbox states are stored
 * only in onPause. The theme listener is removed in onDestroyView.
 */
package com.yahoo.doubleplay.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.comments.BreakingNewsManager;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.comments.LocalNewsNotificationManager;
import com.yahoo.doubleplay.comments.PushNotificationManager;
import com.yahoo.doubleplay.theme.ThemeManager;
import com.yahoo.mobile.client.android.mapper.ChangeListener;
import com.yahoo.mobile.client.android.mapper.ColorUtils;
import com.yahoo.mobile.client.android.mapper.Postcards;
import com.yahoo.mobile.client.android.mapper.ViewStyleManager;
import com.yahoo.mobile.client.android.soundpickerlib.c.SoundUtils;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.util.SVGCheckBox;
import com.yahoo.mobile.common.util.SvgDrawableCache;

/**
 * This fragment displays the notification, sound and vibrate settings
 */
public class SidebarSettingsFragment extends Fragment {

    /**
     * Alpha on Drawable's 0–255 scale, so 115 leaves the blurred background about 45% opaque.
     */
    private static int backgroundAlpha = 115;

    /** Root view */
    View settingsView;

    /** Breaking News item */
    View breakingNewsItem;

    /** Local News item */
    View localNewsItem;

    /** Ads Auto Play item */
    View adsAutoPlayItem;

    /** Sound item */
    View soundItem;

    /** Vibrate item */
    View vibrateItem;

    /** OPT-IN ITEM*/
    View optInItem;

    /** Vibrate item check box */
    SVGCheckBox vibrateCheckbox;
    /**
     * Key for both adding and removing the theme listener with Postcards; both calls must see the
     * same value or the listener stays registered.
     */
    public String tag = "doubleplay.SidebarSettingsFragment";
    private SVGCheckBox breakingNewsCheckbox;
    private SVGCheckBox localNewsCheckbox;
    private SVGCheckBox adsAutoPlayCheckbox;
    private int enabledTextColor;
    private int enabledSummaryColor;
    private int disabledTextColor;
    private TextView soundTitle;
    private TextView soundSummary;
    private TextView vibrateTitle;
    /**
     * Created with the fragment; it is registered with Postcards and is also invoked directly
     * whenever a theme override is available.
     */
    private ChangeListener themeListener = new SidebarThemeListener(this);
    private ImageView settingsBackground;
    private Drawable arrowDrawable;
    /**
     * Set to 1 or 0 from the app's IS_ATT flag before setupItems runs, because getSoundName passes
     * it to SoundUtils when building the sound row's summary.
     */
    int isAtt;

    /**
     * Sets the background from {@link CategoryManager#getBlurredBackground()} with a
     * color filter and alpha pass over it.
     */
    private void applyBackground() {
        // Without a bitmap nothing is set, and settingsBackground is never looked up, so it stays
        // null.
        Bitmap bitmap = CategoryManager.getInstance().getBlurredBackground();

        if (null != bitmap) {
            // load background image
            settingsBackground = (ImageView) settingsView.findViewById(ViewIds.ivSettingsBackground);
            // Building the drawable with this fragment's resources gives it the screen density;
            // alpha and an SRC_ATOP filter, which overlays the filter color only where the bitmap
            // has pixels, are set before it is shown.
            Drawable d = new BitmapDrawable(getResources(), bitmap);

            // Set the transparency for the background
            d.setAlpha(backgroundAlpha);

            // Set the color filter for the background
            d.setColorFilter(getResources().getColor(ColorResources.categories_list_filter_color), PorterDuff.Mode.SRC_ATOP);

            settingsBackground.setImageDrawable(d);
        }
    }

    private void registerThemeListener() {
        // This call runs before bindHeader and setupItems, so no rows exist yet; onCreateView
        // calls onChange again once they are built.
        if (ThemeManager.getInstance().isOverrideAvailable(getActivity())) {
            themeListener.onChange();
        }

        Postcards.addListener(tag, themeListener);

    }

    /**
     * Remove the sidebar theming change listener
     */
    @Override
    public void onDestroyView() {
        // Each onCreateView registers again under the same tag, so removing here keeps at most one
        // registration per live view.
        Postcards.removeListener(tag);
        super.onDestroyView();
    }

    /**
     * Creates the settings view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters below: arrowDrawable must be loaded before setupItems, which ends in
        // applyArrowIcon, and isAtt must be set before getSoundName is called there.
        settingsView = inflater.inflate(LayoutResourceIds.fragment_sidebar_settings, container, false);
        arrowDrawable = SvgDrawableCache.loadSvgDrawable(this.getActivity(), SvgResources.icon_forward_arrow);
        if (AppBase.getBoolean("IS_ATT")) {
            isAtt = 1;
        } else {
            isAtt = 0;
        }
        registerThemeListener();
        bindHeader();
        setupItems();
        applyBackground();

        // Without Play Services all four notification-related rows are hidden. With them, breaking
        // news shows if either the tertiary or quaternary flag is on, while local news needs both
        // the quinary and senary flags.
        if (PushNotificationManager.isPlayServicesAvailable(getActivity().getApplicationContext())) {
            if (DoublePlay.getInstance().isQuaternaryFeatureEnabled() || DoublePlay.getInstance().isTertiaryFeatureEnabled()) {
                breakingNewsItem.setVisibility(View.VISIBLE);
            } else {
                breakingNewsItem.setVisibility(View.GONE);
            }

            if (DoublePlay.getInstance().isQuinaryFeatureEnabled() && DoublePlay.getInstance().isSenaryFeatureEnabled()) {
                localNewsItem.setVisibility(View.VISIBLE);
            } else {
                localNewsItem.setVisibility(View.GONE);
            }
            soundItem.setVisibility(View.VISIBLE);
        } else {
            breakingNewsItem.setVisibility(View.GONE);
            localNewsItem.setVisibility(View.GONE);
            vibrateItem.setVisibility(View.GONE);
            soundItem.setVisibility(View.GONE);

        }

        // The vibration flag can hide the vibrate row even when Play Services are available.
        if (!DoublePlay.getInstance().isVibrationSettingEnabled()) {
            vibrateItem.setVisibility(View.GONE);
        }

        // OPT-IN ITEM
        String optInStr = getString(StringRes.dpsdk_experiment_opt_in_no_trans);
        // setupItem returns null when the layout lacks the id, so the next calls need the opt-in
        // view to exist; it is then hidden regardless.
        optInItem = setupItem(ViewIds.experiment_opt_in, optInStr, null);
        optInItem.setOnClickListener(new OptInClickListener(this));
        optInItem.setVisibility(View.GONE);


        // Reapplies the theme now that every row exists.
        if (ThemeManager.getInstance().isOverrideAvailable(getActivity())) {
            themeListener.onChange();
        }
        return settingsView;
    }

    /**
     * Set up the header
     */
    private void bindHeader() {
        View headerView = settingsView.findViewById(ViewIds.settings_header);

        /** Title */
        TextView titleText = (TextView) headerView.findViewById(ViewIds.tvEditCategoriesDescription);
        titleText.setText(getResources().getString(StringRes.dpsdk_settings));

        /** Exit icon */
        ImageView exitIcon = (ImageView) headerView.findViewById(ViewIds.ivExit);
        exitIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getActivity(), SvgResources.icn_close_button));
        // The close icon's listener receives this fragment.
        exitIcon.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Saves the settings
     */
    @Override
    public void onPause() {
        // The vibrate value is written unconditionally to BreakingNewsVibrationEnable, the key
        // isVibrationEnabled reads with a default of true.
        super.onPause();

        // Breaking News
        if (breakingNewsItem.getVisibility() == View.VISIBLE) {
            // Only a visible row is saved, so a hidden row leaves the stored setting unchanged.
            boolean isBreakingNewsEnabled = breakingNewsCheckbox.isChecked();
            DoublePlay.getInstance().setNewsNotificationsEnabled(isBreakingNewsEnabled);
        }

        // Local News
        if (localNewsItem.getVisibility() == View.VISIBLE) {
            boolean isLocalNewsEnabled = localNewsCheckbox.isChecked();
            setNotificationSetting(isLocalNewsEnabled);
        }

        //Ads Auto Play
        if (adsAutoPlayItem != null && adsAutoPlayItem.getVisibility() == View.VISIBLE) {
            // adsAutoPlayItem is assigned only for US English, hence the null check; the value
            // goes both to DoublePlay and to the preference that setupAdsAutoPlay reads back.
            boolean isAdsAutoPlayEnabled = adsAutoPlayCheckbox.isChecked();
            DoublePlay.getInstance().setAdsEnabled(isAdsAutoPlayEnabled);
            PrefsStore.getInstance().putBoolean("AdsAutoPlaySettings", isAdsAutoPlayEnabled);
        }

        // Sound and Vibrate
        PrefsStore.getInstance().putBoolean("BreakingNewsVibrationEnable", vibrateCheckbox.isChecked());
    }

    private void setNotificationSetting(boolean enabled) {
        // A checked local-news box enables the manager; an unchecked one disables it.
        if (enabled) {
            LocalNewsNotificationManager.getInstance().enable();
        } else {
            LocalNewsNotificationManager.getInstance().disable();
        }
    }

    /**
     * Finds the item with the given view id and initializes its title and summary text fields.
     *
     * @param id View id of the item
     * @param title Title
     * @param summary Summary
     */
    public View setupItem(int id, String title, String summary) {
        // Returns null when the id is not in settingsView. A null or empty summary hides the
        // summary view, for example the vibrate row, which passes null; later setText calls do not
        // make it visible again.
        View item = settingsView.findViewById(id);
        if (item != null) {
            item.setClickable(true);

            /** Text */
            TextView textView = (TextView) item.findViewById(ViewIds.title);
            if (textView != null) {
                textView.setText(title);
            }

            TextView summaryView = (TextView) item.findViewById(ViewIds.summary);
            if (summaryView != null) {
                if (Utils.isEmptyString(summary)) {
                    summaryView.setVisibility(View.GONE);
                } else {
                    summaryView.setText(summary);
                }
            }

        }

        return item;
    }

    /**
     * Setup items in the settings fragment
     */
    private void setupItems() {
        // Both notification rows must be built before setupSoundAndVibrate and updateEnabledState,
        // because isNotificationsEnabled reads their checkboxes.
        setupBreakingNews();
        setupLocalNews();
        setupAdsAutoPlay();
        setupSoundAndVibrate();
        updateEnabledState();
    }

    private void setupSoundAndVibrate() {
        // Sound item
        soundItem = setupItem(
                ViewIds.settings_choose_sound,
                getString(StringRes.dpsdk_notifications_settings_choose_sound),
                getSoundName());
        soundItem.setOnClickListener(new SoundPickerClickListener(this));
        // Enabled only while at least one notification checkbox is checked.
        soundItem.setEnabled(isNotificationsEnabled());

        // Vibrate item
        vibrateItem = setupItem(
                ViewIds.settings_vibrate,
                getString(StringRes.dpsdk_notifications_settings_enable_vibration),
                null);

        // Checked state, visibility and the toggle listener are set only when the vibration
        // feature is enabled; updateEnabledState still sets visibility and enabled state in every
        // case.
        vibrateCheckbox = (SVGCheckBox) vibrateItem.findViewById(ViewIds.checkbox);
        if (DoublePlay.getInstance().isVibrationSettingEnabled()) {
            vibrateCheckbox.setChecked(this.isVibrationEnabled());
            vibrateCheckbox.setVisibility(isNotificationsEnabled() ? View.VISIBLE : View.GONE);
            vibrateItem.setOnClickListener(new ToggleClickListener(this));
            vibrateItem.setEnabled(isNotificationsEnabled());
        }

        // make theme color lookups efficient
        Resources r = getResources();
        // Cached so updateEnabledState can recolor without resource lookups: white when enabled,
        // gray when disabled.
        enabledTextColor = r.getColor(ColorResources.solid_white);
        enabledSummaryColor = r.getColor(ColorResources.solid_white);
        disabledTextColor = r.getColor(ColorResources.gray);

        // cache some references for faster theme updates
        soundTitle = (TextView) soundItem.findViewById(ViewIds.title);
        soundSummary = (TextView) soundItem.findViewById(ViewIds.summary);
        vibrateTitle = (TextView) vibrateItem.findViewById(ViewIds.title);

        // Shows the arrow in the sound row's checkbox slot, which relies on arrowDrawable already
        // being loaded.
        applyArrowIcon(soundItem);
    }

    public void setupLocalNews() {
        boolean isLocalNewsEnabled = LocalNewsNotificationManager.getInstance().isEnabled();

        /* Local News Item */
        String localNewsStr = getString(StringRes.dpsdk_local_news_notifications_enable);
        localNewsItem = setupItem(
                ViewIds.settings_local_news_notifications,
                localNewsStr,
                null);
        // setItemColors dereferences both title and summary, so this row must contain both views.
        setItemColors(localNewsItem, isLocalNewsEnabled);

        localNewsCheckbox = (SVGCheckBox) localNewsItem.findViewById(ViewIds.checkbox);
        setupCheckbox(localNewsItem, localNewsCheckbox, isLocalNewsEnabled);
    }

    private void setupBreakingNews() {
        boolean isBreakingNewsEnabled = BreakingNewsManager.getInstance().isBreakingNewsEnabled();

        /* Breaking News Item */
        String breakingNewsStr = getString(StringRes.dpsdk_breaking_news_notifications_enable);
        breakingNewsItem = setupItem(
                ViewIds.settings_breaking_news_notifications,
                breakingNewsStr,
                null);
        setItemColors(breakingNewsItem, isBreakingNewsEnabled);

        breakingNewsCheckbox = (SVGCheckBox) breakingNewsItem.findViewById(ViewIds.checkbox);
        setupCheckbox(breakingNewsItem, breakingNewsCheckbox, isBreakingNewsEnabled);
    }

    private void setupAdsAutoPlay() {
        // Outside US English the row is never set up and adsAutoPlayItem stays null.
        if (LocaleManager.getInstance().isUsEnglish()) {
            // Defaults to enabled when nothing has been stored yet.
            boolean isAdsAutoPlayEnabled = PrefsStore.getInstance().getBoolean("AdsAutoPlaySettings", true);
            String adsAutoPlayStr = getString(StringRes.dpsdk_ads_autoplay_enable);
            adsAutoPlayItem = setupItem(ViewIds.settings_ads_auto_play, adsAutoPlayStr, null);
            adsAutoPlayItem.setVisibility(View.VISIBLE);
            setItemColors(adsAutoPlayItem, isAdsAutoPlayEnabled);

            adsAutoPlayCheckbox = (SVGCheckBox) adsAutoPlayItem.findViewById(ViewIds.checkbox);
            setupCheckbox(adsAutoPlayItem, adsAutoPlayCheckbox, isAdsAutoPlayEnabled);
        }
    }

    /**
     * Initialize a checkbox and its item.
     *
     * @param viewItem the item containing the checkbox
     * @param checkbox the checkbox
     * @param value the initial checked state
     */
    public void setupCheckbox(
            final View viewItem,
            final SVGCheckBox checkbox,
            boolean value) {
        checkbox.setVisibility(View.VISIBLE);
        // The initial value is applied before SettingChangeListener is attached, so that listener
        // is not notified of it.
        checkbox.setChecked(value);
        checkbox.setOnCheckedChangeListener(new SettingChangeListener(this));
        // Tapping anywhere on the row toggles the checkbox through CheckBoxToggleListener.
        viewItem.setOnClickListener(new CheckBoxToggleListener(this, checkbox, viewItem));
    }

    /**
     * Set the text colors for a item in the list based on the enabled state
     *
     * @param item     the list item view group
     * @param enabled  the enabled state
     */
    void setItemColors(View item, boolean enabled) {
        TextView title = (TextView) item.findViewById(ViewIds.title);
        TextView summary = (TextView) item.findViewById(ViewIds.summary);

        // Uses fixed white or gray rather than the theme colors that applyTheme uses.
        if (enabled) {
            title.setTextColor(Color.WHITE);
            summary.setTextColor(Color.WHITE);
        } else {
            title.setTextColor(Color.GRAY);
            summary.setTextColor(Color.GRAY);
        }
    }

    /**
     * Update the enabled state of all items that should show as
     * enabled/disabled based on notification state
     */
    final void updateEnabledState() {
        // For example, breaking news unchecked and local news checked gives true, so both rows are
        // enabled and the vibrate checkbox is shown.
        boolean enabled = isNotificationsEnabled();

        soundItem.setEnabled(enabled);
        vibrateItem.setEnabled(enabled);

        if (enabled) {
            vibrateCheckbox.setVisibility(View.VISIBLE);
        } else {
            vibrateCheckbox.setVisibility(View.GONE);
        }

        // check to see if theme is set
        if (ThemeManager.getInstance().isOverrideAvailable(getActivity())) {
            // With a theme override the listener sets colors; otherwise the cached colors below
            // are used.
            themeListener.onChange();
        } else {
            if (null != soundTitle) {
                soundTitle.setTextColor(enabled ? enabledTextColor : disabledTextColor);
            }
            if (null != soundSummary) {
                soundSummary.setTextColor(enabled ? enabledSummaryColor : disabledTextColor);
            }
            if (null != vibrateTitle) {
                vibrateTitle.setTextColor(enabled ? enabledTextColor : disabledTextColor);
            }
        }
    }

    /**
     * Gets whether breaking news or local news notifications are enabled.
     *
     * @return True if either notification checkbox is checked, false otherwise.
     */
    public boolean isNotificationsEnabled() {
        // Throws if called before setupBreakingNews and setupLocalNews have assigned both
        // checkboxes.
        return
                breakingNewsCheckbox.isChecked() ||
                localNewsCheckbox.isChecked();
    }

    /**
     * Gets the sound uri string associated with breaking news notifications.
     * @return Sound uri string for breaking news.
     */
    final String getSoundUri() {
        // Falls back to the SoundUtils new-mail sound when setSound has never stored a value.
        return PrefsStore.getInstance().getString("BreakingNewsSound", SoundUtils.newmailSoundUri);
    }

    /**
     * Gets the sound name associated with the sound uri resource.
     * @return Sound name for the sound uri.
     */
    public String getSoundName() {
        return SoundUtils.getSoundTitle(getActivity(), getSoundUri(), isAtt);
    }

    /**
     * Gets whether breaking news vibration is enabled
     * @return True if vibration is enabled for news notifications, otherwise false.
     */
    public boolean isVibrationEnabled() {
        return PrefsStore.getInstance().getBoolean("BreakingNewsVibrationEnable", true);
    }

    /**
     * Sets the sound for the breaking news notifications
     * @param soundUri The sound uri resource string
     * @param soundName The sound name
     */
    public void setSound(String soundUri, String soundName) {
        // Stored immediately, unlike the checkbox settings that wait for onPause; the summary text
        // is updated but stays hidden if setupItem hid it.
        PrefsStore.getInstance().putString("BreakingNewsSound", soundUri);
        if (null != soundItem) {
            TextView summary = (TextView) soundItem.findViewById(ViewIds.summary);
            if (null != summary) {
                summary.setText(soundName);
            }
        }
    }

    /**
     * Applies the arrow icon.
     *
     * @param item the item to show the arrow on
     */
    protected void applyArrowIcon(View item) {
        if (null != item) {
            ImageView img = (ImageView) item.findViewById(ViewIds.checkbox);
            if (null != img) {
                // Equal padding on all four sides from the settings_item_padding dimension.
                int padding = getResources().getDimensionPixelSize(DimenRes.settings_item_padding);
                img.setPadding(padding, padding, padding, padding);
                img.setImageDrawable(arrowDrawable);
                img.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Themes a particular settings item.
     * @param item The item to theme.
     */
    public void applyTheme(View item) {
        if (null != item) {
            TextView title = (TextView) item.findViewById(ViewIds.title);
            TextView summary = (TextView) item.findViewById(ViewIds.summary);

            // check for enabled item
            if (item.isEnabled()) {
                if (null != title) {
                    // Enabled rows take the theme color, with the summary given an alpha drawn
                    // from the settings_alpha_overlay color.
                    title.setTextColor(ThemeManager.getInstance().getThemeColor());
                }

                if (null != summary) {
                    summary.setTextColor(ColorUtils.withAlpha(ThemeManager.getInstance().getThemeColor(), getResources().getColor(ColorResources.settings_alpha_overlay)));
                }
            } else {
                // Disabled rows use the default shadow color for solid-color themes and the
                // current shadow color otherwise; this branch uses title without a null check, so
                // the row must have one.
                if (Postcards.isSolidColor()) {
                    title.setTextColor(ViewStyleManager.getInstance().getDefaultShadowColor());

                    if (null != summary) {
                        summary.setTextColor(ViewStyleManager.getInstance().getDefaultShadowColor());
                    }
                } else {
                    title.setTextColor(ViewStyleManager.getInstance().getShadowColor());

                    if (null != summary) {
                        summary.setTextColor(ViewStyleManager.getInstance().getShadowColor());
                    }
                }
            }

            // update divider
            if (!Postcards.isSolidColor()) {
                // Only non-solid themes recolor the divider, and the row must then contain a
                // settings_divider view.
                View divider = item.findViewById(ViewIds.settings_divider);
                divider.setBackgroundColor(ViewStyleManager.getInstance().getDividerColor());
            }

            // add state drawable
            item.setBackgroundDrawable(ViewStyleManager.getInstance().createColorStateDrawable());

            // apply a theme tint to the checkboxes
            CheckBox checkbox = (CheckBox) item.findViewById(ViewIds.checkbox);
            if (checkbox != null) {
                // Rows with a checkbox get the theme's state drawable as their check button.
                checkbox.setButtonDrawable(ThemeManager.getInstance().getStateDrawable(getActivity().getResources()));
            }
        }
    }

}
