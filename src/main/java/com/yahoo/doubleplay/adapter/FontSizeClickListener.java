/*
 * Reacts to a tap on a font size row's checkbox. It refreshes the checkbox's spoken description,
 * reports the row index to the adapter's listener, stores that index as the adapter's choice and
 * rebinds every row.
 */
package com.yahoo.doubleplay.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.yahoo.doubleplay.StringRes;

class FontSizeClickListener implements View.OnClickListener
{
    final FontSizeAdapter adapter;
    final String label;
    final int position;

    FontSizeClickListener(FontSizeAdapter adapter, String label, int position)
    {
        this.adapter = adapter;
        this.label = label;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        if (view instanceof CheckBox)
        {
            CheckBox checkbox = (CheckBox) view;
                adapter.updateCheckDescription(
                        checkbox,
                        adapter.context.getString(StringRes.dpsdk_formatter_like_checkbox),
                        label);
            if (adapter.listener != null)
            {
                // The listener runs before fontSize is updated, so it still sees the previous
                // choice in that field.
                adapter.listener.onFontSizeSelected(position);
            }
            adapter.fontSize = position;
            // Rebinding resets each row's checked state from fontSize, which unchecks the
            // previously chosen row.
            adapter.notifyDataSetChanged();
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }
}
