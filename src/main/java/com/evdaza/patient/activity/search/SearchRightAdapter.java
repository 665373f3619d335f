/*
 * Binds the second-level AreaChild list of one first-level group and keeps a single selection
 * among those children. setDatas supplies the children along with their parent group's index. A
 * tap marks the child selected, redraws, and hands its text, id and that parent index to the
 * OnRightSelectListener. revertState clears every flag and drops the list.
 */
package com.evdaza.patient.activity.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.bean.DoctorFiltrateInput;

import java.util.ArrayList;
import java.util.List;

public class SearchRightAdapter extends BaseAdapter {

    private Context mContext;
    public List<DoctorFiltrateInput.AreaChild> mData = new ArrayList<>();
    private OnRightSelectListener mOnRightSelectListener;
    /**
     * Stored with each list in setDatas and passed back unchanged in every click callback.
     */
    private int mIndex;//父视图的index

    public SearchRightAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Same single-selection rule as the left adapter: the tapped child gets 1 and every sibling 0.
     */
    private void changeState(int position){
        for(int i=0;i<mData.size();i++){
            if(i==position){
                mData.get(i).selected = 1;
            }
            else{
                mData.get(i).selected = 0;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Writes 0 into the children's own flags before dropping the list, so the cleared state stays
     * on the shared AreaChild objects. Afterwards getCount is 0 until setDatas runs again. This
     * method does not call notifyDataSetChanged itself.
     */
    public void revertState(){
        if(mData != null){
            for(int i=0;i<mData.size();i++){
                mData.get(i).selected = 0;
            }
            mData = null;
        }
    }

    /**
     * Keeps the caller's list rather than a copy; the index must be the parent's position for the
     * callback to identify the group.
     */
    public void setDatas(@NonNull List<DoctorFiltrateInput.AreaChild> datas, int index) {
        this.mData = datas;
        mIndex = index;

        notifyDataSetChanged();
    }

    public void setOnRightSelectListener(OnRightSelectListener listener) {
        this.mOnRightSelectListener = listener;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder viewHolder;
        // A holder is made once per inflated row and reused through the tag afterwards.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_doc_search_right_filtrate, null);
            viewHolder = new MyViewHolder();
            viewHolder.contentRl = (RelativeLayout) convertView.findViewById(R.id.item_choosecourse_filtrate_rl);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.item_choosecourse_filtrate_content_tv);
            viewHolder.selectIv = (ImageView) convertView.findViewById(R.id.item_choosecourse_filtrate_select_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        final DoctorFiltrateInput.AreaChild child = mData.get(position);
        viewHolder.contentTv.setText(child.text);
        // Every bind sets both the icon visibility and the text color, so a recycled row never
        // keeps a stale selection look.
        if (child.selected == 1) {
            viewHolder.selectIv.setVisibility(View.VISIBLE);
            viewHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.color_ff803e));
        } else {
            viewHolder.selectIv.setVisibility(View.INVISIBLE);
            viewHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.color_242424));
        }

        viewHolder.contentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRightSelectListener != null){
                    // Flags are updated before the callback, so the listener already sees the new
                    // selection in the shared data.
                    changeState(position);
                    mOnRightSelectListener.onClick(mData.get(position).text, mData.get(position).id, mIndex);
                }
            }
        });

        return convertView;
    }

    class MyViewHolder {
        RelativeLayout contentRl;
        TextView contentTv;
        ImageView selectIv;
    }

    /**
     * Gets the chosen child's text and id plus the parent group index given to setDatas.
     */
    interface OnRightSelectListener{
        void onClick(String text, String id, int index);
    }
}
