/*
 * Renders a text-only project card item as a styled title over a styled content line, each hidden
 * when its text is empty. Every constructor runs init to inflate the layout, and setData applies
 * the bean's text, color and size through setFormatTextView.
 */
package com.evdaza.im.custom.view.get;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.im.custom.custommsgmodel.CardProjectBean;

import doctor.meidaifu.com.netease_im.R;

public class GetProjectTextView extends LinearLayout {
    private TextView mTitleTv;
    private TextView mContentTv;
    View mView;

    public GetProjectTextView(Context context) {
        super(context);
        init();

    }

    public GetProjectTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public GetProjectTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.view_get_project_text, this, true);
        mTitleTv = mView.findViewById(R.id.view_text_title_tv);
        mContentTv = mView.findViewById(R.id.view_text_content_tv);

    }

    public void setData(CardProjectBean.BodyBean bean) {
        // Both item_key and item_val are dereferenced here and below, so the bean must carry both.
        Log.e("aaa", " title " + bean.getItem_key().getContent() + "  content  " + bean.getItem_val().getContent());


        if (!TextUtils.isEmpty(bean.getItem_key().getContent())) {
            mTitleTv.setText(bean.getItem_key().getContent());
            mTitleTv.setVisibility(VISIBLE);
            setFormatTextView(mTitleTv, bean.getItem_key().getFont_color(), bean.getItem_key().getFont_size());
        } else {
            mTitleTv.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(bean.getItem_val().getContent())) {
            mContentTv.setVisibility(VISIBLE);
            mContentTv.setText(bean.getItem_val().getContent());
            // Unlike the image item view, the content line here also takes its font size from the
            // data.
            setFormatTextView(mContentTv, bean.getItem_val().getFont_color(), bean.getItem_val().getFont_size());

        } else {
            mContentTv.setVisibility(GONE);
        }


    }

    /**
     * Same rules as the image item: a seven-character color string is parsed and skipped if
     * rejected, and a positive size is applied in sp.
     */
    private void setFormatTextView(TextView view, String color, int size) {
        //如果字体颜色合法设置
        if (!TextUtils.isEmpty(color) && color.length() == 7) {
            try {
                view.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                // Keep the current color.
            }
        }
        //如果字体大小合法
        if (size > 0) {
            view.setTextSize(2,size);
        }
    }
}
