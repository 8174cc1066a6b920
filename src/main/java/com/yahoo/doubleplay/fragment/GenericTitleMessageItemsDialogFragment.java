package com.yahoo.doubleplay.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;

/**
 * GenericTitleMessageItemsDialogFragment: A dialog template that accepts and builds ui for:
 * -Title string
 * -Message string
 * -A list of button titles to construct list items of (each item is a button)
 *
 * Usage (in activity):
 * 1) Call GenericTitleMessageItemsDialogFragment.newInstance
 * 2) Set an ItemSelectListener on the returned dialog fragment:
 * GenericTitleMessageItemsDialogFragment.setListener(ItemSelectListener listener)
 * 3) Call dialogFragment.show(fragmentManager, "yourTag") on the dialog fragment
 */
public class GenericTitleMessageItemsDialogFragment extends DialogFragment {

    private String[] items;
    private String title;
    private String message;
    private TextView messageView;
    private TextView titleView;
    private View contentView;
    private LinearLayout itemContainer;

    /**
     * Null until setListener is called.
     */
    ItemSelectListener listener;

    /**
     * Helper method to load a GenericTitleMessageItemsDialogFragment
     *
     * @param title        title to appear at top of dialog
     * @param message      message to appear below title string, above item list
     * @param itemStrings  list of strings to set up on buttons in order
     * @return             the constructed, arguments-loaded dialog fragment
     */
    public static GenericTitleMessageItemsDialogFragment newInstance(String title, String message, String[] itemStrings) {
        // These keys must match the ones read back in onCreate. A null itemStrings is stored as
        // null.
        Bundle args = new Bundle();
        args.putString("TitleString", title);
        args.putString("MessageString", message);
        args.putStringArray("ItemsArray", itemStrings);
        GenericTitleMessageItemsDialogFragment itemsDialogFragment = new GenericTitleMessageItemsDialogFragment();
        itemsDialogFragment.setArguments(args);
        return itemsDialogFragment;
    }

    /**
     * Load class members with the supplied arguments bundle
     *
     * @param savedInstanceState saved instance state, if any
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built by newInstance, so these reads
        // depend on that factory.
        this.title = this.getArguments().getString("TitleString");
        this.message = this.getArguments().getString("MessageString");
        this.items = this.getArguments().getStringArray("ItemsArray");
    }

    /**
     * Overridden to set up and lay out the item list
     *
     * @param inflater           the layout inflater
     * @param container          the view's container
     * @param savedInstanceState saved instance state, if any
     * @return                   inflated dialog view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header views are inflated and filled once, then reused if onCreateView runs again on
        // the same instance.
        if (contentView == null) {
            contentView = inflater.inflate(LayoutResourceIds.fragment_generic_title_message_items_dialog, container, false);

            titleView = (TextView) contentView.findViewById(ViewIds.title_textview);
            messageView = (TextView) contentView.findViewById(ViewIds.message_textview);
            itemContainer = (LinearLayout) contentView.findViewById(ViewIds.item_container);

            titleView.setText(title);
            messageView.setText(message);

            FontUtils.applyFont(getActivity(), titleView, FontType.ROBOTO_REGULAR);
            FontUtils.applyFont(getActivity(), messageView, FontType.ROBOTO_LIGHT);

        }

        // Each item appends a divider and then its button, so one pass adds 2 × items.length
        // children. The container is emptied first, so a reused view does not list them twice. A
        // null items array throws here.
        itemContainer.removeAllViews();
        for (int itemsIndex = 0; itemsIndex < items.length; itemsIndex++) {
            String item = items[itemsIndex];

            View divider = new View(this.getActivity());
            // The divider height of 1 is in raw pixels, not dp.
            divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    1));
            divider.setBackgroundColor(Color.argb(255, 233, 232, 239));
            itemContainer.addView(divider);

            Button buttonItem = new Button(this.getActivity());
            buttonItem.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            buttonItem.setText(item);

            DisplayMetrics metrics = this.getActivity().getResources().getDisplayMetrics();
            // Padding is left 20dp, top 16dp, right 0, and bottom 24dp on the last item or 16dp on
            // the others. At density 2.0 that is 40, 32, 0 and 48 or 32 px.
            buttonItem.setPadding(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics),
                    0,
                    (itemsIndex == items.length - 1) ?
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, metrics) :
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics)
            );
            buttonItem.setBackgroundColor(Color.TRANSPARENT);
            buttonItem.setGravity(Gravity.LEFT);
            buttonItem.setOnTouchListener(new ButtonTouchListener(this, buttonItem));
            // The click listener gets the item's index, so a selection is identified by its
            // position in items, not by its text.
            buttonItem.setOnClickListener(new ItemClickListener(this, itemsIndex));
            itemContainer.addView(buttonItem);
        }

        return contentView;
    }

    /**
     * Override to remove the dialog's title bar
     *
     * @param savedInstanceState saved instance state, if any
     * @return                   the dialog for this fragment
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must run before the dialog's content is set. onCreateDialog runs
        // before the view is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }
}
