package com.yahoo.mobile.common.views;

import android.view.View;

/**
 * Hands a tap on the header's category title to the header's CategoryClickListener, if one is set.
 */
class CategoryClickAdapter implements View.OnClickListener {
    final CustomActionBarHeaderView header;

    CategoryClickAdapter(CustomActionBarHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        if (header.clickListener != null) {
            header.clickListener.onCategoryClick();
        }
    }
}
