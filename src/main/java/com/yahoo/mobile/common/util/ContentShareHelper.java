/*
 * Builds and shows a share dialog for one article, looked up by id through StreamDao, and holds
 * the state that the save, like and dislike providers added to it share. showShareDialog fills
 * content, contentId, position, isSaved and canShowOverlay and creates shareDialog. The three
 * action classes read those package-visible fields when tapped and call back into showLikeOverlay
 * or showDislikeOverlay, so showShareDialog must have found an article before any action fires.
 * The helper is reused across dialogs: each call replaces the previous article's state and first
 * dismisses any visible dialog.
 */
package com.yahoo.mobile.common.util;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.yahoo.android.sharing.PlainShareContent;
import com.yahoo.android.sharing.ShareDialogFragment;
import com.yahoo.android.sharing.provider.DislikeProvider;
import com.yahoo.android.sharing.provider.LikeProvider;
import com.yahoo.android.sharing.provider.SaveProvider;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.adapter.OnInterestChangedListener;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.fragment.TopicPreferenceOverlayFragment;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.doubleplay.view.util.ErrorToaster;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Provides the like/dislike/save content share functionality.
 */
public class ContentShareHelper {

    Context appContext;
    Content content;

    int position;

    private String contentId;

    BookmarkListener bookmarkListener = null;

    private boolean canShowOverlay;

    boolean isSaved;

    private FragmentManager fragmentManager;

    ShareDialogFragment shareDialog;

    private String source;

    private StreamDao contentProvider;

    private OnInterestChangedListener preferenceAdapter = null;

    public ContentShareHelper(Context context, FragmentManager fm) {
        // Only the application context is kept; it supplies resources for the providers' labels
        // and icons and is passed to the toasts.
        appContext = context.getApplicationContext();
        fragmentManager = fm;
        contentProvider = ProviderFactory.getInstance(context);
    }

    public void setBookmarkListener(BookmarkListener listener) {
        this.bookmarkListener = listener;
    }

    public void setPreferenceAdapter(OnInterestChangedListener adapter) {
        preferenceAdapter = adapter;
    }

    /**
     * Created once per helper during instance initialisation and added to each new dialog, so they
     * act on whatever article the last showShareDialog call loaded.
     */
    private SaveProvider saveAction = new SaveShareAction(this);
    private LikeProvider likeAction = new LikeShareAction(this);
    private DislikeProvider dislikeAction = new DislikeShareAction(this);

    public void showShareDialog(String id, int position, boolean showLikeDislike,
                                boolean showBookmark) {
        // Runs even when the lookup finds nothing; in that case the old dialog is still dismissed
        // but no new one is shown.
        content = contentProvider.getArticle(id);
        dismissShareDialog();

        if (content != null) {
            // isSaved starts from the saved flag (viewed). SaveShareAction flips it after each tap.
            isSaved = content.isSaved();
            canShowOverlay = content.hasUserInterests();
            contentId = id;
            this.position = position;

            PlainShareContent shareContent = new PlainShareContent();
            shareContent.setMessage(content.getTitle());
            shareContent.setSubject(content.getTitle());
            shareContent.setLink(content.getLink());
            shareContent.setProviderKey(content.getTitle());

            shareDialog = ShareDialogFragment.newInstance(shareContent, ShareDialogFragment.DEFAULT_MODE);

            // The save action appears only when both the global bookmark switch and the caller's
            // showBookmark flag are on.
            if (DoublePlay.getInstance().isBookmarkEnabled() && showBookmark) {
                shareDialog.addShareProvider(saveAction);
            }

            // Add like & dislike buttons if they are to be shown. Do not show for non US/English locale
            if (DoublePlay.getInstance().isLikeDislikeEnabled() && showLikeDislike
                    && LocaleManager.getInstance().isUsEnglish()) {
                shareDialog.addShareProvider(likeAction);
                shareDialog.addShareProvider(dislikeAction);
            }

            shareDialog.show(fragmentManager, "fragment_share_overlay");
        }
    }

    public void showDislikeOverlay() {
        StreamAnalytics.logDislike(source, position, isSignedIn(), content.hasUserInterests());

        dismissShareDialog();

        // canShowOverlay was captured from the article when the dialog opened; without user
        // interests no preference overlay is shown, but the toast below still appears.
        if (canShowOverlay) {
            TopicPreferenceOverlayFragment dislikeOverlay = TopicPreferenceOverlayFragment.newInstance(contentId, position, false);
            if (preferenceAdapter != null) {
                dislikeOverlay.setListener(preferenceAdapter);
            }
            dislikeOverlay.show(fragmentManager, "fragment_dislike_overlay");
        }

        ErrorToaster.getInstance().showToast(appContext, StringRes.dpsdk_fewer_stories_like_this);
    }

    public void showLikeOverlay() {
        StreamAnalytics.logLike(source, position, isSignedIn());

        dismissShareDialog();

        if (canShowOverlay) {
            TopicPreferenceOverlayFragment likeOverlay = TopicPreferenceOverlayFragment.newInstance(contentId, position, true);
            if (preferenceAdapter != null) {
                likeOverlay.setListener(preferenceAdapter);
            }
            likeOverlay.show(fragmentManager, "fragment_like_overlay");
        }

        ErrorToaster.getInstance().showToast(appContext, StringRes.dpsdk_more_stories_like_this);
    }

    final boolean isSignedIn() {
        return DoublePlay.getInstance().getAdapter().isSignedIn();
    }

    public void dismissShareDialog() {
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // where a plain dismiss would throw.
        if (shareDialog != null && shareDialog.isVisible()) {
            shareDialog.dismissAllowingStateLoss();
        }
    }
}
