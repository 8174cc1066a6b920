/*
 * Performs blocking HTTP GET and POST calls with Apache HttpClient and returns the body and status
 * as an HttpResult. fetchUrl is the GET entry point: it parses the URL and passes it to
 * fetchResponseFromUrl on a new handler. That method calls fetchHttpResponse, then reads the body
 * through getResponseBody and readEntity. fetchHttpResponse builds a new client with
 * createHttpClient for each request, keeps it in the client field and dispatches to doGet or
 * doPost. fetchResponseFromUrl shuts that client down only after the body is read. Network
 * failures and non-200 statuses come back as null rather than exceptions, while an empty URL gives
 * a 404 result.
 */
package com.yahoo.ads.events;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.ads.constants.AdSdkConstants;
import com.yahoo.videoads.core.AdConfig;
import com.yahoo.videoads.network.DeviceUtils;
import com.yahoo.videoads.network.YmaLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class YHttpHandler {
	
	static ResponseMarker sharedHandler = null;
	
	/**
	 * Shared by fetchHttpResponse, which shuts down the old client and stores a new one per
	 * request, and by fetchResponseFromUrl, which shuts it down in finally; calls on one instance
	 * therefore share one client at a time.
	 */
	DefaultHttpClient client = null;
	
	/**
	 * For a null or empty URL this returns a 404 HttpResult with a null body and makes no network
	 * call; otherwise it sends a GET with the device user agent and no extra headers.
	 */
	public HttpResult fetchUrl(Context context, String url) {

		YmaLog.info("videoadsdk_", "YHTTPHandler:getHTTPRequest:"+ url, LogLevel.YAHOO_SENSITIVE);
		HttpResult adServingResponse = null;
		if (url == null || url.length() == 0) {
			adServingResponse = new HttpResult();	
			adServingResponse.statusCode = 404;

		}
		else {
		// If the URL does not parse, uri stays null; fetchHttpResponse then logs it and returns
		// null, so this method returns null rather than a 404 result.
		URI uri = null;
		try {
				uri = new URI(url);
			
		} catch (URISyntaxException e) {
			e.printStackTrace();
			
		}
		// A new handler is used, so the client created for this request lives in that handler's
		// field, not in this one's.
		YHttpHandler httpHandler = new YHttpHandler();
		HttpContext httpContext = new BasicHttpContext();
		String userAgent = DeviceUtils.getUserAgent();
		adServingResponse = httpHandler.fetchResponseFromUrl(uri, userAgent, null, httpContext, context, "GET", null);
		
		
		}
		return adServingResponse;
	}

	/**
	 * Fetches the text from the URL together with the status code of the response.
	 */
	public HttpResult fetchResponseFromUrl(URI url,
			 String userAgent,
			 HashMap<String, String> headers,
			 HttpContext httpContext, Context context, String aMethod, 
			  byte[] postData) {
		// This stays null when fetchHttpResponse returns null (null URI, failure or non-200
		// status) or when reading throws, so callers must check for null.
		HttpResult httpResponse = null;
		try {
			// Do the http work
			HttpResponse response = fetchHttpResponse(url, userAgent, headers, httpContext, context, aMethod, postData);

			if (response != null) {
				// Read the response body
				String responseData = getResponseBody(response);
				YmaLog.verbose("videoadsdk_", "YHTTPHandler:fetchResponseFromURL: The http response string is " + responseData, LogLevel.YAHOO_SENSITIVE);
				// The status is always 200 here because fetchHttpResponse drops every other
				// status; HttpResult trims the body and leaves it null when it is blank.
				httpResponse = new HttpResult(responseData, response.getStatusLine().getStatusCode());
			}

		} catch (Exception e) {
			YmaLog.warnWithException("videoadsdk_", "YHTTPHandler:fetchResponseFromURL: Http connection failed! Exiting gracefully...", LogLevel.YAHOO_SENSITIVE, e);
		} finally {
			// This runs only after getResponseBody has read the whole entity, because shutting the
			// manager down closes the connection that the entity streams from.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}

		return httpResponse;
	}
	/**
	 * Executes the request and returns the response, or null unless its status code is OK.
	 */
	public HttpResponse fetchHttpResponse(URI url,
			 String userAgent,
			 HashMap<String, String> headers,
			 HttpContext httpContext, Context context, String aMethod,
			  byte[] postData) {
		// Returns null for a null URI, a null response from doGet or doPost, any status other than
		// 200, or any exception.
		HttpResponse response = null;
		try {	
			if (url != null) {
				boolean success = true;
				// The previous client is shut down first so its connections are released before
				// the field is overwritten.
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
				client = createHttpClient(userAgent, context);

				// Get the correct response
				if (aMethod == null || aMethod.length() == 0 || (aMethod.equalsIgnoreCase("GET") == true)) {
					// A null, empty or case-insensitive "GET" method means GET; any other value,
					// for example "PUT", is sent as a POST carrying postData.
					response = doGet(url, headers, client, httpContext, context);
				}  else {
					response = doPost(url, headers, client, httpContext, postData);
				}

				if (response == null) {
					success = false;
				}   else {
					int statusCode = response.getStatusLine().getStatusCode();  
					// Only 200 counts as success; for example a 204 or a 404 is logged at error
					// level and dropped.
					if (statusCode != HttpStatus.SC_OK) {
						YmaLog.error("videoadsdk_", "YHTTPHandler:fetchHttpResponseFromURL: Http response status code is not OK! Received response status code is " + response.getStatusLine().getStatusCode(), LogLevel.WHOLE_WORLD);
						success = false;
					} else {
						YmaLog.info("videoadsdk_", "YHTTPHandler:fetchHttpResponseFromURL: The response status code is OK" ,LogLevel.WHOLE_WORLD);
					}
				}
				
				// A non-200 response is dropped after its body is consumed.
				if (success == false) {
					if (response != null && response.getEntity() != null) {
						// Consuming the entity lets the connection manager release or reuse the
						// connection before the reference is discarded.
						response.getEntity().consumeContent();
					}
					response = null;
				}
			} else {
				YmaLog.error("videoadsdk_", "YHTTPHandler:fetchHttpResponseFromURL: The URI provided is null", LogLevel.WHOLE_WORLD);

			}

		} catch (Exception e) {
			YmaLog.warnWithException("videoadsdk_", "YHTTPHandler:fetchHttpResponseFromURL: Http connection failed! Exiting gracefully...", LogLevel.WHOLE_WORLD, e);
			// The exception is logged and not rethrown, so the caller sees only null.
			response = null;
		}

		return response;
	}
	/**
	 * Performs a HTTP GET call on the provided URL.
	 */
	protected HttpResponse doGet(URI aUrl, HashMap<String, String> headers, 
			DefaultHttpClient httpClient,  HttpContext httpContext, Context context) {
		// Returns null when the URI cannot become an HttpGet or when execute throws; headers may
		// be null.
		HttpResponse httpResponse = null;

		HttpGet httpGet = null;
		try {
			httpGet = new HttpGet(aUrl);
		} catch (IllegalArgumentException e) {
			YmaLog.errorWithException("videoadsdk_", "YHTTPHandler:doGet: The url " + aUrl + " is invalid! Can't proceed with the GET request",LogLevel.YAHOO_SENSITIVE, e);
			return null;
		}
		
		// HTTP GET
		if (headers == null) {
			YmaLog.warn("videoadsdk_", "YHTTPHandler:doGet: No headers provided. Make sure that this is intentional!",LogLevel.YAHOO_SENSITIVE);
		} else {
			Set<Entry<String, String>> entrySet = headers.entrySet();
			// Map entries become request headers in the map's iteration order; a null map sends
			// only the client defaults plus the gzip header.
			for (Entry<String, String> entry : entrySet) {
				String name = entry.getKey();
				String value = entry.getValue();
				
				httpGet.addHeader(name, value);
				YmaLog.debug("videoadsdk_", "YHTTPHandler:doGet: Http Get Header : " + name + " -> " + value, LogLevel.YAHOO_SENSITIVE);
			}
		}

		// On API level 8 and later the request advertises gzip; getResponseBody unzips only when
		// the response declares gzip Content-Encoding.
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			AndroidHttpClient.modifyRequestToAcceptGzipResponse(httpGet);
		}

		// Execute the request
		try {
			Header[] allheaders = httpGet.getAllHeaders();
			for (Header header : allheaders) {
				YmaLog.verbose("videoadsdk_", "YHTTPHandler:doGet: Request Http header name = "+header.getName() 	+ ", value ="+header.getValue(), LogLevel.YAHOO_SENSITIVE);				
			}

			// Blocks until a response arrives or a 3000 ms connect or read timeout set in
			// createHttpClient ends the call.
			httpResponse = httpClient.execute(httpGet, httpContext);
	
			YmaLog.info("videoadsdk_", "YHTTPHandler:doGet: Http request status code is : " + String.valueOf(httpResponse.getStatusLine().getStatusCode()),LogLevel.YAHOO_SENSITIVE);
		} catch (Exception e) {
			YmaLog.errorWithException("videoadsdk_", "YHTTPHandler:doGet: A network issue or some unknown problem occurred..." + e.getMessage() + " !", LogLevel.YAHOO_SENSITIVE,e);
			// The failure beacon carries the SDK version, UUID and ad network, then the failed
			// URL's toString() appended unencoded after beacon= and followed by a trailing &.
			String resString = "https://qos.video.example/yvap/4/qos?version=Log" + AdSdkConstants.sdkVersion
					+ "&uuid=" + AdConfig.getUuid() + "&comm="
					+ AdConfig.getAdNetworkName() + "&cf63=Android&cf64=videoApp&cf65=VID&beacon=" + aUrl.toString() + "&";
			
			LinkedList<String> qosBeacon = new  LinkedList<String>(); 
			// A failed QoS beacon is not reported again, or an unreachable QoS host would loop.
			if (!"qos.video.example".equals(aUrl.getHost())) {
				qosBeacon.add(resString);
				EventManager.getInstance().processEvents(context, qosBeacon);
			}
			YmaLog.error("videoadsdk_", "YHTTPHandler:doGet: The URL hit is "
					+ aUrl, LogLevel.YAHOO_SENSITIVE);
			if(headers != null){
			YmaLog.error("videoadsdk_", "YHTTPHandler:doGet: The headers used are "
					+ headers.toString(), LogLevel.YAHOO_SENSITIVE);
			}
			// httpResponse is still null here because execute threw before assigning it.
			return httpResponse;
		}
		YmaLog.verbose("videoadsdk_", "YHTTPHandler:doGet: The status of http response received is "+ String.valueOf(httpResponse.getStatusLine()), LogLevel.YAHOO_SENSITIVE);
		return httpResponse;
	}
	
	/*
	 * Performs a HTTP POST call on the provided URL. 
	 */
	protected HttpResponse doPost(URI aUrl, HashMap<String, String> headers,
			DefaultHttpClient httpClient,  HttpContext httpContext, byte[] postData) {
		// Works like doGet but without the gzip request header or a failure beacon; postData
		// becomes the request body as given.
		HttpResponse httpResponse = null;

		HttpPost httpPost = null;
		try {
			httpPost = new HttpPost(aUrl);
		} catch (IllegalArgumentException e) {
			YmaLog.errorWithException("videoadsdk_", "YHTTPHandler:doPost: The url " + aUrl + " is invalid! Can't proceed with the POST request",LogLevel.YAHOO_SENSITIVE, e);
			return null;
		}
		
		// HTTP POST
		if (headers == null) {
			YmaLog.warn("videoadsdk_", "YHTTPHandler:doPost: No headers provided. Make sure that this is intentional!",LogLevel.YAHOO_SENSITIVE);
		} else {
			Set<Entry<String, String>> entrySet = headers.entrySet();
			for (Entry<String, String> entry : entrySet) {
				String name = entry.getKey();
				String value = entry.getValue();
				
				httpPost.addHeader(name, value);
				YmaLog.info("videoadsdk_", "YHTTPHandler:doPost: Http Post Header : " + name + " -> " + value, LogLevel.YAHOO_SENSITIVE);
			}
		}

		try {
			Header[] allheaders = httpPost.getAllHeaders();
			for (Header header : allheaders) {
				YmaLog.verbose("videoadsdk_", "YHTTPHandler:doPost: Request Http header name = "+header.getName()+ ", value ="+header.getValue(), LogLevel.YAHOO_SENSITIVE);				
			}
			// The entity is set inside the try, so a failure while building it is logged and
			// returns null just like a network failure.
			httpPost.setEntity(new ByteArrayEntity(postData));
			// Execute the request
			httpResponse = httpClient.execute(httpPost, httpContext);
			YmaLog.debug("videoadsdk_", "YHTTPHandler:doPost: Http request status code is : " + String.valueOf(httpResponse.getStatusLine().getStatusCode()),LogLevel.YAHOO_SENSITIVE);
		} catch (Exception e) {
			YmaLog.errorWithException("videoadsdk_", "YHTTPHandler:doPost: A network issue or some unknown problem occurred..." + e.getMessage() + " !", LogLevel.YAHOO_SENSITIVE, e);
			YmaLog.error("videoadsdk_", "YHTTPHandler:doPost: The URL hit is "
						+ aUrl, LogLevel.YAHOO_SENSITIVE);
			if(headers != null){
			YmaLog.error("videoadsdk_", "YHTTPHandler:doPost: The headers used are "
					+ headers.toString(), LogLevel.YAHOO_SENSITIVE);
			}
			// Still null here, as in doGet, because the failure came before or during execute.
			return httpResponse;
		}
		YmaLog.verbose("videoadsdk_", "YHTTPHandler:doPost: The status of http response received is "+ String.valueOf(httpResponse.getStatusLine()), LogLevel.YAHOO_SENSITIVE);
		return httpResponse;
	}
	
	
	/*
	 * convert the response body of the http call into a string
	 */
	public String getResponseBody(HttpResponse aResponse) {

		// Returns the decoded body text, or null when the entity is missing, no stream opens or
		// reading fails; errors are logged, not thrown.
		String responseBody = null;

		boolean isGzipEncodingSpecified = false;
		Header[] allHeaders = aResponse.getAllHeaders();
		for (Header header : allHeaders) {
			YmaLog.verbose("videoadsdk_", "YHTTPHandler:getResponseBody: Response Http header name = "+header.getName()+ ", value ="+header.getValue(), LogLevel.YAHOO_SENSITIVE);
			// Name and value are compared case-insensitively, so "content-encoding: GZIP" counts
			// as gzip, while a value such as "gzip, br" does not.
			if (header.getName().equalsIgnoreCase("Content-Encoding") && header.getValue().equalsIgnoreCase("gzip")) {
				isGzipEncodingSpecified = true;
			}
		}

		HttpEntity entity = null;
		try {
			entity = aResponse.getEntity();
			responseBody = readEntity(entity, isGzipEncodingSpecified);

		} catch (IOException ex) {
			if (entity != null) {
				YmaLog.errorWithException("videoadsdk_", "YHTTPHandler:getResponseBody: Received an IOException while reading the http response.", LogLevel.YAHOO_SENSITIVE, ex);
				try {
					// After a read failure the rest of the entity is consumed so the connection
					// can be released.
					entity.consumeContent();
				} catch (IOException e) {
					YmaLog.errorWithException("videoadsdk_", "YHTTPHandler:getResponseBody: Received an IOException while trying to parse the http response. Giving up!", LogLevel.YAHOO_SENSITIVE, e);
				}
			} else {
				YmaLog.errorWithException("videoadsdk_", "YHTTPHandler:getResponseBody: Received an IOException and entity is null, while trying to parse the http response. Giving up!", LogLevel.YAHOO_SENSITIVE, ex);
			}

		} catch (Exception e) { // Would be some unknown, unhandled exception
			YmaLog.errorWithException("videoadsdk_", "YHTTPHandler:getResponseBody: Some unknown error while trying to parse the http response. Giving up!", LogLevel.YAHOO_SENSITIVE, e);
		}

		return responseBody;
	}

	private String readEntity(HttpEntity aEntity,
			boolean aIsGzipEncodingSpecified) throws IOException {
		// Throws IOException up to getResponseBody; returns null for a null entity or a null
		// stream.
		String responseBody = null;

		if (aEntity == null) {
			YmaLog.error("videoadsdk_",	"YHTTPHandler:_getResponseBody: HTTP entity received for the previous request is NULL!!!", LogLevel.YAHOO_SENSITIVE);
		} else {

			InputStream instream = null;
			// Unzipping needs both API level 8 or later and a gzip Content-Encoding; otherwise the
			// raw bytes are decoded as text.
			if (android.os.Build.VERSION.SDK_INT >= 8 && aIsGzipEncodingSpecified) {
				instream = AndroidHttpClient.getUngzippedContent(aEntity);
			} else {
				instream = aEntity.getContent();
			}

			if (instream == null) {
				YmaLog.error("videoadsdk_", "YHTTPHandler:_getResponseBody: Not able to open the stream to read the HTTP entity received for the previous request!!!", LogLevel.YAHOO_SENSITIVE);
			} else { // So you have the stream
				long contentLength = aEntity.getContentLength();
				// getContentLength returns -1 when the length is unknown, which passes this check;
				// a length above Integer.MAX_VALUE is logged and reading still continues.
				if (contentLength > Integer.MAX_VALUE) {
					YmaLog.error("videoadsdk_",	"YHTTPHandler:_getResponseBody: HTTP entity received for the previous request is too large to be buffered in memory!!!", LogLevel.YAHOO_SENSITIVE);
				}

				String charSet = getContentCharSet(aEntity);
				// Without a charset parameter the bytes are decoded with HttpCore's default
				// content charset, ISO-8859-1, not with the UTF-8 set on the client params.
				charSet = charSet == null ? HTTP.DEFAULT_CONTENT_CHARSET : charSet;

				Reader reader = new InputStreamReader(instream, charSet);
				StringBuilder buffer = new StringBuilder();
				try {
					// Reads 1024-char chunks until read returns -1 at end of stream, appending
					// only the l chars actually filled.
					char[] tmp = new char[1024];
					int l;
					while ((l = reader.read(tmp)) != -1) {
						buffer.append(tmp, 0, l);
					}
				} finally {
					// Closing the reader also closes the stream beneath it; the second close
					// targets that same stream directly.
					reader.close();
					if (instream != null) {
						instream.close();
					}
				}

				responseBody = buffer.toString();
			}
		}

		return responseBody;
	}


	/**
	 * Takes the charset parameter of the first Content-Type element, so "text/xml; charset=UTF-8"
	 * gives "UTF-8"; a missing Content-Type or a missing charset gives null.
	 */
	private String getContentCharSet(final HttpEntity entity) {

		if (entity == null) {
			// readEntity checks for a null entity first, so this throw is never reached from
			// there.
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String charset = null;
		if (entity.getContentType() != null) {
			HeaderElement values[] = entity.getContentType().getElements();
			if (values.length > 0) {
				NameValuePair param = values[0].getParameterByName("charset");
				if (param != null) {
					charset = param.getValue();
				}
			}
		}

		YmaLog.verbose("videoadsdk_", "YHTTPHandler:getContentCharSet: The charset of the http response is " + charset, LogLevel.YAHOO_SENSITIVE);

		return charset;
	}
	

	 /**
	  * Builds a new client per call with its own thread-safe connection manager; the caller must
	  * shut it down, as fetchHttpResponse and fetchResponseFromUrl do.
	  */
	 public DefaultHttpClient createHttpClient(String aUserAgent, Context context)
	    {
	        HttpParams params = new BasicHttpParams();
	        
	        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	        HttpProtocolParams.setContentCharset(params, "UTF-8");

	        // Both connecting and waiting for data give up after 3000 ms, and the resulting
	        // exception becomes null in doGet and doPost.
	        int connectionAndSoTimeout = 3000;
			HttpConnectionParams.setConnectionTimeout(params, connectionAndSoTimeout);
			HttpConnectionParams.setSoTimeout(params, connectionAndSoTimeout);

	        HttpProtocolParams.setUserAgent(params, aUserAgent);
	        
	        // With no stale check before each execute, a pooled connection that the server has
	        // closed shows up only when it is used.
	        HttpConnectionParams.setStaleCheckingEnabled(params, false);//This is to disable stale check on every execute
			
	        // Allow circular redirects
	        params.setBooleanParameter("http.protocol.allow-circular-redirects", true);
	        params.setBooleanParameter("https.protocol.allow-circular-redirects", true);
	        
			 // An 8192-byte socket buffer is set only when the DeviceUtils check on this context
			 // returns true; otherwise the library default applies.
			 if (DeviceUtils.isVerizonWireless(context)) {
					HttpConnectionParams.setSocketBufferSize(params, 8192);
			 }   
			 // Cookies go to this client's own store, and because a client is made per request,
			 // they do not carry over to the next request.
			 params.setParameter(ClientPNames.COOKIE_POLICY,
					 CookiePolicy.BROWSER_COMPATIBILITY);
	        
	        SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
	        // Strict verification requires the certificate name to match the host, with a wildcard
	        // covering only one label.
	        sslSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

	        
	        SchemeRegistry schemeRegistry = new SchemeRegistry();
	        // Only the http and https schemes are registered, with default ports 80 and 443; a URL
	        // with any other scheme fails at execute, and that failure becomes null.
	        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	        schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
	        
	        final ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
	        
	        DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);
	  
	        return httpClient;
	    }
	 
	 
	}
