package com.yahoo.doubleplay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.android.fonts.Font;
import com.yahoo.android.fonts.FontCache;
import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.theme.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the supported locales as regions and marks the selected one.
 */
public class RegionAdapter extends BaseAdapter {
    private final Context context;
    protected LayoutInflater inflater;
    private final ArrayList<String> regions;
    private final String currentRegion;

    private static final int regionItemLayout = LayoutResourceIds.region_item;
    /**
     * These are reassigned on every getView call, so they only hold the views of the last row
     * bound.
     */
    private TextView nameView;
    private ImageView selectedIcon;

    public RegionAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        regions = new ArrayList<String>(LocaleManager.getSupportedLocales());
        currentRegion = LocaleManager.getInstance().getSelectedLocale();
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    public String getRegion(int i) {
        return regions.get(i);
    }

    @Override
    public Object getItem(int position) {
        return getRegion(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(regionItemLayout, parent, false);
        }
        final String region = getRegion(position);
        nameView = (TextView) view.findViewById(ViewIds.tvRegionName);
        selectedIcon = (ImageView) view.findViewById(ViewIds.ivSelectedRegion);
        Locale currentItem = new Locale(LocaleManager.languageOf(region), LocaleManager.countryOf(region));
        boolean isSupportedLocale = LocaleManager.isSupportedLocale(currentItem);
        // Both label forms contain " (", which styleRegionName needs to split the text. Names are
        // rendered in the locale's own language.
        String currentRegionLabel =
                isSupportedLocale
                        ? "Maktoob " + " (" + currentItem.getDisplayLanguage(currentItem) + ")" :
                        currentItem.getDisplayCountry(currentItem) + " (" + currentItem.getDisplayLanguage(currentItem) + ")";

        Spannable currentRegionName = styleRegionName(currentRegionLabel);
        nameView.setText(currentRegionName);


        // The icon shows on the exact selected region. It also shows on every supported locale
        // when the current region is a supported English region.
        if (!currentRegion.equals(region) &&
                !(isSupportedLocale && LocaleManager.isSupportedEnglishRegion(currentRegion))) {
            selectedIcon.setVisibility(View.GONE);
        } else {
            selectedIcon.setVisibility(View.VISIBLE);
        }

        view.setTag(region);

        return view;
    }

    /**
     * Splits at the first " (": the part before gets the regular font and country colour, the rest
     * gets the light font and language colour.
     */
    private Spannable styleRegionName(String regionName) {
        Spannable spannableName;

        Typeface robotoLight = FontCache.getTypeface(context, Font.ROBOTO_LIGHT);
        Typeface robotoRegular = FontCache.getTypeface(context, Font.ROBOTO_REGULAR);

        spannableName = new SpannableString(regionName);
        spannableName.setSpan(new CustomTypefaceSpan(robotoRegular), 0, regionName.indexOf(" ("), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableName.setSpan(new CustomTypefaceSpan(robotoLight), regionName.indexOf(" ("), regionName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableName.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorResources.regions_country_color)), 0, regionName.indexOf(" ("), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableName.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorResources.regions_language_color)), regionName.indexOf(" ("), regionName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableName;
    }
}
