/*
 * Shows a home page section of beauty cases three at a time, each as a HomeCaseSubView in a
 * container, with a button that pages forward. setData resets paging and shows the first page.
 * Each later tap on the change button shows the next page until four pages have been shown or the
 * list runs out; after that the tap sends a switch event instead, as a tap on the section header
 * does. Image taps inside a card go to the ImageWatcherHelper given to setWatchHelper.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.im.imgwatcher.ImageWatcherHelper;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.StrategyCaseListInput;
import com.evdaza.patient.event.EventManager;

import java.util.List;

public class HomeCaseView extends LinearLayout implements View.OnClickListener {

    LinearLayout mContainerLl;

    LinearLayout mItemHomeViewLl;

    TextView mQuestionTitleTv;

    TextView mChangeDataTv;

    private List<StrategyCaseListInput.BeautyCase> mData;

    /**
     * Index of the next page to show. Page n covers cases n*3 to n*3+2, and the value is 1 right
     * after setData.
     */
    private int mChangeCount;

    private ImageWatcherHelper mWatchHelper;

    public HomeCaseView(Context context) {
        super(context);

        init();
    }

    public HomeCaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_case, this, true);

        mQuestionTitleTv = (TextView) view.findViewById(R.id.question_title_tv);
        mItemHomeViewLl = (LinearLayout) view.findViewById(R.id.item_home_view_ll);
        mContainerLl = (LinearLayout) view.findViewById(R.id.container_ll);
        mChangeDataTv = (TextView) view.findViewById(R.id.change_data_tv);

        // Both clicks go to onClick, which compares the clicked view.
        mChangeDataTv.setOnClickListener(this);
        mItemHomeViewLl.setOnClickListener(this);
    }

    public void setData(List<StrategyCaseListInput.BeautyCase> beautyCases) {
        mChangeCount = 0;
        // An empty list hides the change button, so no page flip can be asked for.
        mChangeDataTv.setVisibility(beautyCases.size() == 0 ? GONE : VISIBLE);
        this.mData = beautyCases;
        changeData();
        mChangeCount++;
    }

    private void changeData() {
        // Old cards are removed so only the current page's cards show.
        mContainerLl.removeAllViews();

        // Example: with mChangeCount 2 and 7 cases, i runs 6 to 8 but stops after 6, so the last
        // page shows a single card.
        for (int i = mChangeCount * 3; i < (mChangeCount + 1) * 3; i++) {
            if (i >= mData.size()) {
                break;
            }

            HomeCaseSubView caseItemView = new HomeCaseSubView(getContext());
            caseItemView.setData(mData.get(i));
            // The helper is read when an image is tapped, so setWatchHelper can be called after
            // setData.
            caseItemView.setOnImageClickListener(new HomeCaseSubView.OnImageClickListener() {
                @Override
                public void onImageClick(ImageView view, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
                    mWatchHelper.show(view, imageGroupList, urlList);
                }
            });
            mContainerLl.addView(caseItemView);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(mChangeDataTv)) {
            if (null == mData) {
                return;
            }
            // Paging stops after four pages, which is at most 12 cases. Example with 7 cases: the
            // first tap shows cases 3 to 5, the second shows case 6, and on the third 7 > 9 is
            // false, so the switch event is sent.
            if(mChangeCount < 4){
                if(mData.size() > mChangeCount * 3) {
                    changeData();
                    mChangeCount++;
                }else{
                    EventManager.sendSwitchEvent(1);
                }
            }else{
                EventManager.sendSwitchEvent(1);
            }
        } else if (view.equals(mItemHomeViewLl)) {
            EventManager.sendSwitchEvent(1);
        }
    }

    public void setWatchHelper(ImageWatcherHelper imageWatcherHelper){
        this.mWatchHelper = imageWatcherHelper;
    }
}
