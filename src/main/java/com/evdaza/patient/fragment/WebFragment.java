/*
 * Hosts a HybridWebView that loads the address passed to newInstance. Named actions sent by the
 * page are routed to handlers looked up in WebActionManager. Handlers that need an activity result
 * are queued in activeActions. When a result arrives and the web view does not take it, each
 * queued handler receives it in order and the queue is emptied. hasAction stays true for DELAY
 * milliseconds after each action.
 */
package com.evdaza.patient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.utils.Dlog;
import com.evdaza.patient.R;
import com.evdaza.patient.manager.WebActionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BaseFragment {

    private HybridWebView mWebview;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_web;
    }

    @Override
    protected void initView() {
        setTitleVisible(false);
        // The address arrives under BUNDLE_TITLE. Without arguments an empty string is loaded.
        String url = "";
        if (getArguments() != null) {
            url = getArguments().getString(BUNDLE_TITLE);
        }
        mWebview = (HybridWebView) mRootView.findViewById(R.id.webview);
        mWebview.loadUrl(url);
        initListener();
    }


    public static final String BUNDLE_TITLE = "title";
    /**
     * Bound to the main looper, so the reset posted in onAction runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each action posts its own reset. With actions at 0 ms and 300 ms, the first reset clears the
     * flag at 500 ms, only 200 ms after the second action.
     */
    boolean hasAction = false;
    public List<WebAction> activeActions = new ArrayList<>();

    /**
     * In milliseconds, as postDelayed expects.
     */
    private static final int DELAY = 500;

    private void initListener() {
        mWebview.addActionListener(new HybridWebView.ActionListener() {
            @Override
            public void onAction(String actionName, JSONObject data, HybridWebView.ReturnCallback callback) {
                Dlog.e("action : " + actionName + "  " + data.toString());
                hasAction = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hasAction = false;
                    }
                }, DELAY);
                WebAction action = WebActionManager.getAction(actionName);
                // Action names with no registered handler are only logged and otherwise ignored.
                if (null != action) {
                    // The handler is queued before it runs. If onAction then throws JSONException,
                    // the catch removes it again so it never receives a result.
                    if (action.isNeedOnActiviyResult) {
                        activeActions.add(action);
                    }
                    try {
                        action.onAction(getActivity(), data, callback);
                    } catch (JSONException e) {
                        activeActions.remove(action);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web view gets the result first. Queued actions see it only when
        // handleOnActivityResult returns false.
        if (!mWebview.handleOnActivityResult(requestCode, resultCode, data)) {
            if (activeActions.size() > 0) {
                while (activeActions.size() > 0) {
                    // Always drain the pending action so the loop ends even without a suitable host
                    WebAction action = activeActions.remove(0);
                    if (getActivity() != null & getActivity() instanceof ZybBaseActivity) {
                        action.onActivityResult((ZybBaseActivity) getActivity(),
                                mWebview, requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    /**
     * Stores the address under BUNDLE_TITLE, the key initView reads back.
     */
    public static WebFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, title);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
