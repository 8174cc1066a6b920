/*
 * Applies a color picked in the text color popup. The toolbar records the color and updates the
 * toggle's icon, which also unchecks the toggle and closes the popup. The edit text takes the
 * color, and the toggle's accessibility description names it.
 */
package com.yahoo.mobile.client.share.customviews;

import com.yahoo.mobile.client.android.attrs.StringResources;
import com.yahoo.mobile.client.share.customviews.style.TextColor;

class TextColorListener implements OptionSelectionListener {
        final EditToolbar editBar;
        TextColorListener(EditToolbar editBar) {
            this.editBar = editBar;
        }

        @Override
        public void onOptionSelected(TextColor newTextColor) {
            editBar.updateTextColorIcon(newTextColor);
            editBar.editText.applyTextColor(newTextColor);
            editBar.colorToggle.setContentDescription(editBar.context.getString(StringResources.accessibility_text_color, newTextColor.getAccessibilityText(editBar.context)));
        }
    }
