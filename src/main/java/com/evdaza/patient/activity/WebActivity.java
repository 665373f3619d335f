/*
 * Hosts a hybrid web view that loads either a URL (sent by GET, or by POST with given parameters)
 * or an inline HTML string, configured from intent extras set by the static factory methods or
 * from a VIEW intent's query parameters. init reads that configuration, sets orientation, title
 * bar, image blocking and listeners, and then starts the load; page start and finish events drive
 * the progress bar and the title. Bridge actions sent by the page are looked up through
 * WebActionManager, and those that wait for an activity result are queued in activeActions until
 * onActivityResult passes results to them. Back presses go through performOnBackPressed, which may
 * defer to page JavaScript hooks, the web history or a confirm dialog, while lifecycle callbacks
 * notify page JavaScript and record stay time for statistics.
 */
package com.evdaza.patient.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.statistics.StatisticsBase;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.utils.Dlog;
import com.evdaza.patient.R;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.manager.WebActionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseEmptyActivity {

    //返回键时交给页面js处理
    private static final String JS_BACK_OPERATION = "javascript:goBack();";

    //屏幕方向
    private static final String INPUT_LANDSCAPE_SCREEN = "INPUT_LANDSCAPE_SCREEN";

    //使用皮肤
    private static final String INPUT_USE_SKIN = "INPUT_USE_SKIN";

    //URL
    private static final String INPUT_URL = "INPUT_URL";

    //INPUT_CLASSICAL_STATUS，返回键是否交给页面js处理
    public static final String INPUT_CLASSICAL_STATUS = "INPUT_CLASSICAL_STATUS";

    public static final String INPUT_FORCE_LOGIN = "INPUT_FORCE_LOGIN";

    //INPUT_HTML，直接加载的HTML内容
    private static final String INPUT_HTML = "INPUT_HTML";

    //Title
    private static final String INPUT_TITLE_KEY = "INPUT_TITLE_KEY";

    /**
     * Extra holding a title that onPageFinished shows instead of the page title when the load
     * reports an error.
     */
    private static final String INPUT_ERROR_TITLE_KEY = "INPUT_ERROR_TITLE_KEY";

    //统计信息
    private static final String INPUT_STAT_KEY = "INPUT_STAT_KEY";

    //统计信息
    private static final String INPUT_STAT_VALUE = "INPUT_STAT_VALUE";

    /**
     * Boolean extra read into isShare; a VIEW intent can override it with its isshare query
     * parameter.
     */
    private static final String INPUT_SHARE_KEY = "INPUT_SHARE_KEY";

    /**
     * When true, init posts postParams to the URL instead of loading it with GET.
     */
    private static final String INPUT_POST_FUNCTION = "INPUT_POST_FUNCTION";

    private static final String INPUT_POST_PARAMS = "INPUT_POST_PARAMS";

    /**
     * Only an explicit false disables long press; if the extra is absent, long press keeps its
     * default behaviour.
     */
    private static final String INPUT_IS_ABLE_LONG_CLICK = "INPUT_IS_ABLE_LONG_CLICK";

    /**
     * When true, init adds FLAG_KEEP_SCREEN_ON to the window for the life of this activity.
     */
    private static final String INPUT_SCREEN_KEEP_ON = "INPUT_SCREEN_KEEP_ON";

    //等待onActivityResult回调的action
    public List<WebAction> activeActions = new ArrayList<WebAction>();

    /**
     * Starts true and only init can clear it, when the URL carries hideNativeTitleBar=1.
     */
    boolean isShowTitleBar = true;
    public final static String BOOL_TRUE_PARAM = "1";
    protected final static String BOOL_FALSE_PARAM = "0";

    private final static String INPUT_IS_GAME = "INPUT_IS_GAME";
    /**
     * Wall clock time of the last onResume in milliseconds; it stays 0 unless a stat value was
     * given, so onPause logs nothing.
     */
    private long resumeTimes;
    private String statKeyString;
    private String statKeyValue;

    /**
     * Query parameter that, set to 1 in the loaded URL, hides the native title bar.
     */
    public static final String URI_PARAM_HIDE_NAV = "hideNativeTitleBar";

    // 页面加载完成前是否阻止加载网络图片
    public boolean isblockNetWorkImage = false;

    /**
     * init recomputes this flag from the URL, and onPageFinished reads it to turn network images
     * back on.
     */
    public void setBlockNetWorkImage(boolean blockimage) {
        this.isblockNetWorkImage = blockimage;
    }

    public static Intent createIntent(Context context, String url, boolean isAbleLongClick) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_URL, url);
        intent.putExtra(INPUT_IS_ABLE_LONG_CLICK, isAbleLongClick);
        return intent;
    }

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_URL, url);
        return intent;
    }

    public static Intent createPostIntent(Context context, String url, String params) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_URL, url);
        intent.putExtra(INPUT_POST_PARAMS, params);
        intent.putExtra(INPUT_POST_FUNCTION, true);
        return intent;
    }

    public static Intent createForceLoginIntent(Context context, String url, boolean force_login) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_URL, url);
        intent.putExtra(INPUT_FORCE_LOGIN, force_login);
        return intent;
    }

    public static Intent createTitleIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_URL, url);
        intent.putExtra(INPUT_TITLE_KEY, title);
        return intent;
    }

    public static Intent createNoSkinIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_URL, url);
        intent.putExtra(INPUT_USE_SKIN, false);
        return intent;
    }

    public static Intent createErrorTitleIntent(Context context, String url, String title) {
        // Reuses the plain URL intent and only adds the error title.
        Intent intent = createIntent(context, url);
        intent.putExtra(INPUT_ERROR_TITLE_KEY, title);
        return intent;
    }

    /**
     * 对URL中增加布尔参数，默认true(1), false(0)
     */
    public static String addBoolParam(String url, String param){
        // Delegates with true, so the parameter is appended with the value 1.
        return addBoolParam(url, param, true);
    }

    /**
     * 对URL中增加布尔参数，默认true(1), false(0)
     */
    public static String addBoolParam(String url, String param, boolean boolStatus){
        return addParam(url, param, boolStatus ? BOOL_TRUE_PARAM : BOOL_FALSE_PARAM);
    }

    /**
     * Appends param=value with "&" if the URL already has a "?", else with "?"; for example
     * ("a.html", "p", "1") gives "a.html?p=1" and ("a.html?x=2", "p", "1") gives "a.html?x=2&p=1".
     * An empty param or value leaves the URL unchanged.
     */
    public static String addParam(String url, String param, String value){
        if(!TextUtils.isEmpty(param) && !TextUtils.isEmpty(value)){
            if(url.contains("?")){
                url += "&" + param + "=" + value;
            }else{
                url += "?" + param + "=" + value;
            }
        }
        return url;
    }

    public static Intent createScreenOnIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_URL, url);
        intent.putExtra(INPUT_SCREEN_KEEP_ON, true);
        return intent;
    }

    public static Intent createShareIntent(Context context, String url, boolean hasShare) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_URL, url);
        intent.putExtra(INPUT_SHARE_KEY, hasShare);
        return intent;
    }

    public static Intent createIntentForSkin(Context context, String url, boolean isLand, boolean isUseSkin) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_URL, url);
        intent.putExtra(INPUT_LANDSCAPE_SCREEN, isLand);
        intent.putExtra(INPUT_USE_SKIN, isUseSkin);
        return intent;
    }

    /**
     * No URL extra is set here, so init falls back to the HTML extra and loads it against
     * Config.getHost() as base URL.
     */
    public static Intent createHtmlIntent(Context context, String html, boolean isLand, String statKey, String statValue) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INPUT_HTML, html);
        intent.putExtra(INPUT_LANDSCAPE_SCREEN, isLand);
        intent.putExtra(INPUT_STAT_KEY, statKey);
        intent.putExtra(INPUT_STAT_VALUE, statValue);
        return intent;
    }

    public static Intent createOriginIntent(Context context, String url, String errorTitle, String origin) {
        Intent intent = new Intent(context, WebActivity.class);
        // The error title is stored only when non-empty, so an empty one behaves as if it were not
        // given.
        if (!TextUtils.isEmpty(errorTitle)) {
            intent.putExtra(INPUT_ERROR_TITLE_KEY, errorTitle);
        }
        intent.putExtra(INPUT_URL, addParams(url, origin));
        return intent;
    }

    /**
     * When true, the hardware back key runs the page's goBack() instead of the normal back
     * handling; a failed page load clears it.
     */
    boolean isForResult;
    String errorTitle;
    private String inputHtml;
    public String inputUrl;
    private long createTime;
    boolean isPageLoadFinish = false;

    private boolean isLandscape;
    public boolean isShare;
    public boolean postFunction;
    public String postParams;
    private static final String encoding = "utf-8";
    private static final String mimeType = "text/html";
    private boolean stayApp;
    private String mTitle;
    public final static String BLOCK_NETWORK_IMAGE = "ZybBlockimage";
    public final static String URL_QB_INVITATION = "/zuoyebang/invite-q-coin2/index.html";
    public final static String URL_ANSWER_QUESTION = "/zuoyebang/q-coin";
    /**
     * Set in init from the layout; every other method that touches it assumes init has run.
     */
    HybridWebView webView;  // hybrid

    public interface WebHttpCallBack {
        boolean callback(String url);
    }

    public HybridWebView getWebView() {
        return webView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    protected void initView() {
        init();
        setTitleText(mTitle);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the stay timer only when a stat value was passed, pairing with the check in
        // onPause.
        if (!TextUtils.isEmpty(statKeyValue)) {
            resumeTimes = System.currentTimeMillis();
        }
        //执行fe的onresume
        if(webView != null) {
            // The guard in the script makes this a no-op on pages that define no fePageResume
            // hook.
            webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from the root layout before destroy, and nothing runs unless init
        // found both views.
        if (webView != null && mRootLayout != null) { 
            webView.clearCache(true);
            mRootLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    
    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(statKeyValue) && resumeTimes > 0) {
            // Stay time is the gap since the last resume, for example resume at 10000 and pause at
            // 25000 log "15000".
            StatisticsBase.onNlogStatEvent("POINT_STAY_TIME", "pointid", statKeyString, "staytime", (System.currentTimeMillis() - resumeTimes) + "", "type", statKeyValue);
        }
        //执行fe的onpause
        if(webView != null) {
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onLeftButtonClicked(View view) {
        // The left title button passes true, so the confirm dialog below is skipped and the
        // activity closes directly.
        performOnBackPressed(true);
    }

    @Override
    public void onBackPressed() {
        performOnBackPressed(false);
    }
    
    /**
     * When true, back presses are not handled natively at all and are only forwarded to the page's
     * onBack hook.
     */
    private boolean forbidBack;
    
    public void setForbidBack(boolean forbid){
        forbidBack = forbid;
    }

    /**
     * While true, dispatchTouchEvent does no swipe detection.
     */
    private boolean mEnableSwapBack = true;
    public void setSwapEnable(boolean enable){
        mEnableSwapBack = enable;
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN, kept for comparison at ACTION_UP.
     */
    float mDownX = 0, mDownY = 0;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With swiping disabled natively, a rightward swipe is reported to the page instead; the
        // event is still dispatched normally below.
        if (!mEnableSwapBack) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float endX = ev.getRawX();
                    float endY = ev.getRawY();
                    // Fires only when the horizontal move exceeds 300 px and is larger than the
                    // vertical move: down at (100,500) and up at (450,600) gives 350 > 300 and 350
                    // > 100, so onSwapBack runs.
                    if (endX - mDownX > 300 && (endX - mDownX) > Math.abs(endY - mDownY)) {
                        webView.loadUrl("javascript:if(window&&window.onSwapBack){window.onSwapBack()}void(0);");
                    }
                    break;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Order of choice: forbidden back goes to page JS, a recent bridge action suppresses back, web
     * history is stepped back if possible, otherwise the activity closes, possibly after a confirm
     * dialog.
     */
    private void performOnBackPressed(boolean fromLeftButton){
        if(!forbidBack) {
            // hasAction stays true for DELAY milliseconds after any bridge action, so a back press
            // within 500 ms of one is ignored.
            if (!hasAction) {
                try {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        // After stepping back in history, the page's nativeBack hook, if defined,
                        // is told that native code did it.
                        webView.loadUrl("javascript:if(window&&window.nativeBack){window.nativeBack()}void(0);");
                    } else {
                        // Only the system back key on a page with this exact title asks for
                        // confirmation; the left button skips it.
                        if (!fromLeftButton && TextUtils.equals(mTitle, "智能计算器")) {
                            new DialogUtil().showDialog(this, "确认退出计算器？",
                                    "退出", "取消", new DialogUtil.ButtonClickListener() {
                                        @Override
                                        public void OnLeftButtonClick() {
                                            // Calls the superclass back handling directly so that
                                            // it does not re-enter performOnBackPressed.
                                            WebActivity.super.onBackPressed();
                                        }

                                        @Override
                                        public void OnRightButtonClick() {

                                        }
                                    }, "退出后将无法保存输入记录");
                        } else {
                            super.onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            webView.loadUrl("javascript:if(window&&window.onBack){window.onBack()}void(0);");
        }
    }
    
    /**
     * Same joining rule as addParam but with the fixed share_origin key; an empty origin leaves
     * the URL unchanged.
     */
    private static String addParams(String url, String origin) {
        if (!TextUtils.isEmpty(origin)) {
            if(url.contains("?")){
                url += "&share_origin=" + origin;
            }else{
                url += "?share_origin=" + origin;
            }
        }
        return url;
    }

    /**
     * Runs once from initView before the title is set; it reads all configuration before touching
     * the web view, and the load is started last so that listeners and settings are already in
     * place.
     */
    private void init() {
        createTime = SystemClock.elapsedRealtime();
        // Intent中传入的Config
        Intent intent = getIntent();
        String action = intent.getAction();
        // With no URL, no HTML and no data URI there is nothing to show, so the activity finishes.
        if (!intent.hasExtra(INPUT_URL)
                && !intent.hasExtra(INPUT_HTML)
                && intent.getData() == null) {
            finish();
            return;
        }
        if (intent.getBooleanExtra(INPUT_SCREEN_KEEP_ON, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        inputUrl = intent.getStringExtra(INPUT_URL);
        // HTML is read only when no URL extra is given, so a URL always wins over HTML.
        if (TextUtils.isEmpty(inputUrl)) {
            inputHtml = intent.getStringExtra(INPUT_HTML);
        }

        // Parsed from the extra URL before a VIEW intent can replace inputUrl below.
        Uri uri = null;
        if (!TextUtils.isEmpty(inputUrl)) {
            uri = Uri.parse(inputUrl);
        }
        isForResult = intent.getBooleanExtra(INPUT_CLASSICAL_STATUS, false);
        statKeyString = intent.getStringExtra(INPUT_STAT_KEY);
        statKeyValue = intent.getStringExtra(INPUT_STAT_VALUE);
        isLandscape = intent.getBooleanExtra(INPUT_LANDSCAPE_SCREEN, false);
        isShare = intent.getBooleanExtra(INPUT_SHARE_KEY, false);
        errorTitle = intent.getStringExtra(INPUT_ERROR_TITLE_KEY);
        mTitle = intent.getStringExtra(INPUT_TITLE_KEY);
        postFunction = intent.getBooleanExtra(INPUT_POST_FUNCTION, false);
        postParams = intent.getStringExtra(INPUT_POST_PARAMS);
        // A VIEW intent takes its URL and flags from the data URI's query parameters, replacing
        // the values read from extras.
        if (action != null && Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                inputUrl = data.getQueryParameter("url");
                isLandscape = "true".equals(data.getQueryParameter("land"));
                isShare = (data.getQueryParameter("isshare") != null) && "true".equals(data.getQueryParameter("isshare"));
                stayApp = TextUtils.equals(data.getQueryParameter("stayApp"), "true");
            }
        }

        isblockNetWorkImage = getBooleanQueryParameter(uri, BLOCK_NETWORK_IMAGE);
        // The final flag depends only on inputUrl containing "ZybBlockimage=1" as a substring,
        // after any VIEW override.
        if (inputUrl != null && inputUrl.contains(BLOCK_NETWORK_IMAGE + "=" + BOOL_TRUE_PARAM)){
            isblockNetWorkImage=true;
        }else{
            isblockNetWorkImage=false;
        }
        if (inputUrl != null && inputUrl.contains(URI_PARAM_HIDE_NAV + "=" + BOOL_TRUE_PARAM)) {
            isShowTitleBar = false;
        }
        setTitleVisible(isShowTitleBar);

        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        mRootLayout = (LinearLayout) findViewById(R.id.webview_root_layout);
        webView = (HybridWebView) findViewById(R.id.web_hybridwebview);
        // Pages are always fetched without the web view cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.addActionListener(new HybridWebView.ActionListener() {
            @Override
            public void onAction(String action, JSONObject params, HybridWebView.ReturnCallback returnCallback) {
                Dlog.e("action : " + action + "  " + params.toString());
                // Marks a recent action so performOnBackPressed ignores back for DELAY ms; the
                // reset is posted to the main looper.
                hasAction = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hasAction = false;
                    }
                }, DELAY);
                WebAction actionObject = WebActionManager.getAction(action);
                if (actionObject != null) {
                    // Actions that expect an activity result are queued before running so that
                    // onActivityResult can reach them.
                    if (actionObject.isNeedOnActiviyResult) {
                        activeActions.add(actionObject);
                    }
                    try {
                        actionObject.onAction(WebActivity.this, params, returnCallback);
                    } catch (JSONException e) {
                        // An action whose onAction throws JSONException is taken off the queue so
                        // it gets no later result.
                        activeActions.remove(actionObject);
                    }
                }
            }
        });

        webView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成
                if (isReceivedError) {
                    // After an error load, back no longer goes to page JS; the title prefers the
                    // error title, then the page's own title.
                    isForResult = false;
                    if (!TextUtils.isEmpty(errorTitle)) {
                        setTitleText(errorTitle);
                    } else if (!TextUtils.isEmpty(view.getTitle())) {
                        setTitleText(view.getTitle());
                    }
                } else {
                    if (!TextUtils.isEmpty(view.getTitle())) {
                        setTitleText(view.getTitle());
                    }
                }
                isPageLoadFinish = true;
                // Network images blocked until now are allowed again once the page has finished
                // loading.
                if (isblockNetWorkImage) {
                    if (!webView.getSettings().getLoadsImagesAutomatically())
                        webView.getSettings().setLoadsImagesAutomatically(true);
                    webView.getSettings().setBlockNetworkImage(false);
                }
                dismissRightProgressBar();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 页面开始加载
                setRightButtonVisible(false);
                showRightProgressBar();
                isPageLoadFinish = false;
            }
        });

        if (isblockNetWorkImage) {
            // From KITKAT on, images stay on automatic loading; below it they start off and
            // onPageFinished turns them on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            } else {
                webView.getSettings().setLoadsImagesAutomatically(false);
            }
        }
        if (intent.hasExtra(INPUT_IS_ABLE_LONG_CLICK) && !intent.getBooleanExtra(INPUT_IS_ABLE_LONG_CLICK, false)) {
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Consuming the long press stops the web view's default long-press handling.
                    return true;
                }
            });
        }
        if (!TextUtils.isEmpty(inputUrl)) {
            Uri inputUri = Uri.parse(inputUrl);
            String inputU = inputUri.getHost();
            String zybU = TextUtils.isEmpty(Config.getHost()) ? "" : Uri.parse(Config.getHost()).getHost();
            // Common parameters are appended only when the URL host equals the configured host,
            // ignoring case; with no configured host the empty string rarely matches.
            if (inputU != null && zybU != null && inputU.equalsIgnoreCase(zybU)) {
                inputUrl = Net.appendCommonParams(inputUrl);
            }
            if (postFunction) {
                // The POST body is the bytes of postParams in the platform default charset.
                webView.postUrl(inputUrl, postParams.getBytes());
            } else {
                webView.loadUrl(inputUrl, null);
            }
        } else if (!TextUtils.isEmpty(inputHtml)) {
            webView.loadDataWithBaseURL(Config.getHost(), inputHtml, mimeType, encoding, "");
        }
    }

    private boolean getBooleanQueryParameter(Uri uri, String name) {
        return getBooleanQueryParameter(uri, name, false);
    }

    /**
     * Returns the default when the lookup throws, including when uri is null because no URL extra
     * was given.
     */
    private boolean getBooleanQueryParameter(Uri uri, String name, boolean defaultValue) {
        boolean val = defaultValue;
        try {
            val = uri.getBooleanQueryParameter(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
        return val;
    }

    DialogUtil dialogUtil = new DialogUtil();


    @Override
    public void setTitleText(String title) {
        // A fixed title from the intent always wins, so page titles and error titles show only
        // when none was passed.
        if (TextUtils.isEmpty(mTitle)) {
            super.setTitleText(title);
        } else {
            super.setTitleText(mTitle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web view gets the result first; queued actions see it only if the web view did not
        // handle it.
        boolean isWebResult = webView.handleOnActivityResult(requestCode, resultCode, data);
        if(!isWebResult && activeActions.size() > 0) {
            //页面未处理的结果依次交给等待中的action，并将其移出列表
            while (activeActions.size() > 0) {
                // Each waiting action receives the same result in the order it was queued, and the
                // queue ends empty.
                activeActions.remove(0).onActivityResult(WebActivity.this, webView, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (isForResult) {
                try {
                    // The event is consumed here, so the page's goBack() handles the back key
                    // instead of the default back path.
                    webView.loadUrl(JS_BACK_OPERATION);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Defaults to true, so a failed start is logged and swallowed instead of crashing.
     */
    private boolean blockStartActivityException = true;

    /**
     * webView中启动activity失败时是否拦截异常，避免崩溃
     */
    public void setBlockStartActivityException(boolean block) {
        blockStartActivityException = block;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (blockStartActivityException) {
            try {
                super.startActivityForResult(intent, requestCode, options);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * Assigned in init and used in onDestroy to detach the web view.
     */
    private LinearLayout mRootLayout;

    public static final int REQUEST_CODE_TEXTBOOK_CHOICE = 100;

    /**
     * Milliseconds during which back presses are ignored after a bridge action.
     */
    private static final int DELAY = 500;
    /**
     * Bound to the main looper, so the hasAction reset runs on the UI thread that reads it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    boolean hasAction=false;
}
