package com.yahoo.mobile.client.share.search.ui.contentfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.search.SearchError;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.data.VideoData;
import com.yahoo.mobile.client.share.search.data.callback.ViewCallback;
import com.yahoo.mobile.client.share.search.data.source.ResultSource;
import com.yahoo.mobile.client.share.search.suggest.ResultsCommand;
import com.yahoo.mobile.client.share.search.suggest.SearchCommand;
import com.yahoo.mobile.client.share.search.ui.activity.SearchActivity;
import com.yahoo.mobile.client.share.search.ui.scroll.ListScrollTracker;

import java.util.ArrayList;

/**
 * The video results page: a list of the videos found (VideoResultsTask), or the error message
 * (VideoErrorTask). A tapped video opens through the search screen.
 */
public class VideoContentFragment extends ContentFragment implements ViewCallback, VideoClickListener {
    ClickableVideoAdapter adapter;
    ListScrollTracker loader;
    boolean limitReached;
    ListView listView;
    View errorContainer;

    @Override
    public String getFragmentKey() {
        return "search_video";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.yssdk_search_result_video_page, container, false);
        rootView.setPadding(0, topPadding, 0, 0);
        listView = (ListView) rootView.findViewById(R.id.search_video_list);
        loader = new ListScrollTracker(listView);
        listView.setOnScrollListener(loader);
        errorContainer = rootView.findViewById(R.id.search_error_container);
        return rootView;
    }

    @Override
    protected SearchCommand createCommand(SearchQuery query) {
        return new ResultsCommand(getActivity(), query, ResultsCommand.VIDEO);
    }

    @Override
    public void onResultsChanged(ResultSource source, SearchResult result, SearchQuery searchQuery) {
        ArrayList<VideoData> videos = new ArrayList<VideoData>();
        for (Object item : result.getItems()) {
            videos.add((VideoData) item);
        }
        if (videos.isEmpty() && searchQuery.getPageSize() == 0) {
            // Code 1: no video results for the query.
            onResultsUpdated(source, new SearchError(1, 0, null), searchQuery);
            return;
        }
        new VideoResultsTask(this).execute(videos, searchQuery);
    }

    @Override
    public void onResultsUpdated(ResultSource source, SearchError error, SearchQuery searchQuery) {
        VideoErrorTask task = new VideoErrorTask(this);
        task.setRequest(error);
        task.execute(null, searchQuery);
    }

    ClickableVideoAdapter createAdapter(SearchQuery query, ViewCallback viewCallback, ArrayList<VideoData> videos) {
        return new ClickableVideoAdapter(getActivity(), query, viewCallback, videos);
    }

    /** Results are shown: the error message goes. */
    void updateState() {
        errorContainer.setVisibility(View.GONE);
    }

    @Override
    public void onItemBind(BaseAdapter adapter, int position, View recycledView, SearchQuery query) {
    }

    @Override
    public void onVideoClick(VideoData video, int position) {
        if (video != null && getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).openUrl(video.getUrl());
        }
    }
}
