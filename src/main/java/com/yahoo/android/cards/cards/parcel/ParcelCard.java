/*
 * Holds the parcels shown by the parcel card, parsed from the card JSON, and keeps two persisted
 * id sets in the shared CardManager preferences. One set holds dismissed parcel ids, which
 * loadFromJson filters out. The other holds splashed ids, which isSplashed and markSplashed read
 * and write for the first parcel only. dismissParcel removes a parcel from the in-memory list,
 * records its id as dismissed, and then queues a DismissCardRequest whose ParcelDismissCallback
 * only logs the outcome. The view inflated by newView receives this card through bindView.
 */
package com.yahoo.android.cards.cards.parcel;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.parcel.model.OrderStatus;
import com.yahoo.android.cards.cards.parcel.model.Parcel;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.ui.CardView;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parcel card.
 */
public class ParcelCard extends Card {

    /**
     * List of parcels to display
     */
    private List<Parcel> parcels = new ArrayList<Parcel>();

    /**
     * Reads only the first result's "parcels" array and skips any parcel whose id is in the
     * persisted dismissed set. One malformed parcel makes Parcel throw, which fails the whole
     * card. Throws when no parcels remain, so a loaded card always holds at least one parcel.
     */
    @Override
    public void loadFromJson(Context context, JSONObject jsonObj, boolean fromPreLaunch) throws CardException {
        super.loadFromJson(context, jsonObj, fromPreLaunch);

        try {
            JSONArray results = jsonObj.getJSONObject("card").getJSONArray("result");
            SharedPreferences prefs = CardManager.getInstance().getPrefs();
            // Null when nothing has ever been dismissed; the isEmptyCollection check below treats
            // that the same as an empty set.
            Set<String> dismissedPackages = prefs.getStringSet("yahoocards.ParcelCardDismissedSetKey", null);
            // A fresh list, so a reload replaces the previous parcels instead of appending to
            // them.
            parcels = new ArrayList<Parcel>();
            // An empty result array, or a missing 'card', 'result' or 'parcels' key, throws
            // JSONException here, which the catch rethrows as CardException.
            JSONArray parcelArr = results.getJSONObject(0).getJSONArray("parcels");
            for (int i=0; i < parcelArr.length(); i++) {
                Parcel parcel = new Parcel(parcelArr.getJSONObject(i));
                if (Utils.isEmptyCollection(dismissedPackages) || !dismissedPackages.contains(parcel.getId())) {
                    parcels.add(parcel);
                }
            }
        } catch (JSONException e) {
            throw new CardException("Can not parse the 'parcel' card json", e);
        }

        if (Utils.isEmptyList(parcels)) {
            throw new CardException("No parcels available to display");
        }
    }

    public List<Parcel> getParcels() {
        return parcels;
    }

    @Override
    public int getCardViewId() {
        return CardsViewIds.parcel_card;
    }

    @Override
    public CardView newView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the caller decides where the view is added.
        CardView view = (CardView) inflater.inflate(LayoutIds.parcel_card, container, false);
        return view;
    }

    @Override
    public void bindView(CardView cardView) {
        if (cardView != null) {
            cardView.setCard(this);
        }
    }

    @Override
    public String getId() {
        return "package";
    }

    @Override
    public String getPackageName() {
        return "com.yahoo.mobile.client.android.mail";
    }

    @Override
    public int getIconResId() {
        return DrawableResources.share_icon;
    }

    @Override
    public String getCardType() {
        // Concatenates the non-empty parcel ids in list order with no separator; for ids "a1" and
        // "b2" the result is "a1b2", and an empty list gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (Parcel parcel : parcels) {
            if (!Utils.isEmptyString(parcel.getId())) {
                builder.append(parcel.getId());
            }
        }
        return builder.toString();
    }

    /**
     * Checks only the first parcel's id against the persisted splashed set; returns false when
     * there are no parcels, when the first id is empty, or when the set is absent or empty.
     */
    public boolean isSplashed() {
        boolean isSplashed = false;
        if (!Utils.isEmptyList(parcels) && !Utils.isEmptyString(parcels.get(0).getId())) {
            Set<String> splashedSet =
                    CardManager.getInstance().getPrefs().getStringSet("yahoocards.ParcelCardSplashedSetKey", null);
            if (!Utils.isEmptyCollection(splashedSet)) {
                isSplashed = splashedSet.contains(parcels.get(0).getId());
            }
        }
        return isSplashed;
    }

    public void markSplashed() {
        if (!Utils.isEmptyList(parcels) && !Utils.isEmptyString(parcels.get(0).getId())) {
            SharedPreferences prefs = CardManager.getInstance().getPrefs();
            // Copied into a new set before adding, since Android requires that the set returned by
            // getStringSet not be modified.
            Set<String> splashedSet = new HashSet<String>(
                    prefs.getStringSet("yahoocards.ParcelCardSplashedSetKey", new HashSet<String>()));

            if (splashedSet == null) {
                splashedSet = new HashSet<String>();
            }
            splashedSet.add(parcels.get(0).getId());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putStringSet("yahoocards.ParcelCardSplashedSetKey", splashedSet);
            // commit writes the preferences to storage before returning.
            editor.commit();
        }
    }

    /**
     * Ignores a null parcel or one without an id. Otherwise it logs the dismissal with whether the
     * order was delivered, removes the parcel from the displayed list, persists its id so later
     * loads skip it, and only then queues the server request; a failed request leaves the id
     * persisted, so the parcel stays hidden on this device.
     */
    public void dismissParcel(Parcel parcel, Context context) {
        if (parcel == null || Utils.isEmptyString(parcel.getId())) {
            return;
        }

        CardAnalytics.logPackageDismiss(getIndex(), parcel.getOrder().getStatus() == OrderStatus.DELIVERED);

        parcels.remove(parcel);

        // Remember the dismissed parcel so it is skipped on the next load
        SharedPreferences prefs = CardManager.getInstance().getPrefs();
        // As in markSplashed, the stored set is copied before it is changed.
        Set<String> dismissedPackages = new HashSet<String>(
                prefs.getStringSet("yahoocards.ParcelCardDismissedSetKey", new HashSet<String>()));
        if (dismissedPackages == null) {
            dismissedPackages = new HashSet<String>();
        }
        SharedPreferences.Editor editor = prefs.edit();
        dismissedPackages.add(parcel.getId());
        editor.putStringSet("yahoocards.ParcelCardDismissedSetKey", dismissedPackages);
        editor.commit();

        DismissCardRequest request = new DismissCardRequest(context, parcel.getId(),
                new ParcelDismissCallback(this, parcel));
        CardManager.getInstance().getRequestQueue().enqueue(request);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(CardResourceIds.card_parcel_order_text);
    }

    @Override
    public String getLabel() {
        // Uses the seller of the first parcel, the same parcel isSplashed keys on.
        return parcels.get(0).getOrder().getSeller();
    }
}
