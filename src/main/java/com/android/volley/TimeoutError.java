/*
 * Signals a timed-out attempt; BasicNetwork hands it to the retry policy.
 */
package com.android.volley;

public class TimeoutError extends VolleyError {
}
