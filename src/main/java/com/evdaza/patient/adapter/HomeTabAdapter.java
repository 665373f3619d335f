/*
 * Shows a row of home-page tab buttons, one view_home_tab_btn per HomePageConfigInput.Tab with its
 * icon and name. setData swaps in the caller's list and refreshes. A tap passes that tab's
 * firstCategoryId to the listener set through setOnItemClickListener.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.HomePageConfigInput;

import java.util.ArrayList;
import java.util.List;

public class HomeTabAdapter extends RecyclerView.Adapter<HomeTabAdapter.ViewHolder> implements View.OnClickListener {

    private List<HomePageConfigInput.Tab> mData = new ArrayList<>();
    private Context context;
    public OnItemClickListener mOnItemClickListener;

    public HomeTabAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list rather than a copy; a null list makes getItemCount report 0.
     */
    public void setData(List<HomePageConfigInput.Tab> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so RecyclerView supplies the row's layout params.
        View view = View.inflate(context, R.layout.view_home_tab_btn, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mViewTabImg.bind(mData.get(position).icon);
        holder.mViewTabTitleTv.setText(mData.get(position).name);

        // The position is captured at bind time and the tab is read from mData when tapped; taps
        // do nothing until a listener is set.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null)
                    mOnItemClickListener.onClick(mData.get(position).firstCategoryId);
            }
        });
    }



    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onClick(View view) {

    }


    public interface OnItemClickListener {
        void onClick(int firstCategoryId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Caches the icon and title views, found once at inflation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclingImageView mViewTabImg;
        TextView mViewTabTitleTv;
        LinearLayout mViewFuncLl;

        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            mViewTabImg = (RecyclingImageView) view.findViewById(R.id.view_tab_img);
            mViewTabTitleTv = (TextView) view.findViewById(R.id.view_tab_title_tv);
            mViewFuncLl = (LinearLayout) view.findViewById(R.id.view_func_ll);
        }
    }
}
