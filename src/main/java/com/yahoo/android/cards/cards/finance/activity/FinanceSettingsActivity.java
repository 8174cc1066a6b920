/*
 * Settings screen for editing the finance watchlist. It lists the followed stocks between a header
 * row and a footer row, lets the user reorder them, and searches for new symbols through the
 * action bar. onCreate builds the items list from the finance card's quotes and fills the
 * watchlist map; the adapters, star click listeners and network receivers in this package then
 * read and change that map, pendingWatchlist, items and autocompleteCache directly through
 * package-private fields. The search view created in onCreateOptionsMenu feeds
 * SearchQueryListener, which debounces requests through handler and searchGeneration. The
 * suggestion list shares the screen with the following list and is switched on and off by its
 * visibility.
 */
package com.yahoo.android.cards.cards.finance.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.finance.FinanceCard;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.DynamicListView;
import com.yahoo.android.cards.ui.StableIdArrayAdapter;
import com.yahoo.mobile.client.android.sdk.finance.model.AutocompleteItem;
import com.yahoo.mobile.client.android.sdk.finance.model.Quote;
import com.yahoo.mobile.client.share.account.SsoAccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinanceSettingsActivity extends Activity {
	/**
	 * Sentinel rows shared by all instances. StockListAdapter and WatchlistSortListener tell them
	 * apart by identity (==), not by content, so they carry no data.
	 */
	static final StockEntry footerItem = new StockEntry();
	static final StockEntry headerItem = new StockEntry();

	/**
	 * Bound to the main looper so delayed search tasks run on the UI thread and can touch views.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Incremented on each query change; a DelayedSearchTask compares the value it captured against
	 * this one to drop stale searches.
	 */
	int searchGeneration = 0;

	/**
	 * Header, then one entry per followed stock, then footer. Null until onCreate finds quotes or
	 * the first stock is added from a suggestion.
	 */
	ArrayList<StockEntry> items;
	DynamicListView followingList;
    StableIdArrayAdapter<StockEntry> adapter;

    /**
     * Symbols currently followed, keyed by symbol. Click listeners update it before each add or
     * delete request completes, and it drives the star icons in both lists.
     */
    final Map<String, StockEntry> watchlist = new HashMap<String, StockEntry>();
    /**
     * Symbols added from suggestions while the screen is open. A suggestion row shows an active
     * star if its symbol is in this map or in watchlist.
     */
    final Map<String, StockEntry> pendingWatchlist = new HashMap<String, StockEntry>();
    /**
     * Suggestion results keyed by the exact query text; cleared on pause and on low memory.
     */
    final Map<String, List<AutocompleteItem>> autocompleteCache = new HashMap<String, List<AutocompleteItem>>();

    ListView autocompleteList;
    /**
     * Set by onCreateOptionsMenu only on API 11 and above. Receivers use it to collapse the search
     * view.
     */
    MenuItem searchMenuItem;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.finance_settings);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setupActionBar();

        autocompleteList = (ListView) findViewById(CardsViewIds.finance_autocomplete_list);
        followingList = (DynamicListView) findViewById(CardsViewIds.following_stocks);

        // Make sure we're logged in
        final String sessionId = SsoAccountManager.getInstance(this).getSessionId();
        if (null == sessionId) {
        	finish();
        }
        // The quotes come from the finance card that CardManager holds under the key finance. If
        // the card, its data or its quotes are null, items stays null and the following list gets
        // no adapter here.
        final FinanceCard card = (FinanceCard) CardManager.getInstance().getCardsById().get("finance");
        if (card != null
        		&& card.getFinanceData() != null
        		&& card.getFinanceData().getAllQuotes() != null) {
        	final ArrayList<Quote> watchlist = card.getFinanceData().getAllQuotes();

            items = new ArrayList<StockEntry>(watchlist.size());
            items.add(headerItem);
            for (final Quote quote : watchlist) {
            	final StockEntry entry = new StockEntry(quote);
            	// The map and the list hold the same StockEntry object for each quote.
            	this.watchlist.put(quote.symbol, entry);
            	items.add(entry);
            }
            items.add(footerItem);

            // The activity is passed twice, once as the owner and once as the Context.
            adapter = new StockListAdapter(FinanceSettingsActivity.this, FinanceSettingsActivity.this, LayoutIds.finance_stock_setting, items);
            followingList.setItemList(items);
            followingList.setAdapter(adapter);
            // Single choice mode needs API 11.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                followingList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
            // When the list reports its items, WatchlistSortListener sends their order to the
            // server as a watchlist update.
            followingList.setSortListener(new WatchlistSortListener(this));
            // With no followed stocks the suggestion list starts out visible, and
            // onCreateOptionsMenu then expands the search view so the user can add a stock
            // straight away.
            if (card.getFinanceData().getAllQuotes().size() == 0) {
                autocompleteList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
    	// Cached suggestions are dropped whenever the screen leaves the foreground, so a later
    	// search fetches fresh results.
    	autocompleteCache.clear();
    	super.onPause();
    }

    @Override
    public void onLowMemory() {
    	autocompleteCache.clear();
    	super.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    	// Back first hides an open suggestion list and detaches its adapter; only a second press
    	// leaves the screen.
    	if (autocompleteList.getVisibility() == View.VISIBLE) {
    		autocompleteList.setVisibility(View.GONE);
    		autocompleteList.setAdapter(null);
    	} else {
    		super.onBackPressed();
    	}
    }

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
	public boolean onCreateOptionsMenu(final Menu menu) {
        // The SearchView action view needs API 11. Below that the default menu is used and
        // searchMenuItem stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	final SearchView searchView = new SettingsSearchView(FinanceSettingsActivity.this, FinanceSettingsActivity.this);
        	searchView.setQueryHint(getString(CardResourceIds.card_finance_settings_action_search));
        	searchMenuItem = menu.add(0, 0, 1, getString(CardResourceIds.card_finance_settings_action_search))
        	.setIcon(DrawableResources.ic_action_search)
        	.setActionView(searchView);
        	// COLLAPSE_ACTION_VIEW lets the item fold back to its icon, and collapsing calls
        	// SettingsSearchView.onActionViewCollapsed.
        	searchMenuItem.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS
        			| android.view.MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        	searchView.setOnQueryTextListener(new SearchQueryListener(this));

        	// This runs after onCreate, so a suggestion list made visible there for an empty
        	// watchlist opens the search field at once.
        	if (autocompleteList.getVisibility() == View.VISIBLE
        			&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        		searchMenuItem.expandActionView();
        	}
        	return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		if (getActionBar() != null) {
    			getActionBar().setDisplayHomeAsUpEnabled(true);
    			getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#310d54")));
    		}
    	}
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
    	// The action bar's up arrow behaves like back, so it also closes an open suggestion list
    	// first.
    	if (item.getItemId() == android.R.id.home) {
    		onBackPressed();
    		return true;
    	} else if (item == searchMenuItem) {
    		if (autocompleteList.getVisibility() == View.GONE) {
        		autocompleteList.setVisibility(View.VISIBLE);
        	}
    	}
    	return super.onOptionsItemSelected(item);
    }
}
