/*
 * Lists shop products as RecyclerView rows showing an image, title, name and info text, sale
 * price, struck-through original price and an optional booking count. Pages are appended with
 * setData and removed with clearData. Tapping a row opens WebActivity on a product detail page
 * whose URL is built from Config.getWebHost() and the item's id.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.evdaza.patient.R;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.ShopListInput;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Created by the adapter and never reassigned, so getItemCount never sees null and setData
     * keeps only the caller's elements.
     */
    private List<ShopListInput.Shop> mData = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;
    private Context context;

    public ShopListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ShopListInput.Shop> data) {
        // Appends rather than replaces, so each page adds to the rows already shown. data must not
        // be null, because ArrayList.addAll throws on a null collection.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData(){
        // Only empties the list and does not notify; the next setData call refreshes the view.
        mData.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params on the XML root are not resolved against the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_doc_detail_shop, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShopListInput.Shop item = mData.get(position);

        holder.mTitleTv.setText(item.title);
        holder.mShopIcon.bind(item.main_img);
        holder.mNameTv.setText(item.space_name);
        // Joins space_title and institution_name with a single space.
        holder.mInfoTv.setText(item.space_title+" "+item.institution_name);
        holder.mPriceTv.setText(item.sale_price);
        holder.mOldPriceTv.setText(item.original_price);
        // setFlags replaces all paint flags with strike-through plus anti-alias. It is reapplied
        // on every bind, so every holder shows the strike.
        holder.mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A count of zero or less hides the booking line, and the branch sets visibility both ways
        // so recycled holders stay correct.
        if (item.buy_num > 0) {
            holder.mNumTv.setVisibility(View.VISIBLE);
            String str = "已预约" + item.buy_num + "人";
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff803e));
            // Colors only the number. The prefix 已预约 is 3 characters and the trailing 人 is
            // excluded, so buy_num 25 gives "已预约25人" (length 6) and a span over indices 3 to 5,
            // covering "25".
            builder.setSpan(foregroundColorSpan, 3, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mNumTv.setText(builder);
        }else {
            holder.mNumTv.setVisibility(View.GONE);
        }
        // Replaced on each bind so the closure captures this row's item; the opened page's ware_id
        // is that item's id.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(WebActivity.createIntent(context, Config.getWebHost()+ "productdetailsTwo.html?ware_id=" + item.id));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null?0:mData.size();
    }

    @Override
    public void onClick(View v) {

    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * view keeps the row root so the whole row can carry the click listener set in
     * onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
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
        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mRootFl = (RelativeLayout) itemView.findViewById(R.id.root);
            mShopIcon = (RecyclingImageView) itemView.findViewById(R.id.shop_icon);
            mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
            mNameTv = (TextView) itemView.findViewById(R.id.name_tv);
            mInfoTv = (TextView) itemView.findViewById(R.id.info_tv);
            mPriceLabel = (TextView) itemView.findViewById(R.id.price_label);
            mPriceTv = (TextView) itemView.findViewById(R.id.price_tv);
            mOldPriceTv = (TextView) itemView.findViewById(R.id.old_price_tv);
            mLl = (LinearLayout) itemView.findViewById(R.id.ll);
            mNumTv = (TextView) itemView.findViewById(R.id.num_tv);
        }
    }

    public interface OnItemClickListener {
        void onClick(String item);
    }
}
