/*
 * Lists the user's doctor chats, one item_my_doc_list row per MyDocListInput.DoctorBean, showing
 * avatar, name, update time, hospital, last message and a label. setData swaps in the caller's
 * list and refreshes. Tapping a row opens a P2P chat or a team chat by tid, chosen by team_type.
 * Rows whose bean has no space render blank and ignore taps.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaza.im.activity.P2PMessageActivity;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.MyDocListInput;

import java.util.ArrayList;
import java.util.List;

public class MyDocListAdapter extends RecyclerView.Adapter<MyDocListAdapter.ViewHolder> implements View.OnClickListener {

    private List<MyDocListInput.DoctorBean> mData = new ArrayList<>();
    private Context context;
    public OnItemClickListener mOnItemClickListener;

    public MyDocListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself; a null list makes getItemCount report 0.
     */
    public void setData(List<MyDocListInput.DoctorBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_my_doc_list, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyDocListInput.DoctorBean bean = mData.get(position);
        // Rows without a space are cleared and lose any click listener from the recycled view
        // before returning early.
        if (bean.space==null){
            holder.mItemAvatartIv.setVisibility(View.INVISIBLE);
            holder.mItemNameTv.setText("");
            holder.mItemTimeTv.setText("");
            holder.mItemHospitalTv.setVisibility(View.GONE);
            holder.mLastTalkTv.setText("");
            holder.mDocLabelIv.setVisibility(View.GONE);
            holder.view.setOnClickListener(null);
            return;
        }
        // Restores the avatar, which a recycled row may have hidden in the no-space branch above.
        holder.mItemAvatartIv.setVisibility(View.VISIBLE);
        holder.mItemAvatartIv.loadAvatar(bean.space.head_image);
        holder.mItemNameTv.setText(bean.space.name);
        holder.mItemTimeTv.setText(bean.last_updated_at);
        // Only team_type 1 hides the hospital; any other value shows it, making it visible again
        // on rows recycled from a type 1 chat.
        if (bean.team_type==1){ //私聊
            holder.mItemHospitalTv.setVisibility(View.GONE);
        }else {
            holder.mItemHospitalTv.setVisibility(View.VISIBLE);
            holder.mItemHospitalTv.setText(bean.space.getHospital());
        }

        holder.mLastTalkTv.setText(bean.dynamic);
        // The label shows only when read_status is 0 and is hidden for any other value.
        if (bean.read_status==0){
            holder.mDocLabelIv.setVisibility(View.VISIBLE);
        }else {
            holder.mDocLabelIv.setVisibility(View.GONE);
        }

        // The bean is captured here, so a tap uses the row data from bind time. team_type 1 opens
        // P2PMessageActivity with null as the third argument, and any other value starts
        // TeamMessageActivity; both use bean.tid.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.team_type==1){
                    context.startActivity(P2PMessageActivity.createIntent(context, bean.tid, null));
                }else {
                    TeamMessageActivity.start(context, bean.tid);
                }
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
        void onClick(String tid);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds the row's views, each found once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        HeadImageView mItemAvatartIv;
        TextView mItemNameTv;
        TextView mItemTimeTv;
        TextView mItemHospitalTv;
        TextView mLastTalkTv;
        TextView mDocLabelIv;

        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            mItemAvatartIv = (HeadImageView) view.findViewById(R.id.item_avatart_iv);
            mItemNameTv = (TextView) view.findViewById(R.id.item_name_tv);
            mItemTimeTv = (TextView) view.findViewById(R.id.item_time_tv);
            mItemHospitalTv = (TextView) view.findViewById(R.id.item_hospital_tv);
            mLastTalkTv = (TextView) view.findViewById(R.id.last_talk_tv);
            mDocLabelIv = (TextView) view.findViewById(R.id.doc_label_iv);
        }
    }
}
