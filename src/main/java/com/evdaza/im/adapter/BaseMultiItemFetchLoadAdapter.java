package com.evdaza.im.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows come from per-type binders; reaching the first row asks the
 * listener to fetch older items, which are put in front.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T> extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.ItemViewHolder> {

    /**
     * Builds and binds the rows of one view type; one binder per row view.
     */
    public interface ItemBinder<T> {
        /**
         * Called once per view holder; bind then reuses that view for any row of the type.
         */
        View createView(ViewGroup parent);

        void bind(T item, int position);
    }

    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Raw type: a holder serves whatever T its adapter uses, hence the unchecked bind in
         * onBindViewHolder.
         */
        final ItemBinder binder;

        ItemViewHolder(ItemBinder binder, View view) {
            super(view);
            this.binder = binder;
        }
    }

    protected final List<T> mData = new ArrayList<>();
    private RequestFetchMoreListener mFetchMoreListener;
    /**
     * mFetching marks a pending fetch and mFetchEnd means no older items are left.
     * fetchMoreComplete and setNewData set both.
     */
    private boolean mFetching;
    private boolean mFetchEnd;

    protected abstract int getViewType(T item);

    protected abstract ItemBinder<T> createBinder(int viewType);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBinder<T> binder = createBinder(viewType);
        return new ItemViewHolder(binder, binder.createView(parent));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.binder.bind(mData.get(position), position);
        // Binding row 0 asks for older items at most once until fetchMoreComplete or setNewData
        // clears mFetching.
        if (position == 0 && mFetchMoreListener != null && !mFetching && !mFetchEnd) {
            mFetching = true;
            // Posted: the listener changes the data, which must not happen during a layout pass.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    mFetchMoreListener.onFetchMoreRequested();
                }
            });
        }
    }

    public void setOnFetchMoreListener(RequestFetchMoreListener listener) {
        mFetchMoreListener = listener;
    }

    /**
     * Puts the fetched older items in front; without more, no further fetch is asked for.
     */
    public void fetchMoreComplete(List<T> older, boolean hasMore) {
        mFetching = false;
        mFetchEnd = !hasMore;
        // Older items go in front in their own order: [a, b] before [c, d] gives [a, b, c, d]. An
        // empty list inserts nothing and only updates the flags.
        mData.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    public void setNewData(List<T> data, boolean hasMore) {
        mData.clear();
        mData.addAll(data);
        // Resets the fetch state, so the new list can ask for older items again.
        mFetching = false;
        mFetchEnd = !hasMore;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void setData(int position, T item) {
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        // This is the backing list itself, and changes made through it send no notification.
        return mData;
    }
}
