/*
 * Shows one comment tab for an article. newInstance packs the uuid, title, link, tab type and
 * comment count into the arguments, and onAttach reads them back. onCreateView builds the views,
 * starts loading through the CommentManager singleton and registers a set of listeners keyed by
 * tab type. showComments puts loaded comments into a CommentExpandableAdapter and also registers a
 * comments-loaded listener. The empty and loading prompts are toggled from the stored count, and
 * onDestroy clears the listeners and cache of the shared manager.
 */
package com.yahoo.doubleplay.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.yahoo.android.fonts.RobotoTextView;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.adapter.slideshow.CommentExpandableAdapter;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.doubleplay.model.content.Comment;

import java.util.List;
import java.util.Locale;

public class CommentsFragment extends Fragment {

    CommentExpandableAdapter adapter;

    /**
     * The key under which each CommentManager listener of this fragment is registered.
     */
    int tabType;
    String uuid;
    String link;
    String title;
    ExpandableListView commentsList;

    Resources resources;
    int textColor;
    /**
     * The count passed in at creation; zero shows the empty prompt instead of the loading prompt.
     */
    private int numComments;

    private LinearLayout loadingPrompt;
    private RobotoTextView emptyPrompt;
    EditText commentInput;
    RobotoTextView submitButton;

    // Lets the listener classes of this package open the report dialog
    static void openReportDialog(CommentsFragment fragment, Comment comment) {
        fragment.showReportDialog(comment);
    }

    public static CommentsFragment newInstance(
            String uuid, String title, String link, int tab, int comments) {
        CommentsFragment instance = new CommentsFragment();
        Bundle args = new Bundle();
        args.putString("key_uuid", uuid);
        args.putInt("COMMENT_TAB_TYPE", tab);
        args.putString("LINK", link);
        args.putString("TITLE", title);
        args.putInt("NUM_COMMENTS", comments);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // handle arguments
        Bundle args = getArguments();
        // These fields are set in onAttach, so they are ready before onCreateView uses them.
        uuid = args.getString("key_uuid");
        tabType = args.getInt("COMMENT_TAB_TYPE");
        link = args.getString("LINK");
        title = args.getString("TITLE");
        numComments = args.getInt("NUM_COMMENTS");

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout view = (LinearLayout) inflater.inflate(
                LayoutResourceIds.fragment_comments, container, false);

        setupViews(view);

        // Start loading comments
        CommentManager.getInstance().loadComments(uuid, tabType);
        // Each listener is given this fragment and keyed by tabType, which the response listeners
        // use to find the callback for their request.
        CommentManager.getInstance().addItemListListener(
                new CommentsLoadListener(this), tabType);
        CommentManager.getInstance().addListLoadedListener(
                new CommentsPageLoadListener(this), tabType);
        CommentManager.getInstance().addListPositionListener(
                new CommentsPageListener(this), tabType);
        CommentManager.getInstance().addItemListener(
                new CommentPostListener(this), tabType);
        CommentManager.getInstance().addItemPositionListener(
                new CommentUpdateListener(this), tabType);
        CommentManager.getInstance().addItemSelectedListener(
                new CommentFilterListener(this), tabType);
        CommentManager.getInstance().addDoneListener(
                new ReplyModeListener(this), tabType);

        return view;

    }

    private void showReportDialog(Comment comment) {

        ReportCommentDialog dialog = new ReportCommentDialog(comment);
        dialog.setListener(new CommentsChangeListener(this));
        // The dialog is shown with the tag ReportCommentDialog, and a CommentsChangeListener is
        // set on it first to handle its outcome.
        dialog.show(getFragmentManager(), "ReportCommentDialog");

    }

    final void hideEmptyPrompt() {

        // Visibility changes only when needed, and nothing happens before bindViews has run.
        if (emptyPrompt != null && emptyPrompt.getVisibility() == View.VISIBLE) {
            emptyPrompt.setVisibility(View.GONE);
        }

    }

    private void showEmptyPrompt() {

        if (emptyPrompt != null && emptyPrompt.getVisibility() == View.GONE) {
            emptyPrompt.setVisibility(View.VISIBLE);
        }

    }

    private void setupViews(View view) {

        // resources must be set before the string lookups here and in resetCommentInput.
        resources = getResources();
        bindViews(view);

        // Show or hide prompts
        if (numComments == 0) {
            showEmptyPrompt();
            hideLoading();
        } else {
            hideEmptyPrompt();
            showLoading();
        }

        commentInput.setOnFocusChangeListener(new ReplyFocusListener(this));
        submitButton.setText(resources.getString(StringRes.dpsdk_comments_post));

        // This must run before setTextColor, which reads the textColor field it fills.
        updateTextColor();

        submitButton.setTextColor(textColor);
        submitButton.setOnClickListener(new SendCommentClickListener(this));

    }

    private void bindViews(View view) {

        commentsList = (ExpandableListView) view.findViewById(
                ViewIds.elvCommentsList);
        loadingPrompt = (LinearLayout) view.findViewById(
                ViewIds.llCommentsLoadingPrompt);
        commentInput = (EditText) view.findViewById(
                ViewIds.etPostComment);
        submitButton = (RobotoTextView) view.findViewById(
                ViewIds.tvSubmitComment);
        emptyPrompt = (RobotoTextView) view.findViewById(ViewIds.tvEmptyCommentsPrompt);

    }

    protected void resetCommentInput() {

        // Skipped if the views are not bound yet; otherwise it restores the post label, clears the
        // text and resets the hint.
        if (submitButton != null && commentInput != null) {
            submitButton.setText(resources.getString(StringRes.dpsdk_comments_post));
            commentInput.setText(null);
            commentInput.setHint(resources.getString(StringRes.dpsdk_leave_comment));
        }
    }

    protected void showComments(List<Comment> comments, String uuid) {

        // Update the comments list
        adapter = new CommentExpandableAdapter(getActivity(), comments, tabType);
        adapter.setStreamUuid(uuid);
        commentsList.setAdapter(adapter);
        commentsList.setOnGroupClickListener(new CommentGroupClickListener(this));

        // Another comments-loaded listener is added on every call; it needs commentsList, so it
        // comes after the adapter is set.
        CommentManager.getInstance().addCommentsLoadedListener(new CommentActionListener(this, commentsList), tabType);

    }

    final void hideLoading() {

        if (loadingPrompt != null
                && loadingPrompt.getVisibility() == View.VISIBLE) {
            loadingPrompt.setVisibility(View.GONE);
        }

    }

    private void showLoading() {

        if (loadingPrompt != null
                && loadingPrompt.getVisibility() == View.GONE) {
            loadingPrompt.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {

        // Clear CommentManager for this comment tab
        CommentManager.getInstance().clearListeners();
        // The manager is a singleton and these calls take no tab key, so they affect all of its
        // users, not only this tab.
        CommentManager.getInstance().clearCache();

        super.onDestroy();
    }

    public CommentExpandableAdapter getAdapter(){
        return this.adapter;
    }

    private void updateTextColor() {
        // The sort key selects the category. If the filtered feed resolves to ALL, the color comes
        // from the registry entry for the upper-cased key, with NEWS as the fallback.
        String categoryKey = CommentManager.getInstance().getSortKey();
        ArticleMetadata articleMetadata = CategoryManager.getInstance().
                getFeedForFilters(categoryKey, CategoryManager.getInstance().getFilters());
        if(articleMetadata.getKey().equals("ALL")) {
            ArticleMetadata article = CategoryRegistry.getInstance(getActivity()).
                    getCategory(categoryKey.toUpperCase(Locale.ENGLISH));
            if(article == null) {
                article = CategoryRegistry.getInstance(getActivity()).getCategory("NEWS");
            }
            // The color is taken from the category's getMargin value.
            textColor = article.getMargin();
        } else {
            textColor = articleMetadata.getMargin();
        }
    }
}
