/*
 * ListView adapter base that inflates one layout per view type and caches a subclass-built holder
 * in each row's tag. Subclasses supply items, holders and binding, and getItemViewType must return
 * an index into the layout table.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 按viewType取布局、用ViewHolder复用条目的ListView适配器。第i个布局对应viewType i。
 */
public abstract class SimpleListAdapter2<Item, Holder extends SimpleListAdapter2.ViewHolder> extends BaseAdapter {

    public static class ViewHolder {
    }

    protected Context context;
    private int[] layoutResIds;

    public SimpleListAdapter2(Context context, int layoutRes) {
        this.context = context;
        this.layoutResIds = new int[]{layoutRes};
    }

    /**
     * 传入的数组依次连接成按viewType排列的布局表
     */
    public SimpleListAdapter2(Context context, int[]... resIds) {
        this.context = context;
        // Example: arrays {a, b} and {c} yield the table [a, b, c], so view type 2 inflates c.
        int size = 0;
        for (int[] ids : resIds) {
            size += ids.length;
        }
        layoutResIds = new int[size];
        int i = 0;
        for (int[] ids : resIds) {
            System.arraycopy(ids, 0, layoutResIds, i, ids.length);
            i += ids.length;
        }
    }

    @Override
    public abstract Item getItem(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // At least one type even when every array was empty, since ListView needs a positive
        // count.
        return Math.max(1, layoutResIds.length);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Holder holder;
        if (convertView == null) {
            // Inflating against parent without attaching applies its layout params; ListView
            // attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(layoutResIds[type], parent, false);
            holder = onCreateViewHolder(convertView, type);
            convertView.setTag(holder);
        } else {
            // ListView recycles rows only into the same view type, so the stored holder matches
            // type.
            holder = (Holder) convertView.getTag();
        }
        bindView(position, holder, getItem(position));
        return convertView;
    }

    protected abstract void bindView(int position, Holder holder, Item item);

    protected abstract Holder onCreateViewHolder(View view, int type);
}
