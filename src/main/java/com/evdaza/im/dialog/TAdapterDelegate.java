package com.evdaza.im.dialog;

/**
 * Defines types of views which sets data from data set
 */
public interface TAdapterDelegate {
    /**
     * Checks specified view type for supporting
     *
     * @param viewType specified view type
     * @return true if adapter provides views for specified type
     */
    boolean enabled(int viewType);

    /**
     * Returns view holder class for the given position
     *
     * @return class of view holder
     */
    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    /**
     * Number of distinct view types this delegate can supply, as an adapter needs it to size its
     * view pools.
     */
    int getViewTypeCount();
}
