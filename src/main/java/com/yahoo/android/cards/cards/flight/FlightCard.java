/*
 * Flight card that reads a trip response, keeps only its first result as the model object, and
 * records the active route id in shared preferences. Keys for ids that are no longer current are
 * pruned from those preferences. An empty result cancels all flight notifications, and a fresh
 * (non-cache) load cancels the notification for the first route. The deeplink and URL come from
 * the route at selectedIndex.
 */
package com.yahoo.android.cards.cards.flight;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.flight.model.FlightRoute;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.ui.CardView;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlightCard extends Card {
    private int selectedIndex;
    /**
     * The model class shares this class's simple name, hence the qualified name. The field stays
     * null until loadFromJson succeeds, and the getters below dereference it.
     */
    private com.yahoo.android.cards.cards.flight.model.FlightCard trips;

    @Override
    public void loadFromJson(Context context, JSONObject object, boolean fromCache) throws CardException{
        super.loadFromJson(context, object, fromCache);
        com.yahoo.android.cards.cards.flight.model.FlightCard tmp = null;
        try {
            JSONObject card = object.getJSONObject("card");
            JSONArray results = card.getJSONArray("result");
            List<String> flightIds = new ArrayList<String>();
            Logger.logInfo("FlightCard","Total flight trips - "+results.length());
            // With an empty result tmp stays null, so the method cancels all notifications and
            // then throws below. The saved ids are left untouched in this case.
            if(results.length() == 0) {
                // No flights in the result, so no flight notification stays.
                CardManager.getInstance().getFlightStatusNotifier().cancelAll();
            } else {
                // Only the first trip in the result is parsed, and any later entries are ignored.
                JSONObject cardObject = results.getJSONObject(0);
                Logger.logInfo("FlightCard", cardObject.toString());
                tmp = new com.yahoo.android.cards.cards.flight.model.FlightCard(context, cardObject);
                // When there are no routes or the splash is shown, an empty list is saved, so
                // every previously saved id key gets removed.
                if(!tmp.getRoutes().isEmpty() && !tmp.shouldShowSplash()){
                    flightIds.add(tmp.getRoutes().get(0).getId());
                }

                saveFlightIds(flightIds);
            }
        } catch (Exception e) {
            throw new CardException("Can not parse the 'Flight' card", e);
        }

        if(tmp == null) {
            throw new CardException("No valid flight card found.");
        }

        trips = tmp;
        // Cached loads skip this step. It also needs CardManager to be ready and at least one
        // route to exist.
        if (!fromCache) {
            List<FlightRoute> routes = trips.getRoutes();
            if (!routes.isEmpty() && CardManager.getInstance().isReady()) {
                FlightRoute firstRoute = routes.get(0);
                CardManager.getInstance().getFlightStatusNotifier().cancelNotification(firstRoute.getAirlineCode(), firstRoute.getFlightNumber());
            }
        }
    }

    /**
     * The "savedFlightIds" preference holds the ids, each followed by a comma. Each id also names
     * its own key in the same preferences, which is removed once that id is no longer current.
     * Example: the stored value "A,B," splits into A and B (split drops the trailing empty part).
     * With current ids [B], key A is removed and "B," is saved.
     */
    private void saveFlightIds(List<String> flightIds){
        SharedPreferences prefs = CardManager.getInstance().getPrefs();
        SharedPreferences.Editor e = prefs.edit();
        String pastFlightIds = prefs.getString("savedFlightIds", "");
        String[] pastIds = pastFlightIds.split(",");
        if(!Utils.isEmptyArray(pastIds)) {
            List<String> oldIds = new ArrayList<String>(Arrays.asList(pastIds));
            //Generate a list of obsolete ids by removing all current flight ids from the old ones
            List<String> removeThese = new ArrayList<String>(oldIds);
            // retainAll keeps the ids that are still current, and removing those from oldIds
            // leaves only the obsolete ones.
            removeThese.retainAll(flightIds);
            oldIds.removeAll(removeThese);

            //We don't need to hold on to the flights we no longer have, so lets remove them.
            for(String id : oldIds) {
                e.remove(id);
            }
        }

        //Build a delimited string of the new flight ids and save them to the pref file.
        StringBuilder newIds = new StringBuilder("");
        for(String id : flightIds){
            newIds.append(id).append(",");
        }
        e.putString("savedFlightIds", newIds.toString());
        // commit writes the preferences synchronously, on the thread that is loading the card.
        e.commit();
    }

    @Override
    public String getId() {
        return "flight";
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
    public int getCardViewId() {
        return CardsViewIds.flight_card;
    }

    @Override
    public CardView newView(LayoutInflater inflater, ViewGroup parent) {
        return (CardView) inflater.inflate(LayoutIds.flight_card, parent, false);
    }

    @Override
    public void bindView(CardView view) {
        if (view != null) {
            view.setCard(this);
        }
    }

    public com.yahoo.android.cards.cards.flight.model.FlightCard getTrips() {
        return trips;
    }

    /**
     * Route ids are joined with no separator, so routes "X" and "Y" give "XY".
     */
    @Override
    public String getCardType() {
        StringBuilder flightIds = new StringBuilder();
        for(FlightRoute route : trips.getRoutes()) {
            flightIds.append(route.getId());
        }
        return flightIds.toString();
    }

    /**
     * selectedIndex starts at 0, so the first route is used until a caller changes it.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public String getDeeplink() {
        // Returns null when selectedIndex is at or past the end of the route list.
        return trips.getRoutes().size() <= selectedIndex ? null : trips.getRoutes().get(selectedIndex).getDeeplink();
    }

    @Override
    public String getUrl() {
        return trips.getRoutes().size() <= selectedIndex ? null : trips.getRoutes().get(selectedIndex).getUrl();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(CardResourceIds.card_flight_footer_email);
    }
}
