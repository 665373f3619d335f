/*
 * Shows a home-screen block of article rows, three at a time, from the list handed to setData, and
 * lets the user page through them. setData resets the page counter and draws the first page. Each
 * later tap on the change button draws the next slice of three through changeData, which reads
 * mChangeCount before the caller increments it. Once four pages have been shown, or the list runs
 * out, the change button sends switch event 2 through EventManager, as the header row always does.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.im.imgwatcher.ImageWatcherHelper;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.HomeCaseListInput;
import com.evdaza.patient.event.EventManager;

import java.util.List;

/**
 * 首页文章
 */

public class HomeArticleView extends LinearLayout implements View.OnClickListener {

    TextView mQuestionTitleTv;
    LinearLayout mItemHomeViewLl;

    LinearLayout mContainerLl;
    TextView mChangeDataTv;

    /**
     * Full article list; it is null until setData runs, and onClick checks for that before paging.
     */
    private List<HomeCaseListInput.Article> mData;

    /**
     * Index of the next page to draw; changeData shows items from mChangeCount*3 up to but not
     * including (mChangeCount+1)*3.
     */
    private int mChangeCount;
    private ImageWatcherHelper mWatchHelper;

    public HomeArticleView(Context context) {
        super(context);
        init();
    }

    public HomeArticleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_article, this, true);
        mQuestionTitleTv = (TextView) view.findViewById(R.id.question_title_tv);
        mItemHomeViewLl = (LinearLayout) view.findViewById(R.id.item_home_view_ll);
        mContainerLl = (LinearLayout) view.findViewById(R.id.container_ll);
        mChangeDataTv = (TextView) view.findViewById(R.id.change_data_tv);
        mChangeDataTv.setOnClickListener(this);
        mItemHomeViewLl.setOnClickListener(this);
    }


    public void setData(List<HomeCaseListInput.Article> data) {
        this.mChangeCount = 0;
        // An empty list hides the change button, so no paging tap can arrive for it.
        mChangeDataTv.setVisibility(data.size() == 0 ? GONE : VISIBLE);
        this.mData = data;
        // changeData runs before the increment, so page 0 is drawn and the counter ends at 1; the
        // first tap on the change button then shows items 3 to 5.
        changeData();
        mChangeCount++;
    }

    private void changeData() {
        mContainerLl.removeAllViews();
        // With 7 articles and mChangeCount 2, the loop runs only for i = 6, so the last page may
        // hold fewer than three rows.
        for (int i = mChangeCount * 3; i < (mChangeCount + 1) * 3 && i < mData.size(); i++) {
            HomeCaseListInput.Article article = mData.get(i);
            HomeArticleSubView subView = new HomeArticleSubView(getContext());
            subView.setData(article);
            mContainerLl.addView(subView);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.equals(mChangeDataTv)) {
            if (mData == null) {
                return;
            }

            // Pages 0 to 3 can be shown; when mChangeCount reaches 4, or no item is left at index
            // mChangeCount*3, the tap sends switch event 2 instead of redrawing. With 5 articles,
            // the first tap shows items 3 and 4 and sets the count to 2; on the next tap 5 > 6
            // fails, so it switches.
            if (mChangeCount < 4) {
                if (mData.size() > mChangeCount * 3) {
                    changeData();
                    mChangeCount++;
                } else {
                    EventManager.sendSwitchEvent(2);
                }
            } else {
                EventManager.sendSwitchEvent(2);
            }

        } else if (v.equals(mItemHomeViewLl)) {
            EventManager.sendSwitchEvent(2);
        }
    }

    public void setWatchHelper(ImageWatcherHelper watchHelper) {
        this.mWatchHelper = watchHelper;
    }
}
