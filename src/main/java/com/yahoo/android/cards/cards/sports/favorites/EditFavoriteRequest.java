/*
 * Sends a favorites change to the sports_edit_favorite endpoint as a POST. The constructor turns
 * both id lists into a JSON body once. configureConnection sizes the fixed-length stream from that
 * body, and onConnected writes the same bytes, so body must not change between those two calls.
 */
package com.yahoo.android.cards.cards.sports.favorites;

import android.content.Context;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.CardRequestListener;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.util.List;

/**
 * CardRequest extension to make POST calls to sports_edit_favorite.
 */
public class EditFavoriteRequest extends CardRequest {

    /**
     * The log tag for instances of this class.
     */
    private static final String TAG = EditFavoriteRequest.class.getSimpleName();

    /**
     * Example: old [a, b] and new [c] give {"old_list":"a,b","new_list":"c"}.
     */
    private String body;

    /**
     * Creates a new Edit Favorite Request
     *
     * @param context      a context
     * @param listener the callback
     * @param oldFavorites list of old sports favorites
     * @param newFavorites list of new sports favorites
     */
    public EditFavoriteRequest(Context context, CardRequestListener listener, List<String> oldFavorites, List<String> newFavorites) {
        super(context, listener);

        StringBuilder builder = new StringBuilder();

        builder.append("{\"old_list\":\"");
        for (String favorite : oldFavorites) {
            builder.append(favorite).append(',');
        }
        // Drops the comma after the last id. With an empty list the last char is the opening
        // quote, so nothing is removed and the value is an empty string.
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("\",");
        builder.append("\"new_list\":\"");
        for (String favorite : newFavorites) {
            builder.append(favorite).append(',');
        }
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("\"}");

        body = builder.toString();
    }

    @Override
    protected void configureConnection(HttpURLConnection conn) throws ProtocolException {

        super.configureConnection(conn);

        conn.setRequestMethod("POST");
        conn.setUseCaches(false);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        // The length counts UTF-8 bytes, not chars, because onConnected writes UTF-8; with a
        // non-ASCII id the two counts differ.
        conn.setFixedLengthStreamingMode(body.getBytes(Charset.forName("UTF-8")).length);
    }

    @Override
    protected void onConnected(HttpURLConnection conn) throws IOException {

        // Writes exactly the bytes counted in configureConnection; a different count would break
        // the fixed-length stream.
        OutputStream out = new BufferedOutputStream(conn.getOutputStream());
        out.write(body.getBytes(Charset.forName("UTF-8")));
        out.flush();
        out.close();
    }

    @Override
    protected String buildUrl() {
        return CardManager.getInstance().getEndpoint() + "/v2/sports_edit_favorite";
    }
}
