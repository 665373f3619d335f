/*
 * Lists team members, each with an avatar, a name and a kick-out button, and adds one add tile at
 * the end. getItemCount adds one to the member count, and getItemViewType marks the position equal
 * to the member count as the add tile. Positions 0 to n-1 therefore bind members, and position n
 * binds the add button. Clicks go to the listener either as a kick-out carrying the member's
 * user_id or as an add request.
 */
package com.evdaza.im.business.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.im.business.doctor.bean.GetTeamMemberInput;
import com.evdaza.im.view.HeadImageView;

import doctor.meidaifu.com.netease_im.R;

import java.util.List;

public class ChatManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View type constants; TYPE_ADD marks only the trailing position.
     */
    private final int TYPE_COMMON = 1;
    private final int TYPE_ADD = 2;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Null until setData is first called; while it is null, getItemCount reports 0 and not even
     * the add tile is shown.
     */
    private List<GetTeamMemberInput.TeamMember> mData;
    private Context context;


    public ChatManagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GetTeamMemberInput.TeamMember> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_COMMON gets the add layout.
        if (viewType == TYPE_COMMON) {
            View view = View.inflate(context, R.layout.item_chat_manager, null);
            CommonViewHolder commonViewHolder = new CommonViewHolder(view);
            return commonViewHolder;
        } else {
            View view = View.inflate(context, R.layout.item_chat_manager_add, null);
            AddViewHolder addViewHolder = new AddViewHolder(view);
            return addViewHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {

        // The holder's class, set by the view type chosen in onCreateViewHolder, decides which
        // branch binds it.
        if (h instanceof CommonViewHolder) {
            final CommonViewHolder holder = (CommonViewHolder) h;
            holder.mItemChatNameTv.setText(mData.get(position).real_name);
            holder.mItemChatAvatarIv.judgeLoadImage(mData.get(position).head_image, R.drawable.icon_patient_default);

            // Members with role 1 get no kick-out button and all other roles show it. Visibility
            // is set both ways, so a recycled holder never keeps the state of its previous row.
            if (mData.get(position).role == 1) {
                holder.mItemChatKickOutTv.setVisibility(View.GONE);
            } else {
                holder.mItemChatKickOutTv.setVisibility(View.VISIBLE);
            }

            holder.mItemChatKickOutTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reports only the user_id; the listener decides what to do with it.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemKickOut(mData.get(position).user_id);
                }
            });


        } else if (h instanceof AddViewHolder) {
            final AddViewHolder holder = (AddViewHolder) h;
            holder.mAddLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onAddClick();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // With 3 members this returns 4: positions 0, 1 and 2 are members and position 3 is the
        // add tile.
        return mData == null ? 0 : mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the one just past the last member, which is the
        // extra slot counted in getItemCount.
        if (position == mData.size()) {
            return TYPE_ADD;
        }
        return TYPE_COMMON;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
    }

    public static class CommonViewHolder extends RecyclerView.ViewHolder {

        HeadImageView mItemChatAvatarIv;
        TextView mItemChatKickOutTv, mItemChatNameTv;

        CommonViewHolder(View itemView) {
            super(itemView);
            mItemChatAvatarIv = (HeadImageView) itemView.findViewById(R.id.item_chat_avatar_iv);
            mItemChatNameTv = (TextView) itemView.findViewById(R.id.item_chat_name_tv);
            mItemChatKickOutTv = (TextView) itemView.findViewById(R.id.item_chat_kick_out_tv);

        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mAddLl;

        AddViewHolder(View itemView) {
            super(itemView);
            mAddLl = (LinearLayout) itemView.findViewById(R.id.act_add_assistant_ll);
        }
    }

    public interface OnItemClickListener {
        void onItemKickOut(int id);

        void onAddClick();

    }
}
