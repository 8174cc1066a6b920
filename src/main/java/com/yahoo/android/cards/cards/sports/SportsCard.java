/*
 * Builds the sports card from a JSON payload: the league list is parsed from the first entry of
 * card.result, and the favourite teams from favorite_team.result. Leagues with no games are
 * dropped, and the largest per-league game count is kept for the view. If no league is left,
 * loading fails, and the favourites are not touched. Otherwise the shared FavoritesManager is
 * emptied, refilled with the payload's teams and saved. The card view later reads getLeagues,
 * getMaxGameCount and getLeagueTitle, so loadFromJson must run before them.
 */
package com.yahoo.android.cards.cards.sports;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.android.cards.R;
import com.yahoo.android.cards.cards.sports.favorites.FavoritesManager;
import com.yahoo.android.cards.cards.sports.model.Game;
import com.yahoo.android.cards.cards.sports.model.LeagueData;
import com.yahoo.android.cards.cards.sports.model.FavoriteTeam;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.ui.CardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportsCard extends Card {
    /**
     * Maps league codes to localized name resources for getLeagueTitle; any code not in this map
     * is shown as the raw code.
     */
    private static final Map<String, Integer> LEAGUE_RES_IDS = new HashMap<String, Integer>(
            28);

    static {
        LEAGUE_RES_IDS.put("FBBRSERIEA", R.string.card_sports_league_FBBRSERIEA);
        LEAGUE_RES_IDS.put("FBSERIEB", R.string.card_sports_league_FBSERIEB);
        LEAGUE_RES_IDS.put("FBSEGDIV", R.string.card_sports_league_FBSEGDIV);
        LEAGUE_RES_IDS.put("FBLIGUETWO", R.string.card_sports_league_FBLIGUETWO);
        LEAGUE_RES_IDS.put("FBFRTDCH", R.string.card_sports_league_FBFRTDCH);
        LEAGUE_RES_IDS.put("FBDFBPOKAL", R.string.card_sports_league_FBDFBPOKAL);
        LEAGUE_RES_IDS
                .put("FBDESUPERCUP", R.string.card_sports_league_FBDESUPERCUP);
        LEAGUE_RES_IDS.put("FBCOUPEDEFRANCE",
                R.string.card_sports_league_FBCOUPEDEFRANCE);
        LEAGUE_RES_IDS.put("FBCOPPAIT", R.string.card_sports_league_FBCOPPAIT);
        LEAGUE_RES_IDS.put("FBCOPADELREY",
                R.string.card_sports_league_FBCOPADELREY);
        LEAGUE_RES_IDS.put("FBCDLL", R.string.card_sports_league_FBCDLL);
        LEAGUE_RES_IDS.put("FBBUNDTHREE",
                R.string.card_sports_league_FBBUNDTHREE);
        LEAGUE_RES_IDS.put("FBBUNDESLIGATWO",
                R.string.card_sports_league_FBBUNDESLIGATWO);
        LEAGUE_RES_IDS.put("FBWCUP", R.string.card_sports_league_FBWCUP);
        LEAGUE_RES_IDS.put("FBSPL", R.string.card_sports_league_FBSPL);
        LEAGUE_RES_IDS.put("FBLEAGUETWO",
                R.string.card_sports_league_FBLEAGUETWO);
        LEAGUE_RES_IDS.put("FBLEAGUEONE",
                R.string.card_sports_league_FBLEAGUEONE);
        LEAGUE_RES_IDS.put("FBLEAGUECUP",
                R.string.card_sports_league_FBLEAGUECUP);
        LEAGUE_RES_IDS.put("FBFACUP", R.string.card_sports_league_FBFACUP);
        LEAGUE_RES_IDS.put("FBEUROPA", R.string.card_sports_league_FBEUROPA);
        LEAGUE_RES_IDS.put("FBCHAMPIONSHIP",
                R.string.card_sports_league_FBCHAMPIONSHIP);
        LEAGUE_RES_IDS.put("MLS", R.string.card_sports_league_MLS);
        LEAGUE_RES_IDS.put("FBIT", R.string.card_sports_league_FBIT);
        LEAGUE_RES_IDS.put("FBGB", R.string.card_sports_league_FBGB);
        LEAGUE_RES_IDS.put("FBFR", R.string.card_sports_league_FBFR);
        LEAGUE_RES_IDS.put("FBES", R.string.card_sports_league_FBES);
        LEAGUE_RES_IDS.put("FBDE", R.string.card_sports_league_FBDE);
        LEAGUE_RES_IDS.put("FBCHAMPIONS",
                R.string.card_sports_league_FBCHAMPIONS);
    }

    /**
     * Holds only leagues that have at least one game; it is rebuilt on every load.
     */
    List<LeagueData> leagues = new ArrayList<LeagueData>();
    /**
     * Read from resources during loadFromJson, so it is null until the first load.
     */
    private String favoriteLabel;
    /**
     * Largest number of games in any kept league, recomputed on each load.
     */
    private int maxGameCount = 0;

    @Override
    public void loadFromJson(Context context, JSONObject data, boolean fromCache)
            throws CardException {
        super.loadFromJson(context, data, fromCache);

        favoriteLabel = context
                .getString(R.string.card_sports_favorite_label);

        // A fresh list is started on each load, so leagues from an earlier payload never carry
        // over.
        leagues = new ArrayList<LeagueData>();
        try {

            // Only the first element of card.result is read; a missing key or empty array raises
            // JSONException, which becomes a CardException below.
            JSONObject result = data.getJSONObject("card")
                    .getJSONArray("result").getJSONObject(0);
            maxGameCount = 0;
            // With no recordsToShow field, each LeagueData is built with a limit of 3.
            int recordsToShow = result.optInt("recordsToShow", 3);
            if (result.has("leagues")) {
                JSONArray leagueArray = result.getJSONArray("leagues");
                
                for (int i = 0; i < leagueArray.length(); i++) {
                    LeagueData leagueData = new LeagueData(leagueArray.getJSONObject(i), recordsToShow);
                    int gamesCnt = leagueData.getGames().size();
                    
                    // Example: leagues with 2, 0 and 3 games keep only the first and third, and
                    // maxGameCount ends at 3.
                    if (gamesCnt > 0) {
                        leagues.add(leagueData);
                        maxGameCount = Math.max(maxGameCount, gamesCnt);
                    }
                }
            }

            // This check comes before the favourites are parsed, so a payload with no games leaves
            // the stored favourites as they were.
            if (leagues.size() == 0) {
                throw new CardException("No league has upcoming games");
            }

            JSONObject favorite = data.getJSONObject("favorite_team");
            JSONArray favoriteTeamArray = favorite.getJSONArray("result");

            // Clearing first makes the saved favourites match this payload exactly instead of
            // merging with earlier ones.
            FavoritesManager.getInstance().clear();
            for (int i = 0; i < favoriteTeamArray.length(); i++) {
                FavoritesManager
                        .getInstance()
                        .add(new FavoriteTeam(favoriteTeamArray.getJSONObject(i),
                                1));
            }

            FavoritesManager.getInstance().saveFavorites();

        } catch (JSONException e) {
            // Every parse failure reaches callers as a CardException, the only checked exception
            // loadFromJson declares.
            throw new CardException("Can not parse the 'sports' card", e);
        }
    }
    
    public int getMaxGameCount() {
        return maxGameCount;
    }

    @Override
    public String getId() {
        return "sports";
    }

    @Override
    public String getPackageName() {
        return "com.protrade.sportacular";
    }

    @Override
    public String getKey() {
        return "Sports";
    }

    @Override
    public int getCardViewId() {
        return R.id.sports_card;
    }

    @Override
    public CardView newView(LayoutInflater inflater, ViewGroup container) {
        // The cast needs the root of the sports_card layout to be a CardView; attachToRoot is
        // false, so the container adds it itself.
        return (CardView) inflater.inflate(R.layout.sports_card, container,
                false);
    }

    @Override
    public void bindView(CardView view) {
        if (view != null) {
            view.setCard(this);
        }
    }

    public List<LeagueData> getLeagues() {
        return leagues;
    }

    @Override
    public int getIconResId() {
        return R.drawable.cards_app_sports;
    }

    @Override
    public String getCardType() {
        // The string joins each league name with the home and away team ids of its games, in list
        // order, so a change in leagues or matchups gives a different type.
        StringBuilder typeBuilder = new StringBuilder();
        // add leagues and teams to the card type string
        for (LeagueData league : leagues) {
            typeBuilder.append(league.getName());
            for (Game game : league.getGames()) {
                // A missing team appends the text "null", so a game with no home team still adds a
                // fixed token to the string.
                typeBuilder.append(game.getHomeTeam() != null ? game.getHomeTeam().getId() : null);
                typeBuilder.append(game.getAwayTeam() != null ? game.getAwayTeam().getId() : null);
            }
        }
        return typeBuilder.toString();
    }

    @Override
    protected String parseLabel(Context context, JSONObject itemJson) {
        return context.getString(R.string.card_sports_team_label);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.card_sports_footer);
    }

    @Override
    public String getIconUrl(Context context) {
        return context.getString(R.string.card_sports_prompt_title);
    }

    @Override
    public String getSummary(Context context) {
        return context.getString(R.string.card_sports_prompt_message);
    }

    @Override
    public String getExtra(Context context) {
        return context.getString(R.string.card_prompt_install_app);
    }

    @Override
    public String getDetail(Context context) {
        return context.getString(R.string.card_prompt_go_to_web);
    }

    public String getLeagueTitle(Resources res, int position) {
        String leagueTitle;
        String leagueCode = getLeagues().get(position).getName();
        // The favourites pseudo-league, matched case-insensitively, uses the stored label and
        // skips the format string.
        if ("favorite".equalsIgnoreCase(leagueCode)) {
            leagueTitle = favoriteLabel;
        } else {
            Integer resId = LEAGUE_RES_IDS.get(leagueCode);
            // A code with no mapping falls back to itself; for example "XYZ" is shown as "XYZ".
            String leagueName = (resId != null ? res.getString(resId)
                    : leagueCode);
            // The league name is placed into the getLabel() format string, so that label must
            // contain a matching placeholder.
            leagueTitle = String.format(getLabel(), leagueName);
        }
        return leagueTitle;
    }

}
