/*
 * Shows a home-screen block of selected doctor cards, six per page and split into two columns,
 * from the list and category id given to setData. setData resets paging and draws page 0. Each tap
 * on the change button draws the next six, until four pages have been shown or the list is used
 * up. After that the tap opens the doctor filter screen for mCategoryId, which is what a tap on
 * the header row always does.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.activity.DoctorFiltrateActivity;
import com.evdaza.patient.bean.HomeCaseListInput;

import java.util.List;

/**
 * 描述:首页精选
 */

public class HomeCaseDoctorView extends LinearLayout implements View.OnClickListener {

    TextView mDoctorTitleTv;
    LinearLayout mItemDocSubTitleLl;

    LinearLayout mLeftLl;
    LinearLayout mRightLl;
    TextView mChangeDataTv;

    private List<HomeCaseListInput.Doctor> mData;

    /**
     * Category passed to the doctor filter screen by every jump in onClick.
     */
    private int mCategoryId;
    /**
     * Index of the next page to draw; changeData draws items from mChangeCount*6 up to
     * (mChangeCount+1)*6, and its callers increment the counter afterwards.
     */
    private int mChangeCount;


    public HomeCaseDoctorView(Context context) {
        super(context);
        init();
    }

    public HomeCaseDoctorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_doc, this, true);
        mDoctorTitleTv = (TextView) view.findViewById(R.id.doctor_title_tv);
        mItemDocSubTitleLl = (LinearLayout) view.findViewById(R.id.item_doc_sub_title_ll);
        mItemDocSubTitleLl.setOnClickListener(this);
        mLeftLl = (LinearLayout) view.findViewById(R.id.left_ll);
        mRightLl = (LinearLayout) view.findViewById(R.id.right_ll);
        mChangeDataTv = (TextView) view.findViewById(R.id.change_data_tv);
        mChangeDataTv.setOnClickListener(this);
    }

    public void setData(List<HomeCaseListInput.Doctor> data, int categoryId) {
        this.mCategoryId = categoryId;
        this.mChangeCount = 0;
        // An empty list hides the change button, so no paging tap can arrive for it.
        mChangeDataTv.setVisibility(data.size() == 0 ? GONE : VISIBLE);
        this.mData = data;
        changeData();
        mChangeCount++;
    }

    private void changeData() {
        mLeftLl.removeAllViews();
        mRightLl.removeAllViews();
        for (int i = mChangeCount * 6; i < (mChangeCount + 1) * 6 && i < mData.size(); i++) {
            final HomeCaseListInput.Doctor doctor = mData.get(i);
            HomeCaseDoctorSubView doctorView = new HomeCaseDoctorSubView(getContext());
            doctorView.setData(doctor);
            // Even indexes go to the left column and odd ones to the right, so page 1 (items 6 to
            // 11) puts 6, 8 and 10 on the left and 7, 9 and 11 on the right.
            if (i % 2 == 0) {
                mLeftLl.addView(doctorView);
            } else {
                mRightLl.addView(doctorView);
            }
        }


    }

    @Override
    public void onClick(View v) {
        if (v.equals(mChangeDataTv)) {
            if (mData == null) {
                return;
            }
            if (mChangeCount < 4) {
                // With 10 doctors, the first tap draws items 6 to 9 and sets the count to 2; on
                // the next tap 10 > 12 is false, so the filter screen opens.
                if (mData.size() > mChangeCount * 6) {
                    changeData();
                    mChangeCount++;
                } else {
                    //跳转到精选医生类表
                    DoctorFiltrateActivity.startActivity(getContext(), mCategoryId);
                }
            } else {
                //跳转到精选医生类表
                DoctorFiltrateActivity.startActivity(getContext(), mCategoryId);
            }
        } else if (v.equals(mItemDocSubTitleLl)) {
            //跳转到精选医生类表
            DoctorFiltrateActivity.startActivity(getContext(), mCategoryId);
        }
    }

}
