/*
 * Shows the topics of one article as rows a signed-in user can like or dislike, and forwards topic
 * taps to the host activity, which must implement TopicsHostCallbacks. onAttach reads the content
 * id and position from arguments. onCreateView sizes the header from the stored font size and
 * starts a TopicsLoadTask for the id. The rows are wired to this fragment in onResume and unwired
 * in onStop. Each check change is written to StreamDao at once and queued in pendingInterests, and
 * the queue goes to InterestUpdater as one batch in onStop.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.android.fonts.FontUtils;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yahoo.android.fonts.FontType;
import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.model.content.UserInterest;
import com.yahoo.doubleplay.provider.InterestUpdater;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.doubleplay.view.content.TopicInterestListener;
import com.yahoo.doubleplay.view.content.TopicRowView;
import com.yahoo.doubleplay.view.util.TextSizes;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TopicsFragment extends Fragment implements TopicInterestListener {

    protected List<UserInterest> interests;

    private String contentId;
    private int position;
    private StreamDao interestStore;
    /**
     * Interests changed since the last onStop. As a HashSet, repeats collapse according to
     * UserInterest's equals and hashCode.
     */
    private final Set<UserInterest> pendingInterests = new HashSet<>();
    /**
     * Kept so onPause can cancel a load that is still running.
     */
    private AsyncTask<String, Void, List<UserInterest>> loadTask;
    /**
     * Not assigned in this class. Every use null-checks it, so font changes, listener wiring and
     * row state do nothing until rows exist.
     */
    List<TopicRowView> rowViews;
    private TextView headerView;
    /**
     * Current font size; it stays 0 until onCreateView reads the stored preference.
     */
    int fontSize;

    public void setFontSize(int newFontSize) {
        // A detached fragment or an unchanged size returns early. If fontSize is already 2,
        // setFontSize(2) does nothing, and before onCreateView a call with 0 is ignored as well.
        if (getActivity() == null || fontSize == newFontSize) {
            return;
        }

        if (headerView != null) {
            updateHeaderSize(newFontSize);
        }

        if (rowViews != null && !rowViews.isEmpty()) {
            for (TopicRowView topicRowView : rowViews) {
                topicRowView.setFontSize(newFontSize);
            }
        }

        fontSize = newFontSize;
    }

    private void updateHeaderSize(int newFontSize) {
        float textSize = TextSizes.getTitleTextSize(getActivity(), newFontSize);
        // The header is drawn two pixels larger than the title size for the same font setting.
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 2f);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        interestStore = ProviderFactory.getInstance(activity);
        // Arguments must be set; a missing key_position reads as 0.
        Bundle args = getArguments();
        contentId = args.getString("key_id");
        position = args.getInt("key_position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(LayoutResourceIds.fragment_topics, container, false);
        LinearLayout topicsSection = (LinearLayout) root.findViewById(ViewIds.llTopics);
        topicsSection.setBackgroundColor(getResources().getColor(ColorResources.hint_of_grey));

        headerView = (TextView) root.findViewById(ViewIds.tvTopicHeader);

        PrefsStore store = PrefsStore.getInstance();
        // 0 is used when no font size has been saved.
        fontSize = store.getInt("PREFERENCE_FONT_SIZE_KEY", 0);
        updateHeaderSize(fontSize);
        FontUtils.applyFont(getActivity(), headerView, FontType.ROBOTO_REGULAR);

        // Without a content id no load task starts.
        if (contentId != null) {
            loadTask = new TopicsLoadTask(this, getActivity().getApplicationContext(), root, topicsSection).execute(contentId);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only drops the reference. Cancelling happens in onPause, which the lifecycle always runs
        // before onDestroyView.
        loadTask = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelLoad();
    }

    private void cancelLoad() {
        if (loadTask != null) {
            // cancel(true) may interrupt the task's thread while it runs.
            loadTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the listeners that onStop removed; rows that already have one are left as
        // they are.
        attachListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending interests are submitted before the listeners are detached, so every change made
        // so far is sent.
        saveInterests();
        detachListeners();
    }

    private void attachListeners() {
        if (rowViews != null) {
            for (TopicRowView rowView : rowViews) {
                if (rowView.getTopicListener() == null) {
                    rowView.setTopicListener(this);
                }
            }
        }
    }

    private void detachListeners() {
        if (rowViews != null) {
            for (TopicRowView rowView : rowViews) {
                rowView.setTopicListener(null);
            }
        }
    }

    @Override
    public void onInterestChecked(CheckBox checkBox, boolean isLike, boolean visibleToParent, UserInterest interest) {
        // Signed-out users cannot record a preference: the box is unchecked and the host is told
        // preferences changed, with nothing stored.
        if (!isSignedIn()) {
            checkBox.setChecked(false);
            TopicsHostCallbacks.class.cast(getActivity()).onPreferencesChanged();
            return;
        }

        // Clears any earlier like or dislike first, so when visibleToParent is false the interest
        // is left at none.
        interest.markNone();

        if (visibleToParent) {
            String message;
            if (isLike) {
                interest.markLike();
                StreamAnalytics.logLikeTopic(contentId, position, interest.getTerm());
                StreamAnalytics.logArticlePreferencesClick(contentId, interest.getTerm(), "like");
                message = String.format(getResources().getString(StringRes.dpsdk_topic_liked), interest.getLabel());
            } else {
                interest.markDislike();
                StreamAnalytics.logDislikeTopic(contentId, position, interest.getTerm());
                StreamAnalytics.logArticlePreferencesClick(contentId, interest.getTerm(), "dislike");
                message = String.format(getResources().getString(StringRes.dpsdk_topic_disliked), interest.getLabel());
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        } else {
            StreamAnalytics.logArticlePreferencesClick(contentId, interest.getTerm(), "none");
        }

        // The change is stored locally now; the queued copy is submitted later by saveInterests.
        pendingInterests.add(interest);
        interestStore.insertUserInterest(interest);
    }

    @Override
    public void onInterestSelected(UserInterest interest) {
        // Null interests and interests with a blank term or label are ignored.
        if (interest == null || StringUtils.isBlank((CharSequence) interest.getTerm())
                || StringUtils.isBlank((CharSequence) interest.getLabel())) {
            return;
        }

        // The host activity must implement TopicsHostCallbacks, otherwise the cast throws
        // ClassCastException.
        TopicsHostCallbacks.class.cast(getActivity()).onTopicSelected(interest);
    }

    private void saveInterests() {
        // Submits and clears only when something changed since the last save.
        if (pendingInterests.size() > 0) {
            InterestUpdater.submitInterests(pendingInterests);
            pendingInterests.clear();
        }
    }

    private boolean isSignedIn() {
        return DoublePlay.getInstance().getAdapter().isSignedIn();
    }

    public void setRowState(boolean liked, boolean checked, int position) {
        // Missing rows and positions at or beyond the row count are ignored.
        if (rowViews != null && position < rowViews.size()) {
            rowViews.get(position).setCheckedState(liked, checked);
        }
    }
}
