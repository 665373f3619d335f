/*
 * Fills a doctor-detail section from a DoctorDetailInputBean. The section has a five-star heat row
 * with its text, one project row per label heat, and one patient evaluation. The evaluation shows
 * its own star row, up to three thumbnails, impression tags, a price and counters. Construction
 * inflates the layout and binds the child views. setData then stores mSpaceId, mEvaluateId and
 * mBind, which onClick reads, so taps carry meaningful ids only after setData. On a tap, login
 * state decides whether the user reaches the evaluate screen, a web page or LoginActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.EvaluateDoctorActivity;
import com.evdaza.patient.activity.LoginActivity;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.DoctorDetailInputBean;
import com.evdaza.patient.utils.LoginUtils;

public class DocRecommendView extends LinearLayout implements View.OnClickListener {
    private LinearLayout mRecommendHotRankLl;
    private TextView mRecommendHotRankTv;
    private TextView mRankTv;
    private LinearLayout mProjectLl;
    private HeadImageView mItemCaseAvatartIv;
    private TextView mItemCaseNameTv;
    private LinearLayout mDocRankLl;
    private TextView mDocRankTv, mItemCaseTimeTv;
    private RecyclingImageView mItemCaseImg1, mItemCaseImg2, mItemCaseImg3;
    private TextView mCommentTv, mServiceTv;
    private FlexboxLayout mItemCaseLabelLl;
    private TextView mPriceTv, mViewHomeCaseEyeTv, mViewHomeCaseCommonTv, mViewHomeCaseHeartNumTv;
    private ImageView mViewHomeCaseHeartIv;
    private TextView mVoteTv;
    private TextView mCommentTitleTv;
    private LinearLayout mCommentLl;
    private LinearLayout mMoreCommentLl;

    /**
     * Star sizes are 20dp squares for the heat row and 10dp squares for the evaluation row. Each
     * is one object that all five star views of its row receive, so the rightMargin written in
     * setData applies to every star in that row.
     */
    LinearLayout.LayoutParams mStartParams,mSmallStartParams;
    /**
     * Rounds thumbnail corners by 5dp and is passed to the bind call of each of the three case
     * images.
     */
    private BitmapTransformerFactory.BitmapTransformer mRoundTransformer;

    private int mSpaceId, mEvaluateId;//evaluateId是评价的id,spaceId是空间的id
    private int mBind;//是否可评价,0表示不可

    public DocRecommendView(Context context) {
        super(context);
        init();
    }

    public DocRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true places the layout's views under this LinearLayout, so
        // initView can look them up on the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_doc_recommend, this, true);
        initView(view);
    }

    public void initView(View view) {
        mRoundTransformer = new BitmapTransformerFactory.RoundBitmapTransformer(ScreenUtil.dp2px(5));
        mStartParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(20),
                ScreenUtil.dp2px(20));
        mSmallStartParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(10),
                ScreenUtil.dp2px(10));
        mRecommendHotRankLl = view.findViewById(R.id.recommend_hot_rank_ll);
        mRecommendHotRankTv = view.findViewById(R.id.recommend_hot_rank_tv);
        mRankTv = view.findViewById(R.id.rank_tv);
        mProjectLl = view.findViewById(R.id.project_ll);
        mVoteTv = view.findViewById(R.id.vote_tv);
        // The vote button, the comment block, the comment title and the more-comments row all use
        // this view as their listener, and onClick tells them apart by id.
        mVoteTv.setOnClickListener(this);
        mCommentLl = view.findViewById(R.id.comment_ll);
        mCommentLl.setOnClickListener(this);
        mItemCaseAvatartIv = view.findViewById(R.id.item_case_avatart_iv);
        mItemCaseNameTv = view.findViewById(R.id.item_case_name_tv);
        mDocRankLl = view.findViewById(R.id.doc_rank_ll);
        mDocRankTv = view.findViewById(R.id.doc_rank_tv);
        mItemCaseTimeTv = view.findViewById(R.id.item_case_time_tv);
        mItemCaseImg1 = view.findViewById(R.id.item_case_img_1);
        mItemCaseImg2 = view.findViewById(R.id.item_case_img_2);
        mItemCaseImg3 = view.findViewById(R.id.item_case_img_3);
        mCommentTv = view.findViewById(R.id.comment_tv);
        mServiceTv = view.findViewById(R.id.service_tv);
        mItemCaseLabelLl = view.findViewById(R.id.item_case_label_ll);
        mPriceTv = view.findViewById(R.id.price_tv);
        mViewHomeCaseEyeTv = view.findViewById(R.id.view_home_case_eye_tv);
        mViewHomeCaseCommonTv = view.findViewById(R.id.view_home_case_common_tv);
        mViewHomeCaseHeartIv = view.findViewById(R.id.view_home_case_heart_iv);
        mViewHomeCaseHeartNumTv = view.findViewById(R.id.view_home_case_heart_num_tv);
        mCommentTitleTv = view.findViewById(R.id.comment_title_ll);
        mMoreCommentLl = view.findViewById(R.id.more_comment_ll);
        mMoreCommentLl.setOnClickListener(this);
        mCommentTitleTv.setOnClickListener(this);
    }

    /**
     * Copies the bean into the child views and keeps the three ids that onClick needs. bean.basic,
     * bean.evaluate, evaluate.patient, labelHeats, image_url and evaluate_impression are
     * dereferenced without checks, so each must be non-null here.
     */
    public void setData(DoctorDetailInputBean bean) {
        mEvaluateId = bean.evaluate.id;
        mBind = bean.isAvailable;
        mSpaceId=bean.basic.space_id;

        int hot = 0;
        if (!TextUtils.isEmpty(bean.basic.space_rank)) {
            // Rounds to the nearest whole star: "3.6" gives 4 lit stars, "2.5" gives 3, and 5 or
            // more lights all five. A non-numeric string makes parseDouble throw
            // NumberFormatException.
            hot = (int) Math.round(Double.parseDouble(bean.basic.space_rank));
        }
        // Indices below hot get the orange star and the rest get the off star, so hot 0 leaves all
        // five off.
        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(getContext());
            mStartParams.rightMargin = (ScreenUtil.dp2px(10));
            iv.setLayoutParams(mStartParams);
            if (i < hot) {
                iv.setImageResource(R.mipmap.icon_start_orange);
            } else {
                iv.setImageResource(R.mipmap.icon_star_off);
            }
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            mRecommendHotRankLl.addView(iv);
        }
        // Only the exact text "0.0" counts as having no heat, so "0" would show "推荐热度: 0". A null
        // or empty space_rank also counts as having no heat.
        if (TextUtils.isEmpty(bean.basic.space_rank) || "0.0".equals(bean.basic.space_rank)) {
            mRecommendHotRankTv.setText("暂无推荐热度");
        } else {
            mRecommendHotRankTv.setText("推荐热度: " + bean.basic.space_rank);
        }
        // With no label heats, the project list, its rank title and the comment title are all
        // hidden. Otherwise one DocItemProjectDetailView is appended per entry, in list order.
        if (bean.labelHeats.size() > 0) {
            for (int i = 0; i < bean.labelHeats.size(); i++) {
                DocItemProjectDetailView projectDetailView = new DocItemProjectDetailView(getContext());
                projectDetailView.setData(bean.labelHeats.get(i));
                mProjectLl.addView(projectDetailView);
            }
        } else {
            mProjectLl.setVisibility(GONE);
            mRankTv.setVisibility(GONE);
            mCommentTitleTv.setVisibility(GONE);
        }
        // An empty or null impression hides the evaluation block and the more-comments row
        // together. Any text shows both.
        if (TextUtils.isEmpty(bean.evaluate.impression)){
            mCommentLl.setVisibility(GONE);
            mMoreCommentLl.setVisibility(GONE);
        }
        else{
            mCommentLl.setVisibility(VISIBLE);
            mMoreCommentLl.setVisibility(VISIBLE);
        }
        mItemCaseAvatartIv.loadAvatar(bean.evaluate.patient.head_image);
        mItemCaseNameTv.setText(bean.evaluate.patient.anonymous_name);
        mItemCaseTimeTv.setText(bean.evaluate.updated_at);

        int star = 0;
        if (!TextUtils.isEmpty(bean.evaluate.star_level)) {
            // Uses the same rounding as the heat row. For example, "4.5" lights all 5 small stars
            // while mDocRankTv still shows the raw "4.5".
            star = (int) Math.round(Double.parseDouble(bean.evaluate.star_level));
        }
        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(getContext());
            mSmallStartParams.rightMargin = (ScreenUtil.dp2px(3));
            if (i < star) {
                iv.setImageResource(R.mipmap.icon_start_orange);
            } else {
                iv.setImageResource(R.mipmap.icon_star_off);
            }
            iv.setLayoutParams(mSmallStartParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            mDocRankLl.addView(iv);
        }
        mDocRankTv.setText(String.valueOf(bean.evaluate.star_level));

        //图片
        for (int i = 0; i < bean.evaluate.image_url.size(); i++) {
            if (i == 0) {
                mItemCaseImg1.setVisibility(VISIBLE);
                mItemCaseImg1.bind(bean.evaluate.image_url.get(i).thumbnail, 0, 0, mRoundTransformer);
            } else if (i == 1) {
                mItemCaseImg2.setVisibility(VISIBLE);
                mItemCaseImg2.bind(bean.evaluate.image_url.get(i).thumbnail, 0, 0, mRoundTransformer);
            } else if (i == 2) {
                mItemCaseImg3.setVisibility(VISIBLE);
                mItemCaseImg3.bind(bean.evaluate.image_url.get(i).thumbnail, 0, 0, mRoundTransformer);
            }
        }
        mCommentTv.setText(bean.evaluate.impression);
        initLabel(mItemCaseLabelLl, bean);
        mPriceTv.setText("¥ " + bean.evaluate.consumer);
        // The price text is always set but hidden when consumer is 0. For example, 0 shows nothing
        // and 299 shows "¥ 299".
        mPriceTv.setVisibility(bean.evaluate.consumer==0?GONE:VISIBLE);
        mViewHomeCaseEyeTv.setText(String.valueOf(bean.evaluate.glance_num));
        mViewHomeCaseCommonTv.setText(String.valueOf(bean.evaluate.comment_num));
        mViewHomeCaseHeartNumTv.setText(String.valueOf(bean.evaluate.points_num));
        // A doctor who cannot be evaluated gets a different vote background, and onClick also
        // ignores the vote tap in that case.
        if (mBind==0){
            mVoteTv.setBackgroundResource(R.drawable.solid_d8_100);
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Each branch checks login state at tap time and sends a logged-out user to LoginActivity
        // instead. A vote tap with mBind 0 returns before that check, so nothing opens.
        if (i == R.id.vote_tv) {
            if (mBind==0){
                return;
            }
            if (LoginUtils.getInstance().isLogin()){
                getContext().startActivity(EvaluateDoctorActivity.createIntent(getContext(),mSpaceId));
            }
            else{
                getContext().startActivity(LoginActivity.createIntent(getContext()));
            }
        } else if (i == R.id.comment_ll) {
            if (LoginUtils.getInstance().isLogin()){
                // Builds the evaluation page from Config.getWebHost(). For example, mEvaluateId 42
                // appends "judge_F3-C.html?id=42".
                getContext().startActivity(WebActivity.createIntent(getContext(),
                        Config.getWebHost() + "judge_F3-C.html?id="+mEvaluateId));
            }
            else {
                getContext().startActivity(LoginActivity.createIntent(getContext()));
            }

        } else if (i == R.id.comment_title_ll || i == R.id.more_comment_ll) {
            if (LoginUtils.getInstance().isLogin()){
                // The list page receives mSpaceId and the user id. getUser() runs only in this
                // branch, after isLogin() has returned true.
                getContext().startActivity(WebActivity.createIntent(getContext(),
                        Config.getWebHost() + "judge_F3-B.html?space_id="+mSpaceId
                        +"&userInfoId="+ LoginUtils.getInstance().getUser().user_id));
            }
            else{
                getContext().startActivity(LoginActivity.createIntent(getContext()));
            }
        }
    }

    /**
     * removeAllViews clears earlier tags, so each call replaces the row. It then adds one
     * orange-bordered 14sp TextView per evaluate_impression entry, in list order.
     */
    private void initLabel(FlexboxLayout ll, DoctorDetailInputBean bean) {
        ll.removeAllViews();
        // -2 is WRAP_CONTENT for both width and height, so each tag is as wide as its text and the
        // FlexboxLayout places it. The same params object goes to every tag.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
        // Each tag gets 10dp padding on the sides and 2dp on the top and bottom.
        int hor = ScreenUtil.dp2px(10);
        int ver = ScreenUtil.dp2px(2);
        for (int i = 0; i < bean.evaluate.evaluate_impression.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(bean.evaluate.evaluate_impression.get(i).star_name);
            textView.setTextColor(getResources().getColor(R.color.color_ff803e));
            textView.setBackground(getResources().getDrawable(R.drawable.stroke_ff803e_1_white));
            textView.setPadding(hor, ver, hor, ver);
            ll.addView(textView, layoutParams);
        }
    }
}
