/*
 * Turns one InputBase into a Volley request and its reply into a typed result. The constructor
 * copies the Input's params, derives a cache key and adds cookie and gzip settings from NetConfig.
 * getBody writes either an encrypted url-encoded form or a multipart body with one file.
 * parseNetworkResponse decrypts the reply and turns a non-zero errNo into a NetError. Otherwise it
 * parses data with Gson and, for cached Inputs, stores its JSON in the static map that
 * getCachedResponse reads back. Delivery goes to the Net listeners and stops once a hosting
 * activity is destroyed.
 */
package com.baidu.homework.common.net.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.PbParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RetryPolicyFactory;
import com.baidu.homework.base.NetConfig;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.core.http.GsonBuilderFactory;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.DateUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The request Net builds for one InputBase: getParams() as the form body (multipart when a file
 * goes along), the cookies NetConfig gives, and the reply envelope {"errNo","errstr","data"} with
 * data parsed into the Input's __aClass.
 */
public class HWRequest<T> extends Request<T> {

    private static final Gson GSON = GsonBuilderFactory.createGson();
    /**
     * The last data of each cached call, as JSON, by cache key.
     */
    private static final Map<String, String> ENTITIES = new HashMap<>();

    private final InputBase<?> mInput;
    private final Map<String, Object> mParams;
    private final String mFileField;
    private final File mFile;
    /**
     * nanoTime gives a boundary that differs between requests and is unlikely to occur inside the
     * file bytes.
     */
    private final String mBoundary = "----HWRequest" + System.nanoTime();
    private final String mCacheKey;
    private final Net.SuccessListener<T> mSuccessListener;
    private final Net.ErrorListener mErrorListener;
    private final Context mContext;

    public HWRequest(Context context, String url, InputBase<?> input, String fileField, File file,
                     Net.SuccessListener<T> successListener, Net.ErrorListener errorListener) {
        // Volley's own error listener is null because deliverError is overridden to call
        // mErrorListener.
        super(input.__method, url, null);
        mContext = context;
        mInput = input;
        mParams = input.getParams();
        mFileField = fileField;
        mFile = file;
        // TreeMap sorts the params so the key ignores their order: __url "/a" with {b=2, a=1}
        // gives "/a{a=1, b=2}".
        mCacheKey = input.__url + new TreeMap<>(mParams);
        mSuccessListener = successListener;
        mErrorListener = errorListener;
        setRetryPolicy(RetryPolicyFactory.getRetryPolicy(RetryPolicyFactory.RETRY_POLICY.NORMAL));

        ArrayList<String> cookies = new ArrayList<>();
        NetConfig.processCookieHeader(input.__aClass, cookies);
        NetConfig.processZybussForInput(input, cookies, new StringBuilder());
        if (!cookies.isEmpty()) {
            addHeader("Cookie", TextUtils.join("; ", cookies));
        }
        NetConfig.processGzipForInput(input, this);
    }

    @Override
    public String getBodyContentType() {
        // Without a file, Volley's default form content type applies; with one, this boundary must
        // match the one getBody writes.
        return mFile == null ? super.getBodyContentType() : "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() {
        if (mFile == null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                // Null values are left out entirely: {a=1, b=null, c=x y} gives "a=1&c=x+y" before
                // encryption.
                if (entry.getValue() != null) {
                    sb.append(sb.length() == 0 ? "" : "&").append(encode(entry.getKey())).append('=')
                            .append(encode(String.valueOf(entry.getValue())));
                }
            }
            // The whole form string passes through NetConfig.encrypt before it becomes UTF-8
            // bytes.
            return NetConfig.encrypt(sb.toString()).getBytes(StandardCharsets.UTF_8);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                if (entry.getValue() != null) {
                    // Plain fields are written unencoded, each in its own part, and null values
                    // are skipped as in the form branch.
                    write(out, "--" + mBoundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n");
                }
            }
            // The part's type is guessed from the file name's extension, falling back to
            // application/octet-stream when unknown.
            String type = URLConnection.guessContentTypeFromName(mFile.getName());
            write(out, "--" + mBoundary + "\r\nContent-Disposition: form-data; name=\"" + mFileField
                    + "\"; filename=\"" + mFile.getName() + "\"\r\nContent-Type: "
                    + (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
            InputStream in = new FileInputStream(mFile);
            try {
                FileUtils.copyStream(in, out);
            } finally {
                // Closed in finally so a failed copy does not leak the file handle.
                in.close();
            }
            write(out, "\r\n--" + mBoundary + "--\r\n");
            return out.toByteArray();
        } catch (IOException e) {
            // getBody cannot throw checked exceptions, so read failures surface unchecked.
            throw new UncheckedIOException(e);
        }
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        NetConfig.sendUrlPerformance(getUrl(), getMethod(), getLong(1), response.data.length);
        // Each reply's Date header updates the stored server time, on success and on error alike.
        DateUtils.setServerTime(HttpHeaderParser.parseDateAsEpoch(response.headers.get("Date")));
        try {
            // The charset comes from the Content-Type header, or UTF-8 if none, and the text is
            // decrypted before JSON parsing.
            String json = NetConfig.decrypt(new String(response.data,
                    Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))));
            JsonObject envelope = new JsonParser().parse(json).getAsJsonObject();
            // A missing errNo makes get return null and the call throw, which the catch below
            // turns into a parse error.
            int errNo = envelope.get("errNo").getAsInt();
            if (errNo != 0) {
                JsonElement errstr = envelope.get("errstr");
                // A missing or JSON-null errstr becomes "", so NetError falls back to the
                // ErrorCode's own text.
                String info = errstr == null || errstr.isJsonNull() ? "" : errstr.getAsString();
                return Response.error(new NetError(ErrorCode.valueOf(errNo, info), info));
            }
            JsonElement data = envelope.get("data");
            // Missing or null data is parsed as {}, giving an empty object of __aClass.
            String dataJson = data == null || data.isJsonNull() ? "{}" : data.toString();
            T result = (T) GSON.fromJson(dataJson, mInput.__aClass);
            // Only successful replies are cached, and the stored JSON replaces the previous one
            // for the same key.
            if (mInput.__needCache) {
                synchronized (ENTITIES) {
                    ENTITIES.put(mCacheKey, dataJson);
                }
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new PbParseError(e));
        }
    }

    /**
     * The data of the last reply to the same call, or null.
     */
    @SuppressWarnings("unchecked")
    public T getCachedResponse() {
        String json;
        // The map is written during response parsing on a network thread and read by callers of
        // post, so access is locked.
        synchronized (ENTITIES) {
            json = ENTITIES.get(mCacheKey);
        }
        // Parsed anew on each call, so every caller gets its own object.
        return json == null ? null : (T) GSON.fromJson(json, mInput.__aClass);
    }

    public static void clearEntities() {
        synchronized (ENTITIES) {
            ENTITIES.clear();
        }
    }

    /**
     * A call made for an activity ends with it: a destroyed activity gets no reply and no error.
     */
    @Override
    public boolean isCanceled() {
        return super.isCanceled() || mContext instanceof Activity && ((Activity) mContext).isDestroyed();
    }

    @Override
    protected void deliverResponse(T response) {
        if (mSuccessListener != null) {
            mSuccessListener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        NetError netError = NetError.from(error);
        // NetConfig sees the error code before the listener is told.
        NetConfig.processErrorCode(this, netError.getErrorCode());
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(netError);
        }
    }
}
