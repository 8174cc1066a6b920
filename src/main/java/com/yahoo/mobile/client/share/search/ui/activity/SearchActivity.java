package com.yahoo.mobile.client.share.search.ui.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.search.api.SearchComponentFactory;
import com.yahoo.mobile.client.share.search.api.SearchItem;
import com.yahoo.mobile.client.share.search.api.Tab;
import com.yahoo.mobile.client.share.search.api.TabController;
import com.yahoo.mobile.client.share.search.api.TabsController;
import com.yahoo.mobile.client.share.search.config.ImageManager;
import com.yahoo.mobile.client.share.search.config.LocaleConfig;
import com.yahoo.mobile.client.share.search.config.SearchControllerHolder;
import com.yahoo.mobile.client.share.search.controller.SearchController;
import com.yahoo.mobile.client.share.search.controller.SearchExecutor;
import com.yahoo.mobile.client.share.search.data.PhotoData;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.WebError;
import com.yahoo.mobile.client.share.search.suggest.HistoryAction;
import com.yahoo.mobile.client.share.search.suggest.HistoryCommand;
import com.yahoo.mobile.client.share.search.ui.ActivityHost;
import com.yahoo.mobile.client.share.search.ui.SuggestListener;
import com.yahoo.mobile.client.share.search.ui.container.ContentPagerAdapter;
import com.yahoo.mobile.client.share.search.ui.container.SearchTabView;
import com.yahoo.mobile.client.share.search.ui.contentfragment.ContentFragment;
import com.yahoo.mobile.client.share.search.ui.contentfragment.ContentFragmentListener;
import com.yahoo.mobile.client.share.search.ui.contentfragment.ImageContentFragment;
import com.yahoo.mobile.client.share.search.ui.contentfragment.SearchSuggestContentFragment;
import com.yahoo.mobile.client.share.search.ui.contentfragment.ShareWebContentFragment;
import com.yahoo.mobile.client.share.search.ui.contentfragment.VideoContentFragment;
import com.yahoo.mobile.client.share.search.ui.view.SearchHeaderView;
import com.yahoo.mobile.client.share.search.util.Logger;
import com.yahoo.mobile.client.share.search.voice.VoiceCallback;
import com.yahoo.mobile.client.share.search.voice.VoiceDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * The search screen: a search box with suggestions as the user types, and the results of the
 * query in web, image and video tabs (a tapped image opens the gallery). The query may come in the intent (SearchManager.QUERY), or be
 * spoken: the voice button opens the voice dialog, whose microphone starts the component
 * factory's voice tab, and the recognised text is searched.
 */
public class SearchActivity extends FragmentActivity implements ActivityHost, SearchExecutor, SuggestListener,
        ContentFragmentListener, TabController, ViewPager.OnPageChangeListener, TextWatcher,
        TextView.OnEditorActionListener, View.OnClickListener, VoiceCallback, TabsController {
    private static final String TAG = "SearchActivity";
    private static final String SUGGEST_TAG = "search_sug";

    SearchController searchController;
    SearchHeaderView searchHeader;
    private SearchTabView tabView;
    private ViewPager viewPager;
    private ContentPagerAdapter pagerAdapter;
    private SearchSuggestContentFragment suggestFragment;
    private View suggestContainer;
    private QueryChangeReceiver queryChangeReceiver;
    private SearchContainerListener containerListener;
    private VoiceDialog voiceDialog;
    private Tab voiceTab;
    private ImageContentFragment imagePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yssdk_search_activity);
        searchController = SearchControllerHolder.getController();
        if (searchController == null) {
            searchController = new SearchController();
            SearchControllerHolder.setController(searchController);
        }
        searchController.setSearchExecutor(this);
        containerListener = new SearchContainerListener(this, this);

        searchHeader = (SearchHeaderView) findViewById(R.id.search_header);
        searchHeader.setSearchController(searchController);
        EditText editText = searchHeader.getSearchEditText();
        editText.setOnEditorActionListener(this);
        findViewById(R.id.search_button).setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.search_voice_button).setOnClickListener(this);

        ArrayList<ContentFragment> pages = new ArrayList<ContentFragment>();
        pages.add(page(new ShareWebContentFragment(), R.string.yssdk_web));
        imagePage = (ImageContentFragment) page(new ImageContentFragment(), R.string.yssdk_images);
        pages.add(imagePage);
        pages.add(page(new VideoContentFragment(), R.string.yssdk_videos));
        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setContentFragments(pages);
        viewPager = (ViewPager) findViewById(R.id.search_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabView = (SearchTabView) findViewById(R.id.search_tabs);
        ArrayList<String> labels = new ArrayList<String>();
        for (ContentFragment page : pages) {
            labels.add(page.getTitle());
        }
        tabView.setTabs(labels);
        tabView.setTabController(this);
        tabView.setOffset(0);

        suggestContainer = findViewById(R.id.search_suggest_container);
        suggestFragment = (SearchSuggestContentFragment) getSupportFragmentManager().findFragmentByTag(SUGGEST_TAG);
        if (suggestFragment == null) {
            suggestFragment = new SearchSuggestContentFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_suggest_container, suggestFragment, SUGGEST_TAG).commitNow();
        }
        suggestFragment.setSuggestListener(this);

        SearchComponentFactory factory = ImageManager.getComponentFactory();
        if (factory != null && factory.getIntentFactory() != null) {
            queryChangeReceiver = new QueryChangeReceiver(this);
            LocalBroadcastManager.getInstance(this).registerReceiver(queryChangeReceiver,
                    factory.getIntentFactory().getIntentFilter());
        }

        String query = getIntent().getStringExtra(SearchManager.QUERY);
        if (query != null && query.trim().length() > 0) {
            onSearch(query);
        } else {
            showSuggestions("");
        }
        editText.addTextChangedListener(this);
    }

    private ContentFragment page(ContentFragment fragment, int titleId) {
        Bundle args = new Bundle();
        args.putString(ContentFragment.ARG_TITLE, getString(titleId));
        fragment.setArguments(args);
        fragment.setContentFragmentListener(this);
        return fragment;
    }

    @Override
    protected void onDestroy() {
        if (queryChangeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(queryChangeReceiver);
        }
        if (searchController.getSearchExecutor() == this) {
            searchController.setSearchExecutor(null);
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /** Runs the search for the text in the search box. */
    void refreshSearch() {
        onSearch(searchHeader.getSearchEditText().getText().toString());
    }

    /** Runs the controller's query on every results page. */
    @Override
    public void execute() {
        SearchQuery query = searchController.getQuery();
        if (query == null || query.getText() == null || query.getText().trim().length() == 0) {
            return;
        }
        containerListener.onHostChanged(this, false);
        suggestContainer.setVisibility(View.GONE);
        hideKeyboard();
        for (ContentFragment page : pagerAdapter.getContentFragments()) {
            if (page != null && page.getView() != null) {
                page.loadQuery(query);
            }
        }
        containerListener.onHostChanged(this, true);
    }

    private void showSuggestions(String text) {
        suggestContainer.setVisibility(View.VISIBLE);
        SearchQuery query = new SearchQuery();
        query.setText(text);
        suggestFragment.onSearchRequested(query);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchHeader.getWindowToken(), 0);
    }

    // Search box

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        SearchQuery current = searchController.getQuery();
        // The header showing the query that just ran is not typing.
        if (current == null || !s.toString().equals(current.getText())) {
            showSuggestions(s.toString());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            refreshSearch();
            return true;
        }
        return false;
    }

    // Suggestions

    @Override
    public void onSearch(String query) {
        searchController.setQuery(query);
        searchController.getSearchExecutor().execute();
    }

    @Override
    public void onQueryChanged(String query, boolean moveCursorToEnd) {
        EditText editText = searchHeader.getSearchEditText();
        editText.setText(query);
        if (moveCursorToEnd) {
            editText.setSelection(editText.length());
        }
    }

    @Override
    public void onClearHistory() {
        new HistoryCommand(this, new SearchQuery(), HistoryAction.DELETE_ALL).execute();
    }

    @Override
    public void onUserScroll() {
        hideKeyboard();
    }

    // Results pages

    @Override
    public void onPhotoClick(PhotoData photoData, int position) {
        Intent intent = new Intent(this, ImageGalleryActivity.class);
        intent.putParcelableArrayListExtra(ImageGalleryActivity.EXTRA_PHOTOS, imagePage.getPhotos());
        intent.putExtra(ImageGalleryActivity.EXTRA_POSITION, position);
        startActivity(intent);
    }

    @Override
    public void onWebShare(ShareWebContentFragment fragment, String title, String summary, Map<String, String> params) {
    }

    @Override
    public void onWebContentOpen(ShareWebContentFragment fragment, WebError error) {
        if (error.getCode() != 0) {
            Logger.error(TAG, "results page failed: " + error.getCode() + " " + error.getDescription());
            return;
        }
        openUrl(error.getUrl());
    }

    /** Opens a result through the app's intent factory (the player or the mini browser). */
    public void openUrl(String url) {
        SearchComponentFactory factory = ImageManager.getComponentFactory();
        Intent intent = factory == null || factory.getIntentFactory() == null
                ? new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))
                : factory.getIntentFactory().createIntent(this, url, null);
        startActivity(intent);
    }

    // Voice

    /** The voice button: opens the voice dialog. */
    @Override
    public void onClick(View v) {
        voiceDialog = new VoiceDialog(this, this);
        voiceDialog.show(getSupportFragmentManager(), VoiceDialog.TAG);
    }

    /** The microphone was tapped: listen through the component factory's voice tab. */
    @Override
    public void onVoiceStart() {
        SearchComponentFactory factory = ImageManager.getComponentFactory();
        if (voiceTab == null && factory != null) {
            voiceTab = factory.createTab(this, LocaleConfig.getSearchHostUrl(this), this);
        }
        if (voiceTab == null) {
            voiceDialog.setStatusText(getString(R.string.yssdk_voice_error));
            return;
        }
        voiceDialog.disableMic();
        voiceTab.onSelected();
    }

    @Override
    public void onVoiceStop() {
        if (voiceTab != null) {
            voiceTab.onDestroy();
            voiceTab = null;
        }
    }

    /** The voice tab is listening. */
    @Override
    public void onTabAdded(Tab tab) {
        voiceDialog.setStatusText(getString(R.string.yssdk_listening));
    }

    /** The voice tab stopped recording: the dialog waits for the words. */
    @Override
    public void onTabRemoved(Tab tab) {
    }

    /** The voice tab failed (item tells the error): the user may tap the microphone again. */
    @Override
    public void onTabUpdated(Tab tab, SearchItem item) {
        voiceDialog.setStatusText(getString(R.string.yssdk_voice_error));
        voiceDialog.enableMic();
    }

    /** The voice tab recognised newName: search it. */
    @Override
    public void onTabRenamed(Tab tab, String newName) {
        voiceDialog.dismiss();
        onSearch(newName);
    }

    // Tabs

    @Override
    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabView.setOffset(position + positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        tabView.setOffset(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
