/*
 * Builds a project card from a CardProjectBean, with a header icon and title, a list of image
 * rows, a row of clickable buttons and a bottom tip. Each constructor calls init, which inflates
 * the layout and caches the child views that setData later fills. setData first clears the body
 * and button containers, then rebuilds each section from the bean. Every text element gets local
 * defaults first, and then setFormatTextView applies any color, size or background the bean
 * supplies. A button click passes that button's href_client to the application's base router.
 */
package com.evdaza.im.custom.view.get;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.base.InitApplication;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.im.custom.custommsgmodel.CardProjectBean;

import doctor.meidaifu.com.netease_im.R;

/**
 * 项目卡片
 */
public class GetProjectView extends LinearLayout {
    public GetProjectView(Context context) {
        super(context);
        init();
    }

    public GetProjectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GetProjectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 整个卡片布局

    View mView;
    // 项目卡片容器
    private LinearLayout mViewMsgBodyLl;
    // 卡片header
    private LinearLayout mHeaderLl;
    private LinearLayout mViewMsgBtnLl;
    private TextView mViewMsgBottomTipTv;
    private RecyclingImageView mViewMsgHeaderIv;
    private TextView mViewMsgTitleTv;

    private void init() {
        // attachToRoot is true, so the inflated views become children of this LinearLayout, and
        // the findViewById calls below search within this view.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.view_get_project, this, true);
        mViewMsgBodyLl = (LinearLayout) findViewById(R.id.view_msg_body_ll);
        mHeaderLl = (LinearLayout) findViewById(R.id.header_ll);
        mViewMsgBtnLl = (LinearLayout) findViewById(R.id.view_msg_btn_ll);
        mViewMsgBottomTipTv = (TextView) findViewById(R.id.view_msg_bottom_tip_tv);
        mViewMsgHeaderIv = (RecyclingImageView) findViewById(R.id.view_msg_header_iv);
        mViewMsgTitleTv = (TextView) findViewById(R.id.view_msg_title_tv);
    }


    public void setData(final CardProjectBean doctorBean) {
        // Both containers are cleared before the null check, so a reused card bound to null shows
        // no stale image rows or buttons.
        mViewMsgBodyLl.removeAllViews();
        mViewMsgBtnLl.removeAllViews();
        if (doctorBean == null) {
            return;
        }
        // 卡片header区域
        if (doctorBean.getHead() != null && !TextUtils.isEmpty(doctorBean.getHead().getContent())) {
            mHeaderLl.setVisibility(VISIBLE);
            mViewMsgHeaderIv.bind(doctorBean.getHead().getIcon(), R.drawable.icon_paroject_card_default, R.drawable.icon_paroject_card_default);
            mViewMsgTitleTv.setText(doctorBean.getHead().getContent());
            // The empty bgColor means only the text color and size can change here; the header
            // keeps its layout background.
            setFormatTextView(mViewMsgTitleTv, doctorBean.getHead().getFont_color(), doctorBean.getHead().getFont_size(), "");
        } else {
            mHeaderLl.setVisibility(GONE);
        }
        // When the body is null, the container's visibility is left as it was, but it is already
        // empty from the removeAllViews above.
        if (doctorBean.getBody() != null) {
            if (doctorBean.getBody().size() > 0) {
                mViewMsgBodyLl.setVisibility(VISIBLE);
                for (int i = 0; i < doctorBean.getBody().size(); i++) {
                    CardProjectBean.BodyBean imgBean = doctorBean.getBody().get(i);
                    // One GetProjectImgView is created per body entry and added in list order.
                    GetProjectImgView getProjectImgView = new GetProjectImgView(getContext());
                    getProjectImgView.setData(imgBean);
                    mViewMsgBodyLl.addView(getProjectImgView);
                }
            } else {
                mViewMsgBodyLl.setVisibility(View.GONE);
            }
        }

        // 按钮区域
        LayoutParams layoutParams = new LayoutParams(ScreenUtil.dp2px(100), ScreenUtil.dp2px(28));
        // The same 100×28 dp LayoutParams, with a 5 dp right margin, is reused for every button in
        // the row.
        layoutParams.rightMargin = ScreenUtil.dp2px(5);
        for (int i = 0; i < doctorBean.getButton().size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The gradient background, white text and 14 sp size are defaults, and
            // setFormatTextView runs after them so the bean's values replace them. For example, a
            // bg_color of "#D3977E" swaps the gradient for a solid rounded rectangle.
            textView.setBackground(getResources().getDrawable(R.drawable.gradient_ddc3b8_d3977e));
            textView.setText(doctorBean.getButton().get(i).getContent());
            textView.setTextColor(getResources().getColor(R.color.white));
            setFormatTextView(textView, doctorBean.getButton().get(i).getFont_color(), doctorBean.getButton().get(i).getFont_size(), doctorBean.getButton().get(i).getBg_color());
            // Each button's index is stored as its tag, so one listener shape can find its own
            // entry in the list at click time.
            textView.setTag(i);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads back the index set by setTag. For example, a click on the third button
                    // gives pos 2, and the router receives the href_client of button 2.
                    int pos = (int) view.getTag();
                    InitApplication.getBaseRouter().handleTarget(getContext(), doctorBean.getButton().get(pos).getHref_client());
                }
            });
            mViewMsgBtnLl.addView(textView, layoutParams);
        }
        // The tip is hidden when its content is empty; otherwise it is shown in a light gray
        // default that the bean's font color can override.
        if (TextUtils.isEmpty(doctorBean.getBottom().getContent())) {
            mViewMsgBottomTipTv.setVisibility(GONE);
        } else {
            mViewMsgBottomTipTv.setVisibility(VISIBLE);
            mViewMsgBottomTipTv.setText(doctorBean.getBottom().getContent());
            mViewMsgBottomTipTv.setTextColor(getResources().getColor(R.color.color_d5d5d5));
            setFormatTextView(mViewMsgBottomTipTv, doctorBean.getBottom().getFont_color(), doctorBean.getBottom().getFont_size(), "");
        }
    }

    /**
     * Applies optional server styling on top of whatever the caller already set, and any value
     * that is missing or rejected leaves the current style in place.
     */
    private void setFormatTextView(TextView textView, String textColor, int size, String bgColor) {
        // Only values of exactly seven characters, such as "#FF8800", are parsed; shorter forms
        // like "#F80" or alpha forms like "#80FF8800" are ignored and keep the current color. A
        // seven-character string that is not a color is ignored the same way.
        if (!TextUtils.isEmpty(textColor) && textColor.length() == 7) {
            try {
                textView.setTextColor(Color.parseColor(textColor));
            } catch (IllegalArgumentException e) {
                // Keep the current color.
            }
        }
        if (!TextUtils.isEmpty(bgColor) && bgColor.length() == 7) {
            try {
                GradientDrawable gradientDrawable = new GradientDrawable();
                // A new rounded rectangle with 4 dp corners replaces the view's whole background,
                // including the default gradient on buttons.
                gradientDrawable.setCornerRadius(ScreenUtil.dp2px(4));
                gradientDrawable.setColor(Color.parseColor(bgColor));
                textView.setBackground(gradientDrawable);
            } catch (IllegalArgumentException e) {
                // Keep the current background.
            }
        }
        // A size of zero or below keeps the current size, for example the 14 sp default on
        // buttons; positive values are in sp.
        if (size > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }
}
