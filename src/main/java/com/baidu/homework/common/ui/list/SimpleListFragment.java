/*
 * A reusable list screen: onCreateView wraps a pull-to-refresh list view in a frame, and init then
 * builds an adapter that reads items and counts from the shared itemData list. The adapter hands
 * view types, holders and binding back to the subclass's abstract methods. Subclasses fill
 * itemData in loadData, which init calls once and onUpdate calls whenever the list view reports an
 * update. Deletions change itemData, notify the adapter and ask the view to refresh its empty
 * state.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.base.SimpleListAdapter2;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.skin.base.BaseSkinActivity;
import com.baidu.homework.common.skin.utils.BaseSkinUtils;
import com.zybang.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于SimpleListAdapter2实现的ListFragment
 */

public abstract class SimpleListFragment<ItemType, HolderType extends SimpleListAdapter2.ViewHolder>
        extends BaseFragment implements ListPullView.OnUpdateListener {

    /**
     * The adapter reads this list directly, so any change to it shows only after
     * adapter.notifyDataSetChanged is called.
     */
    protected List<ItemType> itemData = new ArrayList<>();

    protected List<ItemType> getItemData() {
        return itemData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(getActivity());
        // The list view must be assigned before init runs, because init attaches the adapter and
        // listener to it.
        listPullView = createListPullView();
        frameLayout.addView(listPullView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        init();
        // The context is cast to BaseSkinActivity, so the host activity must be one or this throws
        // ClassCastException.
        BaseSkinUtils.setBackgroundColor((BaseSkinActivity)this.getContext(), frameLayout, R.color.skin_bg_1);
        return frameLayout;
    }

    protected ListPullView createListPullView() {
        // The anonymous subclass runs the base refresh first and then calls onRefreshListView,
        // passing handleEmptyListHint as the second argument. This applies to every refresh,
        // including those from deleteItem and deleteAll.
        return new ListPullView(getActivity()) {
            @Override
            public void refresh(boolean handleEmptyListHint, boolean showNetView, boolean showLoadingProgress) {
                super.refresh(handleEmptyListHint, showNetView, showLoadingProgress);
                SimpleListFragment.this.onRefreshListView(this, handleEmptyListHint);
            }
        };
    }

    /**
     * ListPullView刷新后的回调
     */
    protected void onRefreshListView(ListPullView listPullView, boolean loadMore) {

    }

    protected SimpleListAdapter2<ItemType, HolderType> adapter;

    private class Adapter extends SimpleListAdapter2<ItemType, HolderType> {

        public Adapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        public Adapter(Context context, int[]... resIds) {
            super(context, resIds);
        }

        public int getItemViewType(int position) {
            return SimpleListFragment.this.getItemViewType(position);
        }

        protected void bindView(int position, HolderType holder, ItemType itemData) {
            SimpleListFragment.this.bindView(position, holder, itemData);
        }

        protected HolderType onCreateViewHolder(View view, int position) {
            return SimpleListFragment.this.getViewHolder(view, position);
        }

        @Override
        public int getCount() {
            // The count is read live from itemData each time rather than from a list held inside
            // the adapter.
            return SimpleListFragment.this.itemData.size();
        }

        @Override
        public ItemType getItem(int position) {
            return SimpleListFragment.this.getItem(position);
        }
    }

    public ListPullView getListPullView() {
        return listPullView;
    }

    protected ListPullView listPullView;

    public SimpleListAdapter2<ItemType, HolderType> getAdapter() {
        return adapter;
    }

    public void reload() {
        // Once the view has children, the reload is handed to dragDown; otherwise loadData(false)
        // is called directly.
        if (null != listPullView && listPullView.getChildCount() > 0) {
            listPullView.dragDown();
        } else {
            loadData(false);
        }
    }

    public void deleteItem(ItemType itemData) {
        // remove uses equals and drops only the first match. If the item is absent, the list is
        // unchanged but the adapter is still notified.
        this.itemData.remove(itemData);
        adapter.notifyDataSetChanged();
        if (this.itemData.isEmpty()) {
            // This refreshes only when the list has just become empty, with the empty hint handled
            // and no net view or loading progress.
            this.listPullView.refresh(true, false, false);
        }
    }

    public void deleteAll() {
        this.itemData.clear();
        adapter.notifyDataSetChanged();
        this.listPullView.refresh(true, false, false);
    }

    public abstract void bindView(int position, HolderType holder, ItemType itemData);

    public abstract int getItemViewType(int position);

    public abstract HolderType getViewHolder(View convertView, int type);

    public abstract void loadData(boolean isRefresh);

    ItemType getItem(int position) {
        // Out-of-range positions return null instead of throwing: with 3 items, position 3 or -1
        // gives null.
        if (position < 0 || position >= this.itemData.size()) {
            return null;
        }
        return this.itemData.get(position);
    }

    public abstract int[] getLayoutResIds();

    public abstract int getRn();

    protected void onFailure(NetError e) {

    }


    protected void init() {
        int resIds[] = getLayoutResIds();
        // Exactly one layout id uses the single-layout constructor. Any other length, such as {a,
        // b}, goes to the varargs constructor.
        if (resIds.length == 1) {
            adapter = new Adapter(getActivity(), resIds[0]);
        } else {
            adapter = new Adapter(getActivity(), resIds);
        }
        listPullView.getListView().setAdapter(adapter);
        listPullView.setOnUpdateListener(this);
        // The page size from getRn is given to the view before the first loadData call.
        listPullView.prepareLoad(getRn());
        loadData(false);
    }

    @Override
    public void onUpdate(boolean refresh) {
        loadData(refresh);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
