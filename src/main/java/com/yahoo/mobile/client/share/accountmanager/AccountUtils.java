/*
 * Static helpers for the account code that share no state; each takes what it needs from its
 * arguments or the Context. They cover finding device accounts of the configured type, checking
 * connectivity and airplane mode, rounding avatar bitmaps, and building display names and app
 * labels. They also send analytics events tagged with the SDK name and version, and check or
 * rebuild cookie strings with the HTTP client cookie classes. The rest run AsyncTasks and prefetch
 * images.
 */
package com.yahoo.mobile.client.share.accountmanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.webkit.URLUtil;

import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.imagecache.DefaultImageCacheLoaderFactory;
import com.yahoo.mobile.client.share.imagecache.ImageDimensions;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.Utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.BrowserCompatSpec;
import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.apache.http.message.BasicHeader;

public class AccountUtils {

    /**
     * Returns only accounts whose type equals AccountConstants.accountType, which is read once
     * when that class loads.
     */
    private static Account[] getAccounts(AccountManager accountManager) {
        return accountManager.getAccountsByType(AccountConstants.accountType);
    }

    /**
     * Walks the accounts in the order AccountManager returns them. The first account whose "yid"
     * user data, "username" user data or account name equals matchKey is returned. Returns null
     * when there are no accounts, when the key is empty, or when nothing matches.
     */
    public static Account findAccount(Context context, String matchKey) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = getAccounts(accountManager);

        if (!Utils.isEmptyArray(accounts) && !Utils.isEmptyString(matchKey)) {
            for (Account account : accounts) {
                String yid = accountManager.getUserData(account, "yid");
                if (matchKey.equals(yid)) {
                    return account;
                } else if (matchKey.equals(accountManager.getUserData(account, "username"))) {
                    return account;
                } else if (matchKey.equals(account.name)) {
                    return account;
                }
            }
        }

        return null;
    }

    /**
     * The else-if chain counts each account at most once. An account counts if its yid, username
     * or name equals yidOrUsername, or if its name equals email. Only two or more matching
     * accounts give true, so a single match gives false.
     */
    public static boolean hasMatchingAccount(Context context, String yidOrUsername, String email) {

        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = getAccounts(accountManager);

        int matches = 0;

        if (!Utils.isEmptyArray(accounts) && !Utils.isEmptyString(yidOrUsername)) {
            for (Account account : accounts) {
                if (yidOrUsername.equals(accountManager.getUserData(account, "yid"))) {
                    matches++;
                } else if (yidOrUsername.equals(accountManager.getUserData(account, "username"))) {
                    matches++;
                } else if (yidOrUsername.equals(account.name)) {
                    matches++;
                } else if (email.equals(account.name)) {
                    matches++;
                }
            }
        }

        return (matches >= 2);

    }

    /**
     * @param context
     * @return boolean Returns true if there is at least one network connection.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (conMgr != null) {

            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            // A network that is still connecting counts as connected; no active network, or no
            // ConnectivityManager, gives false.
            isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        }
        return isConnected;
    }

    public static boolean isAirplaneModeOn(Context context) {
        // The airplane-mode flag defaults to 0 when the setting is absent, so only a stored value
        // of 1 returns true.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

	/**
	 * Returns a new ARGB_8888 bitmap of the same size with its corners rounded by a radius of
	 * pixels. A white rounded rectangle is drawn first as a mask. SRC_IN then keeps source pixels
	 * only where the mask is opaque, so the corners stay transparent and the input bitmap is left
	 * unchanged.
	 */
	public static Bitmap toRoundedBitmap(Bitmap bitmap, float pixels) {
	    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),Bitmap.Config.ARGB_8888);

	    Canvas canvas = new Canvas(output);

	    final int colorNeutral = 0xffffffff;
	    final Paint paint = new Paint();
	    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	    final RectF rectF = new RectF(rect);

	    paint.setAntiAlias(true);
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(colorNeutral);
	    canvas.drawRoundRect(rectF, pixels, pixels, paint);

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, rect, rect, paint);

	    return output;
	}

    /**
     * Example: first "Ann" and last "Lee" give "Ann Lee"; only a last name "Lee" gives "Lee"; only
     * a first name gives that name; with both empty it falls back to the username.
     */
    public static String getDisplayName(AccountSessionApi session) {
        String firstName = session.getFirstName();
        String lastName = session.getLastName();
        String displayName;

        if (!Utils.isEmptyString(firstName) && !Utils.isEmptyString(lastName)) {
            displayName = String.format("%s %s", firstName, lastName);
        } else if (!Utils.isEmptyString(lastName)) {
            displayName = lastName;
        } else if (!Utils.isEmptyString(firstName)) {
            displayName = firstName;
        } else {
            displayName = session.getUsername();
        }
        return displayName;
    }

    /**
     * Uses the label string resource when one is set. If that id cannot be resolved the result is
     * null, not the package manager label, which is used only when labelRes is 0.
     */
    public static CharSequence getAppLabel(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        CharSequence appLabel = null;
        int appLabelRes = appInfo.labelRes;
        if (appLabelRes != 0) {
            try {
                appLabel = context.getString(appLabelRes);
            } catch (Resources.NotFoundException e) {
                // Ignore.
            }
        } else {
            appLabel = context.getPackageManager().getApplicationLabel(appInfo);
        }

        return appLabel;
    }

    /**
     * Adds sdk_name and sdk_ver to the given map, or to a new one when it is null, so the caller's
     * map is changed. Sign-in, sign-out and cancel events are sent with priority 3 and all others
     * with 0. Any exception from the tracker is caught and only logged.
     */
    public static void logEvent(String eventName, boolean readyToSend, ParamMap paramMap) {
        try {
            if (paramMap == null) {
                paramMap = new ParamMap();
            }

            paramMap.putParam("sdk_name", "asdk_android");
            paramMap.putParam("sdk_ver", "2.3.1");

            boolean importantEvent = "asdk_signin".equals(eventName) || "asdk_signout".equals(eventName) ||
                    "asdk_cancel".equals(eventName);

            // Last argument is the message priority
            Tracker.getInstance().logEvent(eventName, readyToSend, paramMap,
                    importantEvent ? 3 : 0);
        } catch (Exception e) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("AccountUtils", "error logging event", e);
            }
        }
    }

    /**
     * Logs a screen view rather than an event, always with priority 2 and a fresh map holding just
     * the SDK name and version; failures are logged, never thrown.
     */
    public static void logSimpleEvent(String name) {
        try {
            ParamMap paramMap = new ParamMap();
            paramMap.putParam("sdk_name", "asdk_android");
            paramMap.putParam("sdk_ver", "2.3.1");
            Tracker.getInstance().logScreenView(name, true, paramMap, 2);
        } catch (Exception e) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("AccountUtils", "error logging event", e);
            }
        }
    }

    /**
     * Parses the string as a Set-Cookie header against an origin built from a fixed login URI,
     * then runs the browser-compatible validation on the first cookie. An empty input gives false,
     * as do a MalformedCookieException, a URI error or an empty cookie value.
     */
    public static boolean isCookieValid(String cookie) {

        boolean cookieIsValid = false;
        if (Utils.isEmptyString(cookie)) {
            return false;
        }

        List<String> setCookiesStringList = new ArrayList<String>();
        setCookiesStringList.add(cookie);
        try {
            URI baseURI = new URI("https://login.yahoo.com/auth/1.0/login");

            // The URI has no explicit port, so getPort returns -1 and port 80 is used; the origin
            // is still marked secure because of the https scheme.
            int port = (baseURI.getPort() < 0) ? 80 : baseURI.getPort();
            boolean usingSSL = URLUtil.isHttpsUrl(baseURI.toString());
            CookieOrigin cookieOrigin =
                    new CookieOrigin(baseURI.getHost(), port, baseURI.getPath(), usingSSL);

            CookieSpec defaultspec = new BrowserCompatSpec();

            for (String setCookieString : setCookiesStringList) {
                Header setCookieHeader = new BasicHeader("Set-Cookie", setCookieString);
                List<Cookie> cookies;
                cookies = defaultspec.parse(setCookieHeader, cookieOrigin);
                Cookie tmp = cookies.get(0);
                defaultspec.validate(tmp, cookieOrigin);
                // A cookie with an empty value is not valid.
                if (Utils.isEmptyString(tmp.getValue())) {
                    return false;
                }

            }
            cookieIsValid = true;

        } catch (MalformedCookieException e) {
            cookieIsValid = false;
        } catch (URISyntaxException e) {
            cookieIsValid = false;
        }

        return cookieIsValid;
    }

    /**
     * From Honeycomb on, AsyncTask.execute runs tasks one at a time, so the thread pool executor
     * is used to let them run in parallel. Older versions fall back to plain execute.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static <T> void executeTask(AsyncTask<T, ?, ?> task, T... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }

    /**
     * Builds a cookie named cookieKey: the text before the first ';' is its value, and each later
     * segment is split at its first '='. Example: "abc; path=/; secure" gives value "abc", path
     * "/" and secure true. Returns null when either argument is empty.
     */
    public static Cookie buildCookie(String cookieKey, String cookie) {

        if (Utils.isEmptyString(cookieKey) || Utils.isEmptyString(cookie)) {
            return null;
        }

        String[] absSplit = cookie.split(";");
        BasicClientCookie returnCookie = new BasicClientCookie(cookieKey, absSplit[0]);

        for (int i = 1; i < absSplit.length; i++) {
            String[] kvpair = absSplit[i].split("=", 2);
            // Attribute names are matched by case-sensitive substring, so the space after each ';'
            // does no harm, but "Path" or "Expires" would be ignored.
            if (kvpair[0].contains("expires")) {

                try {

                    Date d = DateUtils.parseDate(kvpair[1]);
                    returnCookie.setExpiryDate(d);

                } catch (DateParseException e) {
                    if (AppLog.level <= Log.ERROR) {
                        AppLog.error("AccountUtils", "Error while parsing expiry date.", e);
                    }
                }

            }
            if (kvpair[0].contains("path")) {
                returnCookie.setPath(kvpair[1]);
            }
            if (kvpair[0].contains("domain")) {
                returnCookie.setDomain(kvpair[1]);
            }
            if (kvpair[0].contains("secure")) {
                returnCookie.setSecure(true);
            }
        }

        return returnCookie;
    }

    /**
     * A null url is skipped. Otherwise each call builds a new loader factory and asks its cache to
     * load the image with default options, ignoring the result.
     */
    public static void prefetchImage(Context context, String url) {
        //preload the image
        if (url != null) {
            DefaultImageCacheLoaderFactory factory = new DefaultImageCacheLoaderFactory();
            factory.createImageCache(context)
                    .requestLoad(Uri.parse(url), new ImageDimensions(new ImageLoadOptions()));
        }
    }
}
