package com.yahoo.android.cards.cards.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.event.dismiss.DismissCardRequest;
import com.yahoo.android.cards.cards.event.model.Event;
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
 * Card that shows the events parsed from the card JSON. Dismissed events are filtered out at load
 * time. Splash state is kept both in memory and in shared preferences.
 */
public class EventCard extends Card {

    /** Main data list driving the view. */
    private List<Event> events = new ArrayList<Event>();

    /** SharedPreferences set of event IDs which are locally dismissed*/
    private Set<String> dismissedIds;

    /** boolean that controls the rendering of the Events Splash at the View level */
    private boolean splashShown;

    public EventCard() {
        super();
    }

    @Override
    public void loadFromJson(Context context, JSONObject json, boolean cacheSource) throws CardException {
        super.loadFromJson(context, json, cacheSource);

        JSONArray resultsArray;
        try {
            // A missing "card" or "result" raises JSONException, which is rethrown as
            // CardException. Only the first result object is read, so an empty result array also
            // fails the load.
            resultsArray = json.getJSONObject("card").getJSONArray("result");

            // Build up the events list
            events = new ArrayList<Event>();  // clear the data structure

            // A missing "events" array leaves the list empty, which then fails the empty check
            // below.
            JSONArray eventsArray = (resultsArray.getJSONObject(0)).optJSONArray("events");
            Event item = null;
            for (int i = 0; eventsArray != null && i < eventsArray.length(); i++) {
                // The Event constructor throws CardException for an unsupported type or a missing
                // logo or start date. That is not caught here, so one bad event fails the whole
                // card instead of being skipped.
                item = new Event(eventsArray.getJSONObject(i));
                if (item != null && !item.isDismissed()) {
                    events.add(item);
                }
            }
        } catch (JSONException e) {
            throw new CardException("Can not parse the 'event' card json", e);
        }

        // A card with no displayable events is rejected, so after a successful load the list holds
        // at least one event.
        if (Utils.isEmptyList(events)) {
            throw new CardException("No events available to display");
        }
    }

    public List<Event> getEvents() {
        return events;
    }

    @Override
    public int getCardViewId() {
        return CardsViewIds.event_card;
    }

    @Override
    public CardView newView(LayoutInflater inflater, ViewGroup parent) {
        return (CardView) inflater.inflate(LayoutIds.event_card, parent, false);
    }

    @Override
    public void bindView(CardView cardView) {
        if (cardView != null) {
            cardView.setCard(this);
        }
    }

    @Override
    public String getId() {
        return "event";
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
        StringBuilder strBuilder = new StringBuilder();
        // Every non-empty event ID is joined with no separator, e.g. IDs "a1" and "b2" give
        // "a1b2".
        for (Event event : events) {
            if (!Utils.isEmptyString(event.getId())) {
                strBuilder.append(event.getId());
            }
        }
        return strBuilder.toString();
    }

    /**
     * Controls the showing of the Events Card "Splash Screen".
     * - Show the splash when the user has not dismissed a splash yet.
     * - Show the splash when the user has already dismissed a splash, but the first event is a new one.
     * - Do NOT show the splash when the splash for the current first event has been dismissed.
     *
     * @return true if the Events card splash should be rendered.
     */
    public boolean shouldShowSplash() {
        boolean splashSeen = false;

        // splashShown lives only in memory; once set, this instance never shows the splash again.
        if (splashShown) {
            // Once splashed, dont show the splash again.
            splashSeen = false;
        } else {
            // Check if there is a new Event in the data now.
            SharedPreferences prefs = CardManager.getInstance().getPrefs();
            String dismissID = prefs.getString("yahoocards.EventSplashDisplayKey", null);
            // The splash stays hidden only when the stored splash ID equals the first event's ID.
            // Any other first event, or no stored ID, shows it.
            if (!Utils.isEmptyString(dismissID) && !Utils.isEmptyList(this.events)
                    && !Utils.isEmptyString(this.events.get(0).getId()) && dismissID.equals(this.events.get(0).getId())) {

                // The Splash Display ID (set when seen) is still the same, so do NOT show the splash.
                splashShown = true;
                splashSeen = false;
            } else {
                // A new event was found and its splash was not shown yet, so let the splash be rendered.
                if (!Utils.isEmptyList(this.events)) {
                    // The prompt is logged once per first-event ID. The logged ID is stored, so
                    // repeated calls for the same event do not log again.
                    String trackedScreenEventID = prefs.getString("yahoocards.EventCardInstrumentationKey", null);
                    String currentEventID = this.events.get(0).getId();
                    if (!Utils.isEmptyString(currentEventID) && !currentEventID.equals(trackedScreenEventID)) {
                        // This event has not been tracked yet, so track it.
                        CardAnalytics.logEventPrompt(getIndex(), this.events.get(0).getProvider());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("yahoocards.EventCardInstrumentationKey", currentEventID);
                        editor.commit();
                    }
                }

                // Also reached when the list is empty; the splash is then shown without logging.
                splashSeen = true;
            }
        }

        return splashSeen;
    }

    /**
     * Stores the first event's ID so later instances hide the splash until a different event comes
     * first. With no usable ID nothing is stored, and only this instance stops showing it.
     */
    public void dismissSplash() {
        splashShown = true;
        SharedPreferences.Editor editor = CardManager.getInstance().getPrefs().edit();
        if (!Utils.isEmptyList(events) && !Utils.isEmptyString(events.get(0).getId())) {
            editor.putString("yahoocards.EventSplashDisplayKey", events.get(0).getId());
        }
        editor.commit();
    }

    /**
     * Dismisses the event locally and to the server
     *
     * @param event the event to dismiss
     * @param context context for the dismiss request
     */
    public void dismiss(Event event, Context context) {

        // Remove from data for view updates
        events.remove(event);

        // Update the SharedPreferences & Save to disk
        if (event != null && !Utils.isEmptyString(event.getId())) {
            // The list entry above is removed even when the event has no ID, but in that case
            // nothing is persisted or sent.
            SharedPreferences prefs = CardManager.getInstance().getPrefs();

            /**
             * get the set of event Ids that are locally dismissed already
             * */
            dismissedIds = prefs.getStringSet("yahoocards.EventCardSetKey", null);

            /**
             * Copy the persisted set, or create a new one
             * */
            if (dismissedIds == null) {
                dismissedIds = new HashSet<String>();
            } else {
                // The set returned by getStringSet must not be modified in place, so a copy is
                // edited and written back under the same key.
                dismissedIds = new HashSet<String>(dismissedIds);
            }
            final SharedPreferences.Editor edit = prefs.edit();

            // Add the dismissed event ID
            dismissedIds.add(event.getId());

            // Store the set onto persistent storage
            edit.putStringSet("yahoocards.EventCardSetKey", dismissedIds);

            // Committed synchronously before the server request, so Event skips this ID on the
            // next load even if the request fails.
            edit.commit();

            CardAnalytics.logEventDismiss(getIndex(), event.getProvider());

            /*
                Create a dismiss request to the server and add it to the request queue.
             */
            DismissCardRequest dismissCardRequest = new DismissCardRequest(context, event.getId(), new DismissCallback(this, event));
            // The callback only logs, so the local removal is never rolled back.
            CardManager.getInstance().getRequestQueue().enqueue(dismissCardRequest);
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(CardResourceIds.card_event_footer);
    }
}
