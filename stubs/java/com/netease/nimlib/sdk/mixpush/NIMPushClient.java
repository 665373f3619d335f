// Stands for the NetEase IM SDK (NIMPushClient): vendor push can't be had, the handler is only kept.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {

    private static MixPushMessageHandler sHandler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler handler) {
        sHandler = handler;
    }
}
