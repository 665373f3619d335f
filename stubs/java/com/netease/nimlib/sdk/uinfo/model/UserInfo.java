// Stands for the NetEase IM SDK (UserInfo).
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

/**
 * Lacks getAccount, which the SDK's UserInfo also declares.
 */
public interface UserInfo extends Serializable {
    String getName();

    String getAvatar();
}
