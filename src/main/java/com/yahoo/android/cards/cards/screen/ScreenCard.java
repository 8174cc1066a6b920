/*
 * Parses the feed's "Screen" card JSON into a list of video items plus one thumbnail aspect ratio,
 * and ties the card to its pager view layout. loadFromJson walks card.result[0].videos, building a
 * VideoItem per entry, and keeps the width/height ratio of the tallest thumbnail. ScreenView and
 * each VideoPageView later read the list and ratio through getVideos and getAspectRatio. The
 * card-type string is the concatenation of all video URLs.
 */
package com.yahoo.android.cards.cards.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.android.cards.R;
import com.yahoo.android.cards.cards.screen.model.VideoItem;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.ui.CardView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A card that represents videos.
 *
 */
public class ScreenCard extends Card {
	/**
	 * Filled in feed order by loadFromJson; getVideos hands out this same list, not a copy.
	 */
	private List<VideoItem> videos = new ArrayList<VideoItem>();
	/**
	 * Width divided by height of the tallest thumbnail with a positive width; 0 means no usable
	 * size was found.
	 */
	private float aspectRatio;

    @Override
    public void loadFromJson(Context context, JSONObject root, boolean isFromCache)
                    throws CardException {
        super.loadFromJson(context, root, isFromCache);

        // Resets state so a reload from cache or network does not append to the previous items or
        // keep an old ratio.
        videos.clear();
        aspectRatio = 0;

        try {
            // Only the first result object is read; a missing key or an empty array throws and is
            // wrapped as a CardException below.
            JSONArray videoItems = root.getJSONObject("card").getJSONArray("result")
                            .getJSONObject(0).getJSONArray("videos");

            // Starting at 0 means a thumbnail whose height is missing or 0 never passes the check
            // below, so the division never divides by zero.
            int maxHeight = 0;
            for (int i = 0; i < videoItems.length(); i++) {
                JSONObject videoItem = videoItems.getJSONObject(i);
                String caption = videoItem.getJSONObject("thumbnail").getString("caption");
                String title = videoItem.getString("title");
                String thumbnailURL = videoItem.getJSONObject("thumbnail").getJSONArray("resolutions")
                                .getJSONObject(0).getString("url");
                String url = videoItem.getString("url");

                // The aspect ratio follows the tallest thumbnail seen so far
                int height = videoItem.getJSONObject("thumbnail").getJSONArray("resolutions")
                        .getJSONObject(0).optInt("height", 0);
                if (height > maxHeight) {
                    int width = videoItem.getJSONObject("thumbnail").getJSONArray("resolutions")
                            .getJSONObject(0).optInt("width", 0);
                    
                    if (width > 0) {
                        // For example, heights 90 then 180 with widths 160 then 320 leave the
                        // ratio at 320 / 180, about 1.78.
                        aspectRatio = (float) width / height;
                    }
                    // Raised even when the width is 0, so a later, shorter thumbnail cannot
                    // replace the ratio.
                    maxHeight = height;
                }

                // If parsing fails partway, the items added before the failure stay in the list.
                videos.add(new VideoItem(caption, title, thumbnailURL, url));
            }
        } catch (Exception e) {
            throw new CardException("Can not parse the 'Screen' card", e);
        }
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
    
    @Override
    public String getId() {
        return "screen";
    }
    
    @Override
	public String getPackageName() {
		return "com.yahoo.mobile.client.android.screen";
	}

    @Override
	public String getKey() {
		return "Screen";
	}

	@Override
    public int getCardViewId() {
        return R.id.screen_card;
    }

	@Override
	public CardView newView(LayoutInflater inflater, ViewGroup root) {
		return (CardView) inflater.inflate(R.layout.screen_card, root, false);
	}

	@Override
	public void bindView(CardView cardView) {
		if (cardView != null) {
			cardView.setCard(this);
		}
	}
	
	public List<VideoItem> getVideos() {
		return videos;
	}

	@Override
	public int getIconResId() {
		return R.drawable.cards_app_screen;
	}

	@Override
	public String getCardType() {
    	StringBuilder sb = new StringBuilder();
    	// Joins the URLs with no separator, so the result changes whenever the set or order of
    	// videos changes.
    	for (VideoItem v : videos) {
    		sb.append(v.getUrl());
    	}
    	
    	return sb.toString();
	}
	
	@Override
	protected String parseLabel(Context context, JSONObject root) {
		return context.getString(R.string.card_screen_label);
	}

	@Override
	public String getTitle(Context context) {
		return context.getString(R.string.card_screen_footer);
	}
}
