package com.evdaza.im.dialog;

/**
 * List item holder of the delegate-based list adapter, named by TAdapterDelegate; no list here
 * builds one.
 */
public abstract class TViewHolder {
}
