/*
 * Builds the header of a category or project page from one network call. setData first shows
 * either the label area or the description for the requested level, then posts the three ids; on
 * success dealResponse fills the title and either adds one clickable chip per child category or
 * shows the project brief. The shown title goes to OnTitleLoadOverListener and a tapped chip's
 * child id goes to OnLabelClickListener. The four entry rows start other screens from the first
 * and second category ids, which are stored only when a response arrives and stay 0 before that.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.SecondStrategyActivity;
import com.evdaza.patient.activity.ShopFiltrateActivity;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.DocFiltrateHeaderInput;
import com.evdaza.patient.view.expandtext.ExpandableTextView;

/**
 * 分类上层页面的头部
 */

public class DoctorListHeaderView extends LinearLayout implements View.OnClickListener {

    /**
     * Set from the request ids in dealResponse and read by onClick to build the intents for the
     * entry rows.
     */
    private int mFirstId;
    private int mSecondId;
    private TextView mNumTv1;
    private RelativeLayout mCaseRl;
    private TextView mNumTv2;
    private RelativeLayout mProjectRl;
    private TextView mNumTv3;
    private RelativeLayout mArticleRl;
    private TextView mNumTv4;
    private RelativeLayout mGoodsRl;

    /**
     * Receives the name put into the title after each successful response, so a host can reuse it,
     * for example in its own toolbar.
     */
    public interface OnTitleLoadOverListener{
        void onTitle(String title);
    }
    private OnTitleLoadOverListener mOnTitleLoadOverListener;

    /**
     * Receives the id of the child category behind a tapped label chip.
     */
    public interface OnLabelClickListener {
        void onItemClickListener(int categoryId);
    }

    private OnLabelClickListener mOnLabelClickListener;


    public DoctorListHeaderView(Context context) {
        super(context);
        init();
    }


    public DoctorListHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Attaching to this view makes the layout its child, so initView can find every widget through
     * the returned view.
     */
    private void init() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_doc_list_header, this, true);
        initView(inflate);

    }

    private TextView mTitle;
    private ExpandableTextView mDescTv;
    private FlexboxLayout mLabelLl;

    /**
     * The four entry rows share this view as their click handler, and onClick tells them apart by
     * view id.
     */
    public void initView(View inflate) {
        mTitle = inflate.findViewById(R.id.title);
        mDescTv = inflate.findViewById(R.id.desc_tv);
        mLabelLl = inflate.findViewById(R.id.label_ll);
        mNumTv1 = inflate.findViewById(R.id.num_tv1);
        mCaseRl = inflate.findViewById(R.id.case_rl);
        mCaseRl.setOnClickListener(this);
        mNumTv2 = inflate.findViewById(R.id.num_tv2);
        mProjectRl = inflate.findViewById(R.id.project_rl);
        mProjectRl.setOnClickListener(this);
        mNumTv3 = inflate.findViewById(R.id.num_tv3);
        mArticleRl = inflate.findViewById(R.id.article_rl);
        mArticleRl.setOnClickListener(this);
        mNumTv4 = inflate.findViewById(R.id.num_tv4);
        mGoodsRl = inflate.findViewById(R.id.goods_rl);
        mGoodsRl.setOnClickListener(this);
    }


    /**
     * Visibility is set before the request so the right area shows while loading: projectId 0
     * shows the label chips, any other value shows the description.
     */
    public void setData(final int firstCaId, final int secondCaId, final int projectId) {
        if (projectId == 0) {
            mDescTv.setVisibility(GONE);
            mLabelLl.setVisibility(VISIBLE);
        } else {
            mDescTv.setVisibility(VISIBLE);
            mLabelLl.setVisibility(GONE);
        }
        // The ids are final so the callback can hand the same values to dealResponse that built
        // the request.
        Net.post(getContext(), DocFiltrateHeaderInput.Input.buildInput(firstCaId, secondCaId, projectId), new Net.SuccessListener<DocFiltrateHeaderInput>() {
            @Override
            public void onResponse(DocFiltrateHeaderInput response) {
                dealResponse(firstCaId, secondCaId, projectId, response);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {

            }
        });
    }

    /**
     * The branch is chosen by which ids are zero, with secondCaId checked first: (5, 0, 0) shows
     * the first category and its children, (5, 12, 0) shows the second category and its children,
     * and (5, 12, 30) shows the project brief.
     */
    private void dealResponse(int firstCaId, int secondCaId, int projectId, DocFiltrateHeaderInput response) {
        this.mFirstId = firstCaId;
        this.mSecondId = secondCaId;
        // 10 dp of horizontal and 2 dp of vertical chip padding, converted to pixels once for
        // every chip.
        int padding = ScreenUtil.dp2px(10);
        int paddingTB = ScreenUtil.dp2px(2);
        if (secondCaId == 0) {
            mDescTv.setVisibility(GONE);
            mLabelLl.setVisibility(VISIBLE);
            mTitle.setText(response.firstCategory.name);
            if(mOnTitleLoadOverListener!=null){
                mOnTitleLoadOverListener.onTitle(response.firstCategory.name);
            }
            // Chips are appended after any already in the container, one per child in response
            // order.
            for (int i = 0; i < response.firstCategory.children.size(); i++) {
                TextView tv = new TextView(getContext());
                // Kept final so each chip's click handler reports its own child's id.
                final DocFiltrateHeaderInput.Child child = response.firstCategory.children.get(i);
                tv.setText(child.name);
                tv.setPadding(padding, paddingTB, padding, paddingTB);
                tvRecSelect(tv);
                //获取焦点，响应点击
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mOnLabelClickListener!=null){
                            mOnLabelClickListener.onItemClickListener(child.id);
                        }
                    }
                });
                mLabelLl.addView(tv);
            }
        } else if (projectId == 0) {
            mDescTv.setVisibility(GONE);
            mLabelLl.setVisibility(VISIBLE);
            // Same as the first branch, but the title and chips come from the second category.
            mTitle.setText(response.secondCategory.name);
            if(mOnTitleLoadOverListener!=null){
                mOnTitleLoadOverListener.onTitle(response.secondCategory.name);
            }
            for (int i = 0; i < response.secondCategory.children.size(); i++) {
                TextView tv = new TextView(getContext());
                final DocFiltrateHeaderInput.Child child = response.secondCategory.children.get(i);
                tv.setText(child.name);
                tv.setPadding(padding, paddingTB, padding, paddingTB);
                tvRecSelect(tv);
                //获取焦点，响应点击
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mOnLabelClickListener!=null){
                            mOnLabelClickListener.onItemClickListener(child.id);
                        }
                    }
                });
                mLabelLl.addView(tv);
            }
        } else {
            // A project has no child chips, so its brief goes into the expandable text and the
            // label area is hidden.
            mTitle.setText(response.projectData.name);
            if(mOnTitleLoadOverListener!=null){
                mOnTitleLoadOverListener.onTitle(response.projectData.name);
            }
            mDescTv.setText(response.projectData.brief);
            mDescTv.setVisibility(VISIBLE);
            mLabelLl.setVisibility(GONE);
        }

    }


    /**
     * Writes the four related counts as text, in the order case, flow, article, product, matching
     * the four number fields.
     */
    private void setNum(DocFiltrateHeaderInput response) {
        mNumTv1.setText("" + response.relatedCount.beautyCaseCount);
        mNumTv2.setText("" + response.relatedCount.flowCount);
        mNumTv3.setText("" + response.relatedCount.articleCount);
        mNumTv4.setText("" + response.relatedCount.productCount);
    }


    @Override
    public void onClick(View view) {
        // Dispatch goes by the id of the clicked row.
        switch (view.getId()) {
            case R.id.case_rl:
                // Cases and articles open the same screen; 1 selects the diary case tab.
                getContext().startActivity(SecondStrategyActivity.createIntent(getContext(), mFirstId, mSecondId, 1));
                break;
            case R.id.project_rl:
                // Opens a web page whose address is built from the configured web host.
                getContext().startActivity(WebActivity.createIntent(getContext(),
                        Config.getWebHost() + "refer.html?&spaceId="));
                break;
            case R.id.article_rl:
                // Case and article entries open the same screen; the last argument is the tab:
                // 1 diary cases, 2 knowledge.
                getContext().startActivity(SecondStrategyActivity.createIntent(getContext(), mFirstId, mSecondId, 2));
                break;
            case R.id.goods_rl:
                // Goods go to the shop filter screen, scoped by the same two category ids.
                ShopFiltrateActivity.startActivity(getContext(), mFirstId, mSecondId);
                break;
        }
    }


    /**
     * Gives a chip orange text and the matching outlined background, the only style used for label
     * chips.
     */
    private void tvRecSelect(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_ff803e));
        tv.setBackground(getResources().getDrawable(R.drawable.stroke_ff803e_1_white));
    }


    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.mOnLabelClickListener = listener;
    }

    /**
     * Only one title listener is kept; setting another replaces it.
     */
    public void setmOnTitleLoadOverListener(OnTitleLoadOverListener listener) {
        this.mOnTitleLoadOverListener = listener;
    }


}
