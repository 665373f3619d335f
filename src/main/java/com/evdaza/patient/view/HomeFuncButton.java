/*
 * Shows one home header entry: an icon, a title, a description and an optional label, inflated
 * from view_home_header_btn in both constructors. setData fills them from a
 * HomePageConfigInput.TopTitle. The label is shown only when alt_text is non-empty and hidden
 * otherwise, so a reused button never keeps an old label.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.TextUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.HomePageConfigInput;

public class HomeFuncButton extends LinearLayout {

    private RecyclingImageView mViewFuncImg;
    private TextView mViewFuncTitleTv;
    private TextView mViewFuncDescTv;
    private LinearLayout mViewFuncLl;
    private TextView mViewFuncLabelTv;

    public HomeFuncButton(Context context) {
        super(context);
        init();
    }

    public HomeFuncButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_header_btn,this,true);

        initView(view);
    }

    /**
     * Public and takes the parent, so any view holding these ids can be bound. It must run before
     * setData.
     */
    public void initView(View parent){
        mViewFuncImg = (RecyclingImageView) parent.findViewById(R.id.view_func_img);
        mViewFuncLabelTv = (TextView) parent.findViewById(R.id.view_func_label_tv);
        mViewFuncTitleTv = (TextView) parent.findViewById(R.id.view_func_title_tv);
        mViewFuncDescTv = (TextView) parent.findViewById(R.id.view_func_desc_tv);
        mViewFuncLl = (LinearLayout) parent.findViewById(R.id.view_func_ll);
    }

    public void setData(final HomePageConfigInput.TopTitle data,final int imgSize){

        // Loads data.icon with imgSize as both width and height.
        mViewFuncImg.bind(data.icon, imgSize, imgSize);
        mViewFuncTitleTv.setText(data.name);
        mViewFuncDescTv.setText(data.desc);
        if(TextUtil.isEmpty(data.alt_text)){
            mViewFuncLabelTv.setVisibility(GONE);
        }else{
            mViewFuncLabelTv.setVisibility(VISIBLE);
            mViewFuncLabelTv.setText(data.alt_text);
        }

    }
}
