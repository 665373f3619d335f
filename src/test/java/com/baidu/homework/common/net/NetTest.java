/*
 * Runs the Net client end to end against a local ApiServer started fresh for every test: SMS login
 * followed by a profile read, error-code mapping, multipart upload with download, and cached
 * replies. Each request goes through post or download, which hand Net listeners that fill a
 * Result. await then drains the main looper until a listener marks the Result done, so callbacks
 * posted to the main thread run on the test thread. TestNetConfig takes the host from the
 * patient.host system property, adds a login cookie once a token is set, and records the last
 * error code Net reports.
 */
package com.baidu.homework.common.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Request;
import com.baidu.homework.base.AbsNetConfig;
import com.baidu.homework.base.InitApplication;
import com.baidu.homework.base.NetConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.DirectoryManager;
import com.evdaza.server.ApiServer;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetTest {

    /**
     * Reply type handed to Call; the tests read its public fields.
     */
    public static class Login {
        public String api_token;
    }

    public static class Profile {
        public int user_id;
        public String show_mobile;
        public Im im_account;

        public static class Im {
            public String account;
        }
    }

    public static class Upload {
        public String url;
    }

    /** An Input as the app writes them: the whole URL in toString(), the form in getParams(). */
    static class Call extends InputBase<Object> {
        /**
         * LinkedHashMap keeps the pairs in the order given, so the query string built by toString
         * is stable.
         */
        final Map<String, Object> params = new LinkedHashMap<>();

        /**
         * keyValues alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
         * the last key, and a non-String key throws ClassCastException.
         */
        Call(Class<?> type, String url, Object... keyValues) {
            __aClass = type;
            __url = url;
            __method = 1;
            for (int i = 0; i < keyValues.length; i += 2) {
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
        }

        @Override
        public Map<String, Object> getParams() {
            return params;
        }

        @Override
        public String toString() {
            // For host H and the single pair mobile=1 this yields H/v1/tool/sendSmsCode?mobile=1&,
            // keeping a trailing ampersand.
            StringBuilder sb = new StringBuilder(System.getProperty("patient.host") + __url + "?");
            for (Map.Entry<String, Object> e : params.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            return sb.toString();
        }
    }

    static class TestNetConfig extends AbsNetConfig {
        String token;
        ErrorCode processed;

        @Override public String getHost() { return System.getProperty("patient.host"); }
        @Override public String getOnlineHost() { return null; }
        @Override public void processErrorCode(Request request, ErrorCode errorCode) { processed = errorCode; }

        /**
         * Adds the api_token cookie only after a test stores a token; without one, requests carry
         * no cookie, which is how the anonymous test expects LOGIN_ERROR.
         */
        @Override
        public void processCookieHeader(Type type, List<String> cookieList) {
            if (token != null) {
                cookieList.add("api_token=" + token);
            }
        }
    }

    /**
     * Filled by the listeners and read by await and the tests; done is the only flag await
     * watches, and events logs cache and network replies in arrival order.
     */
    static class Result<T> {
        T value;
        NetError error;
        boolean onMainThread;
        boolean done;
        final List<String> events = new ArrayList<>();
    }

    /**
     * JUnit builds a new test instance for each test method, so config and its token start empty
     * in every test.
     */
    private final TestNetConfig config = new TestNetConfig();
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own started server, which tearDown stops.
        server = new ApiServer();
        server.start();
        new InitApplication(app);
        NetConfig.init(config);
        DirectoryManager.init();
        Net.init(app, Collections.singletonMap("appid", "patient"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * fileField and file may both be null for a plain form post; the call blocks in await until a
     * final reply or error arrives, failing after 20 seconds.
     */
    private <T> Result<T> post(InputBase input, String fileField, File file) {
        final Result<T> r = new Result<>();
        Net.post(app, input, fileField, file, new Net.SuccessListener<T>() {
            @Override
            public void onResponse(T response) {
                r.value = response;
                // Taken inside the callback, so tests can check that delivery ran on the main
                // looper's thread.
                r.onMainThread = Looper.getMainLooper().isCurrentThread();
                r.events.add("network");
                r.done = true;
            }

            @Override
            public void onCacheResponse(T response) {
                // A cached reply only logs its event and leaves done unset, so await keeps waiting
                // for the network reply or error that follows.
                r.events.add("cache");
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                r.error = error;
                r.onMainThread = Looper.getMainLooper().isCurrentThread();
                r.done = true;
            }
        });
        await(r);
        return r;
    }

    private <T> Result<T> post(InputBase input) {
        return post(input, null, null);
    }

    private static void await(Result<?> r) {
        // 20-second deadline; once it passes, the assertion fails the test with no reply.
        long end = System.currentTimeMillis() + 20000;
        while (!r.done) {
            assertTrue("no reply", System.currentTimeMillis() < end);
            // Runs tasks queued on the paused main looper; without this, listeners posted to the
            // main thread would never run and the loop would time out.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void logsInBySmsCodeAndReadsTheProfileOnTheMainThread() {
        assertNull(post(new Call(Object.class, "/v1/tool/sendSmsCode", "mobile", "13912345678")).error);
        Result<Login> login = post(new Call(Login.class, "/v1/register/loginMobile",
                "mobile", "13912345678", "verifyCode", server.smsCode("13912345678")));
        // From here on, processCookieHeader sends this token with every request.
        config.token = login.value.api_token;

        Result<Profile> profile = post(new Call(Profile.class, "/v1/user/show"));
        assertTrue(profile.onMainThread);
        // The expected masking keeps the first three and last four digits.
        assertEquals("139****5678", profile.value.show_mobile);
        assertEquals("patient_" + profile.value.user_id, profile.value.im_account.account);
    }

    @Test
    public void errNoBecomesTheSharedErrorCodeAndReachesNetConfig() {
        // No token is set in this test, so the profile request goes out without the cookie.
        Result<Profile> anonymous = post(new Call(Profile.class, "/v1/user/show"));
        assertSame(ErrorCode.LOGIN_ERROR, anonymous.error.getErrorCode());
        assertSame(ErrorCode.LOGIN_ERROR, config.processed);
        assertTrue(anonymous.onMainThread);
    }

    @Test
    public void uploadedFileIsServedBackAndDownloaded() throws Exception {
        byte[] bytes = new byte[20000];
        // The fixed seed 7 gives the same 20000 bytes on every run.
        new Random(7).nextBytes(bytes);
        File picture = new File(app.getCacheDir(), "picture.jpg");
        Files.write(picture.toPath(), bytes);

        // Sent as the multipart field named file; the url in the reply is then downloaded back and
        // compared.
        Result<Upload> upload = post(new Call(Upload.class, "/v1/upload/imageForm"), "file", picture);

        String storePath = app.getCacheDir() + "/copy.jpg";
        Result<File> download = download(upload.value.url, storePath);
        assertEquals(storePath, download.value.getPath());
        assertArrayEquals(bytes, Files.readAllBytes(download.value.toPath()));
        // a 404 without a body is the server's error, not a failed connection
        assertSame(ErrorCode.SERVER_ERROR, download(upload.value.url + ".none", storePath).error.getErrorCode());
    }

    private Result<File> download(String url, String storePath) {
        final Result<File> download = new Result<>();
        Net.download(app, url, storePath, new Net.SuccessListener<File>() {
            @Override
            public void onResponse(File response) {
                download.value = response;
                download.done = true;
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                download.error = error;
                download.done = true;
            }
        });
        await(download);
        return download;
    }

    @Test
    public void cachedReplyComesFirstUntilCleared() {
        // Drops replies cached by earlier requests, so the first post can only be answered by the
        // network.
        Net.clearEntity();
        config.token = "seed-token-1";
        Call show = new Call(Profile.class, "/v1/user/show");
        show.__needCache = true;

        assertEquals(Collections.singletonList("network"), post(show).events);
        // A second identical post delivers the stored copy first, then the fresh network reply.
        assertEquals(java.util.Arrays.asList("cache", "network"), post(show).events);
        Net.clearEntity();
        assertEquals(Collections.singletonList("network"), post(show).events);
    }
}
