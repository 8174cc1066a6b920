/*
 * Shows one content article inside a MagazineArticleView and wires its links, comment rows,
 * optional related-topics child fragment and analytics. newInstance packs the content, position
 * and category filters into the arguments, and onCreate reads them back before onCreateView builds
 * the view. onAttach takes callbacks from the parent fragment, and onResume registers with the
 * EventBus and starts a load once per view. Bus events matched by uuid then fetch the content or
 * mark it loaded, while onPause unregisters and cancels any fetch. The protected isSkipped hook
 * (false here) gates most lifecycle and callback work, so a subclass can turn it off.
 */
package com.yahoo.doubleplay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yahoo.doubleplay.AnimResources;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.events.SingleTextHolder;
import com.yahoo.doubleplay.io.events.TextPairHolder;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.Image;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.doubleplay.view.content.Collapsible;
import com.yahoo.doubleplay.view.content.MagazineArticleView;
import com.yahoo.doubleplay.view.content.UrlActionListener;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.mobile.common.views.ObservableScrollView;
import com.yahoo.mobile.common.views.ObservableScrollListener;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Fragment used to render a single primary or topic content article.
 *
 */
public class ContentFragment extends Fragment implements BooleanCallback, UrlActionListener, ObservableScrollListener {

    /**
     * Content object to be rendered.
     */
    Content content;

    /**
     * Reference to associated {@link MagazineArticleView}.
     */
    private MagazineArticleView articleView;

    /** Parent listener that must implement OnContentViewInitializedListener. */
    ActionCallback contentViewListener;

    /**
     * Parent hint overlay, dismissed instead of handling a link while it is expanded.
     */
    Collapsible hintOverlayListener;

    /** Provider to access stream content. */
    private StreamDao articleProvider;

    /**
     * Created once in the constructor with this fragment as its target and set to null in
     * onDestroyView.
     */
    private View.OnClickListener clickListener;

    /** The filters for the selected category */
    private CategoryFilters categoryFilters;

    /** Topics fragment attached to this article. */
    private TopicsFragment topicsFragment;

    /** Position for current content article. */
    int position;

    /** Task that fetches the content in the background. */
    private AsyncTask<String, Void, Content> loadTask;

    /** Id used for layout rendering. */
    protected int layoutId;

    /** Whether the content has been loaded. */
    boolean loaded = false;

    /**
     * Cached in onCreateView before the comment rows are built, because buildCommentText reads
     * strings through it.
     */
    private Resources resources;

    /**
     * Set in onCreateView from getContentPosition; buildCommentText uses it to choose between the
     * view-comments and first-to-comment wording.
     */
    private int commentCount;

    /**
     * Sets the default layout, which a subclass may replace before onCreateView reads it; content
     * and arguments come later, from newInstance and onCreate.
     */
    public ContentFragment() {
        layoutId = LayoutResourceIds.magazine_content_fragment;
        clickListener = new SaveClickListener(this);
    }

    /**
     * Puts the values in the arguments bundle rather than in fields, so they outlive fragment
     * recreation and are restored by readArguments in onCreate.
     */
    public static ContentFragment newInstance(Content content, int itemPosition, CategoryFilters filters) {
        Bundle arguments = buildArguments(content, itemPosition, filters);
        ContentFragment contentFragment = new ContentFragment();
        contentFragment.setArguments(arguments);

        return contentFragment;
    }

    /**
     * Fetched lazily on the first call while attached; before that, with no activity, it returns
     * null.
     */
    final StreamDao getArticleProvider() {
        if ((articleProvider == null) && getActivity() != null) {
            articleProvider = ProviderFactory.getInstance(getActivity());
        }

        return articleProvider;
    }

    /**
     * Returns an empty string when skipped so that analytics calls never read content.
     */
    public String getContentId() {
        return (isSkipped() ? "" : content.getUuid());
    }

    /**
     * Returns 0 when skipped; onCreateView uses this value as the comment count.
     */
    public int getContentPosition() {
        return (isSkipped() ? 0 : content.getPosition());
    }

    public String getContentLink() {
        return content.getLink();
    }

    public String getContentTitle() {
        return content.getTitle();
    }

    /**
     * Stores the saved state on content; the view refresh runs only once onCreateView has created
     * the article view.
     */
    @Override
    public void onToggled(boolean value) {

        if (!isSkipped()) {
            content.setSaved(value);

            if (articleView != null) {
                refreshSaved(value);
            }
        }
    }

    private void refreshSaved(boolean allowRefresh) {
        if (!isSkipped()) {
            if (allowRefresh) {

            }
        }
    }

    /**
     * Most lifecycle and callback methods check this hook; an override returning true makes them
     * skip argument reading, listener binding, loading and teardown.
     */
    protected boolean isSkipped() {
        return false;
    }

    public void onScrolledPage(int position) {
        if (articleView != null) {
        }
    }

    /**
     * Passes the given value to the topics fragment as its font size, but only when onCreateView
     * created one.
     */
    public void onPageChanged(int position) {
        if (articleView != null) {
        }

        if (topicsFragment != null) {
            topicsFragment.setFontSize(position);
        }
    }

    /**
     * Runs the finish step before setting loaded, so onResume does not start another load for this
     * view.
     */
    public void markLoaded() {
        startFinish();
        loaded = true;
    }

    /**
     * Only a non-blank cinemagraph URL counts as video, and only then do resumeArticleView and
     * pauseArticleView touch playback.
     */
    public boolean hasVideo() {
        return (content != null && StringUtils.isNotBlank(content.getCinemagraphUrl()));
    }

    public MagazineArticleView getArticleView() {
        return this.articleView;
    }

    public void resumeArticleView() {
        if (this.articleView != null && this.hasVideo()) {
            this.articleView.playVideo();
        }
    }

    public void pauseArticleView() {
        if (this.articleView != null && this.hasVideo()) {
            this.articleView.pauseVideo();
        }
    }

    /**
     * Arguments are read here so content, position and categoryFilters are set before onCreateView
     * uses them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!isSkipped()) {
            readArguments(getArguments());
        }
    }

    /**
     * A parent fragment must implement both ActionCallback and Collapsible or attaching throws.
     * Without a parent fragment both listeners stay null, and the link handlers then skip the
     * hint-overlay check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!isSkipped()) {
            Fragment parent = this.getParentFragment();
            if (parent != null) {
                if (!(parent instanceof ActionCallback)) {
                    throw new ClassCastException("Must implement OnContentViewInitializedListener interface");
                }

                contentViewListener = (ActionCallback) parent;

                if (!(parent instanceof Collapsible)) {
                    throw new ClassCastException("Must implement OnHintOverlayDismissListener interface");
                }

                hintOverlayListener = (Collapsible) parent;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (!isSkipped()) {
            contentViewListener = null;
            hintOverlayListener = null;
        }
    }

    /**
     * Registering here and unregistering in onPause limits bus events to the resumed state. A load
     * starts on the first resume and again after onDestroyView has reset loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        if (!loaded && !isSkipped()) {
            loadOrMarkLoaded();
        }
    }

    /**
     * Cancelling an unfinished fetch leaves loaded false, so the next onResume starts loading
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

        if (!isSkipped()) {
            cancelLoad();
        }
    }

    private void cancelLoad() {
        if (!isSkipped() && loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Handler() binds to the calling thread's looper, so the refresh runnable runs after this
     * method returns and the view has been handed back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        articleView = new MagazineArticleView(getActivity(), layoutId, categoryFilters);
        articleView.setContent(content, position);
        articleView.setContentViewListener(this);
        new Handler().post(new ContentRefreshRunnable(this));
        articleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout rlViewCommentsContainer = (RelativeLayout) articleView.findViewById(ViewIds.rlViewCommentsContainer);
        TextView tvViewComments = (TextView) articleView.findViewById(ViewIds.viewComments);
        RelativeLayout rlCommentsButtonContainer = (RelativeLayout) articleView.findViewById(ViewIds.rlCommentsButtonContainer);
        TextView tvCommentsTitle = (TextView) articleView.findViewById(ViewIds.tvCommentsTitle);
        // The article's related topics, where the host can take a topic's selection.
        if (getActivity() instanceof TopicsHostCallbacks) {
            topicsFragment = new TopicsFragment();
            Bundle topicArguments = new Bundle();
            topicArguments.putString("key_id", content.getUuid());
            topicArguments.putInt("key_position", position);
            topicsFragment.setArguments(topicArguments);
            getChildFragmentManager().beginTransaction().replace(ViewIds.flTopics, topicsFragment).commit();
        }
        // Both values must be set before the buildCommentText calls below, which read them.
        resources = getResources();
        commentCount = getContentPosition();
        // The full-view row and the summary row share one count but get different text, and each
        // gets a listener built with its own display mode.
        bindCommentRow(rlViewCommentsContainer, ContentDisplayMode.Content, tvViewComments, buildCommentText(CommentManager.formatCommentCount(commentCount, resources), false));
        bindCommentRow(rlCommentsButtonContainer, ContentDisplayMode.Summary, tvCommentsTitle, buildCommentText(CommentManager.formatCommentCount(commentCount, resources), true));
        return articleView;
    }

    @Override
    public void onDestroyView() {
        // Resetting loaded means a recreated view loads again on its next resume; the view is
        // released and all view references are dropped.
        super.onDestroyView();

        if (!isSkipped()) {
            loaded = false;
            articleView.setOnTouchListener(null);
            articleView.release();
            topicsFragment = null;
            clickListener = null;
            articleView = null;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (!isSkipped()) {
            // Only the first move away from the top is logged: oldy 0 and y 8 logs a swipe, while
            // oldy 8 and y 20 does not.
            int redraw = (int) (y * 0.5F);

            if (oldy == 0 && y > 0) {
                StreamAnalytics.logSwipeNav(getContentId(), position);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int i) {
    }

    @Override
    public boolean onScrollRangeChanged(int sl, int st, int vl, int vt, int osl, int ost, int ovl, int ovt, boolean byTtouch) {
        return false;
    }

    /**
     * An expanded hint overlay takes the tap: it is collapsed and the link is ignored. Otherwise
     * the url is used as a lookup key in the provider, and a slideshow opens only when the article
     * has at least one image. The hosting activity must implement TopicsHostCallbacks at that
     * point, or the cast throws.
     */
    @Override
    public void onLinkClicked(String url) {
        if (hintOverlayListener != null && hintOverlayListener.isExpanded()) {
            hintOverlayListener.toggle();
            return;
        }

        Content article = getArticleProvider().getArticle(url);

        if (article != null) {
            String title = article.getTitle();
            String summary = article.getSummary();
            boolean viewed = article.isSaved();
            String link = article.getLink();
            String type = article.getType();
            boolean topicMatch = article.hasUserInterests();
            String uuid = article.getUuid();
            List<Image> imagesList = article.getImages();

            if (imagesList != null && imagesList.size() > 0) {

                StreamAnalytics.logSlideshowView(getContentId(), String.valueOf(position));

                StreamAnalytics.logSlideshowClick(getActivity(), getContentId());

                SlideshowPagerFragment.SlideshowLaunchInfo slideshowInfo = new SlideshowPagerFragment.SlideshowLaunchInfo();
                slideshowInfo.images = imagesList;
                slideshowInfo.title = title;
                slideshowInfo.summary = summary;
                slideshowInfo.id = url;
                slideshowInfo.isSaved = viewed;
                slideshowInfo.link = link;
                // The slideshow opens at the first image.
                slideshowInfo.position = 0;
                slideshowInfo.type = type;
                slideshowInfo.hasUserInterests = topicMatch;
                slideshowInfo.uuid = uuid;

                // Records this fragment as the slideshow's source before the activity opens it.
                SlideshowPagerFragment.setSourceFragment(this);

                TopicsHostCallbacks callbacks = TopicsHostCallbacks.class.cast(getActivity());
                callbacks.openSlideshow(slideshowInfo);
            }
        }
    }

    @Override
    public void onLinkLongPressed(String url) {
        if (hintOverlayListener != null && hintOverlayListener.isExpanded()) {
            hintOverlayListener.toggle();
            return;
        }

        FragmentActivity currentActivity = getActivity();

        try {
            StreamAnalytics.logVideoPlay(getContentId(), String.valueOf(position));

            StreamAnalytics.logArticleVideoClick(currentActivity, getContentId());

            Content article = getArticleProvider().getArticle(url);

            if (article != null) {
                String contentUrl = article.getVideoStream().getUrl();
                Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                videoIntent.setDataAndType(Uri.parse(contentUrl), "video/*");
                startActivity(videoIntent);
            }
        } catch (Exception e) {
            /* If something goes off the rails when requesting to play video, at least toast a message */
            if (currentActivity != null) {
                Toast.makeText(currentActivity, StringRes.dpsdk_video_error_message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The first value must equal this article's uuid and the second names the feed type; the task
     * is stored so onPause can cancel it.
     */
    public void onEventMainThread(TextPairHolder holder) {

        String feedType = holder.getSecond();

        if (holder.getFirst().equals(content.getUuid())) {
            loadTask = new ContentFetchCallback(this, getActivity(), feedType).execute(content.getUuid());
        }
    }

    /**
     * Only the fragment whose content uuid matches the text marks itself loaded.
     */
    public void onEventMainThread(SingleTextHolder holder) {
        if (holder.getText().equals(content.getUuid())) {
            markLoaded();
        }
    }

    /**
     * Keys must match readArguments; key_position is also the key the topics fragment receives.
     */
    protected static Bundle buildArguments(Content content, int contentPosition, CategoryFilters filters) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("key_content", content);
        arguments.putInt("key_position", contentPosition);
        arguments.putParcelable("key_category_filters", filters);

        return arguments;
    }

    protected void readArguments(Bundle arguments) {
        if (!isSkipped()) {
            content = arguments.getParcelable("key_content");
            position = arguments.getInt("key_position");
            categoryFilters = arguments.getParcelable("key_category_filters");
        }
    }

    /**
     * The summary row shows only the formatted count. The full row shows the view-comments string,
     * a space and the count when commentCount is above 0, so 5 gives that string followed by 5,
     * and otherwise the first-to-comment string.
     */
    private String buildCommentText(String count, boolean isSummary) {

        StringBuilder builder = new StringBuilder();

        if (isSummary) {
            builder.append(count);
        } else {
            if (commentCount > 0) {
                builder.append(resources.getString(StringRes.dpsdk_view_comments)).append(" ").append(count);
            } else {
                builder.append(resources.getString(StringRes.dpsdk_first_to_comment));
            }
        }

        return builder.toString();
    }

    /**
     * Rows are filled and made clickable only for expanded content; otherwise they are hidden.
     */
    private void bindCommentRow(View row, ContentDisplayMode displayMode, TextView view, String commentText) {
        if (content.isExpanded()) {
            view.setText(commentText);
            row.setOnClickListener(new ShareClickListener(this, displayMode));
        } else {
            row.setVisibility(View.GONE);
        }
    }

    private void startFinish() {
        startPoll();
    }

    /**
     * A cavideo action takes the long-press video path and a slideshow action the link-click path,
     * each with the article uuid as lookup key. Other actions open the browser only when noWifi is
     * true, and noWifi is unboxed, so it must not be null there.
     */
    void onContentClicked(String action, int startPosition, int itemPosition, Boolean noWifi) {
        if ("cavideo".equals(action)) {
            onLinkLongPressed(content.getUuid());
        } else if ("slideshow".equals(action)) {
            onLinkClicked(content.getUuid());
        } else if (noWifi) {
            openInBrowser();
        }
    }

    /**
     * Opens the article link in the mini browser when it is enabled, otherwise in an external viewer.
     */
    final void openInBrowser() {
        Intent intent;
        if (DoublePlay.getInstance().isMiniBrowserEnabled()) {
            intent = YMobileMiniBrowserActivity.createIntent(getActivity(), content.getLink());
            // These extras set the mini browser's closing animation, with the slide-out-to-bottom
            // resource on exit.
            intent.putExtra("USE_FINISH_ANIMATION", true);
            intent.putExtra("FINISH_ENTER_ANIMATION_ID", 0);
            intent.putExtra("FINISH_EXIT_ANIMATION_ID", AnimResources.slide_out_to_bottom);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content.getLink()));
        }
        startActivity(intent);
        // Called right after startActivity so the slide-up transition applies to the activity just
        // started.
        getActivity().overridePendingTransition(AnimResources.slide_up_in, AnimResources.no_animation);
    }

	/**
	 * Puts the HTML into the view, builds listeners that depend on whether the body is blank, and
	 * then flags the content as loaded.
	 */
	private void loadArticle (String articleBody) {
		articleView.setContentHtml(articleBody);

        String type = content.getContentType();

        if (!isEmptyText(articleBody)) {
            new SummaryReadMoreClickListener(this, type);
        } else {
            new ArticleClickListener(this, type);
        }

        if (!isEmptyText(articleBody)) {
            new CommentsOpenListener(this, type);
        } else {
            new NoneActionClickListener(this, type);
        }

		loaded = true;
	}

   /**
    * True only while a parent overlay exists and is expanded.
    */
   final boolean isHintShowing() {
        return (hintOverlayListener != null && hintOverlayListener.isExpanded());
    }

    private boolean isEmptyText(String text) {
        return (StringUtils.isBlank(text));
    }

    public void resumeViewIfLoaded() {
        if (loaded && articleView != null) {
            articleView.scheduleDelayedAction();
        }
    }

    /**
     * Content without a uuid has nothing to fetch, so it is only marked loaded.
     */
    private void loadOrMarkLoaded() {
        if (content.getUuid() != null) {
            loadContent();
        } else {
            markLoaded();
        }
    }

    /**
     * Renders the article body if the content has one, otherwise shows the summary.
     *
     * @param uuid Unique id for article.
     * @param type Type of content article.
     * @return Whether the article body was rendered.
     */
    boolean updateContent(String uuid, String type) {
        // A non-blank body is rendered and true is returned; a blank body shows the summary
        // instead. The finish step runs only for a blank body whose type is neither slideshow nor
        // cavideo, so a blank cavideo item returns false without it.
        String articleBody = content.getBody();
        boolean load = false;

        if (StringUtils.isNotBlank(articleBody)) {
            loadArticle(articleBody);
            load = true;
        } else if (StringUtils.isBlank(articleBody) && articleView != null) {
            articleView.loadSummary();
        }

        if (articleView != null) {
            articleView.showArticleTypeIcon();
        }

        if (StringUtils.isBlank(articleBody) && !"slideshow".equals(type) && !"cavideo".equals(type)) {
            startFinish();
        }

        return load;
    }

    private void startPoll() {
        new ReloadClickListener(this);
    }

    /**
     * Runs the task to load content for a given {@link com.yahoo.doubleplay.fragment.ContentFragment}.
     */
    public void loadContent() {
        // Renders whatever body the content already holds before starting ContentLoadTask.
        if (!isSkipped()) {
            updateContent(content.getUuid(), content.getType());
            new ContentLoadTask(this).execute(null, null, null);
        }
    }

    /**
     * Ignored when no topics fragment was created in onCreateView.
     */
    public void onInterestChanged(boolean current, boolean last, int tab) {
        if (topicsFragment != null) {
            topicsFragment.setRowState(current, last, tab);
        }
    }

    /**
     * The share id is the content's category, not its uuid.
     */
    public String getShareId() {
        return content.getCategory();
    }
}
