/*
 * Reacts to a text size chosen in the text size popup. It updates the size toggle's icon, applies
 * the size to the edit text, and unchecks the toggle, which makes EditToolbar dismiss the popup.
 * It reads the toolbar's package-private theme, toggle and edit text fields directly.
 */
package com.yahoo.mobile.client.share.customviews;

import com.yahoo.mobile.client.android.attrs.DrawableResources;
import com.yahoo.mobile.client.share.customviews.style.ItemSize;

class FontSizeListener implements TextSizeListener {
        final EditToolbar editBar;
        FontSizeListener(EditToolbar editBar) {
            this.editBar = editBar;
        }

        @Override
        public void onTextSizeChanged(ItemSize size) {
            // A customized theme styles the toggle itself. Otherwise, including when no theme was
            // given, the toggle's top icon is set to the built-in large, medium or small drawable.
            if (editBar.toolbarTheme != null && editBar.toolbarTheme.isCustomized()) {
                switch (size) {
                case Large:
                    editBar.toolbarTheme.applyLargeFont(editBar.textSizeToggle);
                    break;
                case Medium:
                    editBar.toolbarTheme.applyMediumFont(editBar.textSizeToggle);
                    break;
                case Small:
                    editBar.toolbarTheme.applySmallFont(editBar.textSizeToggle);
                    break;
                }
            } else {
                switch (size) {
                case Large:
                    editBar.textSizeToggle.setCompoundDrawablesWithIntrinsicBounds(
                            0, // left
                            DrawableResources.customview_edit_bar_fontsize_large, // top
                            0, // right
                            0); // bottom
                    break;
                case Medium:
                    editBar.textSizeToggle.setCompoundDrawablesWithIntrinsicBounds(
                            0, // left
                            DrawableResources.customview_edit_bar_fontsize_medium, // top
                            0, // right
                            0); // bottom
                    break;
                case Small:
                    editBar.textSizeToggle.setCompoundDrawablesWithIntrinsicBounds(
                            0, // left
                            DrawableResources.customview_edit_bar_fontsize_small, // top
                            0, // right
                            0); // bottom
                    break;
                }
            }
            // The size reaches the edit text whether or not the theme is customized.
            editBar.editText.applyTextSize(size);
            // Unchecking runs EditToolbar.onCheckedChanged, which dismisses the text size popup.
            editBar.textSizeToggle.setChecked(false);
        }
    }
