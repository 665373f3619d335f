/*
 * Shows one sub-order row: the cover image, title, discounted price, quantity and, when present,
 * the items it includes. There is only a code constructor, so instances are built with new and
 * filled through setData. Callers needing a shorter row then use hidePriceNum, hideNum and showNum
 * to toggle the price and quantity parts.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.OrderListInput;
import com.evdaza.patient.view.order.OrderDetailItemView;

public class OrderItemSubView extends LinearLayout implements View.OnClickListener {

    RecyclingImageView mItemImgIv;
    TextView mProjectNameTv;
    TextView mProjectPriceTv;
    TextView mProjectNumTv;
    OrderDetailItemView mOrderDetailItemView;
    TextView markTv;

    public OrderItemSubView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_sub, this, true);
        mItemImgIv = (RecyclingImageView) view.findViewById(R.id.view_order_item_img_iv);
        mProjectNameTv = (TextView) view.findViewById(R.id.view_order_project_name_tv);
        mProjectPriceTv = (TextView) view.findViewById(R.id.view_order_project_price_tv);
        mProjectNumTv = (TextView) view.findViewById(R.id.view_order_project_num_tv);
        mOrderDetailItemView = (OrderDetailItemView) view.findViewById(R.id.act_order_info_item_container_view);
        markTv = (TextView) view.findViewById(R.id.mark_tv);
    }

    public void setData(final OrderListInput.SubOrder data) {
        // The same default order icon is passed for both fallback image arguments.
        mItemImgIv.bind(data.wareCover, R.mipmap.icon_order_default, R.mipmap.icon_order_default);
        mProjectNameTv.setText(data.wareTitle);
        // Appending an empty string turns the price into text, so setText never takes it as a
        // resource id.
        mProjectPriceTv.setText(data.discountPrice + "");
        // The order_num string resource supplies the format that wraps the quantity.
        mProjectNumTv.setText(String.format(getResources().getString(R.string.order_num), data.number));
        // The included-items section shows only for a non-empty includeItem list and is hidden
        // otherwise, so a reused row drops earlier items.
        if (data.includeItem.size() > 0) {
            mOrderDetailItemView.setVisibility(VISIBLE);
            mOrderDetailItemView.setData(data.includeItem);
        } else {
            mOrderDetailItemView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Also hides markTv, unlike hideNum; showNum brings back only the quantity.
     */
    public void hidePriceNum(){
        mProjectNumTv.setVisibility(GONE);
        mProjectPriceTv.setVisibility(GONE);
        markTv.setVisibility(GONE);
    }

    public void hideNum(){
        mProjectNumTv.setVisibility(GONE);
    }

    public void showNum(){
        mProjectNumTv.setVisibility(VISIBLE);
    }
}
