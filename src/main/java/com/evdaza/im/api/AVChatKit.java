package com.evdaza.im.api;

import android.content.Context;

import com.evdaza.im.avchat.config.AVChatOptions;
import com.evdaza.im.avchat.model.ITeamDataProvider;
import com.evdaza.im.avchat.model.IUserInfoProvider;

/**
 * 音视频通话入口，只保存配置（此处无音视频服务）
 */
public class AVChatKit {

    private static AVChatOptions avChatOptions;
    private static Context context;
    private static String account;
    private static IUserInfoProvider userInfoProvider;
    private static ITeamDataProvider teamDataProvider;

    public static void init(AVChatOptions options) {
        avChatOptions = options;
    }

    public static void setContext(Context context) {
        AVChatKit.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }
}
