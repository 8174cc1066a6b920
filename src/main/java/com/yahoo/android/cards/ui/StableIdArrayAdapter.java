package com.yahoo.android.cards.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * An ArrayAdapter whose item ids follow the items, not their positions, so a list can animate
 * items that move.
 */
public class StableIdArrayAdapter<T> extends ArrayAdapter<T> {
    private final Map<T, Long> ids = new IdentityHashMap<T, Long>();
    private long nextId;

    public StableIdArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    @Override
    public long getItemId(int position) {
        T item = getItem(position);
        Long id = ids.get(item);
        if (id == null) {
            id = nextId++;
            ids.put(item, id);
        }
        return id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
