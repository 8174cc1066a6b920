package com.yahoo.doubleplay.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.yahoo.doubleplay.io.loader.UserInterestsTask;
import com.yahoo.doubleplay.model.content.UserInterest;
import com.yahoo.doubleplay.view.content.TopicRowView;

import java.util.ArrayList;
import java.util.List;

/**
 * Task that shows the loaded user topics
 */
class TopicsLoadTask extends UserInterestsTask {

    /** Topics fragment that needs the tasks loaded topics */
    final TopicsFragment fragment;

    /** Layout hidden when there are no topics to show. */
    final LinearLayout emptyView;

    /** Topics container that holds the view rows. */
    final LinearLayout topicsContainer;

    /**
     * Constructor.
     * @param fragment Topics fragment that needs the tasks loaded topics
     * @param context Context to use for loading topics
     * @param emptyView Layout hidden when there are no topics to show.
     * @param topicsContainer Topics container that holds the view rows.
     */
    TopicsLoadTask(TopicsFragment fragment, Context context, LinearLayout emptyView, LinearLayout topicsContainer) {
        super(context);
        this.fragment = fragment;
        this.emptyView = emptyView;
        this.topicsContainer = topicsContainer;
    }

    /**
     * The cast is unchecked, so only a result that is not a List throws here. Wrong element types
     * would fail later.
     */
    @Override
    protected void onPostExecute(List<UserInterest> result) {
        showTopics(result);
    }

    /**
     * Show the topics list, or hide the layout if there is nothing to show.
     * @param interests Interests to show
     */
    protected void showTopics(List<UserInterest> interests) {
        // Interests are stored even when the fragment is detached or the list is empty.
        fragment.interests = interests;
        // A detached fragment has no activity to build rows from, so only the empty view is
        // hidden.
        if (fragment.getActivity() == null) {
            emptyView.setVisibility(View.GONE);
        } else if (interests != null && interests.size() > 0) {
            // Rows are appended to the container. rowViews holds the same rows in order, each with
            // the fragment as topic listener and its current font size.
            fragment.rowViews = new ArrayList<TopicRowView>(interests.size());
            for (UserInterest interest : interests) {
                TopicRowView rowView = new TopicRowView(fragment.getActivity());
                rowView.bind(interest);
                rowView.setTopicListener(fragment);
                rowView.setFontSize(fragment.fontSize);
                topicsContainer.addView(rowView);
                fragment.rowViews.add(rowView);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
