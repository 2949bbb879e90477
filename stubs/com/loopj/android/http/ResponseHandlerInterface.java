/*
 * Stand-in for android-async-http's ResponseHandlerInterface (stubs/): no served version has the
 * callbacks this project overrides. Only what the project and AsyncHttpClient here call.
 */
package com.loopj.android.http;

import org.apache.http.Header;

public interface ResponseHandlerInterface {

    /**
     * Called on the request thread once the answer, or the error, is known.
     */
    void sendResponseMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
