// Stand-in for PLDroidPlayer's info listener (native video player SDK, not served by any registry).
// what 3: the video is ready and renders; other codes are the platform player's info codes.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
