package com.yahoo.ads.constants;

/** Query parameter names of the beacon events that BeaconParamBuilder builds. */
public enum AdParamKey {
    VERSION("ver"),
    ACCOUNT_ID("acct"),
    VX("vx"),
    NETWORK("nw"),
    POSITION("pos"),
    DMN_1("dmn1"),
    REDIRECT_COUNT("rdc"),
    AD_TYPE("adt"),
    ADCALL_SEQ("seq"),
    CREATIVE_ID("crid"),
    BOOKING_ID("bkid"),
    CACHE_HIT("ch"),
    IS_TAKEN("tk"),
    ADCALL_RESP("resp"),
    PLAYCONTEXT("pctx"),
    ERROR("err");

    private final String value;

    AdParamKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
