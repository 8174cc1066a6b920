/*
 * Shows a screen with a close button, a list view and, when one is available, a dimmed and tinted
 * copy of the blurred bitmap held by CategoryManager. onCreate stores the context and the static
 * resources before calling setupViews and loadBackground, because both read those fields.
 * setupViews wires the close icon and starts an AppQueryHandler query for "att", passing a
 * ReferralFilterCallback built on this activity. onDestroy detaches the background drawable and
 * drops the view reference.
 */
package com.yahoo.doubleplay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;

import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.mobile.common.util.AppQueryHandler;
import com.yahoo.mobile.common.util.SvgDrawableCache;

import java.util.ArrayList;
import java.util.List;

public class AttAppsActivity extends Activity
{
    ListView listView;
    
    List<String> items = new ArrayList<String>();
    
    /**
     * Static, so every instance shares the Resources of whichever instance was created last;
     * loadBackground reads it, so it must be assigned first.
     */
    protected static Resources resources;
    private ImageView backgroundView;
    
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before setupViews, which passes this context to the SVG loader and to
        // AppQueryHandler.
        this.context = this;
        resources = this.getResources();
        setContentView(LayoutResourceIds.att_apps_list);
        setupViews();
        loadBackground();
    }
    
    private void loadBackground() {
        final Bitmap bgImage = CategoryManager.getInstance().getBlurredBackground();
        // Without a cached blurred bitmap the background view is left as the layout defines it and
        // backgroundView stays null.
        if (null != bgImage) {
            backgroundView = (ImageView) findViewById(ViewIds.ivAttAppListBackground);
            final Drawable drawable = new BitmapDrawable(resources, bgImage);
            // An alpha of 115 out of 255 is about 45% opacity, so the backdrop stays faint under
            // the list.
            drawable.setAlpha(115);
            drawable.setColorFilter(resources.getColor(ColorResources.categories_list_filter_color), PorterDuff.Mode.SRC_ATOP);
            backgroundView.setImageDrawable(drawable);
        }
    }

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean doSuper = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            doSuper = false;
        }

        return doSuper ? super.onOptionsItemSelected(item) : true;
    }
    
    private void setupViews() {
        ImageView exit = (ImageView) findViewById(ViewIds.ivAttAppsExit);
        exit.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.icn_close_button));
        exit.setOnClickListener(new FinishOnClickListener(this));
        
        listView = (ListView) findViewById(ViewIds.lvAttAppsList);
        AppQueryHandler appHandler = new AppQueryHandler(context, new ReferralFilterCallback(this));
        appHandler.query("att");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only set when loadBackground found a bitmap, hence the null check.
        if (null != backgroundView) {
            Drawable drawable = backgroundView.getDrawable();
            if (null != drawable) {
                // Clearing the callback unlinks the drawable from the view before the view
                // reference is dropped.
                drawable.setCallback(null);
            }
            backgroundView.setImageDrawable(null);
            backgroundView = null;
        }
    }
}
