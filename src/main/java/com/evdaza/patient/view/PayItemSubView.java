/*
 * Shows one sub-order row: the row layout is inflated into this view, and setData fills the image,
 * title, price and quantity from a SubOrder. The nested included-item list is shown only when it
 * has entries. hidePriceNum and hideNum let a caller hide parts of the row. setData never makes
 * those parts visible again, so a hidden part stays hidden across later binds.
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

public class PayItemSubView extends LinearLayout implements View.OnClickListener {

    RecyclingImageView mItemImgIv;
    TextView mProjectNameTv;
    TextView mProjectPriceTv;
    TextView mProjectNumTv;
    OrderDetailItemView mOrderDetailItemView;
    TextView markTv;



    public PayItemSubView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init(){
        // With attachToRoot true, the layout's children are added to this LinearLayout and the
        // returned view is this one, so the lookups below search those children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_sub, this, true);
        mItemImgIv = view.findViewById(R.id.view_order_item_img_iv);
        mProjectNameTv = view.findViewById(R.id.view_order_project_name_tv);
        mProjectPriceTv = view.findViewById(R.id.view_order_project_price_tv);
        mProjectNumTv = view.findViewById(R.id.view_order_project_num_tv);
        mOrderDetailItemView = view.findViewById(R.id.act_order_info_item_container_view);
        markTv = view.findViewById(R.id.mark_tv);
    }

    public void setData(OrderListInput.SubOrder subOrder){
        // The same default mipmap is passed for both fallback arguments of bind.
        mItemImgIv.bind(subOrder.wareCover, R.mipmap.icon_order_default, R.mipmap.icon_order_default);
        mProjectNameTv.setText(subOrder.wareTitle);
        // Concatenating with "" turns the price into a string, whatever its numeric type.
        mProjectPriceTv.setText(subOrder.discountPrice + "");
        mProjectNumTv.setText(String.format(getResources().getString(R.string.order_num), subOrder.number));
        // includeItem must be non-null; an empty list hides the detail view, and any entries are
        // passed to it.
        if (subOrder.includeItem.size() > 0) {
            mOrderDetailItemView.setVisibility(VISIBLE);
            mOrderDetailItemView.setData(subOrder.includeItem);
        } else {
            mOrderDetailItemView.setVisibility(GONE);
        }
    }
    /**
     * Hides the quantity, the price and the mark label together.
     */
    public void hidePriceNum(){
        mProjectNumTv.setVisibility(GONE);
        mProjectPriceTv.setVisibility(GONE);
        markTv.setVisibility(GONE);
    }
    public void hideNum(){
        mProjectNumTv.setVisibility(GONE);
    }


    @Override
    public void onClick(View v) {

    }
}
