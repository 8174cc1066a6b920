package com.yahoo.mobile.client.share.search.suggest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.Suggestion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the suggestions of every provider for the current query, in provider order; a tapped row
 * goes to the SuggestionCallback as "search_query".
 */
public class SuggestionAdapter extends BaseAdapter implements SuggestionCallback, AdapterView.OnItemClickListener {
    private final Context context;
    private final List<SuggestionProvider> providers;
    private final Map<SuggestionProvider, List<Suggestion>> received = new LinkedHashMap<SuggestionProvider, List<Suggestion>>();
    private final List<Suggestion> rows = new ArrayList<Suggestion>();
    private final List<SuggestionProvider> rowProviders = new ArrayList<SuggestionProvider>();
    private SuggestionCallback callback;
    private SearchQuery query;

    public SuggestionAdapter(Context context, ListView listView, List<SuggestionProvider> providers) {
        this.context = context;
        this.providers = providers;
        listView.setAdapter(this);
        listView.setOnItemClickListener(this);
    }

    public void setSuggestionCallback(SuggestionCallback callback) {
        this.callback = callback;
    }

    /** Asks every provider for the suggestions of this query. */
    public void updateQuery(SearchQuery query) {
        this.query = query;
        received.clear();
        for (SuggestionProvider provider : providers) {
            provider.requestSuggestions(query, this);
        }
    }

    /** Asks again for the current query. */
    public void refresh() {
        if (query != null) {
            updateQuery(query);
        }
    }

    @Override
    public void onSuggestionsReceived(SuggestionProvider provider, List<Suggestion> suggestions, SearchQuery forQuery) {
        // An answer for a query the user has typed past is dropped.
        if (forQuery != query) {
            return;
        }
        received.put(provider, suggestions);
        rows.clear();
        rowProviders.clear();
        for (SuggestionProvider p : providers) {
            List<Suggestion> list = received.get(p);
            for (int i = 0; list != null && i < list.size(); i++) {
                rows.add(list.get(i));
                rowProviders.add(p);
            }
        }
        notifyDataSetChanged();
        if (callback != null) {
            callback.onSuggestionsReceived(provider, suggestions, forQuery);
        }
    }

    @Override
    public boolean onSuggestionSelected(SuggestionProvider provider, int viewType, Suggestion suggestion,
            String suggestionString, SearchQuery forQuery) {
        return callback != null && callback.onSuggestionSelected(provider, viewType, suggestion, suggestionString, forQuery);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onSuggestionSelected(rowProviders.get(position), getItemViewType(position), rows.get(position), "search_query", query);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Suggestion getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.yssdk_suggest_item_one_row, parent, false);
        ((TextView) view.findViewById(R.id.text)).setText(rows.get(position).getText());
        return view;
    }
}
