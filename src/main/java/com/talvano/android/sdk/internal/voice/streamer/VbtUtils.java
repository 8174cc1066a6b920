/*
 * Static helpers for the HTTP upload and for messaging. The expected order is
 * openStreamingConnection, writeJsonPart, the audio bytes, writeMultipartEnd, then
 * readResponseBody, whose text the caller parses. The same BOUNDARY ties the Content-Type header
 * to each part delimiter. The helpers also pull a cookie from the response headers, broadcast
 * voice messages through CallbackManager and compute an RMS level from 16-bit samples.
 */
package com.talvano.android.sdk.internal.voice.streamer;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.talvano.android.sdk.internal.callback.CallbackManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class VbtUtils
{
    /**
     * Fixed once per class load; the header and every delimiter must use this same value or the
     * server cannot split the parts.
     */
    private static final String BOUNDARY = "*****" + Long.toString(System.currentTimeMillis()) + "*****";

    /**
     * Finds the first Set-Cookie header containing the name and returns its last segment that
     * starts with the name, or null; "VCP4=abc; Path=/" gives "VCP4=abc".
     */
    public static String getCookie(HttpURLConnection connection, String cookieName){
        String cookieValue = null;
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        List<String> cookiesHeader = headerFields.get("Set-Cookie");

        if(cookiesHeader != null && cookiesHeader.size()>0)
        {
            for (String cookie : cookiesHeader)
            {
                if ( cookie.contains(cookieName) ) {
                    String[] cookiesArray = cookie.split(";");
                    for (String s : cookiesArray )
                    {
                        cookieValue = (s.startsWith(cookieName)?s:cookieValue);
                    }
                    break;
                }
            }
        }
        return cookieValue;
    }

    private static HttpURLConnection openConnection(String urlString) throws IOException {
        HttpURLConnection connection;
        URL                url = new URL(urlString);

        if ( url.getProtocol().toLowerCase().equals("https") ) {

            try {
                KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                ks.load(null,null);
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init(ks);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null,factory.getTrustManagers(),null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // certificates and host names are checked by the platform defaults
            HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
            connection = httpsConn;

        }
        else {
            connection = (HttpURLConnection) url.openConnection();
        }


        // Only configures the request as a multipart POST; nothing is sent until the output stream
        // is requested.
        connection.setDoInput(true);

        connection.setDoOutput(true);

        connection.setUseCaches(false);

        connection.setRequestMethod("POST");

        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("User-Agent", "Android Multipart HTTP Client 1.0");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        connection.setRequestProperty("http.protocol.content-charset", "UTF-8");
        Log.d("VB::SDK::VbtUtils", "WavAudio Posting " + urlString);
        return connection;
    }

    public static HttpURLConnection openStreamingConnection(String urlString) throws IOException {
        HttpURLConnection connection = openConnection(urlString);
        // Chunked mode sends the body in 4096-byte chunks as it is written, so its length need not
        // be known beforehand.
        connection.setChunkedStreamingMode(4096); // choose not to buffer
        return connection;
    }


    /**
     * Leaves the AUDIODATA part open after its headers; the caller writes the audio and then
     * writeMultipartEnd.
     */
    public static void writeJsonPart(DataOutputStream out, JSONObject jrequest) throws IOException, JSONException {
        out.writeBytes("--" + BOUNDARY + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"JSONDATA\"\r\n");
        out.writeBytes("Content-Type: application/json\r\n");
        out.writeBytes("\r\n");
        out.writeBytes(jrequest.toString());
        out.writeBytes("\r\n");
        Log.d("VB::SDK::VbtUtils", "WavAudio Posting " + jrequest.toString(4));

        out.writeBytes("--" + BOUNDARY + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"AUDIODATA\"; filename=\"AUDIODATA\"\r\n");
        out.writeBytes("Content-Type: audio/wav" + "\r\n");
        out.writeBytes("Content-Transfer-Encoding: binary\r\n");
        out.writeBytes("\r\n");
    }

    /**
     * The CRLF ends the audio part, and the trailing "--" marks the final delimiter.
     */
    public static void writeMultipartEnd(DataOutputStream outStream) throws IOException {
        outStream.writeBytes("\r\n");
        outStream.writeBytes("--" + BOUNDARY + "--\r\n");
    }

    public static void sendMessage(String msgType)
    {
        sendMessageWithUtterance(msgType,null);
    }

    /**
     * The utterance key is added only when the text is not null.
     */
    public static void sendMessageWithUtterance(String msgType, String utterance)
    {
        final Bundle bundle = new Bundle();
        bundle.putString("msgType", msgType);
        if(null!=utterance)
        {
            bundle.putString("utterance", utterance);
        }
        final Message msg = new Message();
        msg.setData(bundle);
        CallbackManager.broadcastVoiceMessage(msg);
    }

    public static void postMessage(final Message msg) {
        CallbackManager.broadcastVoiceMessage(msg);
    }

    /**
     * Never throws; a non-200 code or any exception yields errorResponse text, and a code of -1
     * means getResponseCode got no valid HTTP status line.
     */
    public static String readResponseBody(HttpURLConnection c)
    {
        String  resultStr;
        InputStream responseBody = null;
        ByteArrayOutputStream baos = null;

        int iReturnCode = -1;
        byte[] buf = new byte[512];
        try {
            iReturnCode = c.getResponseCode();
            // Only 200 counts as success; for example 204 also becomes an error result.
            if (iReturnCode == 200) {
                responseBody = c.getInputStream();
                baos = new ByteArrayOutputStream();
                int count;
                while ((count = responseBody.read(buf)) != -1) {
                    baos.write(buf, 0, count);
                }
                baos.flush();
                responseBody.close();
                resultStr = new String(baos.toByteArray(),"UTF-8");
                baos.close();
            }
            else {
                String responseMessage = (iReturnCode==-1?"invalid response code":c.getResponseMessage());
                resultStr = errorResponse(-1, responseMessage);
                Log.e("getResultString", "http response error: " + responseMessage);
            }
        }
        catch (Exception ex) {
            if (responseBody != null) {
                try { responseBody.close(); } catch (IOException ignored) { }
            }
            resultStr = errorResponse(-1, "getResultString() exception:  " + ex.getMessage());
            Log.e("getResultString", "getResultString() exception: " + ex.getMessage());
        }
        return resultStr;
    }

    // the result code is always written as -1
    public static String errorResponse(int resultCode, String message)
    {
        StringBuilder b = new StringBuilder();
        b.append("{result: {resultCode:");
        b.append(Integer.toString(-1));
        b.append(",");
        b.append("message: '");
        b.append(message);
        b.append("'}}");
        return b.toString();
    }

    /**
     * Reads little-endian 16-bit samples, advancing byteStep samples (2*byteStep bytes) each time;
     * buffer[i + 1] must stay inside the array. Samples 100 and -100 give powsum 20000, mean 10000
     * (long division), sqrt 100, so 20. It returns 0 below 2 bytes or with one sample, and
     * -Infinity when all samples are zero.
     */
    public static float computeRmsDb(byte[] buffer, int buflen, final int byteStep) {
        float rmsdb = 0;

        int step = (byteStep << 1);

        if (buflen >= 2) {

            // sum of powers
            long powsum = 0;

            // number of samples contributed to powsum
            int nsamp = 0;

            // computer sum of powers
            for (int i = 0; i < buflen; i += step) {
                // The low byte is masked and the high byte shifted with its sign, so the short
                // keeps the signed value.
                short sample = (short) ((buffer[i] & 0xFF) | (buffer[i + 1] << 8));
                // The largest square, 32768 squared, fits in an int; the sum goes into a long.
                powsum += (sample) * (sample);
                ++nsamp;
            }

            if (nsamp > 1) {

                // compute rms sound level in db
                rmsdb = (float) (10. * Math.log10(Math.sqrt(powsum / nsamp)));
            }
        }

        return rmsdb;
    }
}
