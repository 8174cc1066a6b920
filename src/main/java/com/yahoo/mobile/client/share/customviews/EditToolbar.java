/*
 * Drives a rich text editing toolbar bound to a RichEditText. The constructor finds the toolbar's
 * views in a fragment or an activity and registers this one object as the click, checked-change,
 * focus and touch listener. Focus on the edit text shows or hides the toolbar. The font toggle
 * flips a ViewSwitcher between the button row and the format row. The smiley, text size and color
 * toggles open anchored popups. Each popup's helper listener reads package-private fields here and
 * unchecks its toggle, and unchecking is what dismisses a popup, so the toggles' checked states
 * and the popups stay in step.
 */
package com.yahoo.mobile.client.share.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import com.yahoo.mobile.client.android.attrs.Anim;
import com.yahoo.mobile.client.android.attrs.ColorResources;
import com.yahoo.mobile.client.android.attrs.IdResources;
import com.yahoo.mobile.client.android.attrs.IntegerResources;
import com.yahoo.mobile.client.share.activity.FileExplorerActivity;
import com.yahoo.mobile.client.share.customviews.style.TextColor;
import com.yahoo.mobile.client.share.util.MediaUtil;

/**
 * A controller for an edit toolbar.
 *
 */
public class EditToolbar implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

    private Fragment fragment;
    private Activity activity;
    /**
     * The popup listener classes in this package read and change the package-private fields
     * (context, toggles, smileyPopup, editText, toolbarTheme) directly.
     */
    Context context;
    private LinearLayout toolbar;
    private ToggleButton closeToggle;
    ToggleButton smileyToggle;
    private Button buzzButton;
    ToggleButton textSizeToggle;
    ToggleButton colorToggle;
    private Button sendFileButton;
    /**
     * colorPopup and textSizePopup are built on their toggle's first check and then reused for as
     * long as this toolbar lives.
     */
    private PopupBase colorPopup;
    /**
     * Rebuilt on every smiley check, and set back to null by SmileyDismissListener when that popup
     * closes.
     */
    PopupBase smileyPopup;
    private TextSizePopup textSizePopup;
    /**
     * While these animations are null, setToolbarVisibility applies visibility changes at once
     * without animating.
     */
    private Animation hideAnimation;
    private Animation showAnimation;
    private ViewSwitcher switcher;
    RichEditText editText;
    private ButtonVisibility buttonVisibility;
    private int editTextId;
    ButtonTheme toolbarTheme;
    /**
     * Last color passed to updateTextColorIcon; it is null until a color has been chosen.
     */
    private TextColor textColor;
    private FocusInterceptor focusInterceptor;
    private TextView smsText;
    private PopupAnchor smileyPosition;
    private PopupAnchor popupPosition;

    /**
     * When false, setButtonsVisibility leaves the font toggle's visibility untouched, but
     * setButtonsHidden still changes it.
     */
    private boolean hasCloseToggle;
    
    /**
     * Finds the toolbar (EditTextOperations, holding the Edit_* views) and the edit text
     * (editTextId) in the fragment's view, or in the activity's when fragment is null, and listens
     * to the toolbar's buttons and to the edit text's focus and touches.
     *
     * @param smileyPosition where the smiley popup opens from its toggle
     * @param popupPosition where the text size and color popups open from their toggles
     */
    public EditToolbar(Activity activity, Fragment fragment, int editTextId, ButtonVisibility buttonVisibility,
            boolean hasCloseToggle, ButtonTheme toolbarTheme, FocusInterceptor focusInterceptor,
            PopupAnchor smileyPosition, PopupAnchor popupPosition) {
        this.activity = activity;
        this.fragment = fragment;
        // A fragment's activity is used as the context, so the fragment must already be attached.
        this.context = fragment != null ? fragment.getActivity() : activity;
        this.editTextId = editTextId;
        this.buttonVisibility = buttonVisibility;
        this.hasCloseToggle = hasCloseToggle;
        this.toolbarTheme = toolbarTheme;
        this.focusInterceptor = focusInterceptor;
        this.smileyPosition = smileyPosition;
        this.popupPosition = popupPosition;

        // With a fragment, views are looked up in the fragment's view, so that view must already
        // exist; otherwise they are looked up in the activity's decor view.
        View root = fragment != null ? fragment.getView() : activity.getWindow().getDecorView();
        toolbar = (LinearLayout) root.findViewById(IdResources.EditTextOperations);
        switcher = (ViewSwitcher) toolbar.findViewById(IdResources.Edit_TextMenuSwitcher);
        // The font toggle opens the format row; unchecking it (as the close button does) closes it.
        closeToggle = (ToggleButton) toolbar.findViewById(IdResources.Edit_Button_Font);
        smileyToggle = (ToggleButton) toolbar.findViewById(IdResources.Edit_Button_Smiley);
        textSizeToggle = (ToggleButton) toolbar.findViewById(IdResources.Edit_Button_TextSize);
        colorToggle = (ToggleButton) toolbar.findViewById(IdResources.Edit_Button_TextColor);
        buzzButton = (Button) toolbar.findViewById(IdResources.Edit_Button_Buzz);
        sendFileButton = (Button) toolbar.findViewById(IdResources.Edit_Button_SendFile);
        smsText = (TextView) toolbar.findViewById(IdResources.Edit_TextView_SMSCounter);
        // The view with editTextId must be a RichEditText, or this cast fails.
        editText = (RichEditText) root.findViewById(editTextId);

        ((ToggleButton) toolbar.findViewById(IdResources.Edit_Button_SMS)).setOnCheckedChangeListener(this);
        closeToggle.setOnCheckedChangeListener(this);
        smileyToggle.setOnCheckedChangeListener(this);
        textSizeToggle.setOnCheckedChangeListener(this);
        colorToggle.setOnCheckedChangeListener(this);
        toolbar.findViewById(IdResources.Edit_Button_Close).setOnClickListener(this);
        buzzButton.setOnClickListener(this);
        sendFileButton.setOnClickListener(this);
        editText.setOnFocusChangeListener(this);
        editText.setOnTouchListener(this);
    }
    
    /**
     * @param visibility the new visibility of the toolbar
     */
    public void setToolbarVisibility(int visibility) {
        // Nothing happens when the toolbar already has the requested visibility, so repeated focus
        // events do not restart animations.
        if (toolbar.getVisibility() != visibility) {
            // Showing with an animation first makes the buttons visible and sets the toolbar
            // INVISIBLE (laid out but not drawn), then animates it in.
            if (visibility == View.VISIBLE && showAnimation != null) {
                setButtonsVisibility(View.VISIBLE);
                toolbar.setVisibility(View.INVISIBLE);
                toolbar.startAnimation(showAnimation);
            } else if (visibility == View.GONE && hideAnimation != null) {
                // Hiding with an animation only starts that animation; this path does not change
                // the toolbar's visibility.
                toolbar.startAnimation(hideAnimation);
            } else {
                // Without an animation (for example INVISIBLE, or GONE with no hideAnimation), the
                // buttons and the toolbar take the new visibility directly.
                setButtonsVisibility(visibility);
                toolbar.setVisibility(visibility);
            }
        }
    }
    
    /**
     * Hook for subclasses, called from onClick when the buzz button is tapped.
     */
    public void onBuzzClicked() {
        // Does nothing by default.
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdResources.Edit_Button_Close) {
            closeToggle.setChecked(false);
        } else if (id == IdResources.Edit_Button_SendFile) {
            // Opens the file explorer for a result under request code 221. The result goes to the
            // fragment when one was given, otherwise to the activity, so that is where 221 must be
            // handled.
            Intent intent = new Intent(context, FileExplorerActivity.class);
            if (fragment != null) {
                fragment.startActivityForResult(intent, 221);
            } else {
                activity.startActivityForResult(intent, 221);
            }
        } else if (id == IdResources.Edit_Button_Buzz) {
            onBuzzClicked();
        }
    }
 
    /**
     * Sets the color toggle's top icon to the color's glyph and stores the color. Unchecking the
     * toggle afterwards runs onCheckedChanged, which dismisses the color popup.
     */
    void updateTextColorIcon(TextColor textColor) {
        colorToggle.setCompoundDrawablesWithIntrinsicBounds(
                0, // left
                textColor.getGlyphRes(), // top
                0, // right
                0); // bottom
        this.textColor = textColor;
        colorToggle.setChecked(false);
    }

    /**
     * Re-applies the stored color to the toggle icon and to the edit text's selected text color. A
     * color must already have been chosen, since textColor starts out null.
     */
    public void refreshSelectedColor() {
        updateTextColorIcon(textColor);
        editText.setSelectedTextColor(textColor.getArgb());
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == editTextId) {
            // An interceptor that returns true takes over the change completely, and none of the
            // steps below run.
            if (focusInterceptor != null
                    && focusInterceptor.onFocusChanged(v, hasFocus)) {
                return;
            }
            // Closes the format row first; if the font toggle was checked, its handler switches
            // back to child 0 with animations.
            closeToggle.setChecked(false);
            // Clearing the switcher's animations makes the setDisplayedChild(0) below switch
            // without animating.
            switcher.setInAnimation(null);
            switcher.setOutAnimation(null);
            // Example: with HideButtonsWhenNotFocused, gaining focus shows the toolbar and losing
            // it makes the toolbar GONE. With AlwaysShowButtons the toolbar stays visible either
            // way.
            if (ButtonVisibility.AlwaysShowButtons == buttonVisibility || hasFocus) {
                setToolbarVisibility(View.VISIBLE);
            } else {
                setToolbarVisibility(View.GONE);
            }
            switcher.setDisplayedChild(0);
        }
    }
    
    /**
     * Only the font toggle (when hasCloseToggle is set), the smiley toggle and the buzz button are
     * affected. The send-file, size and color controls keep their visibility.
     */
    private void setButtonsVisibility(int visibility) {
        if(hasCloseToggle) {
            closeToggle.setVisibility(visibility);
        }
        smileyToggle.setVisibility(visibility);
        buzzButton.setVisibility(visibility);
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        int id = btn.getId();
        if (id == IdResources.Edit_Button_Font) {
            if (isChecked) {
                // When checked, the format row (child 1) slides in from the bottom; when
                // unchecked, the button row (child 0) slides back in from the top.
                switcher.setInAnimation(AnimationUtils.loadAnimation(context, Anim.in_from_bottom));
                switcher.setOutAnimation(AnimationUtils.loadAnimation(context, Anim.out_to_top));
                switcher.setDisplayedChild(1);
            } else {
                switcher.setInAnimation(AnimationUtils.loadAnimation(context, Anim.in_from_top));
                switcher.setOutAnimation(AnimationUtils.loadAnimation(context, Anim.out_to_bottom));
                switcher.setDisplayedChild(0);
            }
        } else if (id == IdResources.Edit_Button_Smiley) {
            if (isChecked) {
                // A new smiley popup is built on every check. SmileyDismissListener clears the
                // field once the popup closes, hence the null check in the unchecked branch.
                smileyPopup = SmileyPopup.createSmileyPopup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        , false, new SmileySelectListener(this), new SmileyDismissListener(this));
                smileyPopup.showAnchored(smileyToggle, smileyPosition);
            } else {
                if (smileyPopup != null) {
                    smileyPopup.dismiss();
                }
            }
        } else if (id == IdResources.Edit_Button_TextSize) {
            if (isChecked) {
                if (textSizePopup == null) {
                    // Created only on first use, with the toolbar theme passed in; later checks
                    // show the same popup again.
                    textSizePopup = TextSizePopup.create(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            false, toolbarTheme, new FontSizeListener(this) , new TextSizeDismissListener(this));
                }
                textSizePopup.showAnchored(textSizeToggle, popupPosition);
            } else {
                textSizePopup.dismiss();
            }
        } else if (id == IdResources.Edit_Button_TextColor) {
            if (isChecked) {
                if (colorPopup == null) {
                    colorPopup = TextColorPopup.create(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            true, new TextColorListener(this), new TextColorDismissListener(this));
                }
                colorPopup.showAnchored(colorToggle, popupPosition);
                // Theme colors are applied to the swatches in the popup's content view after each
                // show.
                applyThemeColors(colorPopup.getContentView());
            } else {
                colorPopup.dismiss();
            }
        } else if (id == IdResources.Edit_Button_SMS) {
            // A checked SMS toggle hides the close, buzz and send-file buttons and shows the SMS
            // counter.
            setHidden(isChecked);
        }
    }
    
    /**
     * When isChecked is true, the font toggle, buzz and send-file buttons become GONE and the SMS
     * counter becomes VISIBLE; when false, both are reversed. The font toggle is changed here
     * regardless of hasCloseToggle.
     */
    protected void setButtonsHidden(boolean isChecked) {
        int visibility = isChecked ? View.GONE : View.VISIBLE;
        closeToggle.setVisibility(visibility);
        buzzButton.setVisibility(visibility);
        sendFileButton.setVisibility(visibility);
        smsText.setVisibility(!isChecked
                ? View.GONE
                : View.VISIBLE);
    }

    private void applyThemeColors(View contentView) {
        // With no content view or no theme, no swatch backgrounds are set at all.
        if (contentView == null || toolbarTheme == null) {
            return;
        }
        Resources resources = context.getResources();
        // The theme's drawable is used only when the theme is customized and actually supplies
        // one. Otherwise each of the ten swatches gets a state list built from its own toolbar
        // color resource.
        boolean isCustomized = toolbarTheme.isCustomized() && toolbarTheme.getDrawable() != null;
        
        MediaUtil.setBackground(
                contentView.findViewById(IdResources.DialogTextColor1),
                isCustomized ? toolbarTheme.getDrawable() : createButtonBackground(resources.getColor(ColorResources.customview_toolbar_1))
        );
        MediaUtil.setBackground(
                contentView.findViewById(IdResources.DialogTextColor2),
                isCustomized ? toolbarTheme.getDrawable() : createButtonBackground(resources.getColor(ColorResources.customview_toolbar_2))
        );
        MediaUtil.setBackground(
                contentView.findViewById(IdResources.DialogTextColor3),
                isCustomized ? toolbarTheme.getDrawable() : createButtonBackground(resources.getColor(ColorResources.customview_toolbar_3))
        );
        MediaUtil.setBackground(
                contentView.findViewById(IdResources.DialogTextColor4),
                isCustomized ? toolbarTheme.getDrawable() : createButtonBackground(resources.getColor(ColorResources.customview_toolbar_4))
        );
        MediaUtil.setBackground(
                contentView.findViewById(IdResources.DialogTextColor5),
                isCustomized ? toolbarTheme.getDrawable() : createButtonBackground(resources.getColor(ColorResources.customview_toolbar_5))
        );
        MediaUtil.setBackground(
                contentView.findViewById(IdResources.DialogTextColor6),
                isCustomized ? toolbarTheme.getDrawable() : createButtonBackground(resources.getColor(ColorResources.customview_toolbar_6))
        );
        MediaUtil.setBackground(
                contentView.findViewById(IdResources.DialogTextColor7),
                isCustomized ? toolbarTheme.getDrawable() : createButtonBackground(resources.getColor(ColorResources.customview_toolbar_7))
        );
        MediaUtil.setBackground(
                contentView.findViewById(IdResources.DialogTextColor8),
                isCustomized ? toolbarTheme.getDrawable() : createButtonBackground(resources.getColor(ColorResources.customview_toolbar_8))
        );
        MediaUtil.setBackground(
                contentView.findViewById(IdResources.DialogTextColor9),
                isCustomized ? toolbarTheme.getDrawable() : createButtonBackground(resources.getColor(ColorResources.customview_toolbar_9))
        );
        MediaUtil.setBackground(
                contentView.findViewById(IdResources.DialogTextColor10),
                isCustomized ? toolbarTheme.getDrawable() : createButtonBackground(resources.getColor(ColorResources.customview_toolbar_10))
        );
    }

    /**
     * Builds a swatch background that is transparent at rest and shows the base color with a
     * resource-defined alpha when focused, pressed or checked. Pressed and checked share the same
     * color.
     */
    private StateListDrawable createButtonBackground(int baseColor) {
        // Sets the highlight overlay colors.
        Resources resources = context.getResources();

        // Sets the focus overlay.
        int focusColor = withAlpha(baseColor, resources.getInteger(IntegerResources.customview_richTextEdit_textColorPopupButtonFocusedAlpha));
        // Sets the press overlay.
        int pressColor = withAlpha(baseColor, resources.getInteger(IntegerResources.customview_richTextEdit_textColorPopupButtonPressedAlpha));

        // Initializes the StateListDrawable.
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable picks the first added entry whose states match, so focus wins over
        // pressed and checked, and the empty state set must come last as the fallback.
        drawable.addState(new int[] {android.R.attr.state_focused},
                new ColorDrawable(focusColor));
        drawable.addState(new int[] {android.R.attr.state_pressed},
                new ColorDrawable(pressColor));
        drawable.addState(new int[] {android.R.attr.state_checked},
                new ColorDrawable(pressColor));
        drawable.addState(new int[] {},
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return drawable;
    }

    /**
     * Replaces the top byte of the color with alpha. Example: baseColor 0xFF336699 with alpha 0x80
     * gives 0x80336699. Only the low 8 bits of alpha survive the shift, so the alpha resources
     * should lie in 0 to 255.
     */
    private int withAlpha(int baseColor, int alpha) {
        return alpha << 24 | (baseColor & 0x00ffffff);
    }

    /**
     * Public entry used by the SMS toggle. It only delegates to setButtonsHidden, which subclasses
     * may override.
     */
    public void setHidden(boolean isHidden) {
        setButtonsHidden(isHidden);
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forwards the touch position and action to the edit text.
        if (v.getId() == editText.getId())
            editText.handleTouch(event.getX(), event.getY(), event.getAction());
        // Returning false leaves the event unconsumed, so the edit text still handles the touch as
        // usual.
        return false;
    }
}
