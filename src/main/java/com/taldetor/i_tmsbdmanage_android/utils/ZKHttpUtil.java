/*
 * Wraps one shared AsyncHttpClient behind a lazily created singleton. The header setters add to
 * that client, so each header goes on every later request made through it. post and get attach a
 * ZKResponseHandler tagged with requestTag. delete and the entity post instead use whatever
 * handler the caller passes.
 */
package com.taldetor.i_tmsbdmanage_android.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.taldetor.i_tmsbdmanage_android.http.ZKResponseHandler;

import org.apache.http.HttpEntity;

/**
 * 网络请求工具：全应用共用一个客户端，添加的请求头对之后的请求都有效
 */
public class ZKHttpUtil {

    private static ZKHttpUtil instance;

    private final AsyncHttpClient client = new AsyncHttpClient();

    public static ZKHttpUtil getInstance() {
        if (instance == null)
            instance = new ZKHttpUtil();
        return instance;
    }

    private ZKHttpUtil() {
    }

    public void addHeaderToken(String token) {
        client.addHeader("token", token);
    }

    /**
     * 用户 ID 请求头
     */
    public void addHeader(String userId) {
        client.addHeader("userId", userId);
    }

    public void addHeaderVersion(String version) {
        client.addHeader("version", version);
    }

    public void addContentType(String contentType) {
        // Set on the client, so this Content-Type goes on every later request, GET included.
        client.addHeader("Content-Type", contentType);
    }

    public void post(String url, RequestParams params, String requestTag) {
        client.post(url, params, createHandler(requestTag));
    }

    public void get(String url, RequestParams params, String requestTag) {
        client.get(url, params, createHandler(requestTag));
    }

    /**
     * Results go only wherever responseHandler sends them; no request tag is attached here.
     */
    public void delete(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        client.delete(url, params, responseHandler);
    }

    public void post(Context context, String url, HttpEntity entity, String contentType, ResponseHandlerInterface responseHandler) {
        client.post(context, url, entity, contentType, responseHandler);
    }

    /**
     * 结果以该标记通过 EventBus 发出
     */
    private ZKResponseHandler createHandler(String requestTag) {
        // A new handler per request, so each result carries its own tag even when requests
        // overlap.
        ZKResponseHandler responseHandler = new ZKResponseHandler();
        responseHandler.setRequestTag(requestTag);
        return responseHandler;
    }
}
