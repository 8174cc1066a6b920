/*
 * Builds the smiley picker popup. It inflates the smiley grid layout, fills the grid from a
 * SmileyGridAdapter whose cells share one click listener, and wires in the given selection and
 * dismiss listeners. Only createSmileyPopup can build one, since the constructor is private.
 */
package com.yahoo.mobile.client.share.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.yahoo.mobile.client.android.attrs.IdResources;
import com.yahoo.mobile.client.android.attrs.LayoutResources;

public class SmileyPopup extends PopupBase {

    SmileySelectionListener smileySelectListener;
   /**
    * Created along with the popup, so the adapter gets a listener bound to this instance; that
    * listener reports the tapped smiley and dismisses the popup.
    */
   View.OnClickListener itemClickListener = new SmileyClickListener(this);

   public static SmileyPopup createSmileyPopup(Context context, int width, int height, boolean focusable,
            SmileySelectionListener smileySelectListener, PopupWindow.OnDismissListener dismissListener) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(LayoutResources.toolbar_dialog_smiley_grid, null, false);
        GridView smileysGrid = (GridView) contentView.findViewById(IdResources.DialogSelectSmiley);
        SmileyPopup smileyPopup = new SmileyPopup(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The grid's adapter is set up after the popup exists, because it needs the popup's own
        // click listener.
        smileysGrid.setAdapter(new SmileyGridAdapter(context, smileyPopup.itemClickListener));
        smileyPopup.smileySelectListener = smileySelectListener;
        smileyPopup.setOnDismissListener(dismissListener);
        // Keeps the soft keyboard's state as it is while the popup shows.
        smileyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        return smileyPopup;
    }

    private SmileyPopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

}
