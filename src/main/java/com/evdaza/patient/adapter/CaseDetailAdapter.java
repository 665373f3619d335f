/*
 * Shows the stages of one case as a list. Each row carries the stage title, a wrap-around grid of
 * photo thumbnails, the patient's feedback and, when present, the doctor's note with its label.
 * setData stores the stage list and the whole CaseDetailInput together; the summary row uses the
 * latter for its view, comment and like counts. For each normal row, init rebuilds the thumbnail
 * grid and collects the row's image views and full-size Uris in one shared order, so a tapped
 * thumbnail is reported to OnImageClickListener together with its whole group for viewing.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.business.doctor.view.CaseImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.CaseDetailInput;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<CaseDetailInput.CaseProcess> mData = new ArrayList<>();
    /**
     * A single 100dp by 100dp LayoutParams object, set on every thumbnail this adapter creates.
     */
    ViewGroup.LayoutParams params;
    /**
     * Rounds thumbnail corners with a 5dp radius when images are bound.
     */
    private BitmapTransformerFactory.BitmapTransformer mRoundTransformer;
    private CaseDetailInput mCaseDetailInput;
    /**
     * View types for stage rows and the summary row; onCreateViewHolder inflates a layout
     * according to this value.
     */
    private final int TYPE_NORMAL = 1;
    private final int TYPE_BOTTOM = 2;

    public CaseDetailAdapter(Context context) {
        this.context = context;
        params = new ViewGroup.LayoutParams(ScreenUtil.dp2px(100), ScreenUtil.dp2px(100));
        mRoundTransformer = new BitmapTransformerFactory.RoundBitmapTransformer(ScreenUtil.dp2px(5));
    }

    /**
     * Both arguments are kept as given. A null stage list makes getItemCount return 0, and a null
     * detail leaves the summary counts unwritten.
     */
    public void setData(List<CaseDetailInput.CaseProcess> data, CaseDetailInput caseDetailInput) {
        mData = data;
        mCaseDetailInput = caseDetailInput;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BOTTOM) {
            View view = View.inflate(context, R.layout.item_case_detail_bottom, null);
            ViewHolderBottom holder = new ViewHolderBottom(view);
            return holder;
        } else {
            View view = View.inflate(context, R.layout.item_case_detail, null);
            ViewHolderNormal holder = new ViewHolderNormal(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, decided by the view type in onCreateViewHolder, selects which fields
        // are bound.
        if (holder instanceof ViewHolderNormal) {
            ViewHolderNormal normal = (ViewHolderNormal) holder;
            final CaseDetailInput.CaseProcess caseProcess = mData.get(position);
            normal.mTitle.setText(caseProcess.projectPeriodText);
            init(normal.mItemCaseFl, caseProcess);
            normal.mPatientSayTv.setText(caseProcess.patientFeedback);
            normal.mDoctorSayTv.setText(caseProcess.doctorIllustrate);
            // The doctor's note and its label hide together when the note is null or empty, and
            // show again on a recycled row that has a note.
            normal.mDoctorSayTv.setVisibility(TextUtils.isEmpty(caseProcess.doctorIllustrate) ? View.GONE : View.VISIBLE);
            normal.mDoctorSayLabelTv.setVisibility(TextUtils.isEmpty(caseProcess.doctorIllustrate) ? View.GONE : View.VISIBLE);
        } else if (holder instanceof ViewHolderBottom) {
            ViewHolderBottom bottom = (ViewHolderBottom) holder;
            if (mCaseDetailInput != null) {
                // Each count is concatenated into a String before setText, since setText with a
                // plain int would be read as a string resource id.
                bottom.mViewHomeCaseEyeTv.setText(mCaseDetailInput.caseData.viewCnt + "");
                bottom.mViewHomeCaseCommonTv.setText(mCaseDetailInput.caseData.commentCnt + "");
                bottom.mViewHomeCaseHeartNumTv.setText(mCaseDetailInput.caseData.likeCnt + "");
            }
        }
    }

    /**
     * Called on each bind, so it first clears the views left from the row's previous stage. Living
     * thumbnails take keys 0 to n-1 in imageGroupList, and each one's url is added to urlList at
     * the same index; without-makeup images continue from n. Example: 3 living and 2
     * without-makeup images give keys 0 to 4 and five Uris, the fourth Uri belonging to the first
     * labelled image.
     */
    public void init(FlexboxLayout fl, CaseDetailInput.CaseProcess caseProcess) {
        fl.removeAllViews();
        // Both collections are final and captured by every click listener of this row, so each tap
        // sees the complete group built by this call.
        final SparseArray<ImageView> imageGroupList = new SparseArray<>();
        final List<Uri> urlList = new ArrayList<>();
        int i;
        for (i = 0; i < caseProcess.livingUrls.size(); i++) {
            final RecyclingImageView thumbnail = new RecyclingImageView(context);
            thumbnail.setLayoutParams(params);
            thumbnail.bind(caseProcess.livingUrls.get(i).thumbnail, 0, 0, mRoundTransformer);
            fl.addView(thumbnail);
            urlList.add(Uri.parse(caseProcess.livingUrls.get(i).url));
            imageGroupList.put(i, thumbnail);
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onImageClick(thumbnail, imageGroupList, urlList);
                    }
                }
            });
        }
        // without-makeup images are indexed after the living images
        int size = caseProcess.livingUrls.size();
        for (i = 0; i < caseProcess.withoutMakeupUrls.size(); i++) {
            final CaseImageView caseImageView = new CaseImageView(context);
            caseImageView.setLayoutParams(params);
            caseImageView.setData(caseProcess.withoutMakeupUrls.get(i).thumbnail, "素颜");
            fl.addView(caseImageView);
            urlList.add(Uri.parse(caseProcess.withoutMakeupUrls.get(i).url));
            // Stores the inner ImageView rather than the labelled wrapper, so every value in the
            // group is a plain ImageView.
            imageGroupList.put(size + i, caseImageView.getImageView());
            caseImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        // Reports the inner image view, matching the entry stored for this index.
                        mOnImageClickListener.onImageClick(caseImageView.getImageView(), imageGroupList, urlList);
                    }
                }
            });
        }
    }

    /**
     * Read when a thumbnail is tapped; while it is null, taps do nothing.
     */
    public OnImageClickListener mOnImageClickListener;

    public void setOnImageClickListener(OnImageClickListener l) {
        mOnImageClickListener = l;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NORMAL;
    }

    public interface OnItemClickListener {
        void onClick(String date);
    }

    public interface OnImageClickListener {
        void onImageClick(ImageView itemView, SparseArray<ImageView> list, List<Uri> uris);
    }

    static class ViewHolderNormal extends RecyclerView.ViewHolder {
        TextView mTitle;
        FlexboxLayout mItemCaseFl;
        TextView mPatientSayTv;
        TextView mDoctorSayTv;
        TextView mDoctorSayLabelTv;
        View view;

        ViewHolderNormal(View view) {
            super(view);
            this.view = view;
            mTitle = (TextView) view.findViewById(R.id.title);
            mItemCaseFl = (FlexboxLayout) view.findViewById(R.id.item_case_fl);
            mPatientSayTv = (TextView) view.findViewById(R.id.patient_say_tv);
            mDoctorSayTv = (TextView) view.findViewById(R.id.doctor_say_tv);
            mDoctorSayLabelTv = (TextView) view.findViewById(R.id.doctor_say_label_tv);
        }
    }

    static class ViewHolderBottom extends RecyclerView.ViewHolder {
        TextView mViewHomeCaseEyeTv;
        TextView mViewHomeCaseCommonTv;
        ImageView mViewHomeCaseHeartIv;
        TextView mViewHomeCaseHeartNumTv;
        View view;

        ViewHolderBottom(View view) {
            super(view);
            this.view = view;
            mViewHomeCaseEyeTv = (TextView) view.findViewById(R.id.view_home_case_eye_tv);
            mViewHomeCaseCommonTv = (TextView) view.findViewById(R.id.view_home_case_common_tv);
            mViewHomeCaseHeartIv = (ImageView) view.findViewById(R.id.view_home_case_heart_iv);
            mViewHomeCaseHeartNumTv = (TextView) view.findViewById(R.id.view_home_case_heart_num_tv);
        }
    }
}
