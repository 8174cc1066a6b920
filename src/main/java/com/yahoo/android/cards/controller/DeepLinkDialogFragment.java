/*
 * Shows a prompt offering to open an app for a card, with an optional link to a web page instead.
 * newInstance copies the card's texts, package, key, position, icon and fallback URI into an
 * argument bundle, onCreate reads them back into fields, and onCreateView binds them to the
 * inflated layout and attaches the two button listeners. Those listeners read the package-private
 * fields directly and set handled before dismissing. onDismiss checks that flag, so a button press
 * and a plain dismissal are each logged once. The fragment needs its arguments set, as newInstance
 * does, because onCreate uses getArguments() without a null check.
 */
package com.yahoo.android.cards.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.StyleIds;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * Dialog that prompts the user about a deep-linked app, with an optional web fallback.
 */
public class DeepLinkDialogFragment extends DialogFragment {

    /**
     * Set to true by either listener before it calls dismiss. While it is false, onDismiss treats
     * the dismissal as a decline and logs it.
     */
    boolean handled;
    String packageName;
    String trackingName;
    Uri fallbackUrl;
    int cardPosition;
    private int iconId;
    
    private String title;
    private String description;
    private String yesLabel;
    private String noLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        
        // Each value is read only when its key exists, so a bundle built from a null card leaves
        // every field at its default of null or 0.
        if(args.containsKey("DEEPLINK_TITLE"))
        	title = args.getString("DEEPLINK_TITLE");
        
        if(args.containsKey("DEEPLINK_DESCRIPTION"))
        	description = args.getString("DEEPLINK_DESCRIPTION");
        
        if(args.containsKey("DEEPLINK_PROMPT_YES_LABEL"))
        	yesLabel = args.getString("DEEPLINK_PROMPT_YES_LABEL");
        
        if(args.containsKey("DEEPLINK_PROMPT_NO_LABEL"))
        	noLabel = args.getString("DEEPLINK_PROMPT_NO_LABEL");

        if(args.containsKey("DEEPLINK_PACKAGE_NAME"))
        	packageName = args.getString("DEEPLINK_PACKAGE_NAME");
        
        if(args.containsKey("DEEPLINK_APP_TRACKING_NAME"))
        	trackingName = args.getString("DEEPLINK_APP_TRACKING_NAME");
        
        if(args.containsKey("DEEPLINK_FALLBACK_WEB_URL"))
        	fallbackUrl = (Uri) args.getParcelable("DEEPLINK_FALLBACK_WEB_URL");
        
        if(args.containsKey("DEEPLINK_APPLICATION_ICON_ID"))
        	iconId = args.getInt("DEEPLINK_APPLICATION_ICON_ID");
        
        // getInt with a default needs no containsKey check; a missing position reads as 0.
        cardPosition = args.getInt("DEEPLINK_CARD_POSITION", 0);
    }

    /**
     * Creates a new instance of the DeepLinkDialogFragment
     * 
     * @param card
     * 		Card that triggered the deep link
     * @param fallbackUrl
     * 		Fall back Url for the deep link
     * @param context
     * 		Current context
     * @return
     * 		Deep link dialog fragment
     */
    public static DeepLinkDialogFragment newInstance(Card card, Uri fallbackUrl, Context context) {
        DeepLinkDialogFragment f = new DeepLinkDialogFragment();
        // The bundle is attached through setArguments, so the framework can hand it back when it
        // recreates the fragment.
        f.setArguments(buildArguments(card, fallbackUrl, context));
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {

        // Layout used as the dialog's content view.
        LinearLayout layout = new LinearLayout(getActivity());
        // This layout is only a placeholder. DialogFragment later sets the view returned by
        // onCreateView as the dialog's content, replacing it.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity(), StyleIds.Widget_Cards_DeepLinkDialogLayout);
        dialog.setContentView(layout);

        // Called after setContentView so the window fills the screen in both directions instead of
        // wrapping its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    /**
     * Builds bundle for the dialog fragment
     * 
     * @param card 
     * 		Card that triggered the deep link
     * @param fallbackUrl
     * 		Fall back Url
     * @param context
     * 		Current context
     * @return 
     * 		Bundle of arguments needed for the dialog fragment
     */
    private static Bundle buildArguments(Card card, Uri fallbackUrl, Context context) {
        Bundle b = new Bundle();
        
        // With a null card the bundle stays empty, leaving onCreate nothing to read.
        if(card!=null) {
	        b.putString("DEEPLINK_TITLE", card.getTitle(context));
	        b.putString("DEEPLINK_DESCRIPTION", card.getSummary(context));
	        // The card's detail text becomes the "no" label and its extra text the "yes" label,
	        // while the card key serves as the tracking name.
	        b.putString("DEEPLINK_PROMPT_NO_LABEL", card.getDetail(context));
	        b.putString("DEEPLINK_PROMPT_YES_LABEL", card.getExtra(context));
	        b.putString("DEEPLINK_PACKAGE_NAME", card.getPackageName());
	        b.putString("DEEPLINK_APP_TRACKING_NAME", card.getKey());
	        b.putParcelable("DEEPLINK_FALLBACK_WEB_URL", fallbackUrl);
	        b.putInt("DEEPLINK_CARD_POSITION", card.getIndex());
	        b.putInt("DEEPLINK_APPLICATION_ICON_ID", card.getIconResId());
        }
        
        return b;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(LayoutIds.deeplink_layout, container, false);
        
        TextView description = (TextView) v.findViewById(CardsViewIds.deeplink_dialog_description_textview);
        TextView title = (TextView) v.findViewById(CardsViewIds.deeplink_dialog_title_textview);
        Button download = (Button) v.findViewById(CardsViewIds.deeplink_dialog_download_button);
        TextView noDownload = (TextView) v.findViewById(CardsViewIds.deeplink_dialog_no_download_textview);
        ImageView icon = (ImageView) v.findViewById(CardsViewIds.deeplink_dialog_icon);

        // Each text replaces the layout's default only when non-empty, so a missing argument
        // leaves the inflated text in place.
        if(!Utils.isEmptyString(this.description))
        	description.setText(this.description);
        
        if(!Utils.isEmptyString(this.title))
	        title.setText(this.title);
        
        if(!Utils.isEmptyString(this.yesLabel))
	        download.setText(this.yesLabel);
        
        // The accept button is wired in every case, while the decline link below is wired only
        // conditionally.
        download.setOnClickListener(new DeepLinkYesListener(this));
        
        // DeepLinkNoListener calls fallbackUrl.toString(), so the decline link gets a listener
        // only when both a fallback URL and its label are present.
        if (!Utils.isEmptyUri(fallbackUrl) && !Utils.isEmptyString(noLabel)) {
        	noDownload.setText(this.noLabel);
            noDownload.setOnClickListener(new DeepLinkNoListener(this));
        }

        // iconId stays 0 when the argument is missing; the icon then keeps its layout background.
        if (iconId != 0)
            icon.setBackgroundDrawable(getResources().getDrawable(iconId));
        
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Covers any dismissal that did not come from a button. Such dismissals are logged with
        // the same arguments DeepLinkNoListener uses, and the log is skipped once a listener has
        // set handled.
        if (!handled) {
        	CardAnalytics.logAppPrompt(trackingName, cardPosition, false, true);
        }
        super.onDismiss(dialog);
    }
}
