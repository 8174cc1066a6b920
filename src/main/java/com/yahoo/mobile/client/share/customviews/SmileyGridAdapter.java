/*
 * Supplies one ImageButton per smiley to a grid, pairing each position with a drawable from
 * smileyIds and an accessibility string from smileyDescriptionIds at the same index. getView
 * inflates a button only when no recycled view is offered and attaches the supplied click listener
 * to it at that point. It then rewrites the image, id and description for the current position on
 * every call. The view id is set to the smiley's drawable resource id, so a click handler that
 * reads the clicked view's id receives that drawable id. The adapter keeps no item objects or item
 * ids; the two arrays are its only data.
 */
package com.yahoo.mobile.client.share.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.yahoo.mobile.client.android.attrs.DrawableResources;
import com.yahoo.mobile.client.android.attrs.LayoutResources;
import com.yahoo.mobile.client.android.attrs.StringResources;

/**
 * Adapter for the smiley icons
 * 
 */
class SmileyGridAdapter extends BaseAdapter {

    /**
     * Used both to build the inflater and to resolve description strings in getView, so it must
     * stay usable for as long as the adapter binds views.
     */
    private Context context;
    /**
     * Shared by every button this adapter inflates, but attached only when a button is first
     * inflated, so recycled buttons keep the listener they were given then.
     */
    private View.OnClickListener clickListener;

    // @formatter:off
    private int[] smileyIds = new int[] {
            DrawableResources.smiley1, DrawableResources.smiley10, DrawableResources.smiley100, DrawableResources.smiley101, DrawableResources.smiley102,
            DrawableResources.smiley103, DrawableResources.smiley104, DrawableResources.smiley105, DrawableResources.smiley106, DrawableResources.smiley107,
            DrawableResources.smiley108, DrawableResources.smiley109, DrawableResources.smiley11, DrawableResources.smiley110, DrawableResources.smiley111,
            DrawableResources.smiley112, DrawableResources.smiley113, DrawableResources.smiley114, DrawableResources.smiley12, DrawableResources.smiley13,
            DrawableResources.smiley14, DrawableResources.smiley15, DrawableResources.smiley16, DrawableResources.smiley17, DrawableResources.smiley18,
            DrawableResources.smiley19, DrawableResources.smiley2, DrawableResources.smiley20, DrawableResources.smiley21, DrawableResources.smiley22,
            DrawableResources.smiley23, DrawableResources.smiley24, DrawableResources.smiley25, DrawableResources.smiley26, DrawableResources.smiley27,
            DrawableResources.smiley28, DrawableResources.smiley29, DrawableResources.smiley3, DrawableResources.smiley30, DrawableResources.smiley31,
            DrawableResources.smiley32, DrawableResources.smiley33, DrawableResources.smiley34, DrawableResources.smiley35, DrawableResources.smiley36,
            DrawableResources.smiley37, DrawableResources.smiley38, DrawableResources.smiley39, DrawableResources.smiley4, DrawableResources.smiley40,
            DrawableResources.smiley41, DrawableResources.smiley42, DrawableResources.smiley43, DrawableResources.smiley44, DrawableResources.smiley45,
            DrawableResources.smiley46, DrawableResources.smiley47, DrawableResources.smiley48, DrawableResources.smiley49, DrawableResources.smiley5,
            DrawableResources.smiley50, DrawableResources.smiley51, DrawableResources.smiley52, DrawableResources.smiley53, DrawableResources.smiley54,
            DrawableResources.smiley55, DrawableResources.smiley56, DrawableResources.smiley57, DrawableResources.smiley58, DrawableResources.smiley59,
            DrawableResources.smiley6, DrawableResources.smiley60, DrawableResources.smiley61, DrawableResources.smiley62, DrawableResources.smiley63,
            DrawableResources.smiley64, DrawableResources.smiley65, DrawableResources.smiley66, DrawableResources.smiley67, DrawableResources.smiley68,
            DrawableResources.smiley69, DrawableResources.smiley7, DrawableResources.smiley70, DrawableResources.smiley71, DrawableResources.smiley72,
            DrawableResources.smiley73, DrawableResources.smiley74, DrawableResources.smiley75, DrawableResources.smiley76, DrawableResources.smiley77,
            DrawableResources.smiley78, DrawableResources.smiley79, DrawableResources.smiley8, DrawableResources.smiley9 };
    
    /** The accessibility strings for each smiley */
    private int[] smileyDescriptionIds = new int[] { StringResources.accessibility_customview_smiley1, StringResources.accessibility_customview_smiley10,
            StringResources.accessibility_customview_smiley100, StringResources.accessibility_customview_smiley101, StringResources.accessibility_customview_smiley102,
            StringResources.accessibility_customview_smiley103, StringResources.accessibility_customview_smiley104, StringResources.accessibility_customview_smiley105,
            StringResources.accessibility_customview_smiley106, StringResources.accessibility_customview_smiley107, StringResources.accessibility_customview_smiley108,
            StringResources.accessibility_customview_smiley109, StringResources.accessibility_customview_smiley11, StringResources.accessibility_customview_smiley110,
            StringResources.accessibility_customview_smiley111, StringResources.accessibility_customview_smiley112, StringResources.accessibility_customview_smiley113, 
            StringResources.accessibility_customview_smiley114, StringResources.accessibility_customview_smiley12, StringResources.accessibility_customview_smiley13, 
            StringResources.accessibility_customview_smiley14, StringResources.accessibility_customview_smiley15, StringResources.accessibility_customview_smiley16,
            StringResources.accessibility_customview_smiley17, StringResources.accessibility_customview_smiley18, StringResources.accessibility_customview_smiley19, 
            StringResources.accessibility_customview_smiley2, StringResources.accessibility_customview_smiley20, StringResources.accessibility_customview_smiley21, 
            StringResources.accessibility_customview_smiley22, StringResources.accessibility_customview_smiley23, StringResources.accessibility_customview_smiley24,
            StringResources.accessibility_customview_smiley25, StringResources.accessibility_customview_smiley26, StringResources.accessibility_customview_smiley27, 
            StringResources.accessibility_customview_smiley28, StringResources.accessibility_customview_smiley29, StringResources.accessibility_customview_smiley3,
            StringResources.accessibility_customview_smiley30, StringResources.accessibility_customview_smiley31, StringResources.accessibility_customview_smiley32, 
            StringResources.accessibility_customview_smiley33, StringResources.accessibility_customview_smiley34, StringResources.accessibility_customview_smiley35,
            StringResources.accessibility_customview_smiley36, StringResources.accessibility_customview_smiley37, StringResources.accessibility_customview_smiley38, 
            StringResources.accessibility_customview_smiley39, StringResources.accessibility_customview_smiley4, StringResources.accessibility_customview_smiley40, 
            StringResources.accessibility_customview_smiley41, StringResources.accessibility_customview_smiley42, StringResources.accessibility_customview_smiley43,
            StringResources.accessibility_customview_smiley44, StringResources.accessibility_customview_smiley45, StringResources.accessibility_customview_smiley46, 
            StringResources.accessibility_customview_smiley47, StringResources.accessibility_customview_smiley48, StringResources.accessibility_customview_smiley49, 
            StringResources.accessibility_customview_smiley5, StringResources.accessibility_customview_smiley50, StringResources.accessibility_customview_smiley51, 
            StringResources.accessibility_customview_smiley52, StringResources.accessibility_customview_smiley53, StringResources.accessibility_customview_smiley54,
            StringResources.accessibility_customview_smiley55, StringResources.accessibility_customview_smiley56, StringResources.accessibility_customview_smiley57, 
            StringResources.accessibility_customview_smiley58, StringResources.accessibility_customview_smiley59, StringResources.accessibility_customview_smiley6, 
            StringResources.accessibility_customview_smiley60, StringResources.accessibility_customview_smiley61, StringResources.accessibility_customview_smiley62, 
            StringResources.accessibility_customview_smiley63, StringResources.accessibility_customview_smiley64, StringResources.accessibility_customview_smiley65,
            StringResources.accessibility_customview_smiley66, StringResources.accessibility_customview_smiley67, StringResources.accessibility_customview_smiley68,
            StringResources.accessibility_customview_smiley69, StringResources.accessibility_customview_smiley7, StringResources.accessibility_customview_smiley70, 
            StringResources.accessibility_customview_smiley71, StringResources.accessibility_customview_smiley72, StringResources.accessibility_customview_smiley73, 
            StringResources.accessibility_customview_smiley74, StringResources.accessibility_customview_smiley75, StringResources.accessibility_customview_smiley76,
            StringResources.accessibility_customview_smiley77, StringResources.accessibility_customview_smiley78, StringResources.accessibility_customview_smiley79, 
            StringResources.accessibility_customview_smiley8, StringResources.accessibility_customview_smiley9 };
    // @formatter:on

    LayoutInflater inflater;

    /**
     * The inflater is created once here from the given context rather than on each getView call.
     */
    public SmileyGridAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        clickListener = listener;
    }

    /**
     * The grid size comes from smileyIds alone, while getView indexes smileyDescriptionIds with
     * the same positions. That array therefore needs at least as many entries, in the same order,
     * or getView throws ArrayIndexOutOfBoundsException or shows a mismatched description.
     */
    @Override
    public int getCount() {
        return smileyIds.length;
    }

    /**
     * Returning null means a smiley cannot be fetched through the adapter; its identity travels on
     * the button's view id instead.
     */
    @Override
    public Object getItem(int position) {
        // Nothing is actually stored in the adapter
        return null;
    }

    /**
     * Every position reports id 0, so item ids cannot tell smileys apart.
     */
    @Override
    public long getItemId(int position) {
        // IDs are not specifically used
        return 0;
    }

    /**
     * Position maps directly into both arrays. For example, position 2 shows smiley100 and reads
     * accessibility_customview_smiley100, because both arrays list resources in string order (1,
     * 10, 100, ...) rather than numeric order.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageButton button;
        // A new button is inflated only when the grid offers nothing to recycle. Passing parent
        // with attachToRoot false gives the button the parent's layout params while leaving it to
        // the grid to add the view.
        if (convertView == null) {
            button = (ImageButton) inflater.inflate(LayoutResources.toolbar_dialog_smiley_grid_item, parent, false);
            // The listener is attached only here, so a recycled button relies on having received
            // it when it was first inflated by this adapter.
            button.setOnClickListener(clickListener);
        } else {
            // The cast assumes convertView is a button previously returned by this method; any
            // other view type would throw ClassCastException.
            button = (ImageButton) convertView;
        }

        // Image, id and description are reset on every call, because a recycled button still
        // carries the values of the position it showed before.
        button.setImageResource(smileyIds[position]);
        // The view id becomes the drawable resource id, so a click handler reading v.getId() gets
        // the smiley's drawable id. Each entry in smileyIds is a different resource, so no two
        // buttons share an id.
        button.setId(smileyIds[position]);
        // getString turns the resource id into text from the context's resources each time the
        // button is bound.
        button.setContentDescription(context.getString(smileyDescriptionIds[position]));

        return button;
    }
}
