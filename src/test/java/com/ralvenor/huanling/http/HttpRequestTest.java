/*
 * Runs HttpRequestFactory and HttpRequest against a local MockWebServer. It checks the path,
 * query, headers and body each request carries, and how canned answers come back to the callbacks.
 * Answers arrive on OkHttp's own threads, but callbacks are posted to the main looper, which the
 * test must idle itself. idleUntil therefore alternates idling with short sleeps until a result
 * shows. Each test gets a fresh server and points the static baseUrl at it.
 */
package com.ralvenor.huanling.http;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralvenor.huanling.application.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointAtServer() throws Exception {
        server.start();
        // server.url("") ends in "/", which is stripped because the request paths, such as "/any",
        // start with one.
        HttpRequestFactory.baseUrl = server.url("").toString().replaceAll("/$", "");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, before the check
        // below fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String gameConfig() throws InterruptedException {
        // A one-slot array lets the anonymous listener hand back its "ok|..." or "fail|code|msg"
        // string.
        final String[] out = new String[1];
        HttpRequestFactory.gameConfig(new HttpRequestFactory.IHttpListener() {
            @Override
            public void httpSuccess(int shouquanOpen, String privacyUrl, String registerUrl) {
                out[0] = "ok|" + shouquanOpen + "|" + privacyUrl + "|" + registerUrl;
            }

            @Override
            public void httpFail(int errorCode, String msg) {
                out[0] = "fail|" + errorCode + "|" + msg;
            }
        });
        idleUntil(() -> out[0] != null);
        return out[0];
    }

    /** Runs a GET of the given answer with both Toasts on and gives the failure text. */
    private String failure(MockResponse answer) throws InterruptedException {
        // MockWebServer serves queued answers in order, whatever the path.
        server.enqueue(answer);
        final String[] out = new String[1];
        // Calls super so the error Toast still shows; the loading text android.R.string.ok toasts
        // as "OK".
        new HttpRequest(new OkHttpMananger.ResultCallback() {
            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                out[0] = s;
            }
        }).get("/any").showLoading(true).setLoadingMsg(android.R.string.ok).showErrorToast(true).execute();
        idleUntil(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void gameConfigReadsChannelInfoOrFails() throws Exception {
        // The three answers go to the three gameConfig calls below, in this order.
        server.enqueue(new MockResponse().setBody("{\"status\":200,\"data\":{\"channel_info\":"
                + "{\"shouquan_open\":1,\"privacy_agreement_url\":\"p\",\"register_agreement_url\":\"r\"}}}"));
        server.enqueue(new MockResponse().setBody("{\"status\":403,\"msg\":\"denied\"}"));
        server.enqueue(new MockResponse().setBody("{\"status\":200,\"msg\":\"no channel\",\"data\":{}}"));
        assertEquals("ok|1|p|r", gameConfig());
        // takeRequest returns the first recorded request, which is the config query with ids from
        // Constants.
        assertEquals("/v1/api/config?channel_id=" + Constants.CHANNEL_ID + "&app_id=" + Constants.APP_ID,
                server.takeRequest().getPath());
        assertEquals("fail|403|denied", gameConfig());
        // Status 200 without channel_info still fails, keeping that status and the msg.
        assertEquals("fail|200|no channel", gameConfig());

        server.shutdown();
        // With the server down the request itself fails, reported with code 0.
        assertTrue(gameConfig().startsWith("fail|0|"));
    }

    @Test
    public void goodsNotifyPostsDataAsAnObject() throws Exception {
        // Sent before any answer is queued; the single request counted at the end shows this one
        // never left.
        HttpRequestFactory.goodsLssueHttp("not json", "s");
        server.enqueue(new MockResponse().setBody("{\"status\":200}"));
        HttpRequestFactory.goodsLssueHttp("{\"orderId\":\"o1\"}", "sig");
        RecordedRequest request = server.takeRequest(5, SECONDS);
        assertEquals("POST /v1/sdk/notify/huawei HTTP/1.1", request.getRequestLine());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        // The data string arrives as a nested JSON object, beside a top-level sign.
        assertEquals("o1", body.getJSONObject("data").getString("orderId"));
        assertEquals("sig", body.getString("sign"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void goodsMissSendsTheOrderOfTheExtJson() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":200}"));
        String ext = "{\"cpOrderNumber\":\"c9\",\"transNo\":\"t9\",\"productPrice\":\"6.00\","
                + "\"productName\":\"60 gems & 1 key\"}";
        HttpRequestFactory.vivoGoodsLssueHttp(ext, "sig");
        HttpUrl url = server.takeRequest(5, SECONDS).getRequestUrl();
        assertEquals("/v1/api/order/miss", url.encodedPath());
        // productName holds "&" and spaces, so getting ext back whole shows the value was
        // percent-encoded in the query.
        assertEquals(ext, url.queryParameter("ext_json"));
        assertEquals(Constants.APP_ID, url.queryParameter("game_id"));
        assertEquals(Constants.CHANNEL_ID, url.queryParameter("channel_id"));
        assertEquals("1", url.queryParameter("user_id"));
        // order_id, third_order_id and price are expected from cpOrderNumber, transNo and
        // productPrice.
        assertEquals("c9", url.queryParameter("order_id"));
        assertEquals("t9", url.queryParameter("third_order_id"));
        assertEquals("6.00", url.queryParameter("price"));
        // the success callback, which calls goodMiss, runs on the main thread
        idleUntil(() -> !shadowOf(getMainLooper()).isIdle());
        // Runs the callback that the wait above saw queued, so it finishes within this test.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void uploadSendsTextAndFileParts() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "save.txt");
        Files.write(file.toPath(), "level 3".getBytes());
        server.enqueue(new MockResponse().setBody("{\"status\":200}"));
        final boolean[] done = {false};
        // setHaveBaseUrl(false) makes the full server URL be used as given, so the path is
        // "/upload".
        new HttpRequest(new OkHttpMananger.ResultCallback() {
            @Override
            public void onSuccess(boolean haveResult, String msg, JSONObject jsonObject) {
                done[0] = true;
            }
        }).upLoad(server.url("/upload").toString()).setHaveBaseUrl(false)
                .upParam("note", "hi").upParam("file", file).executeUp();
        RecordedRequest request = server.takeRequest(5, SECONDS);
        assertEquals("/upload", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        // The text part must carry its own Content-Length of 2 for "hi".
        assertTrue(body.contains("name=\"note\"\r\nContent-Length: 2\r\n\r\nhi"));
        assertTrue(body.contains("name=\"file\"; filename=\"save.txt\""));
        assertTrue(body.contains("level 3"));
        idleUntil(() -> done[0]);
    }

    @Test
    public void loadingAndErrorToastsShow() throws Exception {
        assertEquals("busy", failure(new MockResponse().setBody("{\"status\":500,\"msg\":\"busy\"}")));
        // The loading Toast came first; the error Toast with the msg is the latest.
        assertTrue(ShadowToast.showedToast("OK"));
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badAnswersGoToOnFailure() throws Exception {
        // A 502 fails on its code alone, before any JSON is read.
        assertTrue(failure(new MockResponse().setResponseCode(502)).startsWith("HTTP 502"));
        // "<html>" cannot parse as JSON; the test only needs some failure text to arrive.
        failure(new MockResponse().setBody("<html>"));
    }
}
