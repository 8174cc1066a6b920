package com.yahoo.platform.mobile.crt.service.push;

/**
 * How the sender learns of delivery problems: not at all, or on errors.
 */
public enum DeliveryMode {
    NONE,
    ERROR
}
