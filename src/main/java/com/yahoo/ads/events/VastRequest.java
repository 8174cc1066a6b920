package com.yahoo.ads.events;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.yahoo.ads.cache.AdCache;
import com.yahoo.videoads.constants.AdStatusKey;
import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.videoads.core.VideoAdsManager;
import com.yahoo.videoads.parser.VastXMLResponseParser;
import com.yahoo.videoads.network.YmaLog;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request that splits a VAST response into single ads, caches each one as a mid-roll, and
 * delivers the whole XML string to the listener.
 */
public class VastRequest<T> extends Request<T> {
	private final Response.Listener<T> listener;
	private final Map<String, String> headers;

	/**
	 * Make a request whose XML response is handed to the listener.
	 * @param method HTTP method of the request
	 * @param url URL of the request to make
	 * @param listener Listener to receive the XML response
	 * @param errorListener Error listener
	 */
	public VastRequest(int method, String url, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		this(method, url, null, listener, errorListener);
	}

	public VastRequest(int method, String url, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.headers = headers;
		this.listener = listener;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// With no headers given, Volley's defaults are used.
		return (headers != null) ? headers : super.getHeaders();
	}

	@Override
	public Priority getPriority() {
		// IMMEDIATE makes Volley run this ahead of lower-priority requests in the queue.
		return Priority.IMMEDIATE;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String xmlString = new String(response.data, "UTF-8");
			VastXMLResponseParser vastXMLResponseParser = new VastXMLResponseParser();
			//split the VAST response into single ads and store each of them in the ad cache
			if (xmlString != null && !"".equals(response) && xmlString.indexOf("</VAST>") != -1) {
				// Keeps the text after the '>' that ends the "<VAST" tag up to "</VAST>". For example, "<VAST
				// version="2.0"><Ad>a</Ad><Ad>b</Ad></VAST>" gives "<Ad>a</Ad><Ad>b</Ad>".
				String vastString = xmlString.substring(xmlString.indexOf(">", xmlString.indexOf("<VAST")) + 1, xmlString.indexOf("</VAST>"));

				// Cache positions start at 1 and follow the order of the ads in the response.
				Integer pos = 1;
				while (vastString.indexOf("</Ad>") != -1) {
					// The +5 is the length of "</Ad>", so the closing tag stays in the ad.
					String xmlValue = vastString.substring(0, vastString.indexOf("</Ad>") + 5);

					StringBuffer vastXMLResponseBuffer = new StringBuffer();
					// Each ad is rewrapped as its own VAST 2.0 document, so the parser sees one ad
					// at a time.
					vastXMLResponseBuffer.append("<VAST version=\"2.0\">")
					.append(xmlValue.trim())
					.append("</VAST>");

					AdCache.store(vastXMLResponseParser.fetchVastAd(
							VideoAdsManager.context,
							vastXMLResponseBuffer.toString(),
							AdStatusKey.MIDROLL.getValue()), VideoAdsManager.initialAdIndex, pos,
							AdStatusKey.MIDROLL.getValue());
					// Drops the ad just stored. Text after the last "</Ad>" is ignored.
					vastString = vastString.substring(vastString
							.indexOf("</Ad>")+5);

					pos = pos + 1;

				}

				YmaLog.info("videoadsdk_", "XmlRequest:parseNetworkResponse: "
						+ "current adStore size:" + AdCache.entries.size(), LogLevel.YAHOO_SENSITIVE);

				// Advances once per response that contains "</VAST>", so the next response's ads
				// are stored under a new index.
				VideoAdsManager.initialAdIndex = VideoAdsManager.initialAdIndex+1;
				return (Response) Response.success(xmlString, HttpHeaderParser.parseCacheHeaders(response));
			}
			else {
				return (Response) Response.success(xmlString, HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		}catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(e.getMessage()));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		// The listener is not null-checked.
		listener.onResponse(response);
	}
}
