/*
 * Declares two no-argument callbacks, onImmutable and reclaim, for implementers.
 */
package com.evdaza.im.dialog;

public interface IScrollStateListener {
    void onImmutable();

    void reclaim();
}
