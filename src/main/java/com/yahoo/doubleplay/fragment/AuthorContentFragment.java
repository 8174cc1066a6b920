/*
 * Shows the content stream of one author. newInstance packs the author data into the arguments;
 * onCreate reads it back and starts a background AuthorLoadTask; and each onResume posts an
 * AuthorContentRunnable to the main thread. The header view is built from that author data and
 * added to the list as a non-selectable header. Tapping an item opens ContentFragmentActivity with
 * the feed manager's category filters, and the StreamDao is created lazily from the attached
 * activity.
 */
package com.yahoo.doubleplay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.yahoo.doubleplay.AnimResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.activity.ContentFragmentActivity;
import com.yahoo.doubleplay.exception.ApiException;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.model.content.AuthorData;
import com.yahoo.doubleplay.model.content.ContentSource;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.doubleplay.view.content.AuthorHeaderView;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.TaskExecutor;

import java.util.List;

public class AuthorContentFragment extends DoublePlayFragment {
    List<ContentSource> items;
    AuthorHeaderView authorHeaderView;
    AuthorData authorData;
    /**
     * Set lazily by getStreamDao and stays null while no activity is attached.
     */
    private StreamDao streamDao;
    /**
     * Created on first resume, bound to the main looper, and reused on every later resume.
     */
    private Handler mainHandler;

    @Override
    public void onResume() {
        super.onResume();
        if (mainHandler == null)
            mainHandler = new Handler(Looper.getMainLooper());
        // Posting defers the work until the current main-thread message finishes, and a new
        // runnable is posted on every resume.
        mainHandler.post(new AuthorContentRunnable(this));
    }

    @Override
    public void addHeaderViewIfMissing() {
        // Builds and binds a fresh header view on each call, so authorData must already have been
        // read from the arguments.
        appendInstanceSuffix();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        // The header is added with no data object and with selection disabled.
        listView.addHeaderView(authorHeaderView, null, false);
    }

    /**
     * Needs an attached activity, because the view is created from getActivity().
     */
    private void appendInstanceSuffix() {
        authorHeaderView = new AuthorHeaderView(getActivity());
        authorHeaderView.bind(authorData);
    }

    @Override
    public void handleItemAction(int itemPosition, String uuid, String category, String contentType) {
        // Without category filters no activity is started; a silent ApiException is reported to
        // CrashManager instead.
        if(feedManager.getCategoryFilters() != null) {
            Intent intent = new Intent(getActivity(), ContentFragmentActivity.class);
            intent.putExtra("com.yahoo.mobile.client.android.homerun.activity.EXTRA_KEY_CONTENT_POSITION", itemPosition);
            intent.putExtra("intent_key_launched_from", 0);
            intent.putExtra("CATEGORY", category);
            intent.putExtra("com.yahoo.doubleplay.activity.EXTRA_KEY_STREAM_CATEGORY_FILTER", feedManager.getCategoryFilters());
            intent.putExtra("STREAM_CATEGORY", contentType);
            intent.putExtra("key_uuid", uuid);
            // When this fragment is nested, request code 1000 is started from the parent fragment,
            // so the result goes back to the parent rather than to this fragment.
            if (getParentFragment() != null) {
                getParentFragment().startActivityForResult(intent,
                        1000);
            } else {
                startActivityForResult(intent,
                        1000);
            }
            // The transition is set right after the start call so that it applies to this launch.
            getActivity().overridePendingTransition(AnimResources.scale_small_to_full, AnimResources.slide_left_out);
        } else {
            CrashManager.handleSilentExceptionGlobal(new ApiException("Current category is null while launch ContentFragmentActivity from author stream"));
        }
    }

    @Override
    public void refreshStream(boolean isSwipeToRefresh) {
        super.refreshStream(isSwipeToRefresh);
    }

    public static AuthorContentFragment newInstance(AuthorData authorData, String categoryTitle, Handler clickActionHandler) {
        // The bundle comes from buildArguments with the prefix author- added to the category
        // title; for example, the title Sports gives author-Sports.
        Bundle bundle = buildArguments("author-"+categoryTitle);
        bundle.putParcelable("key_author_data", authorData);

        AuthorContentFragment authcontentFrag = new AuthorContentFragment();
        authcontentFrag.setArguments(bundle);
        // The click handler is set on the instance outside the arguments bundle, so a fragment
        // recreated from its arguments alone will not have it.
        authcontentFrag.setHandler(clickActionHandler);
        return authcontentFrag;
    }

    @Override
    protected void setupPullToRefresh() {
        // Left empty on purpose
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment framework attaches the
        // returned view itself.
        return inflater.inflate(LayoutResourceIds.fragment_author_feed, container, false);
    }

    @Override
    protected void initListView() {
        // getView() must be non-null here, so this only works after onCreateView has returned.
        listView = (ListView) getView().findViewById(ViewIds.lvAuthorFeedContent);
    }

    protected void clearStreamCategory() {
        feedManager.clearCategory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the load task starts; this expects the bundle built by
        // newInstance.
        readArguments(getArguments());
        initDataListener();
    }

    private void readArguments(Bundle args){
        authorData = (AuthorData)args.getParcelable("key_author_data");
    }

    private void initDataListener() {
        AuthorLoadTask authorLoadTask = new AuthorLoadTask(this);
        // The task runs through TaskExecutor with an empty parameter array.
        TaskExecutor.executeTask(authorLoadTask, new Void[0]);
    }

    final StreamDao getStreamDao() {
        // Returns null while no activity is attached and tries again on the next call.
        if (streamDao == null) {
            if (getActivity() != null) {
                streamDao = ProviderFactory
                        .getInstance(getActivity());
            }
        }
        return streamDao;
    }

}
