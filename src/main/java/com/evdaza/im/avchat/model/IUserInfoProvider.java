/*
 * Abstract contract that resolves an account to its profile object and to a display name string.
 */
package com.evdaza.im.avchat.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public abstract class IUserInfoProvider {

    public abstract UserInfo getUserInfo(String account);

    public abstract String getUserDisplayName(String account);
}
