/*
 * Lets the user reorder categories in a drag-sortable list and mark each one as checked or
 * unchecked, then writes the result back to CategoryManager on leaving. setupList reads the
 * selected and unselected categories as strings joined by ", ", joins them into one list with
 * selected entries first, and hands that list to both the DynamicListView and a
 * CategoryEditAdapter in EDIT mode. setupList also assigns resources, which loadBackground needs,
 * so onCreate must call it first. The home button is routed through onBackPressed, which saves the
 * categories before the activity finishes with RESULT_OK.
 */
package com.yahoo.doubleplay.activity;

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
import android.widget.TextView;

import com.yahoo.doubleplay.AnimResources;
import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.CategoryEditAdapter;
import com.yahoo.mobile.common.util.DynamicListView;
import com.yahoo.mobile.common.util.EditMode;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryEditActivity extends FragmentActivity {

    /**
     * Assigned in setupList; loadBackground reads it and would fail if called earlier.
     */
    protected Resources resources;
    /**
     * Holds the checked state that saveCategories reads when leaving.
     */
    protected CategoryEditAdapter adapter;
    protected ImageView backgroundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.category_edit_list);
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
            // An alpha of 115 out of 255 is about 45% opacity.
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
        // Saving runs before super.onBackPressed, so the adapter's state is stored before the
        // activity goes away.
        saveCategories();
        StreamAnalytics.logCategoryEditDone();
        super.onBackPressed();
        // Replaces the default exit animation with no incoming animation and a slide out to the
        // right.
        overridePendingTransition(AnimResources.no_animation,AnimResources.slide_right_out);
        finish();
    }


    private void saveCategories() {
        // Checked and unchecked entries are stored separately, and the checked list keeps the
        // order the user dragged them into.
        CategoryManager.getInstance().saveSelected(adapter.getCheckedItems());
        CategoryManager.getInstance().saveUnselected(adapter.getUncheckedItems());
    }

    private void setupList() {

        resources = getResources();
        String categories = CategoryManager.getInstance().getSelectedCategories();
        String unChecked = CategoryManager.getInstance().getUnselectedCategories();
        // For example, "News, Sports" splits into ["News", "Sports"]; an empty string still yields
        // one empty entry.
        String[] checked = categories.split(", ");
        String[] uncheckedArray = null;
        ArrayList<String> allCategories = new ArrayList<String>(Arrays.asList(checked));

        // Unselected categories are appended only when the string is not blank; otherwise
        // uncheckedArray stays null and is passed to the adapter as null.
        if(StringUtils.isNotBlank(unChecked)) {
            uncheckedArray = unChecked.split(", ");
            List<String> uncheckedList = new ArrayList<String>(Arrays.asList(uncheckedArray));
            allCategories.addAll(uncheckedList);
        }

        adapter = new CategoryEditAdapter(this, LayoutResourceIds.category_edit_list_item, ViewIds.tvCategoryName, allCategories, uncheckedArray);

        adapter.setMode(EditMode.EDIT);
        DynamicListView dlv = (DynamicListView) findViewById(ViewIds.dragEditCategories);
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(LayoutResourceIds.category_edit_header, dlv, false);

        // A spacer one list item tall that closes the list; the false argument to addFooterView
        // makes it non-selectable.
        View footer = new View(this);
        AbsListView.LayoutParams footerLayoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(DimenRes.category_list_item_height));
        footer.setLayoutParams(footerLayoutParams);
        // Header and footer are added before setAdapter, which older ListView versions require.
        dlv.addFooterView(footer, null, false);
        dlv.addHeaderView(header);
        // The list view and the adapter are both handed allCategories.
        dlv.setItemList(allCategories);
        dlv.setAdapter(adapter);
        // Dragging starts only from the drag handle view inside each row, not from a long press on
        // the row.
        dlv.setDragOnLongPress(false);
        dlv.setDragHandleId(ViewIds.ivDragHandle);
        setupHeader(header);
    }

    private void setupHeader(ViewGroup header) {
        TextView desc = (TextView) header.findViewById(ViewIds.tvEditCategoriesDescription);
        desc.setText(getResources().getString(StringRes.dpsdk_category_done_title));
        TextView edit = (TextView) header.findViewById(ViewIds.tvEditCategories);
        edit.setText(getResources().getString(StringRes.dpsdk_categories));

        desc.setOnClickListener(new CategoryEditBackListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // backgroundView is set only when loadBackground found a bitmap, hence the null check.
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
        // Every finish reports RESULT_OK with an empty intent, whether or not anything changed.
        Intent i = new Intent();
        setResult(RESULT_OK,i);
        super.finish();
    }

}
