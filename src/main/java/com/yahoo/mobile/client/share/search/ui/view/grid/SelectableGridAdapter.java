/*
 * Photo grid that wraps each item in a SelectableContainerView with a click listener. The listener
 * reports the photo and its global index to a PhotoSelectionListener. Row building is unchanged,
 * and the recursive recycling in PhotoGridAdapter pulls the wrapped image views back into the
 * pool.
 */
package com.yahoo.mobile.client.share.search.ui.view.grid;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.yahoo.mobile.client.share.search.data.PhotoData;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.callback.GridViewCallback;
import com.yahoo.mobile.client.share.search.ui.view.SelectableContainerView;

import java.util.ArrayList;

public class SelectableGridAdapter extends PhotoGridAdapter {
    /**
     * SelectableClickListener reads this on each click; while it is null, clicks report nothing.
     */
    PhotoSelectionListener selectionListener;

    public SelectableGridAdapter(Context context, SearchQuery searchData, GridViewCallback viewCallback,
            ArrayList<PhotoData> photos) {
        super(context, searchData, viewCallback, photos);
    }

    @Override
    protected View createRowView(int row, View recycleView) {
        return super.createRowView(row, recycleView);
    }

    @Override
    protected LinearLayout prepareRowLayout(LinearLayout recycledLayout, Row row, int rowPosition) {
        return super.prepareRowLayout(recycledLayout, row, rowPosition);
    }

    /**
     * Wraps the item view in a SelectableContainerView that reports selections.
     */
    @Override
    protected View createItemView(Row row, GridItem item, int colPosition) {
        View itemView = super.createItemView(row, item, colPosition);
        
        // Global index of the photo. The wrapped image keeps the base adapter's tag and click
        // listener, and the container gets its own.
        int position = row.startIndex + colPosition;
        SelectableContainerView container = new SelectableContainerView(context, itemView);
        bindSelectionListener(container, position);
        
        return container;
    }

    /*
     * Stores the photo position as tag and sets a click listener for it.
     */
    private void bindSelectionListener(SelectableContainerView view, int colPosition) {
        view.setTag(Integer.valueOf(colPosition));
        view.setClickable(true);
        view.setOnClickListener(new SelectableClickListener(this, colPosition));
    }

    public void setSelectionListener(PhotoSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
