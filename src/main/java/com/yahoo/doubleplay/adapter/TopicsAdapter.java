/*
 * Binds a list of user interests to checkbox rows, acting as either a like list or a dislike list
 * depending on the like flag. Each bind sets the checkbox from the interest's current mark and
 * attaches a Like or Dislike click listener. Those listeners update the interest, log analytics
 * with this adapter's position and pstaid, and collect the interest in selectedInterests.
 * saveSelectedInterests then hands the collected set to ProcessorService in one intent.
 */
package com.yahoo.doubleplay.adapter;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.io.service.ProcessorService;
import com.yahoo.doubleplay.model.content.UserInterest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TopicsAdapter extends ArrayAdapter<UserInterest> {
    private Context context = null;
    private List<UserInterest> interests = null;
    /**
     * Holds the interests touched by the click listeners. As a set, it keeps a topic once however
     * often it is toggled, going by UserInterest equality.
     */
    private Set<UserInterest> selectedInterests = new HashSet<UserInterest>();
    OnInterestChangedListener listener = null;
    boolean like;
    /**
     * Used only for the analytics cpos value, not as a row index.
     */
    int position;
    String pstaid;

    public TopicsAdapter(
            Context context,
            List<UserInterest> interests,
            boolean like,
            int position,
            String pstaid) {
        // The superclass still gets the original list; getCount, getItem and getView are
        // overridden to read this.interests instead.
        super(
                context,
                com.yahoo.doubleplay.LayoutResourceIds.like_topic_row,
                com.yahoo.doubleplay.ViewIds.textViewTopicTitle,
                interests);

        // drop duplicate interests
        Set<UserInterest> stinterests = new HashSet<UserInterest>(interests);
        // interests must not be null, or building the set throws. When duplicates exist, the
        // deduplicated copy is used and its order follows HashSet iteration rather than the input.
        // For example, [A, B, A] becomes two rows in set order.
        if (stinterests != null && stinterests.size() != interests.size()) {
            this.interests = new ArrayList<UserInterest>(stinterests);
        } else {
            this.interests = interests;
        }

        this.context = context;
        this.like = like;
        this.position = position;
        this.pstaid = pstaid;
    }

    @Override
    public int getCount() {
        return interests.size();
    }

    @Override
    public UserInterest getItem(int position) {
        return interests.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        UserInterest uit = interests.get(position);

        if (convertView == null) {
            convertView = View.inflate(
                    context,
                    com.yahoo.doubleplay.LayoutResourceIds.like_topic_row,
                    null);
        }

        // Both modes bind the same checkbox view and differ only in drawable, source of the
        // checked state, description pattern and listener.
        if (like) {
            bindLikeCheckbox(uit, convertView, position);
        } else {
            bindDislikeCheckbox(uit, convertView, position);
        }

        TextView tvTopicTitle = (TextView) convertView.findViewById(
                com.yahoo.doubleplay.ViewIds.textViewTopicTitle);
        tvTopicTitle.setText(uit.getLabel());
        com.yahoo.android.fonts.FontUtils.applyFont(
                context,
                tvTopicTitle,
                FontType.ROBOTO_LIGHT);

        return convertView;
    }

    private void bindLikeCheckbox(UserInterest uit, View convertView, int position) {
        CheckBox cbLikeTopic = (CheckBox) convertView.findViewById(
                com.yahoo.doubleplay.ViewIds.cbLikeTopic);

        cbLikeTopic.setButtonDrawable(DrawableResources.topics_checkbox);

        String likeCheckboxContent = getContext().getString(
                com.yahoo.doubleplay.StringRes.dpsdk_formatter_like_checkbox);
        cbLikeTopic.setChecked(uit.isLike());
        updateCheckDescription(cbLikeTopic, likeCheckboxContent, uit.getLabel());
        // A new listener is attached on every bind so a recycled row never acts on the interest it
        // showed before.
        cbLikeTopic.setOnClickListener(new LikeClickListener(this, uit, position));
    }

    private void bindDislikeCheckbox(UserInterest uit, View convertView, int position) {
        CheckBox cbDislikeTopic = (CheckBox) convertView.findViewById(com.yahoo.doubleplay.ViewIds.cbLikeTopic);

        cbDislikeTopic.
                setButtonDrawable(com.yahoo.doubleplay.DrawableResources.topics_dismiss_checkbox);

        String dislikeCheckboxContent = getContext().getString(
                com.yahoo.doubleplay.StringRes.dpsdk_formatter_dislike_checkbox);
        // The checked state mirrors isDislike and is reset on each bind for recycled rows.
        cbDislikeTopic.setChecked(uit.isDislike());
        updateCheckDescription(cbDislikeTopic, dislikeCheckboxContent, uit.getLabel());
        cbDislikeTopic.setOnClickListener(new DislikeClickListener(this, uit, position));
    }

    /**
     * Returns the live set, not a copy; the click listeners add to it directly.
     */
    public Set<UserInterest> getSelectedInterests() {
        return selectedInterests;
    }

    public void saveSelectedInterests() {
        Set<UserInterest> uiset = getSelectedInterests();
        // Nothing is sent when no interest was touched.
        if (uiset.size() > 0) {
            Intent intent = new Intent(context, ProcessorService.class);
            intent.setAction("com.yahoo.doubleplay.action.ACTION_SAVE_USER_INTERESTS");
            // The set is copied into an ArrayList for the intent extra.
            intent.putExtra(
                    "key_user_interests",
                    new ArrayList<UserInterest>(uiset));
            context.startService(intent);
        }
    }

    /**
     * Same formatting as the font size adapter's version: the pattern is filled with the label, a
     * period and the checked or unchecked word. Here fontLabel receives the topic label.
     */
    void updateCheckDescription(
            CheckBox checkBox,
            String formatterResourceString,
            String fontLabel) {
        String checkedString = getContext().getString(
                com.yahoo.doubleplay.StringRes.dpsdk_checked);
        String uncheckedString = getContext().getString(
                com.yahoo.doubleplay.StringRes.dpsdk_unchecked);

        String checked = checkBox.isChecked() ? checkedString : uncheckedString;
        String formattedText = String.format(
                formatterResourceString,
                fontLabel + ". " + checked);
        checkBox.setContentDescription(formattedText);
    }

    public void setListener(OnInterestChangedListener listener) {
        this.listener = listener;
    }
}
