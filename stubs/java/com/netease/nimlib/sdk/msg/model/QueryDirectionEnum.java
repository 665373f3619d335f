// Stands for the NetEase IM SDK (QueryDirectionEnum).
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    /**
     * Lacks QUERY_NEW, which the SDK's enum also has.
     */
    QUERY_OLD
}
