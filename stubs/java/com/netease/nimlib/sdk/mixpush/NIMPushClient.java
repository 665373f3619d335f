// Stands for the NetEase IM SDK (NIMPushClient): vendor push can't be had, so the handler is never called.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {

    public static void registerMixPushMessageHandler(MixPushMessageHandler handler) {
    }
}
