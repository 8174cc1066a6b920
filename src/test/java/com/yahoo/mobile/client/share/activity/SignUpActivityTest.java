package com.yahoo.mobile.client.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.yahoo.mobile.client.share.accountmanager.AccountConstants;
import com.yahoo.mobile.client.share.app.AppBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Phone sign-up: the registration page, then the handoff that signs the new account in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends SignInTestBase {
    @Test
    public void signingUpWithAPhoneStoresTheNewAccount() throws Exception {
        SignUpActivity activity = startPhoneSignUp();
        WebView webView = activity.webView;
        Uri page = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertTrue(page.toString().startsWith(AppBase.getStringValue("PROGRESSIVE_REGISTRATION_URL")));
        assertEquals(AppBase.getStringValue("HANDOFF_URL"), page.getQueryParameter(".done"));

        String result = post(AppBase.getStringValue("PROGRESSIVE_REGISTRATION_URL"), "login=newbie&passwd=pw1&phone=5551234");
        Matcher done = Pattern.compile("url=([^\"]+)\"").matcher(result);
        assertTrue(done.find());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, done.group(1));
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("newbie", shadowOf(activity).getResultIntent().getStringExtra("account_yid"));
        assertEquals(1, AccountManager.get(app).getAccountsByType(AccountConstants.accountType).length);
    }

    @Test
    public void aPhoneSignUpThatEndsOnTheHomePageFails() throws Exception {
        SignUpActivity activity = startPhoneSignUp();
        WebView webView = activity.webView;

        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://www.yahoo.com/", null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Phone registration failed.", shadowOf(activity).getResultIntent().getStringExtra("error_message"));
    }

    @Test
    public void aVerificationSmsIsHandedToThePage() throws Exception {
        SignUpActivity activity = startPhoneSignUp();

        app.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {smsPdu("Yahoo code 4711")}), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("javascript:(function() {sendMessage(\"Yahoo code 4711\");})()",
                shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void aVerificationSmsInTwoPartsIsHandedToThePageWhole() throws Exception {
        SignUpActivity activity = startPhoneSignUp();

        app.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {smsPdu("Yahoo code"), smsPdu(" 4711")}), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("javascript:(function() {sendMessage(\"Yahoo code 4711\");})()",
                shadowOf(activity.webView).getLastLoadedUrl());
    }

    /** An SMS-DELIVER PDU from a short sender, in the GSM 7-bit alphabet. */
    private static byte[] smsPdu(String text) {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(0x04); // sender: 4 digits, unknown type
        pdu.write(0x81);
        pdu.write(0x21);
        pdu.write(0x43);
        pdu.write(0x00); // protocol
        pdu.write(0x00); // 7-bit data coding
        for (int i = 0; i < 7; i++) {
            pdu.write(0x00); // time stamp
        }
        pdu.write(text.length());
        int bits = 0;
        int carry = 0;
        for (char c : text.toCharArray()) {
            carry |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(carry & 0xff);
                carry >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            pdu.write(carry & 0xff);
        }
        return pdu.toByteArray();
    }

    private SignUpActivity startPhoneSignUp() {
        Intent intent = new Intent(app, SignUpActivity.class).putExtra("request_code", 1);
        return Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
    }
}
