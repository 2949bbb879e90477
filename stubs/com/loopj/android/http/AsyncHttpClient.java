/*
 * Stand-in for android-async-http's AsyncHttpClient (stubs/): sends each request with the JDK's
 * HttpURLConnection on a background thread and hands the answer to the ResponseHandlerInterface.
 * Only the members this project calls. Headers added here go with every later request.
 */
package com.loopj.android.http;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHttpClient {

    private final Map<String, String> clientHeaders = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public synchronized void addHeader(String name, String value) {
        clientHeaders.put(name, value);
    }

    /**
     * Returns nothing here, while the library's get gives back a RequestHandle through which the
     * caller can cancel the request.
     */
    public void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        send("GET", withQuery(url, params), null, null, responseHandler);
    }

    public void delete(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        send("DELETE", withQuery(url, params), null, null, responseHandler);
    }

    public void post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        // Null params throw a NullPointerException here, while the library's post with null params
        // sends no body.
        send("POST", url, params.getParamString().getBytes(StandardCharsets.UTF_8),
                "application/x-www-form-urlencoded", responseHandler);
    }

    public void post(Context context, String url, HttpEntity entity, String contentType, ResponseHandlerInterface responseHandler) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            if (entity != null)
                entity.writeTo(body);
        } catch (IOException e) {
            responseHandler.sendResponseMessage(0, null, null, e);
            return;
        }
        send("POST", url, body.toByteArray(), contentType, responseHandler);
    }

    private static String withQuery(String url, RequestParams params) {
        String query = params == null ? "" : params.getParamString();
        return query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * The client's headers win over the body's content type, as they are added last.
     */
    private void send(final String method, final String url, final byte[] body, String contentType,
                      final ResponseHandlerInterface responseHandler) {
        final Map<String, String> headers = new LinkedHashMap<>();
        if (contentType != null)
            headers.put("Content-Type", contentType);
        synchronized (this) {
            headers.putAll(clientHeaders);
        }
        executor.execute(() -> {
            int statusCode = 0;
            Header[] responseHeaders = null;
            byte[] responseBody = null;
            Throwable error = null;
            HttpURLConnection connection = null;
            try {
                // No connect or read timeout is set, so the JDK default of waiting without limit
                // applies, unlike the library, whose client times out after ten seconds and
                // retries failed requests.
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                for (Map.Entry<String, String> header : headers.entrySet())
                    connection.setRequestProperty(header.getKey(), header.getValue());
                if (body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                statusCode = connection.getResponseCode();
                List<Header> received = new ArrayList<>();
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet())
                    if (field.getKey() != null)
                        for (String value : field.getValue())
                            received.add(new BasicHeader(field.getKey(), value));
                responseHeaders = received.toArray(new Header[0]);
                InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                responseBody = in == null ? new byte[0] : in.readAllBytes();
            } catch (IOException e) {
                error = e;
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
            responseHandler.sendResponseMessage(statusCode, responseHeaders, responseBody, error);
        });
    }
}
