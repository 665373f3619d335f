// Stands for the NetEase IM SDK (SDKOptions): the options NIMClient.init takes; the local stand-in reads none.
package com.netease.nimlib.sdk;

public class SDKOptions {
}
