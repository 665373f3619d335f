/*
 * Shows assistants as rows with an avatar, a name and a check icon. Tapping the icon flips that
 * assistant's isChecked flag and rebinds the list. Unlike the article and case adapters, it keeps
 * no selection count and never calls its listener, so callers read the checked state from getData.
 */
package com.evdaza.im.business.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaza.im.business.doctor.bean.AssistantManagerInput;
import com.evdaza.im.view.HeadImageView;

import doctor.meidaifu.com.netease_im.R;

import java.util.ArrayList;
import java.util.List;

public class AssistantListAdapter extends RecyclerView.Adapter<AssistantListAdapter.ViewHolder> implements View.OnClickListener {


    private List<AssistantManagerInput.Assistant> mData;
    public OnItemClickListener mOnItemClickListener;
    private Context context;


    public AssistantListAdapter(Context context) {
        mData = new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so getData returns that same list
     * and later changes to it show up here.
     */
    public void setData(List<AssistantManagerInput.Assistant> data) {
        mData = data;
        notifyDataSetChanged();

    }

    public List<AssistantManagerInput.Assistant> getData() {
        return mData;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_assistant_manager, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.mItemAssistantNameTv.setText(mData.get(position).name);
        // The default patient drawable is passed to the avatar view along with the assistant's
        // head_image value.
        holder.mItemAssistantAvatarIv.judgeLoadImage(mData.get(position).head_image, R.drawable.icon_patient_default);
        // Only the select icon is clickable, not the whole row; its handler flips isChecked and
        // refreshes all rows so the icon below is redrawn.
        holder.mItemAssistantSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mData.get(position).isChecked = !mData.get(position).isChecked;

                notifyDataSetChanged();
            }
        });
        // Both branches set the image, so a recycled holder never keeps the icon of the row it
        // showed before.
        if (mData.get(position).isChecked) {
            holder.mItemAssistantSelect.setImageResource(R.drawable.icon_article_select);
        } else {
            holder.mItemAssistantSelect.setImageResource(R.drawable.icon_article_not_select);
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

        HeadImageView mItemAssistantAvatarIv;
        TextView mItemAssistantNameTv;
        ImageView mItemAssistantSelect;

        ViewHolder(View itemView) {
            super(itemView);

            // The child views are resolved once in the constructor and reused for every bind of
            // this holder.
            mItemAssistantAvatarIv = (HeadImageView) itemView.findViewById(R.id.item_assistant_avatar_iv);
            mItemAssistantNameTv = (TextView) itemView.findViewById(R.id.item_assistant_name_tv);
            mItemAssistantSelect = (ImageView) itemView.findViewById(R.id.item_assistant_select);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int selectNum);
    }
}
