package com.baidu.homework.common.net;

import android.text.TextUtils;

import com.android.volley.PbParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * A failed call as its callers see it: an ErrorCode and the text to show (the server's errstr when
 * it sent one).
 */
public class NetError extends VolleyError {

    private final ErrorCode errorCode;
    private final String errorInfo;

    public NetError(ErrorCode errorCode, String errorInfo) {
        // The ErrorCode-only constructor passes a null message to VolleyError.
        super(errorInfo);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public NetError(ErrorCode errorCode) {
        this(errorCode, null);
    }

    /**
     * Maps a transport or parse failure to its local code.
     */
    public static NetError from(VolleyError error) {
        // A NetError built from the server's errNo passes through unchanged, keeping its code and
        // text.
        if (error instanceof NetError) {
            return (NetError) error;
        }
        if (error instanceof TimeoutError) {
            return new NetError(ErrorCode.TIMEOUT_ERROR);
        }
        if (error instanceof ServerError) {
            return new NetError(ErrorCode.SERVER_ERROR);
        }
        if (error instanceof PbParseError) {
            return new NetError(ErrorCode.PARSE_ERROR);
        }
        // Any other failure, such as no connection, counts as a network error.
        return new NetError(ErrorCode.NETWORK_ERROR);
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        // An empty or missing server text falls back to the code's own text.
        return TextUtils.isEmpty(errorInfo) ? errorCode.getErrorInfo() : errorInfo;
    }

    @Override
    public String toString() {
        return getErrorInfo();
    }
}
