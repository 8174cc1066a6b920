/*
 * Dispatches share and item actions posted as Messages: msg.what picks the action and the
 * message's data Bundle carries the article fields. Codes 0 to 2 and 5 build one ACTION_SEND text
 * intent. When the target app is installed they use a stored ComponentName; otherwise they open a
 * web share URL or the app store. Other codes open a share dialog, save or bookmark the item, play
 * a video or open a slideshow through the owning DoublePlayFragment, and then return early. The
 * constructor takes the activity's application context and starts a ShareTargetResolver thread, so
 * the fragment must be attached when the handler is created.
 */
package com.yahoo.doubleplay.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.comments.ContentFlagStore;
import com.yahoo.mobile.client.share.util.AppStoreUtil;
import com.yahoo.mobile.common.tracking.CallToAction;
import com.yahoo.mobile.common.tracking.ContentType;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.ContentShareHelper;

public class ShareClickHandler extends Handler {

    // the fragment that created this handler
    private DoublePlayFragment fragment;
    // the dialog shown for the "more" share option
    private ContentShareHelper shareDialog;

    /**
     * Application context, used only for the package lookups in isAppInstalled.
     */
    Context context;
    /**
     * These component fields are not assigned in this class; ShareTargetResolver, started on its
     * own thread in the constructor, receives this handler. While one is null, setComponent(null)
     * leaves the intent for Android to resolve.
     */
    ComponentName primaryComponent;
    ComponentName fallbackComponent;
    ComponentName facebookComponent;
    ComponentName twitterComponent;
    ComponentName tumblrComponent;
    String shareSummary;
    String shareLink;
    String shareTitle;
    String shareId;
    String shareCategory;

    public ShareClickHandler(DoublePlayFragment fragment) {
        this.fragment = fragment;
        context = this.fragment.getActivity().getApplicationContext();
        startComponentLookup();
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String id = bundle.getString("ID");
        String link = bundle.getString("LINK");
        String summary = bundle.getString("SUMMARY");
        String title = bundle.getString("TITLE");
        String contentUuid = bundle.getString("key_uuid");
        String thumbnailUrl = bundle.getString("THUMBNAIL_URL");
        String imageUrl = bundle.getString("CARD_IMAGE_URL");
        String videoUrl = bundle.getString("VIDEO_STREAM_URL");
        String shareCategory = bundle.getString("CATEGORY");
        String streamCategory = bundle.getString("STREAM_CATEGORY");
        // A missing POSITION reads as -1 and a missing IS_SAVED as false.
        int position = bundle.getInt("POSITION", -1);
        boolean isSaved = bundle.getBoolean("IS_SAVED", false);

        // Only codes 0, 1, 2, 5 and unknown codes reach the end of the method and send this
        // intent.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        switch (msg.what) {
            case 0: // Facebook
                // If the app is installed it receives the intent directly; otherwise the link goes
                // to fragment.openUrl as a web feed dialog and nothing below runs.
                if (isAppInstalled("com.facebook.katana")) {
                    shareIntent.setComponent(facebookComponent);
                } else {
                    fragment.openUrl(buildFacebookUrl(link));
                    return;
                }
                break;

            case 1: // Twitter
                if (isAppInstalled("com.twitter.android")) {
                    shareIntent.setComponent(twitterComponent);
                } else {
                    // The web fallback for this target carries the title, not the link.
                    fragment.openUrl(buildTwitterUrl(title));
                    return;
                }
                break;

            case 2: // Tumblr
                if (isAppInstalled("com.tumblr")) {
                    shareIntent.setComponent(tumblrComponent);
                } else {
                    // This target has no web fallback; its app store listing is opened instead.
                    AppStoreUtil.openInAppStore(fragment.getActivity(), "com.tumblr");
                    return;
                }
                break;

            case 3: // more share options
                // Skipped while detached. The dialog is kept in shareDialog so cancelShare can
                // dismiss it later.
                if (fragment.getActivity() != null) {
                    shareDialog = new ContentShareHelper(fragment.getActivity(), fragment.getActivity()
                            .getSupportFragmentManager());
                    shareDialog.showShareDialog(id, position, true, true);
                    shareDialog.setBookmarkListener(fragment);
                }
                return;

            case 4: // save
                // The bundle position is mapped through fragment.mapPosition first; a missing
                // position arrives here as -1.
                int localPos = fragment.mapPosition(position);
                fragment.handleItemAction(localPos, contentUuid, shareCategory, streamCategory);
                return;

            // primaryComponent is used whenever it is set; fallbackComponent is used only when it
            // is null.
            case 5: // default share target
                if (primaryComponent != null)
                    shareIntent.setComponent(primaryComponent);
                else
                    shareIntent.setComponent(fallbackComponent);
                break;

            case 6: // video
                try {
                    if (videoUrl == null) {
                        throw new NullPointerException("Stream URL is Null");
                    }

                    StreamAnalytics.logStreamArticleClick(fragment.getActivity(), contentUuid, ContentType.Video,
                            CallToAction.PlayVideo);
                    Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                    videoIntent.setDataAndType(Uri.parse(videoUrl), "video/*");
                    fragment.startActivity(videoIntent);
                } catch (Exception e) {
                    Toast.makeText(fragment.getActivity(), StringRes.dpsdk_video_error_message, Toast.LENGTH_LONG)
                            .show();
                }
                return;
            case 7: // bookmark
                // The stored flag is flipped to !isSaved, while onSaveChanged receives the
                // pre-toggle isSaved value from the bundle.
                ContentFlagStore.putBoolean(contentUuid, !isSaved);
                fragment.onSaveChanged(contentUuid, isSaved);

                return;

            case 8: // slideshow
                // Copies the bundle fields into the launch info; images comes from the
                // SLIDESHOW_ELEMENTS parcelable list and is null if that key is absent.
                SlideshowPagerFragment.SlideshowLaunchInfo info = new SlideshowPagerFragment.SlideshowLaunchInfo();
                info.title = title;
                info.position = position;
                info.summary = summary;
                info.id = id;
                info.link = link;
                info.uuid = contentUuid;
                info.isSaved = bundle.getBoolean("IS_SAVED", false);
                info.type = bundle.getString("TYPE");
                info.hasUserInterests = bundle.getBoolean("KEY_HAS_USER_INTERESTS", false);
                info.images = bundle.getParcelableArrayList("SLIDESHOW_ELEMENTS");
                StreamAnalytics.logStreamArticleClick(fragment.getActivity(), contentUuid, ContentType.SlideShow,
                        CallToAction.ViewSlideshow);
                fragment.openSlideshow(info);
                return;
            default:
                // Unknown codes are only logged, then fall through to send the text intent with no
                // component chosen.
                Log.d("DoublePlayClickHandler", "Share button handler received unexpected message type");

        }

        // The text is the link followed by the summary. This target joins them with a space and
        // one newline, the others with a blank line: link L and summary S give "L\n\nS". With no
        // summary the text is just the link.
        if (summary != null) {
            if (msg.what == 2) { // Tumblr
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, link + " \n" + summary);
            } else {
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, link + "\n\n" + summary);
            }
        } else {
            shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        }

        // The subject is the title, which may be null if the bundle lacks it.
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);

        fragment.startActivity(shareIntent);

    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, which leaves the
     * result false.
     */
    private boolean isAppInstalled(String packageName) {
        boolean appInstalled = false;
        try {
            Context appContext = context;
            appContext.getPackageManager().getApplicationInfo(packageName, 0);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            // Application not installed
        }
        return appInstalled;

    }

    private void startComponentLookup() {
        (new Thread(new ShareTargetResolver(this))).start();
    }

    /**
     * Substitutes the link into the feed dialog URL used when the app is not installed.
     */
    private String buildFacebookUrl(String link) {
        return String
                .format("https://www.facebook.com/dialog/feed?app_id=YOUR_FACEBOOK_APP_ID&display=popup&link=%s&redirect_uri=https://facebook.com",
                        link);
    }

    /**
     * Called with the article title as the tweet text.
     */
    private String buildTwitterUrl(String text) {
        return String.format("https://twitter.com/intent/tweet?text=%s&url=https://short.example/mailtwt", text);
    }

    /**
     * Only a dialog opened by code 3 can be dismissed; before that this does nothing.
     */
    public void cancelShare() {
        if (shareDialog != null) {
            shareDialog.dismissShareDialog();
        }
    }

}
