/*
 * Shows a doctor's featured article as a card that inflates its own layout. setData copies the
 * title, summary, up to three rounded thumbnails and label chips from a DoctorDetailInputBean, and
 * stores the space id and article id. Tapping the card opens that article as a web page. The "all"
 * text and the more row open the doctor's article list. onClick reads the stored ids, so taps
 * before setData send 0 for both.
 */
package com.evdaza.patient.view.docdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.DoctorArticleActivity;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.DoctorDetailInputBean;

public class DocArticleView extends LinearLayout implements View.OnClickListener {
    private TextView mGoodatTv;
    private TextView mNameTv;
    private LinearLayout mArticleLl;
    private TextView mAllLl;
    private RecyclingImageView mImg1;
    private RecyclingImageView mImg2;
    private RecyclingImageView mImg3;
    private FlexboxLayout mArticleLabelFl;
    private LinearLayout mMoreCommentLl;
    private BitmapTransformerFactory.BitmapTransformer mRoundTransformer;
    private int mArticleId;
    private int mSpaceId;

    public DocArticleView(Context context) {
        super(context);
        init();
    }

    public DocArticleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The 5dp corner radius is converted to pixels once, and the same transformer is reused
        // for every thumbnail bind.
        mRoundTransformer = new BitmapTransformerFactory.RoundBitmapTransformer(ScreenUtil.dp2px(5));
        // With attachToRoot set to true, the layout's children become children of this
        // LinearLayout, so the finds in initView search this view's own tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_doc_detail_article, this, true);
        initView(view);
    }

    /**
     * Every field must be set here before setData runs. All three listeners are this, so onClick
     * tells them apart by view id.
     */
    public void initView(View view) {
        mGoodatTv = (TextView) view.findViewById(R.id.goodat_tv);
        mArticleLl = (LinearLayout) view.findViewById(R.id.article_ll);
        mNameTv = (TextView) view.findViewById(R.id.name_tv);
        mAllLl = (TextView) view.findViewById(R.id.all_article_ll);
        mAllLl.setOnClickListener(this);
        mImg1 = (RecyclingImageView) view.findViewById(R.id.img1);
        mImg2 = (RecyclingImageView) view.findViewById(R.id.img2);
        mImg3 = (RecyclingImageView) view.findViewById(R.id.img3);
        mArticleLabelFl = (FlexboxLayout) view.findViewById(R.id.article_label_fl);
        mMoreCommentLl = (LinearLayout) view.findViewById(R.id.more_comment_ll);
        mMoreCommentLl.setOnClickListener(this);
        mArticleLl.setOnClickListener(this);
    }

    public void setData(DoctorDetailInputBean bean) {
        // Visibility depends only on the title. A null or empty title hides the whole card, but
        // the steps below still run, so bean.article and its lists must be non-null.
        if(TextUtils.isEmpty(bean.article.title))
            setVisibility(GONE);
        else
            setVisibility(VISIBLE);
        mSpaceId = bean.basic.space_id;
        mArticleId = bean.article.id;
        mNameTv.setText(bean.article.title);
        mGoodatTv.setText(bean.article.summary);
        // Only indexes 0 to 2 are used. For example, two images bind img1 and img2 and make them
        // visible, and a fourth image is skipped.
        for (int i = 0; i < bean.article.images.size(); i++) {
            if (i == 0) {
                mImg1.setVisibility(View.VISIBLE);
                mImg1.bind(bean.article.images.get(i), 0, 0, mRoundTransformer);
            } else if (i == 1) {
                mImg2.setVisibility(View.VISIBLE);
                mImg2.bind(bean.article.images.get(i), 0, 0, mRoundTransformer);
            } else if (i == 2) {
                mImg3.setVisibility(View.VISIBLE);
                mImg3.bind(bean.article.images.get(i), 0, 0, mRoundTransformer);
            }
        }

        initLabel(mArticleLabelFl, bean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_article_ll:
            case R.id.more_comment_ll:
                // Both the title text and the more row open the same list screen, keyed by the
                // space id stored in setData.
                getContext().startActivity(DoctorArticleActivity.createIntent(getContext(), mSpaceId));
                break;
            case R.id.article_ll:
                // The URL is the configured host plus a fixed page and query. An article id of 42
                // yields host + "articleDetails.html?articleId=42".
                getContext().startActivity(WebActivity.createIntent(getContext(), Config.getWebHost() + "articleDetails.html?articleId=" + mArticleId));
                break;
        }
    }

    /**
     * Old chips are removed first so that calling setData again replaces the labels rather than
     * adding more. One wrap-content params object is used for every chip.
     */
    private void initLabel(FlexboxLayout flexboxLayout, DoctorDetailInputBean bean) {
        flexboxLayout.removeAllViews();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each chip gets 10dp of padding on the sides and 2dp above and below, converted to pixels
        // once before the loop.
        int padding = ScreenUtil.dp2px(10);
        int paddingUptoDown = ScreenUtil.dp2px(2);
        // One orange-outlined 14sp TextView is added per label, in list order. An empty list
        // leaves the flexbox empty.
        for (int i = 0; i < bean.article.labels.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(bean.article.labels.get(i));
            textView.setTextColor(getResources().getColor(R.color.color_ff803e));
            textView.setBackground(getResources().getDrawable(R.drawable.stroke_ff803e_1_white));
            textView.setPadding(padding, paddingUptoDown, padding, paddingUptoDown);
            flexboxLayout.addView(textView, lp);
        }
    }
}
