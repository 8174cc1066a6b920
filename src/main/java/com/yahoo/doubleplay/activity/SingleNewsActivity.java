package com.yahoo.doubleplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.fragment.ContentFragment;
import com.yahoo.doubleplay.io.database.ControllerFactory;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.events.EmptyEvent;
import com.yahoo.doubleplay.io.events.NegativeResultEvent;
import com.yahoo.doubleplay.io.events.PlaceholderEvent;
import com.yahoo.doubleplay.io.events.PositiveResultEvent;
import com.yahoo.doubleplay.model.CategoryFiltersFactory;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.view.content.ItemSelectionListener;
import com.yahoo.mobile.common.util.ContentShareHelper;

import de.greenrobot.event.EventBus;

/**
 * Shows one article by its uuid: ARTICLE_CONTENT_UUID from a deep link (fetched through the deep
 * link call), or TopNewsId with its CATEGORY from a push notification (fetched as that stream's
 * content). A stored article is shown at once; otherwise it is shown when the fetch has saved it,
 * and the activity closes when the server has no such article.
 */
public class SingleNewsActivity extends FragmentActivity implements ItemSelectionListener {

    ContentFragment contentFragment;
    private String uuid;
    private String category;
    private ContentShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.activity_single_news);
        Intent intent = getIntent();
        uuid = intent.getStringExtra("ARTICLE_CONTENT_UUID");
        boolean deepLink = uuid != null;
        if (!deepLink) {
            uuid = intent.getStringExtra("TopNewsId");
            category = intent.getStringExtra("CATEGORY");
        }
        EventBus.getDefault().register(this);
        if (!showArticle()) {
            if (deepLink) {
                ControllerFactory.getController(this).loadArticle(uuid);
            } else {
                ControllerFactory.getController(this).loadStream(uuid, category);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns false when the article is not stored yet.
     */
    private boolean showArticle() {
        Content content = ProviderFactory.getInstance(this).getArticle(uuid);
        if (content == null || contentFragment != null) {
            return content != null;
        }
        String filter = category != null ? category : content.getCategory();
        contentFragment = ContentFragment.newInstance(content, 0, CategoryFiltersFactory.ofCategory(filter));
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.pagerFragmentContainer, contentFragment).commitAllowingStateLoss();
        new Handler().post(new SingleNewsShareRunnable(this));
        return true;
    }

    public void onEventMainThread(EmptyEvent event) {
        showArticle();
    }

    public void onEventMainThread(PositiveResultEvent event) {
        showArticle();
    }

    public void onEventMainThread(PlaceholderEvent event) {
        finish();
    }

    public void onEventMainThread(NegativeResultEvent event) {
        finish();
    }

    @Override
    public void onItemSelected(String uuid, int position) {
        if (shareHelper == null) {
            shareHelper = new ContentShareHelper(this, getSupportFragmentManager());
        }
        shareHelper.showShareDialog(uuid, position, true, true);
    }
}
