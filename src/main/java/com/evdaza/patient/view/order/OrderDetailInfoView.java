/*
 * Shows the doctor header of an order detail page and one sub-view per sub-order. setData stores
 * the whole input, fills in the avatar and name, then rebuilds the sub-order list. The header
 * click listener reads the stored input, so setData must run before the header can be tapped.
 * Sub-order rows may hide their price and become clickable, depending on the order's source type
 * and each row's ware type.
 */
package com.evdaza.patient.view.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.DoctorDetailActivity;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.OrderDetailInput;
import com.evdaza.patient.view.OrderItemSubView;

public class OrderDetailInfoView extends LinearLayout implements View.OnClickListener {
    HeadImageView mViewInfoOrderAvatarIv;
    TextView mViewInfoOrderNameTv;
    private LinearLayout mContainerLl;
    private BitmapTransformerFactory.BitmapTransformer mRoundTransformer;
    private DialogUtil mDialogUtil = new DialogUtil();
    private OrderDetailInput mOrderDetailInput;
    private RelativeLayout mHeadRl;

    public OrderDetailInfoView(Context context) {
        super(context);
        init();
    }

    public OrderDetailInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mRoundTransformer = new BitmapTransformerFactory.RoundBitmapTransformer(ScreenUtil.dp2px(5));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_info, this, true);
        mViewInfoOrderAvatarIv = view.findViewById(R.id.view_info_order_avatar_iv);
        mViewInfoOrderAvatarIv.setOnClickListener(this);
        mViewInfoOrderNameTv = view.findViewById(R.id.view_info_order_name_tv);
        mContainerLl = view.findViewById(R.id.view_order_detail_container_ll);
        mHeadRl = (RelativeLayout) view.findViewById(R.id.head_ll);
        // Reads mOrderDetailInput at click time rather than at init, so it uses the latest data
        // passed to setData.
        mHeadRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DoctorDetailActivity.startActivity(getContext(), 0, mOrderDetailInput.doctor.space_id);
            }
        });
    }

    public void setData(OrderDetailInput data) {
        mOrderDetailInput = data;
        OrderDetailInput.DoctorInfo doctor = data.doctor;
        mViewInfoOrderAvatarIv.judgeLoadImage(doctor.head_image, R.drawable.icon_patient_default);
        mViewInfoOrderNameTv.setText(doctor.name + "医生");
        // Cleared before rebuilding, so repeated setData calls do not stack rows.
        mContainerLl.removeAllViews();
        for (int i = 0; i < data.order.subOrderList.size(); i++) {
            OrderItemSubView orderItemSubView = new OrderItemSubView(getContext());
            // sourceType is compared by calling equals on the field, so it must be non-null. For
            // "diagnose" orders, every row hides its price and count.
            if (data.order.sourceType.equals("diagnose")) {
                orderItemSubView.hidePriceNum();
            }
            // Only rows whose wareType is "ware" become clickable, and wareType must be non-null
            // for this comparison.
            if (data.order.subOrderList.get(i).wareType.equals("ware")) {
                // Copied into a final local on each iteration, so each listener keeps its own
                // row's id. For a wareId of 42, the page opened is the web host followed by
                // productdetailsTwo.html?ware_order_id=42.
                final int wareId = data.order.subOrderList.get(i).wareId;
                orderItemSubView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(WebActivity.createIntent(getContext(), Config.getWebHost() + "productdetailsTwo.html?ware_order_id=" + wareId));
                    }
                });
            }
            orderItemSubView.setData(data.order.subOrderList.get(i));
            mContainerLl.addView(orderItemSubView);
        }
    }
    @Override
    public void onClick(View v) {
    }
}
