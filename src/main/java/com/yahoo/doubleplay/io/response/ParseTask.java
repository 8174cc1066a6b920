/*
 * AsyncTask that runs the request's parser on one JSON object in the background. It then hands the
 * Tagged result to the success callback on the main thread.
 */
package com.yahoo.doubleplay.io.response;

import android.os.AsyncTask;

import com.yahoo.doubleplay.model.Tagged;

import org.json.JSONObject;

class ParseTask extends AsyncTask<JSONObject, Void, Tagged> {

    final ContentRequest request;

    ParseTask(ContentRequest request) {
        this.request = request;
    }

    @Override
    protected Tagged doInBackground(JSONObject... params) {
        return parse(params);
    }

    @Override
    protected void onPostExecute(Tagged tagged) {
        // Whatever the parser returns, including null, is passed on to onSuccess.
        deliverResult(tagged);
    }

    protected Tagged parse(JSONObject... params) {
        // Only the first argument is parsed; ContentRequest always passes exactly one.
        return request.parser.parse(params[0]);
    }

    protected void deliverResult(Tagged tagged) {
        request.successCallback.onSuccess(tagged);
    }
}
