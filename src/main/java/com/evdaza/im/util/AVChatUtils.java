/*
 * Lazily created singleton whose card-click handler only shows an "unavailable" toast.
 */
package com.evdaza.im.util;

import android.content.Context;

import com.baidu.homework.common.ui.dialog.DialogUtil;

/**
 * 音视频问诊卡片点击
 */
public class AVChatUtils {

    private static AVChatUtils instance;

    public static AVChatUtils getInstance() {
        if (instance == null) {
            instance = new AVChatUtils();
        }
        return instance;
    }

    /**
     * 加入卡片中的视频问诊房间；此处没有音视频服务，只提示不可用
     */
    public void dealAVChatCardClick(Context context, String roomName) {
        // roomName is not used.
        DialogUtil.showToast(context, "视频通话暂不可用");
    }
}
