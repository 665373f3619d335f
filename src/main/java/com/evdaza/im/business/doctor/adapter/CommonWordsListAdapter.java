/*
 * Lists saved common words, each showing its content with delete, edit and use buttons. The
 * adapter holds no selection state. Each button passes the bound CommonWord object to the matching
 * listener method, and the caller carries out the action.
 */
package com.evdaza.im.business.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evdaza.im.business.doctor.bean.CommonWordsListInput;

import doctor.meidaifu.com.netease_im.R;

import java.util.List;

public class CommonWordsListAdapter extends RecyclerView.Adapter<CommonWordsListAdapter.ViewHolder>
        implements View.OnClickListener {


    private List<CommonWordsListInput.CommonWord> mData;
    public OnItemClickListener mOnItemClickListener;
    private Context context;
    private Gson gson;

    public CommonWordsListAdapter(Context context) {
        this.context = context;
        gson = new Gson();
    }

    /**
     * Keeps the caller's list reference and refreshes every row.
     */
    public void setData(List<CommonWordsListInput.CommonWord> data) {
        mData = data;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_common_words, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The word is captured once per bind, so each button reports the object that was at this
        // position when the row was bound.
        final CommonWordsListInput.CommonWord commonWord = mData.get(position);
        holder.mItemWordsTv.setText(commonWord.content);

        holder.mItemWordsDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks are ignored when no listener is set; the same check guards the edit and
                // use buttons.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemDelete(commonWord);
            }
        });
        holder.mItemWordsEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemEdit(commonWord);
            }
        });
        holder.mItemWordsUseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemUse(commonWord);
            }
        });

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

        TextView mItemWordsTv, mItemWordsDeleteTv, mItemWordsUseTv, mItemWordsEditTv;

        /**
         * All four text views are resolved once here and reused on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);

            mItemWordsTv = (TextView) itemView.findViewById(R.id.item_words_tv);
            mItemWordsDeleteTv = (TextView) itemView.findViewById(R.id.item_words_delete_tv);
            mItemWordsEditTv = (TextView) itemView.findViewById(R.id.item_words_edit_tv);
            mItemWordsUseTv = (TextView) itemView.findViewById(R.id.item_words_use_tv);

        }
    }

    /**
     * One callback per button; each receives the whole word object rather than its position.
     */
    public interface OnItemClickListener {

        void onItemDelete(CommonWordsListInput.CommonWord word);

        void onItemEdit(CommonWordsListInput.CommonWord word);

        void onItemUse(CommonWordsListInput.CommonWord word);
    }
}
