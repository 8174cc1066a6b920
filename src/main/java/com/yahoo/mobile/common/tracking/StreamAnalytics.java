/*
 * Builds and sends the stream, article, comment and widget analytics for the news module along two
 * separate paths. Snoopy screen views start from newSnoopyParams, which fills locale, SDK and
 * optional ccode/rid keys; they are sent through Tracker either on the caller's thread or through
 * a SnoopyDispatchTask on TaskExecutor, gated by the enabled flag. Timed events start from
 * commonParams, which fills cookie, bucket, login, ccode and rid; they go through Tracker's start
 * and end timed-event calls, gated by analyticsEnabled. Trackable event objects pass through
 * enqueueOrSend, which holds them in pendingQueue while deferEvents is set, until a scroll end or
 * a full queue flushes them in order.
 */
package com.yahoo.mobile.common.tracking;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.yahoo.android.yconfig.YConfigManager;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.experiment.ExperimentManager;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.Severity;
import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.common.TaskExecutor;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.platform.mobile.tracking.YwaNotificationParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class StreamAnalytics {
    private static int sessionStartTime = 0;
    private static int articleShowTime = 0;
    /**
     * FIFO buffer of Trackable events waiting while deferEvents is true; only flushPending removes
     * entries, and it drains them oldest first.
     */
    private static Queue<Trackable> pendingQueue = new ConcurrentLinkedQueue();
    /**
     * Gate for every Snoopy send and the SDK-version-dependent session calls; it starts true and
     * no method in this class reassigns it.
     */
    private static boolean enabled = true;
    /**
     * Starts true, so Trackable events are queued from class load until the first flushPending;
     * logStreamScrollStart turns it back on, and flushPending turns it off.
     */
    private static boolean deferEvents = true;
    /**
     * Both values stay null until setCcode and setRid; newSnoopyParams skips them while blank, but
     * commonParams always puts them, even as null.
     */
    private static String ccode = null;
    private static String rid = null;
    private static final String flurryApiKey = AppBase.getStringValue("FLURRY_API_KEY");
    private static boolean analyticsEnabled;
    private static int spaceId;
    private static String sdkName;
    private static String sdkVersion;

    static {
        // Computed once when the class loads, so a key or readiness that changes later does not
        // re-enable or disable the timed-event path; both sendEvent and sendEventWithParamsFlag
        // check it.
        analyticsEnabled = StringUtils.isNotBlank(flurryApiKey) && DoublePlay.getInstance().isReady();
        // Cached once for the positioned screen views; logStoryPage reads the same key again
        // instead of using this field.
        spaceId = AppBase.getInt("YI13N_NEWS_MODULE_SPACEID");
        sdkName = "hr_sdk";
        sdkVersion = "2.0.0";
    }

    /**
     * Unlike most methods here, this sends synchronously on the caller's thread, with spaceId as
     * the position argument, rather than through the task executor.
     */
    public static void logStreamCategory(final String streamCategory) {
        ParamMap params = newSnoopyParams();
        params.put("cat", streamCategory);
        sendSnoopyWithPos("hrstream", spaceId, params);
    }

    public static void logBreakingNewsScreenview(String uuid) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", uuid);
        sendSnoopyWithPos("breaking_news_screenview", spaceId, params);
    }

    /**
     * cpos is put as the int itself here, while most other methods convert the position to a
     * String before putting it.
     */
    public static void logShowStreamItem(String uuid, int position) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", uuid);
        params.put("cpos", position);
        sendSnoopyAsync("show_stream_item", params, true);
    }

    /**
     * This and the following click, media and share methods differ only in the screen name and the
     * content/type pair; each puts pstaid and cpos and dispatches asynchronously with
     * overrideTimer true.
     */
    public static void logReadMoreClick(String uuid, String position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "detail");
        params.put("type", "readmore");
        params.put("pstaid", uuid);
        params.put("cpos", String.valueOf(position));
        sendSnoopyAsync("stream_click", params, true);
    }

    public static void logImageClick(String pstaid, String position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "detail");
        params.put("type", "image");
        params.put("pstaid", pstaid);
        params.put("cpos", String.valueOf(position));
        sendSnoopyAsync("stream_click", params, true);
    }

    public static void logDetailClick(String pstaid, String position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "detail");
        params.put("type", "click");
        params.put("pstaid", pstaid);
        params.put("cpos", String.valueOf(position));
        sendSnoopyAsync("stream_click", params, true);
    }

    public static void logVideoReadMore(String uuid, String position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "video");
        params.put("type", "readmore");
        params.put("pstaid", uuid);
        params.put("cpos", String.valueOf(position));
        sendSnoopyAsync("media_click", params, true);
    }

    public static void logVideoPlay(String uuid, String position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "video");
        params.put("type", "media_click_play_video");
        params.put("pstaid", uuid);
        params.put("cpos", String.valueOf(position));
        sendSnoopyAsync("media_click", params, true);
    }

    public static void logSlideshowView(String uuid, String position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "image");
        params.put("type", "media_click_view_slideshow");
        params.put("pstaid", uuid);
        params.put("cpos", String.valueOf(position));
        sendSnoopyAsync("media_click", params, true);
    }

    public static void logImageReadMore(String uuid, String position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "image");
        params.put("type", "readmore");
        params.put("pstaid", uuid);
        params.put("cpos", String.valueOf(position));
        sendSnoopyAsync("media_click", params, true);
    }

    public static void logFacebookShare(String uuid, String position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "hrstream");
        params.put("type", "facebook");
        params.put("pstaid", uuid);
        params.put("cpos", String.valueOf(position));
        sendSnoopyAsync("share", params, true);
    }

    public static void logTwitterShare(String uuid, String position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "hrstream");
        params.put("type", "twitter");
        params.put("pstaid", uuid);
        params.put("cpos", String.valueOf(position));
        sendSnoopyAsync("share", params, true);
    }

    public static void logTumblrShare(String uuid, String position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "hrstream");
        params.put("type", "tumblr");
        params.put("pstaid", uuid);
        params.put("cpos", String.valueOf(position));
        sendSnoopyAsync("share", params, true);
    }

    /**
     * pkgt is "15" when expanded and "2" otherwise, sent as strings; the screen name is the same
     * one logSharingStripPosition uses.
     */
    public static void logSharingStrip(boolean expanded) {
        ParamMap params = newSnoopyParams();
        params.put("content", "hrstream");
        if (expanded) {
            params.put("pkgt", String.valueOf(15));
        } else {
            params.put("pkgt", String.valueOf(2));
        }
        sendSnoopyAsync("display_sharing_strip", params, true);
    }

    public static void logStoryClickCtrl(int packageTime, int position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "story");
        params.put("count", Integer.toString(position));
        sendSnoopyAsync("stream_click_ctrl", params, true);
    }

    /**
     * Unboxing severity throws NullPointerException on null; any value other than Severity.RED's,
     * for example a yellow or unknown level, is reported as "yellow".
     */
    public static void logBreakingNotificationClick(Integer severity, String uuid) {
        ParamMap params = newSnoopyParams();
        params.put("content", "breaking");
        // Compares the unboxed int values rather than Integer references, so equal values match
        // even when they are separate boxed objects.
        String type = severity.intValue() == Severity.RED.getValue().intValue() ? "red" : "yellow";
        params.put("type", type);
        params.put("pstaid", uuid);
        sendSnoopyAsync("click_notification", params, true);
    }

    public static void logSaveIcon(String pstaid, int position) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", pstaid);
        params.put("cpos", String.valueOf(position));
        params.put("type", "icon");
        params.put("content", "off");
        sendSnoopyAsync("save", params, true);
    }

    public static void logSwipeNav(String pstaid, int position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "detail");
        params.put("type", "swipe");
        params.put("cpos", String.valueOf(position));
        params.put("pstaid", pstaid);
        sendSnoopyAsync("article_nav", params, true);
    }

    public static void logReadMoreNav(String pstaid, int position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "detail");
        params.put("type", "readmore");
        params.put("cpos", String.valueOf(position));
        params.put("pstaid", pstaid);
        sendSnoopyAsync("article_nav", params, true);
    }

    public static void logBreakingBackToStream(String pstaid) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", pstaid);
        sendSnoopyAsync("breaking_news_back_to_stream", params, true);
    }

    /**
     * Dispatches with overrideTimer false, as logFeedbackNotification does; the other async calls
     * in this class pass true.
     */
    public static void logBreakingRefresh(String pstaid) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", pstaid);
        sendSnoopyAsync("breaking_news_refresh", params, false);
    }

    public static void logHrStreamContent(String value) {
        ParamMap params = newSnoopyParams();
        params.put("content", value);
        sendSnoopyAsync("hrstream", params, true);
    }

    public static void logFullArticleClick(String pstaid, int position, String url) {
        ParamMap params = newSnoopyParams();
        params.put("cpos", String.valueOf(position));
        params.put("pstaid", pstaid);
        params.put("url", url);
        sendSnoopyAsync("click_full_article", params, true);
    }

    public static void logClickNav(String pstaid, int position) {
        ParamMap params = newSnoopyParams();
        params.put("content", "detail");
        params.put("type", "click");
        params.put("cpos", String.valueOf(position));
        params.put("pstaid", pstaid);
        sendSnoopyAsync("article_nav", params, true);
    }

    public static void logCloseClick() {
        sendSnoopyAsync("click_close", newSnoopyParams(), true);
    }

    public static void logSelectMailMode(String type) {
        ParamMap params = newSnoopyParams();
        params.put("type", type);
        sendSnoopyAsync("select_mail_mode", params, true);
    }

    public static void logFeedbackNotification() {
        ParamMap params = newSnoopyParams();
        params.put("content", "feedback");
        sendSnoopyAsync("show_notification", params, false);
    }

    /**
     * Direction only changes content to "next" or "previous"; type is "swipe" in both branches.
     */
    public static void logArticleNav(String pstaid, int position, boolean nextArticle) {
        ParamMap params = newSnoopyParams();
        params.put("cpos", String.valueOf(position));
        params.put("pstaid", pstaid);
        if (nextArticle) {
            params.put("content", "next");
            params.put("type", "swipe");
        } else {
            params.put("content", "previous");
            params.put("type", "swipe");
        }
        sendSnoopyAsync("article_nav", params, true);
    }

    public static void logSharingStripPosition(String pstaid, int position) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", pstaid);
        params.put("cpos", String.valueOf(position));
        sendSnoopyAsync("display_sharing_strip", params, true);
    }

    /**
     * Maps 0 to "small" and 1 to "medium"; every other value, including negatives such as -1 or 2,
     * falls through to "large".
     */
    public static void logFontSize(int sizeType) {
        ParamMap params = newSnoopyParams();
        String str = "small";
        if (sizeType == 0) {
            str = "small";
        } else if (sizeType == 1) {
            str = "medium";
        } else {
            str = "large";
        }
        params.put("type", str);
        sendSnoopyAsync("set_font_size", params, true);
    }

    public static void logArticleUrlClick(String pstaid, int position, String link) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", pstaid);
        params.put("cpos", String.valueOf(position));
        params.put("url", link);
        sendSnoopyAsync("click_article_url", params, true);
    }

    /**
     * Logged-in users get content "on" when the item was not yet disliked and "off" when it was,
     * so the value names the state after the toggle; logged-out users get a separate screen name
     * with no content key.
     */
    public static void logDislike(String pstaid, int position, boolean loggedIn, boolean disliked) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", pstaid);
        params.put("cpos", String.valueOf(position));
        if (loggedIn) {
            if (!disliked) {
                params.put("content", "on");
            } else {
                params.put("content", "off");
            }
            sendSnoopyAsync("dislike", params, true);
        } else {
            sendSnoopyAsync("dislike_logout", params, true);
        }
    }

    public static void logLike(String pstaid, int position, boolean loggedIn) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", pstaid);
        params.put("cpos", String.valueOf(position));
        if (loggedIn) {
            sendSnoopyAsync("like", params, true);
        } else {
            sendSnoopyAsync("like_logout", params, true);
        }
    }

    public static void logLikeTopic(String pstaid, int position, String topic) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", pstaid);
        params.put("cpos", String.valueOf(position));
        params.put("topic", topic);
        params.put("type", "like");
        sendSnoopyAsync("click_related_topics", params, true);
    }

    public static void logDislikeTopic(String pstaid, int position, String topic) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", pstaid);
        params.put("cpos", String.valueOf(position));
        params.put("topic", topic);
        params.put("type", "dislike");
        sendSnoopyAsync("click_related_topics", params, true);
    }

    /**
     * Unlike logDislike, the on/off state goes in type and follows saved directly, so saved=true
     * sends "on"; logged-out calls go to save_logout without a type.
     */
    public static void logSave(String pstaid, int position, boolean loggedIn, boolean saved) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", pstaid);
        params.put("cpos", String.valueOf(position));
        if (loggedIn) {
            if (saved) {
                params.put("type", "on");
            } else {
                params.put("type", "off");
            }
            sendSnoopyAsync("save", params, true);
        } else {
            sendSnoopyAsync("save_logout", params, true);
        }
    }

    public static void logBackToStream(String type) {
        ParamMap params = newSnoopyParams();
        params.put("type", type);
        sendSnoopyAsync("back_to_stream", params, true);
    }

    /**
     * Content is the opposite of the saved flag, so saved=true sends "off" and saved=false sends
     * "on", with type fixed to "share".
     */
    public static void logShareSave(String pstaid, int position, boolean saved) {
        ParamMap params = newSnoopyParams();
        params.put("pstaid", pstaid);
        params.put("cpos", String.valueOf(position));
        params.put("type", "share");
        if (saved) {
            params.put("content", "off");
        } else {
            params.put("content", "on");
        }
        sendSnoopyAsync("save", params, true);
    }

    /**
     * Each known code picks a screen name and content/type pair, so 1000 gives stream_click_ctrl
     * with feedback/positive and 1002 gives click_prompt with review/rate; any code without a case
     * sends nothing, though newSnoopyParams has already run.
     */
    public static void logPrompt(int which) {
        ParamMap params = newSnoopyParams();
        switch (which) {
            case 1000:
                params.put("content", "feedback");
                params.put("type", "positive");
                sendSnoopyAsync("stream_click_ctrl", params, true);
                break;
            case 1001:
                params.put("content", "feedback");
                params.put("type", "negative");
                sendSnoopyAsync("stream_click_ctrl", params, true);
                break;
            case 1002:
                params.put("content", "review");
                params.put("type", "rate");
                sendSnoopyAsync("click_prompt", params, true);
                break;
            case 1003:
                params.put("content", "review");
                params.put("type", "not now");
                sendSnoopyAsync("click_prompt", params, true);
                break;
            case 1004:
                params.put("content", "review");
                params.put("type", "never");
                sendSnoopyAsync("click_prompt", params, true);
                break;
            case 1005:
                params.put("content", "review");
                sendSnoopyAsync("show_prompt", params, true);
                break;
            case 1007:
                params.put("content", "prompt");
                params.put("type", "feedback");
                sendSnoopyAsync("click_prompt", params, true);
                break;
            case 1008:
                params.put("content", "prompt");
                params.put("type", "not now");
                sendSnoopyAsync("click_prompt", params, true);
                break;
            case 1009:
                params.put("content", "prompt");
                sendSnoopyAsync("show_prompt", params, true);
                break;
        }
    }

    /**
     * Suppresses repeats within the same wall-clock second: if the last show was at second 40 and
     * this call is also at 40, nothing is sent; at 41 the time is updated and article_show goes
     * out with null params.
     */
    public static void logArticleShow() {
        int now = currentTimeSeconds();
        if (articleShowTime <= 0 || now != articleShowTime) {
            articleShowTime = now;
            sendSnoopyAsync("article_show", null, true);
        }
    }

    /**
     * Sends nothing until logArticleShow has set a time, and nothing when closed in the same
     * second it was shown; shown at 500 and closed at 530 gives tmpspent 30. articleShowTime is
     * not reset, so a later close measures from the same show.
     */
    public static void logArticleClose() {
        int now = currentTimeSeconds();
        if (articleShowTime > 0 && now > articleShowTime) {
            ParamMap params = newSnoopyParams();
            // Seconds spent on the article since it was shown.
            params.put("tmpspent", now - articleShowTime);
            sendSnoopyAsync("article_close", params, true);
        }
    }

    public static void logRegionSelect(String selectedRegion) {
        ParamMap params = newSnoopyParams();
        params.put("nlang", LocaleManager.languageOf(selectedRegion));
        params.put("nregion", LocaleManager.countryOf(selectedRegion));
        sendSnoopyAsync("select_region", params, true);
    }

    /**
     * Assembles one detailed article screen view from the content's summary source, image fields
     * and type plus the stored font size; the route at the end depends on packageTime.
     */
    public static void logStoryPage(int packageTime, int position, Content content) {
        ParamMap params = newSnoopyParams();
        params.put("sdk_name", sdkName);
        params.put("sdk_ver", sdkVersion);
        params.put("cpos", String.valueOf(position));
        params.put("pt", "storypage");
        params.put("pstaid", content.getUuid());
        // "auto" maps to "summly" and "editorial" to "publisher"; any other source, including
        // null, keeps "abstract" because the constant is the receiver of equals.
        String summlyValue = "abstract";
        if ("auto".equals(content.getSummarySource())) {
            summlyValue = "summly";
        } else if ("editorial".equals(content.getSummarySource())) {
            summlyValue = "publisher";
        }
        // A cinemagraph URL wins over a plain image URL, so with both set and an editorial source
        // the type becomes "cinemagraph_publisher"; with neither URL and an unknown source it is
        // "fallback_abstract".
        String imageValue = "fallback";
        if (!TextUtils.isEmpty(content.getCinemagraphUrl())) {
            imageValue = "cinemagraph";
        } else if (!TextUtils.isEmpty(content.getImageUrl())) {
            imageValue = "publisher";
        }
        params.put("type",
                new StringBuilder().append(imageValue).append("_").append(summlyValue).toString());

        // Only these four content types get a pct value; any other type leaves the key absent
        // rather than sending a default.
        if ("cavideo".equals(content.getType())) {
            params.put("pct", Integer.toString(3));
        } else if ("slideshow".equals(content.getType())) {
            params.put("pct", Integer.toString(4));
        } else if ("story".equals(content.getType())) {
            params.put("pct", Integer.toString(1));
        } else if ("blogpost".equals(content.getType())) {
            params.put("pct", Integer.toString(2));
        }

        // Reads the same preference index that logFontSize maps, defaulting to 0 ("small") when
        // the key is absent.
        int fontSize = PrefsStore.getInstance().getInt("PREFERENCE_FONT_SIZE_KEY", 0);
        String fontSizeName = "small";
        if (fontSize == 0) {
            fontSizeName = "small";
        } else if (fontSize == 1) {
            fontSizeName = "medium";
        } else {
            fontSizeName = "large";
        }
        params.put("fontsize", fontSizeName);
        params.put("pkgt", Integer.toString(packageTime));
        // A packageTime of 0 sends an unpositioned screen view and does not touch articleShowTime;
        // any other value first runs logArticleShow, so the later logArticleClose has a start
        // time, then sends with the module space id.
        if (packageTime == 0) {
            sendSnoopy("hrarticledetail", params);
        } else {
            logArticleShow();
            sendSnoopyWithPos("hrarticledetail", AppBase.getInt("YI13N_NEWS_MODULE_SPACEID"), params);
        }
    }

    /**
     * The Tracker session call runs only below API level 14; YConfigManager is told the app went
     * to the background on every API level.
     */
    public static void endSession(Context context) {
        if (enabled && Build.VERSION.SDK_INT < 14) {
            Tracker.getInstance().endSession(context);
        }
        YConfigManager.getInstance(context).onBackground();
    }

    /**
     * Mirror of endSession: the Tracker session starts only below API level 14, while
     * YConfigManager hears onForeground on every version.
     */
    public static void startSession(Context context) {
        if (enabled && Build.VERSION.SDK_INT < 14) {
            Tracker.getInstance().startSession(context);
        }
        YConfigManager.getInstance(context).onForeground();
    }

    public static void logScreenViewOf(String name) {
        if (enabled) {
            Tracker.getInstance().logScreenView(name, true);
        }
    }

    public static void logSelectFontSize() {
        sendSnoopyAsync("select_font_size", null, true);
    }

    public static void logSwipeHint() {
        sendSnoopyAsync("swipe_after_hint", null, true);
    }

    /**
     * Only builds and returns the notification parameters with title and message id set; nothing
     * is sent or queued here.
     */
    public static YwaNotificationParams createEvent(String title, String messageId) {
        YwaNotificationParams eventParams = new YwaNotificationParams();
        eventParams.setContentTitle(title).setMessageId(messageId);
        return eventParams;
    }

    /**
     * These Trackable-based methods all go through enqueueOrSend, so while deferEvents is true
     * they wait in pendingQueue and are tracked later, in the order they were logged.
     */
    public static void logArticleRead(Context context, String uuid, int articleCycler) {
        enqueueOrSend(new ArticleReadEvent(context, uuid, articleCycler));
    }

    public static void logArticleContentRead() {
        enqueueOrSend(new ArticleContentReadEvent());
    }

    public static void logStreamArticleClick(Context cxt, String uuid, ContentType type, CallToAction cta) {
        enqueueOrSend(new StreamArticleClickEvent(uuid, type, cxt, cta));
    }

    /**
     * Re-enables deferral before starting the scroll event, so Trackable events logged during the
     * scroll are held until logStreamScrollEnd flushes them.
     */
    public static void logStreamScrollStart() {
        deferEvents = true;
        Map<String, Object> params = commonParams();
        // Sent as a timed start of STREAM_NEWS_FEED_SCROLL; logStreamScrollEnd reports the same
        // AnalyticsEvent through sendEvent's end call, so the two are meant to pair.
        sendEventWithParamsFlag(AnalyticsEvent.STREAM_NEWS_FEED_SCROLL, params, true);
    }

    /**
     * Counts are sent as strings alongside the current category filters, so the filters must be
     * non-null when this runs.
     */
    public static void logStreamScrollEnd(Context context, int totalUnique, int total) {
        Map<String, Object> params = commonParams();
        params.put("num_articles_viewed_unique", Integer.toString(totalUnique));
        params.put("num_articles_viewed", Integer.toString(total));
        params.put("stream_category", streamCategory(context));
        sendEvent(AnalyticsEvent.STREAM_NEWS_FEED_SCROLL, params);
        // Flushing comes after the scroll event is ended, so queued events are tracked after it
        // and later events are sent immediately until the next scroll start.
        flushPending();
    }

    /**
     * Sent directly as a timed-event start, never queued, unlike the Trackable-based logs.
     */
    public static void logSlideshowClick(final Context context, String uuid) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("stream_category", streamCategory(context));
        sendEventWithParams(AnalyticsEvent.STREAM_SLIDESHOW_CLICK, params);
    }

    public static void logArticleVideoClick(Context context, String uuid) {
        enqueueOrSend(new ArticleVideoClickEvent(uuid, context));
    }

    public static void logArticleDeeplinkOpen(String uuid, String deeplinkSource) {
        enqueueOrSend(new ArticleDeeplinkOpenEvent(uuid, deeplinkSource));
    }

    public static void logWeatherRead() {
        enqueueOrSend(new WeatherReadEvent());
    }

    public static void logWeatherReadWithCity(String city, String value) {
        enqueueOrSend(new WeatherReadWithCityEvent(city, value));
    }

    public static void logWeatherDegreeClick(String degreeType) {
        enqueueOrSend(new WeatherDegreeClickEvent(degreeType));
    }

    public static void logWeatherLaunchAppClick() {
        enqueueOrSend(new WeatherLaunchAppClickEvent());
    }

    public static void logNewsDigestRead() {
        enqueueOrSend(new NewsDigestReadEvent());
    }

    public static void logNewsDigestCycled(int cycledNum) {
        enqueueOrSend(new NewsDigestCycledEvent(cycledNum));
    }

    public static void logNewsDigestLaunchApp(int cycledNum, CallToAction cta) {
        enqueueOrSend(new NewsDigestLaunchAppEvent(cycledNum, cta));
    }

    public static void logCategoryRead() {
        enqueueOrSend(new CategoryReadEvent());
    }

    public static void logBigTopCategoryRead(int cycledNum) {
        enqueueOrSend(new BigTopCategoryReadEvent(cycledNum));
    }

    public static void logBigTopArticleClick(String title, int heat) {
        enqueueOrSend(new BigTopArticleClickEvent(title, heat));
    }

    public static void logBigTopFinanceRead() {
        enqueueOrSend(new BigTopFinanceReadEvent());
    }

    public static void logBigTopFinanceCycledRead(int tickerCycler) {
        enqueueOrSend(new BigTopFinanceCycledReadEvent(tickerCycler));
    }

    public static void logBigTopFinanceStockClick(String symbol) {
        enqueueOrSend(new BigTopFinanceStockClickEvent(symbol));
    }

    public static void logBigTopFinanceLaunchAppClick() {
        enqueueOrSend(new BigTopFinanceLaunchAppClickEvent());
    }

    public static void logPullToRefresh(Context context) {
        Map<String, Object> params = commonParams();
        params.put("stream_category", streamCategory(context));
        sendEventWithParams(AnalyticsEvent.STREAM_PULL_TO_REFRESH, params);
    }

    public static void logShareClick(String uuid, ShareService buttonType) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("button_type", buttonType.getLabel());
        sendEventWithParams(AnalyticsEvent.STREAM_SHARE_CLICK, params);
    }

    public static void logArticleShareClick(String value) {
        enqueueOrSend(new ArticleShareClickEvent(value));
    }

    public static void logArticleContentScroll(String uuid, String type, boolean isAd) {
        enqueueOrSend(new ArticleContentScrollEvent(uuid, type, isAd));
    }

    public static void logArticleSummaryClick(String uuid, CallToAction cta, String type, boolean isAd) {
        enqueueOrSend(new ArticleSummaryClickEvent(uuid, type, isAd, cta));
    }

    public static void logCommentClick(String uuid, String streamCategory) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("stream_category", streamCategory);
        sendEventWithParams(AnalyticsEvent.STREAM_ARTICLE_COMMENT_CLICK, params);
    }

    public static void logSummaryCommentsClick(String uuid, int commentCount) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("numComments", Integer.toString(commentCount));
        sendEventWithParams(AnalyticsEvent.ARTICLE_SUMMARY_COMMENTS_CLICK, params);
    }

    public static void logContentCommentsClick(String uuid, int commentCount) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("numComments", Integer.toString(commentCount));
        sendEventWithParams(AnalyticsEvent.ARTICLE_CONTENT_COMMENTS_CLICK, params);
    }

    public static void logCommentReplyClick(String uuid, String replyGuid) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("commentid", replyGuid);
        sendEventWithParams(AnalyticsEvent.ARTICLE_COMMENTS_REPLY_CLICK, params);
    }

    public static void logCommentAbuseClick(String uuid, String replyGuid) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("commentid", replyGuid);
        sendEventWithParams(AnalyticsEvent.ARTICLE_COMMENTS_ABUSE_CLICK, params);
    }

    public static void logCommentUpVoteClick(String uuid, String replyGuid) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("commentid", replyGuid);
        sendEventWithParams(AnalyticsEvent.ARTICLE_COMMENTS_UP_VOTE_CLICK, params);
    }

    public static void logCommentDownVoteClick(String uuid, String replyGuid) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("commentid", replyGuid);
        sendEventWithParams(AnalyticsEvent.ARTICLE_COMMENTS_DOWN_VOTE_CLICK, params);
    }

    public static void logShowRepliesClick(String uuid, String replyGuid) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("commentid", replyGuid);
        sendEventWithParams(AnalyticsEvent.ARTICLE_COMMENTS_SHOW_REPLIES_CLICK, params);
    }

    public static void logHideRepliesClick(String uuid, String replyGuid) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("commentid", replyGuid);
        sendEventWithParams(AnalyticsEvent.ARTICLE_COMMENTS_HIDE_REPLIES_CLICK, params);
    }

    public static void logPostTextClick(String uuid) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        sendEventWithParams(AnalyticsEvent.ARTICLE_COMMENTS_POST_TEXT_CLICK, params);
    }

    public static void logPostButtonClick(String uuid) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        sendEventWithParams(AnalyticsEvent.ARTICLE_COMMENTS_POST_BUTTON_CLICK, params);
    }

    public static void logReplyButtonClick(String uuid, String replyGuid) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("commentid", replyGuid);
        sendEventWithParams(AnalyticsEvent.ARTICLE_COMMENTS_REPLY_BUTTON_CLICK, params);
    }

    public static void logReportSubmitClick(String uuid, String replyGuid) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("commentid", replyGuid);
        sendEventWithParams(AnalyticsEvent.REPORT_SUBMIT_CLICK, params);
    }

    public static void logReportCancelClick(String uuid, String replyGuid) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("commentid", replyGuid);
        sendEventWithParams(AnalyticsEvent.REPORT_CANCEL_CLICK, params);
    }

    /**
     * Despite the name, this does not drain the queue itself: it passes a CommentsTrackEvent
     * through enqueueOrSend, which queues it while deferring unless the queue already holds 10.
     */
    public static void flushQueued() {
        enqueueOrSend(new CommentsTrackEvent());
    }

    public static void logBackButtonClick(Context context, NavOrigin navOrigin) {
        Map<String, Object> params = commonParams();
        params.put("back_button_type", navOrigin.getLabel());
        sendEventWithParams(AnalyticsEvent.COMMENTS_BACK_BUTTON_CLICK, params);
    }

    public static void logArticleBackButtonClick(Context context, NavOrigin navOrigin) {
        enqueueOrSend(new ArticleBackButtonClickEvent(context,navOrigin));
    }

    public static void logArticleFontClick() {
        enqueueOrSend(new ArticleFontClickEvent());
    }

    public static void logArticleFontSelectClick(int newSize) {
        enqueueOrSend(new ArticleFontSelectClickEvent(newSize));
    }

    public static void logArticleContentSwipe(String currUuid, boolean isLightboxItem) {
        enqueueOrSend(new ArticleContentSwipeEvent(currUuid, isLightboxItem));
    }

    public static void logSlideshowSwipe(final Context context, String uuid, int position, int totalUnique, int total) {
        Map<String, Object> params = commonParams();
        params.put("uuid", uuid);
        params.put("position", Integer.toString(position));
        params.put("num_images_viewed_unique", Integer.toString(totalUnique));
        params.put("num_images_viewed", Integer.toString(total));
        params.put("stream_category", streamCategory(context));
        sendEventWithParams(AnalyticsEvent.SLIDESHOW_SWIPE, params);
    }

    public static void logStreamNewStories(String broadcast) {
        Map<String, Object> params = commonParams();
        params.put("num_new_stories", broadcast);
        sendEventWithParams(AnalyticsEvent.STREAM_NEW_STORIES_CLICK, params);
    }

    public static void logArticlePreferencesClick(String stream, String uuid, String filter) {
        enqueueOrSend(new ArticlePreferencesClickEvent(stream, uuid, filter));
    }

    public static void logNotificationClick(String title, String name, String value, boolean isBreaking) {
        Map<String, Object> params = commonParams();
        params.put("content_title", title);
        params.put("topic", name);
        params.put("local", Boolean.toString(isBreaking));
        sendEventWithParams(AnalyticsEvent.NOTIFICATION_CLICK, params);
    }

    public static void logNewsFeedSwipe(String streamCategory) {
        Map<String, Object> params = commonParams();
        params.put("stream_category", streamCategory);
        sendEventWithParams(AnalyticsEvent.STREAM_NEWS_FEED_SWIPE, params);
    }

    public static void logStreamSwipe(String streamCategory) {
        Map<String, Object> params = commonParams();
        params.put("stream_category", streamCategory);
        sendEventWithParams(AnalyticsEvent.STREAM_CATEGORY_SWIPE, params);
    }

    /**
     * Reads the category name from CategoryManager at call time instead of taking it as an
     * argument.
     */
    public static void logCategoryEditClick() {
        Map<String, Object> params = commonParams();
        String categoryName = CategoryManager.getInstance().getCategoryName();
        params.put("stream_category", categoryName);
        sendEventWithParams(AnalyticsEvent.STREAM_CATEGORY_EDIT_CLICK, params);
    }

    public static void logStreamCategoryClick(String streamCategory) {
        Map<String, Object> params = commonParams();
        params.put("stream_category", streamCategory);
        sendEventWithParams(AnalyticsEvent.STREAM_CATEGORY_CLICK, params);
    }

    public static void logCategoryReorderDrag(String category, int position) {
        Map<String, Object> params = commonParams();
        params.put("stream_category", category);
        params.put("startindex", Integer.toString(position));
        sendEventWithParams(AnalyticsEvent.CATEGORY_EDIT_REORDER_DRAG, params);
    }

    public static void logCategoryToggle(String category, boolean isEnabled) {
        Map<String, Object> params = commonParams();
        params.put("stream_category", category);
        params.put("state_isenabled", Boolean.toString(isEnabled));
        sendEventWithParams(AnalyticsEvent.CATEGORY_EDIT_TOGGLE_CLICK, params);
    }

    /**
     * The only caller of sendEventType, so this event is started with null params and carries none
     * of the commonParams keys.
     */
    public static void logCategoryEditDone() {
        sendEventType(AnalyticsEvent.CATEGORY_EDIT_DONE_CLICK);
    }

    public static void logAttMenuClick() {
        Map<String, Object> params = commonParams();
        sendEventWithParams(AnalyticsEvent.ATT_MENU_CLICK, params);
    }

    /**
     * att_dest defaults to APP's string form; only APPSTORE and BROWSER change it, so a null or
     * any other target is reported as APP.
     */
    public static void logAttAppLaunch(String att_app, OpenTarget openTarget) {
        Map<String, Object> params = commonParams();
        params.put("att_app", att_app);
        params.put("att_act", "tap");
        String att_dest = OpenTarget.APP.toString();
        if (openTarget == OpenTarget.APPSTORE) {
            att_dest = OpenTarget.APPSTORE.toString();
        } else if (openTarget == OpenTarget.BROWSER) {
            att_dest = OpenTarget.BROWSER.toString();
        }
        params.put("att_dest", att_dest);
        sendEventWithParams(AnalyticsEvent.ATT_APP_LAUNCH, params);
    }

    /**
     * Affects only params built after the call; already queued Trackable events and dispatched
     * tasks keep what they had.
     */
    public static void setCcode(String ccodeParam) {
        ccode = ccodeParam;
    }

    public static void setRid(String ridParam) {
        rid = ridParam;
    }

    /**
     * Integer division drops the milliseconds, so 12,999 ms gives 12; the show/close logic
     * compares these whole seconds.
     */
    private static final int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    // Stops deferring and sends every queued event.
    private static void flushPending() {
        deferEvents = false;
        // The loop relies on deferEvents already being false, so anything tracked during the drain
        // goes out directly instead of being re-queued.
        while (!pendingQueue.isEmpty()) {
            Trackable toSend = pendingQueue.remove();
            if (toSend != null) {
                toSend.track();
            }
        }
    }

    /**
     * Uses Tracker's end-timed-event call, unlike sendEventWithParamsFlag, which starts one; both
     * return without sending while analyticsEnabled is false.
     */
    static void sendEvent(AnalyticsEvent event, Map<String, Object> params) {
        if (analyticsEnabled) {
            Tracker.getInstance().endTimedEvent(event.getEventName(), true, params, 1);
        }
    }

    // While deferring, events are queued; a full queue (10) is flushed before sending.
    private static void enqueueOrSend(Trackable toSend) {
        // Worked case: with 10 events queued, the 11th call flushes those 10 in FIFO order and
        // then tracks itself, preserving order; deferEvents is now false, so later calls send
        // directly until logStreamScrollStart sets it again.
        if (deferEvents) {
            if (pendingQueue.size() >= 10) {
                flushPending();
                toSend.track();
            } else {
                pendingQueue.add(toSend);
            }
        } else {
            toSend.track();
        }
    }

    private static void sendEventType(AnalyticsEvent event) {
        sendEventWithParams(event, null);
    }

    /**
     * Starts an untimed event; the few timed starts go through sendEventWithParamsFlag directly
     * with timed true.
     */
    static void sendEventWithParams(AnalyticsEvent event, Map<String, Object> params) {
        sendEventWithParamsFlag(event, params, false);
    }

    /**
     * params may be null, as sendEventType passes; the timed flag is forwarded unchanged to
     * Tracker.startTimedEvent.
     */
    static void sendEventWithParamsFlag(AnalyticsEvent event, Map<String, Object> params, boolean timed) {
        if (analyticsEnabled) {
            Tracker.getInstance().startTimedEvent(event.getEventName(), true, params, 1, timed);
        }
    }

    /**
     * context is not used. The current filters must be non-null. They are sent in their string
     * form, such as "ALL".
     */
    static String streamCategory(Context context) {
        CategoryFilters categories = CategoryManager.getInstance().getFilters();
        return categories.toString();
    }

    /**
     * Reports the adapter's sign-in state as "true" or "false" at the moment the params are built.
     */
    private static String loggedInStatus() {
        DoublePlay dp = DoublePlay.getInstance();
        boolean isLoggedIn = dp.getAdapter().isSignedIn();
        return Boolean.toString(isLoggedIn);
    }

    /**
     * The experiment bucket id is sent as a decimal string.
     */
    private static String bucketId() {
        return Integer.toString(ExperimentManager.getBucketId());
    }

    /**
     * Falls back to an empty string when the cookie preference has never been stored.
     */
    private static String bcookie() {
        PrefsStore prefsStore = PrefsStore.getInstance();
        return prefsStore.getString("v0b_cookie", "");
    }

    /**
     * A new HashMap on each call, so callers can add keys without affecting other events; unlike
     * newSnoopyParams, ccode and rid are put even when null or blank.
     */
    static Map<String, Object> commonParams() {
        Map<String, Object> params = new HashMap();
        params.put("bcookie", bcookie());
        params.put("bucket", bucketId());
        params.put("logged_in", loggedInStatus());
        params.put("ccode_st", ccode);
        params.put("rid", rid);
        return params;
    }

    /**
     * Synchronous screen view without a position; only logStoryPage uses it, for packageTime 0.
     */
    private static void sendSnoopy(String screenName, ParamMap params) {
        if (enabled) {
            Tracker.getInstance().logScreenView(screenName, true, params);
        }
    }

    /**
     * Builds a SnoopyDispatchTask carrying the params, screen name and overrideTimer, and hands it
     * to the shared TaskExecutor, so the send happens off the caller's thread and the call returns
     * at once; params may be null, as logArticleShow passes.
     */
    private static void sendSnoopyAsync(String screenName,
            ParamMap params, boolean overrideTimer) {
        if (enabled) {
            SnoopyDispatchTask disTask = new SnoopyDispatchTask(params, screenName, overrideTimer);
            TaskExecutor.getInstance().execute(disTask);
        }
    }

    /**
     * Synchronous positioned screen view; the int passed by callers here is always a space id
     * rather than a list position.
     */
    private static void sendSnoopyWithPos(String screenName, int position, ParamMap params) {
        if (enabled) {
            Tracker.getInstance().logScreenView(screenName, position, true, params);
        }
    }

    /**
     * Splits the currently selected locale into language and region keys; ccode and rid are added
     * only when non-blank, so events logged before setCcode or setRid omit them entirely.
     */
    private static ParamMap newSnoopyParams() {
        ParamMap params = new ParamMap();
        String lang_ctry = LocaleManager.getInstance().getSelectedLocale();
        params.put("sdk_name", sdkName);
        params.put("sdk_ver", sdkVersion);
        params.put("lang", LocaleManager.languageOf(lang_ctry));
        params.put("region", LocaleManager.countryOf(lang_ctry));
        if (StringUtils.isNotBlank(ccode)) {
            params.put("ccode", ccode);
        }
        if (StringUtils.isNotBlank(rid)) {
            params.put("rid", rid);
        }
        return params;
    }
}
