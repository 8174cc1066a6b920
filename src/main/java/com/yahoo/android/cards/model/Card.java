package com.yahoo.android.cards.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.android.cards.ui.CardView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for a card. A {@link Card} loads its data from JSON
 * objects, may create and bind the {@link CardView} that displays
 * the data, and exposes its deep-link and URL.
 */
public abstract class Card {

    /**
     * Set from the "type" field of the first result object in loadFromJson.
     */
    protected String type;
    private String url;
    private String deeplink;
    private String label;
    private int index;
    private boolean dismissed;
    private boolean reorderable = true;

    @Deprecated
    public View createView(Context context) {
        return null;
    }

    public abstract String getId();

    /**
     * Defaults to the id, so cards with the same id share a key unless a subclass overrides this.
     */
    public String getKey() {
        return getId();
    }

    public abstract String getTitle(Context context);

    public abstract String getPackageName();

    public abstract int getIconResId();

    /**
     * Expects {"card":{"result":[{...}]}} and reads only the first result element. A missing
     * "card" or "result" throws CardException wrapping the JSON error. An empty array leaves url,
     * type, deeplink and label unchanged. The refresh flag is not read here.
     */
    public void loadFromJson(Context context, JSONObject jsonObject, boolean refresh) throws CardException {
        try {
            JSONObject card = jsonObject.getJSONObject("card");
            JSONArray cardResult = card.getJSONArray("result");
            JSONObject cardObject = cardResult.optJSONObject(0);

            if (cardObject != null) {
                // The null fallbacks keep absent keys as null rather than empty strings.
                url = cardObject.optString("url", null);
                type = cardObject.optString("type", null);
                deeplink = cardObject.optString("deeplink", null);
                // Subclasses override parseLabel to build the label differently.
                label = parseLabel(context, cardObject);
            }
        } catch (JSONException e) {
            throw new CardException(e.getMessage(), e);
        }
    }

    /**
     * False when getPackageName() names no installed package; the lookup exception is that answer.
     */
    public boolean isAppInstalled(Context context) {
        boolean appInstalled = false;

        try {
            PackageManager pm = context.getPackageManager();

            if (pm.getApplicationInfo(getPackageName(), 0) != null) {
                appInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // intentionally left empty
        }

        return appInstalled;
    }

    public abstract String getCardType();

    public String getLabel() {
        return label;
    }

    protected String parseLabel(Context context, JSONObject jsonObject) {
        return jsonObject.optString("label", null);
    }

    public String getIconUrl(Context context) {
        return null;
    }

    public String getSummary(Context context) {
        return null;
    }

    public String getDetail(Context context) {
        return null;
    }

    public String getExtra(Context context) {
        return null;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Return the view ID that this card represents
     *
     * @return the view ID that this card represents
     */
    public int getCardViewId() {
        // -1 means the card has no card view. Any other value obliges the subclass to override
        // newView and bindView.
        return -1;
    }

    /* Optional - If your card is using newView and bindView you should override getCardViewId */
    public CardView newView(LayoutInflater inflater, ViewGroup parent) {
        // The base version is valid only for cards without a view id and otherwise fails fast.
        if (getCardViewId() != -1) {
            throw new IllegalStateException(
                    "If getCardViewId return an ID please implement newView(...) and bindView(...) methods");
        }

        return null;
    }

    /* Optional - If your card is using newView and bindView you should override getCardViewId */
    public void bindView(CardView view) {
        if (getCardViewId() != -1) {
            throw new IllegalStateException(
                    "If getCardViewId return an ID please implement newView(...) and bindView(...) methods");
        }
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @param context Context to use for retrieving resources
     * @returns the icon {@link Drawable} to use for display
     */
    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(getIconResId());
    }

    public boolean shouldShow(Context context) {
        return true;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void setReorderable(boolean reorderable) {
        this.reorderable = reorderable;
    }

    /**
     * True when the user may pick the card up to reorder it (the server's is_reorderable).
     */
    public boolean isExpandable() {
        return reorderable;
    }
}
