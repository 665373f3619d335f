/*
 * Shows knowledge articles as cards in a RecyclerView, appending each batch passed to setData and
 * refreshing the whole list. Each bind fills the title, author details, summary, up to three
 * images, counters and label tags from one Article. Tapping a card opens WebActivity on an
 * article-details page built from Config.getWebHost and the article id.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.KnowledgeListInput;

import java.util.ArrayList;
import java.util.List;

public class StrategyKnowledgeAdapter extends RecyclerView.Adapter<StrategyKnowledgeAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Grows by appending. clearData only empties it, and the next setData redraws the list.
     */
    private List<KnowledgeListInput.Article> mData = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;

    public StrategyKnowledgeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds the batch after the existing rows, then refreshes every row.
     */
    public void setData(List<KnowledgeListInput.Article> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_strategy_knowledge, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final KnowledgeListInput.Article article = mData.get(position);
        holder.mTitleTv.setText(article.title);
        // Author avatar and name come from the article's spaceInfo.
        holder.mAvatartIv.loadAvatar((article.spaceInfo.head_image));
        holder.mNameTv.setText(article.spaceInfo.name);
        // Joins title and institution with one space, e.g. "Surgeon" and "City Clinic" give
        // "Surgeon City Clinic".
        holder.mPositionTv.setText(article.spaceInfo.title + " " + article.spaceInfo.institution);
        holder.mGoodatTv.setText(article.summary);
        // The whole image strip is hidden only when the list is empty, and shown otherwise.
        if (article.images.size() == 0) {
            holder.mImgLl.setVisibility(View.GONE);
        } else {
            holder.mImgLl.setVisibility(View.VISIBLE);
        }

        // Each slot shows only if its index exists and the string is non-empty. For images ["u1",
        // ""], img1 shows, img2 and img3 hide, and the strip stays visible.
        if (article.images.size() > 0 && !TextUtils.isEmpty(article.images.get(0))) {
            holder.mImg1.setVisibility(View.VISIBLE);
            holder.mImg1.bind(article.images.get(0));
        } else {
            holder.mImg1.setVisibility(View.GONE);
        }
        if (article.images.size() > 1 && !TextUtils.isEmpty(article.images.get(1))) {
            holder.mImg2.setVisibility(View.VISIBLE);
            holder.mImg2.bind(article.images.get(1));
        } else {
            holder.mImg2.setVisibility(View.GONE);
        }
        if (article.images.size() > 2 && !TextUtils.isEmpty(article.images.get(2))) {
            holder.mImg3.setVisibility(View.VISIBLE);
            holder.mImg3.bind(article.images.get(2));
        } else {
            holder.mImg3.setVisibility(View.GONE);
        }
        holder.mTimeTv.setText(article.publishTime);
        // String.valueOf turns the count into text. TextView.setText(int) would read it as a
        // resource id.
        holder.mViewHomeCaseEyeTv.setText(String.valueOf(article.browseCnt));
        holder.mViewHomeCaseCommonTv.setText(String.valueOf(article.commentCnt));
        holder.mViewHomeCaseHeartNumTv.setText(String.valueOf(article.likeCnt));
        initLabel(holder.mArticleLabelFl, article.labels);
        // For id 42 the page opened is the web host followed by
        // "articleDetails.html?articleId=42".
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(WebActivity.createIntent(context, Config.getWebHost() + "articleDetails.html?articleId=" + article.id));
            }
        });
    }

    /**
     * Removes old tags left on a recycled holder, then adds one 14sp bordered TextView per label
     * with 10dp by 2dp padding.
     */
    private void initLabel(FlexboxLayout layout, List<String> projectLables) {
        layout.removeAllViews();
        int paddingLR = ScreenUtil.dp2px(10);
        int paddingTB = ScreenUtil.dp2px(2);

        for (int i = 0; i < projectLables.size(); i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(projectLables.get(i));
            textView.setTextColor(context.getResources().getColor(R.color.color_ff803e));
            textView.setBackground(context.getResources().getDrawable(R.drawable.stroke_ff803e_1_white));
            textView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            layout.addView(textView);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Looks up each child view once per inflated item so binds don't repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleTv;
        HeadImageView mAvatartIv;
        TextView mNameTv;
        TextView mPositionTv;
        TextView mGoodatTv;
        RecyclingImageView mImg1;
        RecyclingImageView mImg2;
        RecyclingImageView mImg3;
        View view;
        FlexboxLayout mArticleLabelFl;
        TextView mTimeTv;
        TextView mViewHomeCaseEyeTv;
        TextView mViewHomeCaseCommonTv;
        ImageView mViewHomeCaseHeartIv;
        TextView mViewHomeCaseHeartNumTv;
        LinearLayout mImgLl;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            mTitleTv = (TextView) view.findViewById(R.id.title_tv);
            mAvatartIv = (HeadImageView) view.findViewById(R.id.item_case_avatart_iv);
            mNameTv = (TextView) view.findViewById(R.id.item_case_name_tv);
            mPositionTv = (TextView) view.findViewById(R.id.item_case_time_tv);
            mGoodatTv = (TextView) view.findViewById(R.id.goodat_tv);
            mImg1 = (RecyclingImageView) view.findViewById(R.id.img1);
            mImg2 = (RecyclingImageView) view.findViewById(R.id.img2);
            mImg3 = (RecyclingImageView) view.findViewById(R.id.img3);
            mArticleLabelFl = (FlexboxLayout) view.findViewById(R.id.article_label_fl);
            mTimeTv = (TextView) view.findViewById(R.id.time_tv);
            mViewHomeCaseEyeTv = (TextView) view.findViewById(R.id.view_home_case_eye_tv);
            mViewHomeCaseCommonTv = (TextView) view.findViewById(R.id.view_home_case_common_tv);
            mViewHomeCaseHeartIv = (ImageView) view.findViewById(R.id.view_home_case_heart_iv);
            mViewHomeCaseHeartNumTv = (TextView) view.findViewById(R.id.view_home_case_heart_num_tv);
            mImgLl= (LinearLayout) view.findViewById(R.id.imgll);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * Takes the article id as a String.
     */
    public interface OnItemClickListener {
        void onClick(String articleId);
    }

}
