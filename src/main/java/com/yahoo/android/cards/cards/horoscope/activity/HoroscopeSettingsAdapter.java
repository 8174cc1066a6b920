/*
 * Binds each Horoscope to a settings row that shows the sign's small icon, name and period. A
 * check mark appears on the row whose id matches the preferred sign. The selected sign is cached
 * at construction and refreshed in notifyDataSetChanged, which SignClickListener calls after
 * saving a new sign, so the check moves to the tapped row. Rows reuse inflated views through a
 * ViewHolder kept in the view's tag.
 */
package com.yahoo.android.cards.cards.horoscope.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.horoscope.model.Horoscope;
import com.yahoo.android.cards.cards.horoscope.sign.HoroscopeSigns;

import java.util.List;

/**
 * <code>HoroscopeSettingsAdapter</code> adapts the list of Zodiac signs to the custom list view
 *
 */
public class HoroscopeSettingsAdapter extends ArrayAdapter<Horoscope> {
    private List<Horoscope> horoscopes = null;
    private int layoutResId = 0;
    /**
     * Cached preferred sign; rows compare against this copy, so it stays stale until
     * notifyDataSetChanged runs.
     */
    private String selectedSign;

    public HoroscopeSettingsAdapter(Activity activity, int layoutResId,
                                    List<Horoscope> horoscopes) {
        super(activity, layoutResId, horoscopes);
        this.horoscopes = horoscopes;
        this.layoutResId = layoutResId;
        this.selectedSign = HoroscopeSigns.getPreferredSign();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the id given to click listeners carries nothing;
        // SignClickListener uses the position instead.
        return 0;
    }

    @Override
    public int getCount() {
        return horoscopes.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when there is no recycled view, and stores the holder in the tag; recycled
        // views are assumed to hold a ViewHolder from this layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(CardsViewIds.horoscope_settings_image);
            holder.period = (TextView) convertView
                    .findViewById(CardsViewIds.horoscope_settings_period);
            holder.signName = (TextView) convertView
                    .findViewById(CardsViewIds.horoscope_settings_sign_name);
            holder.checkImage = (ImageView) convertView
                    .findViewById(CardsViewIds.horoscope_settings_check_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = horoscopes.get(position).getSignName();
        String period = horoscopes.get(position).getPeriod();
        // getSmallIcon throws for an id outside the twelve known codes.
        int imageResourceId = HoroscopeSigns.getSmallIcon(horoscopes.get(position).getSignId());
        holder.image.setImageResource(imageResourceId);
        holder.signName.setText(name);
        holder.period.setText(period);
        // Visibility is set in both branches because a recycled row may still show the check from
        // the position it showed before.
        if (isSelected(horoscopes.get(position))) {
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    private boolean isSelected(Horoscope horoscope) {
        return horoscope.getSignId().equals(selectedSign);
    }

    @Override
    public void notifyDataSetChanged() {
        // Refreshes the cache before the superclass notifies, so the redraw sees the new
        // selection.
        this.selectedSign = HoroscopeSigns.getPreferredSign();
        super.notifyDataSetChanged();
    }
}
