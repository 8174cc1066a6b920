package com.yahoo.mobile.client.share.search.ui.contentfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.search.SearchError;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.data.WebError;
import com.yahoo.mobile.client.share.search.data.source.ResultSource;
import com.yahoo.mobile.client.share.search.suggest.ResultsCommand;
import com.yahoo.mobile.client.share.search.suggest.SearchCommand;

/**
 * The web results page: the results page that the search service returns, shown in a WebView. A
 * tapped result, or a page that fails to load, goes to the ContentFragmentListener.
 */
public class ShareWebContentFragment extends ContentFragment {
    WebView webView;
    TextView errorView;
    private String pageUrl;

    @Override
    public String getFragmentKey() {
        return "search_web";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.yssdk_search_result_web_page, container, false);
        rootView.setPadding(0, topPadding, 0, 0);
        webView = (WebView) rootView.findViewById(R.id.search_web_view);
        webView.setWebViewClient(new ResultsWebViewClient(this));
        errorView = (TextView) rootView.findViewById(R.id.text_view_results_error_t1);
        return rootView;
    }

    @Override
    protected SearchCommand createCommand(SearchQuery query) {
        ResultsCommand command = new ResultsCommand(getActivity(), query, ResultsCommand.WEB);
        pageUrl = command.buildUrl();
        return command;
    }

    @Override
    public void onResultsChanged(ResultSource source, SearchResult result, SearchQuery searchQuery) {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadDataWithBaseURL(pageUrl, (String) result.getItems().get(0), "text/html", "utf-8", null);
    }

    @Override
    public void onResultsUpdated(ResultSource source, SearchError error, SearchQuery searchQuery) {
        webView.setVisibility(View.GONE);
        errorView.setText(R.string.yssdk_request_error);
        errorView.setVisibility(View.VISIBLE);
    }

    /** The results page links to url; it opens outside this page. */
    void onLinkClicked(String url) {
        if (contentFragmentListener != null) {
            contentFragmentListener.onWebContentOpen(this, new WebError(0, null, url));
        }
    }

    void onPageError(int errorCode, String description, String failingUrl) {
        if (contentFragmentListener != null) {
            contentFragmentListener.onWebContentOpen(this, new WebError(errorCode, description, failingUrl));
        }
    }
}
