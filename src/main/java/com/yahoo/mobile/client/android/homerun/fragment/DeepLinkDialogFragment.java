/*
 * Shows a full-screen dialog offering to open an app linked from a card. newInstance packs the
 * card's icon resource and package name with the given title into the argument bundle, onCreate
 * reads them into fields, onCreateView binds icon and title to the layout, and the button click
 * opens the package through BigTopCardManager and then dismisses the dialog.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.android.cards.model.Card;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;
import com.yahoo.mobile.client.android.yahoo.att.R;

/**
 * Dialog offering to open the app linked from a card
 */
public class DeepLinkDialogFragment extends DialogFragment implements View.OnClickListener{

    private String title;
    private int iconRes;
    private String packageName;

    /**
     * The bundle keys written here must match those read in onCreate; the arguments outlive a
     * recreated fragment, unlike plain fields.
     */
    public static DeepLinkDialogFragment newInstance(Card c, String title) {
        DeepLinkDialogFragment f = new DeepLinkDialogFragment();
        Bundle args = new Bundle();
        args.putInt("deeplink_icon", c.getIconResId());
        args.putString("deeplink_package", c.getPackageName());
        args.putString("deeplink_title", title);
        f.setArguments(args);
        return  f;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        Bundle args = getArguments();
        iconRes = args.getInt("deeplink_icon", 0);

        // An absent title or package leaves its field null; a null title shows as empty text, and
        // a null package goes to openApp unchanged.
        if (args.containsKey("deeplink_title")) {
            title = args.getString("deeplink_title");
        }

        if (args.containsKey("deeplink_package")){
            packageName = args.getString("deeplink_package");
        }

        this.setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_deeplink, container, false);

        view.findViewById(R.id.deeplink_button).setOnClickListener(this);
        ((ImageView)view.findViewById(R.id.deeplink_icon)).setImageResource(this.iconRes);
        ((TextView)view.findViewById(R.id.deeplink_text)).setText(this.title);

        return view;
    }

    /**
     * Creates the window with the deep-link style, stretched to match parent on both axes; the
     * empty FrameLayout content is replaced once DialogFragment installs the view returned by
     * onCreateView.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        FrameLayout view = new FrameLayout(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity(), R.style.Widget_Cards_DeepLinkDialogLayout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        BigTopCardManager.getInstance().openApp(getActivity(), packageName);
        this.dismiss();
    }
}
