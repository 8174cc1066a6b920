/*
 * Shows the saved category order read-only, using a CategoryEditAdapter in DONE mode under a
 * header row, and reports a position back to the caller when it closes. onCreate finds the list
 * and assigns resources before setupList and loadBackground, which both use them. When a result
 * comes back for request code 1500, refreshAdapter re-reads the selected and unselected strings
 * from CategoryManager and pushes them into the existing adapter. This way later changes to the
 * stored categories show up without rebuilding the list.
 */
package com.yahoo.doubleplay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.CategoryEditAdapter;
import com.yahoo.mobile.common.util.EditMode;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryListActivity extends FragmentActivity {
    private ListView listView;

    protected Resources resources;

    /**
     * Returned to the caller as the category_position extra by finish; starts at -1.
     */
    private int selectedPosition = -1;
    protected CategoryEditAdapter adapter;
    Context context;
    protected ImageView backgroundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(LayoutResourceIds.category_edit_done);
        listView = (ListView) findViewById(ViewIds.dragEditCategories);
        resources = getResources();
        setupList();
        loadBackground();
    }

    @Override
    protected void onStart() {
        super.onStart();
        StreamAnalytics.startSession(this);
    }

    @Override
    protected void onStop() {
        StreamAnalytics.endSession(this);
        super.onStop();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return super.onRetainCustomNonConfigurationInstance();
    }

    private void loadBackground() {
        final Bitmap bgImage = CategoryManager.getInstance().getBlurredBackground();
        if (null != bgImage) {
            backgroundView = (ImageView) findViewById(ViewIds.ivCategoryEditListBackground);
            final Drawable drawable = new BitmapDrawable(resources, bgImage);
            // An alpha of 115 out of 255 is about 45% opacity, the same dimming the edit screen
            // uses.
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

    @Override
    public void onBackPressed() {
        // Unlike the edit screen, nothing is saved here because the list is read-only.
        StreamAnalytics.logCategoryEditDone();
        super.onBackPressed();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }


    private void setupList() {
        String categories = CategoryManager.getInstance().getSelectedCategories();
        String unChecked = CategoryManager.getInstance().getUnselectedCategories();
        // For example, "News, Sports" becomes ["News", "Sports"], and unselected entries are
        // appended after them.
        String[] checked = categories.split(", ");
        List<String> allCategories = new ArrayList<String>(Arrays.asList(checked));

        String[] uncheckedArray = null;
        if(StringUtils.isNotBlank(unChecked)) {
            uncheckedArray = unChecked.split(", ");
            List<String> uncheckedList = new ArrayList<String>(Arrays.asList(uncheckedArray));
            allCategories.addAll(uncheckedList);
        }
        adapter = new CategoryEditAdapter(this,
                LayoutResourceIds.category_edit_list_item, ViewIds.tvCategoryName, allCategories, uncheckedArray);
        // DONE mode is passed where the edit screen passes EDIT.
        adapter.setMode(EditMode.DONE);

        // Header and footer are only added once per list
        if (listView.getHeaderViewsCount() == 0) {

            ViewGroup header = (ViewGroup) getLayoutInflater().inflate(LayoutResourceIds.category_edit_header, listView, false);
            View footer = new View(this);
            AbsListView.LayoutParams footerLayoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(DimenRes.category_list_item_height));
            footer.setLayoutParams(footerLayoutParams);
            listView.addFooterView(footer, null, false);
            listView.addHeaderView(header);
            // setupHeader runs only when the header is first added, so its click listener is
            // installed once.
            setupHeader(header);
        }



        // Set after the header and footer are added, which older ListView versions require.
        listView.setAdapter(adapter);
    }

    private void setupHeader(ViewGroup header) {
        TextView desc = (TextView) header.findViewById(ViewIds.tvEditCategoriesDescription);
        desc.setText(getResources().getString(StringRes.dpsdk_category_edit_title));
        TextView edit = (TextView) header.findViewById(ViewIds.tvEditCategories);
        edit.setText(getResources().getString(StringRes.dpsdk_categories));

        desc.setOnClickListener(new CategoryListAddListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != backgroundView) {
            Drawable drawable = backgroundView.getDrawable();
            if (null != drawable) {
                drawable.setCallback(null);
            }
            backgroundView.setImageDrawable(null);
            backgroundView = null;
        }
    }

    @Override
    public void finish() {
        final Intent extraIntent = new Intent();
        extraIntent.putExtra("category_position", selectedPosition);
        setResult(RESULT_OK, extraIntent);
        super.finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1500 trigger a reload; the result code itself is not
        // checked.
        if(requestCode == 1500) {
            refreshAdapter();
            // Tells the list to redraw from the data that refreshAdapter has just replaced.
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void refreshAdapter() {
        String categories = CategoryManager.getInstance().getSelectedCategories();
        String unChecked = CategoryManager.getInstance().getUnselectedCategories();
        String[] checked = categories.split(", ");
        List<String> allCategories = new ArrayList<String>(Arrays.asList(checked));
        String[] uncheckedArray = null;
        // Matches setupList: a blank unselected string leaves uncheckedArray null.
        if(StringUtils.isNotBlank(unChecked)) {
            uncheckedArray = unChecked.split(", ");
            List<String> uncheckedList = new ArrayList<String>(Arrays.asList(uncheckedArray));
            allCategories.addAll(uncheckedList);
        }
        // Guards against a result arriving before setupList has created the adapter.
        if(adapter != null) {
            adapter.setData(allCategories, uncheckedArray);
        }
    }
}
