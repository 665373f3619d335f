/*
 * Setup values for the NetEase IM SDK: default options and a cache directory path.
 */
package com.evdaza.im;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

/**
 * 网易云信sdk配置
 */
public class IMSDKOptionConfig {

    /**
     * 默认配置
     */
    public static SDKOptions getSDKOptions(Context context) {
        return new SDKOptions();
    }

    /**
     * 外部缓存目录，不可用时用内部缓存目录
     */
    public static String getAppCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage is not available; the internal
        // cache directory is used then.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
