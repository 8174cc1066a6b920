package com.yahoo.mobile.client.share.accountmanager;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.yahoo.mobile.client.android.resources.Id;
import com.yahoo.mobile.client.android.resources.Layouts;

/**
 * Fills an existing Dialog with one of the account custom layouts without showing it. Call each
 * method once per dialog, before it is shown, because it sets a window feature and the content
 * view.
 */
public class AccountDialogs {

    /**
     * Sets up the dialog with one button.
     *
     * @param message Text to show in the dialog body.
     * @param buttonText Text label for the button.
     * @param listener Listener for the click of the button at the bottom. May be null.
     */
    public static void showOneButtonDialog(Dialog dialog, String message, String buttonText, View.OnClickListener listener) {

        // requestWindowFeature must come before setContentView, or Android throws when the feature
        // is requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(Layouts.account_custom_dialog_one_button);
        // The layout includes a title view, which is hidden because this dialog has only a
        // message.
        dialog.findViewById(Id.account_custom_dialog_title).setVisibility(View.GONE);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog window background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView messageView = (TextView) dialog.findViewById(Id.account_custom_dialog_message);
        messageView.setText(message);

        Button button = (Button) dialog.findViewById(Id.account_custom_dialog_button);
        button.setText(buttonText);
        // A null listener leaves the button without a click action. Clicking does not dismiss the
        // dialog unless the listener does.
        button.setOnClickListener(listener);

    }

    /**
     * Sets up the dialog with no title and two buttons.
     * @param message Message to show in the body.
     * @param buttonOneText Text for the first button.
     * @param listenerOne Listener for the first button.
     * @param buttonTwoText Text for the second button.
     * @param listenerTwo Listener for the second button.
     */
    public static void showTwoButtonDialog(Dialog dialog, String message, String buttonOneText,
                                           View.OnClickListener listenerOne, String buttonTwoText, View.OnClickListener listenerTwo) {

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(Layouts.account_custom_dialog_two_button);
        // Hidden here because the same two-button layout is used by showTitledTwoButtonDialog with
        // its title shown.
        dialog.findViewById(Id.account_custom_dialog_title).setVisibility(View.GONE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView messageView = (TextView) dialog.findViewById(Id.account_custom_dialog_message);
        messageView.setText(message);

        Button buttonOne = (Button) dialog.findViewById(Id.account_custom_dialog_button_one);
        buttonOne.setText(buttonOneText);
        buttonOne.setOnClickListener(listenerOne);

        Button buttonTwo = (Button) dialog.findViewById(Id.account_custom_dialog_button_two);
        buttonTwo.setText(buttonTwoText);
        buttonTwo.setOnClickListener(listenerTwo);

    }

    /**
     * Sets up the dialog with a title and two buttons.
     * @param title Title of the dialog.
     * @param message Message to show in the body.
     * @param buttonOneText Text for the first button.
     * @param listenerOne Listener for the first button.
     * @param buttonTwoText Text for the second button.
     * @param listenerTwo Listener for the second button.
     */
    public static void showTitledTwoButtonDialog(Dialog dialog, String title, String message,
                                                 String buttonOneText, View.OnClickListener listenerOne, String buttonTwoText, View.OnClickListener listenerTwo) {

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(Layouts.account_custom_dialog_two_button);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView titleView = (TextView) dialog.findViewById(Id.account_custom_dialog_title);
        titleView.setText(title);
        // Made visible explicitly because showTwoButtonDialog hides this view in the same layout.
        titleView.setVisibility(View.VISIBLE);

        TextView messageView = (TextView) dialog.findViewById(Id.account_custom_dialog_message);
        messageView.setText(message);

        Button buttonOne = (Button) dialog.findViewById(Id.account_custom_dialog_button_one);
        buttonOne.setText(buttonOneText);
        buttonOne.setOnClickListener(listenerOne);

        Button buttonTwo = (Button) dialog.findViewById(Id.account_custom_dialog_button_two);
        buttonTwo.setText(buttonTwoText);
        buttonTwo.setOnClickListener(listenerTwo);

    }

}
