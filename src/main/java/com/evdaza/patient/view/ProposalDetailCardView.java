/*
 * A card for one project item in a proposal, drawn on a shadowed white background. initView finds
 * the child views and builds the shadow drawable once. setData fills the name, price, operation
 * mode and instrument, and the final price. It hides the discount and coupon lines when they carry
 * no reduction. It then sets the drawable on the root layout and draws that layout in a software
 * layer.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.ProposalDetailInput;
import com.evdaza.patient.utils.ShadowProperty;
import com.evdaza.patient.utils.ShadowViewDrawable;

public class ProposalDetailCardView extends LinearLayout {

    private LinearLayout mRootLl;
    private ShadowProperty mShadowProperty;
    private ShadowViewDrawable mShadowViewDrawable;
    private TextView mNameTv;
    private TextView mPriceTv;
    private TextView mDescTv;
    private TextView mInstrumentsTv;
    private TextView mOperateWayTv;
    private TextView mDiscountTv;
    private TextView mAmountCouponTv;
    private TextView mFinalPriceTv;
    private LinearLayout mFinalPriceLl;

    public ProposalDetailCardView(Context context) {
        super(context);
        init();
    }

    public ProposalDetailCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_proposal_detail_card, this, true);
        initView(contentView);
    }

    /**
     * Called from init with the inflated content; calling it again rebinds the fields and replaces
     * the shadow drawable.
     */
    public void initView(View view) {
        mNameTv = view.findViewById(R.id.name_tv);
        mPriceTv = view.findViewById(R.id.price_tv);
        mDescTv = view.findViewById(R.id.desc_tv);
        mInstrumentsTv = view.findViewById(R.id.instruments_tv);
        mOperateWayTv = view.findViewById(R.id.operate_way_tv);
        mDiscountTv = view.findViewById(R.id.discount_tv);
        mAmountCouponTv = view.findViewById(R.id.amount_coupon_tv);
        mFinalPriceTv = view.findViewById(R.id.final_price_tv);
        mFinalPriceLl = view.findViewById(R.id.final_price_ll);
        mRootLl = view.findViewById(R.id.root_ll);

        // Shadow offset and radius are given in dp and converted to pixels.
        mShadowProperty = new ShadowProperty()
                .setShadowColor(0x0f000000)
                .setShadowDy(ScreenUtil.dp2px(3))
                .setShadowRadius(ScreenUtil.dp2px(2))
                .setShadowSide(4369);
        mShadowViewDrawable = new ShadowViewDrawable(mShadowProperty, Color.WHITE, 0, 0);
    }

    public void setData(ProposalDetailInput.ProjectItem data){
        // The item name is followed by two spaces and the count with the 次 unit.
        mNameTv.setText(data.item_name + "  " +data.number+"次");
        mPriceTv.setText("¥" + data.original_price + "");
        // The description is cleared on every bind.
        mDescTv.setText("");
        mOperateWayTv.setText("操作方式: " + data.operation_mode);
        // The instrument label depends on the operation mode, which must be non-null. For any mode
        // other than these two, the line keeps whatever text it had before.
        if (data.operation_mode.equals("注射")) {
            mInstrumentsTv.setText("药品: " + data.instruments);
        } else if (data.operation_mode.equals("光电")) {
            mInstrumentsTv.setText("仪器: " + data.instruments);
        }

        // The discount uses a 100 scale, and 100 hides the line. Multiples of 10 print as integers
        // (80 gives 8折); others print as floats (85 gives 8.5折).
        if (data.discount == 100) {
            mDiscountTv.setVisibility(GONE);
        } else {
            mDiscountTv.setVisibility(VISIBLE);
            if (data.discount % 10 == 0) {
                mDiscountTv.setText("折扣: " + (data.discount / 10) + "折");
            } else {
                mDiscountTv.setText("折扣: " + (data.discount / 10f) + "折");
            }
        }
        // Compared as the exact string "0.00"; any other text, such as "0", shows the line.
        if (data.amount_coupon.equals("0.00")) {
            mAmountCouponTv.setVisibility(GONE);
        } else {
            mAmountCouponTv.setText("直减金额: " + data.amount_coupon);
            mAmountCouponTv.setVisibility(VISIBLE);
        }
        mFinalPriceTv.setText(data.sale_price);
        // The background and software layer type are applied again on every bind.
        ViewCompat.setBackground(mRootLl, mShadowViewDrawable);
        ViewCompat.setLayerType(mRootLl, ViewCompat.LAYER_TYPE_SOFTWARE, null);
    }
}
