package com.yahoo.android.cards.cards.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ContextThemeWrapper;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.StyleIds;
import com.yahoo.android.cards.cards.event.model.Event;
import com.yahoo.android.cards.util.ActivityUtils;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.android.cards.util.ViewSnapshots;
import com.yahoo.android.sharing.ShareDialogFragment;
import com.yahoo.android.sharing.ImageShareContent;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * A helper class used to format and share information about an event
 * An event card share feature helper class
 *
 */
public class EventShareHelper {

    /**
     * Renders the event into a bitmap, saves it as a JPEG and opens the share dialog. Nothing is
     * shown or logged when no FragmentActivity can be found from the context.
     */
    public static void share(Event event, Context applicationContext, int index) {

        ContextThemeWrapper themedContext = new ContextThemeWrapper(applicationContext, StyleIds.Cards_Theme_White_Background_With_Border);

        /** Creates a bitmap to share */
        final Bitmap bitmap = ViewSnapshots.renderViewToBitmap(themedContext, new EventShareViewFactory(themedContext, event));

        String pictureName = null;

        if (!Utils.isEmptyString(event.getTitle())) {
            // Every character other than ASCII letters, digits, dot and hyphen becomes an
            // underscore, e.g. "Summer Party!" gives "Summer_Party_".
            pictureName = event.getTitle().replaceAll("[^a-zA-Z0-9\\.\\-]", "_");
        }

        // attempt to avoid a file that only contains special chars.
        if (Utils.isEmptyString(pictureName) || (!pictureName.matches(".*[a-zA-Z]+.*") && !pictureName.matches(".*\\d.*"))) {
            pictureName = "share_event.jpg";
        } else {
            pictureName += ".jpg";
        }

        /** Saves the bitmap into a jpg file.*/
        String filePath = ShareDialogFragment.saveBitmapToFile(bitmap, pictureName, Bitmap.CompressFormat.JPEG, 80);

        /** The content object that encompasses the image information to share.*/
        ImageShareContent shareContent = new ImageShareContent();

        shareContent.setImagePath(filePath);

        shareContent.setMessage(event.getTitle());
        shareContent.setLink(applicationContext.getResources().getString(CardResourceIds.card_event_share_message));
        shareContent.setProviderKey(event.getTitle());

        /** Launches the support library fragment for sharing.*/
        FragmentActivity activity = ActivityUtils.findFragmentActivity(applicationContext);
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            DialogFragment dialog = ShareDialogFragment.newInstance(shareContent, ShareDialogFragment.IMAGE_SHARE_MODE);

            /** Display the dialog */
            dialog.show(fm, "share_fragment");

            // Logged only after the dialog has been shown.
            CardAnalytics.logEventShare(index, event.getProvider());
        }
    }

}
