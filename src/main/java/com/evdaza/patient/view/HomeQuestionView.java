/*
 * Shows a list of questions three at a time, with a change control that pages through them and
 * then calls EventManager.sendSwitchEvent(4) once paging ends. setData resets the page counter,
 * renders the first page and leaves mChangeCount pointing at the next page. Each click on
 * mChangeDataTv either renders that page and advances the counter, or sends the switch event after
 * four pages or when no items remain. A click on mItemHomeViewLl sends the same event at once.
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
import com.evdaza.patient.bean.HomeCaseListInput;
import com.evdaza.patient.event.EventManager;

import java.util.List;

public class HomeQuestionView extends LinearLayout implements View.OnClickListener {

    TextView mQuestionTitleTv;
    LinearLayout mItemHomeViewLl;
    LinearLayout mContainerLl;
    TextView mChangeDataTv;

    /**
     * Index of the next page to render; page n covers items n*3 to n*3+2.
     */
    private int mChangeCount;
    private List<HomeCaseListInput.Question> mData;

    public HomeQuestionView(Context context) {
        super(context);
        init();
    }

    public HomeQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_question, this, true);
        mQuestionTitleTv = (TextView) view.findViewById(R.id.question_title_tv);
        mItemHomeViewLl = (LinearLayout) view.findViewById(R.id.item_home_view_ll);
        mContainerLl = (LinearLayout) view.findViewById(R.id.container_ll);
        mChangeDataTv = (TextView) view.findViewById(R.id.change_data_tv);

        mChangeDataTv.setOnClickListener(this);
        mItemHomeViewLl.setOnClickListener(this);
    }

    /**
     * data must be non-null because its size is read at once; an empty list hides the change
     * control and leaves the container empty.
     */
    public void setData(List<HomeCaseListInput.Question> data) {
        mChangeCount = 0;
        mChangeDataTv.setVisibility(data.size() == 0 ? GONE : VISIBLE);
        mData = data;
        changeData();
        mChangeCount ++;
    }

    private void changeData() {
        mContainerLl.removeAllViews();
        for (int i = mChangeCount * 3; i < (mChangeCount + 1) * 3 && i < mData.size(); i++) {
            HomeCaseSubQuestionView view = new HomeCaseSubQuestionView(getContext());
            view.setData(mData.get(i));
            mContainerLl.addView(view);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(mChangeDataTv)) {
            // Guards clicks that arrive before setData has stored a list.
            if (mData == null) {
                return;
            }
            // Caps paging at four pages of three, so with 20 items only items 0 to 11 are shown
            // before the switch event.
            if (mChangeCount >= 4) {
                EventManager.sendSwitchEvent(4);
            } else if (mData.size() > mChangeCount * 3) {
                changeData();
                mChangeCount ++;
            } else {
                EventManager.sendSwitchEvent(4);
            }
        } else if (view.equals(mItemHomeViewLl)){
            EventManager.sendSwitchEvent(4);
        }
    }
}
