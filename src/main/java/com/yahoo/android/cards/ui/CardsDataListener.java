package com.yahoo.android.cards.ui;

import java.util.ArrayList;

/**
 * Receives the results of a sortable list: the item that moved, and the whole list once the user
 * has dropped it (setItems) or added items (addItems).
 */
public interface CardsDataListener {
    void updateItem(int index, Object item);

    void setItems(ArrayList list);

    void addItems(ArrayList list);
}
