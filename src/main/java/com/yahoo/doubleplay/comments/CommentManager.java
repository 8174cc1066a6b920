package com.yahoo.doubleplay.comments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.Toast;

import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.content.Comment;
import com.yahoo.doubleplay.model.content.ExpandableItem;
import com.yahoo.doubleplay.model.content.Rating;
import com.yahoo.mobile.common.util.StringUtils;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Component class to manage comments.
 *
 */
public final class CommentManager {

    /**
     * One shared toast, so a new message cancels the one already showing.
     */
    private static Toast toast;
    /**
     * Created eagerly.
     */
    private static CommentManager instance = new CommentManager();

    Context context;
    /**
     * Set by ReadCommentsCallback; buildPostParams uses it to choose first_comment.
     */
    int totalCount;

    /**
     * Reply target, consumed by the next postComment.
     */
    private String pendingCommentId = null;
    /**
     * -1 means nothing is selected.
     */
    int currentIndex = -1;
    private String currentUri = null;
    private String contextId = null;
    private String lastSortKey = null;

    /**
     * All callback maps are keyed by focus id; registering the same focus again replaces the
     * earlier callback.
     */
    @SuppressLint("UseSparseArrays")
    Map<Integer, CommentsLoadedCallback> commentsLoadedCallbacks = new HashMap<Integer, CommentsLoadedCallback>();
    @SuppressLint("UseSparseArrays")
    Map<Integer, ItemListCallback> itemListCallbacks = new HashMap<Integer, ItemListCallback>();
    @SuppressLint("UseSparseArrays")
    Map<Integer, ListLoadedCallback> listLoadedCallbacks = new HashMap<Integer, ListLoadedCallback>();
    @SuppressLint("UseSparseArrays")
    Map<Integer, ListPositionCallback> listPositionCallbacks = new HashMap<Integer, ListPositionCallback>();
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Callback> doneCallbacks = new HashMap<Integer, Callback>();
    @SuppressLint("UseSparseArrays")
    Map<Integer, ItemCallback> itemCallbacks = new HashMap<Integer, ItemCallback>();
    @SuppressLint("UseSparseArrays")
    Map<Integer, ItemPositionCallback> itemPositionCallbacks = new HashMap<Integer, ItemPositionCallback>();
    @SuppressLint("UseSparseArrays")
    private Map<Integer, ItemSelectedCallback> itemSelectedCallbacks = new HashMap<Integer, ItemSelectedCallback>();

    // create the map to store content item and cache it against its hashcode within the content item
    private Map<String, ExpandableItem> contentById = new HashMap<String, ExpandableItem>();

    @SuppressLint("UseSparseArrays")
    private CommentManager() {
    }

    /**
     * Reset the current comment selection.
     */
    public void resetSelection() {
        // Also drops a pending reply target; currentUri is kept.
        currentIndex = -1;
        pendingCommentId = null;
    }

    /**
     * @return {@code true} if no comment is pending for a reply
     */
    public boolean hasNoPendingComment() {
        return pendingCommentId == null;
    }

    /**
     * Manual singleton accessor.
     *
     * @return The singleton
     */
    public static CommentManager getInstance() {
        return instance;
    }

    /**
     * Set the context from the host application.
     *
     * @param context The application context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Load comments from server and parse JSON response
     *
     * @param uuid The context id of the content
     * @param selectedCount The tab index used for sorting and as the callback focus
     */
    public void loadComments(String uuid, int selectedCount) {
        // Both listeners use selectedCount as their callback key.
        ReadCommentsCallback listener = new ReadCommentsCallback(this, selectedCount);
        ErrorCallback errorListener = new ItemListErrorListener(this, selectedCount);

        // A null commentId means the sort order comes from selectedCount.
        executeRequestWithHandler(ApiEndpoint.READ_COMMENTS, listener,
            buildLoadParams(null, uuid, selectedCount), errorListener);
    }

    /**
     * Set the current comment selection.
     *
     * @param hashcode The hashcode for the comments
     * @param focusId The callback focus
     * @param selectedIndex The index of the selected item
     */
    public void setCurrentSelection(String hashcode, int focusId, int selectedIndex) {
        // The same value is both the reply target and the cache key used by updateCurrentFlag.
        pendingCommentId = hashcode;
        currentUri = hashcode;
        currentIndex = selectedIndex;

        // tell listeners they need to refresh data
        if (doneCallbacks != null && focusId >= 0 && doneCallbacks.containsKey(focusId)) {
            doneCallbacks.get(focusId).onDone();
        }
    }

    /**
     * Handle rating of a comment.
     *
     * @param activity The host activity which handles sign in calls
     * @param comment The comment object
     * @return {@code true} If thumbs up was successfully handled
     */
    public boolean thumbsUp(Activity activity, Comment comment) {
        boolean result;
        // When signed out, the activity is attached and nothing is sent or changed.
        if (!isSignedIn()) {
            DoublePlay.getInstance().attachActivity(activity);
            result = false;
        } else {
            // The request is sent, then the counts change locally without waiting;
            // LocalRatingCallback ignores the response.
            rateComment(comment.getCommentId(), "thumbsUp", comment.getParentId(), comment.getContextId());
            comment.incrementThumbsUpCount();
            comment.setRating(Rating.THUMBS_UP);
            comment.markRated();
            result = true;
        }
        return result;
    }

    /**
     * Handle rating of a comment.
     *
     * @param activity The host activity which handles sign in calls
     * @param comment The comment object
     * @return {@code true} If thumbs down was successfully handled
     */
    public boolean thumbsDown(Activity activity, Comment comment) {
        boolean result;
        if (!isSignedIn()) {
            DoublePlay.getInstance().attachActivity(activity);
            result = false;
        } else {
            rateComment(comment.getCommentId(), "thumbsDown", comment.getParentId(),
                comment.getContextId());
            comment.incrementThumbsDownCount();
            comment.setRating(Rating.THUMBS_DOWN);
            comment.markRated();
            result = true;
        }
        return result;
    }

    /**
     * Check if signed in and attaches activity otherwise
     *
     * @param activity The host activity which handles sign in calls
     * @return {@code true} If the user is signed in
     */
    public boolean checkSignedIn(Activity activity) {
        boolean result;
        if (!isSignedIn()) {
            DoublePlay.getInstance().attachActivity(activity);
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * @return Whether or not the user is signed in
     */
    private boolean isSignedIn() {
        return DoublePlay.getInstance().getAdapter().isSignedIn();
    }

    /**
     * Alert the listener if signed in otherwise attach activity
     *
     * @param activity The host activity which handles sign in calls
     * @param comment The comment object to pass to listener
     * @param focusId The callback focus
     * @return {@code true} If the user is signed in
     */
    public boolean notifyListener(Activity activity, Comment comment, int focusId) {
        boolean result;
        // if not already signed in attach and return, otherwise signal listener
        if (!isSignedIn()) {
            DoublePlay.getInstance().attachActivity(activity);
            result = false;
        } else {
            // When signed in with no listener for the focus, this still returns true.
            if (itemSelectedCallbacks != null && focusId >= 0 && itemSelectedCallbacks.containsKey(focusId)) {
                itemSelectedCallbacks.get(focusId).onItemSelected(comment);
            }
            result = true;
        }
        return result;
    }

    /**
     * Makes a request to the endpoint
     *
     * @param endpoint The API endpoint
     * @param listener The response callback
     * @param params The API params
     */
    private void executeRequest(ApiEndpoint endpoint, SuccessCallback listener,
        Map<String, String> params) {
        // A null error listener makes failures go to CommentsLogErrorListener.
        executeRequestWithHandler(endpoint, listener, params, null);
    }

    /**
     * Makes a request to the endpoint
     *
     * @param endpoint The API endpoint
     * @param listener The response callback
     * @param params The API params
     * @param errorListener The callback error listener
     */
    private void executeRequestWithHandler(ApiEndpoint endpoint, SuccessCallback listener,
        Map<String, String> params, ErrorCallback errorListener) {
        DeferredRequestBuilder builder = new DeferredRequestBuilder(endpoint);
        builder.setQueryParams(params);
        // log if no custom listener
        ErrorCallback errors = (errorListener == null) ? new CommentsLogErrorListener(
            this) : errorListener;

        // One ContentRequest serves as both the done and the fail handler.
        ContentRequest callback = new ContentRequest(new CommentJsonParser(this), listener,
            errors);
        // The casts select the deferred callback interfaces.
        builder.execute().done((DoneCallback) callback).fail((FailCallback) callback);
    }

    /**
     * Post comment to server and parse JSON response
     *
     * @param content Content string value
     * @param uuid The hashcode
     * @param url The context URL
     * @param title The context title
     * @param selectedCount The number of items making the request
     */
    public void postComment(String content, String uuid, String url, String title,
        int selectedCount) {
        ItemResponseListener listener = new ItemResponseListener(this, selectedCount);
        // Failures go to ItemPositionErrorListener keyed by selectedCount.
        ErrorCallback errorListener = new ItemPositionErrorListener(this, selectedCount);
        executeRequestWithHandler(ApiEndpoint.CREATE_NEW_COMMENT, listener,
            buildPostParams(content, uuid, url, title), errorListener);

    }

    /**
     * Load replies from server and parse JSON response
     *
     * @param position The expander position
     * @param commentId The current comment within a reply set
     * @param uuid The context id
     * @param tabIndex The tab index used for sorting and as the callback focus
     * @param isGone The {@code isGone} flag
     */
    public void loadReplies(int position, String commentId, String uuid, int tabIndex, boolean isGone) {
        CommentsResponseListener listener = new CommentsResponseListener(this, tabIndex, position,
            commentId, isGone);
        ErrorCallback errorListener = new CommentsTabErrorListener(this, tabIndex, position, commentId,
            isGone);
        executeRequestWithHandler(ApiEndpoint.READ_REPLIES, listener,
            buildLoadParams(commentId, uuid, tabIndex), errorListener);
    }

    /**
     * Load comments page from server and parse JSON response
     *
     * @param uri The URI
     * @param selectedCount The position of the thumbs up/down item
     */
    public void loadCommentsPage(String uri, int selectedCount) {
        ListResponseListener listener = new ListResponseListener(this, selectedCount);
        executeRequest(ApiEndpoint.READ_COMMENTS, listener, buildUriParams(uri));
    }

    /**
     * Load replies page from server and parse JSON response
     *
     * @param position The expander position
     * @param commentId The page URI of the reply set
     * @param tabIndex The tab index
     */
    public void loadRepliesPage(int position, String commentId, int tabIndex) {
        ReadRepliesCallback listener = new ReadRepliesCallback(this, tabIndex, position);
        executeRequest(ApiEndpoint.READ_REPLIES, listener, buildUriParams(commentId));
    }

    /**
     * Handle Thumbs Up/Down by triggering API call.
     *
     * @param comment The comment id
     * @param rating The rating value
     * @param pos The parent id
     * @param uuid The context id
     */
    private void rateComment(String comment, String rating, String pos, String uuid) {
        LocalRatingCallback listener = new LocalRatingCallback(this);
        executeRequest(ApiEndpoint.RATE_COMMENT, listener,
            buildRatingParams(comment, rating, pos, uuid));
    }

    /**
     * Handle report-abuse request by triggering API call.
     *
     * @param reason The report reason
     * @param comment The comment id
     * @param pos The parent id
     * @param uuid The context id
     */
    public void reportComment(String reason, String comment, String pos, String uuid) {
        RatingCallback listener = new RatingCallback(this);
        executeRequest(ApiEndpoint.REPORT_COMMENT, listener,
            buildReportParams(reason, comment, pos, uuid));
    }

    /**
     * Generate the params to the end point.
     */
    private Map<String, String> buildPostParams(String content, String uuid, String url,
        String title) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("context_id", uuid);
        params.put("content", content);

        // A non-blank pending id turns this post into a reply to that comment.
        if (StringUtils.isNotBlank(pendingCommentId)) {
            params.put("comment_id", pendingCommentId);
            // the pending comment is only used for one reply
            pendingCommentId = null;
        } else {
            // mark whether this is the first comment on the content
            if (totalCount > 0) {
                params.put("first_comment", "false");
            } else {
                params.put("first_comment", "true");
            }

            // url and title are only sent for a top-level comment
            params.put("url", url);
            params.put("title", title);
        }
        return params;
    }

    /**
     * Generate the params to the end point.
     */
    private Map<String, String> buildRatingParams(String commentId, String rating, String pos,
        String uuid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("context_id", uuid);
        params.put("comment_id", commentId);
        params.put("rating_value", rating);
        // parent_id is omitted for top-level comments.
        if (StringUtils.isNotBlank(pos)) {
            params.put("parent_id", pos);
        }
        return params;
    }

    /**
     * @param commentId The comment id, or {@code null} for top-level comments
     * @param uuid The context id
     * @param tabIndex The tab index, 1 for latest and 0 for top
     */
    private Map<String, String> buildLoadParams(String commentId, String uuid, int tabIndex) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("context_id", uuid);
        // Replies are always sorted by latest; for top-level loads, a tab other than 0 or 1 sends
        // no sort_by.
        if (StringUtils.isNotBlank(commentId)) {
            params.put("comment_id", commentId);
            params.put("sort_by", "latest");
        } else if (tabIndex == 1) {
            params.put("sort_by", "latest");
        } else if (tabIndex == 0) {
            params.put("sort_by", "top");
        }
        return params;
    }

    /**
     * @param uri Only used for next, prev commands for comments, replies
     */
    private Map<String, String> buildUriParams(String uri) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uri", uri);
        return params;
    }

    /**
     * Generate the params to the end point.
     */
    private Map<String, String> buildReportParams(String reason, String commentId, String pos,
        String uuid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("context_id", uuid);
        params.put("comment_id", commentId);
        params.put("reason", reason);

        if (StringUtils.isNotBlank(pos)) {
            params.put("parent_id", pos);
        }
        return params;
    }

    /**
     * Provides truncation for large comment count and uses the strings via locale.
     *
     * @param commentCount The given amount
     * @param resources The application resources
     * @return The string to display
     */
    public static String formatCommentCount(int commentCount, Resources resources) {
        String formatted;
        // Integer division truncates: 1,500,000 gives "1" plus the million suffix, and 2,999 gives
        // "2" plus the thousand suffix. Since the checks are strict, exactly 1000 stays "1000".
        if (commentCount > 1000000) {
            formatted = Integer.toString(commentCount / 1000000)
                + resources.getString(StringRes.dpsdk_million_comments_truncation);
        } else if (commentCount > 1000) {
            formatted = Integer.toString(commentCount / 1000)
                + resources.getString(StringRes.dpsdk_thousand_comments_truncation);
        } else {
            formatted = Integer.toString(commentCount);
        }
        return formatted;
    }

    /**
     * Cache the content by its hash code.
     *
     * @param obj The content to cache
     */
    public void cacheContent(ExpandableItem obj) {
        // Items without a name are not cached; an item with the same name replaces the earlier
        // one.
        if (obj != null && obj.getName() != null) {
            contentById.put(obj.getName(), obj);
        }
    }

    /**
     * Helper to show custom toast messages.
     *
     * @param context The application context
     * @param text The Localized message
     * @param duration The duration to show the message
     */
    static void showToast(Context context, String text, int duration) {
        // Cancels the previous toast so messages do not queue.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.TOP, 0, context.getResources().getDimensionPixelSize(
            DimenRes.comments_error_toast_margin_top));
        toast.show();
    }

    /**
     * Retrieve the cached content for a given hashcode.
     *
     * @param hashcode The hashcode
     * @return The cached content, or {@code null}
     */
    public ExpandableItem getCachedContent(String hashcode) {
        return contentById.get(hashcode);
    }

    /**
     * Clear the map.
     */
    public void clearCache() {
        contentById.clear();
    }

    /**
     * Update the thumbs up flag
     *
     * @param key The hashcode
     * @param isExpanded The flag
     */
    public void updateThumbsUp(String key, boolean isExpanded) {
        ExpandableItem content = contentById.get(key);
        if (content != null) {
            // The thumbs-up state is kept in the item's hidden flag; isThumbsUpSet reads it back.
            content.setHidden(isExpanded);
            CommentManager.getInstance().cacheContent(content);
        }
    }

    /**
     * Update the thumbs down flag
     *
     * @param key The hashcode
     * @param isExpanded The flag
     */
    public void updateThumbsDown(String key, boolean isExpanded) {
        ExpandableItem content = contentById.get(key);
        if (content != null) {
            // The thumbs-down state is kept in the item's pending flag; isThumbsDownSet reads it
            // back.
            content.setPending(isExpanded);
            CommentManager.getInstance().cacheContent(content);
        }
    }

    /**
     * Utility method wrapper to mask access between hashcode and flag
     *
     * @param isExpanded The flag
     */
    public void updateCurrentFlag(boolean isExpanded) {
        ExpandableItem currentContent = null;
        // With no current selection nothing is updated.
        if (currentUri != null) {
            currentContent = contentById.get(currentUri);
        }

        if (currentContent != null) {
            currentContent.setExpanded(isExpanded);
            CommentManager.getInstance().cacheContent(currentContent);
        }
    }

    /**
     * @return The current working hashcode
     */
    public String getCurrentUri() {
        return currentUri;
    }

    /**
     * Returns true if the key is contained and the rating is on the right position
     *
     * @param key The hash key
     * @param position The position
     * @return If the thumbs up flag is set at the position
     */
    public boolean isThumbsUpSet(String key, int position) {
        ExpandableItem content = contentById.get(key);
        // Both the position and the flag must match; a missing item gives false.
        return content != null && content.getPosition() == position && content.isHidden();
    }

    /**
     * Returns true if the key is contained and the rating is on the right position
     *
     * @param key The hash key
     * @param position The position
     * @return If the thumbs down flag is set at the position
     */
    public boolean isThumbsDownSet(String key, int position) {
        ExpandableItem obj = contentById.get(key);
        return obj != null && obj.getPosition() == position && obj.isPending();
    }

    /**
     * Add an item list callback.
     *
     * @param callback The callback to receive data
     * @param focus The focus used to match the callback instance
     */
    public void addItemListListener(ItemListCallback callback, int focus) {
        itemListCallbacks.put(focus, callback);
    }

    /**
     * Add a list loaded callback.
     *
     * @param callback The callback to receive data
     * @param focus The focus used to match the callback instance
     */
    public void addListLoadedListener(ListLoadedCallback callback, int focus) {
        listLoadedCallbacks.put(focus, callback);
    }

    /**
     * Add a list position callback.
     *
     * @param callback The callback to receive data
     * @param focus The focus used to match the callback instance
     */
    public void addListPositionListener(ListPositionCallback callback, int focus) {
        listPositionCallbacks.put(focus, callback);
    }

    /**
     * Add a done callback.
     *
     * @param callback The callback to receive data
     * @param focus The focus used to match the callback instance
     */
    public void addDoneListener(Callback callback, int focus) {
        doneCallbacks.put(focus, callback);
    }

    /**
     * Add a comments loaded callback.
     *
     * @param callback The callback to receive data
     * @param focus The focus used to match the callback instance
     */
    public void addCommentsLoadedListener(CommentsLoadedCallback callback, int focus) {
        commentsLoadedCallbacks.put(focus, callback);
    }

    /**
     * Add an item callback.
     *
     * @param callback The callback to receive data
     * @param focus The focus used to match the callback instance
     */
    public void addItemListener(ItemCallback callback, int focus) {
        itemCallbacks.put(focus, callback);
    }

    /**
     * Add an item position callback.
     *
     * @param callback The callback to receive data
     * @param focus The focus used to match the callback instance
     */
    public void addItemPositionListener(ItemPositionCallback callback, int focus) {
        itemPositionCallbacks.put(focus, callback);
    }

    /**
     * Add an item selected callback.
     *
     * @param callback The callback to receive data
     * @param focus The focus used to match the callback instance
     */
    public void addItemSelectedListener(ItemSelectedCallback callback, int focus) {
        itemSelectedCallbacks.put(focus, callback);
    }

    /**
     * Empty all callback maps
     */
    public void clearListeners() {
        // Leaves the content cache and the current selection untouched.
        itemListCallbacks.clear();
        listLoadedCallbacks.clear();
        listPositionCallbacks.clear();
        doneCallbacks.clear();
        commentsLoadedCallbacks.clear();
        itemCallbacks.clear();
        itemPositionCallbacks.clear();
        itemSelectedCallbacks.clear();
    }

    /**
     * @return The cached UUID
     */
    public String getContextId() {
        return contextId;
    }

    /**
     * Set cached UUID.
     *
     * @param uuid The uuid
     */
    public void setContextId(String uuid) {
        contextId = uuid;
    }

    /**
     * Save sort key to memory. Used for refresh scenario.
     *
     * @param sortKey The key
     */
    public void setSortKey(String sortKey) {
        lastSortKey = sortKey;
    }

    /**
     * @return The cached sort key
     */
    public String getSortKey() {
        return lastSortKey;
    }
}
