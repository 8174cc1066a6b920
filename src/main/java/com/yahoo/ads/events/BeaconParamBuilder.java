package com.yahoo.ads.events;

import com.yahoo.ads.constants.AdParamKey;
import com.yahoo.ads.constants.AdSdkConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * This class will construct parameters for beacons. It builds a
 * Hashmap for each beacon event type and can turn such a map into a query
 * string. The events represented in this class are IsTaken, AdResponse,
 * AdCall and Error
 */
public class BeaconParamBuilder {

  /**
   * @param version
   *          EventId
   * @param position
   *          the place an ad is requested
   * @param network
   *          network identifier
   * @return hashmap with key parameters
   */
  private HashMap<String, Object> buildBaseParams(String version, String position, String network) {

    // Every beacon carries these five values. Nulls are stored as given and later print as "null".
    HashMap<String, Object> params = new HashMap<String, Object>();

    params.put(AdParamKey.VERSION.getValue(), AdSdkConstants.sdkVersion);
    params.put(AdParamKey.ACCOUNT_ID.getValue(), AdSdkConstants.accountId);
    // The VX slot holds the event id passed in: "16" IsTaken, "7" AdResponse, "12" AdCall, "18"
    // Error.
    params.put(AdParamKey.VX.getValue(), version);
    params.put(AdParamKey.NETWORK.getValue(), network);
    params.put(AdParamKey.POSITION.getValue(), position);

    return params;
  }

  /**
   * Build ad parameters
   * 
   * @param version
   *          EventId
   * @param position
   *          the place an ad is requested
   * @param network
   *          network identifier
   * @param dmn1
   *          dmn1 value
   * @param redirectCount
   *          redirect count that happens in an adcall
   * @param adType
   *          type value for ad
   * @param adcallSeq
   *          sequence in set being requested
   * @return hashmap with ad parameters
   */
  private HashMap<String, Object> buildAdParams(String version, String position, String network,
      String dmn1, String redirectCount, String adType, String adcallSeq) {

    // Ad-level beacons extend the base map, so a later put with the same key would overwrite a
    // base value.
    HashMap<String, Object> params = buildBaseParams(version, position, network);

    params.put(AdParamKey.DMN_1.getValue(), dmn1);
    params.put(AdParamKey.REDIRECT_COUNT.getValue(), redirectCount);
    params.put(AdParamKey.AD_TYPE.getValue(), adType);
    params.put(AdParamKey.ADCALL_SEQ.getValue(), adcallSeq);

    return params;

  }

  /**
   * add creative parameters to ad parameter hashmap
   * 
   * @param creativeId
   *          creative ID parameter
   * 
   * @param bookingId
   *          booking ID parameter
   * 
   * @param cacheHit
   *          indicates whether a creative was selected from cache
   * 
   * @param params
   *          hashmap to add parameters to
   * 
   */
  private void putCreativeParams(String creativeId, String bookingId, String cacheHit,
      HashMap<String, Object> params) {

    // Adds to the caller's map in place instead of returning a new one.
    params.put(AdParamKey.CREATIVE_ID.getValue(), creativeId);
    params.put(AdParamKey.BOOKING_ID.getValue(), bookingId);
    params.put(AdParamKey.CACHE_HIT.getValue(), cacheHit);

  }

  /**
   * Builds the parameters for the AdIsTaken beacon event.
   * 
   * @param position
   *          the place an ad is requested
   * @param network
   *          network identifier
   * @param isTaken
   *          Indicates whether the ad has been taken
   * 
   * @return a hashmap with the parameters
   */

  public HashMap<String, Object> buildIsTakenParams(String position, String network,
      Boolean isTaken) {

    // "16" is the IsTaken event id. isTaken stays a Boolean and prints as "true" or "false" in the
    // query string.
    HashMap<String, Object> params = buildBaseParams("16", position, network);

    params.put(AdParamKey.IS_TAKEN.getValue(), isTaken);

    return params;

  }

  /**
   * Builds the parameters for the AdResponse beacon event.
   * 
   * @param position
   *          the place an ad is requested
   * @param network
   *          network identifier
   * @param dmn1
   *          dmn1 value
   * 
   * @param redirectCount
   *          number of redirects within an AdCall
   * 
   * @param adcallResp
   *          parsed ad response error, if any
   * @param adType
   *          the type of ad currently being displayed/fetched
   * @param adcallSeq
   *          index of ad in a pre/mid/postroll set
   * 
   * @param creativeId
   *          creative ID parameter
   * @param bookingId
   *          booking ID parameter
   * @param cacheHit
   *          indicates whether a creative was selected from cache
   * @param playContext
   *          play context value
   * @return a hashmap with parameters
   */
  public HashMap<String, Object> buildAdResponseParams(String position, String network, String dmn1,
      String redirectCount, String adcallResp, String adType, String adcallSeq,
      String creativeId, String bookingId, String cacheHit, String playContext) {

    // "7" is the AdResponse event id. This event is the only one that also carries the response
    // and play context.
    HashMap<String, Object> params = buildAdParams("7", position, network, dmn1, redirectCount,
        adType, adcallSeq);

    putCreativeParams(creativeId, bookingId, cacheHit, params);

    params.put(AdParamKey.ADCALL_RESP.getValue(), adcallResp);

    params.put(AdParamKey.PLAYCONTEXT.getValue(), playContext);

    return params;
  }

  /**
   * Builds the parameters for the AdCall beacon event.
   * 
   * @param position
   *          the place an ad is requested
   * @param network
   *          network identifier
   * @param dmn1
   *          dmn1 value
   * @param redirectCount
   *          number of redirects within an AdCall
   * @param adType
   *          the type of ad currently being displayed/fetched
   * @param creativeId
   *          creative ID parameter
   * @param bookingId
   *          booking ID parameter
   * @param cacheHit
   *          indicates whether a creative was selected from cache
   * @param adcallSeq
   *          index of ad in a preroll/midroll/postroll set
   * @return a hashmap with parameters
   */
  public HashMap<String, Object> buildAdCallParams(String position, String network, String dmn1,
      String redirectCount, String adType, String creativeId, String bookingId, String cacheHit,
      String adcallSeq) {

    // "12" is the AdCall event id. It carries the same fields as AdResponse minus the response and
    // play context.
    HashMap<String, Object> params = buildAdParams("12", position, network, dmn1, redirectCount,
        adType, adcallSeq);
    putCreativeParams(creativeId, bookingId, cacheHit, params);
    return params;
  }

  /**
   * Builds the parameters for the Error beacon event.
   * 
   * @param error
   *          the error value
   * @param position
   *          the place an ad is requested
   * @param network
   *          network identifier
   * @param dmn1
   *          dmn1 value
   * @param redirectCount
   *          number of redirects within an AdCall
   * @param adType
   *          the type of ad currently being displayed/fetched
   * @param creativeId
   *          creative ID parameter
   * @param bookingId
   *          booking ID parameter
   * @param cacheHit
   *          indicates whether a creative was selected from cache
   * @param adcallSeq
   *          index of ad in a preroll/midroll/postroll set
   * @return a hashmap with parameters
   */
  public HashMap<String, Object> buildErrorParams(String error, String position, String network,
      String dmn1, String redirectCount, String adType, String creativeId, String bookingId,
      String cacheHit, String adcallSeq) {

    // "18" is the Error event id. The error text is added last, on top of the ad and creative
    // fields.
    HashMap<String, Object> params = buildAdParams("18", position, network, dmn1, redirectCount,
        adType, adcallSeq);
    putCreativeParams(creativeId, bookingId, cacheHit, params);
    params.put(AdParamKey.ERROR.getValue(), error);
    return params;
  }

  /**
   * convert a hashmap to a string
   * 
   * @param params
   *          input map
   * @return query string
   */
  public String toQueryString(HashMap<String, Object> params) {

    // A null map gives an empty string, as does an empty map.
    StringBuilder queryString = new StringBuilder();

    if (params == null) {
      return queryString.toString();
    }

    for (Map.Entry<String, Object> entry : params.entrySet()) {
      // Values are URL encoded as UTF-8, and every pair ends in "&". For example, a=1 and
      // b=2 give "a=1&b=2&" or "b=2&a=1&", because HashMap order is not insertion order.
      queryString.append(entry.getKey() + "=" + encodeValue(entry.getValue()) + "&");
    }

    return queryString.toString();
  }

  private static String encodeValue(Object value) {
    try {
      return URLEncoder.encode(String.valueOf(value), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return String.valueOf(value);
    }
  }

}
