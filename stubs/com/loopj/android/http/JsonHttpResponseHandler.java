/*
 * Stand-in for android-async-http's JsonHttpResponseHandler (stubs/): its callbacks take the
 * handler first, as this project's ZKResponseHandler overrides them. It parses the answer and calls
 * back on the main looper.
 */
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class JsonHttpResponseHandler implements ResponseHandlerInterface {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 2xx with a JSON object: onSuccess; another status with a JSON object: onFailure with that
     * object; no answer, or no JSON object: onFailure with the text.
     */
    @Override
    public void sendResponseMessage(final int statusCode, final Header[] headers, byte[] responseBody, Throwable error) {
        final String text = responseBody == null ? null : new String(responseBody, StandardCharsets.UTF_8);
        Object json = null;
        if (error == null) {
            try {
                json = new JSONTokener(text).nextValue();
            } catch (JSONException e) {
                error = e;
            }
        }
        final Object parsed = json;
        final Throwable cause = error;
        mainHandler.post(() -> {
            if (parsed instanceof JSONObject && statusCode / 100 == 2) {
                onSuccess(this, statusCode, headers, (JSONObject) parsed);
            } else if (parsed instanceof JSONObject) {
                onFailure(this, statusCode, headers, new IOException("HTTP " + statusCode), (JSONObject) parsed);
            } else {
                onFailure(this, statusCode, headers, text,
                        cause != null ? cause : new JSONException("Not a JSON object: " + text));
            }
        });
    }

    public void onSuccess(ResponseHandlerInterface handler, int statusCode, Header[] headers, JSONObject jsonObject) {
    }

    public void onFailure(ResponseHandlerInterface handler, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    public void onFailure(ResponseHandlerInterface handler, int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
