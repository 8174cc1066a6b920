package com.yahoo.doubleplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.yahoo.doubleplay.AnimResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.fragment.ContentActionListener;
import com.yahoo.doubleplay.fragment.ContentPagerFragment;
import com.yahoo.doubleplay.fragment.PositionListener;
import com.yahoo.doubleplay.fragment.SlideshowPagerFragment;
import com.yahoo.doubleplay.fragment.TopicsHostCallbacks;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.UserInterest;
import com.yahoo.doubleplay.view.content.ItemSelectionListener;
import com.yahoo.mobile.common.util.ContentShareHelper;

/**
 * The article pager: swipes through the stream's articles from the tapped one. Started for result
 * (request 1000) with the position, category, stream category, uuid and category filters of the
 * tapped card; it answers with the position reached and whether the reader swiped.
 */
public class ContentFragmentActivity extends FragmentActivity
        implements PositionListener, TopicsHostCallbacks, ItemSelectionListener, ContentActionListener {

    private int startPosition;
    private int currentPosition;
    private ContentShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.activity_content);
        Intent intent = getIntent();
        startPosition = intent.getIntExtra("com.yahoo.mobile.client.android.homerun.activity.EXTRA_KEY_CONTENT_POSITION", 0);
        currentPosition = savedInstanceState == null ? startPosition
                : savedInstanceState.getInt("state_current_position", startPosition);
        if (savedInstanceState == null) {
            CategoryFilters filters = intent.getParcelableExtra("com.yahoo.doubleplay.activity.EXTRA_KEY_STREAM_CATEGORY_FILTER");
            ContentPagerFragment pager = ContentPagerFragment.newInstance(filters, startPosition,
                    intent.getStringExtra("CATEGORY"), intent.getStringExtra("key_uuid"),
                    intent.getIntExtra("intent_key_launched_from", 0));
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.pagerFragmentContainer, pager).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state_current_position", currentPosition);
    }

    private ContentPagerFragment pager() {
        return (ContentPagerFragment) getSupportFragmentManager().findFragmentById(ViewIds.pagerFragmentContainer);
    }

    /**
     * The pager's menu: font size, and share where the page is an article.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(ContentPagerFragment.menuResourceId, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (int id : ContentPagerFragment.menuItemIds) {
            menu.findItem(id).setVisible(pager() != null && pager().isMenuItemEnabled(id));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return pager() != null && pager().onMenuItemSelected(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onPositionChanged(int position) {
        currentPosition = position;
    }

    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            closeWithTransition();
        }
    }

    @Override
    public void finish() {
        Intent result = new Intent();
        result.putExtra("intent_key_current_pos", currentPosition);
        result.putExtra("intent_key_has_swiped", currentPosition != startPosition);
        setResult(RESULT_OK, result);
        super.finish();
    }

    protected void closeWithTransition() {
        finish();
        overridePendingTransition(AnimResources.slide_right_in, AnimResources.scale_full_to_small);
    }

    /**
     * A related topic opens that topic's stream in the hosting app; this library has none.
     */
    @Override
    public void onTopicSelected(UserInterest topic) {
    }

    @Override
    public void onPreferencesChanged() {
    }

    @Override
    public void openSlideshow(SlideshowPagerFragment.SlideshowLaunchInfo slideshowLaunchInfo) {
        getSupportFragmentManager().beginTransaction()
                .add(ViewIds.slideshowPagerFragmentContainer, SlideshowPagerFragment.newInstance(slideshowLaunchInfo))
                .addToBackStack(null).commit();
    }

    /**
     * The slideshow's read more: back to the article under it.
     */
    @Override
    public void onContentAction(Content content, int position, boolean bookmark) {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The share menu of the pager: the share dialog with save, like and dislike.
     */
    @Override
    public void onContentClicked(Content content, int position) {
        onItemSelected(content.getUuid(), position);
    }

    @Override
    public void onCleared() {
    }

    /**
     * The share icon of the article view.
     */
    @Override
    public void onItemSelected(String uuid, int position) {
        if (shareHelper == null) {
            shareHelper = new ContentShareHelper(this, getSupportFragmentManager());
        }
        shareHelper.showShareDialog(uuid, position, true, true);
    }
}
