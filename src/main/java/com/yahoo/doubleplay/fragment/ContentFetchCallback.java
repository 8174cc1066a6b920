/*
 * Fetches one content item by id in the background and writes the result back into the owning
 * ContentFragment. onPostExecute passes the result to onContentLoaded, which calls updateContent
 * with the loaded uuid and the requested id, then stores the result.
 */
package com.yahoo.doubleplay.fragment;

import android.content.Context;

import com.yahoo.doubleplay.io.loader.ContentByIdTask;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.mobile.client.share.logging.AppLog;

class ContentFetchCallback extends ContentByIdTask {

    final ContentFragment fragment;
    final String contentId;

    ContentFetchCallback(ContentFragment contentFragment, Context context, String str) {
        super(context);
        fragment = contentFragment;
        contentId = str;
    }

    @Override
    protected void onPostExecute(Content result) {
        // A null result makes onContentLoaded do nothing.
        onContentLoaded(result);
    }

    protected void onContentLoaded(Content result) {
        if (null != result) {
            AppLog.debug("ContentFragment", String.format("Article title: %s", new Object[]{result.getTitle()}));
            // If updateContent returns true, the loaded flag is set directly; otherwise markLoaded
            // is called on the fragment.
            if (fragment.updateContent(result.getUuid(), contentId)) {
                fragment.loaded = true;
            } else {
                fragment.markLoaded();
            }
            // This assignment comes after updateContent, so updateContent still sees the previous
            // content field.
            fragment.content = result;
        }
    }
}
