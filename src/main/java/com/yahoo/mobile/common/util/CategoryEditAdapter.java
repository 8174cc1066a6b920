package com.yahoo.mobile.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yahoo.android.fonts.RobotoTextView;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the Edit Categories list view.
 * 
 */
public class CategoryEditAdapter extends ArrayAdapter<String>
{
    /**
     * The identifier used in place of a real id when it is not available in {@link #getItemId(int)}.
     */
    private final int noPosition = -1;

    /**
     * The number of enabled categories (all items minus the non-default ones).
     */
    int enabledCount = 0;

    /**
     * Maps each category to its index in the latest list given. getItemId returns this index. If a
     * name repeats, its last index wins.
     */
    private HashMap<String, Integer> indexByItem = new HashMap<String, Integer>();
    /**
     * Checked state per category. Non-default categories start unchecked, everything else checked.
     */
    private HashMap<String, Boolean> checkedByItem = new HashMap<String, Boolean>();
    private List<String> items = null;
    private EditMode mode = EditMode.DONE;
    /**
     * Shared by every adapter instance. Each new adapter inflates a fresh view and replaces the
     * one earlier adapters use.
     */
    private static Toast toast;
    Context context;
    private static RobotoTextView toastText;
    private static View toastView;

    /**
     * Constructor
     * 
     * @param context - the context in which this is being run
     * @param resource - the layout resource of an item
     * @param textViewResourceId - the id of the text view within the item layout
     * @param items - the items that this adapter will get its data from
     * @param nonDefaultCategories - the categories that start unchecked, may be null
     */
    @SuppressWarnings("hiding")
    public CategoryEditAdapter(Context context, int resource, int textViewResourceId,
            List<String> items, String[] nonDefaultCategories)
    {
        super(context, resource, textViewResourceId, items);

        this.context = context;

        for (int i = 0; i < items.size(); i++)
        {
            indexByItem.put(items.get(i), i);
            checkedByItem.put(items.get(i), true); // items are checked by default
        }

        // items = 5, nonDefaultCategories = 2 => enabledCount = 3 (0, 1, 2)
        enabledCount = items.size();

        // Can be null
        if (nonDefaultCategories != null)
        {
            for (int i = 0; i < nonDefaultCategories.length; i++)
            {
                checkedByItem.put(nonDefaultCategories[i], false);
            }
            // Each entry of nonDefaultCategories lowers enabledCount by one, whether or not that
            // name appears in items.
            enabledCount -= nonDefaultCategories.length;
        }

        this.items = items;
        initToast();
    }

    /**
     * Refills the adapter's own list, which getItem and getCount read, with the given items, and
     * keeps them in the items field that getView reads.
     */
    public void setData(List<String> items, String[] nonDefaultCategories)
    {

        // clearing the maps
        if (checkedByItem != null)
        {
            checkedByItem.clear();
        }
        if (indexByItem != null)
        {
            indexByItem.clear();
        }

        for (int i = 0; i < items.size(); i++)
        {
            indexByItem.put(items.get(i), i);
            checkedByItem.put(items.get(i), true); // items are checked by default
        }

        // items = 5, nonDefaultCategories = 2 => enabledCount = 3 (0, 1, 2)
        enabledCount = items.size();

        // Can be null
        if (nonDefaultCategories != null)
        {
            for (int i = 0; i < nonDefaultCategories.length; i++)
            {
                checkedByItem.put(nonDefaultCategories[i], false);
            }
            enabledCount -= nonDefaultCategories.length;
        }

        clear();
        addAll(items);
        this.items = items;
    }

    /**
     * Inflated without a parent because it becomes the custom view of a Toast.
     */
    private void initToast()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        toastView = inflater.inflate(LayoutResourceIds.category_edit_toast, null);
        toastText = (RobotoTextView) toastView.findViewById(ViewIds.tvToastContent);
    }

    @Override
    public long getItemId(int position)
    {
        // The bound is the number of distinct names, which is less than the item count when names
        // repeat.
        if (position < 0 || position >= indexByItem.size())
        {
            return noPosition;
        }
        String item = getItem(position);
        return indexByItem.get(item);
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    /**
     * Sets the item to selected/checked.
     * 
     * @param position - the position of the item.
     * @param view - the view of the item.
     */
    public void toggleItem(int position, View view)
    {
        String item = getItem(position);
        Resources res = context.getResources();

        // With a null view no checked state changes, and only notifyDataSetChanged runs.
        if (view != null)
        {
            ImageView checkBox = (ImageView) view.findViewById(ViewIds.ivCheckBox);
            TextView textView = (TextView) view.findViewById(ViewIds.tvCategoryName);
            textView.setTextColor(Color.GREEN);
            
            // Logs the state the item is about to take, even if the toggle is refused below.
            StreamAnalytics.logCategoryToggle(item,!checkedByItem.get(item));
   
            if (checkedByItem.get(item)) // check to see if this item is currently checked
            {
                // Refuses to uncheck the last checked category and returns before
                // notifyDataSetChanged.
                if (countChecked() == 1) // there should always be at least one category checked
                {
                    showToast(context, res.getString(StringRes.dpsdk_deselect_last_category),
                            Toast.LENGTH_SHORT);
                    return;
                }

                checkedByItem.put(item, false); // remove it if it is currently checked
                if ((checkBox != null) && (textView != null))
                {
                    checkBox.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context,
                            SvgResources.icn_category_select_unchecked));
                    textView.setTextColor(Color.GRAY);
                    String str = res.getString(StringRes.dpsdk_category_removed_msg) + ": "
                            + textView.getText().toString();
                    showToast(context, str, Toast.LENGTH_SHORT);
                }
            }
            else
            // if it is currently not checked then add it to the list of checked items
            {
                checkedByItem.put(item, true);
                if ((checkBox != null) && (textView != null))
                {
                    checkBox.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context,
                            SvgResources.icn_category_select_checked));
                    textView.setTextColor(Color.WHITE);
                    String str = res.getString(StringRes.dpsdk_category_added_msg) + ": "
                            + textView.getText().toString();
                    showToast(context, str, Toast.LENGTH_SHORT);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Gets the checked/unchecked state of the item.
     * 
     * @param position the list position of the item.
     * @return the pressed state of the item.
     */
    private boolean isChecked(int position)
    {
        return (checkedByItem != null) ? checkedByItem.get(getItem(position)) : true;
    }

    /**
     * @return the list of checked categories.
     */
    public List<String> getCheckedItems()
    {
        List<String> checkedItems = new ArrayList<String>();
        for (int i = 0; i < getCount(); i++)
        {
            if (isChecked(i))
            {
                checkedItems.add(getItem(i));
            }
        }
        return checkedItems;
    }

    /**
     * @return the list of unchecked categories.
     */
    public List<String> getUncheckedItems()
    {
        List<String> uncheckedItems = new ArrayList<String>();
        for (int i = 0; i < getCount(); i++)
        {
            if (!isChecked(i))
            {
                uncheckedItems.add(getItem(i));
            }
        }
        return uncheckedItems;
    }

    /**
     * @return the number of categories checked.
     */
    private int countChecked()
    {
        int count = 0;
        // Counts every entry in the map, including names that are not in the current list.
        for (Boolean isChecked : checkedByItem.values())
        {
            count = (isChecked) ? (count + 1) : count;
        }
        return count;
    }

    /**
     * DONE mode colours rows by position and makes them clickable. EDIT mode shows checkboxes and
     * drag handles that reflect the checked state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // get the LayoutInflater for inflating the item view from the platform's service
        LayoutInflater inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // if we weren't given a view, inflate one
        if (convertView == null)
        {
            convertView = inflator.inflate(LayoutResourceIds.category_edit_list_item, parent, false);
        }

        // initialize the TextView holding the user category text
        TextView tvCategoryName = (TextView) convertView.findViewById(ViewIds.tvCategoryName);

        // initialize the ImageView holding the category image view
        ImageView ivCheckBox = (ImageView) convertView.findViewById(ViewIds.ivCheckBox);
        
        // initialize the ImageView for the hamburger icon
        ImageView ivDragHandle = (ImageView) convertView.findViewById(ViewIds.ivDragHandle);


        // A blank name or unknown category leaves the recycled view's previous text and tag in
        // place.
        String currCategory = items.get(position);
        
        // we should have content for this item
        if (StringUtils.isNotBlank(currCategory))
        {
            ArticleMetadata articleMetaData = CategoryRegistry.getInstance(context).getCategory(
                    currCategory);
            if (articleMetaData != null)
            {
                tvCategoryName.setText(articleMetaData.getText());
                // store the key as the tag so this text view can be retrieved and behave
                // based on it when it is clicked on.
                tvCategoryName.setTag(articleMetaData.getKey());
            }
        }

        switch (mode)
        {
        case DONE: // put click listeners and hide the check boxes
            if ((ivCheckBox != null) && (tvCategoryName != null))
            {
                // Position, not checked state, picks the colour here. The first enabledCount rows
                // are white and the rest grey.
                if (position < enabledCount)
                {
                    tvCategoryName.setTextColor(Color.WHITE);
                }
                else
                {
                    tvCategoryName.setTextColor(Color.GRAY); // default categories
                }
            }
            // Each bind attaches a new listener that captures this position and label.
            convertView.setOnClickListener(new CategoryClickListener(this, position, tvCategoryName));
            ivCheckBox.setVisibility(View.GONE);
            ivDragHandle.setVisibility(View.GONE);
            break;

        case EDIT: // put checkboxes in the list and make them appropriately checked or
                   // unchecked based on our list

            if ((ivCheckBox != null) && (tvCategoryName != null))
            {
                if (!isChecked(position)) // checked is by default using the constructor
                {
                    ivCheckBox.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(),
                            SvgResources.icn_category_select_unchecked));
                    tvCategoryName.setTextColor(Color.GRAY);
                }
                else
                {
                    ivCheckBox.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(),
                            SvgResources.icn_category_select_checked));
                    tvCategoryName.setTextColor(Color.WHITE);
                }
            }

            ivCheckBox.setVisibility(View.VISIBLE);
            ivDragHandle.setVisibility(View.VISIBLE);
            break;
        }

        return convertView;
    }

    public void setMode(EditMode editMode)
    {
        mode = editMode;
    }

    private static void showToast(Context context, String text, int duration)
    {
        // Cancels the previous toast so quick toggles show only the latest message.
        if (null != toast)
        {
            toast.cancel();
        }
        // With a null context the old toast is still cancelled and nothing new is shown.
        if (null != context)
        {
            toastText.setText(text);
            toast = new Toast(context);
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // The shared view may still be attached by the cancelled toast. A view can have only
            // one parent, so it is removed before reuse.
            if (toastView != null && toastView.getParent()!=null)
            {
                windowManager.removeView(toastView);
            }
            toast.setView(toastView);
            toast.setDuration(duration);
            // Spans the full width at the bottom of the screen.
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
            toast.show();
        }
    }
}
