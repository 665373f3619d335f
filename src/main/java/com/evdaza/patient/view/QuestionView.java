/*
 * One report question: shows its title and description, an answer box and a live character
 * counter, and writes the trimmed answer back into the bound Question. setData must run before any
 * typing, because the text watcher writes into mData. isOk checks that a required question has a
 * non-blank answer.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.bean.GetReportSetInput;

public class QuestionView extends LinearLayout {

    private EditText mQuestionEt;
    private TextView mQuestionNumTv;
    private GetReportSetInput.Question mData;
    private TextView mQuestionTitleTv;
    private TextView mQuestionDescTv;

    public QuestionView(Context context) {
        super(context);
        init();
    }

    public QuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_report_question, this, true);
        mQuestionTitleTv = view.findViewById(R.id.question_title_tv);
        mQuestionDescTv = view.findViewById(R.id.question_desc_tv);
        mQuestionEt = view.findViewById(R.id.question_et);
        mQuestionNumTv = view.findViewById(R.id.question_num_tv);

        // The counter starts at zero before any data is bound.
        mQuestionNumTv.setText("0/300");
        mQuestionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text goes straight into the bound item, so callers read the answers
                // from the same Question objects. Typing "  ab " stores "ab" and shows 2/300.
                mData.question_content = mQuestionEt.getText().toString().trim();
                mQuestionNumTv.setText(mQuestionEt.getText().toString().trim().length() + "/300");
            }
        });
    }

    public void setData(GetReportSetInput.Question item) {
        // Only is_show_question equal to 1 shows the view; any other value hides it.
        setVisibility(item.is_show_question == 1 ? VISIBLE : GONE);
        mData = item;
        // is_must_info equal to 1 marks the question as required; otherwise the optional marker is
        // appended to the title.
        if (item.is_must_info == 1) {
            mQuestionTitleTv.setText(item.question_title);
        } else {
            mQuestionTitleTv.setText(item.question_title + "（选填）");
        }
        mQuestionDescTv.setText(item.question_desc);

    }

    /**
     * Passes when the question is optional or when the trimmed answer is non-empty, so an answer
     * of only spaces fails a required question.
     */
    public boolean isOk() {
        return mData.is_must_info != 1 || mQuestionEt.getText().toString().trim().length() > 0;
    }
}
