package com.yahoo.doubleplay.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.yahoo.android.fonts.FontHelper;
import com.yahoo.android.fonts.FontType;
import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.adapter.OnInterestChangedListener;
import com.yahoo.doubleplay.adapter.TopicsAdapter;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.UserInterest;
import com.yahoo.uda.yi13n.YI13NClient;

import java.util.List;

public class TopicPreferenceOverlayFragment extends DialogFragment {

    private View view;
    private String contentId;
    private Content content;
    private boolean isLike;
    private int index;
    private TopicsAdapter adapter;
    private TextView headerView;
    private OnInterestChangedListener listener = null;

    /**
     * The arguments go under "key_id", "key_index" and "key_is_like", and onCreate reads them back
     * by the same keys.
     */
    public static TopicPreferenceOverlayFragment newInstance(String contentId, int index, boolean isLike) {
        TopicPreferenceOverlayFragment fragment = new TopicPreferenceOverlayFragment();

        Bundle bundle = new Bundle();
        bundle.putString("key_id", contentId);
        bundle.putInt("key_index", index);
        bundle.putBoolean("key_is_like", isLike);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentId = getArguments().getString("key_id");
        index = getArguments().getInt("key_index");
        isLike = getArguments().getBoolean("key_is_like");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(LayoutResourceIds.fragment_topic_preference_overlay, container, false);
        headerView = (TextView) view.findViewById(ViewIds.tvTopicPreferenceHeader);
        if (isLike) {
            headerView.setText(StringRes.dpsdk_share_like_message);
        } else {
            headerView.setText(StringRes.dpsdk_share_dislike_message);
        }

        FontHelper.applyFont(getActivity(), headerView, FontType.ROBOTO_REGULAR);
        // A window feature has to be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The article is looked up only once the activity exists. If it isn't found, no adapter is
        // built, the list stays empty and nothing is saved on dismiss.
        StreamDao provider = ProviderFactory.getInstance(getActivity());
        content = provider.getArticle(contentId);

        if (content != null) {
            ListView list = (ListView) view.findViewById(ViewIds.lvTopicPreferenceList);
            list.setCacheColorHint(ColorResources.transparent_background);
            List<UserInterest> interests = content.getUserInterests();
            adapter = new TopicsAdapter(getActivity(), interests, isLike, index, content.getUuid());
            // Only a listener set before this point reaches the adapter, because setListener
            // doesn't forward to an adapter that already exists.
            if (listener != null) {
                adapter.setListener(listener);
            }
            list.setAdapter(adapter);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The "related_topics_done" event is logged on every dismiss, but selections are saved
        // only when an adapter was built.
        super.onDismiss(dialog);
        YI13NClient.getInstance().logEvent("related_topics_done");
        if (adapter != null) {
            adapter.saveSelectedInterests();
        }
    }

    public void setListener(OnInterestChangedListener listener) {
        this.listener = listener;
    }
}
