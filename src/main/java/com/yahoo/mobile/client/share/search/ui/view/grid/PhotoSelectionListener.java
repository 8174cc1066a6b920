/*
 * Receives the photo picked in the grid and its global index.
 */
package com.yahoo.mobile.client.share.search.ui.view.grid;

import com.yahoo.mobile.client.share.search.data.PhotoData;

public interface PhotoSelectionListener {
    void onPhotoSelected(PhotoData data, int position);
}
