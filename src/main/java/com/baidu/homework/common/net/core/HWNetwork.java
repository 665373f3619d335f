/*
 * Wraps Volley's BasicNetwork as a Network. performRequest times the call with elapsedRealtime,
 * sends it through requestByHttp to the BasicNetwork built from the given HttpStack, then records
 * the elapsed milliseconds on the request with logLong. setDelivery keeps the delivery and also
 * hands it to the wrapped BasicNetwork. A static tips flag lives in preferences, and the nested
 * Input class carries one request's fields with getters and a readable toString.
 */
package com.baidu.homework.common.net.core;

import android.os.SystemClock;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.baidu.homework.common.log.CommonLog;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.zybang.lib.LibPreference;

import java.util.HashMap;
import java.util.Map;

public class HWNetwork implements Network
{
    public final static String TIPS_PARAM = "__tips__=1";
    /**
     * Ends with '=' so the value is appended by whoever uses it, unlike TIPS_PARAM, which already
     * carries its value.
     */
    public final static String TIPSNO_PARAM = "__tipsno__=";
    private BasicNetwork basicNetwork;
    private static CommonLog log = CommonLog.getLog("network.HWNetwork");

    public HWNetwork(HttpStack httpStack) {
        basicNetwork = new BasicNetwork(httpStack);
    }

    /**
     * Reads the preference under LibPreference.TIPS, the same key setEnableTips writes, so the two
     * always act on one stored flag.
     */
    public static boolean isEnableTips(){
        return PreferenceUtils.getBoolean(LibPreference.TIPS);
    }

    public static void setEnableTips(boolean b){
        PreferenceUtils.setBoolean(LibPreference.TIPS, b);
    }

    /**
     * 发送Http和Https请求，返回结果
     * @param request the request to perform
     * @return the parsed response
     * @throws VolleyError on errors
     */
    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // Record the time the request is started
        long requestStart = SystemClock.elapsedRealtime();

        // get a response by http
        NetworkResponse response = requestByHttp(request);

        // Record the time the request took
        long timeInMillis = SystemClock.elapsedRealtime() - requestStart;
        // The time covers only requestByHttp. If that throws VolleyError, the exception leaves
        // before this line and no time is logged.
        request.logLong(1, timeInMillis);
        return response;
    }

    /**
     * 通过http发送请求
     * @param request the request
     * @return a http response
     * @throws VolleyError
     */
    private NetworkResponse requestByHttp(Request<?> request) throws VolleyError
    {
        log.d("request start by http");

        //Http请求
        return basicNetwork.performRequest(request);
    }

    private ResponseDelivery mDelivery;

    @Override
    public void setDelivery(ResponseDelivery delivery) {
        this.mDelivery = delivery;
        // Forwarded so the BasicNetwork doing the real exchange uses the same delivery this object
        // holds.
        basicNetwork.setDelivery(mDelivery);
    }

    public static class Input extends InputBase {

        /**
         * url, refer and contentType start as empty strings, while className and cookie start as
         * null and print as null in toString.
         */
        public String url = "";
        public String className;
        public String refer = "";
        public byte[] content = null;
        public String contentType = "";
        public Boolean isRequest = true;
        public String cookie;
        /**
         * Starts as an empty map, so getParams returns a non-null map unless a caller replaces the
         * field.
         */
        public Map<String, Object> params = new HashMap<>();

        @Override
        public Map<String, Object> getParams() {
            return params;
        }

        /**
         * Returns className, not an HTTP verb such as GET or POST.
         */
        public String getMethod() {
            return className;
        }

        public String getUrl() {
            return url;
        }

        /**
         * cookie.
         *
         * @return String
         */
        public String getCookie() {
            return cookie;
        }

        public byte[] getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }

        public String getRefer() {
            return refer;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Input{");
            sb.append("\nurl='").append(url).append('\'');
            sb.append("\n, className='").append(className).append('\'');
            sb.append("\n, refer='").append(refer).append('\'');
            sb.append("\n, contentType='").append(contentType).append('\'');
            sb.append("\n, isRequest=").append(isRequest);
            sb.append("\n, cookie='").append(cookie).append('\'');
            sb.append("\n, params=").append(params);
            // The body bytes are decoded with the platform default charset for display only. A
            // null body prints as the text null.
            sb.append("\n, content=").append(content == null ? "null" : new String(content));
            sb.append('}');
            return sb.toString();
        }
    }
}
