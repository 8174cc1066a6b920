package com.yahoo.mobile.client.share.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.yahoo.mobile.client.android.attrs.IdResources;
import com.yahoo.mobile.client.android.attrs.LayoutResources;

/**
 * This is the popup dialog that occurs when clicking the text size button in
 * the toolbar. It ultimately has three buttons
 * 
 */
public class TextSizePopup extends PopupBase {
    /**
     * Read by TextSizeClickListener; if it is null, a click only dismisses the popup.
     */
    TextSizeListener sizeListener;
    /**
     * One instance serves all three buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new TextSizeClickListener(this);

    /**
     * Creates a new popup dialog based on size and parameters
     * 
     * @param context
     *            The context that created the popup
     * @param width
     *            The width
     * @param height
     *            The height
     * @param showFeatureToolTip
     *            Passed on to the base popup
     * @param buttonTheme
     *            If active, customize the buttons with the theme elements
     * @param listener
     *            Callback for choosing a size
     * @param dismissListener
     *            Callback for dismissal
     * 
     * @return The created dialog
     */
    public static TextSizePopup create(Context context, int width, int height, boolean showFeatureToolTip, ButtonTheme buttonTheme,
            TextSizeListener listener, PopupWindow.OnDismissListener dismissListener) {

        // Checked first, because every later step needs the context for inflation.
        if (context == null) {
            throw new IllegalArgumentException("Application context must be passed and cannot be null");
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view becomes the popup's content.
        View contentView = inflater.inflate(LayoutResources.customview_toolbar_dialog_text_size, null, false);
        ImageButton smallButton = (ImageButton) contentView.findViewById(IdResources.DialogTextSizeSmall);
        ImageButton medLabel = (ImageButton) contentView.findViewById(IdResources.DialogTextSizeMed);
        ImageButton largButton = (ImageButton) contentView.findViewById(IdResources.DialogTextSizeLarge);

        // The theme is optional; if it is null or not customized, the icons from the layout are
        // kept.
        if (buttonTheme != null && buttonTheme.isCustomized()) {
            buttonTheme.applySmallFontIcon(smallButton);
            buttonTheme.applyMediumFontIcon(medLabel);
            buttonTheme.applyLargeFontIcon(largButton);
        }
        TextSizePopup dialog = new TextSizePopup(contentView, width, height, showFeatureToolTip);
        // Set before the buttons get their listener, so no click can arrive before a size listener
        // is in place.
        dialog.sizeListener = listener;

        smallButton.setOnClickListener(dialog.clickListener);
        medLabel.setOnClickListener(dialog.clickListener);
        largButton.setOnClickListener(dialog.clickListener);

        dialog.setOnDismissListener(dismissListener);
        // Showing the popup leaves the soft keyboard in its current state.
        dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        return dialog;
    }

    private TextSizePopup(View contentView, int width, int height, boolean showFeatureToolTip) {
        super(contentView, width, height, showFeatureToolTip);
    }
}
