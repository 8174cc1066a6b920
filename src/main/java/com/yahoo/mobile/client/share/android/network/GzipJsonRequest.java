package com.yahoo.mobile.client.share.android.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON request that inflates gzip-encoded response bodies before parsing.
 */
public class GzipJsonRequest
        extends JsonObjectRequest {

    public GzipJsonRequest(int method, String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        // Only an exact "gzip" header value takes the inflating path. Any other encoding, or no
        // header at all, falls through to the parent's plain JSON parse.
        String contentEncType = response.headers.get("Content-Encoding");
        if ("gzip".equals(contentEncType)) {

            GZIPInputStream gzin = null;
            try {
                // The gzip stream reads its header here. A body that is not gzip throws
                // IOException, which becomes a ParseError.
                gzin = new GZIPInputStream(new ByteArrayInputStream(
                        response.data));

                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // read returns -1 at end of stream. A 0 return writes nothing and the loop keeps
                // reading.
                int read = gzin.read(buffer, 0, buffer.length);
                while (read >= 0) {
                    bout.write(buffer, 0, read);
                    read = gzin.read(buffer, 0, buffer.length);
                }

                // Decodes with the platform default charset, not a charset taken from the response
                // headers.
                String jsonString = new String(bout.toByteArray());
                JSONObject json = new JSONObject(jsonString);

                // Cache headers still come from the original response, not from the inflated body.
                return Response.success(json,
                        HttpHeaderParser.parseCacheHeaders(response));

            } catch (IOException e) {
                return Response.error(new ParseError(e));
            } catch(RuntimeException e) {
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            } finally {
                // Closing the gzip stream also closes the wrapped byte stream. A failure here
                // cannot change the result already chosen.
                try {
                    if (gzin != null) {
                        gzin.close();
                    }
                } catch(IOException e) {
                    // ignore error when closing
                }
            }
        }

        return super.parseNetworkResponse(response);
    }
}
