/*
 * Parses the horoscope card's JSON into one Horoscope per sign, with its id, label, summary text,
 * link, a period string from HoroscopeSigns and a localized "last updated" line. It also gives the
 * card framework fixed label, icon, key, id, title and view resources. loadFromJson empties the
 * list and then refills it, and any parse failure is rethrown as CardException.
 * getPreferredHoroscopes narrows the loaded list to the sign stored in preferences.
 */
package com.yahoo.android.cards.cards.horoscope;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.cards.horoscope.model.Horoscope;
import com.yahoo.android.cards.cards.horoscope.sign.HoroscopeSigns;
import com.yahoo.android.cards.ui.CardView;
import com.yahoo.android.cards.util.ThreadLocalDateFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class HoroscopeCard extends Card {
    /**
     * Filled only by loadFromJson; getHoroscopes hands out this same list object, so callers see
     * later reloads.
     */
    private List<Horoscope> horoscopes = new ArrayList<Horoscope>();

    @Override
    public void loadFromJson(Context context, JSONObject json, boolean isHistory) throws CardException {
        super.loadFromJson(context, json, isHistory);
        // Clearing first makes a reload replace rather than append; if parsing throws midway, the
        // entries added before the failure stay in the list.
        horoscopes.clear();
        try {
            // Expected path is card.result[0].horoscopes. A missing key or index throws, and that
            // becomes a CardException below.
            JSONArray jsonArray = json.getJSONObject("card").getJSONArray("result").getJSONObject(0).getJSONArray("horoscopes");

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element needs id, label, summary.text, link and publish_date, because
                // getString throws on a missing key. getPeriod also throws for an id missing from
                // HoroscopeSigns' table. One bad element therefore fails the whole card.
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // get sign
                String signId = jsonObject.getString("id");
                String signName = jsonObject.getString("label");

                // get text
                String message = jsonObject.getJSONObject("summary").
                        getString("text");

                // get period
                String period = HoroscopeSigns.getPeriod(context, signId);
                String url = jsonObject.getString("link");

                // get date
                String publishDate = jsonObject.getString("publish_date");
                ThreadLocalDateFormat formatter = new ThreadLocalDateFormat(
                        "EEE, dd MMM yyyy HH:mm:ss", Locale.US);
                Date date = formatter.parseDate(publishDate);
                String publishTime = null;
                long time = date.getTime();
                // A parsed time of exactly 0 (the epoch) counts as no date: publishTime stays null
                // and the Horoscope is built without a last-updated line.
                if (time != 0) {
                    // The feed's "EEE, dd MMM yyyy HH:mm:ss" value is shown as "MMM dd, yyyy"
                    // inside the last-updated string.
                    String last_updated_date = new SimpleDateFormat("MMM dd, yyyy",
                            Locale.getDefault()).format(time);
                    // The resource string takes the formatted date as its single format argument.
                    publishTime = context.getResources().
                            getString(CardResourceIds.card_horoscope_last_updated, last_updated_date);
                }

                Horoscope horoscope = new Horoscope(signId, signName, period, url, message,
                        publishTime);
                horoscopes.add(horoscope);
            }
        } catch (Exception e) {
            throw new CardException("Can not parse the 'Horoscope' card", e);
        }
    }

    /**
     * Returns a one-element list with the entry whose id equals the stored preferred sign ("ARI"
     * by default). Returns null, not an empty list, when nothing matches, e.g. before any load or
     * when the feed lacks that sign.
     */
    public List<Horoscope> getPreferredHoroscopes() {
        String signId = HoroscopeSigns.getPreferredSign();
        for (Horoscope horoscope : horoscopes) {
            if (horoscope.getSignId().equals(signId)) {
                List<Horoscope> partnerList = new ArrayList<Horoscope>();
                partnerList.add(horoscope);
                return partnerList;
            }
        }
        return null;
    }

    public List<Horoscope> getHoroscopes() {
        return horoscopes;
    }

    @Override
    protected String parseLabel(Context context, JSONObject obj) {
        return context.getString(CardResourceIds.card_horoscope_label);
    }

    @Override
    public int getIconResId() {
        return DrawableResources.icn_star_inactive;
    }

    @Override
    public String getKey() {
        return "Horoscopes";
    }

    @Override
    public String getId() {
        return "horoscope";
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(CardResourceIds.card_horoscope_footer);
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getCardType() {
        return null;
    }

    @Override
    public int getCardViewId() {
        return CardsViewIds.horoscope_card;
    }

    @Override
    public CardView newView(LayoutInflater inflater, ViewGroup parent) {
        return (CardView) inflater.inflate(LayoutIds.horoscope_card, parent, false);
    }

    @Override
    public void bindView(CardView cardView) {
        // A null view is ignored; otherwise the view gets this card to render from.
        if (cardView != null) {
            cardView.setCard(this);
        }
    }
}
