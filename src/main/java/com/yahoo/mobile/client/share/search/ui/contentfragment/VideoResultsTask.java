/*
 * Delivers a batch of video results to the fragment's list on the UI thread. The background step
 * returns its arguments unchanged, and onPostExecute passes them to updateResults. The first
 * element must be the list of new videos and the second the SearchQuery. The first batch creates
 * the adapter. A later batch with page size 0 counts as a new search, which clears the adapter and
 * resets the loader before the new items are appended.
 */
package com.yahoo.mobile.client.share.search.ui.contentfragment;

import android.os.AsyncTask;
import android.view.View;

import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.VideoData;
import com.yahoo.mobile.client.share.search.util.Analytics;

import java.util.ArrayList;
import java.util.HashMap;

class VideoResultsTask extends AsyncTask<Object, Void, Object[]> {

    final VideoContentFragment fragment;

    VideoResultsTask(VideoContentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Object[] doInBackground(Object[] params) {
        // No work happens off the main thread. The arguments are only passed through to
        // onPostExecute.
        return this.packArgs(params);
    }

    @Override
    protected void onPostExecute(Object[] result) {
        updateResults(result);
    }

    protected Object[] packArgs(Object... result) {
        return result;
    }

    protected void updateResults(Object[] results) {
        ArrayList<VideoData> newItems = (ArrayList<VideoData>) results[0];
        SearchQuery result = (SearchQuery) results[1];
        // The first delivery builds the adapter and registers the fragment itself as the video
        // click listener.
        if (fragment.adapter == null) {
            fragment.adapter = fragment.createAdapter(result, fragment, newItems);
            fragment.adapter.setClickListener(fragment);
        } else {
            // clear the videoItem array if this is a new search
            if (result.getPageSize() == 0) {
                fragment.adapter.clearVideos();
                fragment.loader.reset();
            }
            fragment.adapter.addResults(result, newItems);
        }

        // Once 420 or more items are held, the fragment is flagged as having reached its limit.
        if (fragment.adapter.getCount() >= 420) {
            fragment.limitReached = true;
        }

        // This reads the adapter's stored query, which changes only when newItems is non-null. On
        // a new search, the adapter is attached to the list view, which is then shown.
        if (fragment.adapter.getSearchResult().getPageSize() == 0) {
            fragment.listView.setAdapter(fragment.adapter);
            fragment.listView.invalidate();
            fragment.listView.requestFocus();
            fragment.listView.setVisibility(View.VISIBLE);
        }

        fragment.updateState();
        // notifyDataSetChanged runs after updateState so the list redraws with the appended items.
        // A progress of 100 is then logged for this fragment.
        fragment.adapter.notifyDataSetChanged();
        // Report completed search progress
        HashMap<String, String> params = new HashMap<>();
        params.put("progress", "100");
        params.put("target_fragment", fragment.getFragmentKey());
        Analytics.logEvent(fragment.getActivity(), "search_progress", params);
    }
}
