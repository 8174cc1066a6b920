package com.yahoo.videoads.common;

/** Ad networks AdNetworkFactory can build the ad call for. */
public enum AdNetworkType {
    MME,
    FREEWHEEL_VAST,
    DFP
}
