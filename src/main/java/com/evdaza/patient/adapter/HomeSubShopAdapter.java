/*
 * Shows a list of shop products, one item_home_shop_sub card per HomeCaseListInput.Shop. setData
 * swaps in the caller's list and refreshes. onBindViewHolder fills a recycled card with title,
 * image, names, sale price, struck-through original price and an optional booking count, and a tap
 * opens WebActivity on the product detail page for that shop's id. Every card's root gets the same
 * shadow drawable, built once in the constructor from a ShadowProperty.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.HomeCaseListInput;
import com.evdaza.patient.utils.ShadowProperty;
import com.evdaza.patient.utils.ShadowViewDrawable;

import java.util.ArrayList;
import java.util.List;

public class HomeSubShopAdapter extends RecyclerView.Adapter<HomeSubShopAdapter.ViewHolder> implements View.OnClickListener {

    private List<HomeCaseListInput.Shop> mData = new ArrayList<>();
    private Context context;
    public OnItemClickListener mOnItemClickListener;

    /**
     * Shadow settings and the single drawable made from them, which serves as the background of
     * all cards.
     */
    private ShadowProperty mShadowProperty;
    private ShadowViewDrawable mShadowViewDrawable;

    public HomeSubShopAdapter(Context context) {
        this.context = context;
        // Shadow colour is black with alpha 0x0f out of 0xff, with a 3dp vertical offset and a 2dp
        // radius.
        mShadowProperty = new ShadowProperty()
                .setShadowColor(0x0f000000)
                .setShadowDy(ScreenUtil.dp2px(3))
                .setShadowRadius(ScreenUtil.dp2px(2))
                .setShadowSide(4369);
        // Created once and reused by every card instead of one drawable per row.
        mShadowViewDrawable = new ShadowViewDrawable(mShadowProperty, Color.WHITE, 0, 0);
    }

    /**
     * Keeps the caller's list itself rather than a copy; a null list makes getItemCount report 0.
     */
    public void setData(List<HomeCaseListInput.Shop> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_home_shop_sub, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HomeCaseListInput.Shop shop = mData.get(position);

        holder.mTitleTv.setText(shop.title);
        holder.mShopIcon.bind(shop.main_img);
        holder.mNameTv.setText(shop.space_name);
        holder.mInfoTv.setText(shop.space_title + " " + shop.institution_name);
        holder.mPriceTv.setText(shop.sale_price);
        holder.mOldPriceTv.setText(shop.original_price);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, and it runs on
        // each bind because the view may be recycled.
        holder.mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // A buy_num of zero or less hides the booking text, which also clears it on recycled
        // cards.
        if (shop.buy_num > 0) {
            holder.mNumTv.setVisibility(View.VISIBLE);
            String str = "已预约" + shop.buy_num + "人";
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // Colours only the number. The prefix is three characters and the last character is
            // the suffix, so for buy_num 12 the text has length 6 and the span covers indexes 3 to
            // 5, exactly "12".
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff803e)), 3, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mNumTv.setText(style);
        } else {
            holder.mNumTv.setVisibility(View.GONE);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail URL is the configured web host plus the product page, with ware_id
                // set to shop.id.
                context.startActivity(WebActivity.createIntent(context, Config.getWebHost() + "productdetailsTwo.html?ware_id=" + shop.id));
            }
        });

        // Background and software layer are applied on each bind, so every card, new or recycled,
        // draws the shared shadow drawable.
        ViewCompat.setBackground(holder.mRootFl, mShadowViewDrawable);
        ViewCompat.setLayerType(holder.mRootFl, ViewCompat.LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onClick(View view) {

    }


    public interface OnItemClickListener {
        void onClick(String id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Card root that receives the shadow background.
         */
        RelativeLayout mRootFl;

        RecyclingImageView mShopIcon;
        TextView mTitleTv;
        TextView mNameTv;
        TextView mInfoTv;
        TextView mPriceLabel;
        TextView mPriceTv;
        TextView mOldPriceTv;
        LinearLayout mLl;

        TextView mNumTv;

        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            mRootFl = (RelativeLayout) view.findViewById(R.id.root);
            mShopIcon = (RecyclingImageView) view.findViewById(R.id.shop_icon);
            mTitleTv = (TextView) view.findViewById(R.id.title_tv);
            mNameTv = (TextView) view.findViewById(R.id.name_tv);
            mInfoTv = (TextView) view.findViewById(R.id.info_tv);
            mPriceLabel = (TextView) view.findViewById(R.id.price_label);
            mPriceTv = (TextView) view.findViewById(R.id.price_tv);
            mOldPriceTv = (TextView) view.findViewById(R.id.old_price_tv);
            mLl = (LinearLayout) view.findViewById(R.id.ll);
            mNumTv = (TextView) view.findViewById(R.id.num_tv);
        }
    }
}
