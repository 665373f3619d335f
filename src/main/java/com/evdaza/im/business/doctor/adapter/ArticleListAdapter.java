/*
 * Shows articles in a RecyclerView as selectable rows, each with a title, a publish time, a check
 * icon and a row of label chips built at bind time. The adapter owns one list: setData appends to
 * it and clearData empties it. Tapping a row flips that article's isChecked flag, moves the
 * running mSelectNum count by one, reports the new count to the listener and rebinds every row so
 * the icon follows the flag. The count is kept apart from the flags, so it matches them only while
 * every change goes through the row click and clearData.
 */
package com.evdaza.im.business.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.im.business.doctor.bean.ArticleListInput;

import doctor.meidaifu.com.netease_im.R;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * Backing list, created empty in the constructor and never replaced, so getData returns the
     * same object that setData appends to.
     */
    private List<ArticleListInput.Article> mData;
    public OnItemClickListener mOnItemClickListener;
    private Context context;

    /**
     * Number of articles checked through row taps; each toggle moves it up or down by one, and
     * only clearData resets it.
     */
    public int mSelectNum;

    public ArticleListAdapter(Context context) {
        mData = new ArrayList<>();
        this.context = context;
    }

    /**
     * Appends rather than replaces, so loading a second batch of 10 after the first 10 leaves 20
     * rows; call clearData first to start over.
     */
    public void setData(List<ArticleListInput.Article> data) {
        mData.addAll(data);
        notifyDataSetChanged();

    }

    public List<ArticleListInput.Article> getData() {
        return mData;
    }

    /**
     * Empties the list and resets the count but does not call notifyDataSetChanged, so the caller
     * must refresh the view or set new data afterwards.
     */
    public void clearData() {
        mData.clear();
        mSelectNum = 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The child views are looked up once here and cached on the holder, so onBindViewHolder
        // does not search the view tree again.
        View view = View.inflate(context, R.layout.item_article_list, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.selectIv = (ImageView) view.findViewById(R.id.item_article_select);
        viewHolder.nameTv = (TextView) view.findViewById(R.id.item_article_name_tv);
        viewHolder.timeTv = (TextView) view.findViewById(R.id.item_article_time_tv);
        viewHolder.labelLl = (LinearLayout) view.findViewById(R.id.item_article_label_ll);
        viewHolder.view = view.findViewById(R.id.root);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.nameTv.setText(mData.get(position).title);
        holder.timeTv.setText(mData.get(position).publishTime);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and the count follows it: checking a row takes the
                // count from 2 to 3, and unchecking the same row brings it back to 2.
                mData.get(position).isChecked = !mData.get(position).isChecked;

                if (mData.get(position).isChecked) {
                    mSelectNum++;
                } else {
                    mSelectNum--;
                }

                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(mSelectNum);
                // A full refresh redraws the check icon from the new flag in the branch below.
                notifyDataSetChanged();
            }
        });

        if (mData.get(position).isChecked) {
            holder.selectIv.setImageResource(R.drawable.icon_article_select);
        } else {
            holder.selectIv.setImageResource(R.drawable.icon_article_not_select);
        }

        initLabel(holder.labelLl, mData.get(position).labels);
    }

    private void initLabel(LinearLayout layout, List<String> labels) {

        // Holders are recycled, so the chips left by the previously bound row are removed before
        // new ones are added.
        layout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object is shared by all chips; the 6dp right margin separates them, and each
        // chip gets 4dp horizontal and 2dp vertical padding.
        layoutParams.rightMargin = ScreenUtil.dp2px(6f);
        int p = ScreenUtil.dp2px(4f);
        int p1 = ScreenUtil.dp2px(2f);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setText(labels.get(i));
            label.setTextColor(context.getResources().getColor(R.color.color_d3977e));
            label.setBackground(context.getResources().getDrawable(R.drawable.stroke_d3977e_1_white));
            label.setPadding(p, p1, p, p1);
            layout.addView(label, layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView selectIv;
        TextView nameTv, timeTv;
        LinearLayout labelLl;
        View view;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int selectNum);
    }
}
