/*
 * Keeps one Context for the call module in a static field. init and the account and provider
 * setters accept their arguments and keep nothing.
 */
package com.evdaza.im.api;

import android.content.Context;

import com.evdaza.im.avchat.config.AVChatOptions;
import com.evdaza.im.avchat.model.ITeamDataProvider;
import com.evdaza.im.avchat.model.IUserInfoProvider;

/**
 * 音视频通话入口：此处无音视频服务，配置、账号和资料提供者都用不上，只保存 context
 */
public class AVChatKit {

    /**
     * Null until setContext runs. After that it lives as long as the process.
     */
    private static Context context;

    public static void init(AVChatOptions options) {
    }

    public static void setContext(Context context) {
        AVChatKit.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
    }
}
