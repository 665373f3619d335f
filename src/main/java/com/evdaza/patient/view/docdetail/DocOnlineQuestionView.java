/*
 * Lists a doctor's online consultation threads from bean.thirdFlows. Each thread gets one inflated
 * row with its title, project chips, date and message count, and patient region, and the view
 * hides itself when the list is empty. Tapping a row opens a web page for that thread's
 * team_base_id. Tapping the more area or the all area opens the doctor's consultation page, keyed
 * by the space id that setData saves.
 */
package com.evdaza.patient.view.docdetail;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.DoctorDetailInputBean;

import java.util.List;

public class DocOnlineQuestionView extends LinearLayout implements View.OnClickListener {

    private LinearLayout mQuestionItemLl, mMoreQuestionLl, mAllLl;

    /**
     * Written by setData and read by onClick. Until setData runs it holds the default 0.
     */
    private int mSpaceId;

    public DocOnlineQuestionView(Context context) {
        super(context);
        init();
    }

    public DocOnlineQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_doc_online_question, this, true);
        initView(view);
    }

    public void initView(View view) {
        mQuestionItemLl = (LinearLayout) view.findViewById(R.id.service_item_ll);
        mMoreQuestionLl = (LinearLayout) view.findViewById(R.id.more_comment_ll);
        mAllLl = (LinearLayout) view.findViewById(R.id.all_ll);

        mMoreQuestionLl.setOnClickListener(this);
        mAllLl.setOnClickListener(this);
    }

    public void setData(final DoctorDetailInputBean bean) {
        mSpaceId = bean.basic.space_id;
        // Visibility follows the list size on each call, so the section disappears when there are
        // no threads.
        if (bean.thirdFlows.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        for (int i = 0; i < bean.thirdFlows.size(); i++) {
            View questionItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_doc_detail_online_question, null);
            TextView questionTitleTv = (TextView) questionItemView.findViewById(R.id.title_tv);
            FlexboxLayout questionFl = (FlexboxLayout) questionItemView.findViewById(R.id.online_question_fl);
            TextView descTv = (TextView) questionItemView.findViewById(R.id.desc_tv);
            TextView locationTv = (TextView) questionItemView.findViewById(R.id.location_tv);
            View divider = questionItemView.findViewById(R.id.divider);
            questionTitleTv.setText(bean.thirdFlows.get(i).team_title);
            initLabel(questionFl, bean.thirdFlows.get(i).team_projects);
            // For example, msg_count 8 gives the created_at_date followed by three spaces and
            // "共8条会话".
            descTv.setText(bean.thirdFlows.get(i).created_at_date + "   共" + bean.thirdFlows.get(i).msg_count + "条会话");
            // When patient is null, the location view keeps whatever text the item layout gives
            // it.
            if (bean.thirdFlows.get(i).patient != null) {
                locationTv.setText(bean.thirdFlows.get(i).patient.region);
            }

            // Only the last row hides its divider. With three threads, only index 2 does.
            if (i == bean.thirdFlows.size() - 1) {
                divider.setVisibility(GONE);
            }
            // The row index is stored as the tag and unboxed in the listener to look up the tapped
            // thread in the captured bean.
            questionItemView.setTag(i);
            questionItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flow id is appended straight onto the web host and page path.
                    Intent intent = WebActivity.createIntent(getContext(), Config.getWebHost() + "flowDetail.html?&flow_id=" + bean.thirdFlows.get((int)v.getTag()).team_base_id);
                    getContext().startActivity(intent);
                }
            });
            mQuestionItemLl.addView(questionItemView);
        }
    }

    @Override
    public void onClick(View v) {
        // Both areas fall through to the same case, so either one opens the same consultation list
        // page.
        switch (v.getId()) {
            case R.id.more_comment_ll:
            case R.id.all_ll:
                Intent intent = WebActivity.createIntent(getContext(), Config.getWebHost() + "refer.html?&spaceId=" + mSpaceId);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the layout, then adds one 14 sp chip per project name with a 1-pixel-stroke drawable.
     * An empty list leaves the layout empty but visible.
     */
    private void initLabel(FlexboxLayout layout, List<DoctorDetailInputBean.RecommendLabel> labels) {
        layout.removeAllViews();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int w = ScreenUtil.dp2px(10);
        int h = ScreenUtil.dp2px(2);
        for (int i = 0; i < labels.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tv.setText(labels.get(i).project_name);
            tv.setTextColor(getResources().getColor(R.color.color_ff803e));
            tv.setBackground(getResources().getDrawable(R.drawable.stroke_ff803e_1_white));
            tv.setPadding(w, h, w, h);
            layout.addView(tv, layoutParams);
        }
    }
}
