package com.yahoo.mobile.client.share.search.ui.contentfragment;

import com.yahoo.mobile.client.share.search.data.PhotoData;
import com.yahoo.mobile.client.share.search.data.WebError;

import java.util.Map;

/**
 * Callback for handling events created by content fragments.
 */
public interface ContentFragmentListener {
    /**
     * Handles a click on a photo item.
     *
     * @param photoData photo that was tapped
     * @param position  position of the photo
     */
    void onPhotoClick(PhotoData photoData, int position);

    /**
     * Called when a web content fragment shares a page with its title, summary and extra
     * parameters.
     */
    void onWebShare(ShareWebContentFragment fragment, String title, String summary, Map<String, String> params);

    /**
     * Called when web content opens in the fragment, with its WebError.
     */
    void onWebContentOpen(ShareWebContentFragment fragment, WebError error);
}
