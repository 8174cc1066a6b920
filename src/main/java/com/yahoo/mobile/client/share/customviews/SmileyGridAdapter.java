package com.yahoo.mobile.client.share.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.yahoo.mobile.client.android.attrs.Drawable2;
import com.yahoo.mobile.client.android.attrs.LayoutResources;
import com.yahoo.mobile.client.android.attrs.StringResources;

/**
 * Adapter for the smiley icons
 * 
 */
class SmileyGridAdapter extends BaseAdapter {

    /**
     * Used to resolve each button's description string when a view is bound.
     */
    private Context context;
    /**
     * One listener is shared by every button in the grid.
     */
    private View.OnClickListener clickListener;

    // @formatter:off
    private int[] smileyIds = new int[] {
            Drawable2.smiley1, Drawable2.smiley10, Drawable2.smiley100, Drawable2.smiley101, Drawable2.smiley102,
            Drawable2.smiley103, Drawable2.smiley104, Drawable2.smiley105, Drawable2.smiley106, Drawable2.smiley107,
            Drawable2.smiley108, Drawable2.smiley109, Drawable2.smiley11, Drawable2.smiley110, Drawable2.smiley111,
            Drawable2.smiley112, Drawable2.smiley113, Drawable2.smiley114, Drawable2.smiley12, Drawable2.smiley13,
            Drawable2.smiley14, Drawable2.smiley15, Drawable2.smiley16, Drawable2.smiley17, Drawable2.smiley18,
            Drawable2.smiley19, Drawable2.smiley2, Drawable2.smiley20, Drawable2.smiley21, Drawable2.smiley22,
            Drawable2.smiley23, Drawable2.smiley24, Drawable2.smiley25, Drawable2.smiley26, Drawable2.smiley27,
            Drawable2.smiley28, Drawable2.smiley29, Drawable2.smiley3, Drawable2.smiley30, Drawable2.smiley31,
            Drawable2.smiley32, Drawable2.smiley33, Drawable2.smiley34, Drawable2.smiley35, Drawable2.smiley36,
            Drawable2.smiley37, Drawable2.smiley38, Drawable2.smiley39, Drawable2.smiley4, Drawable2.smiley40,
            Drawable2.smiley41, Drawable2.smiley42, Drawable2.smiley43, Drawable2.smiley44, Drawable2.smiley45,
            Drawable2.smiley46, Drawable2.smiley47, Drawable2.smiley48, Drawable2.smiley49, Drawable2.smiley5,
            Drawable2.smiley50, Drawable2.smiley51, Drawable2.smiley52, Drawable2.smiley53, Drawable2.smiley54,
            Drawable2.smiley55, Drawable2.smiley56, Drawable2.smiley57, Drawable2.smiley58, Drawable2.smiley59,
            Drawable2.smiley6, Drawable2.smiley60, Drawable2.smiley61, Drawable2.smiley62, Drawable2.smiley63,
            Drawable2.smiley64, Drawable2.smiley65, Drawable2.smiley66, Drawable2.smiley67, Drawable2.smiley68,
            Drawable2.smiley69, Drawable2.smiley7, Drawable2.smiley70, Drawable2.smiley71, Drawable2.smiley72,
            Drawable2.smiley73, Drawable2.smiley74, Drawable2.smiley75, Drawable2.smiley76, Drawable2.smiley77,
            Drawable2.smiley78, Drawable2.smiley79, Drawable2.smiley8, Drawable2.smiley9 };
    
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
     * The inflater is created once here and reused for every new grid cell.
     */
    public SmileyGridAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        clickListener = listener;
    }

    @Override
    public int getCount() {
        // The count comes from smileyIds alone, and getView reads smileyDescriptionIds at the same
        // position, so both arrays must keep the same length and order. Both are sorted by name as
        // text, so position 2 is smiley100, not smiley3.
        return smileyIds.length;
    }

    /**
     * Every position returns null, so callers cannot look up a smiley through getItem.
     */
    @Override
    public Object getItem(int position) {
        // Nothing is actually stored in the adapter
        return null;
    }

    /**
     * Every position reports 0, so item ids cannot tell the smileys apart.
     */
    @Override
    public long getItemId(int position) {
        // IDs are not specifically used
        return 0;
    }

    /**
     * Builds or rebinds the button for one grid cell.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageButton button;
        // The listener is attached only when a button is first inflated, because a recycled button
        // already carries it.
        if (convertView == null) {
            // Not attached to the parent here; the grid adds the returned view itself.
            button = (ImageButton) inflater.inflate(LayoutResources.toolbar_dialog_smiley_grid_item, parent, false);
            button.setOnClickListener(clickListener);
        } else {
            // This cast assumes every recycled view came from this adapter's own layout.
            button = (ImageButton) convertView;
        }

        // Image, id and description are set on every call, because a recycled button still shows
        // the smiley from its previous position.
        button.setImageResource(smileyIds[position]);
        // The shared listener can only tell buttons apart by view id, so each button takes its
        // drawable resource id as its id.
        button.setId(smileyIds[position]);
        button.setContentDescription(context.getString(smileyDescriptionIds[position]));

        return button;
    }
}
