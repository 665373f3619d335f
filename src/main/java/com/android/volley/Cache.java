package com.android.volley;

import java.util.Map;

/**
 * Only the entry type: this fork keeps no response cache of its own.
 */
public interface Cache {

    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        public long ttl;
        public long softTtl;
        public Map<String, String> responseHeaders;
    }
}
