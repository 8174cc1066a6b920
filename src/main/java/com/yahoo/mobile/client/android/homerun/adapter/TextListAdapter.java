/*
 * List adapter that shows one string per row from a fixed array; each row uses the given layout,
 * and its tvMenu text view gets the string at that position.
 */
package com.yahoo.mobile.client.android.homerun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yahoo.mobile.client.android.yahoo.att.R;

/**
 * The simplest list adapter which takes in a string list
 */
public class TextListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] items;
    private int layoutResId;

    public TextListAdapter(Context context, int layoutResId, String[] menuItems) {
        this.layoutResId = layoutResId;
        this.items = menuItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced; a new row is inflated without
        // attaching, because the list attaches it. The layout must contain a tvMenu view, or the
        // lookup returns null and setText throws.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
        }

        TextView labelTextView = (TextView) convertView.findViewById(R.id.tvMenu);
        labelTextView.setText(items[position]);

        return convertView;
    }

}
