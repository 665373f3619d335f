/*
 * One info row that shows an entry's key as its title and the content of the entry's first value
 * as its body. DocHospitalView builds one for each "text" entry.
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

public class DocInfoTextView extends LinearLayout {

    private TextView mTitleTv, mContentTv;

    public DocInfoTextView(Context context) {
        super(context);
        init();
    }

    public DocInfoTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The item layout is attached to this view, so both TextViews live inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_doc_detail_text_item, this, true);
        initView(view);
    }

    public void initView(View view) {
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mContentTv = (TextView) view.findViewById(R.id.content_tv);
    }

    /**
     * data.value must have at least one element. Any later values are not shown.
     */
    public void setData(DoctorDetailInputBean.DoctorTextInfo data) {
        mTitleTv.setText(data.key);
        mContentTv.setText(data.value.get(0).content);
    }
}
