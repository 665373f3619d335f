package com.baidu.homework.common.net;

import java.util.HashMap;
import java.util.Map;

/**
 * A failure number and its text. Known numbers always give the same instance, so callers may
 * compare with ==.
 */
public class ErrorCode {

    /**
     * Must stay declared above the constants: define() runs during class initialization and would
     * find a null map otherwise.
     */
    private static final Map<Integer, ErrorCode> CODES = new HashMap<>();

    public static final ErrorCode NETWORK_ERROR = define(-1, "网络连接失败，请检查网络");
    public static final ErrorCode TIMEOUT_ERROR = define(-2, "网络连接超时，请稍后重试");
    public static final ErrorCode SERVER_ERROR = define(-3, "服务器开小差了，请稍后重试");
    public static final ErrorCode PARSE_ERROR = define(-4, "数据解析失败");
    public static final ErrorCode LOGIN_ERROR = define(910000, "请先登录");
    public static final ErrorCode LOGOUT_ERROR = define(910200, "账号已被禁用");

    private final int errorNo;
    private final String errorInfo;

    private ErrorCode(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    private static ErrorCode define(int errorNo, String errorInfo) {
        ErrorCode code = new ErrorCode(errorNo, errorInfo);
        // A second define with the same number would replace the first in the map.
        CODES.put(errorNo, code);
        return code;
    }

    /**
     * The shared instance for a known number, else a new one with the server's text.
     */
    public static synchronized ErrorCode valueOf(int errorNo, String errorInfo) {
        // Only the defined constants are in the map, so unknown numbers always get a new instance
        // and == never matches them.
        ErrorCode code = CODES.get(errorNo);
        return code != null ? code : new ErrorCode(errorNo, errorInfo);
    }

    public int getErrorNo() {
        return errorNo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public String toString() {
        // Example: LOGIN_ERROR prints "[910000]请先登录".
        return "[" + errorNo + "]" + errorInfo;
    }
}
