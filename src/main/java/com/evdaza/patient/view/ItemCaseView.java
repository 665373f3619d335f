/*
 * Renders one case card for a doctor's case list: patient avatar, name and publish time, the
 * appeal text, an image block, a wrapping row of project labels, diagnosis, proposal, and view,
 * comment and like counts. The layout is inflated once by the constructors, and initView caches
 * each child. setData then fills them and can be called again to rebind the same view.
 * dealThreeImg picks between a two-slot row and a three-slot row from the case's local images, and
 * initLabel rebuilds the label row from the case's projects.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.business.doctor.view.CaseImageView;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.DoctorDetailInputBean;

public class ItemCaseView extends LinearLayout implements View.OnClickListener {

    private HeadImageView mItemCaseAvatartIv;
    private TextView mItemCaseNameTv;
    private TextView mItemCaseTimeTv;
    private TextView mViewHomeCaseDescTv;
    private CaseImageView mItemCaseImgFace;
    private CaseImageView mItemCaseImgBefore;
    private CaseImageView mItemCaseImgAfter;
    private FlexboxLayout mItemCaseLabelLl;
    private TextView mDiagnoseResultTv;
    private TextView mBeautyProjectTv;
    private TextView mViewHomeCaseEyeTv;
    private TextView mViewHomeCaseCommonTv;
    private ImageView mViewHomeCaseHeartIv;
    private TextView mViewHomeCaseHeartNumTv;
    LinearLayout mThreeLl;
    LinearLayout mTwoll;
    CaseImageView mItemCaseImg1;
    CaseImageView mItemCaseImg2;

    public ItemCaseView(Context context) {
        super(context);
        init();
    }

    public ItemCaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_case_list, this, true);
        initView(view);
    }

    /**
     * Public so a caller holding the inflated layout can look up the same children; an id missing
     * from item_home_case_list leaves its field null.
     */
    public void initView(View view) {
        mItemCaseAvatartIv = (HeadImageView) view.findViewById(R.id.item_case_avatart_iv);
        mItemCaseNameTv = (TextView) view.findViewById(R.id.item_case_name_tv);
        mItemCaseTimeTv = (TextView) view.findViewById(R.id.item_case_time_tv);
        mViewHomeCaseDescTv = (TextView) view.findViewById(R.id.view_home_case_desc_tv);
        mItemCaseImgFace = (CaseImageView) view.findViewById(R.id.item_case_img_face);
        mItemCaseImgBefore = (CaseImageView) view.findViewById(R.id.item_case_img_before);
        mItemCaseImgAfter = (CaseImageView) view.findViewById(R.id.item_case_img_after);
        mItemCaseLabelLl = (FlexboxLayout) view.findViewById(R.id.item_case_label_ll);
        mDiagnoseResultTv = (TextView) view.findViewById(R.id.view_home_case_patient_tv);
        mBeautyProjectTv = (TextView) view.findViewById(R.id.view_home_case_doc_tv);
        mViewHomeCaseEyeTv = (TextView) view.findViewById(R.id.view_home_case_eye_tv);
        mViewHomeCaseCommonTv = (TextView) view.findViewById(R.id.view_home_case_common_tv);
        mViewHomeCaseHeartIv = (ImageView) view.findViewById(R.id.view_home_case_heart_iv);
        mViewHomeCaseHeartNumTv = (TextView) view.findViewById(R.id.view_home_case_heart_num_tv);
        mThreeLl = (LinearLayout) view.findViewById(R.id.item_case_three_ll);
        mTwoll = (LinearLayout) view.findViewById(R.id.item_case_two_ll);
        mItemCaseImg1 = (CaseImageView) view.findViewById(R.id.item_case_img_1);
        mItemCaseImg2 = (CaseImageView) view.findViewById(R.id.item_case_img_2);
    }

    public void setData(DoctorDetailInputBean.Case mCase) {
        mItemCaseAvatartIv.loadAvatar(mCase.patient_avatar);
        mItemCaseNameTv.setText(mCase.patient_name);
        mItemCaseTimeTv.setText(mCase.publish_time);
        mViewHomeCaseDescTv.setText(mCase.beautify_appeal);
        dealThreeImg(mCase);
        initLabel(mItemCaseLabelLl, mCase);
        mDiagnoseResultTv.setText(mCase.diagnosis);
        mBeautyProjectTv.setText(mCase.beautify_proposal);
        // String.valueOf turns each count into text; TextView.setText(int) would instead look up a
        // string resource with that id.
        mViewHomeCaseEyeTv.setText(String.valueOf(mCase.view_cnt));
        mViewHomeCaseCommonTv.setText(String.valueOf(mCase.comment_cnt));
        mViewHomeCaseHeartNumTv.setText(String.valueOf(mCase.like_cnt));
    }

    /**
     * After mCase.initImg(), the size of localImgs picks the layout: 0 hides both image rows, 1
     * shows the two-slot row with only the first slot, 2 shows both slots, and 3 or more switch to
     * the three-slot row.
     */
    public void dealThreeImg(DoctorDetailInputBean.Case mCase) {
        mCase.initImg();
        if (mCase.localImgs.size() < 3) {
            if (mCase.localImgs.size() == 0) {
                mThreeLl.setVisibility(GONE);
                mTwoll.setVisibility(GONE);
            } else if (mCase.localImgs.size() == 1) {
                mThreeLl.setVisibility(GONE);
                mTwoll.setVisibility(VISIBLE);
                mItemCaseImg2.setVisibility(GONE);
            } else if (mCase.localImgs.size() == 2) {
                mThreeLl.setVisibility(GONE);
                mTwoll.setVisibility(VISIBLE);
                mItemCaseImg2.setVisibility(VISIBLE);
            }
            // Only the first two local images are bound, one per slot; slot visibility was already
            // set above.
            for (int i = 0; i < mCase.localImgs.size(); i++) {
                DoctorDetailInputBean.LocalImg item = mCase.localImgs.get(i);
                if (i == 0) {
                    mItemCaseImg1.setData(item.img, item.text);
                }
                if (i == 1) {
                    mItemCaseImg2.setData(item.img, item.text);
                }
            }
        } else {
            // This branch does not read localImgs; the three slots take the case's cover fields
            // with fixed captions for the bare-face after, before and after shots.
            mThreeLl.setVisibility(VISIBLE);
            mTwoll.setVisibility(GONE);
            mItemCaseImgFace.setData(mCase.without_makeup_cover, "术后素颜");
            mItemCaseImgBefore.setData(mCase.preoperative_cover, "术前");
            mItemCaseImgAfter.setData(mCase.living_cover, "术后");
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void initLabel(FlexboxLayout flItemDoctorDetailProject, DoctorDetailInputBean.Case mCase) {
        // Clears old labels first so rebinding a reused view does not stack labels from earlier
        // cases.
        flItemDoctorDetailProject.removeAllViews();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Converts 10 dp side padding and 2 dp top and bottom padding to pixels for each label.
        int padX = ScreenUtil.dp2px(10);
        int padY = ScreenUtil.dp2px(2);
        // Adds one bordered 14 sp label per project, and an empty projects list leaves the row
        // empty; the shared WRAP_CONTENT params let FlexboxLayout size each label to its text and
        // wrap onto new lines.
        for (int i = 0; i < mCase.projects.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setText(mCase.projects.get(i).name);
            tv.setTextColor(getResources().getColor(R.color.color_ff803e));
            tv.setBackground(getResources().getDrawable(R.drawable.stroke_ff803e_1_white));
            tv.setPadding(padX, padY, padX, padY);
            flItemDoctorDetailProject.addView(tv, params);
        }
    }
}
