/*
 * Builds a set of tappable text buttons from a list of work-button entries and reports each tap
 * with that button's type. setData rebuilds the buttons from scratch and stores each entry's type
 * as the button's tag. A shared click handler reads the tag back and passes it, with the tapped
 * view, to whichever listener is registered when the tap happens.
 */
package com.evdaza.im.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.im.business.doctor.bean.GetTeamInfoInput;

import doctor.meidaifu.com.netease_im.R;

import java.util.List;

/**
 * Description 对于主界面的 员工消息 -- 医生助理的 自定义操作
 */

public class DoctorChatOperateView extends LinearLayout {
    private View mView;
    private LinearLayout mRootView;//根布局
    public static final int GET_PROJECT = 1; // 操作类型 项目推荐 的标志
    public static final int VIDEO_DIAGNOSE = 2; // 操作类型 预约视频 的标志
    public static final int ACCURATE_DIAGNOSE = 3; // 操作类型 精准确诊 的标志
    public static final int OFFLINE_DIAGNOSE = 4; // 操作类型 医院到店 的标志
    public static final int COMMENT = 5; // 操作类型 提交评价 的标志
    private List<GetTeamInfoInput.WorkBtn> mData;
    private OnItemClickListener mOnItemClickListener; // 操作单元的 点击事件
    public interface OnItemClickListener {
        /**
         * Receives the type read from the tapped button's tag, plus the button's own view.
         */
        void onItemCLick(int type, View view);
    }

    public DoctorChatOperateView(Context context) {
        super(context);
        init();
    }

    public DoctorChatOperateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoctorChatOperateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.view_doctor_chat_operate, this, true);
        // find view
        mRootView = (LinearLayout) mView.findViewById(R.id.view_doctor_operate_ll);
    }

    /**
     * This can be called before or after setData, because each click looks up the listener when it
     * happens; null makes taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<GetTeamInfoInput.WorkBtn> data) {
        // Clearing first makes setData a full replace, and an empty list leaves no buttons. A null
        // list throws at data.size() after the buttons are already removed.
        mRootView.removeAllViews();
        int topBottom = ScreenUtil.dp2px(3);
        int leftRight = ScreenUtil.dp2px(7);
        // 添加 item
        mData = data;
        // One LayoutParams instance is shared by every button, so they all get the same
        // wrap-content size and a 10dp right margin.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < data.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(data.get(i).text);
            // The type is kept on the view so a click can recover it without indexing into mData.
            tv.setTag(data.get(i).type);
            tv.setBackground(getContext().getResources().getDrawable(R.drawable.im_stroke_e4c4b6));
            tv.setTextColor(getContext().getResources().getColor(R.color.color_ff803e));
            tv.setPadding(leftRight, topBottom, leftRight, topBottom);
            layoutParams.rightMargin = ScreenUtil.dp2px(10);
            tv.setLayoutParams(layoutParams);
            mRootView.addView(tv);
        }
        // 设置 item click
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            View childAt = mRootView.getChildAt(i);
            childAt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener == null) return;
                    // The tag is unboxed to int here, so it must hold the Integer that came from
                    // the entry's type.
                    mOnItemClickListener.onItemCLick((int)v.getTag(), v);
                }
            });
        }
    }
}
