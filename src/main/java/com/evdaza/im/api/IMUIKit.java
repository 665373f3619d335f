package com.evdaza.im.api;

import android.content.Context;

import com.evdaza.im.api.model.UserInfoProvider;
import com.evdaza.im.common.UIKitOptions;

/**
 * 云信 UIKit 入口
 */
public class IMUIKit {

    private static Context context;
    private static UIKitOptions options;
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();

    public static void init(Context context, UIKitOptions options) {
        IMUIKit.context = context.getApplicationContext();
        IMUIKit.options = options != null ? options : new UIKitOptions();
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }
}
