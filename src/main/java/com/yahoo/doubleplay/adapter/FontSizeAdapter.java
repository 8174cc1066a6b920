/*
 * Shows a fixed three-row picker of small, medium and large text, each label drawn at its own
 * pixel size, with the checkbox checked only on the row matching fontSize. Each bind attaches a
 * FontSizeClickListener. That listener reads and writes this adapter's listener and fontSize
 * fields, calls updateCheckDescription and then triggers a rebind. setFontSize sets the checked
 * row from outside.
 */
package com.yahoo.doubleplay.adapter;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;

public class FontSizeAdapter extends BaseAdapter
{
    OnFontSizeSelectedListener listener = null;
    /**
     * Index of the checked row, 0 to 2; it defaults to 0, so the small row is checked until set.
     */
    int fontSize;

    Context context = null;

    public FontSizeAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // The row count matches the three cases in getFontSizeLabel and getFontSizeDimension.
        return 3;
    }

    @Override
    public Object getItem(int i)
    {
        return getFontSizeLabel(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup)
    {
        if (convertView == null)
        {
            convertView = View.inflate(context, LayoutResourceIds.overlay_check_list_row, null);
        }

        final String fontSizeLabel = getFontSizeLabel(position);

        TextView textView = (TextView) convertView.findViewById(ViewIds.tvFontSizeTitle);
        textView.setText(fontSizeLabel);
        // getDimension already returns pixels, so the size is applied in PX units to avoid scaling
        // it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSizeDimension(position));
        com.yahoo.android.fonts.FontUtils.applyFont(context, textView, FontType.ROBOTO_LIGHT);

        CheckBox checkBox = (CheckBox) convertView.findViewById(ViewIds.cbFontSize);
        checkBox.setButtonDrawable(DrawableResources.font_checkbox);
        // Set on every bind because rows are recycled; this keeps exactly one row checked after
        // notifyDataSetChanged.
        checkBox.setChecked(fontSize == position);
        updateCheckDescription(checkBox, context.getString(StringRes.dpsdk_formatter_like_checkbox), fontSizeLabel);
        checkBox.setOnClickListener(new FontSizeClickListener(this, fontSizeLabel, position));
        return convertView;
    }

    /**
     * Indexes outside 0 to 2 fall through the switch and yield null.
     */
    private String getFontSizeLabel(int i)
    {
        String fontSizeLabel = null;

        switch (i)
        {
            case 0:
                fontSizeLabel = context.getString(StringRes.dpsdk_small);
                break;
            case 1:
                fontSizeLabel = context.getString(StringRes.dpsdk_medium);
                break;
            case 2:
                fontSizeLabel = context.getString(StringRes.dpsdk_large);
                break;
        }

        return fontSizeLabel;
    }

    /**
     * Likewise returns 0 for an index outside 0 to 2.
     */
    private float getFontSizeDimension(int i)
    {
        float fontSize = 0.0f;

        switch (i)
        {
            case 0:
                fontSize = context.getResources().getDimension(DimenRes.font_select_small);
                break;
            case 1:
                fontSize = context.getResources().getDimension(DimenRes.font_select_medium);
                break;
            case 2:
                fontSize = context.getResources().getDimension(DimenRes.font_select_large);
                break;
        }

        return fontSize;
    }

    /**
     * Builds the accessibility text by filling the given pattern with the label, a period and the
     * checked or unchecked word. For example, label Large while checked fills the pattern with
     * "Large. " followed by the checked string.
     */
    final void updateCheckDescription(CheckBox checkBox, String formatterResourceString, String fontLabel)
    {
        String checkedString = context.getString(StringRes.dpsdk_checked);
        String uncheckedString = context.getString(StringRes.dpsdk_unchecked);
        String formattedText = String.format(formatterResourceString, fontLabel + ". " + (checkBox.isChecked() ? checkedString : uncheckedString));
        checkBox.setContentDescription(formattedText);
    }

    public void setListener(OnFontSizeSelectedListener listener)
    {
        this.listener = listener;
    }

    /**
     * Values other than 0, 1 or 2 leave the current choice unchanged.
     */
    public void setFontSize(int fontSize)
    {
        switch (fontSize)
        {
            case 0:
                this.fontSize = 0;
                break;
            case 1:
                this.fontSize = 1;
                break;
            case 2:
                this.fontSize = 2;
                break;
        }
    }
}
