/*
 * Shows breaking-news updates for one story. onCreateView reads the uuid and a GET_BREAKING_NEWS
 * flag from the activity intent, may start the request, and inflates the list header and footer.
 * onActivityCreated then attaches the header, the footer and an adapter over the items list. The
 * request is queued on Volley, and its response goes to a BreakingNewsResponseListener built with
 * this fragment.
 */
package com.yahoo.doubleplay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.adapter.BreakingNewsAdapter;
import com.yahoo.doubleplay.io.request.HrRequestBuilder;
import com.yahoo.doubleplay.model.content.RelatedStory;
import com.yahoo.mobile.common.net.VolleyQueueManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BreakingNewsFragment extends Fragment {

    private String uuid;

    BreakingNewsAdapter adapter;

    TextView headlineView;
    TextView footerView;

    private ListView listView;
    /**
     * The adapter is built over this same list instance in onActivityCreated.
     */
    List<RelatedStory> items = new ArrayList<RelatedStory>();

    /**
     * Reported by isLoading and set to true when loadBreakingNews starts a request.
     */
    boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Get incoming breaking news status, uuid
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            boolean getNews = intent.getBooleanExtra(
                    "GET_BREAKING_NEWS", false);
            // uuid must be set before loadBreakingNews runs, because it goes into the query
            // parameters.
            uuid = intent.getStringExtra("key_uuid");
            if (getNews) {
                Log.e("BreakingNewsFragment", "makeCallToGetBreakingNews");
                // The request is queued before the list view and adapter are set up in
                // onActivityCreated.
                loadBreakingNews();
            }
        }

        View v = inflater.inflate(
                LayoutResourceIds.fragment_breaking_news, container, false);

        headlineView = (TextView) inflater.inflate(
                LayoutResourceIds.breaking_news_headline, container, false);
        footerView = (TextView) inflater.inflate(
                LayoutResourceIds.breaking_news_footer, container, false);
        // The footer starts hidden.
        footerView.setVisibility(View.GONE);
        return v;

    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // Setup ListView
        listView = (ListView) getActivity().findViewById(ViewIds.lvUpdates);
        // The header and footer are added before setAdapter, which ListView requires on older
        // Android versions.
        listView.addHeaderView(headlineView, null, false);
        listView.addFooterView(footerView);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(true);
        adapter = new BreakingNewsAdapter(getActivity(), items);
        listView.setAdapter(adapter);

    }

    public void loadBreakingNews() {

        loading = true;

        // Setup parameters
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        // The query carries the story uuid and appid HR on the path v2/breakingnews/mbm.
        params.put("appid", "HR");

        // Get breaking news
        BreakingNewsResponseListener listener = new BreakingNewsResponseListener(this);

        VolleyQueueManager.addToQueue(new HrRequestBuilder()
            .setPath("v2/breakingnews/mbm")
            .setQueryParams(params)
            .setListener(listener)
            .build());

    }

    public boolean isLoading() {
        return loading;
    }

}
