package com.evdaza.im.common;

/**
 * UIKit 配置
 */
public class UIKitOptions {

    /**
     * app图片/音频/日志等缓存目录
     */
    public String appCacheDir;
}
