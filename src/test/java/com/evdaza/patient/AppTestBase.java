package com.evdaza.patient;

import com.android.volley.RequestQueue;
import com.baidu.homework.common.net.Net;
import com.evdaza.patient.bean.UserInfo;
import com.evdaza.patient.manager.UserManager;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.server.ApiServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the app tests: the server stand-in runs for the test class (it sets patient.host, so the
 * app talks to it), the manifest's BaseApplication starts the app as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * One server per test class: started before its first test and stopped after its last, so its
     * stored rows carry over between tests of the same class.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Lets the requests still on their way finish inside this test, so that none of their replies is
     * delivered into the next one.
     */
    @After
    public void waitForRequests() throws Exception {
        // Reflection on private fields: renaming sRequestQueue in Net or mExecutor in RequestQueue
        // makes every test fail here with NoSuchFieldException.
        Field queue = Net.class.getDeclaredField("sRequestQueue");
        Field executor = RequestQueue.class.getDeclaredField("mExecutor");
        queue.setAccessible(true);
        executor.setAccessible(true);
        // get(null) reads the static queue; its executor is the pool the request threads run on.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor.get(queue.get(null));
        long end = System.currentTimeMillis() + 8000;
        // Running tasks and waiting tasks are both counted. After 8 s this returns without
        // failing, even if requests are still open.
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper until the condition holds (replies arrive from network threads).
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            // Replies already posted to the main looper are handled before the condition is
            // checked, so a reply that arrives just before the deadline still counts.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Calls the server as the app does (form body), returning the reply's envelope.
     */
    protected static JsonObject call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Once loginAs has stored a token it is sent as the api_token cookie; before that, no
        // cookie is sent.
        String token = UserManager.getInstance().getZYBUSS();
        if (token != null && !token.isEmpty()) {
            c.setRequestProperty("Cookie", "api_token=" + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // getInputStream throws for an error status, so a failed call ends the test instead of
        // being parsed.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
    }

    /**
     * Logs in as the given mobile the way the login screen does and keeps the token and user.
     */
    protected static UserInfo loginAs(String mobile) throws Exception {
        String m = URLEncoder.encode(mobile, "UTF-8");
        call("/v1/tool/sendSmsCode", "mobile=" + m);
        JsonObject login = call("/v1/register/loginMobile", "mobile=" + m + "&verifyCode=" + server.smsCode(mobile));
        // The token must be stored before /v1/user/show, because call() reads it for the cookie.
        UserManager.getInstance().setZYBUSS(login.getAsJsonObject("data").get("api_token").getAsString());
        UserInfo user = new Gson().fromJson(call("/v1/user/show", "").get("data"), UserInfo.class);
        // The fetched user becomes the app's current user, which the screens under test read.
        LoginUtils.getInstance().setUser(user);
        return user;
    }
}
