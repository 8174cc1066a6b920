/*
 * Connects the support LoaderManager to the fragment's top card: each loader it creates is a
 * ContentLoader whose category key is read from the fragment through StreamLoaderCategoryProvider,
 * and each finished result goes to deliverContent.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.yahoo.mobile.client.android.homerun.e.ContentListCard;
import com.yahoo.mobile.client.android.homerun.io.loader.ContentLoader;

class StreamLoaderCallbacks implements LoaderManager.LoaderCallbacks<ContentListCard> {
    final StreamContentFragment fragment;

    StreamLoaderCallbacks(StreamContentFragment streamContentFragment) {
        fragment = streamContentFragment;
    }

    @Override
    public Loader<ContentListCard> onCreateLoader(int id, Bundle args) {
        return new ContentLoader(fragment.getActivity(), new StreamLoaderCategoryProvider(this));
    }

    @Override
    public void onLoadFinished(Loader<ContentListCard> cardLoader, ContentListCard data) {
        deliverContent(cardLoader, data);
    }

    public void deliverContent(Loader<ContentListCard> loader, ContentListCard result) {
        // Only a result with at least one content item updates the card; a null or empty contents
        // list leaves the current card as it is.
        if (result.getContents() != null && result.getContents().size() > 0 ) {
            fragment.updateCard(result);
        }
    }

    @Override
    public void onLoaderReset(Loader<ContentListCard> cardLoader) {
    }

}
