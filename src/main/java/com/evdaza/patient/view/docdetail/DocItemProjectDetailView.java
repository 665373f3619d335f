/*
 * One recommendation row built from a RecommendItem: the label name, its heat value, and its
 * recommend count. The layout is inflated into this view when it is constructed.
 */
package com.evdaza.patient.view.docdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.bean.DoctorDetailInputBean;

public class DocItemProjectDetailView extends LinearLayout {

    private TextView mNameTv, mRankTv, mRecommendTv;

    public DocItemProjectDetailView(Context context) {
        super(context);
        init();
    }

    public DocItemProjectDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_doc_project_detail, this, true);
        initView(view);
    }

    public void initView(View view) {
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mRankTv = (TextView) findViewById(R.id.rank_tv);
        mRecommendTv = (TextView) findViewById(R.id.recommend_tv);
    }

    /**
     * For example, space_label_name "Implants" shows "Implants: ", and total_evaluate_num 12 shows
     * "12人推荐", because both are joined by string concatenation.
     */
    public void setData(DoctorDetailInputBean.RecommendItem inputBean) {
        mNameTv.setText(inputBean.space_label_name + ": ");
        mRankTv.setText(inputBean.heat_value);
        mRecommendTv.setText(inputBean.total_evaluate_num + "人推荐");
    }

}
