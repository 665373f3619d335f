/*
 * Shows a paged list of doctors in a RecyclerView, one item_doctor_list row per DoctorBean.
 * setData appends each new page to the held list and refreshes, while clearData empties the list
 * without a refresh, so a full reload is clearData followed by setData. onBindViewHolder fills a
 * recycled ViewHolder's cached views and rebuilds the five star icons and the tag chips from
 * scratch each time. Row taps go to the OnItemClickListener set through setOnItemClickListener.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.DocFiltratelistInput;

import java.util.ArrayList;
import java.util.List;

public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Only grown by setData and emptied by clearData, never reassigned, so it is never null.
     */
    private List<DocFiltratelistInput.DoctorBean> mData = new ArrayList<>();
    private Context context;
    public OnItemClickListener mOnItemClickListener;

    /**
     * One 12x12 dp LayoutParams object shared by every star ImageView in every row; editing it
     * changes all stars at their next layout.
     */
    LinearLayout.LayoutParams mSmallStartParams;

    public DoctorListAdapter(Context context) {
        this.context = context;
        mSmallStartParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(12), ScreenUtil.dp2px(12));
    }

    /**
     * Appends instead of replacing, so two pages of 10 give 20 rows.
     */
    public void setData(List<DocFiltratelistInput.DoctorBean> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * No notify here; the shown list stays stale until the next setData call refreshes it.
     */
    public void clearData() {
        this.mData.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's own layout_ attributes are not applied and
        // RecyclerView gives the row its default params.
        View view = View.inflate(context, R.layout.item_doctor_list, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DocFiltratelistInput.DoctorBean bean = mData.get(position);
        holder.mItemAvatartIv.loadAvatar(bean.headImage);
        holder.mItemNameTv.setText(bean.name);
        holder.mItemPositionTv.setText(bean.title + " " + bean.teachTitle);
        holder.mItemHospitalTv.setText(bean.hospital.get(0));
        // Any other isBind value hides the status text, which also clears it on recycled rows.
        if (bean.isBind==0) { //0代表活跃
            holder.mItemStatusTv.setText("活跃");
            holder.mItemStatusTv.setVisibility(View.VISIBLE);
        } else {
            holder.mItemStatusTv.setVisibility(View.GONE);
        }
        // Stars are rebuilt on each bind; without this clear a recycled row would keep its old
        // five stars and gain five more.
        holder.mItemStarLl.removeAllViews();
        // Rounded to the nearest whole star: 3.5 becomes 4, giving four orange stars and then one
        // off star; 3.4 becomes 3.
        long star = Math.round(bean.star);
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(context);
            mSmallStartParams.rightMargin = ScreenUtil.dp2px(3);
            imageView.setLayoutParams(mSmallStartParams);
            if (i < star) {
                imageView.setImageResource(R.mipmap.icon_start_orange);
            } else {
                imageView.setImageResource(R.mipmap.icon_star_off);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.mItemStarLl.addView(imageView);
        }
        // Only a rank string of exactly "0.0" is replaced by a placeholder message; any other
        // value, including "0", is shown as is.
        if (bean.spaceRank.equals("0.0")){
            holder.mStartNumTv.setText("暂无推荐热度");
        }else {
            holder.mStartNumTv.setText(bean.spaceRank);
        }

        initLabel(holder.mLabelFx, bean.tags);

        if (!TextUtils.isEmpty(bean.specialize)) {
            holder.mDescTv.setText("擅长: " + bean.specialize);
            holder.mDescTv.setVisibility(View.VISIBLE);
        } else {
            holder.mDescTv.setVisibility(View.GONE);
        }

        // The bound position is captured, and the bean is read from mData again at tap time; taps
        // do nothing when no listener is set.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onClick(mData.get(position));
            }
        });
    }

    /**
     * Adds one 12sp text chip per tag, padded 10dp left and right and 3dp top and bottom, all
     * sharing one wrap-content params object. Old chips are removed first because the layout may
     * come from a recycled row; an empty tag list leaves it empty.
     */
    private void initLabel(FlexboxLayout flex_labels, List<String> labels) {
        flex_labels.removeAllViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < labels.size(); i++) {
            TextView et = new TextView(context);
            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            et.setText(labels.get(i));
            et.setPadding(ScreenUtil.dp2px(10), ScreenUtil.dp2px(3), ScreenUtil.dp2px(10), ScreenUtil.dp2px(3));
            et.setBackgroundColor(context.getResources().getColor(R.color.color_f9f9f9));
            et.setTextColor(context.getResources().getColor(R.color.color_646464));
            flex_labels.addView(et, params);

        }
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onClick(View view) {

    }


    public interface OnItemClickListener {
        void onClick(DocFiltratelistInput.DoctorBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Looks up each row view once at creation, so binding never searches the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        HeadImageView mItemAvatartIv;
        TextView mItemNameTv;
        TextView mItemPositionTv;
        TextView mItemStatusTv;
        TextView mItemHospitalTv;
        LinearLayout mItemStarLl;
        TextView mStartNumTv;
        TextView mRecommendTv;
        FlexboxLayout mLabelFx;
        TextView mDescTv;

        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            mItemAvatartIv = (HeadImageView) view.findViewById(R.id.item_avatart_iv);
            mItemNameTv = (TextView) view.findViewById(R.id.item_name_tv);
            mItemPositionTv = (TextView) view.findViewById(R.id.item_position_tv);
            mItemStatusTv = (TextView) view.findViewById(R.id.item_status_tv);
            mItemHospitalTv = (TextView) view.findViewById(R.id.item_hospital_tv);
            mItemStarLl = (LinearLayout) view.findViewById(R.id.item_star_ll);
            mStartNumTv = (TextView) view.findViewById(R.id.start_num_tv);
            mRecommendTv = (TextView) view.findViewById(R.id.recommend_tv);
            mLabelFx = (FlexboxLayout) view.findViewById(R.id.label_fx);
            mDescTv = (TextView) view.findViewById(R.id.desc_tv);
        }
    }
}
