/*
 * The two states a StatefulModel can hold; new models start as VALID.
 */
package com.yahoo.mobile.common.model;

public enum ValidityState {
    VALID,
    INVALID
}
