package com.yahoo.ads.events;

/**
 * Sends the atomic (is-taken), ad (ad response), ad event (ad call) and indexed (error) beacons as
 * QoS beacons (a new QosBeacon each, since QosBeacon's AdUtil holds a BeaconSender), passing the values on in the order BeaconParamBuilder takes them.
 */
public class BeaconSender {

    public void sendAtomicBeacon(String beaconEvent, String network, Boolean isTaken) {
        new QosBeacon().sendBeacon(beaconEvent, network, isTaken);
    }

    public void sendAdBeacon(String position, String network, String dmn1, String redirectCount, String adcallResp,
                             String adType, String adcallSeq, String creativeId, String bookingId, String cacheHit,
                             String playContext) {
        new QosBeacon().sendBeacon(position, network, dmn1, redirectCount, adcallResp, adType, adcallSeq, creativeId,
                bookingId, cacheHit, playContext);
    }

    public void sendAdEventBeacon(String position, String network, String dmn1, String redirectCount, String adType,
                                  String creativeId, String bookingId, String cacheHit, String adcallSeq) {
        new QosBeacon().sendBeacon(position, network, dmn1, redirectCount, adType, creativeId, bookingId, cacheHit,
                adcallSeq);
    }

    public void sendIndexedBeacon(String error, String position, String network, String dmn1, String redirectCount,
                                  String adType, String creativeId, String bookingId, String cacheHit,
                                  String adcallSeq) {
        new QosBeacon().sendBeacon(error, position, network, dmn1, redirectCount, adType, creativeId, bookingId, cacheHit,
                adcallSeq);
    }
}
