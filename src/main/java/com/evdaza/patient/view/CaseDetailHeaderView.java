/*
 * Fills a case-detail header from a CaseDetailInput: patient info, before photos, current photos,
 * diagnosis, proposal, an optional price and process, and the doctor's avatar plus two bound
 * images. The constructors inflate the layout into this LinearLayout and cache its child views, so
 * setData works only after construction has finished. While filling, setData appends each photo it
 * shows to two shared collections in the same order, a SparseArray of views and a List of Uris, so
 * key i in one matches position i in the other. A photo click hands the clicked view and both
 * collections to the OnImageClickListener, which is looked up at click time.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.DoctorDetailActivity;
import com.evdaza.patient.bean.CaseDetailInput;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailHeaderView extends LinearLayout {
    private View mView;
    private TextView mPreHerTv;
    private TextView mNowHerTv;
    private HeadImageView mPatientIv;
    private TextView mPatientNameTv;
    private TextView mNameInfoTv;
    private TextView mNameDescTv;
    private RecyclingImageView mItemCaseImg1;
    private RecyclingImageView mItemCaseImg3;
    private RecyclingImageView mItemCaseImg2;
    private RecyclingImageView mCaseNow1;
    private RecyclingImageView mCaseNow2;
    private TextView mDiagnoseResultTv;
    private TextView mBeautyCaseTv;
    private TextView mPriceLabelTv;
    private TextView mPriceTv;
    private TextView mProcessTv;
    private TextView mProcessLabelTv;
    private HeadImageView mDocAvatarIv;
    private RecyclingImageView mDocNameIv;
    private RecyclingImageView mDateIv;
    private RelativeLayout mBottomRl;
    /**
     * Built once in init from 5dp converted to pixels, and passed to every bind call in setData.
     */
    private BitmapTransformerFactory.BitmapTransformer mRoundTransformer;

    /**
     * Next free key in imageGroupList; it equals urlList.size() while both are appended together,
     * and nothing resets it, so a later setData call keeps counting from where the last one
     * stopped.
     */
    private int mImageIndex=0;
    /**
     * Photo views keyed 0, 1, 2 and so on in the order setData adds them; these same instances,
     * and urlList, are passed to every click callback.
     */
    SparseArray<ImageView> imageGroupList = new SparseArray<>();
    List<Uri> urlList = new ArrayList<>();

    public CaseDetailHeaderView(Context context) {
        super(context);
        init();
    }

    public CaseDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Shared by both constructors; it must finish before setData, which uses every cached view and
     * mRoundTransformer.
     */
    private void init() {
        mRoundTransformer = new BitmapTransformerFactory.RoundBitmapTransformer(ScreenUtil.dp2px(5.0F));
        mView = LayoutInflater.from(getContext()).inflate(R.layout.view_case_detail_header, this,true);
        initView(mView);
    }

    /**
     * The casts assume the layout declares each id with that widget type; a mismatch throws
     * ClassCastException here, at construction.
     */
    public void initView(View view) {
        mPreHerTv = (TextView) view.findViewById(R.id.pre_her_tv);
        mNowHerTv = (TextView) view.findViewById(R.id.now_her_tv);
        mPatientIv = (HeadImageView) view.findViewById(R.id.patient_iv);
        mPatientNameTv = (TextView) view.findViewById(R.id.patient_name_tv);
        mNameInfoTv = (TextView) view.findViewById(R.id.name_info_tv);
        mNameDescTv = (TextView) view.findViewById(R.id.name_desc_tv);
        mItemCaseImg1 = (RecyclingImageView) view.findViewById(R.id.item_case_img_1);
        mItemCaseImg3 = (RecyclingImageView) view.findViewById(R.id.item_case_img_3);
        mItemCaseImg2 = (RecyclingImageView) view.findViewById(R.id.item_case_img_2);
        mCaseNow1 = (RecyclingImageView) view.findViewById(R.id.item_case_img_now1);
        mCaseNow2 = (RecyclingImageView) view.findViewById(R.id.item_case_img_now2);
        mDiagnoseResultTv = (TextView) view.findViewById(R.id.diagnose_result_tv);
        mBeautyCaseTv = (TextView) view.findViewById(R.id.beauty_case_tv);
        mPriceLabelTv = (TextView) view.findViewById(R.id.price_label_tv);
        mPriceTv = (TextView) view.findViewById(R.id.price_tv);
        mProcessTv = (TextView) view.findViewById(R.id.process_tv);
        mProcessLabelTv = (TextView) view.findViewById(R.id.process_label_tv);
        mDocAvatarIv = (HeadImageView) view.findViewById(R.id.doc_avatar_iv);
        mDocNameIv = (RecyclingImageView) view.findViewById(R.id.doc_name_iv);
        mDateIv = (RecyclingImageView) view.findViewById(R.id.date_iv);
        mBottomRl = (RelativeLayout) view.findViewById(R.id.bottom_rl);
    }

    /**
     * caseData, livingCover, withoutMakeupCover and doctor are dereferenced without null checks.
     * Photo views are only ever switched to VISIBLE, so one whose thumbnail is empty keeps the
     * visibility it already had.
     */
    public void setData(final CaseDetailInput response) {
        mPatientIv.loadAvatar(response.caseData.patientAvatar);
        mPatientNameTv.setText(response.caseData.patientName);
        // Joins four fields with single spaces; a null field shows up as the text null through
        // string concatenation.
        mNameInfoTv.setText(
                        response.caseData.patientSex +
                        " " + response.caseData.patientAge +
                        " " + response.caseData.patientProvince +
                        " " + response.caseData.patientCity);
        mNameDescTv.setText(response.caseData.beautifyAppeal);

        // Presence is tested on patientAvatar, but the Uri stored for the gallery comes from
        // patientAvatarOriginal.
        if (!TextUtils.isEmpty(response.caseData.patientAvatar)) {
            urlList.add(Uri.parse(response.caseData.patientAvatarOriginal));
            // Example: with an avatar, an empty front thumbnail and a half-profile thumbnail, the
            // avatar gets key 0 and the half-profile key 1, matching urlList positions 0 and 1.
            imageGroupList.put(mImageIndex,mPatientIv);
            mImageIndex++;
            mPatientIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        // Passes the field mPatientIv instead of v; both refer to the same clicked
                        // view here.
                        mOnImageClickListener.onImageClick(mPatientIv, imageGroupList,urlList);
                    }
                }
            });
        }

        // The before heading shows when at least one of the three thumbnails is non-empty.
        mPreHerTv.setVisibility(TextUtils.isEmpty(response.caseData.frontThumbnail) && TextUtils.isEmpty(response.caseData.halfProfileThumbnail) && TextUtils.isEmpty(response.caseData.profileThumbnail) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(response.caseData.frontThumbnail)) {
            // For the three before photos, the thumbnail URL is both the one displayed and the one
            // stored for the gallery.
            urlList.add(Uri.parse(response.caseData.frontThumbnail));
            imageGroupList.put(mImageIndex,mItemCaseImg1);
            mImageIndex++;
            mItemCaseImg1.setVisibility(VISIBLE);
            mItemCaseImg1.bind(response.caseData.frontThumbnail, 0, 0, mRoundTransformer);
            mItemCaseImg1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onImageClick((ImageView)v, imageGroupList,urlList);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(response.caseData.halfProfileThumbnail)) {
            urlList.add(Uri.parse(response.caseData.halfProfileThumbnail));
            imageGroupList.put(mImageIndex,mItemCaseImg2);
            mImageIndex++;
            mItemCaseImg2.setVisibility(VISIBLE);
            mItemCaseImg2.bind(response.caseData.halfProfileThumbnail, 0, 0, mRoundTransformer);
            mItemCaseImg2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onImageClick((ImageView)v, imageGroupList,urlList);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(response.caseData.profileThumbnail)) {
            urlList.add(Uri.parse(response.caseData.profileThumbnail));
            imageGroupList.put(mImageIndex,mItemCaseImg3);
            mImageIndex++;
            mItemCaseImg3.setVisibility(VISIBLE);
            mItemCaseImg3.bind(response.caseData.profileThumbnail, 0, 0, mRoundTransformer);
            mItemCaseImg3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onImageClick((ImageView)v, imageGroupList,urlList);
                    }
                }
            });
        }

        // The current heading needs at least one cover thumbnail; unlike the before photos, the
        // gallery gets each cover's url while the view binds its thumbnail.
        mNowHerTv.setVisibility(TextUtils.isEmpty(response.caseData.livingCover.thumbnail) && TextUtils.isEmpty(response.caseData.withoutMakeupCover.thumbnail) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(response.caseData.livingCover.thumbnail)) {
            urlList.add(Uri.parse(response.caseData.livingCover.url));
            imageGroupList.put(mImageIndex,mCaseNow1);
            mImageIndex++;
            mCaseNow1.setVisibility(VISIBLE);
            mCaseNow1.bind(response.caseData.livingCover.thumbnail, 0, 0, mRoundTransformer);
            mCaseNow1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onImageClick((ImageView)v, imageGroupList,urlList);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(response.caseData.withoutMakeupCover.thumbnail)) {
            urlList.add(Uri.parse(response.caseData.withoutMakeupCover.url));
            imageGroupList.put(mImageIndex,mCaseNow2);
            mImageIndex++;
            mCaseNow2.setVisibility(VISIBLE);
            mCaseNow2.bind(response.caseData.withoutMakeupCover.thumbnail, 0, 0, mRoundTransformer);
            mCaseNow2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onImageClick((ImageView)v, imageGroupList,urlList);
                    }
                }
            });
        }

        mDiagnoseResultTv.setText(response.caseData.diagnosis);
        mBeautyCaseTv.setText(response.caseData.beautifyProposal);
        mPriceTv.setText(response.caseData.surgeryExpenses);
        // Value and label share one emptiness test so they appear or vanish together; the process
        // pair below follows the same rule.
        mPriceTv.setVisibility(TextUtils.isEmpty(response.caseData.surgeryExpenses) ? GONE : VISIBLE);
        mPriceLabelTv.setVisibility(TextUtils.isEmpty(response.caseData.surgeryExpenses) ? GONE : VISIBLE);
        mProcessTv.setText(response.caseData.surgeryProcess);
        mProcessTv.setVisibility(TextUtils.isEmpty(response.caseData.surgeryProcess) ? GONE : VISIBLE);
        mProcessLabelTv.setVisibility(TextUtils.isEmpty(response.caseData.surgeryProcess) ? GONE : VISIBLE);
        mDocAvatarIv.loadAvatar(response.doctor.head_image);
        mDocNameIv.bind(response.doctor.autograph_url,0,0,mRoundTransformer);
        mDateIv.bind(response.caseData.publishTimeUrl,0,0,mRoundTransformer);
        // The listener captures response, so a click uses the space_id from the most recent
        // setData call that registered it.
        mBottomRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the doctor page with 0 as the second argument and the doctor's space_id.
                DoctorDetailActivity.startActivity(getContext(),0, response.doctor.space_id);
            }
        });
    }

    /**
     * Read when a photo is clicked, so it may be set before or after setData; while it is null,
     * photo clicks do nothing.
     */
    public OnImageClickListener mOnImageClickListener;

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mOnImageClickListener = listener;
    }

    /**
     * Receives the clicked view, the key-to-view map and the Uri list whose positions match those
     * keys.
     */
    public interface OnImageClickListener {
        void onImageClick(ImageView imageView, SparseArray<ImageView> imageGroup, List<Uri> urls);
    }
}
