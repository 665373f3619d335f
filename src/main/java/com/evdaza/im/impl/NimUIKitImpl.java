/*
 * Holds the logged-in account and, when a different account logs in, clears the cached user and
 * team data before recording the new one.
 */
package com.evdaza.im.impl;

import com.evdaza.im.api.IMUIKit;
import com.evdaza.im.api.model.CustomPushContentProvider;
import com.evdaza.im.team.TeamHelper;

public class NimUIKitImpl {

    /**
     * Stays null until the first loginSuccess.
     */
    private static String account;

    /**
     * 云信登录成功，换账号时清掉上个账号的用户与群资料
     */
    public static void loginSuccess(String account) {
        // The first login, and a repeat login with the same account, leave the caches untouched.
        if (NimUIKitImpl.account != null && !NimUIKitImpl.account.equals(account)) {
            IMUIKit.getUserInfoProvider().clear();
            TeamHelper.clear();
        }
        NimUIKitImpl.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * 此处没有推送，文案提供者用不上
     */
    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
    }
}
