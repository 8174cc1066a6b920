package com.yahoo.android.cards.cards.sports.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.sports.SportsCard;
import com.yahoo.android.cards.cards.sports.model.Game;
import com.yahoo.android.cards.cards.sports.model.Team;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.util.Utils;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Shows a single game: its status and both teams.
 */
public class GameView extends LinearLayout {

    /**
     * Package-visible so GameClickListener can read it. Null until bindGame receives a game.
     */
    Game gameData;

    SportsCard cardData;

    private TextView statusLabel;

    private TeamView homeTeamView;

    private TeamView awayTeamView;

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        statusLabel = (TextView) findViewById(CardsViewIds.sports_card_game_label_textview);
        homeTeamView = (TeamView) findViewById(CardsViewIds.sports_card_hometeam_view);
        awayTeamView = (TeamView) findViewById(CardsViewIds.sports_card_awayteam_view);
        // Clicking anywhere on the game row opens the game's links.
        this.setOnClickListener(new GameClickListener(this));
    }

    /**
     * Update the specified view with the team information and image
     *
     * @param view      the team view to update
     * @param teamData  the team data describing the team's name and score
     * @param teamScore the team's score
     * @param teamTime  time text if the game has not started
     */
    private void bindTeam(TeamView view, Team teamData, String teamScore, String teamTime) {
        view.bind(teamData, teamScore, teamTime);

        // Load the team logo if one is given
        if (teamData != null && !Utils.isEmptyString(teamData.getLogoUrl())) {
            loadTeamLogo(teamData, view);
        }
    }


    /**
     * Update the "noteworthy" status for this game.
     * The status is what is shown in the top center bar for the game.
     * Should only be called when the current game has already been set.
     */
    private void updateStatus() {

        // Starts from the server's status text. That text stays for any state other than
        // SCHEDULED, STARTED or FINAL, and so does the current background color.
        String state = gameData.getStatus();
        String text = gameData.getLabel();
        if ("SCHEDULED".equalsIgnoreCase(state)) {
            // Show the date of the game, or say "today" or "tomorrow"
            Calendar gameCal = Calendar.getInstance();
            gameCal.setTimeInMillis(gameData.getStartTime());

            int gameDay = gameCal.get(Calendar.DAY_OF_YEAR);
            Calendar todayCal = Calendar.getInstance();
            int today = todayCal.get(Calendar.DAY_OF_YEAR);

            // If the game is scheduled today, show "today"
            text = getContext().getString(CardResourceIds.card_sports_status_scheduled_today);

            // A later day-of-year at a later instant shows "tomorrow" or the date. The same
            // day-of-year, or an earlier instant, keeps "today".
            if (gameDay != today && gameCal.after(todayCal)) {
                // Day-of-year restarts at 1 in January, so Dec 31 (day 365, or 366 in leap years)
                // plus one never equals 1. This flag covers that case.
                boolean isNewYearsEve = todayCal.get(Calendar.DAY_OF_MONTH) == 31
                        && todayCal.get(Calendar.MONTH) == Calendar.DECEMBER;

                // Show tomorrow; otherwise, show the date
                if (gameDay == today + 1 || (gameDay == 1 && isNewYearsEve)) {
                    text = getContext().getString(CardResourceIds.card_sports_status_scheduled_tomorrow);
                } else {
                    // Show game date as string
                    text = DateFormat.getDateInstance(DateFormat.SHORT).format(gameCal.getTime());
                }
            }

            // Gray for scheduled and final games, red for games in progress.
            statusLabel.setBackgroundColor(Color.rgb(162, 162, 162));
        } else if ("STARTED".equalsIgnoreCase(state)) {
            text = getContext().getString(CardResourceIds.card_sports_status_started);
            statusLabel.setBackgroundColor(Color.rgb(234, 33, 45));
        } else if ("FINAL".equalsIgnoreCase(state)) {
            text = getContext().getString(CardResourceIds.card_sports_status_final);
            statusLabel.setBackgroundColor(Color.rgb(162, 162, 162));
        }

        statusLabel.setText(text);
    }

    private String scoreText(Team team) {

        String score = null;

        // Scheduled games get no score; the result is null.
        if (team != null && !"SCHEDULED".equalsIgnoreCase(gameData.getStatus())) {

            // A secondary score of -1 means none. Otherwise scores 3 and 5 give "3(5)".
            if (team.getShootoutScore() != -1) {
                score = Integer.toString(team.getScore()) + "(" + Integer.toString(team.getShootoutScore()) + ")";
            } else {
                score = Integer.toString(team.getScore());
            }
        }

        return score;
    }

    /**
     * Returns a string showing the game time of a scheduled game (if applicable)
     *
     * @return a formatted time of a scheduled game
     */
    private String getDisplayTimeText() {

        String displayTimeText = null;

        // Returns null for any state other than SCHEDULED.
        if ("SCHEDULED".equalsIgnoreCase(gameData.getStatus())) {

            Calendar gameCal = Calendar.getInstance();
            gameCal.setTimeInMillis(gameData.getStartTime());

            // Scheduled games sets the time on the away Team
            displayTimeText = DateFormat.getTimeInstance(DateFormat.SHORT).format(gameCal.getTime());
        }

        return displayTimeText;
    }

    /**
     * Encapsulates sports game data into this GameView instance
     *
     * @param game       the game data object
     * @param sportsCard the sports card
     */
    public void bindGame(Game game, SportsCard sportsCard) {

        this.gameData = game;
        this.cardData = sportsCard;

        if (game != null) {
            updateStatus();
            // Only the away team receives the start time; the home team gets null.
            bindTeam(awayTeamView, game.getAwayTeam(), scoreText(game.getAwayTeam()), getDisplayTimeText());
            bindTeam(homeTeamView, game.getHomeTeam(), scoreText(game.getHomeTeam()), null);

            // Show child views that previously were hidden
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(View.VISIBLE);
            }
        } else {
            // Hide views if no game has been recorded for this view
            for (int i = 0; i < getChildCount(); i++) {
                // INVISIBLE rather than GONE keeps the row's space, so an empty slot doesn't shift
                // the layout.
                getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Clears both team logos and caches the logo images of the current game.
     */
    public void loadLogos() {

        // Hide the old logos from the last load call, if available
        homeTeamView.getTeamLogoImageView().setImageBitmap(null);
        // Both logos are blanked before caching, so a reused view never shows the previous game's
        // logos.
        awayTeamView.getTeamLogoImageView().setImageBitmap(null);

        if (gameData != null && gameData.getHomeTeam() != null && gameData.getAwayTeam() != null) {

            String home = gameData.getHomeTeam().getLogoUrl();
            String away = gameData.getAwayTeam().getLogoUrl();

            // Only fetch images if both home and away logos are specified.
            if (!Utils.isEmptyString(home) && !Utils.isEmptyString(away)) {

                // KitKat and newer cache at the default option size; older versions only prefetch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    ImageLoadOptions options = CardUtils.createDefaultImageOptions();
                    CardManager.getInstance().cacheImage(Uri.parse(home), options.getDimensions());
                    CardManager.getInstance().cacheImage(Uri.parse(away), options.getDimensions());
                } else {
                    CardManager.getInstance().prefetchImage(Uri.parse(home));
                    CardManager.getInstance().prefetchImage(Uri.parse(away));
                }
            }
        }
    }

    /**
     * Redownloads and updates the team logos in the specified GameView instance.
     */
    public void refreshLogos() {

        // Does nothing before a game is bound.
        if (gameData != null) {
            loadTeamLogo(gameData.getHomeTeam(), homeTeamView);
            loadTeamLogo(gameData.getAwayTeam(), awayTeamView);
        }
    }

    /**
     * Download the specified view's team logo and update in place
     *
     * @param t the team data object
     * @param teamView the View to update
     */
    private void loadTeamLogo(Team t, TeamView teamView) {

        if (t == null || Utils.isEmptyString(t.getLogoUrl())) {
            return;
        }

        // On KitKat and newer this uses the same default image options as loadLogos.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ImageLoadOptions options = CardUtils.createDefaultImageOptions();
            CardManager.getInstance().loadImage(teamView.getTeamLogoImageView(), Uri.parse(t.getLogoUrl()), options);
        } else {
            CardManager.getInstance().loadImage(teamView.getTeamLogoImageView(), Uri.parse(t.getLogoUrl()));
        }
    }
}
