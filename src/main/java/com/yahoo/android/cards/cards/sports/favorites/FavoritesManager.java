package com.yahoo.android.cards.cards.sports.favorites;

import android.content.Context;
import android.content.SharedPreferences;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.sports.model.FavoriteTeam;
import com.yahoo.android.cards.cards.sports.ui.SportsCardView;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.CardsContainerView;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Keeps the favorite sports teams, stores them in the preferences and sends changes to the server.
 */
public class FavoritesManager {

    private static final String TAG = FavoritesManager.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call. The same instance backs the comparator and
     * every FavoritesLoadCallback.
     */
    private static FavoritesManager instance = null;

    /**
     * Returns the Singleton instance of the FavoritesManager class
     *
     * @return the Singleton instance of the FavoritesManager class
     */
    public static FavoritesManager getInstance() {

        if (instance == null) {
            instance = new FavoritesManager();
        }

        return instance;
    }

    /**
     * Holds the list of current favorites.
     */
    private Map<String, FavoriteTeam> favorites = new HashMap<String, FavoriteTeam>();

    /**
     * Orders teams by display name. getFavorites returns map order, so callers that need sorting
     * must sort with this.
     */
    private Comparator<FavoriteTeam> comparator;

    /**
     * Creates a new FavoritesManager to manage sports favorite team configurations.
     */
    private FavoritesManager() {
        this.comparator = new FavoriteComparator(this);
    }

    /**
     * Returns the comparator used to sort favorites (by display name).
     *
     * @return a Comparator object
     */
    public Comparator<FavoriteTeam> getComparator() {
        return comparator;
    }

    /**
     * Clears the internal collection of favorites.
     */
    public void clear() {
        // Only the in-memory map is emptied. The stored preference set stays until saveFavorites
        // runs.
        favorites.clear();
    }

    /**
     * Returns true if the supplied favorite is already contained in the internal collection.
     *
     * @param favorite the favorite to lookup
     * @return true if the favorite is in the internal collection, otherwise, false
     */
    public boolean contains(FavoriteTeam favorite) {
        // Keyed by team id, so two objects with the same id count as the same favorite.
        return favorites.containsKey(favorite.getId());
    }

    /**
     * Adds the supplied favorite to the internal favorites collection.
     *
     * @param favorite the favorite to add or replace
     */
    public void add(FavoriteTeam favorite) {
        // A team whose id is already present replaces the earlier entry rather than adding a
        // second one.
        favorites.put(favorite.getId(), favorite);
    }

    /**
     * Removes the supplied favorite from the internal collection.
     *
     * @param favorite the favorite to be removed
     */
    public void remove(FavoriteTeam favorite) {
        favorites.remove(favorite.getId());
    }

    /**
     * Returns a list of the current favorites in the internal collection.
     *
     * @return the list of current favorites
     */
    public List<FavoriteTeam> getFavorites() {

        // A fresh list on each call, so changing it never changes the map. Its order follows the
        // HashMap, not the display name.
        ArrayList<FavoriteTeam> imFavorites = new ArrayList<FavoriteTeam>();
        for (Map.Entry<String, FavoriteTeam> entryMap : favorites.entrySet()) {
            imFavorites.add(entryMap.getValue());
        }

        return imFavorites;
    }


    /**
     * Loads in the list of favorited sports teams stored in the preferences.
     *
     * @return a list of Favorite sports teams, if any.
     */
    public List<FavoriteTeam> loadFavorites() {

        // Read the saved favorites from the preferences.
        ArrayList<FavoriteTeam> listOfFavorites = new ArrayList<FavoriteTeam>();

        // A missing key yields null, which the emptiness check below treats like an empty set.
        Set<String> favoriteTeamJson =
                CardManager.getInstance().getPrefs().getStringSet("yahoocards.SportsFavorites", null);

        // Populate list of favorite teams.
        if (!Utils.isEmptyCollection(favoriteTeamJson)) {

            // One entry that fails to parse ends the loop. Teams parsed before it are still
            // returned; those after it are dropped.
            try {

                JSONTokener tokener = null;
                for (String item : favoriteTeamJson) {
                    tokener = new JSONTokener(item);
                    // Each stored string must be the text of one JSON object, as written by
                    // saveFavorites through toString.
                    listOfFavorites.add(new FavoriteTeam((JSONObject) tokener.nextValue(),
                            1));
                }
            } catch (JSONException e) {
                Logger.logError(TAG, "Unable to parse FavoriteTeam json", e);
            }
        }

        return listOfFavorites;
    }

    /**
     * Saves all current favorites from the internal list into the preferences.
     */
    public void saveFavorites() {
        // The set is rebuilt from the whole map each time, so removed teams also leave storage.
        HashSet<String> favoriteSet = new HashSet<String>();

        for (Map.Entry<String, FavoriteTeam> favorite : favorites.entrySet()) {
            favoriteSet.add(favorite.getValue().toString());
        }
        SharedPreferences.Editor editor = CardManager.getInstance().getPrefs().edit();
        editor.putStringSet("yahoocards.SportsFavorites", favoriteSet);
        // commit writes synchronously, so a loadFavorites right after this sees the new set.
        editor.commit();
    }

    /**
     * Sends changed favorites to the server and refreshes the card with new game state.
     *
     * @param context a context
     */
    public void refresh(Context context) {

        // Ids of the favorites as currently edited in memory.
        ArrayList<String> oldFavorites = new ArrayList<String>();

        for (Map.Entry<String, FavoriteTeam> entryMap : favorites.entrySet()) {
            oldFavorites.add(entryMap.getKey());
        }

        // Ids from the last saved set. These match the map again only after a successful reload
        // saves it.
        ArrayList<String> idsToLoad = new ArrayList<String>();
        for (FavoriteTeam team : loadFavorites()) {
            idsToLoad.add(team.getId());
        }

        SportsCardView cardView = null;
        CardsContainerView containerView = CardManager.getInstance().getCardsContainerView();
        if (containerView != null) {
            cardView = (SportsCardView) containerView.findViewById(CardsViewIds.sports_card);
        }

        boolean newFavorites = false;
        // Different counts mean a change. With equal counts, any saved id missing from the map
        // means a change. Example: saved {a,b} and map {a,c} leave {b}, so the server is called.
        if (idsToLoad.size() != oldFavorites.size()) {
            newFavorites = true;
        } else {
            ArrayList<String> intersection = new ArrayList<String>(idsToLoad);
            intersection.removeAll(oldFavorites);
            if (intersection.size() != 0) {
                newFavorites = true;
            }
        }

        // When nothing changed, no request is sent at all.
        if (!newFavorites) {
            // If the favorites list is the same, don't hit the server but still show the card UI as interactive.
            if (cardView != null) {
                cardView.showEditIcon();
            }
            return;
        }

        if (cardView != null) {
            cardView.showLoading();
        }

        // The map is saved to preferences only after the cards reload. A failed request therefore
        // leaves the difference in place, and the next refresh sends it again.
        FavoritesLoadCallback listener = new FavoritesLoadCallback(this, context);
        EditFavoriteRequest request = new EditFavoriteRequest(context, listener, idsToLoad, oldFavorites);
        CardManager.getInstance().getRequestQueue().enqueue(request);
    }
}
