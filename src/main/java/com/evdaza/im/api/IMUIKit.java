/*
 * Holds the single UserInfoProvider shared by the chat screens. init does nothing, so the provider
 * works without it.
 */
package com.evdaza.im.api;

import android.content.Context;

import com.evdaza.im.api.model.UserInfoProvider;
import com.evdaza.im.common.UIKitOptions;

/**
 * 云信 UIKit 入口
 */
public class IMUIKit {

    /**
     * Created when the class loads and never replaced.
     */
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();

    /**
     * 这里的聊天界面不用 UIKit 的配置
     */
    public static void init(Context context, UIKitOptions options) {
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }
}
