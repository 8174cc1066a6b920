package com.yahoo.mobile.client.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.account.R;
import com.yahoo.mobile.client.android.resources.Id;

import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.account.RefreshCallback;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.accountmanager.AccountConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Web sign-in and cookie refresh against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInWebActivityTest extends SignInTestBase {
    @Test
    public void signingInOnThePageStoresTheAccountAndReturnsItsYid() throws Exception {
        SignInWebActivity activity = signIn("jdoe", "secret");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("jdoe", shadowOf(activity).getResultIntent().getStringExtra("account_yid"));
        Account[] accounts = AccountManager.get(app).getAccountsByType(AccountConstants.accountType);
        assertEquals(1, accounts.length);
        assertEquals("GUID7", AccountManager.get(app).getUserData(accounts[0], "guid"));
        assertEquals("jdoe", SsoAccountManager.getInstance(app).getSessionId());
    }

    @Test
    public void aWrongPasswordStaysOnThePageWithoutAnAccount() throws Exception {
        SignInWebActivity activity = openSignInPage();

        String page = post(server.server.baseUrl() + "/w/login", "login=jdoe&passwd=wrong");

        assertTrue(page.contains("Invalid ID or password"));
        assertFalse(activity.isFinishing());
        assertEquals(0, AccountManager.get(app).getAccountsByType(AccountConstants.accountType).length);
    }

    @Test
    public void anExpiredCertificateShowsTheDateAndTimeMessage() throws Exception {
        SignInWebActivity activity = openSignInPage();
        WebView webView = activity.webView;
        SslError expired = new SslError(SslError.SSL_EXPIRED, (SslCertificate) null, "https://127.0.0.1/");

        shadowOf(webView).getWebViewClient().onReceivedSslError(webView,
                ReflectionHelpers.callConstructor(SslErrorHandler.class), expired);

        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(Id.account_custom_dialog_message);
        assertEquals(app.getString(R.string.account_error_check_date_time), message.getText().toString());
    }

    @Test
    public void refreshingASignedInAccountFetchesNewCookies() throws Exception {
        signIn("jdoe", "secret");
        AccountSessionApi account = SsoAccountManager.getInstance(app).getAccount("jdoe");
        String before = account.getPrimaryCookie();
        final String[] refreshed = new String[1];

        account.refreshAsync(new RefreshCallback() {
            public void onError(int errorCode, String accountName) {
                refreshed[0] = "error " + errorCode;
            }

            public void onSuccess(String accountName) {
                refreshed[0] = accountName;
            }
        });
        waitFor(() -> refreshed[0] != null);

        assertEquals("jdoe", refreshed[0]);
        assertNotNull(account.getPrimaryCookie());
        assertNotEquals(before, account.getPrimaryCookie());
    }
}
