/*
 * Shows patient cases as selectable rows with an avatar, a name, a time, a set of photos and
 * project chips. Selection works as in the article list: tapping the row frame toggles isChecked,
 * the mSelectNum count moves by one, the listener gets the new count and the whole list rebinds.
 * On each bind the case's initImg is called, and the size of its localImgs then decides the photo
 * layout. Fewer than three entries use the two-slot strip; otherwise the three-slot strip shows
 * the case's three cover fields. setData appends, and clearData empties the list without a
 * refresh.
 */
package com.evdaza.im.business.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.im.business.doctor.bean.CaseListInput;
import com.evdaza.im.business.doctor.view.CaseImageView;
import com.evdaza.im.view.HeadImageView;

import doctor.meidaifu.com.netease_im.R;

import java.util.ArrayList;
import java.util.List;

public class CaseListAdapter extends RecyclerView.Adapter<CaseListAdapter.ViewHolder> implements View.OnClickListener {


    private List<CaseListInput.Case> mData;
    public OnItemClickListener mOnItemClickListener;
    private Context context;

    /**
     * Count of cases checked by row taps; getSelectNum exposes it and clearData resets it.
     */
    public int mSelectNum;

    public CaseListAdapter(Context context) {
        mData = new ArrayList<>();
        this.context = context;
    }

    /**
     * Appends to the existing list, so each loaded page is added below the previous ones.
     */
    public void setData(List<CaseListInput.Case> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<CaseListInput.Case> getData() {
        return mData;
    }

    public int getSelectNum() {
        return mSelectNum;
    }

    /**
     * Resets the list and the count but leaves the view unrefreshed until notifyDataSetChanged or
     * setData is called.
     */
    public void clearData() {
        mData.clear();
        mSelectNum = 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_case_list, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mFrameLayout = (FrameLayout) view.findViewById(R.id.root);
        viewHolder.mItemCaseSelect = (ImageView) view.findViewById(R.id.item_case_select);
        viewHolder.mItemCaseAvatartIv = (HeadImageView) view.findViewById(R.id.item_case_avatart_iv);
        viewHolder.mItemCaseNameTv = (TextView) view.findViewById(R.id.item_case_name_tv);
        viewHolder.mItemCaseTimeTv = (TextView) view.findViewById(R.id.item_case_time_tv);
        viewHolder.mItemCaseImgFace = (CaseImageView) view.findViewById(R.id.item_case_img_face);
        viewHolder.mItemCaseImgBefore = (CaseImageView) view.findViewById(R.id.item_case_img_before);
        viewHolder.mItemCaseImgAfter = (CaseImageView) view.findViewById(R.id.item_case_img_after);
        viewHolder.mItemCaseLabelLl = (LinearLayout) view.findViewById(R.id.item_case_label_ll);
        // The three-image strip and the two-image strip sit in the same card, and each bind leaves
        // at most one of them visible.
        viewHolder.mThreeLl = (LinearLayout) view.findViewById(R.id.item_case_three_ll);
        viewHolder.mTwoll = (LinearLayout) view.findViewById(R.id.item_case_two_ll);
        viewHolder.mItemCaseImg1 = (CaseImageView) view.findViewById(R.id.item_case_img_1);
        viewHolder.mItemCaseImg2 = (CaseImageView) view.findViewById(R.id.item_case_img_2);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mItemCaseNameTv.setText(mData.get(position).patientName);

        holder.mItemCaseTimeTv.setText(mData.get(position).publishTime);
        holder.mItemCaseAvatartIv.judgeLoadImage(mData.get(position).patientAvatar, R.drawable.icon_patient_default);

        holder.mFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and the count then follows it, so checking and
                // unchecking the same case leaves the count where it started.
                mData.get(position).isChecked = !mData.get(position).isChecked;

                if (mData.get(position).isChecked) {
                    mSelectNum++;
                } else {
                    mSelectNum--;
                }

                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(mSelectNum);
                // A full refresh redraws the select icon from the updated flag.
                notifyDataSetChanged();
            }
        });

        if (mData.get(position).isChecked) {
            holder.mItemCaseSelect.setImageResource(R.drawable.icon_article_select);
        } else {
            holder.mItemCaseSelect.setImageResource(R.drawable.icon_article_not_select);
        }

        // This runs before localImgs is read on every bind, so the layout choice below uses
        // whatever initImg leaves in localImgs.
        mData.get(position).initImg();

        // With 0 images both strips are hidden; with 1 the two-slot strip shows only its first
        // slot; with 2 both slots show. Any count of 3 or more takes the else branch.
        if (mData.get(position).localImgs.size() < 3) {
            if (mData.get(position).localImgs.size() == 0) {
                holder.mThreeLl.setVisibility(View.GONE);
                holder.mTwoll.setVisibility(View.GONE);
            } else if (mData.get(position).localImgs.size() == 1) {
                holder.mThreeLl.setVisibility(View.GONE);
                holder.mTwoll.setVisibility(View.VISIBLE);
                holder.mItemCaseImg2.setVisibility(View.GONE);
            } else if (mData.get(position).localImgs.size() == 2) {
                holder.mThreeLl.setVisibility(View.GONE);
                holder.mTwoll.setVisibility(View.VISIBLE);
                holder.mItemCaseImg2.setVisibility(View.VISIBLE);

            }

            // Only indexes 0 and 1 are filled, matching the two slots of the strip; with one
            // image, the hidden second slot is left as it was.
            for (int i = 0; i < mData.get(position).localImgs.size(); i++) {
                CaseListInput.LocalImg img = mData.get(position).localImgs.get(i);
                if (i == 0)
                    holder.mItemCaseImg1.setData(img.img, img.text);
                if (i == 1)
                    holder.mItemCaseImg2.setData(img.img, img.text);
            }
        } else {


            // For three or more local images, the strip shows the three cover fields with fixed
            // captions instead of the entries in localImgs.
            holder.mThreeLl.setVisibility(View.VISIBLE);
            holder.mTwoll.setVisibility(View.GONE);
            holder.mItemCaseImgFace.setData(mData.get(position).withoutMakeupCover, "术后素颜");
            holder.mItemCaseImgBefore.setData(mData.get(position).preoperativeCover, "术前");
            holder.mItemCaseImgAfter.setData(mData.get(position).livingCover, "术后");

        }

        // The chip row is rebuilt from the case's project list on every bind.
        initLabel(holder.mItemCaseLabelLl, mData.get(position).projects);

    }

    /**
     * Builds chips the same way as the article list but uses each project's name. The old chips
     * are removed first because holders are reused.
     */
    private void initLabel(LinearLayout layout, List<CaseListInput.Project> projects) {

        layout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = ScreenUtil.dp2px(6f);
        int p = ScreenUtil.dp2px(4f);
        int p1 = ScreenUtil.dp2px(2f);

        for (int i = 0; i < projects.size(); i++) {
            TextView label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setText(projects.get(i).name);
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

        ImageView mItemCaseSelect;
        HeadImageView mItemCaseAvatartIv;
        TextView mItemCaseNameTv, mItemCaseTimeTv;
        CaseImageView mItemCaseImgFace, mItemCaseImgBefore, mItemCaseImgAfter, mItemCaseImg1, mItemCaseImg2;
        LinearLayout mItemCaseLabelLl, mThreeLl, mTwoll;
        FrameLayout mFrameLayout;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int selectNum);
    }
}
