/*
 * Renders one beauty case card. It fills text fields from a StrategyCaseListInput.BeautyCase,
 * picks one of two image rows based on how many local images the case has, builds a row of project
 * label chips, and opens CaseDetailActivity when the card is tapped. Image taps are not handled
 * here. Each one goes to the OnImageClickListener, together with a SparseArray of the shown image
 * views keyed by position and the case's big image URIs, so the caller can open a viewer. setData
 * can run again on the same view: it replaces every click listener and rebuilds the labels.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evdaza.patient.activity.CaseDetailActivity;
import com.evdaza.patient.bean.StrategyCaseListInput;

import java.util.List;

public class HomeCaseSubView extends LinearLayout {
    /**
     * Root of the inflated card. Its click opens the case detail screen.
     */
    FrameLayout rootRl;
    HeadImageView mItemCaseAvatartIv;
    TextView mItemCaseNameTv;
    TextView mItemCaseTimeTv;
    TextView mViewHomeCaseDescTv;

    CaseImageView mItemCaseImgFace;
    CaseImageView mItemCaseImgBefore;
    CaseImageView mItemCaseImgAfter;
    FlexboxLayout mItemCaseLabelLl;
    TextView mViewHomeCasePatientTv;
    TextView mViewHomeCaseDocTv;
    TextView mViewHomeCaseEyeTv;
    TextView mViewHomeCaseCommonTv;
    ImageView mViewHomeCaseHeartIv;
    TextView mViewHomeCaseHeartNumTv;

    /**
     * mThreeLl holds the after, before and face images used for three or more local images. mTwoll
     * holds mCaseImg1 and mCaseImg2, used for one or two.
     */
    LinearLayout mThreeLl;
    LinearLayout mTwoll;
    CaseImageView mCaseImg1;
    CaseImageView mCaseImg2;

    /**
     * Read when an image is tapped, not when setData runs, so it may be set before or after
     * setData.
     */
    public OnImageClickListener mOnImageClickListener;

    public HomeCaseSubView(Context context) {
        super(context);

        init();
    }

    public HomeCaseSubView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // Inflates with attachToRoot true, so the layout becomes children of this LinearLayout and
        // each findViewById below searches that subtree. Both constructors run this, so the fields
        // are set before setData can be called.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_case_list, this, true);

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

        mThreeLl = (LinearLayout) view.findViewById(R.id.item_case_three_ll);
        mTwoll = (LinearLayout) view.findViewById(R.id.item_case_two_ll);
        mCaseImg1 = (CaseImageView) view.findViewById(R.id.item_case_img_1);
        mCaseImg2= (CaseImageView) view.findViewById(R.id.item_case_img_2);
        
    }

    /**
     * bean.projects is iterated by initLabel, so a case with no labels needs an empty list.
     */
    public void setData(StrategyCaseListInput.BeautyCase t) {
        final StrategyCaseListInput.BeautyCase bean = t;
        mItemCaseNameTv.setText(bean.patient_name);
        mItemCaseAvatartIv.loadAvatar(bean.patient_avatar);
        mItemCaseTimeTv.setText(bean.publish_time);
        mViewHomeCaseDescTv.setText(bean.beautify_appeal);

        // Maps slot position to the ImageView shown there. Only shown slots are added, so its size
        // is 0, 1, 2 or 3. The listeners below capture this instance, so each setData call gives
        // them a fresh map.
        final SparseArray<ImageView> imageGroupList = new SparseArray<>();
        // Fetched before initImg() runs, then handed unchanged to every image click.
        final List<Uri> urlList = t.getBigImages();


        // localImgs is read only after this call.
        t.initImg();
        // Fewer than three local images use the two-slot row, and three or more switch to the
        // fixed three-slot row fed from the cover fields. Example: 2 images give the two-slot row
        // with both slots shown; 5 images give the three-slot row.
        if (t.localImgs.size() < 3) {
            // With no images both rows are hidden, the map stays empty and the loop below does
            // nothing.
            if (t.localImgs.size() == 0) {
                mThreeLl.setVisibility(GONE);
                mTwoll.setVisibility(GONE);
            } else if (t.localImgs.size() == 1) {
                mThreeLl.setVisibility(GONE);
                mTwoll.setVisibility(VISIBLE);
                mCaseImg2.setVisibility(GONE);

                imageGroupList.put(0, mCaseImg1.getImageView());
            } else {
                mThreeLl.setVisibility(GONE);
                mTwoll.setVisibility(VISIBLE);
                mCaseImg2.setVisibility(VISIBLE);

                imageGroupList.put(0, mCaseImg1.getImageView());
                imageGroupList.put(1, mCaseImg2.getImageView());
            }


            // setOnClickListener replaces the listener from an earlier setData, so a reused card
            // forwards this call's map and URIs.
            mCaseImg1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnImageClickListener) {
                        mOnImageClickListener.onImageClick(mCaseImg1.getImageView(), imageGroupList, urlList);
                    }
                }
            });

            mCaseImg2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnImageClickListener) {
                        mOnImageClickListener.onImageClick(mCaseImg2.getImageView(), imageGroupList, urlList);
                    }
                }
            });
            
            // size is at most 2 here, so index 0 fills mCaseImg1 and index 1 fills mCaseImg2.
            for (int i = 0; i < t.localImgs.size(); i++) {
                CaseListInput.LocalImg localImg = t.localImgs.get(i);
                

                if (i == 0) {
                    mCaseImg1.setData(localImg.img, localImg.text);
                }

                if (i == 1) {
                    mCaseImg2.setData(localImg.img, localImg.text);
                }

            }
        } else {

            // The keys set the viewer's order: after at 0, before at 1, face at 2.
            imageGroupList.put(0, mItemCaseImgAfter.getImageView());
            imageGroupList.put(1, mItemCaseImgBefore.getImageView());
            imageGroupList.put(2, mItemCaseImgFace.getImageView());

            mThreeLl.setVisibility(VISIBLE);
            mTwoll.setVisibility(GONE);


            // In this branch the pictures come from the three cover fields with fixed captions,
            // not from localImgs.
            mItemCaseImgAfter.setData(bean.living_cover, "术后");
            mItemCaseImgBefore.setData(bean.preoperative_cover, "术前");
            mItemCaseImgFace.setData(bean.without_makeup_cover, "术后素颜");


            mItemCaseImgFace.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnImageClickListener) {
                        mOnImageClickListener.onImageClick(mItemCaseImgFace.getImageView(), imageGroupList, urlList);
                    }
                }
            });

            mItemCaseImgBefore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnImageClickListener) {
                        mOnImageClickListener.onImageClick(mItemCaseImgBefore.getImageView(), imageGroupList, urlList);
                    }
                }
            });

            mItemCaseImgAfter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnImageClickListener) {
                        mOnImageClickListener.onImageClick(mItemCaseImgAfter.getImageView(), imageGroupList, urlList);
                    }
                }
            });
        }

        // initLabel clears the flex box first, so labels from a previous case do not pile up.
        initLabel(mItemCaseLabelLl, bean.projects);


        mViewHomeCasePatientTv.setText(bean.diagnosis);
        mViewHomeCaseDocTv.setText(bean.beautify_proposal);
        // Concatenating with an empty string turns the counts into text. Passing an int straight
        // to setText would be read as a string resource id.
        mViewHomeCaseEyeTv.setText("" + bean.view_cnt);
        mViewHomeCaseCommonTv.setText(bean.comment_cnt + "");
        mViewHomeCaseHeartNumTv.setText(bean.like_cnt + "");

        // bean is final so the listener can capture it. Each tap starts CaseDetailActivity with
        // this case's case_id.
        rootRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(CaseDetailActivity.createIntent(getContext(), bean.case_id));
            }
        });
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.mOnImageClickListener = onImageClickListener;
    }

    /**
     * Adds one chip per label in list order: 14sp text with the color_ff803e color and stroke
     * background, and padding of 10dp left and right and 2dp top and bottom, converted to pixels
     * once before the loop. An empty list leaves the box empty.
     */
    private void initLabel(FlexboxLayout flexboxLayout, List<StrategyCaseListInput.Label> labels) {
        flexboxLayout.removeAllViews();
        int paddingH = ScreenUtil.dp2px(10);
        int paddingV = ScreenUtil.dp2px(2);

        for (int i = 0; i < labels.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(labels.get(i).name);
            textView.setTextColor(getContext().getResources().getColor(R.color.color_ff803e));
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.stroke_ff803e_1_white));
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);

            flexboxLayout.addView(textView);
        }
    }
    
    /**
     * imageGroupList holds the shown slot views keyed from 0, view is the tapped one, and urlList
     * is the case's big image list.
     */
    public interface OnImageClickListener {
        void onImageClick(ImageView view, SparseArray<ImageView> imageGroupList, List<Uri> urlList);

    }
    
    
}
