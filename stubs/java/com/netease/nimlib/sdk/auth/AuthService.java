// Stands for the NetEase IM SDK (AuthService): login records the account locally, there is no IM server.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;

public class AuthService {

    /** Code the SDK gives for a wrong account or token. */
    public static final int CODE_BAD_ACCOUNT = 302;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty token passes here; the SDK checks it with its server.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return LocalFuture.failed(CODE_BAD_ACCOUNT);
        }
        NIMClient.setCurrentAccount(info.getAccount());
        return LocalFuture.success(info);
    }

    public void logout() {
        NIMClient.setCurrentAccount(null);
    }
}
