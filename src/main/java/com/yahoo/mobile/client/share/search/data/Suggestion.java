/*
 * Models one search suggestion: display text with optional subtext and description, an icon, link,
 * data string, numeric type and id, and an optional SearchRank score. compareTo orders only by
 * score, with unscored suggestions sorting before scored ones, while equals and hashCode cover all
 * nine fields, so compareTo returning 0 does not imply equality. bindView inflates or reuses a
 * one- or two-row layout, chosen by whether subtext is non-empty, and fills in its icon and text
 * views.
 */
package com.yahoo.mobile.client.share.search.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.search.ranking.SearchRank;

/**
 * Suggestion - contains the attributes pertaining to suggestions. 
 */
public class Suggestion implements Comparable {
	private Drawable icon; 
	private String text;
    private String subtext;
	private String description;
    private String data;
	private String link;
	private int type;
    /**
     * Stays 0 for the constructors that take no id.
     */
    private long id = 0;
    private SearchRank score;

	/**
	 * Only this constructor sets data; the others leave data null and id 0.
	 */
	public Suggestion(String text, String description, int type,  int id, String data) {
		this.text = text;
		this.description = description;
		this.type = type;
        this.id = id;
        this.data = data;
	}
	
	public Suggestion(String text, String description, int type) {
		this.text = text;
		this.description = description;
		this.type = type;
	}
	
    /**
     * Stores title as the text; description stays null.
     */
    public Suggestion(Drawable icon, String title, int type, String link) {
        this.icon = icon;
        this.text = title;
        this.type = type;
        this.link = link;
    }

    /**
     * Casts the argument to Suggestion, so comparing with any other type throws
     * ClassCastException, and a null argument throws NullPointerException inside compareScore.
     */
    @Override
    public int compareTo(Object another) {
        return compareScore((Suggestion)another);
    }

	public String getText() {
		return text;
	}
    
	public String getDescription() {
		return description;
	}
	
	public int getType() {
		return type;
	}

	public long getId() {
		return id;
	}
	
	public Drawable getIcon() {
		return icon;
	}

	public String getLink() {
		return link;
	}

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public SearchRank getScore() {
        return score;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Null scores rank lowest: null against null gives 0, null against a score gives -1, and a
     * score against null gives 1; otherwise SearchRank.compareTo decides. Sorting [scored,
     * unscored] ascending puts the unscored suggestion first.
     */
    public int compareScore(Suggestion that) {
        if (this.score == null) {
            return that.getScore() == null ? 0 : -1;
        }

        return that.getScore() == null ? 1 : this.score.compareTo(that.getScore());
    }
    
	/**
	 * Compares all nine fields null-safely. Drawable does not override equals, so icons match only
	 * when they are the same object, unless a Drawable subclass overrides it.
	 */
	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}
		
		if(o == null || getClass() != o.getClass()) {
			return false;
		}

        Suggestion that = (Suggestion) o;

        // The negated chain returns false at the first field that differs.
        return !(id != that.id ||
                type != that.type ||
				(data != null ? !data.equals(that.data) : that.data != null) ||
                (icon != null ? !icon.equals(that.icon) : that.icon != null) ||
                (link != null ? !link.equals(that.link) : that.link != null) ||
                (text != null ? !text.equals(that.text) : that.text != null) ||
                (score != null ? !score.equals(that.score) : that.score != null) ||
                (subtext != null ? !subtext.equals(that.subtext) : that.subtext != null) ||
                (description != null ? !description.equals(that.description) : that.description != null));

    }

    /**
     * Folds the same nine fields as equals with multiplier 31; the long id is mixed as id ^ (id
     * >>> 32), so an id of 5 contributes 5.
     */
    @Override
    public int hashCode() {
        int result = icon != null ? icon.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (subtext != null ? subtext.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + type;
		result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (score != null ? score.hashCode() : 0);
        return result;
    }

    /**
     * The two-row layout is picked only when subtext is non-empty. When parent is non-null, the
     * returned view is attached to it, whether it was inflated or reused.
     */
    public static View bindView(Suggestion suggestion, Context context, ViewGroup parent, View convertView) {
        boolean twoRow = !TextUtils.isEmpty(suggestion.getSubtext());
        int resource = twoRow ? R.layout.yssdk_suggest_item_two_rows : R.layout.yssdk_suggest_item_one_row;

        View itemView;
        if (convertView == null) {
            // With a non-null root, View.inflate attaches the new view and returns the root
            // itself, so the new item is then taken as the parent's last child.
            itemView = View.inflate(context, resource, parent);

            if (itemView == parent) {
                itemView = parent.getChildAt(parent.getChildCount() - 1);
            }
        } else {
            // Recycle views when we can, but add them back to the parent
            if (parent != null) {
                // A reused view is added to parent again, so it must not already have a parent, or
                // addView throws IllegalStateException.
                parent.addView(convertView);
            }

            itemView = convertView;
        }

        ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
        TextView title = (TextView) itemView.findViewById(R.id.text);
        // A null icon clears the ImageView.
        icon.setImageDrawable(suggestion.getIcon());
        title.setText(suggestion.getText());

        if (!TextUtils.isEmpty(suggestion.getSubtext())) {
            TextView subtitle = (TextView) itemView.findViewById(R.id.subtext);
            subtitle.setText(suggestion.getSubtext());
        }

        return itemView;
    }
}
