/*
 * Declares one callback, reclaimView, which receives a View from its caller.
 */
package com.evdaza.im.dialog;

import android.view.View;

public interface IViewReclaimer {
    void reclaimView(View view);
}
