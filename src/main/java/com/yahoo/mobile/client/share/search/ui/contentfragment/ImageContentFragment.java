package com.yahoo.mobile.client.share.search.ui.contentfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.search.SearchError;
import com.yahoo.mobile.client.share.search.data.PhotoData;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.data.callback.GridViewCallback;
import com.yahoo.mobile.client.share.search.data.source.ResultSource;
import com.yahoo.mobile.client.share.search.suggest.ResultsCommand;
import com.yahoo.mobile.client.share.search.suggest.SearchCommand;
import com.yahoo.mobile.client.share.search.ui.view.grid.PhotoGridAdapter;

import java.util.ArrayList;

/**
 * The image results page: the photos found, in justified rows (PhotoGridAdapter). A tapped photo
 * goes to the ContentFragmentListener.
 */
public class ImageContentFragment extends ContentFragment implements GridViewCallback, View.OnClickListener {
    private PhotoGridAdapter adapter;
    private ListView listView;
    private TextView errorView;

    @Override
    public String getFragmentKey() {
        return "search_image";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.yssdk_image_list_justified, container, false);
        rootView.setPadding(0, topPadding, 0, 0);
        listView = (ListView) rootView.findViewById(R.id.search_image_list);
        errorView = (TextView) rootView.findViewById(R.id.text_view_results_error_t1);
        return rootView;
    }

    @Override
    protected SearchCommand createCommand(SearchQuery query) {
        return new ResultsCommand(getActivity(), query, ResultsCommand.IMAGE);
    }

    @Override
    public void onResultsChanged(ResultSource source, SearchResult result, SearchQuery searchQuery) {
        ArrayList<PhotoData> photos = new ArrayList<PhotoData>();
        for (Object item : result.getItems()) {
            photos.add((PhotoData) item);
        }
        if (photos.isEmpty()) {
            showError(getString(R.string.yssdk_no_image_results_found, searchQuery.getText()));
            return;
        }
        errorView.setVisibility(View.GONE);
        adapter = new PhotoGridAdapter(getActivity(), searchQuery, this, photos);
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResultsUpdated(ResultSource source, SearchError error, SearchQuery searchQuery) {
        showError(getString(R.string.yssdk_request_error));
    }

    private void showError(String message) {
        listView.setVisibility(View.GONE);
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    /** The photos shown, in order; empty before results arrive. */
    public ArrayList<PhotoData> getPhotos() {
        return adapter == null ? new ArrayList<PhotoData>() : adapter.getPhotos();
    }

    @Override
    public void onGetView(BaseAdapter gridAdapter, int position, View recycledView, SearchQuery query) {
    }

    /** A photo of the grid was tapped; its tag is its index. */
    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (contentFragmentListener != null) {
            contentFragmentListener.onPhotoClick(adapter.getPhotos().get(index), index);
        }
    }
}
