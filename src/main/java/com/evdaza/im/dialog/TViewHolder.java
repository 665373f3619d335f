package com.evdaza.im.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * List item holder of the delegate-based list adapter: inflates getResId() once, then refresh
 * binds each item.
 */
public abstract class TViewHolder implements IScrollStateListener {
    protected Context context;
    protected View view;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    public View getView(LayoutInflater inflater) {
        context = inflater.getContext();
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }

    @Override
    public void onImmutable() {
    }

    @Override
    public void reclaim() {
    }
}
