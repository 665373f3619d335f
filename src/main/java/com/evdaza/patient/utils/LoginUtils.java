/*
 * Coordinates login state. UserManager decides whether a user is logged in, the profile is kept as
 * an object in preferences under KEY_USER_INFO, and the NIMClient AuthService session is logged in
 * and out alongside it. logout clears the profile, ends the NIMClient session and runs
 * AccountChangeCleaner; login does the same and then opens LoginActivity. reLogin wraps these
 * steps for an expired session, and doLogin needs a stored user with IM credentials.
 */
package com.evdaza.patient.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.homework.base.InitApplication;
import com.baidu.homework.common.statistics.StatisticsBase;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.utils.Dlog;
import com.evdaza.im.api.AVChatKit;
import com.evdaza.im.cache.DemoCache;
import com.evdaza.im.impl.NimUIKitImpl;
import com.evdaza.patient.activity.LoginActivity;
import com.evdaza.patient.base.BaseApplication;
import com.evdaza.patient.bean.UserInfo;
import com.evdaza.patient.manager.UserManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class LoginUtils {

	public static final String CUSTOM_THEME_URL = "file:///android_asset/sapi_theme/style.css";

	private static LoginUtils instance;

	public static final String BROADCAST_ACTION_LOGIN_STATUS_FAILURE = "com.baidu.homework.action.login_status_failure";

	public static LoginUtils getInstance() {
		if (instance == null) {
			instance = new LoginUtils();
		}
		return instance;
	}

    public boolean needComplete() {
		// getUser returns null when not logged in, so call this only after login.
		if (getInstance().getUser().is_complete == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Only a logout triggers cleanup; a successful login does nothing here.
	 */
	public static void onLoginStatusChange(boolean loginSuccess) {
		if (!loginSuccess) {
			AccountChangeCleaner.onLogout();
		}
	}

	private boolean mIsInited = false;

	private LoginUtils() {

	}

	public void init(Context context) {
		if (mIsInited) {
			return;
		}

		UserManager.getInstance().init();
	}

	private long clickTime = 0; // 上次点击的时间

	/**
	 * 跳转到登录页面
	 */
	public void login(Context context) {
		// 防止多次触发
		if (SystemClock.elapsedRealtime() - clickTime < 1 * 1000) {
			return;
		}
		// clickTime changes only when a call proceeds: a call at 0 ms blocks one at 600 ms, and
		// one at 1100 ms goes through.
		clickTime = SystemClock.elapsedRealtime();

		//登出后跳转到 LoginActivity
		logout(false);
		context.startActivity(LoginActivity.createIntent(context));
	}

	// 登出时是否要清空各种用户数据
	public void logout(boolean clearAllUseData) {
		// UserManager is told to log out only when it reports a session; the profile reset,
		// NIMClient logout and cleanup run on every call, even when already logged out.
		if (UserManager.getInstance().isLogin()) {
			UserManager.getInstance().logout(clearAllUseData);
		}
		setUser(null);
		NIMClient.getService(AuthService.class).logout();
		onLoginStatusChange(false);

	}

	/**
	 * @return true 登录
	 */
	public boolean isLogin() {
		return UserManager.getInstance().isLogin();
	}

	public UserInfo getUser() {
		UserInfo userInfo = null;

		if (isLogin()) {
			// The profile is read only while UserManager reports a login; otherwise null comes
			// back even if a profile is still stored.
			userInfo = PreferenceUtils.getObject(CommonPreference.KEY_USER_INFO, UserInfo.class);
		}

		return userInfo;
	}

	public void setUser(UserInfo userInfo) {
		if (userInfo != null) {
			// A non-null user resets the role id to 0; null is also passed to PreferenceUtils,
			// which is what logout does.
			InitApplication.setRoleId(0);
		}
		PreferenceUtils.setObject(CommonPreference.KEY_USER_INFO, userInfo);
	}

	public void doLogin(){
		// Reads the stored profile, so it needs a logged-in user whose im_account is set.
		UserInfo userInfo = getInstance().getUser();
		Dlog.e("dologin  account: " + userInfo.im_account.account);
		LoginInfo info = new LoginInfo(userInfo.im_account.account, userInfo.im_account.token);

		RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
			@Override
			public void onSuccess(LoginInfo param) {
				Dlog.e("loginSuccess ");
				// On success the account is registered with NimUIKitImpl, AVChatKit and DemoCache;
				// failures and exceptions are only logged.
				NimUIKitImpl.loginSuccess(userInfo.im_account.account);
				AVChatKit.setAccount(userInfo.im_account.account);
				DemoCache.setAccount(userInfo.im_account.account);
			}

			@Override
			public void onFailed(int code) {
				Dlog.e("loginFailed " + code);
			}

			@Override
			public void onException(Throwable exception) {
				Dlog.e("exception " + exception.toString());
			}
		};

		// login returns at once; the callback runs when NIMClient reports the outcome.
		NIMClient.getService(AuthService.class).login(info).setCallback(callback);
	}

    public void reLogin(String pv, String toastTxt, boolean showToast, boolean clearCache) {
        StatisticsBase.onNlogStatEvent("LOGIN_EXPIRE", pv);
        Activity activity = BaseApplication.getTopActivity();
        // Without a foreground activity there is nothing to start LoginActivity from, so only the
        // toast is shown and the session is left untouched.
        if (activity != null) {
            LoginUtils.getInstance().logout(clearCache);
            if (showToast) {
                DialogUtil.showToast(BaseApplication.getApplication(), TextUtils.isEmpty(toastTxt) ? "登录过期，请重新登录" : toastTxt, false);
            }
            // login runs logout(false) again and is subject to its one-second debounce.
            LoginUtils.getInstance().login(activity);
        } else {
            // 只提供toast
            if (showToast) {
                DialogUtil.showToast(BaseApplication.getApplication(), TextUtils.isEmpty(toastTxt) ? "登录过期，请重新登录" : toastTxt, false);
            }

        }
    }

}
