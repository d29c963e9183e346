/*
 * Runs DataManager's encrypted POST against a local HTTP server that decrypts each request with
 * ClassLoad and answers with an encrypted JSON string chosen per test. Each test sets the answer
 * through call and waits on the main looper for the subscriber to get a value or an error. It then
 * checks the emitted data or error, the recorded requests and the navigation hooks the
 * HookActivity logged.
 */
package com.demo.hjj.library.http;

import android.content.Context;
import android.net.ConnectivityManager;

import com.demo.hjj.library.http.net.HttpErrorException;
import com.demo.hjj.library.tianlin.levi.ClassLoad;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.observers.TestSubscriber;
import testing.HookActivity;
import testing.Loopers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DataManager's answer rules, against an HTTP server on 127.0.0.1 that answers as the backend does. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final ClassLoad jni = new ClassLoad();
    /**
     * These are written by the server's handler thread and read by the test thread, hence the
     * synchronized list and the volatile answer.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private volatile String answer;
    private HttpServer server;
    private HookActivity activity;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only the text after "params=" in the form body is URL-decoded and decrypted with
            // mode 1, so a request is logged as its path plus the plain parameter string.
            String params = URLDecoder.decode(body.substring(body.indexOf("params=") + 7), "UTF-8");
            requests.add(exchange.getRequestURI().getPath() + " " + jni.aesSecurity(1, params));
            // The answer goes back encrypted with mode 0, as the backend replies.
            byte[] out = jni.aesSecurity(0, answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        activity = Robolectric.buildActivity(HookActivity.class).setup().get();
        dataManager = new DataManager(activity);
        dataManager.setHttpBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private TestSubscriber<String> call(String json) throws Exception {
        answer = json;
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        // The method and parameters are folded into the encrypted params; the expected request
        // below shows them arriving at api/common/baseRequest as "user/login/sendCode&phone=...".
        dataManager.loadOneEncipherPostJsonInfo("user/login/sendCode", Collections.singletonMap("phone", "13800000000"))
                .subscribe(subscriber);
        // The request runs off the main thread, so the looper is idled until either a value or an
        // error has arrived, or ten seconds pass.
        Loopers.idleUntil(() -> subscriber.getOnNextEvents().size() + subscriber.getOnErrorEvents().size() > 0);
        return subscriber;
    }

    @Test
    public void expectedStatusPassesDataOn() throws Exception {
        TestSubscriber<String> subscriber = call("{\"status\":0,\"msg\":\"ok\",\"data\":{\"code\":\"1234\"}}");
        // Status 0 passes only the data object on, as a JSON string.
        subscriber.assertValue("{\"code\":\"1234\"}");
        assertEquals("/api/common/baseRequest user/login/sendCode&phone=13800000000", requests.get(0));
    }

    @Test
    public void errorStatusesRaiseTheirMessagesAndCallTheActivityHooks() throws Exception {
        String[] messages = {"手机号不正确", "该订单正在处理中", "退款超过平台时限，请选择手动退款", "账号已过期，请重新登录!", "请先登录门户"};
        // Statuses 1 and 2 call no hook; 3, 4 and 5 call startAC (expected with "1", matching the
        // answer's payType), goLogin and goMH respectively.
        String[] hooks = {null, null, "startAC 1", "goLogin", "goMH"};
        for (int status = 1; status <= 5; status++) {
            // Hooks are cleared for each status so each check sees only the calls made for that
            // answer.
            activity.hooks.clear();
            TestSubscriber<String> subscriber = call("{\"status\":" + status + ",\"msg\":\"" + messages[status - 1]
                    + "\",\"payType\":\"1\",\"data\":\"\"}");
            HttpErrorException error = (HttpErrorException) subscriber.getOnErrorEvents().get(0);
            assertEquals(messages[status - 1], error.getMessage());
            assertEquals(hooks[status - 1] == null ? Collections.emptyList() : Collections.singletonList(hooks[status - 1]),
                    activity.hooks);
        }
    }

    @Test
    public void aReplyThatIsNotJsonIsAnError() throws Exception {
        TestSubscriber<String> subscriber = call("<html>502 Bad Gateway</html>");
        subscriber.assertNoValues();
        // A body that is not JSON surfaces the parser's JSONException as the error rather than an
        // HttpErrorException.
        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof JSONException);
    }

    @Test
    public void offlineRaisesTheNetworkMessageWithoutARequest() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the error message comes before any request is sent, which the
        // empty request list confirms.
        shadowOf(cm).setActiveNetworkInfo(null);
        TestSubscriber<String> subscriber = call("{\"status\":0,\"data\":\"x\"}");
        assertEquals("网络好像有点问题，请检查后重试", subscriber.getOnErrorEvents().get(0).getMessage());
        assertTrue(requests.isEmpty());
    }
}
