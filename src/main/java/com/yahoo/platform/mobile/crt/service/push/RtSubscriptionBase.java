/*
 * Registers this app's push channel with a remote subscription service by building SQL-like query
 * statements and posting them as a form field over HTTP, then reading JSON replies. Public calls
 * for subscribe, exclusive subscribe and attributes either act at once or, while the app token is
 * pending, park in three maps that onAppTokenReady later drains. Before and after each server
 * call, the SubscriptionManager is consulted so calls for subscriptions or attributes already in
 * place are skipped and outcomes are recorded. User-type requests first fetch a crumb with the
 * caller's cookie, and every request goes through sendHttpRequest's retry loop. Results reach
 * listeners through a Handler on the chosen Looper, while the network work blocks the calling
 * thread.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.mobile.client.android.snoopy.BCookieHelper;
import com.yahoo.platform.mobile.logging.Logger;
import com.yahoo.platform.mobile.common.NetworkUtil;
import com.yahoo.platform.mobile.common.http.HttpClientFactory;

abstract class RtSubscriptionBase {
    private static final String TAG = "RTSubImpl";

    private static final int HTTP_STATUS_CODE_200 = 200;

    /**
     * Pauses between failed HTTP attempts; its length also caps retries, so sendHttpRequest makes
     * at most 1 + 3 = 4 attempts with 500 + 800 + 1000 = 2300 ms of sleep in total.
     */
    private static final long[] RETRY_DELAYS_MS = {500, 800, 1000};

    /**
     * Indexed by PushEnvironment ordinal, so entry order must follow the enum's declaration order
     * and any ordinal of 6 or more throws ArrayIndexOutOfBoundsException in the constructor. Each
     * URL already carries a query string, which buildPost relies on when it appends
     * "&format=json".
     */
    private static final String[] ENDPOINT_URLS = {
            "https://push.query.example/v1/public/yql?env=int",
            "https://push.query.example/v1/public/yql?env=stage",
            "https://push.query.example/v1/public/yql?env=prod",
            "https://push.query.example/v1/public/yql?env=int",
            "https://push.query.example/v1/public/yql?env=stage",
            "https://push.query.example/v1/public/yql?env=prod"
    };

    /**
     * Chosen once from the environment; every request in this class posts to this one URL.
     */
    private final String endpointUrl;

    /**
     * Written into the channel_type column of every subscription and attribute statement, and
     * handed to the SubscriptionManager.
     */
    private final String channelType;

    protected PushPreferences tokenStore;

    /**
     * Channel id sent as channel_id; while it is null every request path returns ERR_APP_TOKEN
     * without contacting the server.
     */
    protected String appToken;

    protected Context context;

    /**
     * Subscriptions waiting for a server call, each with the listener and Looper to notify; a
     * subscription equal to one already queued replaces its callback.
     */
    private Map<Subscription, CallbackInfo> pendingSubscriptions;

    /**
     * Set by markTokenPending and cleared by onAppTokenReady; together with a null appToken it
     * decides whether exclusive and attribute requests are queued instead of run.
     */
    protected boolean tokenPending;

    /**
     * Attribute requests parked while the token is pending, keyed by the attribute map itself, so
     * maps with equal contents collapse into one entry and the later listener wins.
     */
    private Map<Map<String, String>, CallbackInfo> pendingAttributes;

    /**
     * Exclusive requests parked while the token is pending, keyed by producer id, so a second
     * request for the same producer replaces the first.
     */
    private Map<String, SubscriptionRequest> pendingExclusive;

    /**
     * Local record of subscriptions and attributes, used to skip redundant server calls and
     * updated after each one.
     */
    private SubscriptionManager subscriptionState;

    /**
     * Receives the environment used to pick the endpoint and the channel type sent with every
     * request; the queues start empty and the token starts null and not pending.
     */
    RtSubscriptionBase(Context context, PushEnvironment env, String yahooChannelType) {
        this.endpointUrl = ENDPOINT_URLS[env.ordinal()];
        this.channelType = yahooChannelType;
        this.context = context;
        pendingSubscriptions = new HashMap<Subscription, CallbackInfo>();
        pendingAttributes = new HashMap<Map<String, String>, CallbackInfo>();

        this.tokenStore = PushPreferences.getInstance(context);

        subscriptionState = new SubscriptionManager(this, channelType);
        pendingExclusive = new HashMap<String, SubscriptionRequest>();
    }

    /**
     * Exclusive subscription for a producer; queued while the app token is still pending.
     *
     * @param set
     * @param resultListener
     */
    public void subscribeExclusive(Set<Subscription> set, String producerId, ResultListener resultListener) {
        // Both conditions are needed to queue: with a null token that is not pending, the request
        // goes straight to the SubscriptionManager below.
        if (appToken == null && tokenPending == true) {
            pendingExclusive.put(producerId, new SubscriptionRequest(set, new CallbackInfo(resultListener, null)));
        } else {
            // The exclusive subscription is handled entirely by the SubscriptionManager here; its
            // result code is then posted to the listener on the main Looper.
            ResultCode rc = subscriptionState.handleExclusiveSubscribe(set, producerId);
            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "exlusive subscribe result is " + rc);
            }
            notifyCallback(resultListener, rc, null, context);
        }
    }

    /**
     * Queues the subscription first, so every path below either leaves it for onAppTokenReady or
     * drains it immediately through subscribePending.
     */
    public void subscribe(Subscription subscription, ResultListener callback, Looper looper) {

        // Query-type subscriptions are rejected before anything is queued, so an unsupported
        // request leaves no pending entry behind.
        if (subscription.getType() == SubscriptionType.QUERY) {
            throw new UnsupportedOperationException("Match query subscription not supported");
        }

        pendingSubscriptions.put(subscription, new CallbackInfo(callback, looper));
        // Network availability only decides whether it is worth waiting for a token: with no
        // network the queue is drained at once, and each entry not already active fails with
        // ERR_NETWORK inside requestSubscribe.
        boolean networkReady = NetworkUtil.isNetworkAvailable(context, false);
        if (networkReady) {
            // With no token the entry stays queued; if a token request is already pending, nothing
            // more happens here and the entry waits for onAppTokenReady.
            if (appToken == null) {
                if (tokenPending == false) {
                    markTokenPending();
                }
            } else {
                if (Logger.logLevel <= 4) {
                    Logger.info(TAG, "has appToken already : " + appToken);
                }
                subscribePending();
            }
        } else {
            subscribePending();
        }
    }

    /**
     * Runs synchronously: a server call, if needed, blocks this thread for the HTTP exchange and
     * any retry sleeps before the listener is notified.
     */
    public void unsubscribe(Subscription subscription, ResultListener callback, Looper looper) {

        if (subscription.getType() == SubscriptionType.QUERY) {
            throw new UnsupportedOperationException("Match query subscription not supported");
        }

        // Refreshes local state for this subscription so the existence check below reflects the
        // latest stored data.
        subscriptionState.syncSubscriptions(subscription);

        // A subscription that is not recorded locally is reported as ERR_OK without any request,
        // since there is nothing to remove.
        boolean needToCallUnsubscribe = subscriptionState.isSubscriptionExisting(subscription);
        if (!needToCallUnsubscribe && Logger.logLevel <= 3) {
            Logger.debug(TAG, "no need to call YQL to unsubscribe " + subscription);
        }

        ResultCode rc = needToCallUnsubscribe ? unsubscribeStatus(subscription) : ResultCode.ERR_OK;
        notifyCallback(callback, rc, looper, context);
        // The last argument tells the manager whether a server call was actually made, so it can
        // tell a real result from a skipped one.
        subscriptionState.onUnsubscribeComplete(subscription, rc, needToCallUnsubscribe);

    }

    /**
     * Appends to out rather than replacing its contents; on a JSON error anything added during
     * this call and anything already in out is cleared.
     */
    ResultCode listSubscriptions(PushEvent event,
        List<Subscription> out /* only out param */) {
        boolean networkReady = NetworkUtil.isNetworkAvailable(context, false);

        ResultCode rc = null;

        if (!networkReady) {
            rc = ResultCode.ERR_NETWORK;
        } else if (appToken == null) {
            rc = ResultCode.ERR_APP_TOKEN;
        } else {
            // User listings need a crumb and the caller's cookie; topic listings need neither.
            boolean isUserSubscription = event.getType() == SubscriptionType.USER;

            String sql = null;

            if (isUserSubscription) {
                String crumb = getCrumb(event.getName(),
                        event.getYtCookie());

                // Any failure to obtain a crumb is reported as ERR_SERVER_INTERNAL, whatever its
                // real cause.
                if (crumb == null) {
                    return ResultCode.ERR_SERVER_INTERNAL;
                }

                sql = buildListYqlWithCrumb(event, crumb);
            } else {
                sql = buildListYql(event);
            }

            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "list subscriptions YQL is " + sql);
            }

            HttpPost post = null;

            try {
                post = buildPost(endpointUrl, sql);
            } catch (UnsupportedEncodingException e) {
                if (Logger.logLevel <= 5) {
                    Logger.warn(TAG, "sendListSubscriptionsRequest(), UnsupportedEncodingException " + e.getMessage());
                }

                return ResultCode.ERR_HTTP;
            }

            if (isUserSubscription) {
                addCookieHeader(post, event.getYtCookie());
            }

            ErrorResult result = sendHttpRequest(post,
                    endpointUrl);

            // Non-OK codes pass through unchanged, including ERR_SERVER_INTERNAL for a non-200
            // reply and ERR_HTTP after four failed attempts.
            if (result.result != ResultCode.ERR_OK) {
                rc = result.result;
            } else {
                String resp = result.message;
                JSONArray targets = null;

                try {
                    targets = new JSONObject(resp)
                            .getJSONObject("query")
                            .getJSONObject("results")
                            .getJSONObject("json")
                            .getJSONArray("regInfos");

                    // Expects query.results.json.regInfos to be an array of objects that each
                    // carry target_id; one malformed entry fails the whole listing.
                    for (int i = 0; i < targets.length(); i++) {
                        JSONObject oneTarget = targets.getJSONObject(i);

                        String targetId = oneTarget.getString("target_id");

                        // Each target id becomes one Subscription through createTargetFromItem,
                        // which uses the event's name, cookie and user id.
                        Subscription subscription = createTargetFromItem(targetId, event);

                        out.add(subscription);
                    }

                    rc = ResultCode.ERR_OK;
                } catch (JSONException e) {
                    if (Logger.logLevel <= 5) {
                        Logger.warn(TAG, "sendListSubscriptionsRequest(), JSONException " + e.getMessage());
                    }

                    out.clear();
                    rc = ResultCode.ERR_SERVER_INTERNAL;
                }
            }
        }

        return rc;
    }

    /**
     * The user-type listing statement; the package name fills both producer_key and app_id, and
     * values are inserted verbatim between double quotes.
     */
    private String buildListYqlWithCrumb(PushEvent event, String crumb) {
        String sql = String.format("select * from onepush.subscriptions"
                + " where producer_id=\"%s\""
                + " and"
                + " producer_key=\"%s\""
                + " and"
                + " channel_type=\"%s\""
                + " and"
                + " channel_id=\"%s\""
                + " and"
                + " app_id=\"%s\""
                + " and"
                + " target_type=\"%s\""
                + " and"
                + " crumb=\"%s\"",
                event.getName(),
                context.getPackageName(),
                channelType,
                appToken,
                context.getPackageName(),
                "user",
                crumb);

        return sql;
    }

    /**
     * Same as the crumb variant but for topic targets, so it carries no crumb condition and is
     * sent without a cookie.
     */
    private String buildListYql(PushEvent event) {
        String sql = String.format("select * from onepush.subscriptions"
                + " where producer_id=\"%s\""
                + " and"
                + " producer_key=\"%s\""
                + " and"
                + " channel_type=\"%s\""
                + " and"
                + " channel_id=\"%s\""
                + " and"
                + " app_id=\"%s\""
                + " and"
                + " target_type=\"%s\"",
                event.getName(),
                context.getPackageName(),
                channelType,
                appToken,
                context.getPackageName(),
                "topic");

        return sql;
    }

    /**
     * For topic events the target id is taken as the topic; for other events it is split at its
     * first slash.
     */
    private static Subscription createTargetFromItem(String targetId, PushEvent event) {
        Subscription subscription = null;

        if (event.getType() == SubscriptionType.TOPIC) {
            subscription = new TopicSubscription(event.getName(), targetId);
        } else {
            // For example "u1/news" yields a fourth constructor argument of "news", while "u1" has
            // no slash and uses the three-argument constructor.
            int pos = targetId.indexOf("/");

            if (pos == -1) {
                subscription = new UserSubscription(
                        event.getName(),
                        event.getYtCookie(),
                        event.getYid());
            } else {
                subscription = new UserSubscription(
                        event.getName(),
                        event.getYtCookie(),
                        event.getYid(),
                        targetId.substring(pos + 1));
            }
        }

        return subscription;
    }

    /**
     * Drains pendingSubscriptions in full: every entry is answered and removed, whether it
     * succeeds, is skipped or fails.
     */
    private void subscribePending() {
        if (Logger.logLevel <= 3) {
            Logger.debug(TAG, "start to doSubscription()");
        }

        Iterator<Entry<Subscription, CallbackInfo>> iterator = pendingSubscriptions.entrySet().iterator();

        while (iterator.hasNext()) {
            ResultCode rc = null;
            String token = null;

            Entry<Subscription, CallbackInfo> entry = iterator.next();
            Subscription subscription = entry.getKey();

            // Checked on each iteration so that a channel id change seen during the loop is
            // reflected before the next entry is judged.
            subscriptionState.checkChannelIdChange();
            subscriptionState.syncSubscriptions(subscription);

            boolean needToCallSubscribe = true;

            // Already-active subscriptions are answered with ERR_OK and no request; the token is
            // then left null.
            if (subscriptionState.isSubscriptionActive(subscription)) {
                needToCallSubscribe = false;
                if (Logger.logLevel <= 3) {
                    Logger.debug(TAG, "subcription " + subscription + " is already active, no need to call YQL");
                }
            }

            if (!needToCallSubscribe) {
                rc = ResultCode.ERR_OK;
            } else {
                // Blocks for the crumb fetch (user type) and the subscribe call, each with up to
                // four attempts.
                ErrorDetail result = requestSubscribe(subscription);
                rc = result.result;
                token = result.message;
            }

            CallbackInfo callbackInfo = entry.getValue();
            // The listener runs later on its Looper, so it is posted before the manager below
            // records the outcome.
            notifyCallback(callbackInfo.callback, rc, callbackInfo.looper, context);

            // Removing through the iterator is what allows the map to shrink while it is being
            // walked, without a ConcurrentModificationException.
            iterator.remove();

            // The last argument is true when the call was skipped, so the manager can tell a
            // cached success from a fresh one.
            subscriptionState.onSubscribeComplete(subscription, rc, token, !needToCallSubscribe);
        }
    }

    /**
     * Returns null for a null body or any body without query.results.json.token, so a successful
     * subscribe may still yield a null token.
     */
    private static final String getTokenFromResponse(String resp) {
        String token = null;

        if (resp != null) {
            try {
                token = new JSONObject(resp)
                        .getJSONObject("query")
                        .getJSONObject("results")
                        .getJSONObject("json")
                        .getString("token");
            } catch (JSONException e) {
                if (Logger.logLevel <= 5) {
                    Logger.warn(TAG, "getTokenFromOnePushResponse(), JSONException " + e.getMessage());
                }
            }
        }

        return token;
    }

    /**
     * A null listener means nothing to report; otherwise delivery is always asynchronous, even
     * when the caller is already on the target Looper.
     */
    private static void notifyCallback(ResultListener callback, ResultCode resultCode, Looper looper, Context ctx) {
        if (callback != null) {
            if (looper == null) {
                // Requests that never had a Looper (exclusive and attribute calls, and restored
                // ones) are delivered on the app's main thread.
                looper = ctx.getMainLooper();
            }

            new Handler(looper).post(new CallbackRunnable(callback, resultCode));
        }

    }

    /**
     * The result carries the subscription token from the reply only on ERR_OK; every failure path
     * carries just the code.
     */
    ErrorDetail requestSubscribe(Subscription subscription) {
        ErrorDetail out = null;

        boolean networkReady = NetworkUtil.isNetworkAvailable(context, false);

        if (!networkReady) {
            out = new ErrorDetail(ResultCode.ERR_NETWORK);
        } else if (appToken == null) {
            out = new ErrorDetail(ResultCode.ERR_APP_TOKEN);
        } else {
            // do subscription
            boolean isUserSubscription = subscription.getType() == SubscriptionType.USER;

            String sql = null;

            // User subscriptions need a crumb first, fetched with the subscription's cookie, and
            // that cookie is also attached to the insert request.
            if (isUserSubscription) {
                String crumb = getCrumb(subscription.getName(),
                        subscription.getYtCookie());

                if (crumb == null) {
                    return new ErrorDetail(ResultCode.ERR_SERVER_INTERNAL);
                }

                sql = buildSubscribeYql(subscription, crumb);
            } else {
                // Topic subscriptions send no cookie and no crumb.
                sql = buildTopicSubscribeYql(subscription);
            }

            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "subscribe YQL is " + sql);
            }

            HttpPost post = null;

            try {
                post = buildPost(endpointUrl, sql);
            } catch (UnsupportedEncodingException e) {
                if (Logger.logLevel <= 5) {
                    Logger.warn(TAG, "sendSubscriptionRequest(), UnsupportedEncodingException "
                            + e.getMessage());
                }

                return new ErrorDetail(ResultCode.ERR_HTTP);
            }

            if (isUserSubscription) {
                addCookieHeader(post, subscription.getYtCookie());
            }

            ErrorResult result = sendHttpRequest(post,
                    endpointUrl);

            String token = null;

            // A 200 reply counts as success even if the token cannot be parsed from it.
            if (result.result == ResultCode.ERR_OK) {
                token = getTokenFromResponse(result.message);
                out = new ErrorDetail(ResultCode.ERR_OK, token);
            } else {
                out = new ErrorDetail(result.result);
            }
        }

        return out;
    }

    /**
     * Builds the user insert statement, with the device id hash added so the server receives a
     * per-device value alongside the token.
     */
    private String buildSubscribeYql(Subscription subscription, String crumb) {
        String sql;

        String deviceId = getDeviceId(context);

        // An empty or null topic omits the topic column entirely rather than sending an empty
        // string.
        if (TextUtils.isEmpty(subscription.getTopic())) {
            sql = String.format("insert into onepush.subscriptions(producer_id, producer_key,"
                    + " channel_type, channel_id, app_id, target_type, device_id, crumb)"
                    + "values(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")",
                    subscription.getName(),
                    context.getPackageName(),
                    channelType,
                    appToken,
                    context.getPackageName(),
                    "user",
                    deviceId,
                    crumb);
        } else {
            sql = String.format("insert into onepush.subscriptions(producer_id, producer_key,"
                    + " channel_type, channel_id, app_id, target_type, topic, device_id, crumb)"
                    + "values(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")",
                    subscription.getName(),
                    context.getPackageName(),
                    channelType,
                    appToken,
                    context.getPackageName(),
                    "user",
                    subscription.getTopic(),
                    deviceId,
                    crumb);
        }

        return sql;
    }

    /**
     * The topic is stored as target_id, which is the field listSubscriptions reads back and
     * createTargetFromItem turns into a topic again.
     */
    private String buildTopicSubscribeYql(Subscription subscription) {
        String deviceId = getDeviceId(context);

        String sql = String.format("insert into onepush.subscriptions(producer_id, producer_key,"
                + " channel_type, channel_id, app_id, target_type, target_id, device_id)"
                + "values(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")",
                subscription.getName(),
                context.getPackageName(),
                channelType,
                appToken,
                context.getPackageName(),
                "topic",
                subscription.getTopic(),
                deviceId);

        return sql;
    }

    /**
     * Replaces any Cookie header already set on the post; the cookie string is sent exactly as
     * given.
     */
    private static void addCookieHeader(HttpPost post,
            String cookie) {
        if (Logger.logLevel <= 3) {
            Logger.debug(TAG, "user based request");
        }
        post.setHeader("Cookie", cookie);
    }

    /**
     * Returns the raw code; unsubscribeOutcome wraps the same request in a retry classification
     * instead.
     */
    ResultCode unsubscribeStatus(Subscription subscription) {
        ErrorResult result = sendUnsubscribe(subscription);
        return result.result;
    }

    /**
     * Mirrors requestSubscribe: network and token checks first, then a crumb and cookie for user
     * type, then the delete request.
     */
    private ErrorResult sendUnsubscribe(Subscription subscription) {
        ErrorResult result = null;

        boolean networkReady = NetworkUtil.isNetworkAvailable(context, false);

        if (!networkReady) {
            result = new ErrorResult(ResultCode.ERR_NETWORK);
        } else if (appToken == null) {
            result = new ErrorResult(ResultCode.ERR_APP_TOKEN);
        } else {
            boolean isUserSubscription = subscription.getType() == SubscriptionType.USER;

            String sql = null;

            if (isUserSubscription) {
                String crumb = getCrumb(subscription.getName(),
                        subscription.getYtCookie());

                if (crumb == null) {
                    return new ErrorResult(ResultCode.ERR_SERVER_INTERNAL);
                }

                sql = buildUnsubscribeYql(subscription, crumb);
            } else {
                sql = buildTopicUnsubscribeYql(subscription);
            }

            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "unsubscribe YQL is " + sql);
            }

            HttpPost post = null;

            try {
                post = buildPost(endpointUrl, sql);
            } catch (UnsupportedEncodingException e) {
                if (Logger.logLevel <= 5) {
                    Logger.warn(TAG, "sendUnsubscriptionRequest(), UnsupportedEncodingException " + e.getMessage());
                }

                return new ErrorResult(ResultCode.ERR_HTTP);
            }

            if (isUserSubscription) {
                addCookieHeader(post, subscription.getYtCookie());
            }

            result = sendHttpRequest(post,
                    endpointUrl);
        }

        return result;
    }

    /**
     * Deletes by the same fields the user insert used, with the topic condition present only when
     * the subscription has a topic, so the match mirrors buildSubscribeYql.
     */
    private String buildUnsubscribeYql(Subscription subscription, String crumb) {
        String sql;

        if (TextUtils.isEmpty(subscription.getTopic())) {
            sql = String.format("delete from onepush.subscriptions"
                    + " where producer_id=\"%s\""
                    + " and producer_key=\"%s\""
                    + " and channel_type=\"%s\""
                    + " and channel_id=\"%s\""
                    + " and app_id=\"%s\""
                    + " and target_type=\"%s\""
                    + " and crumb=\"%s\"",
                    subscription.getName(),
                    context.getPackageName(),
                    channelType,
                    appToken,
                    context.getPackageName(),
                    "user",
                    crumb);
        } else {
            sql = String.format("delete from onepush.subscriptions"
                    + " where producer_id=\"%s\""
                    + " and producer_key=\"%s\""
                    + " and channel_type=\"%s\""
                    + " and channel_id=\"%s\""
                    + " and app_id=\"%s\""
                    + " and target_type=\"%s\""
                    + " and topic=\"%s\""
                    + " and crumb=\"%s\"",
                    subscription.getName(),
                    context.getPackageName(),
                    channelType,
                    appToken,
                    context.getPackageName(),
                    "user",
                    subscription.getTopic(),
                    crumb);
        }

        return sql;
    }

    /**
     * Matches the topic row on target_id, the column buildTopicSubscribeYql wrote it to.
     */
    private String buildTopicUnsubscribeYql(Subscription subscription) {
        String sql = String.format("delete from onepush.subscriptions"
                + " where producer_id=\"%s\""
                + " and producer_key=\"%s\""
                + " and channel_type=\"%s\""
                + " and channel_id=\"%s\""
                + " and app_id=\"%s\""
                + " and target_type=\"%s\""
                + " and target_id=\"%s\"",
                subscription.getName(),
                context.getPackageName(),
                channelType,
                appToken,
                context.getPackageName(),
                "topic",
                subscription.getTopic());

        return sql;
    }

    /**
     * Unlike the other request paths this one does not require appToken: the row is identified by
     * the subscription token alone, with the B cookie standing in for a user cookie.
     */
    private ErrorResult unsubscribeByToken(String producerId, String token) {
        ErrorResult result = null;

        boolean networkReady = NetworkUtil.isNetworkAvailable(context, false);

        if (!networkReady) {
            result = new ErrorResult(ResultCode.ERR_NETWORK);
        } else {
            // The helper's value is prefixed with "B=" so it can be used directly as a Cookie
            // header, both for the crumb fetch and the delete.
            String bCookie = "B=" + BCookieHelper.getBcookie();

            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "sendUnsubscriptionRequestByToken(), B cookie retrieved");
            }

            String crumb = getCrumb(producerId, bCookie);

            if (crumb == null) {
                return new ErrorResult(ResultCode.ERR_SERVER_INTERNAL);
            } else {
                String sql = buildUnsubscribeByTokenYql(token, crumb);

                if (Logger.logLevel <= 3) {
                    Logger.debug(TAG, "unsubscribe by token YQL is " + sql);
                }

                HttpPost post = null;

                try {
                    post = buildPost(endpointUrl, sql);
                } catch (UnsupportedEncodingException e) {
                    if (Logger.logLevel <= 5) {
                        Logger.warn(TAG, "sendUnsubscriptionRequestByToken(), UnsupportedEncodingException " + e.getMessage());
                    }

                    return new ErrorResult(ResultCode.ERR_HTTP);
                }

                post.setHeader("Cookie", bCookie);

                result = sendHttpRequest(post,
                        endpointUrl);
            }
        }

        return result;
    }

    /**
     * Only the token and crumb identify the row; no channel, app or producer fields are included.
     */
    private static String buildUnsubscribeByTokenYql(String token, String crumb) {
        String sql = String.format("delete from onepush.subscriptions"
                + " where token=\"%s\""
                + " and crumb=\"%s\"", token, crumb);
        return sql;
    }

    /**
     * Sends the statement as a single form field named q and asks for a JSON reply by adding a
     * format parameter to the URL.
     */
    private static HttpPost buildPost(String url, String sqlInQuery) throws UnsupportedEncodingException {
        // Appended with "&", so the URL must already contain a query string, as every
        // ENDPOINT_URLS entry does.
        HttpPost post = new HttpPost(url + "&format=json");

        List<NameValuePair> formparams = new ArrayList<NameValuePair>(3);

        formparams.add(new BasicNameValuePair("q", sqlInQuery));

        post.setEntity(new UrlEncodedFormEntity(formparams));

        return post;
    }

    /**
     * A new client is made for every request; any exception while creating or configuring it
     * yields null, which sendHttpRequest turns into ERR_HTTP without attempting the request.
     */
    private static HttpClient getHttpClient(String url) {
        HttpClient httpClient = null;

        try {
            httpClient = HttpClientFactory.createHttpClient(url);
            // Both connect and read waits are capped at 30 000 ms, so one attempt can block for up
            // to a minute in the worst case.
            httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 30 * 1000);
            httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 30 * 1000);
        } catch (Exception e) {
            if (Logger.logLevel <= 5) {
                Logger.warn(TAG, "getHttpClientForUNP(), Expcetion " + e.getMessage());
            }
            httpClient = null;
        }

        return httpClient;
    }

    /**
     * Collects the whole body in memory in 512-byte chunks and decodes it as UTF-8; a null entity
     * gives an empty string.
     */
    private static String readEntity(HttpEntity entity) throws IOException {
        ByteArrayOutputStream sb = new ByteArrayOutputStream(512);
        InputStream is = null;

        try {
            if (entity != null) {
                is = entity.getContent();

                byte[] buffer = new byte[512];
                int num = 0;

                while ((num = is.read(buffer)) > 0) {
                    sb.write(buffer, 0, num);
                }
            }
        } finally {
            // Runs even when a read throws, so the stream is closed on every path; the IOException
            // still propagates to the caller.
            closeQuietly(is);
        }

        return sb.toString("UTF-8");
    }

    /**
     * Close failures are only logged at debug level and never rethrown, so cleanup cannot mask the
     * original result.
     */
    private static void closeQuietly(InputStream is) {
        try {
            if (is != null) {
                is.close();
            }
        } catch (IOException e) {
            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "closeInputStream(), IOException " + e.getMessage());
            }
        }
    }

    /**
     * Only sets the flag; from then on exclusive and attribute requests are queued while appToken
     * is null.
     */
    protected void markTokenPending() {
        tokenPending = true;
    }

    /**
     * Clears the flag before draining, so the restored requests run instead of re-queueing; if
     * appToken is still null they then fail with ERR_APP_TOKEN inside the request paths.
     */
    protected void onAppTokenReady(Bundle bundle) {
        tokenPending = false;
        subscribePending();

        // Subscriptions are drained first, then attributes, then exclusive requests, each in its
        // map's iteration order.
        restoreAttributes();
        restoreExclusive();

    }

    /**
     * setAttributes cannot add back to pendingAttributes here because tokenPending is already
     * false, so iterating and removing cannot collide with new entries.
     */
    private void restoreAttributes() {
        Iterator<Entry<Map<String, String>, CallbackInfo>> iterator = pendingAttributes.entrySet().iterator();

        while (iterator.hasNext()) {
            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "restart the set attribute request after get app token");
            }

            Entry<Map<String, String>, CallbackInfo> entry = iterator.next();
            // Only the listener is restored; the stored Looper is always null for attribute
            // requests, so results go to the main thread.
            setAttributes(entry.getKey(), entry.getValue().callback);
            iterator.remove();
        }
    }

    /**
     * Like restoreAttributes, re-entering subscribeExclusive cannot re-queue because the pending
     * flag is already cleared.
     */
    private void restoreExclusive() {
        Iterator<Entry<String, SubscriptionRequest>> iterator = pendingExclusive.entrySet().iterator();

        while (iterator.hasNext()) {
            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "restart the exclusive request after get app token");
            }
            Entry<String, SubscriptionRequest> entry = iterator.next();
            subscribeExclusive(entry.getValue().subscriptions, entry.getKey(), entry.getValue().callbackInfo.callback);
            iterator.remove();
        }
    }

    /**
     * Builds the device id as the SHA-1 hex of the hardware serial (when available) and the Android id.
     *
     * @param context
     * @return
     */
    static String getDeviceId(Context context) {
        StringBuilder sb = new StringBuilder();

        String hardwareSerial = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Serial was introduced in Android 2,3.
            if (!(TextUtils.isEmpty(Build.SERIAL) || Build.SERIAL.equals("unknown"))) {
                hardwareSerial = Build.SERIAL;
            }
        }

        if (Logger.logLevel <= 3) {
            Logger.debug(TAG, "Serial is " + hardwareSerial);
        }

        if (hardwareSerial != null) {
            sb.append(hardwareSerial);
        }

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (Logger.logLevel <= 3) {
            Logger.debug(TAG, "Android id is " + androidId);
        }

        // The Android id is always appended, so with no serial the hash input is the Android id
        // alone.
        sb.append(androidId);

        // The result is 40 lowercase hex characters from the 20-byte digest, unless hashing fails.
        return sha1Hex(sb.toString());
    }

    /**
     * If the digest cannot be created or the string cannot be encoded, the input is returned
     * unhashed instead of throwing.
     */
    private static String sha1Hex(String s) {
        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("SHA-1");
            md.update(s.getBytes("UTF-8"));
        } catch (Exception e) {
            if (Logger.logLevel <= 5) {
                Logger.warn(TAG, e.getMessage());
            }

            return s;
        }

        byte[] digest = md.digest();
        Formatter formatter = new Formatter();

        for (byte b : digest) {
            // Each byte becomes exactly two hex digits, with negative bytes taken as unsigned; for
            // example -1 becomes "ff" and 10 becomes "0a".
            formatter.format("%02x", b);
        }

        String hash = formatter.toString();

        formatter.close();

        return hash;
    }

    /**
     * Set attributes.
     * For example, {\\"a\\": \\"1\\", \\"b\\": \\"1\\"}.
     * @param out
     * @param listener
     */
    public void setAttributes(Map<String, String> out, ResultListener listener) {
        // Queued only while the token is missing and pending; with a null token that is not
        // pending, the request proceeds and fails with ERR_APP_TOKEN unless the attributes are
        // already recorded.
        if (appToken == null && tokenPending == true) {
            pendingAttributes.put(out, new CallbackInfo(listener, null));
            return;
        }

        // Invalid maps are reported as ERR_SERVER_INTERNAL without any request and without
        // touching the SubscriptionManager.
        if (!DefaultAttributes.isValidAttributes(out)) {
            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "attributes " + out
                        + " contains illegal argument, invoke callback and returns directly");
            }

            notifyCallback(listener, ResultCode.ERR_SERVER_INTERNAL, null, context);
        } else {
            // Refreshes the locally recorded attributes before checking whether this exact set is
            // already applied.
            subscriptionState.syncAttributes();
            boolean needToCallSetAttributes = true;

            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "check if attributesMap " + out + " are already set");
            }

            if (subscriptionState.areAttributesSetSuccess(out)) {
                // already set, no need to call YQL

                needToCallSetAttributes = false;
                if (Logger.logLevel <= 3) {
                    Logger.debug(TAG, "attributesMap are already set, no need to call YQL");
                }
            }

            if (Logger.logLevel <= 3 && needToCallSetAttributes) {
                Logger.debug(TAG, "attributes " + out + " are not set, should call YQL");
            }

            // Skipped calls report ERR_OK; otherwise the result is the raw code from
            // sendSetAttributes.
            ResultCode rc = needToCallSetAttributes ? setAttributesStatus(out) : ResultCode.ERR_OK;

            notifyCallback(listener, rc, null, context);

            // The third argument is true when no server call was made.
            subscriptionState.onSetAttributesComplete(out, rc, !needToCallSetAttributes);
        }
    }

    /**
     * Returns the raw code, while setAttributesOutcome sends the same request and classifies it
     * for retrying.
     */
    ResultCode setAttributesStatus(Map<String, String> out) {
        ErrorResult result = sendSetAttributes(out);
        return result.result;
    }

    /**
     * Uses the current appToken as the channel id; unsetAttributesByKeysOutcome lets the caller
     * pass a different token.
     */
    ResultCode unsetAttributesStatus(Set<String> out) {
        ErrorResult result = sendUnsetAttributes(appToken, out);
        return result.result;
    }

    /**
     * Needs network and a token but no crumb or cookie, unlike user subscription requests.
     */
    private ErrorResult sendSetAttributes(Map<String, String> attributesMap) {
        ErrorResult result = null;

        boolean networkReady = NetworkUtil.isNetworkAvailable(context, false);

        if (!networkReady) {
            result = new ErrorResult(ResultCode.ERR_NETWORK);
        } else if (appToken == null) {
            result = new ErrorResult(ResultCode.ERR_APP_TOKEN);
        } else {
            String sql = buildSetAttributesYql(attributesMap);

            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "set attributes YQL is " + sql);
            }

            HttpPost post = null;

            try {
                post = buildPost(endpointUrl, sql);
            } catch (UnsupportedEncodingException e) {
                if (Logger.logLevel <= 5) {
                    Logger.warn(TAG, "sendSettingAttributesRequest(), UnsupportedEncodingException " + e.getMessage());
                }

                return new ErrorResult(ResultCode.ERR_HTTP);
            }

            result = sendHttpRequest(post,
                    endpointUrl);
        }

        return result;
    }

    /**
     * The attribute map is serialized to JSON and wrapped in single quotes because the JSON itself
     * contains double quotes; for example {"a":"1"} becomes attributes '{"a":"1"}'.
     */
    private String buildSetAttributesYql(Map<String, String> attributesMap) {
        String sql;

        JSONObject attributesInJson = new JSONObject(attributesMap);

        // producer_id is always "onepush" for attributes, while the package name fills both
        // producer_key and app_id.
        sql = String.format("insert into onepush.attributes(producer_id, producer_key,"
                + " app_id,"
                + " channel_type,"
                + " channel_id,"
                + " attributes)"
                + "values(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",'%s')",
                "onepush",
                context.getPackageName(),
                context.getPackageName(),
                channelType,
                appToken,
                attributesInJson.toString());

        return sql;
    }

    /**
     * The appToken parameter hides the field, so the null check applies to the token passed in,
     * which may differ from the current one.
     */
    private ErrorResult sendUnsetAttributes(String appToken, Set<String> keys) {
        ErrorResult result = null;

        boolean networkReady = NetworkUtil.isNetworkAvailable(context, false);

        if (!networkReady) {
            result = new ErrorResult(ResultCode.ERR_NETWORK);
        } else if (appToken == null) {
            result = new ErrorResult(ResultCode.ERR_APP_TOKEN);
        } else {
            String sql = buildUnsetAttributesYql(appToken, keys);

            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "unset attributes YQL is " + sql);
            }

            HttpPost post = null;

            try {
                post = buildPost(endpointUrl, sql);
            } catch (UnsupportedEncodingException e) {
                if (Logger.logLevel <= 5) {
                    Logger.warn(TAG, "sendSettingAttributesRequest(), UnsupportedEncodingException " + e.getMessage());
                }

                return new ErrorResult(ResultCode.ERR_HTTP);
            }

            result = sendHttpRequest(post,
                    endpointUrl);
        }

        return result;
    }

    /**
     * The first parameter is used as the channel id; the keys become a JSON array such as
     * ["a","b"] and are sent in single quotes.
     */
    private String buildUnsetAttributesYql(String scratchPad, Set<String> keys) {
        String sql;

        JSONArray keysInJson = new JSONArray(keys);

        sql = String.format("delete from onepush.attributes"
                + " where producer_id=\"%s\""
                + " and producer_key=\"%s\""
                + " and app_id=\"%s\""
                + " and channel_type=\"%s\""
                + " and channel_id=\"%s\""
                + " and attributes='%s'",
                "onepush",
                context.getPackageName(),
                context.getPackageName(),
                channelType,
                scratchPad,
                keysInJson.toString());

        return sql;
    }

    /**
     * Adds each key and string value from query.results.json to out; the map is not cleared first
     * on success.
     */
    ResultCode listAttributes(Map<String, String> out) {
        boolean networkReady = NetworkUtil.isNetworkAvailable(context, false);

        ResultCode rc = null;

        if (!networkReady) {
            rc = ResultCode.ERR_NETWORK;
        } else if (appToken == null) {
            rc = ResultCode.ERR_APP_TOKEN;
        } else {
            String sql = buildListAttributesYql();

            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "list attributes YQL is " + sql);
            }

            HttpPost post = null;

            try {
                post = buildPost(endpointUrl, sql);
            } catch (UnsupportedEncodingException e) {
                if (Logger.logLevel <= 5) {
                    Logger.warn(TAG, "sendListAttributesRequest(), UnsupportedEncodingException " + e.getMessage());
                }

                return ResultCode.ERR_HTTP;
            }

            ErrorResult result = sendHttpRequest(post,
                    endpointUrl);

            if (result.result != ResultCode.ERR_OK) {
                rc = result.result;
            } else {
                String resp = result.message;
                JSONObject json = null;

                try {
                    json = new JSONObject(resp)
                            .getJSONObject("query")
                            .getJSONObject("results")
                            .getJSONObject("json");

                    @SuppressWarnings("unchecked")
                    Iterator<String> keys = json.keys();

                    while (keys.hasNext()) {
                        String attributeKey = keys.next();
                        String attributeValue = json.getString(attributeKey);
                        out.put(attributeKey, attributeValue);
                    }
                } catch (JSONException e) {
                    if (Logger.logLevel <= 4) {
                        Logger.info(TAG, "sendListAttributesRequest(), JSONException " + e.getMessage());
                    }

                    // A body that is not in the expected shape clears out but still ends with
                    // ERR_OK, so callers see an empty map rather than an error code.
                    out.clear();
                }

                rc = ResultCode.ERR_OK;
            }
        }

        return rc;
    }

    /**
     * Lists every attribute for this channel, using the same fixed producer id and package-name
     * fields as the set and unset statements.
     */
    private String buildListAttributesYql() {
        String sql;

        sql = String.format("select * from onepush.attributes"
                + " where producer_id=\"%s\""
                + " and producer_key=\"%s\""
                + " and app_id=\"%s\""
                + " and channel_type=\"%s\""
                + " and channel_id=\"%s\"",
                "onepush",
                context.getPackageName(),
                context.getPackageName(),
                channelType,
                appToken);

        return sql;
    }

    /**
     * Blocks the calling thread for up to four attempts of the same post, sleeping between them,
     * and returns the last body with the final code.
     */
    private static ErrorResult sendHttpRequest(HttpPost request, String url) {
        ErrorResult out = null;

        HttpClient httpClient = getHttpClient(url);

        if (httpClient != null) {
            int retry = 0;

            while (true) {
                if (Logger.logLevel <= 3) {
                    Logger.debug(TAG, "try sending http request " + (retry + 1) + " time(s)");
                }
                ResultCode resultCode = ResultCode.ERR_HTTP;

                InputStream is = null;
                String response = null;

                try {
                    HttpResponse httpResp = httpClient.execute(request);
                    StatusLine statusLine = httpResp.getStatusLine();
                    // A missing status line is treated as status 0, which falls into the non-200
                    // branch.
                    int statusCode = statusLine == null ? 0 : statusLine.getStatusCode();

                    if (Logger.logLevel <= 3) {
                        Logger.debug(TAG, "status code is " + statusCode);
                    }

                    HttpEntity entity = httpResp.getEntity();

                    // The body is read even for error statuses, so classifyResponse can later
                    // inspect the server's error JSON.
                    response = readEntity(entity);

                    if (Logger.logLevel <= 3) {
                        Logger.debug(TAG, "http response is " + response);
                    }

                    // Only exactly 200 is success; for example a 503 becomes ERR_SERVER_INTERNAL
                    // and is retried, keeping its body.
                    resultCode = statusCode == HTTP_STATUS_CODE_200 ? ResultCode.ERR_OK
                            : ResultCode.ERR_SERVER_INTERNAL;
                } catch (IOException e) {
                    if (Logger.logLevel <= 5) {
                        Logger.warn(TAG, "sendHttpRequest(), IOException " + e.getMessage());
                    }
                    resultCode = ResultCode.ERR_HTTP;
                } finally {
                    closeQuietly(is);
                }

                if (resultCode == ResultCode.ERR_OK) {
                    if (Logger.logLevel <= 3) {
                        Logger.debug(TAG, "http request success at " + (retry + 1) + " time(s) try");
                    }

                    out = new ErrorResult(ResultCode.ERR_OK, response);
                    break;
                } else {
                    if (Logger.logLevel <= 3) {
                        Logger.debug(TAG, "http request failure at " + (retry + 1) + " time(s) try with error code "
                                + resultCode.name());
                    }

                    // Traced: failures at retry 0, 1 and 2 sleep 500, 800 and 1000 ms; at retry 3
                    // the index equals the array length and the loop stops after the fourth
                    // attempt.
                    if (retry == RETRY_DELAYS_MS.length) {
                        if (Logger.logLevel <= 3) {
                            Logger.debug(TAG, "will NOT retry anymore");
                        }

                        out = new ErrorResult(resultCode, response);
                        break;
                    } else {
                        if (Logger.logLevel <= 3) {
                            Logger.debug(TAG, "will retry after " + RETRY_DELAYS_MS[retry] + " ms");
                        }
                        try {
                            // An interrupt only cuts this pause short; the loop still goes on to
                            // the next attempt.
                            Thread.sleep(RETRY_DELAYS_MS[retry]);
                        } catch (InterruptedException e) {
                            if (Logger.logLevel <= 3) {
                                Logger.debug(TAG, "sendHttpPostRequest(), InterruptedException " + e.getMessage());
                            }
                        }
                    }
                }

                retry++;
            }
        } else {
            if (Logger.logLevel <= 3) {
                Logger.debug(TAG, "sendHttpRequest(), get httpclient failure");
            }

            out = new ErrorResult(ResultCode.ERR_HTTP);
        }

        return out;
    }

    /**
     * Returns null on encoding failure, a failed request, a reply without the expected JSON path,
     * or a null crumb, and every caller reports that null as ERR_SERVER_INTERNAL.
     */
    private String getCrumb(String producerId,
            String cookie) {
        String crumb = null;

        String sql = buildGetCrumbYql(producerId);

        if (Logger.logLevel <= 3) {
            Logger.debug(TAG, "Get crumb YQL is " + sql);
        }

        HttpPost post = null;

        try {
            post = buildPost(endpointUrl, sql);
        } catch (UnsupportedEncodingException e) {
            if (Logger.logLevel <= 5) {
                Logger.warn(TAG, "getCrumb(), UnsupportedEncodingException "
                        + e.getMessage());
            }
            return crumb;
        }

        // The crumb is requested with the same cookie as the request that will use it.
        addCookieHeader(post, cookie);

        // With its own retries, a user request can make up to eight HTTP attempts in total: four
        // for the crumb and four for the main call.
        ErrorResult result = sendHttpRequest(post, endpointUrl);

        if (result.result == ResultCode.ERR_OK) {
            JSONObject results = null;

            String resp = result.message;

            try {
                results = new JSONObject(resp)
                        .getJSONObject("query")
                        .getJSONObject("results")
                        .getJSONObject("json");

                if (!results.isNull("crumb")) {
                    crumb = results.getString("crumb");
                }

            } catch (JSONException e) {
                if (Logger.logLevel <= 5) {
                    Logger.warn(TAG, "getCrumb(), JSONException " + e.getMessage());
                }
            }
        }

        return crumb;
    }

    /**
     * Asks the server to issue a crumb for this producer and app rather than to return
     * subscription rows.
     */
    private String buildGetCrumbYql(String producerId) {
        String sql;

        sql = String.format("select * from onepush.subscriptions"
                + " where producer_id=\"%s\""
                + " and producer_key=\"%s\""
                + " and issue_crumb=\"true\"",
                producerId,
                context.getPackageName());

        return sql;
    }

    /**
     * This and the following variants send the same requests as the status methods but return a
     * RetryResult, so a caller can decide whether to try again later.
     */
    RetryResult unsubscribeOutcome(Subscription subscription) {
        ErrorResult result = sendUnsubscribe(subscription);
        return classifyResponse(result);
    }

    RetryResult unsubscribeByTokenOutcome(String producerId, String token) {
        ErrorResult result = unsubscribeByToken(producerId, token);
        return classifyResponse(result);
    }

    RetryResult setAttributesOutcome(Map<String, String> out) {
        ErrorResult result = sendSetAttributes(out);
        return classifyResponse(result);
    }

    RetryResult unsetAttributesOutcome(Set<String> out) {
        ErrorResult result = sendUnsetAttributes(appToken, out);
        return classifyResponse(result);
    }

    RetryResult unsetAttributesByKeysOutcome(String token, Set<String> out) {
        ErrorResult result = sendUnsetAttributes(token, out);
        return classifyResponse(result);
    }

    /**
     * Maps a request result to SUCCESS, SOFT_FAILURE (worth retrying) or HARD_FAILURE (not worth
     * retrying); any JSON parsing problem is treated as soft.
     */
    private static RetryResult classifyResponse(ErrorResult result) {

        // Error description fragments that mark a 400 or 401 reply as permanent; they are matched
        // as substrings of the description field.
        String[] hardFail400List = {"\"ret_code\":-2", "\"ret_code\":-3", "\"ret_code\":-5", "\"ret_code\":-6" };
        String[] hardFail401List = {"\"ret_code\":-1", "Unauthorized: invalid token"};

        RetryResult out = RetryResult.SUCCESS;
        String response = result.message;
        try {
            if (result.result == ResultCode.ERR_OK) {
                JSONObject results = new JSONObject(response)
                        .getJSONObject("query");

                // A 200 reply whose query object has a null or missing results member counts as a
                // hard failure.
                if (results.isNull("results")) {
                    out = RetryResult.HARD_FAILURE;
                }
            } else if (result.result == ResultCode.ERR_SERVER_INTERNAL && response != null) {
                out = RetryResult.SOFT_FAILURE;
                JSONObject error = (new JSONObject(response)).getJSONObject("error");
                String des = error.getString("description");
                // For example a 400 reply whose description contains "\"ret_code\":-3" is hard,
                // while a 400 with any other description stays soft.
                if (error.getString("status").equals("400")) {
                    for (String tuple : hardFail400List){
                        if(des.contains(tuple)){
                            out = RetryResult.HARD_FAILURE;
                            break;
                        }
                    }
                } else if (error.getString("status").equals("401")) {
                    for (String errorMsg : hardFail401List) {
                        if (des.contains(errorMsg)) {
                            out = RetryResult.HARD_FAILURE;
                            break;
                        }
                    }
                } else {
                    out = RetryResult.SOFT_FAILURE;
                }
            } else {
                // Network, token and transport failures are always treated as retryable.
                out = RetryResult.SOFT_FAILURE;
            }
        } catch (JSONException e) {
            if (Logger.logLevel <= 5) {
                Logger.warn(TAG, "sendUnsubscriptionRetry(), JSONException " + e.getMessage());
            }
            out = RetryResult.SOFT_FAILURE;
        }

        return out;
    }
}
