/*
 * Holds the three filter tabs at the top of doctor search and hands them to a FiltrateWindow.
 * setData must run once the child views exist, because it looks up the three title views and their
 * containers by id. It builds two lists in the same order and passes them, with the filter data,
 * to a new FiltrateWindow. Listeners are forwarded to that window, so setFiltrateCLickListener
 * only works after setData.
 */
package com.evdaza.patient.activity.search;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.bean.DoctorFiltrateInput;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部筛选 tabs 布局
 */

public class FiltrateTabLayout extends RelativeLayout {
    public TextView mRankFilterTv;
    public TextView mAreaFilterTv;
    public TextView mProjectFilterTv;
    public FiltrateWindow mFiltrateWindow;
    private List<String> mData;
    Handler mHandler;

    public FiltrateTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(DoctorFiltrateInput data) {
        mRankFilterTv = (TextView) findViewById(R.id.tv_filter_area);
        mAreaFilterTv = (TextView) findViewById(R.id.tv_filter_project);
        mProjectFilterTv = (TextView) findViewById(R.id.tv_filter_rank);
        RelativeLayout mRankContainerRl = (RelativeLayout) findViewById(R.id.rl_filter_area_container);
        RelativeLayout mAreaContainerRl = (RelativeLayout) findViewById(R.id.rl_filter_project_container);
        RelativeLayout mProjectContainerRl = (RelativeLayout) findViewById(R.id.rl_filter_rank_container);

        // layoutList and list are filled in the same order, so index i pairs each container with
        // its title view.
        List<RelativeLayout> layoutList = new ArrayList<>();
        layoutList.add(mRankContainerRl);
        layoutList.add(mAreaContainerRl);
        layoutList.add(mProjectContainerRl);

        List<TextView> list = new ArrayList<>();
        list.add(mRankFilterTv);
        list.add(mAreaFilterTv);
        list.add(mProjectFilterTv);
        // Each setData call builds a new window, and a listener set on the window it replaces is
        // not carried over.
        mFiltrateWindow = new FiltrateWindow(getContext(), this, data, list, layoutList);

    }

    public void setFiltrateCLickListener(final OnFiltrateListener clickListener) {
       // Before setData there is no window, and the listener is dropped.
       if(null!=mFiltrateWindow){
           mFiltrateWindow.setFiltrateCLickListener(clickListener);
       }
    }

    /**
     * Each callback receives a title string for one of the three filters: rank, area or project.
     */
    public interface OnFiltrateListener {

        //排名筛选
        void rankFiltrate(String title);

        //地区筛选完成回调
        void areaFiltrate(String title);

        //科目选择回调
        void projectFiltrate(String title);
    }

}
