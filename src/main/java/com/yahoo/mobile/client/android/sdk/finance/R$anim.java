/*
 * Holds the int IDs of the account animation resources, which are passed to APIs such as
 * AnimationUtils.loadAnimation. Each is a compile-time constant, so any class using one copies the
 * value in when that class is compiled.
 */
package com.yahoo.mobile.client.android.sdk.finance;

public final class R$anim {
    public static final int account_antibot_in=0x7f040000;
    public static final int account_antibot_out=0x7f040001;
    public static final int account_cycle_3=0x7f040002;
    public static final int account_login_in=0x7f040003;
    public static final int account_login_out=0x7f040004;
    public static final int account_recover_in=0x7f040005;
    public static final int account_recover_out=0x7f040006;
    public static final int account_shake=0x7f040007;
    public static final int account_signup_in=0x7f040008;
    public static final int account_signup_out=0x7f040009;
}
