/*
 * Hosts a paged comments view for a single article, with its border tinted in the article
 * category's colour. The static start method packs the uuid, link, title, category and comment
 * count into extras under the same keys that readIntentExtras reads back, so the two must stay in
 * step. onCreate reads those extras before building the pager, because CommentsPagerAdapter is
 * constructed from them. onStart points the shared CommentManager at this article's uuid and
 * category every time the screen starts.
 */
package com.yahoo.doubleplay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.adapter.CommentsPagerAdapter;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.mobile.common.tracking.NavOrigin;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.Locale;

/**
 * The CommentsActivity is the Activity which
 * hosts all the fragments to show comments.
 *
 */
public class CommentsActivity extends FragmentActivity {

    private String link;

    /**
     * Stays 0 when the NUM_COMMENTS extra is absent.
     */
    private int numComments;

    private String title;

    private String uuid;
    /**
     * Used both as the CommentManager sort key and to choose the border colour.
     */
    private String category;

    //******************************************************************************************************************
    //<ACTIVITY METHODS>
    //******************************************************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        readIntentExtras();
        setContentView(LayoutResourceIds.comments_tabs);
        setupPager();
        applyBorderColor();
    }

    /**
     * Opens the comments screen for the given article.
     */
    public static void start(Context context, String uuid, String link, String title, String category, int numComments) {

        Intent intent = new Intent(context, CommentsActivity.class);

        intent.putExtra("key_uuid", uuid);
        intent.putExtra("LINK", link);
        intent.putExtra("TITLE", title);
        intent.putExtra("CATEGORY", category);
        intent.putExtra("NUM_COMMENTS", numComments);

        context.startActivity(intent);
    }

    //******************************************************************************************************************
    //<HELPER METHODS>
    //******************************************************************************************************************

    private void setupPager() {

        ViewPager viewPager = (ViewPager) findViewById(ViewIds.vpCommentsPager);

        // The pager is skipped entirely if the layout has no view with this id.
        if (viewPager != null) {
            FragmentManager supportMgr = this.getSupportFragmentManager();
            CommentsPagerAdapter commentsPagerAdapter = new CommentsPagerAdapter(supportMgr, uuid, title, link,
                    numComments);
            viewPager.setAdapter(commentsPagerAdapter);
            new CommentsPageChangeListener(this, commentsPagerAdapter);
            // Always opens on the first tab.
            viewPager.setCurrentItem(0, true);
        }
    }

    private void readIntentExtras() {

        // Without extras every string field stays null and numComments stays 0.
        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            uuid = getIntent().getStringExtra("key_uuid");
            link = getIntent().getStringExtra("LINK");
            title = getIntent().getStringExtra("TITLE");
            category = getIntent().getStringExtra("CATEGORY");
            numComments = getIntent().getIntExtra("NUM_COMMENTS", 0);
        }
    }

    @Override
    public void onStart() {
        // Set before the session starts and on every start, so the shared manager points at this
        // article again after another screen has changed it.
        CommentManager.getInstance().setContextId(uuid);
        CommentManager.getInstance().setSortKey(category);
        StreamAnalytics.startSession(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        StreamAnalytics.endSession(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super.onBackPressed has already started closing the screen.
        StreamAnalytics.logBackButtonClick(this, NavOrigin.Android);
    }

    //Apply the current categories color to the border
    private void applyBorderColor() {
        final View viewBorder = findViewById(ViewIds.commentsViewBorder);
        CategoryManager categoryManager = CategoryManager.getInstance();
        // Resolves the article's category against the current filters; a result keyed "ALL" means
        // no specific feed matched.
        ArticleMetadata articleMetadata = categoryManager.getFeedForFilters(category, categoryManager.getFilters());

        int colorToUse;
        // For "ALL", the colour comes from the category registry instead: for example, "sports" is
        // looked up as "SPORTS", and an unregistered or blank category falls back to NEWS.
        if (articleMetadata.getKey().equals("ALL")) {
            ArticleMetadata categoryMetadata;
            if (StringUtils.isNotBlank(category)) {
                // Locale.ENGLISH keeps the upper-casing independent of the device language, such
                // as Turkish dotted and dotless i.
                categoryMetadata = CategoryRegistry.getInstance(this).getCategory(category.toUpperCase(Locale.ENGLISH));
                if (categoryMetadata == null) {
                    categoryMetadata = CategoryRegistry.getInstance(this).getCategory("NEWS");
                }
            } else {
                categoryMetadata = CategoryRegistry.getInstance(this).getCategory("NEWS");
            }
            // The margin value is applied as the border's background colour.
            colorToUse = categoryMetadata.getMargin();
        } else {
            colorToUse = articleMetadata.getMargin();
        }
        viewBorder.setBackgroundColor(colorToUse);
    }

    //******************************************************************************************************************
    //</HELPER METHODS>
    //******************************************************************************************************************
}
