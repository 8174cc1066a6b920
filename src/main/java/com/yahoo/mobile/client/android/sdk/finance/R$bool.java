/*
 * Holds IDs of boolean resources that configure the account screens, such as requiring portrait
 * orientation and whether each screen shows an action bar. The ints are only lookup keys: the flag
 * itself comes from Resources.getBoolean(id) and may differ per device configuration.
 */
package com.yahoo.mobile.client.android.sdk.finance;

public final class R$bool {
    public static final int account_config_autoProportionLoginPadding=0x7f090000;
    public static final int account_config_require_portrait_orientation=0x7f090001;
    public static final int account_config_showAccountLoginActivityActionBar=0x7f090002;
    public static final int account_config_showAccountPasswordRecoverActivityActionBar=0x7f090003;
    public static final int account_config_showAccountResetPasswordActivityActionBar=0x7f090004;
    public static final int account_config_showAccountServiceSelectActivityActionBar=0x7f090005;
    public static final int account_config_showAccountSetupActionBar=0x7f090006;
    public static final int account_config_showAntiBotActionBar=0x7f090007;
    public static final int account_config_showIdmanLoginActivityActionBar=0x7f090008;
    public static final int account_config_showSignUpActionBar=0x7f090009;
    public static final int config_useEncryptedDiskCache=0x7f09000e;
}
