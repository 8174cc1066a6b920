/*
 * Popup offering ten text-color buttons from an inflated layout. create inflates the view, builds
 * the popup and attaches one shared click listener to all ten buttons. It then stores the
 * selection and dismiss listeners and sets a soft-input mode that leaves the keyboard state as it
 * was. The constructor is private, so create is the only way to get an instance. The popup is
 * returned unshown; the caller must display it.
 */
package com.yahoo.mobile.client.share.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.yahoo.mobile.client.android.attrs.IdResources;
import com.yahoo.mobile.client.android.attrs.LayoutResources;

public class TextColorPopup extends PopupBase {
    /**
     * Package-visible selection callback; it stays null unless create assigns it.
     */
    OptionSelectionListener listener;
    /**
     * One listener instance serves every color button. It is built during field initialization
     * with this popup, so it exists before create wires the buttons.
     */
    private View.OnClickListener colorClickListener = new OptionClickListener(this);

    public static TextColorPopup create(Context context, int width, int height, boolean focusable, final OptionSelectionListener listener, PopupWindow.OnDismissListener dismissListener) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(LayoutResources.customview_toolbar_dialog_text_color, null, false);  

        TextColorPopup popup = new TextColorPopup(popupView, width, height, focusable);

        ((ImageButton) popupView.findViewById(IdResources.DialogTextColor1)).setOnClickListener(popup.colorClickListener);
        ((ImageButton) popupView.findViewById(IdResources.DialogTextColor2)).setOnClickListener(popup.colorClickListener);
        ((ImageButton) popupView.findViewById(IdResources.DialogTextColor3)).setOnClickListener(popup.colorClickListener);
        ((ImageButton) popupView.findViewById(IdResources.DialogTextColor4)).setOnClickListener(popup.colorClickListener);
        ((ImageButton) popupView.findViewById(IdResources.DialogTextColor5)).setOnClickListener(popup.colorClickListener);
        ((ImageButton) popupView.findViewById(IdResources.DialogTextColor6)).setOnClickListener(popup.colorClickListener);
        ((ImageButton) popupView.findViewById(IdResources.DialogTextColor7)).setOnClickListener(popup.colorClickListener);
        ((ImageButton) popupView.findViewById(IdResources.DialogTextColor8)).setOnClickListener(popup.colorClickListener);
        ((ImageButton) popupView.findViewById(IdResources.DialogTextColor9)).setOnClickListener(popup.colorClickListener);
        ((ImageButton) popupView.findViewById(IdResources.DialogTextColor10)).setOnClickListener(popup.colorClickListener);
    
        // This is set after the buttons are wired. create doesn't show the popup, so no click can
        // arrive before it is set.
        popup.listener = listener;
        popup.setOnDismissListener(dismissListener);
        // Keeps the keyboard as it was when the popup opens.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        return popup;
    }

    private TextColorPopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

}
