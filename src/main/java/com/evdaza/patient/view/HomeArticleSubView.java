/*
 * Card shown under a doctor on the home page for one article. init inflates the layout and binds
 * its widgets once, and setData fills them from an article bean. It shows the title and summary,
 * the first image with an image count, and the doctor's avatar, name and title with the first
 * hospital appended. Tapping the card opens the article's detail web page. Images are loaded
 * through Glide.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.view.RoundRelativeLayout;
import com.bumptech.glide.Glide;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.HomeCaseListInput;

/**
 * 首页医生下面的托管动态或者文章
 */

public class HomeArticleSubView extends LinearLayout {
    TextView mArticleTitleTv;
    TextView mArticleContentTv;
    FrameLayout mImageFl;
    AutoScaleWidthImageView mImageview;
    TextView mImgNum;
    HeadImageView mAvatar;
    TextView mNameTv;
    TextView mTitleTv;
    RoundRelativeLayout mRoundRl;

    public HomeArticleSubView(Context context) {
        super(context);
        init();
    }

    public HomeArticleSubView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * The layout is attached to this view, and every field is bound here before setData can use
     * it.
     */
    private void init() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_home_article_sub, this, true);
        mArticleTitleTv = inflate.findViewById(R.id.article_title_tv);
        mArticleContentTv = inflate.findViewById(R.id.article_content_tv);
        mImageFl = inflate.findViewById(R.id.img_content);
        mImageview = inflate.findViewById(R.id.imageview);
        mImgNum = inflate.findViewById(R.id.img_num);
        mAvatar = inflate.findViewById(R.id.avatar);
        mNameTv = inflate.findViewById(R.id.name_tv);
        mTitleTv = inflate.findViewById(R.id.title_tv);
        mRoundRl = inflate.findViewById(R.id.round_rl);
    }

    /**
     * Each call overwrites all fields and the click handler, so a reused card always shows and
     * opens the latest bean.
     */
    public void setData(final HomeCaseListInput.Article bean) {
        mArticleTitleTv.setText(bean.title);
        mArticleContentTv.setText(bean.summary);

        // With three images, only the first is loaded and the count shows 3; with none, the whole
        // image frame is hidden.
        if (bean.images.size() > 0) {
            Glide.with(getContext()).load(bean.images.get(0)).into(mImageview);
            mImageview.setVisibility(VISIBLE);
            mImgNum.setVisibility(VISIBLE);
            mImgNum.setText(String.valueOf(bean.images.size()));
            mImageFl.setVisibility(VISIBLE);
        } else {
            mImgNum.setVisibility(GONE);
            mImageview.setVisibility(GONE);
            mImageFl.setVisibility(GONE);
        }

        Glide.with(getContext()).load(bean.doctor.head_image).into(mAvatar);
        mNameTv.setText(bean.doctor.name);
        // With a title "A" and a first hospital named "B" the line reads "A B"; with no hospitals
        // only the title is shown.
        String title = bean.doctor.title;
        if (bean.doctor.hospitals.size() > 0) {
            title += (" " + bean.doctor.hospitals.get(0).work_unit_name);
        }
        mTitleTv.setText(title);


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The article id becomes the articleId query parameter under the configured web
                // host.
                getContext().startActivity(WebActivity.createIntent(getContext(), Config.getWebHost() + "articleDetails.html?articleId=" + bean.id));
            }
        });

    }

}
