/*
 * Backs the plan-record RecyclerView: it holds a growing list of ProjectBean rows, binds each one
 * to a card, and forwards the card's two action buttons to an OnItemClickListener. Pages are
 * appended by setData, while clearData empties the list without notifying and relies on the next
 * setData to trigger the redraw. The host activity sets the listener, and button taps are ignored
 * until it does.
 */
package com.evdaza.im.business.doctor.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.im.business.doctor.bean.ProjectRecordInput;

import doctor.meidaifu.com.netease_im.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案记录的列表
 */
public class ProjectRecordAdapter extends RecyclerView.Adapter<ProjectRecordAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Initialised here and never reassigned, so it is never null; setData adds each loaded page to
     * it.
     */
    private List<ProjectRecordInput.ProjectBean> mData = new ArrayList<>();
    private Context context;
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemEdit(ProjectRecordInput.ProjectBean item);

        void onItemChangeTime(ProjectRecordInput.ProjectBean item);
    }

    public ProjectRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProjectRecordInput.ProjectBean> data) {
        // Appends rather than replaces, so paging keeps the earlier rows; notifyDataSetChanged
        // then redraws every row.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Nothing is notified here; the activity calls setData right after this, and that call's
        // notifyDataSetChanged covers the removal.
        mData.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_project_record_list, null);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProjectRecordInput.ProjectBean bean = mData.get(position);
        // A patient_sex of 2 picks the female label and any other value picks the male one.
        // Example: age 30 with sex 2 gives the name, two spaces, then 30岁 女.
        if (bean.patient_sex == 2) {
            holder.mTitleTv.setText(bean.patient_name + "  " + bean.patient_age + "岁 女");
        } else {
            holder.mTitleTv.setText(bean.patient_name + "  " + bean.patient_age + "岁 男");
        }
        holder.mStateTv.setText(bean.status_text);
        holder.mTimeTv.setText(bean.created_at);
        holder.mSummaryTv.setText(bean.diagnose_summary);
        holder.mDescTv.setText(bean.getDesc());
        holder.mPriceTv.setText(bean.amount_full);
        // The appointment row is hidden when appoint_time is null or empty.
        if (!TextUtils.isEmpty(bean.appoint_time)) {
            holder.appointTimeLl.setVisibility(View.VISIBLE);
            holder.appointTimeTv.setText(bean.appoint_time);
        } else {
            holder.appointTimeLl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.edit_user_name)) {
            holder.mEditByTv.setText(bean.edit_user_name + bean.getRoleText() + "开出");
            holder.mEditByTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the editor line keeps its space in the card even when
            // it is empty.
            holder.mEditByTv.setVisibility(View.INVISIBLE);
        }

        // Each action button is shown only when its flag is exactly 1.
        if (bean.allow_edit_time != 1) {
            holder.mSettingTimeTv.setVisibility(View.GONE);
        } else {
            holder.mSettingTimeTv.setVisibility(View.VISIBLE);
        }

        if (bean.allow_edit_proposal != 1) {
            holder.mChangeTv.setVisibility(View.GONE);
        } else {
            holder.mChangeTv.setVisibility(View.VISIBLE);
        }

        //设置日期点击
        holder.mSettingTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners are replaced on every bind and capture this position's bean, so a
                // recycled holder reports the item it now shows; with no listener set, a tap does
                // nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChangeTime(bean);
                }
            }
        });

        //设置修改方案点击
        holder.mChangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemEdit(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public void onClick(View view) {

    }


    /**
     * Looks up the card's views once per holder so that each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTv;
        TextView mStateTv;
        TextView mEditByTv;
        TextView mTimeTv;
        TextView mSummaryTv;
        TextView mDescTv;
        TextView mPriceTv;
        TextView mSettingTimeTv;
        TextView mChangeTv;
        TextView appointTimeTv;
        LinearLayout appointTimeLl;

        ViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.item_project_title_tv);
            mStateTv = itemView.findViewById(R.id.item_project_state_tv);
            mEditByTv = itemView.findViewById(R.id.item_project_edit_by_tv);
            mTimeTv = itemView.findViewById(R.id.item_project_time_tv);
            mSummaryTv = itemView.findViewById(R.id.item_project_summary_tv);
            mDescTv = itemView.findViewById(R.id.item_project_desc_tv);
            mPriceTv = itemView.findViewById(R.id.item_project_price_tv);
            mSettingTimeTv = itemView.findViewById(R.id.item_project_setting_time_tv);
            mChangeTv = itemView.findViewById(R.id.item_project_change_tv);
            appointTimeTv = itemView.findViewById(R.id.item_appoint_time_tv);
            appointTimeLl = itemView.findViewById(R.id.appoint_ll);
        }
    }
}
