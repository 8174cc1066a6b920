package com.yahoo.doubleplay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.comments.CategoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A category dragged below the next one by its handle moves there while dragged, and keeps that
 * order once the editor is left. The category list opened from the main screen follows what the
 * editor saved.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryEditActivityTest {

    private static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(ViewIds.tvCategoryName)).getText().toString();
    }

    @Test
    public void aDraggedCategoryIsSavedInItsNewPlace() throws Exception {
        StreamTestSupport.setUp();
        List<String> order = new ArrayList<String>(
                Arrays.asList(CategoryManager.getInstance().getSelectedCategories().split(", ")));
        CategoryEditActivity editor = Robolectric.buildActivity(CategoryEditActivity.class).setup().get();
        ListView list = (ListView) editor.findViewById(ViewIds.dragEditCategories);
        View row = list.getChildAt(list.getHeaderViewsCount());
        String dragged = name(row);
        View handle = row.findViewById(ViewIds.ivDragHandle);
        int[] at = new int[2];
        handle.getLocationOnScreen(at);
        float x = at[0] + handle.getWidth() / 2f;
        float y = at[1] + handle.getHeight() / 2f;
        View root = editor.getWindow().getDecorView();
        touch(root, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 6; step++) {
            touch(root, MotionEvent.ACTION_MOVE, x, y + step * row.getHeight() / 4f);
        }
        // mid-drag the rows have swapped, and the dragged category's row is hidden under the finger
        int first = list.getHeaderViewsCount();
        assertEquals(View.VISIBLE, list.getChildAt(first).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(first + 1).getVisibility());
        assertEquals(dragged, name(list.getChildAt(first + 1)));
        touch(root, MotionEvent.ACTION_UP, x, y + 1.5f * row.getHeight());
        editor.onBackPressed();

        Collections.swap(order, 0, 1);
        assertEquals(order.toString(), "[" + CategoryManager.getInstance().getSelectedCategories() + "]");
    }

    @Test
    public void theCategoryListTakesTheEditorsNewOrder() throws Exception {
        StreamTestSupport.setUp();
        CategoryListActivity screen = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(ViewIds.dragEditCategories);
        list.getChildAt(0).findViewById(ViewIds.tvEditCategoriesDescription).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        CategoryEditActivity editor = Robolectric.buildActivity(CategoryEditActivity.class, edit).setup().get();
        ListView editList = (ListView) editor.findViewById(ViewIds.dragEditCategories);
        // the first category is unchecked with its check box, and moves below the checked ones
        View box = editList.getChildAt(editList.getHeaderViewsCount()).findViewById(ViewIds.ivCheckBox);
        int[] at = new int[2];
        box.getLocationOnScreen(at);
        View root = editor.getWindow().getDecorView();
        touch(root, MotionEvent.ACTION_DOWN, at[0] + box.getWidth() / 2f, at[1] + box.getHeight() / 2f);
        touch(root, MotionEvent.ACTION_UP, at[0] + box.getWidth() / 2f, at[1] + box.getHeight() / 2f);
        editor.onBackPressed();
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        List<String> saved = new ArrayList<String>(
                Arrays.asList(CategoryManager.getInstance().getSelectedCategories().split(", ")));
        saved.addAll(Arrays.asList(CategoryManager.getInstance().getUnselectedCategories().split(", ")));
        ListAdapter adapter = list.getAdapter();
        List<Object> shown = new ArrayList<Object>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            shown.add(adapter.getItem(i));
        }
        assertEquals(saved, shown);
    }
}
