/*
 * Shows one featured case for a doctor. setData stores the space id and hides the view when the
 * case has no patient name. Otherwise it hands the case to the item view. Tapping the item opens
 * that case's detail. The title text and the more row open the doctor's full case list for the
 * stored space id.
 */
package com.evdaza.patient.view.docdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.activity.CaseDetailActivity;
import com.evdaza.patient.activity.DoctorCaseActivity;
import com.evdaza.patient.bean.DoctorDetailInputBean;
import com.evdaza.patient.view.ItemCaseView;

public class DocCaseView extends LinearLayout implements View.OnClickListener {
    private ItemCaseView mCaseView;
    private TextView mAllCaseTv;
    private LinearLayout mMoreCaseLl;
    private int mSpaceId;

    public DocCaseView(Context context) {
        super(context);
        init();
    }

    public DocCaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_doc_detail_case, this, true);
        initView(view);
    }

    public void initView(View view) {
        mCaseView = (ItemCaseView) view.findViewById(R.id.caseview);
        mAllCaseTv = (TextView) view.findViewById(R.id.case_title_tv);
        mMoreCaseLl = (LinearLayout) view.findViewById(R.id.more_case_ll);
        mMoreCaseLl.setOnClickListener(this);
        mAllCaseTv.setOnClickListener(this);
    }

    /**
     * bean is final because the anonymous listener below captures it and reads case_id when
     * tapped, not when set. bean.beautyCase must be non-null.
     */
    public void setData(final DoctorDetailInputBean bean) {
        // The id is stored before the visibility check, so the list links use it even if the view
        // is later hidden.
        mSpaceId = bean.basic.space_id;
        if (TextUtils.isEmpty(bean.beautyCase.patient_name)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mCaseView.setData(bean.beautyCase);
        }

        // The item listener is attached on every call, even when the view is hidden. Each call
        // replaces the previous listener.
        mCaseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(CaseDetailActivity.createIntent(getContext(), bean.beautyCase.case_id));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title text and the more row use this listener, so any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.case_title_tv:
            case R.id.more_case_ll:
                getContext().startActivity(DoctorCaseActivity.createIntent(getContext(), mSpaceId));
                break;
        }
    }
}
