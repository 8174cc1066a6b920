package com.yahoo.android.cards.cards.sports.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.sports.model.Team;

/**
 * One team of a game row: its logo, its name, a mark when it won, and its score or, for a game
 * not started yet, the start time.
 */
public class TeamView extends LinearLayout {

    public TeamView(Context context) {
        super(context);
    }

    public TeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Team team, String score, String time) {
        ((TextView) findViewById(CardsViewIds.sports_card_team_name_textview)).setText(team != null ? team.getName() : null);
        findViewById(CardsViewIds.sports_card_team_winner_imageview).setVisibility(team != null && team.isWinner() ? View.VISIBLE : View.INVISIBLE);
        TextView scoreView = (TextView) findViewById(CardsViewIds.sports_card_team_score_textview);
        scoreView.setText(score);
        scoreView.setVisibility(score != null ? View.VISIBLE : View.GONE);
        TextView timeView = (TextView) findViewById(CardsViewIds.sports_card_team_time_textview);
        timeView.setText(time);
        timeView.setVisibility(time != null ? View.VISIBLE : View.GONE);
    }

    public ImageView getTeamLogoImageView() {
        return (ImageView) findViewById(CardsViewIds.sports_card_team_logo_imageview);
    }
}
