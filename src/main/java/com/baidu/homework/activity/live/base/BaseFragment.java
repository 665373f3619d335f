/*
 * A base fragment that puts a subclass layout inside a shared shell with a title bar, a content
 * frame and an empty-state view, and that can start a WeChat payment. In onCreateView the shell is
 * inflated and its views are bound. The layout from getLayoutId is added to the content frame, and
 * then initView is called, so the subclass works with views that are already bound. The title and
 * empty-view helpers change that shell afterwards. payWithWechat builds a pay request from a JSON
 * string, listens for the result as a local broadcast, and passes it to the overridable
 * onPaySuccess, onPayCancel and onPayError hooks.
 */
package com.baidu.homework.activity.live.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.payment.PaymentConstant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zybang.lib.R;

import org.json.JSONObject;

/**
 * The view fields stay null until onCreateView has run, so the helpers below should only be used
 * from initView onward.
 */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;
    protected FrameLayout mContentView;
    protected LinearLayout mEmptyView;
    protected RelativeLayout mTitileBar;
    private TextView mEmptyTv;
    private ImageView mEmptyIcon;
    private View mChildView;
    private TextView mTitleNameView;
    private Button mRightButton;
    protected TextView mRightTextView;
    private ImageButton mRighImageButton;
    private View mRightView;
    private ImageButton mRighImageButton2;

    private LocalBroadcastManager mBroadcastManager;

    //微信相关
    private IWXAPI mIWXAPI = null;
    private WXPayReusltBroadcastReceiver mWxPayResultReceiver;
    /**
     * Keeps the result receiver from being registered more than once per fragment instance,
     * however often payWithWechat is called.
     */
    private boolean mBroadcastReginstered;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves the attaching to the fragment framework, while the container still
        // supplies the layout params.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.base_fragment, container, false);
        mContentView = (FrameLayout) mRootView.findViewById(R.id.content_view);
        mEmptyView = (LinearLayout) mRootView.findViewById(R.id.empty_ll);
        mTitileBar = (RelativeLayout) mRootView.findViewById(R.id.title_bar);
        mEmptyIcon = (ImageView) mRootView.findViewById(R.id.empty_icon);
        mEmptyTv = (TextView) mRootView.findViewById(R.id.empty_tv);
        mEmptyIcon = (ImageView) mRootView.findViewById(R.id.empty_icon);
        // A layout id of 0 means no child view, and the content frame stays empty. getLayoutId is
        // called twice here, so it should return the same value each time.
        if (getLayoutId() != 0) {
            mChildView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContentView.addView(mChildView, params);
        }
        initView();
        return mRootView;
    }


    private void setEmptyViewVisible(boolean isVisible) {
        if (isVisible) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Finishes the hosting activity. The cast requires the fragment's context to be an Activity.
     */
    public void onLeftButtonClicked(View view) {
        ((Activity) getContext()).finish();
    }


    protected void setEmptyTop(int top) {
        // The cast assumes the icon's parent gives it LinearLayout params. The top value is a
        // margin in pixels, and it is set back on the icon so the layout is redone.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEmptyIcon.getLayoutParams();
        layoutParams.topMargin = top;
        mEmptyIcon.setLayoutParams(layoutParams);
    }

    /**
     * 是否显示title_bar
     */
    protected void setTitleVisible(boolean isVisible) {
        // Looked up by id each time. The null check lets a shell without a title bar skip the
        // change.
        RelativeLayout root = (RelativeLayout) mRootView.findViewById(R.id.title_bar);
        if (root != null) {
            if (isVisible) {
                getResources().getDimension(R.dimen.common_title_bar_height);
            }
            root.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (root != null) {
            root.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 返回按钮是否显示
     */
    protected void setLeftButtonVisible(boolean isVisible) {
        // There is no null check, so the shell must contain title_left_btn.
        ImageButton leftButton = (ImageButton) mRootView.findViewById(R.id.title_left_btn);
        leftButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置标题文字
     */
    public void setTitleText(int resId) {
        setTitleText(getString(resId));
    }

    /**
     * 设置标题名字
     */
    public void setTitleText(String name) {
        TextView textView = (TextView) mRootView.findViewById(R.id.title_name);
        textView.setText(name);
        // Makes the title visible even if the layout starts with it hidden.
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置空页面文字提醒
     */
    protected void setEmptyText(String text) {
        mEmptyTv.setText(text);
    }

    /**
     * 设置空页面图片
     */
    protected void setEmptyIcon(int id) {
        mEmptyIcon.setImageResource(id);
    }


    /**
     * Expects one of the View visibility constants: VISIBLE, INVISIBLE or GONE.
     */
    protected void setEmptyTextVisible(int visibility) {
        mEmptyTv.setVisibility(visibility);
    }

    protected void setEmptyIconVisible(int visibility) {
        mEmptyIcon.setVisibility(visibility);
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 微信支付
     */
    protected void payWithWechat(String param) {
        // The API object is created on first use and then reused. Its app id is registered later
        // from the JSON.
        if (mIWXAPI == null) {
            mIWXAPI = WXAPIFactory.createWXAPI(getContext(), null);
        }
        // Without WeChat installed, the method reports error 1003023015 and returns before setting
        // up any receiver.
        if (!mIWXAPI.isWXAppInstalled()) {
            onPayError(1003023015, getString(R.string.pay_sdk_pay_wx_not_installed));
            return;
        }

        if (mBroadcastManager == null) {
            mBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        }
        if (mWxPayResultReceiver == null) {
            mWxPayResultReceiver = new WXPayReusltBroadcastReceiver();
        }
        // Results arrive as local broadcasts with this action, so only senders in the same process
        // that use LocalBroadcastManager reach the receiver.
        if (!mBroadcastReginstered) {
            mBroadcastReginstered = true;
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("com.payment.thirdPay.wxpay");
            mBroadcastManager.registerReceiver(mWxPayResultReceiver, myIntentFilter);
        }

        try {
            // param must be a JSON object that has all seven string keys. If one is missing, for
            // example "sign", getString throws, no request is sent, and onPayError(-1, unknown) is
            // reported.
            JSONObject json = new JSONObject(param);
            String appId = json.getString("appid");
            // Stored in a static field, so the app id of the latest payment can be read from
            // elsewhere.
            PaymentConstant.WX_APP_ID = appId;
            mIWXAPI.registerApp(appId);
            PayReq req = new PayReq();
            req.appId            = appId;
            req.partnerId        = json.getString("partnerid");
            req.prepayId         = json.getString("prepayid");
            req.packageValue     = json.getString("package");
            req.nonceStr         = json.getString("noncestr");
            req.timeStamp        = json.getString("timestamp");
            req.sign             = json.getString("sign");
            // The outcome is not known here. It comes back later through the broadcast handled
            // below.
            mIWXAPI.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            onPayError(-1, getString(R.string.pay_sdk_pay_unknown));
        }
    }

    /**
     * These default hooks do nothing. Subclasses override them to react to payment results.
     */
    protected void onPayError(int code, String msg) {};

    protected void onPayCancel() {}

    protected void onPaySuccess() {}

    private class WXPayReusltBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing code extra becomes -1, so the result falls through to the default error
            // branch with the broadcast message, which may be null.
            int code = intent.getIntExtra("code", -1);
            String msg = intent.getStringExtra("msg");
            // The result code decides the hook. For example, -2 calls onPayCancel, -5 gives error
            // 1003023016, 0 calls onPaySuccess, and 3 gives onPayError(-1, msg).
            switch (code) {
                case -2:  //用户操作了取消
                    onPayCancel();
                    break;
                case -5: //当前客户端版本不支持 api
                    onPayError(1003023016, getString(R.string.pay_sdk_pay_wx_api_not_support));
                    break;
                case 0:
                    onPaySuccess();
                    break;
                default:
                    onPayError(-1, msg);
                    break;
            }
        }
    }
}
