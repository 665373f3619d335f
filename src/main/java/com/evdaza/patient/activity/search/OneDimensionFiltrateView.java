/*
 * Single-level filter panel showing a list of sort options from data.sorts. Tapping an option with
 * a non-null id reports onFirstFiltrate(false, mIndex, id), then writes the option's text into the
 * title and styles it as selected. setData also copies any preselected option into the title.
 * getListHeight sizes the panel by item count but caps it to fit the screen.
 */
package com.evdaza.patient.activity.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.DoctorFiltrateInput;

public class OneDimensionFiltrateView extends AbstractFiltrateView {

    private OverScrollListView mListView;
    private DoctorSearchRankAdapter mFiltrateAdapter;
    private int mIndex;

    /**
     * The click listener reads mIndex when a row is tapped, so it sees the value stored here.
     */
    public OneDimensionFiltrateView(Context context, int index) {
        super(context);
        mIndex = index;
    }

    /**
     * This constructor leaves mIndex at 0.
     */
    public OneDimensionFiltrateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        mListView = (OverScrollListView) mRootView.findViewById(R.id.rv_subject);
        mFiltrateAdapter = new DoctorSearchRankAdapter(getContext());
        mFiltrateAdapter.setSubjectClickListener(new DoctorSearchRankAdapter.OnRankClickListener() {
            @Override
            public void onClick(String id, String str) {
                // A null id is ignored entirely: no callback and no title change.
                if (id != null) {
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onFirstFiltrate(false, mIndex, id);
                    }
                    // The title is changed only when setTitleView has supplied one.
                    if (mTitleView != null) {
                        isSelect = true;
                        mTitleView.setText(str);
                        tvSelect(mTitleView, true);
                    }
                }
            }
        });
        mListView.setAdapter(mFiltrateAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search_rank;
    }


    @Override
    protected boolean isTwoDimension() {
        return false;
    }

    @Override
    public void setVisible(int visibility) {
        // Repeated calls with the same visibility do nothing, so the elastic top effect is set up
        // only on a change to VISIBLE.
        if (getVisibility() == visibility) {
            return;
        }
        setVisibility(visibility);
        if (visibility == VISIBLE) {
            topElasticity(mListView, ScreenUtil.dp2px(20));
            isSelect();
        }
    }

    /**
     * Takes the smaller of the room below the header minus 100 dp and 10 dp plus 60 dp per option.
     * With 5 options the content needs 310 dp worth of pixels, unless the screen leaves less.
     */
    @Override
    protected float getListHeight() {
        return Math.min(ScreenUtil.getScreenHeight() - getHeaderTop() - ScreenUtil.dp2px(100),
                ScreenUtil.dp2px(10) + mFiltrateAdapter.getCount() * ScreenUtil.dp2px(60));
    }

    @Override
    protected boolean isSelect() {
        return isSelect;
    }

    /**
     * data.sorts must be non-null. If several options are flagged, the last one wins the title. If
     * none is flagged, the title and isSelect stay unchanged.
     */
    @Override
    public void setData(DoctorFiltrateInput data, String str) {
        super.setData(data, str);
        mFiltrateAdapter.setDatas(data.sorts);
        String selectStr = "";
        for (int i = 0; i < data.sorts.size(); i++) {
            if (data.sorts.get(i).selected == 1) {
                selectStr = data.sorts.get(i).text;
            }
        }
        if(!TextUtils.isEmpty(selectStr)) {
            mTitleView.setText(selectStr);
            isSelect = true;
            tvSelect(mTitleView, true);
        }
    }
}
