/*
 * Shows public cases three at a time as HomeSmallCaseSubView cards, with a change control that
 * pages forward and then calls EventManager.sendSwitchEvent(0). setData starts again at page zero,
 * renders it and advances mChangeCount to the next page. Later clicks on mChangeDataTv render
 * further pages until four pages have been shown or the list runs out, then send the switch event.
 * Tapping mItemHomeViewLl sends it directly.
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

public class HomeSmallCaseView extends LinearLayout implements View.OnClickListener {

    TextView mQuestionTitleTv;
    LinearLayout mItemHomeViewLl;
    LinearLayout mContainerLl;
    TextView mChangeDataTv;

    /**
     * Next page to draw; page n holds items n*3 through n*3+2.
     */
    private int mChangeCount;
    private List<HomeCaseListInput.PublicCase> mData;

    public HomeSmallCaseView(Context context) {
        super(context);
        init();
    }

    public HomeSmallCaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_smallcase, this, true);
        mQuestionTitleTv = (TextView) view.findViewById(R.id.question_title_tv);
        mItemHomeViewLl = (LinearLayout) view.findViewById(R.id.item_home_view_ll);
        mContainerLl = (LinearLayout) view.findViewById(R.id.container_ll);
        mChangeDataTv = (TextView) view.findViewById(R.id.change_data_tv);

        mChangeDataTv.setOnClickListener(this);
        mItemHomeViewLl.setOnClickListener(this);
    }

    /**
     * Needs a non-null list since size() is called first; an empty list hides the change control
     * and draws no cards.
     */
    public void setData(List<HomeCaseListInput.PublicCase> data) {
        mChangeCount = 0;
        mChangeDataTv.setVisibility(data.size() == 0 ? GONE : VISIBLE);
        mData = data;
        changeData();
        mChangeCount ++;
    }

    private void changeData() {
        // Clears the previous page so the container only ever holds the current three cards.
        mContainerLl.removeAllViews();
        for (int i = mChangeCount * 3; i < (mChangeCount + 1) * 3 && i < mData.size(); i++) {
            HomeSmallCaseSubView view = new HomeSmallCaseSubView(getContext());
            view.setData(mData.get(i));
            mContainerLl.addView(view);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(mChangeDataTv)) {
            // No list has been set yet, so a click has nothing to page.
            if (mData == null) {
                return;
            }
            // Four pages of three is the limit; a list of 15 shows items 0 to 11, then switches.
            if (mChangeCount >= 4) {
                EventManager.sendSwitchEvent(0);
            } else if (mData.size() > mChangeCount * 3) {
                changeData();
                mChangeCount ++;
            } else {
                EventManager.sendSwitchEvent(0);
            }
        } else if (view.equals(mItemHomeViewLl)){
            EventManager.sendSwitchEvent(0);
        }
    }
}
