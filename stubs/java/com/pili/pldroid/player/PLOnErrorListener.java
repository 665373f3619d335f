// Stand-in for PLDroidPlayer's error listener (native video player SDK, not served by any
// registry). Codes: -2 cannot open, -3 IO error, -1 other.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    /** true when the error was handled. */
    boolean onError(int errorCode);
}
