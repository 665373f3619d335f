package com.android.volley;

/**
 * Only the entry type: this fork keeps no response cache of its own.
 */
public interface Cache {

    /**
     * Has no fields; parseCacheHeaders returns a fresh empty one on every call.
     */
    class Entry {
    }
}
