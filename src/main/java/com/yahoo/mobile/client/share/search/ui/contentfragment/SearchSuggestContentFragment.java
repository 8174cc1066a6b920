/*
 * Shows a list of search suggestions and routes taps on them to a SuggestListener. onCreateView
 * inflates the layout and sets up the ListView with its empty view and scroll listener.
 * onViewCreated then builds the provider list and attaches a SuggestionAdapter, which calls back
 * into onSuggestionSelected. onSearchRequested pushes new queries into that adapter. onCreateView
 * must run before onViewCreated, because the adapter is built on listView and rootView.
 */
package com.yahoo.mobile.client.share.search.ui.contentfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.data.Suggestion;
import com.yahoo.mobile.client.share.search.data.source.ResultSource;
import com.yahoo.mobile.client.share.search.suggest.SuggestionAdapter;
import com.yahoo.mobile.client.share.search.suggest.SuggestionCallback;
import com.yahoo.mobile.client.share.search.ui.SuggestListener;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestContentFragment extends ContentFragment implements SuggestionCallback {
    //region Members
    protected ListView listView;

    protected SuggestListener listener;
    private SuggestionAdapter adapter;
    /**
     * Created only while null, so a view that is created again reuses the same providers.
     */
    private List<com.yahoo.mobile.client.share.search.suggest.SuggestionProvider> suggestions;
    //endregion Members

    //region Overrides
    protected List<com.yahoo.mobile.client.share.search.suggest.SuggestionProvider> createSuggestionProviders() {
        List<com.yahoo.mobile.client.share.search.suggest.SuggestionProvider> providers = new ArrayList<com.yahoo.mobile.client.share.search.suggest.SuggestionProvider>();
        // The default list holds a single provider bound to the current activity; subclasses can
        // override this method to supply others.
        providers.add(new com.yahoo.mobile.client.share.search.suggest.DefaultSuggestionProvider(getActivity()));

        return providers;
    }

    @Override
    public int getScrollY() {
        // Reports no scroll offset, whatever the list's position.
        return 0;
    }

    @Override
    public void onResultsChanged(ResultSource source, SearchResult result, SearchQuery searchQuery) {
        // Do nothing
    }

    @Override
    public void onResultsUpdated(ResultSource source, com.yahoo.mobile.client.share.search.SearchError error, SearchQuery searchQuery) {
        // Do nothing
    }

    @Override
    public String getFragmentKey() {
        return "search_sug";
    }

    //endregion Overrides

    //region Public methods
    public void setSuggestListener(SuggestListener listener) {
        this.listener = listener;
    }
    //endregion Public methods

    //region Suggest Interface Implementation
    @Override
    protected void onSuggestionStopped(String searchSource, int version) {
    }

    @Override
    protected void onSuggestionStarted(String searchSource, int version) {

    }

    @Override
    public boolean onSuggestionSelected(final com.yahoo.mobile.client.share.search.suggest.SuggestionProvider suggestionProvider, final int viewType, final Suggestion selectedSuggestion,
                                        final String suggestionString, final SearchQuery query) {

        // With no listener set, every selection is ignored.
        if (listener != null) {
            // The action string picks the branch; strings matching none of the cases do nothing.
            if (suggestionString.equals("search_query")) {
                listener.onSearch(selectedSuggestion.getText());
            } else if (suggestionString.equals("add gossip") ||
                       suggestionString.equals("add history")) {
                // History or gossip entries fill the query instead of searching, with a trailing
                // space added: "weather" becomes "weather ".
                listener.onQueryChanged(selectedSuggestion.getText() + " ", true);
            } else if (suggestionString.equals("clear_history")) {
                listener.onClearHistory();
                // Refreshing makes the cleared history entries disappear from the list.
                adapter.refresh();
            }
        }

        // Returns false for every action.
        return false;
    }

    @Override
    public void onSuggestionsReceived(com.yahoo.mobile.client.share.search.suggest.SuggestionProvider suggestionProvider, List<Suggestion> suggestions, SearchQuery query) {

    }

    public void onSearchRequested(SearchQuery query) {
        // A null text is replaced with an empty string before the adapter sees the query.
        if(query.getText() == null){
            query.setText("");
        }
        // Before onViewCreated the adapter does not exist yet, so a query arriving that early is
        // dropped.
        if(adapter!=null){
            adapter.updateQuery(query);
        }
    }
    //endregion Suggest Interface Implementation

    //region Override for UI
    private void initListView() {
        listView = (ListView) rootView.findViewById(R.id.search_suggest_list);

        View emptyView = rootView.findViewById(R.id.empty_list_view);
        listView.setEmptyView(emptyView);

        // The scroll listener is handed this fragment.
        listView.setOnScrollListener(new SuggestScrollListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last argument is false, so the inflated layout is not attached to the container
        // here.
        rootView = (ViewGroup) inflater.inflate(R.layout.yssdk_search_suggest_page, container, false);
        initListView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        // Keeps the view's left, right and bottom padding but replaces the top with topPadding.
        rootView.setPadding(view.getPaddingLeft(), topPadding, view.getPaddingRight(), view.getPaddingBottom());

        if (suggestions == null) {
            suggestions = createSuggestionProviders();
        }

        initAdapter();
    }

    private void initAdapter(){
        // The adapter uses the list from initListView and the provider list. Registering this
        // fragment as callback sends selections back to onSuggestionSelected.
        adapter = new SuggestionAdapter(getActivity(), listView, suggestions);
        adapter.setSuggestionCallback(this);
    }
    //endregion Override for UI
}
