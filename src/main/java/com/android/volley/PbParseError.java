package com.android.volley;

/**
 * Indicates that a response could not be parsed.
 */
public class PbParseError extends VolleyError {
    public PbParseError() {
    }

    /**
     * Keeps the response whose body failed to parse.
     */
    public PbParseError(NetworkResponse response) {
        super(response);
    }

    public PbParseError(Throwable cause) {
        super(cause);
    }
}
