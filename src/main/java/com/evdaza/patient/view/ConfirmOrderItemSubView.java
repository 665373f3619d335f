/*
 * Shows one order item: cover image, title, an optional included-items list, and either a quantity
 * stepper with a running total or a plain count, depending on the from argument. setData must run
 * before any stepper click because onClick reads the stored Ware for its limit and unit price.
 * Each accepted click updates mCount and the count and price labels, then notifies the
 * OnCountChangeListener.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.ConfirmOrderInfoInput;
import com.evdaza.patient.view.order.ConfirmOrderDetailItemView;

public class ConfirmOrderItemSubView extends LinearLayout implements View.OnClickListener {
    RecyclingImageView mItemImgIv;
    TextView mProjectNameTv, mProjectNumTv,markTv;
    ConfirmOrderDetailItemView mOrderDetailItemView;
    private TextView mAddTv, mDecreaseTv, mCountTv, mPriceTv;
    private LinearLayout mNumLl;
    private ConfirmOrderInfoInput.Ware mData;
    /**
     * Starts at 1 and is kept between 1 and buy_max_num by the stepper; setData does not reset it.
     */
    private int mCount = 1;//数量

    private OnCountChangeListener mOnCountChangeListener;//数量改变接口

    public ConfirmOrderItemSubView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflated with attachToRoot true, so the found children live inside this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_confirm_order_sub, this, true);
        mItemImgIv = view.findViewById(R.id.view_order_item_img_iv);
        mProjectNameTv = view.findViewById(R.id.view_order_project_name_tv);
        mProjectNumTv = view.findViewById(R.id.view_order_project_num_tv);
        mOrderDetailItemView = view.findViewById(R.id.act_order_info_item_container_view);
        markTv = (TextView) view.findViewById(R.id.mark_tv);
        mPriceTv = (TextView) view.findViewById(R.id.shop_total_price_tv);
        mNumLl = (LinearLayout) view.findViewById(R.id.num_ll);
        mDecreaseTv = (TextView) view.findViewById(R.id.shop_count_decrease_tv);
        mCountTv = (TextView) view.findViewById(R.id.shop_count_tv);
        mAddTv = (TextView) view.findViewById(R.id.shop_count_add_tv);
        mAddTv.setOnClickListener(this);
        mDecreaseTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Increase is refused with a toast once mCount reaches buy_max_num; with a maximum of 1
        // the first tap is already refused.
        if (v.equals(mAddTv)) {
            if (mCount >= mData.buy_max_num) {
                DialogUtil.showToast(getContext(), "已达到最大够买数量");
                return;
            }
            mCount += 1;
            mCountTv.setText(mCount + "");
            // Total is unit price times count, e.g. price 50 at count 3 puts ¥ before the product
            // 150.
            mPriceTv.setText("¥" + mData.price * mCount);
            if (mOnCountChangeListener != null) {
                mOnCountChangeListener.onCountChange(mCount);
            }
        } else if (v.equals(mDecreaseTv)) {
            // Decrease stops at 1 silently, with no label update and no listener call.
            if (mCount <= 1) {
                return;
            }
            mCount -= 1;
            mCountTv.setText(mCount + "");
            mPriceTv.setText("¥" + mData.price * mCount);
            if (mOnCountChangeListener != null) {
                mOnCountChangeListener.onCountChange(mCount);
            }
        }
    }

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.mOnCountChangeListener = onCountChangeListener;
    }

    public void setData(ConfirmOrderInfoInput.Ware data, String from) {
        mData = data;
        mItemImgIv.bind(data.cover_url, R.mipmap.icon_order_default, R.mipmap.icon_order_default);
        mProjectNameTv.setText(data.title);
        // include_items must be non-null; an empty list hides the included-items view.
        if (data.include_items.size() > 0) {
            mOrderDetailItemView.setVisibility(VISIBLE);
            mOrderDetailItemView.setData(data.include_items);
        } else {
            mOrderDetailItemView.setVisibility(GONE);
        }
        // from must be non-null; only the exact string ware shows the stepper, whose total starts
        // at the single-unit price.
        if (from.equals("ware")) {
            mNumLl.setVisibility(VISIBLE);
            mPriceTv.setVisibility(VISIBLE);
            mProjectNumTv.setVisibility(GONE);
            mPriceTv.setText("¥" + mData.price);
        } else {
            mNumLl.setVisibility(GONE);
            mPriceTv.setVisibility(GONE);
            // Other sources show the item's number through the order_num format string, hidden
            // when it is 0 or less.
            mProjectNumTv.setText(String.format(getResources().getString(R.string.order_num), data.number));
            mProjectNumTv.setVisibility(data.number > 0 ? VISIBLE : GONE);
        }

    }

    /**
     * Hides both the number and the mark text, whereas hideNum hides only the number.
     */
    public void hidePriceNum() {
        mProjectNumTv.setVisibility(View.GONE);
        markTv.setVisibility(View.GONE);
    }

    public void hideNum() {
        mProjectNumTv.setVisibility(View.GONE);
    }

    public interface OnCountChangeListener {
        void onCountChange(int count);
    }
}
