/*
 * Renders one amount section of an order detail: an optional title row and a list of label and
 * value price rows. setData drives it fully, toggling the title row from the title text and
 * rebuilding the rows, so the view reflects only the last data passed.
 */
package com.evdaza.patient.view.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.utils.TextUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.OrderDetailInput;

public class OrderDetailPriceView extends LinearLayout {
    LinearLayout mTitleLl;
    TextView mTitleTv;
    LinearLayout mItemLl;

    public OrderDetailPriceView(Context context) {
        super(context);
        init();
    }

    public OrderDetailPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_detail_price, this, true);
        mTitleLl = view.findViewById(R.id.view_item_title_ll);
        mTitleTv = view.findViewById(R.id.view_info_label_tv);
        mItemLl = view.findViewById(R.id.view_price_container_ll);
    }

    public void setData(OrderDetailInput.AmountInfo data) {
        // An empty title hides the whole title row. A non-empty one sets the text and makes the
        // row VISIBLE again, so a reused view recovers after an earlier empty title.
        if (TextUtil.isEmpty(data.title)) {
            mTitleLl.setVisibility(GONE);
        } else {
            mTitleTv.setText(data.title);
            mTitleLl.setVisibility(VISIBLE);
        }

        // mItemLl is cleared first, so each setData call replaces the rows added
        // earlier.
        mItemLl.removeAllViews();
        if (data.items.size() > 0) {

            for (int i = 0; i < data.items.size(); i++) {
                // Each row is freshly inflated without a parent and added below in list order.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_price_item, null);
                TextView labelTv = view.findViewById(R.id.view_order_item_price_label);
                TextView rmbTv = view.findViewById(R.id.view_order_item_rmb_label);
                TextView priceTv = view.findViewById(R.id.view_order_item_price_tv);
                labelTv.setText(data.items.get(i).label);
                // The value is turned into text with String.valueOf, so no number formatting is
                // applied here.
                priceTv.setText(String.valueOf(data.items.get(i).value));
                // A marked value of 1 colours both the currency label and the price with
                // color_ff5252. Every other value sets color_353535 on both, so the pair always
                // match.
                if (data.items.get(i).marked == 1) {
                    rmbTv.setTextColor(getResources().getColor(R.color.color_ff5252));
                    priceTv.setTextColor(getResources().getColor(R.color.color_ff5252));
                } else {
                    rmbTv.setTextColor(getResources().getColor(R.color.color_353535));
                    priceTv.setTextColor(getResources().getColor(R.color.color_353535));
                }
                mItemLl.addView(view);
            }
        }
    }
}
