package com.yahoo.android.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A list whose rows the user reorders by dragging: a long press (a replayed touch held as long
 * counts too) picks a row up, moving it over other rows swaps it with them, and lifting the
 * finger drops it; a swipe with no long press scrolls the list. The item list is the adapter's
 * own list; the sort listener hears of the picked item and of the final order.
 */
public class DynamicListView extends ListView {
    private ArrayList itemList;
    private CardsDataListener sortListener;
    private int hoverViewBackgroundColor;
    private int draggedPosition = INVALID_POSITION;
    private View draggedView;

    public DynamicListView(Context context) {
        super(context);
        init();
    }

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(position);
            }
        });
    }

    public void setItemList(ArrayList itemList) {
        this.itemList = itemList;
    }

    public void setSortListener(CardsDataListener sortListener) {
        this.sortListener = sortListener;
    }

    public void setHoverViewBackgroundColor(int color) {
        this.hoverViewBackgroundColor = color;
    }

    /**
     * Picks up the row at the position, when its adapter lets it be picked.
     */
    public boolean startDrag(int position) {
        if (itemList == null || position == INVALID_POSITION || !getAdapter().isEnabled(position)) {
            return false;
        }
        draggedPosition = position;
        draggedView = getChildAt(position - getFirstVisiblePosition());
        if (draggedView != null) {
            draggedView.setBackgroundColor(hoverViewBackgroundColor);
        }
        if (sortListener != null) {
            sortListener.updateItem(position, itemList.get(position));
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (draggedPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                if (target != INVALID_POSITION && target != draggedPosition && getAdapter().isEnabled(target)) {
                    Collections.swap(itemList, draggedPosition, target);
                    draggedPosition = target;
                    ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                }
                return true;
            case MotionEvent.ACTION_UP:
                drop();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private void drop() {
        endDrag();
        if (sortListener != null) {
            sortListener.setItems(itemList);
        }
    }

    private void endDrag() {
        if (draggedView != null) {
            draggedView.setBackgroundColor(0);
        }
        draggedView = null;
        draggedPosition = INVALID_POSITION;
    }
}
