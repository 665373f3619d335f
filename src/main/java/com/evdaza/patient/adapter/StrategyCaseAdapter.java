/*
 * Shows a list of beauty cases as cards in a RecyclerView, appending each batch passed to setData
 * and refreshing the whole list. Each bind first calls initImg on the case and then picks an image
 * layout from how many localImgs it produced. Fewer than three uses a two-slot row filled from
 * localImgs. Three or more uses a fixed before/after/face row filled from the case's cover fields.
 * Image taps are passed to OnImageClickListener with the tapped view, the visible image views and
 * the case's large-image URIs. A tap on the card passes case_id to OnItemClickListener.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.business.doctor.bean.CaseListInput;
import com.evdaza.im.business.doctor.view.CaseImageView;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.StrategyCaseListInput;

import java.util.ArrayList;
import java.util.List;

public class StrategyCaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * Used to inflate item views, to build label TextViews and to read colors and drawables.
     */
    private Context context;
    /**
     * Grows by appending: two setData calls of 10 cases each leave 20 rows. clearData empties it,
     * and the next setData refreshes the list.
     */
    private List<StrategyCaseListInput.BeautyCase> mData = new ArrayList<>();
    /**
     * Stays null until a listener is set, and image taps are ignored while it is null.
     */
    public OnImageClickListener mOnImageClickListener;
    public OnItemClickListener mOnItemClickListener;

    public StrategyCaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, then redraws every row with notifyDataSetChanged.
     */
    public void setData(List<StrategyCaseListInput.BeautyCase> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item layout's root does not get layout params from the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_strategy_case, null);
        return new StrategyCaseAdapter.CaseHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StrategyCaseAdapter.CaseHolder) {
            final StrategyCaseAdapter.CaseHolder holder1 = (StrategyCaseAdapter.CaseHolder) holder;
            final StrategyCaseListInput.BeautyCase beautyCase = mData.get(position);
            holder1.mItemCaseNameTv.setText(beautyCase.patient_name);
            holder1.mItemCaseAvatartIv.loadAvatar(beautyCase.patient_avatar);
            holder1.mItemCaseTimeTv.setText(beautyCase.publish_time);
            holder1.mViewHomeCaseDescTv.setText(beautyCase.beautify_appeal);
            // Built fresh on each bind and captured by the click listeners below. It maps each
            // visible image's index to its ImageView, so the listener receives only the images
            // shown on this card.
            final SparseArray<ImageView> imageGroupList = new SparseArray<>();
            // Read before initImg runs and passed unchanged to every image click, whichever layout
            // is chosen below.
            final List<Uri> urlList = beautyCase.getStrateBigImages();
            // Fills localImgs, so it must run before any size check below.
            mData.get(position).initImg();
            // With zero, one or two local images the two-slot row is used. With three or more, the
            // before/after/face row is filled from the cover fields and localImgs is not read.
            if (mData.get(position).localImgs.size() < 3) {
                // Both image rows are hidden and imageGroupList stays empty.
                if (mData.get(position).localImgs.size() == 0) {
                    holder1.mThreeLl.setVisibility(View.GONE);
                    holder1.mTwoll.setVisibility(View.GONE);
                } else if (mData.get(position).localImgs.size() == 1) {
                    holder1.mThreeLl.setVisibility(View.GONE);
                    holder1.mTwoll.setVisibility(View.VISIBLE);
                    holder1.mCaseImg2.setVisibility(View.GONE);
                    imageGroupList.put(0, holder1.mCaseImg1.getImageView());
                } else if (mData.get(position).localImgs.size() == 2) {
                    holder1.mThreeLl.setVisibility(View.GONE);
                    holder1.mTwoll.setVisibility(View.VISIBLE);
                    holder1.mCaseImg2.setVisibility(View.VISIBLE);
                    imageGroupList.put(0, holder1.mCaseImg1.getImageView());
                    imageGroupList.put(1, holder1.mCaseImg2.getImageView());
                }
                // Set in every case of this branch, including the zero-image case where both rows
                // are hidden.
                holder1.mCaseImg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onImageClick(holder1.mCaseImg1.getImageView(), imageGroupList, urlList);
                        }
                    }
                });
                holder1.mCaseImg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onImageClick(holder1.mCaseImg2.getImageView(), imageGroupList, urlList);
                        }
                    }
                });
                // Here size is at most 2, so only indices 0 and 1 occur and each fills its
                // matching slot with that image and its caption.
                for (int i = 0; i < mData.get(position).localImgs.size(); i++) {
                    CaseListInput.LocalImg localImg = mData.get(position).localImgs.get(i);
                    if (i == 0) {
                        holder1.mCaseImg1.setData(localImg.img, localImg.text);
                    }
                    if (i == 1) {
                        holder1.mCaseImg2.setData(localImg.img, localImg.text);
                    }
                }
            } else {
                // Indices follow on-screen order: 0 before, 1 after, 2 face.
                imageGroupList.put(0, holder1.mItemCaseImgBefore.getImageView());
                imageGroupList.put(1, holder1.mItemCaseImgAfter.getImageView());
                imageGroupList.put(2, holder1.mItemCaseImgFace.getImageView());
                holder1.mThreeLl.setVisibility(View.VISIBLE);
                holder1.mTwoll.setVisibility(View.GONE);
                // Captions are fixed strings, not taken from the case data.
                holder1.mItemCaseImgBefore.setData(mData.get(position).preoperative_cover, "术前");
                holder1.mItemCaseImgAfter.setData(mData.get(position).without_makeup_cover, "术后素颜");
                holder1.mItemCaseImgFace.setData(mData.get(position).living_cover, "术后");
                holder1.mItemCaseImgFace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onImageClick(holder1.mItemCaseImgFace.getImageView(), imageGroupList, urlList);
                        }
                    }
                });
                holder1.mItemCaseImgBefore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onImageClick(holder1.mItemCaseImgBefore.getImageView(), imageGroupList, urlList);
                        }
                    }
                });
                holder1.mItemCaseImgAfter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onImageClick(holder1.mItemCaseImgAfter.getImageView(), imageGroupList, urlList);
                        }
                    }
                });
            }
            // Rebuilds the project tags from scratch on every bind.
            initLabel(holder1.mItemCaseLabelLl, beautyCase.projects);
            holder1.mViewHomeCasePatientTv.setText(beautyCase.diagnosis);
            holder1.mViewHomeCaseDocTv.setText(beautyCase.beautify_proposal);
            // The count is joined with an empty string to make it text. TextView.setText(int)
            // would read the number as a string resource id.
            holder1.mViewHomeCaseEyeTv.setText(beautyCase.view_cnt+"");
            holder1.mViewHomeCaseCommonTv.setText(beautyCase.comment_cnt+"");
            holder1.mViewHomeCaseHeartNumTv.setText(beautyCase.like_cnt+"");
            // The whole card reports the case's id. Taps on image views go to their own listeners.
            holder1.rootRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(beautyCase.case_id);
                    }
                }
            });
        }
    }

    /**
     * Clears the layout first, because a recycled holder still holds the previous case's tags.
     * Each label becomes a 14sp orange-bordered TextView with 10dp horizontal and 2dp vertical
     * padding.
     */
    private void initLabel(FlexboxLayout layout, List<StrategyCaseListInput.Label> tag_list) {
        layout.removeAllViews();
        // Converted to pixels once, then reused for every tag in the loop.
        int paddingLR = ScreenUtil.dp2px(10);
        int paddingTB = ScreenUtil.dp2px(2);

        for (int i = 0; i < tag_list.size(); i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(tag_list.get(i).name);
            textView.setTextColor(context.getResources().getColor(R.color.color_ff803e));
            textView.setBackground(context.getResources().getDrawable(R.drawable.stroke_ff803e_1_white));
            textView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            layout.addView(textView);
        }
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onClick(View view) {

    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.mOnImageClickListener = onImageClickListener;
    }

    /**
     * Looks up each child view once per inflated item so binds don't repeat findViewById.
     */
    public static class CaseHolder extends RecyclerView.ViewHolder {

        FrameLayout rootRl;
        HeadImageView mItemCaseAvatartIv;
        TextView mItemCaseNameTv;
        TextView mItemCaseTimeTv;
        CaseImageView mItemCaseImgFace;
        CaseImageView mItemCaseImgBefore;
        CaseImageView mItemCaseImgAfter;
        FlexboxLayout mItemCaseLabelLl;
        TextView mViewHomeCasePatientTv;
        TextView mViewHomeCaseDocTv;
        View view;
        TextView mViewHomeCaseEyeTv;
        TextView mViewHomeCaseCommonTv;
        ImageView mViewHomeCaseHeartIv;
        TextView mViewHomeCaseHeartNumTv;
        TextView mViewHomeCaseDescTv;
        LinearLayout mThreeLl;
        LinearLayout mTwoll;
        CaseImageView mCaseImg1;
        CaseImageView mCaseImg2;

        CaseHolder(View view) {
            super(view);
            this.view = view;
            rootRl = (FrameLayout) view.findViewById(R.id.root_fl);
            mItemCaseAvatartIv = (HeadImageView) view.findViewById(R.id.item_case_avatart_iv);
            mItemCaseNameTv = (TextView) view.findViewById(R.id.item_case_name_tv);
            mItemCaseTimeTv = (TextView) view.findViewById(R.id.item_case_time_tv);
            mViewHomeCaseDescTv = (TextView) view.findViewById(R.id.view_home_case_desc_tv);
            mItemCaseImgFace = (CaseImageView) view.findViewById(R.id.item_case_img_face);
            mItemCaseImgBefore = (CaseImageView) view.findViewById(R.id.item_case_img_before);
            mItemCaseImgAfter = (CaseImageView) view.findViewById(R.id.item_case_img_after);
            mItemCaseLabelLl = (FlexboxLayout) view.findViewById(R.id.item_case_label_ll);
            mViewHomeCasePatientTv = (TextView) view.findViewById(R.id.view_home_case_patient_tv);
            mViewHomeCaseDocTv = (TextView) view.findViewById(R.id.view_home_case_doc_tv);
            mViewHomeCaseEyeTv = (TextView) view.findViewById(R.id.view_home_case_eye_tv);
            mViewHomeCaseCommonTv = (TextView) view.findViewById(R.id.view_home_case_common_tv);
            mViewHomeCaseHeartIv = (ImageView) view.findViewById(R.id.view_home_case_heart_iv);
            mViewHomeCaseHeartNumTv = (TextView) view.findViewById(R.id.view_home_case_heart_num_tv);
            // The three-image row and the two-slot row are alternatives, and each bind shows at
            // most one of them.
            mThreeLl = (LinearLayout) view.findViewById(R.id.item_case_three_ll);
            mTwoll= (LinearLayout) view.findViewById(R.id.item_case_two_ll);
            mCaseImg1 = (CaseImageView) view.findViewById(R.id.item_case_img_1);
            mCaseImg2 = (CaseImageView) view.findViewById(R.id.item_case_img_2);
        }

    }

    /**
     * Receives the tapped image view, the visible image views keyed by on-screen index, and the
     * case's large-image URIs.
     */
    public interface OnImageClickListener {
        void onImageClick(ImageView bigImage, SparseArray<ImageView> imageGroupList, List<Uri> mUrlList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * Receives the case_id of the tapped card.
     */
    public interface OnItemClickListener {
        void onClick(int case_id);
    }

}
