/*
 * Handles a tap on a topic row's checkbox in the like list. Checking it marks the interest liked
 * and logs a click_related_topics event with type like; unchecking clears the mark. It then
 * refreshes the spoken description, adds the interest to the adapter's selected set and tells the
 * adapter's listener the new state with this row's index.
 */
package com.yahoo.doubleplay.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.model.content.UserInterest;
import com.yahoo.uda.yi13n.EventParams;
import com.yahoo.uda.yi13n.YI13NClient;

class LikeClickListener implements View.OnClickListener {
    final TopicsAdapter adapter;
    final UserInterest interest;
    final int position;

    LikeClickListener(TopicsAdapter adapter, UserInterest interest, int position) {
        this.adapter = adapter;
        this.interest = interest;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof CheckBox) {
            CheckBox checkbox = (CheckBox) view;
            if (checkbox.isChecked()) {
                interest.markLike();
                EventParams params = new EventParams();
                params.put("type", "like");
                params.put("topic", interest.getTerm());
                // cpos is the adapter-wide position, distinct from this listener's row position.
                params.put("cpos", String.valueOf(adapter.position));
                params.put("pstaid", adapter.pstaid);

                YI13NClient.getInstance().logEventWithParams("click_related_topics", params);
            } else {
                interest.markNone();
            }

            adapter.updateCheckDescription(
                    checkbox,
                    adapter.getContext().getString(StringRes.dpsdk_formatter_like_checkbox),
                    interest.getLabel());
            // Added on check and uncheck alike, so clearing a like is also sent on save.
            adapter.getSelectedInterests().add(interest);
            if (adapter.listener != null) {
                adapter.listener.onInterestChanged(adapter.like, checkbox.isChecked(), position);
            }
        } else {
            throw new IllegalArgumentException();
        }
    }
}
