/*
 * Backs the favourites settings list: header rows, title rows and team rows come from one list of
 * FavoriteTeam objects. getItemViewType picks each row's layout, so a recycled view always has the
 * right type. getView inflates a view only when none is recycled, then binds it. Team rows show
 * their star from FavoritesManager, and StarClickListener toggles that membership.
 */
package com.yahoo.android.cards.cards.sports.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.yahoo.android.cards.R;
import com.yahoo.android.cards.cards.sports.activity.SportsSettingsActivity;
import com.yahoo.android.cards.cards.sports.favorites.FavoritesManager;
import com.yahoo.android.cards.cards.sports.model.FavoriteTeam;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;

import java.util.List;

public class SportsSettingsAdapter extends ArrayAdapter<FavoriteTeam> {

    // special item of settings item, is used to indicate the group title
    public static final FavoriteTeam FAVORITES_HEADER = new FavoriteTeam();
    /**
     * Headers are matched by identity (==) in getView and getItemViewType, so only these two
     * instances act as headers.
     */
    public static final FavoriteTeam SUGGESTED_HEADER = new FavoriteTeam();
    
    // compact rows: hides the info line and the divider before a title
    private boolean showDivider;

    public SportsSettingsAdapter(SportsSettingsActivity context,
            int textViewResourceId, List<FavoriteTeam> objects, boolean showDivider) {
        // The textViewResourceId passed to the parent is not used here, because getView inflates
        // its own layouts.
        super(context, textViewResourceId, objects);
        this.showDivider = showDivider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FavoriteTeam item = getItem(position);

        if (convertView == null) {

            // Both headers and position-0 titles reuse the label layout. Team rows get a
            // SettingsViewHolder as their tag, which the binding step reads back.
            if (item == FAVORITES_HEADER) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sports_settings_list_label, parent,
                                false);
                TextView title = (TextView) itemView
                        .findViewById(R.id.sports_settings_name);
                title.setText(R.string.card_sports_settings_favorites);

                convertView = itemView;
            } else if (item == SUGGESTED_HEADER) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sports_settings_list_label, parent,
                                false);
                TextView title = (TextView) itemView
                        .findViewById(R.id.sports_settings_name);
                title.setText(R.string.card_sports_settings_suggested);

                convertView = itemView;
            } else {
                // type 0 is a title row, every other type is an item row
                switch (item.getPosition()) {
                case 0: {
                    View itemView = LayoutInflater
                            .from(parent.getContext()).inflate(
                                    R.layout.sports_settings_list_label, parent,
                                    false);
                    TextView title = (TextView) itemView
                            .findViewById(R.id.sports_settings_name);
                    title.setText(item.getLeague());
                    convertView = itemView;
                }
                    break;
                default: {
                    View listItem = LayoutInflater
                            .from(parent.getContext()).inflate(
                                    R.layout.sports_settings_list_item,
                                    parent, false);
                    listItem.setTag(new SettingsViewHolder(this, listItem, showDivider));
                    convertView = listItem;
                }
                    break;
                }
            }
        }

        // Binding runs for new and recycled views alike, so every visible field is set again here.
        if (item == FAVORITES_HEADER) {
            TextView title = (TextView) convertView
                    .findViewById(R.id.sports_settings_name);
            title.setText(R.string.card_sports_settings_favorites);
        } else if (item == SUGGESTED_HEADER) {
            TextView title = (TextView) convertView
                    .findViewById(R.id.sports_settings_name);
            title.setText(R.string.card_sports_settings_suggested);
        } else {
            // Title and header views carry no tag, so viewHolder is null for them; only case 1
            // uses it.
            SettingsViewHolder viewHolder = (SettingsViewHolder) convertView.getTag();
    
            switch (item.getPosition()) {
            case 0:
                TextView title = (TextView) convertView
                        .findViewById(R.id.sports_settings_name);
                title.setText(item.getLeague());
                break;
            case 1:
                if (viewHolder != null) {
                    viewHolder.item = item;
    
                    // On KitKat and later the logo loads with the default image options; on older
                    // versions it loads with no options.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ImageLoadOptions options = CardUtils
                                .createDefaultImageOptions();
                        CardManager.getInstance().loadImage(viewHolder.icon, item.getLogo(), options, true);
                    } else {
                        CardManager.getInstance().loadImage(viewHolder.icon, item.getLogo(), null, true);
                    }
    
                    viewHolder.name.setText(item.getName());
                    viewHolder.info.setText(item.getLeague());
    
                    // The star reflects FavoritesManager membership at bind time, so a toggled row
                    // shows the right state after scrolling.
                    if (FavoritesManager.getInstance().contains(item)) {
                        viewHolder.star.setImageResource(R.drawable.icn_star_active);
                    } else {
                        viewHolder.star.setImageResource(R.drawable.icn_star_inactive);
                    }
                    
                    // show the divider by default
                    viewHolder.divider.setVisibility(View.VISIBLE);
    
                    // In compact mode the divider is hidden only when the next row is a title.
                    // Example: rows [title, team, team, title, team] hide it on index 2, while
                    // index 4, the last row, keeps it.
                    if (showDivider) {
                        // hide the divider if next item is title
                        if(position == getCount()-1) {
                            viewHolder.divider.setVisibility(View.VISIBLE);
                        } else if (getItem(position+1).getPosition() == 0) {
                            viewHolder.divider.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                break;
            }
    
        }
        
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Android needs every value from getItemViewType to be below this count, so item positions
        // must stay between 0 and 4.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        FavoriteTeam item = getItem(position);

        if (item == FAVORITES_HEADER) {
            // Headers get types 3 and 4, apart from the position-based types 0 (title) and 1 (team
            // row), so they are never recycled into team rows.
            return 3;
        } else if (item == SUGGESTED_HEADER) {
            return 4;
        } else {
            return item.getPosition();
        }
    }
    
}
