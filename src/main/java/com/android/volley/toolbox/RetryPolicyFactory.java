package com.android.volley.toolbox;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

public class RetryPolicyFactory {

    public enum RETRY_POLICY {
        NORMAL,
        DOWNLOAD
    }

    /**
     * A new policy each call, since a policy counts its own retries.
     */
    public static RetryPolicy getRetryPolicy(RETRY_POLICY type) {
        if (type == RETRY_POLICY.DOWNLOAD) {
            // This gives three attempts at 30, 60 and 120 seconds, while NORMAL gives two, at 15
            // and 30.
            return new DefaultRetryPolicy(30 * 1000, 2, 1f);
        }
        return new DefaultRetryPolicy(15 * 1000, 1, 1f);
    }
}
