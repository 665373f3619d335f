/*
 * App-side network and web-view settings plugged into the shared NetConfig. They supply hosts from
 * Config and pass payloads through encrypt and decrypt unchanged. They open an image picker for
 * web file choosers and attach the user token as an api_token cookie. A fixed set of server error
 * numbers leads to a re-login. BaseApplication.onCreate and Config.init each install a new
 * instance through NetConfig.init.
 */
package com.evdaza.patient.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.android.volley.Request;
import com.baidu.homework.base.AbsNetConfig;
import com.baidu.homework.base.InitApplication;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.core.HWNetwork;
import com.baidu.homework.common.net.core.HWRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.evdaza.patient.activity.LoginActivity;
import com.evdaza.patient.manager.UserManager;
import com.evdaza.patient.utils.LoginUtils;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NetConfigImpl extends AbsNetConfig {

    @Override
    public String getHost() {
        return Config.getHost();
    }

    public <T> T encrypt(T obj) {
        // Single-argument form that passes isLogin as false.
        return encrypt(obj, false);
    }


    @Override
    public <T> T encrypt(T obj, boolean isLogin) {

        return obj;
    }

    @Override
    public <T> T decrypt(T obj) {

        return obj;
    }

    @Override
    public String getOnlineHost() {
        return Config.ONLINE_HOST;
    }

    @Override
    public void processGzipForInput(InputBase input, HWRequest<?> request) {

    }

    @Override
    public void processZybussForInput(InputBase input, ArrayList<String> oplist, StringBuilder contentSb) {

    }

    @Override
    public boolean showWebChooseDialog(HybridWebView view, String jsonValue) {
        // Casts the web view's context to Activity, so the view must be hosted directly by an
        // activity. The picker result returns to that activity's onActivityResult under
        // HybridWebView.REQUEST_CODE_OPENFILECHOOSER.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        ((Activity)view.getContext()).startActivityForResult(Intent.createChooser(intent, "Image Chooser"), HybridWebView.REQUEST_CODE_OPENFILECHOOSER);
        return true;
    }

    @Override
    public void onWebDownloadStart(HybridWebView view, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    @Override
    public void sendUrlPerformance(String url, int method, long netTime, final long responseSize) {

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(HybridWebView view, String url) {

        return null;
    }

    @Override
    public void processErrorCode(Request request, ErrorCode errorCode) {

        // Any of these seven error numbers asks LoginUtils to log in again, passing the request
        // URL and the error text.
        if (errorCode.getErrorNo() == 910086 || errorCode.getErrorNo() == 910010 || errorCode.getErrorNo() == 910000 ||
                errorCode.getErrorNo() == 910101 || errorCode.getErrorNo() == 910102 || errorCode.getErrorNo() == 910103 ||
                errorCode.getErrorNo() == 910104) {
            Activity activity = BaseApplication.getTopActivity();
            // Skipped when the login screen is already on top, so it is not opened again; a null
            // top activity is not a LoginActivity and still triggers reLogin.
            if (!(activity instanceof LoginActivity)) {
                LoginUtils.getInstance().reLogin(request.getUrl(), errorCode.getErrorInfo(), true, true);
            }
        } else if (errorCode == ErrorCode.LOGOUT_ERROR) {
            // LOGOUT_ERROR is matched by reference to the ErrorCode constant, not by number.
            displayLogoutDialog(errorCode.getErrorInfo());
        }
    }

    @Override
    public void processCookieHeader(Type vo, List<String> header) {
        // Adds the api_token header entry only when the stored token is non-empty; otherwise the
        // list is left as it was.
        String zybuss = UserManager.getInstance().getZYBUSS();
        if (!TextUtils.isEmpty(zybuss)) {
            header.add("api_token=" + zybuss);
        }
    }

    @Override
    public void processLoginCookie(String host) {
        // Builds a string such as api_token=abc;path=/; and, when the user is logged out, appends
        // an expiry in the past so the web view's cookie store drops the token.
        StringBuilder sb = new StringBuilder();
        sb.append("api_token=");
        sb.append(UserManager.getInstance().getZYBUSS());
        sb.append(";path=/;");
        if(!LoginUtils.getInstance().isLogin()) {
            sb.append("expires=Thu, 01-Jan-1970 00:00:10 GMT;");
        }
        String loginCookie = sb.toString();

        try {
            // A NullPointerException from CookieManager is swallowed, leaving the cookie unset.
            CookieManager.getInstance().setCookie(host, loginCookie);
        } catch (NullPointerException ex) {
        }

        if (!HWNetwork.isEnableTips()) {
            sb = new StringBuilder();
            sb.append("__tips__=1;path=/;");
            sb.append("expires=Thu, 01-Jan-1970 00:00:10 GMT;");
            sb.toString();
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    private void displayLogoutDialog(final String errorInfo) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
        // processErrorCode was called from.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                InitApplication.getTopActivity();
            }
        };
        handler.sendEmptyMessage(0);
    }

    @SuppressLint("NewApi")
    WebResourceResponse getWhitePageResponse() {
        return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));
    }
}
