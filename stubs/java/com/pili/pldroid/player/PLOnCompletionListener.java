// Stand-in for PLDroidPlayer's completion listener (native video player SDK, not served by any
// registry).
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
