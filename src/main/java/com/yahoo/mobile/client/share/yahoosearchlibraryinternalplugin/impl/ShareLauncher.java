/*
 * Opens the sharing dialog for a search result. A non-null image URI selects image content
 * carrying that path, and otherwise plain content is used. In both cases the link, provider key
 * and message are set before a ShareDialogFragment is shown in default mode under the given tag.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.yahoo.android.sharing.ImageShareContent;
import com.yahoo.android.sharing.PlainShareContent;
import com.yahoo.android.sharing.ShareContent;
import com.yahoo.android.sharing.ShareDialogFragment;
import com.yahoo.mobile.client.share.search.api.SearchNavigator;

public class ShareLauncher implements SearchNavigator {

    @Override
    public void navigate(Context context, String imageUri, String link, String socialProviderKey,
            String message, FragmentManager fragmentManager, String dialogTag) {
        ShareContent content;
        if (imageUri != null) {
            content = new ImageShareContent();
            ((ImageShareContent) content).setImagePath(imageUri);
        } else {
            content = new PlainShareContent();
        }
        content.setLink(link);
        content.setProviderKey(socialProviderKey);
        content.setMessage(message);

        ShareDialogFragment dialogFrag = ShareDialogFragment.newInstance(content, ShareDialogFragment.DEFAULT_MODE);
        // Showing the dialog needs the caller's FragmentManager, and dialogTag is the name under
        // which that manager can find the dialog later.
        dialogFrag.show(fragmentManager, dialogTag);
    }

}
