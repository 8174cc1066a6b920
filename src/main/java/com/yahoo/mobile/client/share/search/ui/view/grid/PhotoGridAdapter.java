/*
 * Shows photos as a justified grid in a list view, where each list item is one Row. appendPhotos
 * numbers new photos globally and wraps them in GridItems. RowLayouter then splits them into rows
 * sized to the screen width and target row height, and each new row gets the global index of its
 * first photo. getView builds a horizontal LinearLayout per row, reusing the image views of the
 * recycled layout through a shared pool, and tags each image with its photo index. The scroll
 * listener sets the fade length used for images bound after it.
 */
package com.yahoo.mobile.client.share.search.ui.view.grid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.yahoo.mobile.client.android.resources2.DrawableResources;
import com.yahoo.mobile.client.share.search.data.PhotoData;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.callback.GridViewCallback;
import com.yahoo.mobile.client.share.search.ui.view.AsyncImageView;
import com.yahoo.mobile.client.share.search.util.BuildConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

public class PhotoGridAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private static final String TAG = PhotoGridAdapter.class.getSimpleName();
    protected Context context;

    /**
     * One entry per list item, in photo order. Each row's startIndex equals the total size of the
     * rows before it, which the binary search in findRowIndex relies on.
     */
    private ArrayList<Row> rows;
    private RowLayouter rowLayouter;
    /**
     * Holds image views taken from recycled row layouts; createItemView reuses these before it
     * makes any new one.
     */
    private ArrayDeque<AsyncImageView> recycledViews;
    private ArrayList<PhotoData> photos;
    private SearchQuery searchData;
    private int spacing;
    /**
     * Fade length passed to each newly bound image; it stays 0 unless the fade build flag is on.
     */
    private int fadeDuration;
    GridViewCallback viewCallback;
    protected View.OnClickListener clickListener;
    
    private int targetRowHeight;
    private int screenWidth;
    
    public PhotoGridAdapter(Context context, SearchQuery searchData,
            GridViewCallback viewCallback, ArrayList<PhotoData> photos) {
        this.rows = new ArrayList<Row>();
        this.rowLayouter = new RowLayouter();
        this.recycledViews = new ArrayDeque<AsyncImageView>();
        this.photos = new ArrayList<PhotoData>();
        this.searchData = searchData;
        this.viewCallback = viewCallback;
        this.context = context;
        
        initDimensions();
        appendPhotos(searchData, photos);
    }

    public SearchQuery getSearchData() {
        return searchData;
    }
    
    /**
     * Spacing is 4dp and the target row height is 130dp, but when the screen would fit more than
     * six such rows, the height becomes a sixth of the screen. For example, at density 1 and a
     * height of 1000px, 1000 / 130 = 7 rows, so the target becomes 1000 / 6 = 166px.
     */
    private void initDimensions() {
        final DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        final int screenWidth = outMetrics.widthPixels;
        final int screenHeight = outMetrics.heightPixels;
        this.screenWidth = screenWidth;
        spacing = (int) (4.0f * outMetrics.density); // 4dp in px
        targetRowHeight = (int) (130 * outMetrics.density);
        
        final int decentSize = 6;
        final int minHeight = screenHeight / decentSize;
        final int maxNumThumbs = screenHeight / targetRowHeight;
        if (maxNumThumbs > decentSize) {
            targetRowHeight = minHeight;
        }
    }

    public ArrayList<PhotoData> getPhotos() {
        return this.photos;
    }

    /**
     * The query is replaced even when newPhotos is null or empty, in which case nothing is added.
     * New photos are laid out on their own, so they start a new row instead of filling the current
     * last row.
     */
    public void appendPhotos(SearchQuery searchData, ArrayList<PhotoData> newPhotos) {
        this.searchData = searchData;
        if (newPhotos != null && !newPhotos.isEmpty()) {
            int newRowPosition = this.rows.size();
            int newPhotoPosition = this.photos.size();

            ArrayList<GridItem> gridItems = new ArrayList<GridItem>(newPhotos.size());
            int photoPosition = this.photos.size();
            for (PhotoData photo : newPhotos) {
                // Positions continue from the photos already held, so each one matches its index
                // in photos.
                photo.setPosition(photoPosition);
                this.photos.add(photo);

                GridItem gridItem = new GridItem();
                gridItem.setPhoto(photo);
                gridItem.setOriginalSize(new Size(photo.getThumbnailWidth(), photo
                        .getThumbnailHeight()));
                gridItems.add(gridItem);

                photoPosition++;
            }

            // The 2 is the minimum item count RowLayouter needs before it will close a row.
            this.rows.addAll(this.rowLayouter.layoutRows(gridItems, screenWidth, targetRowHeight, 2, spacing));
            // Gives each new row the global index of its first photo. With 10 photos already held
            // and new rows of 3 and 2 items, the rows start at 10 and 13.
            for (int i = newRowPosition; i < this.rows.size(); i++) {
                this.rows.get(i).startIndex = newPhotoPosition;
                newPhotoPosition += this.rows.get(i).items.size();
            }
        }
    }

    /**
     * Binary search with a one-item probe that covers only photoIndex. Row treats overlapping
     * ranges as equal, so the search lands on the row holding that photo. Returns 0 when no row
     * holds it.
     */
    public int findRowIndex(int photoIndex) {
        Row lookupRow = new Row();
        lookupRow.startIndex = photoIndex;
        lookupRow.items.add(new GridItem());

        int rowIndex = Collections.binarySearch(rows, lookupRow);
        return rowIndex < 0 ? 0 : rowIndex;
    }

    public void clear() {
        this.photos.clear();
        this.rows.clear();
        this.recycledViews.clear();
    }

    @Override
    public View getView(int position, View recycledView, ViewGroup parent) {
        View view = null;
        // The callback runs before the row view is built. Positions past the last row give null
        // and skip the callback.
        if (this.rows != null && position < this.rows.size()) {

            if (viewCallback != null) {
                viewCallback.onGetView(this, position, recycledView, searchData);
            }

            view = createRowView(position, recycledView);
        }
        return view;
    }

    protected View createRowView(int row, View recycledView) {
        Row rowModel = this.rows.get(row);
        // The cast assumes the recycled view is a row layout made by this adapter.
        LinearLayout recycledLayout = (LinearLayout) recycledView;
        LinearLayout finalLayout;
        finalLayout = prepareRowLayout(recycledLayout, rowModel, row);

        LinearLayout.LayoutParams lp;
        final int count = rowModel.getItems().size();
        for (int i = 0; i < count; i++) {
            GridItem gridItem = rowModel.getItems().get(i);
            View itemView = createItemView(rowModel, gridItem, i);

            // Each item gets its display size in whole pixels, plus a right margin of one spacing.
            lp = new LinearLayout.LayoutParams((int) gridItem.getDisplaySize().getWidth(),
                    (int) gridItem.getDisplaySize().getHeight());
            lp.rightMargin = spacing;
            finalLayout.addView(itemView, lp);
        }

        return finalLayout;
    }

    protected LinearLayout prepareRowLayout(LinearLayout recycledLayout, Row rowModel, int position) {
        LinearLayout rowLayout;
        if (recycledLayout == null) {
            rowLayout = new LinearLayout(context);
        } else {
            rowLayout = recycledLayout;
            recycleChildren(rowLayout);
        }

        int itemSpacing = spacing;

        // The row is its height plus one spacing, with that spacing as top padding, so rows are
        // separated by the same gap as items.
        AbsListView.LayoutParams wlp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) rowModel.getHeight() + itemSpacing);
        rowLayout.setLayoutParams(wlp);
        rowLayout.setPadding(0, itemSpacing, 0, 0);
        rowLayout.setTag(Integer.valueOf(position));
        return rowLayout;
    }

    /**
     * Walks nested groups too, since a subclass may wrap each image in a container. Every
     * AsyncImageView found is cleared and pooled. Each group's children are then removed, which
     * detaches the pooled images so they can be added to a new parent.
     */
    private void recycleChildren(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof ViewGroup) {
                recycleChildren((ViewGroup) childView);
            } else if (childView instanceof AsyncImageView) {
                AsyncImageView view = (AsyncImageView) parent.getChildAt(i);
                recycledViews.add(view);
                view.clearImage();
            }
        }
        parent.removeAllViews();
    }

    protected View createItemView(Row row, GridItem gridItem, int column) {
        AsyncImageView imageView = recycledViews.pollFirst();
        if (null == imageView) {
            imageView = new AsyncImageView(context);
        }

        // mutate gives this view its own drawable state, so changes to it do not reach other views
        // that use the same resource.
        Drawable placeHolder = context.getResources().getDrawable(
                DrawableResources.yssdk_grid_item_background).mutate();
        imageView.setImageDrawable(placeHolder);

        int[] rect =
                BuildConfig.FADE_ENABLED ? new int[] {
                        (int) gridItem.getDisplaySize().getWidth(),
                        (int) gridItem.getDisplaySize().getHeight()
                } : null;

        imageView.setImageDelayed(null,
                Uri.parse(gridItem.getPhoto().getValidThumbnailUrl()),
                context.getResources().getDrawable(DrawableResources.yssdk_list_items_stateful).mutate(),
                fadeDuration, rect);

        imageView.setOnClickListener(this.clickListener);
        // The tag is the photo's global index: the row's start plus the column.
        imageView.setTag(row.startIndex + column);

        return imageView;
    }

    public int getPhotoCount() {
        return this.photos.size();
    }

    public Row getRow(int position) {
        return this.rows.size() > position ? this.rows.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A fling gives a fade of 200 to images bound after it, and any other state gives 0. Without
     * the fade flag, nothing changes.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (BuildConfig.FADE_ENABLED) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    fadeDuration = 200;
                    break;
                default:
                    fadeDuration = 0;
                    break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }
}
