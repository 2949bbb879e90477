/*
 * Sends real requests through ZKITmsManager to a local HttpServer and waits for each result to
 * reach RecordingScreen. The server records the method, query, body and headers of the last
 * request. It answers 200 with code 0, or 500 with a msg field for the /fail path. Stored
 * preferences supply the token, user id and version headers the tests expect. A loading dialog is
 * opened first so the failure tests can check that it closes.
 */
package com.taldetor.i_tmsbdmanage_android;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;
import com.taldetor.i_tmsbdmanage_android.http.ZKResponseHandler;
import com.taldetor.i_tmsbdmanage_android.manager.ZKITmsManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 请求经 ZKHttpUtil 发到本机的测试服务器，结果经 EventBus 回到页面
 */
@RunWith(RobolectricTestRunner.class)
public class ZKITmsManagerTest {

    private HttpServer server;
    private String baseUrl;
    private RecordingScreen screen;
    private final RequestParams params = new RequestParams();

    // 服务器收到的最后一个请求
    private volatile String method, query, body, token, userId, version, contentType;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build baseUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            query = exchange.getRequestURI().getRawQuery();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            token = exchange.getRequestHeaders().getFirst("token");
            userId = exchange.getRequestHeaders().getFirst("userId");
            version = exchange.getRequestHeaders().getFirst("version");
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean fail = exchange.getRequestURI().getPath().equals("/fail");
            // The reply is JSON either way, so the failure test can read msg from the payload.
            byte[] answer = (fail ? "{\"msg\":\"服务器错误\"}" : "{\"code\":0}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();

        screen = Robolectric.setupActivity(RecordingScreen.class);
        // commit writes synchronously, so the values are stored before any request reads them.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("TOKEN", "tk-1")
                .putInt("USER_ID", 7).putString("APPVERSION", "2.0").commit();
        params.put("name", "张三");
        // Opened before each request so the failure tests can check that the result closes it.
        screen.showLoading();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void awaitAnswer() throws InterruptedException {
        // Polls at most 250 times at 20 ms, about 5 seconds, and stops once either callback has
        // fired; each pass idles the main looper so results posted to it are delivered.
        for (int i = 0; i < 250 && screen.successTag == null && screen.failedEvent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertSuccess(String tag) throws Exception {
        awaitAnswer();
        assertEquals(tag, screen.successTag);
        // The success object is the parsed reply, so code 0 comes from the server's 200 body.
        assertEquals(0, ((JSONObject) screen.successObject).getInt("code"));
    }

    @Test
    public void getRequest() throws Exception {
        ZKITmsManager.getInstance().makeGetRequest(baseUrl + "/truck", params, "GET_TRUCK");
        assertSuccess("GET_TRUCK");
        assertEquals("GET", method);
        // GET carries the form params in the query string, percent-encoded.
        assertEquals("name=%E5%BC%A0%E4%B8%89", query);
        assertEquals("tk-1", token);
        assertEquals("7", userId);
        assertEquals("2.0", version);
    }

    @Test
    public void postRequest() throws Exception {
        ZKITmsManager.getInstance().makePostRequest(baseUrl + "/order", params, "POST_ORDER");
        assertSuccess("POST_ORDER");
        assertEquals("POST", method);
        // POST sends the same encoding as the body, while the Content-Type header reads
        // application/json.
        assertEquals("name=%E5%BC%A0%E4%B8%89", body);
        assertEquals("tk-1", token);
        assertEquals("application/json", contentType);
    }

    @Test
    public void loginPostRequest() throws Exception {
        ZKITmsManager.getInstance().makeLoginPostRequest(baseUrl + "/login", params, "LOGIN");
        assertSuccess("LOGIN");
        assertEquals("POST", method);
        assertEquals("name=%E5%BC%A0%E4%B8%89", body);
        // The login request is checked only for the userId header, not for token or version.
        assertEquals("7", userId);
    }

    @Test
    public void deleteRequest() throws Exception {
        ZKITmsManager.getInstance().makeDeleteRequest(baseUrl + "/order", params, "DELETE_ORDER");
        assertSuccess("DELETE_ORDER");
        assertEquals("DELETE", method);
        // DELETE also carries the params in the query string.
        assertEquals("name=%E5%BC%A0%E4%B8%89", query);
        assertEquals("tk-1", token);
        assertEquals("2.0", version);
    }

    @Test
    public void remoteDataRequestSendsJsonBody() throws Exception {
        ZKResponseHandler handler = new ZKResponseHandler();
        handler.setRequestTag("REMOTE");
        // Here the test builds the tagged handler itself and passes the JSON text as the body.
        ZKITmsManager.getInstance().requestRemoteData(screen, baseUrl + "/data", "{\"车牌\":\"京A1\"}", handler);
        assertSuccess("REMOTE");
        assertEquals("POST", method);
        assertEquals("{\"车牌\":\"京A1\"}", body);
        assertEquals("application/json", contentType);
    }

    @Test
    public void failureStatusReachesOnResponseFailed() throws Exception {
        ZKITmsManager.getInstance().makeGetRequest(baseUrl + "/fail", params, "FAIL");
        awaitAnswer();
        assertNull(screen.successTag);
        // The 500 status arrives in failedEvent, with the reply's msg field as its first object.
        assertEquals(500, screen.failedEvent.statusCode);
        assertEquals("服务器错误", ((JSONObject) screen.failedEvent.object[0]).getString("msg"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void missingServerReachesOnResponseFailed() throws Exception {
        // Stopping the server first makes the connection fail before any HTTP status exists.
        server.stop(0);
        ZKITmsManager.getInstance().makeGetRequest(baseUrl + "/truck", params, "NO_SERVER");
        awaitAnswer();
        assertEquals("NO_SERVER", screen.failedEvent.requestTag);
        // Without a response, the first object is the Throwable, and the request tag is still
        // kept.
        assertTrue(screen.failedEvent.object[0] instanceof Throwable);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
