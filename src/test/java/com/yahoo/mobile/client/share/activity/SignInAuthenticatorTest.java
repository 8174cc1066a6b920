package com.yahoo.mobile.client.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.accountmanager.AccountConstants;
import com.yahoo.mobile.client.share.accountmanager.SignInAuthenticator;
import com.yahoo.mobile.client.share.accountmanager.SignInAuthenticatorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Android's AccountManager reaches the authenticator through its service; adding opens the web sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInAuthenticatorTest extends SignInTestBase {
    @Test
    public void addingAnAccountFromTheSettingsOpensTheWebSignIn() throws Exception {
        SignInAuthenticatorService service = Robolectric.buildService(SignInAuthenticatorService.class).create().get();
        assertNotNull(service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));

        Bundle result = new SignInAuthenticator(app).addAccount(null, AccountConstants.accountType, null, null, null);

        Intent signIn = result.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(SignInWebActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals(SsoAccountManager.getWebLoginUrl(), signIn.getStringExtra("signin_uri"));
        assertTrue(signIn.getBooleanExtra("account_launch_from_setting", false));
    }
}
