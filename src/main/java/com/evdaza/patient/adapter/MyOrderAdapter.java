/*
 * Binds a growing list of order beans to RecyclerView rows, each showing the doctor, the sub-order
 * items, a status or price block and a set of action buttons. Callers append pages with setData
 * and empty the list with clearData, then register one OnItemClickListener. The adapter forwards
 * each button click to that listener along with the row's order bean. Tapping the doctor header
 * instead opens DoctorDetailActivity directly. onBindViewHolder resets each visibility, text and
 * text size it may change, because holders are reused across rows, and initSubItem rebuilds the
 * sub-order container from scratch on each bind.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.DoctorDetailActivity;
import com.evdaza.patient.bean.OrderListInput;
import com.evdaza.patient.view.OrderItemSubView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Created by the adapter and never reassigned, so setData keeps the caller's elements but not
     * the caller's list object.
     */
    private List<OrderListInput.OrderBean> mData = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called; every forwarding click handler checks for null,
     * so clicks before registration do nothing.
     */
    public OnItemClickListener mOnItemClickListener;
    private Context context;

    public MyOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so paging works by calling this once per page after an
     * optional clearData. data must not be null, because ArrayList.addAll throws on a null
     * collection.
     */
    public void setData(List<OrderListInput.OrderBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only empties the list and does not notify; the notifyDataSetChanged in the next setData
     * refreshes the view.
     */
    public void clearData(){
        mData.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params on the XML root are not resolved against the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_order_list, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrderListInput.OrderBean orderBean = mData.get(position);
        // A missing doctor is replaced in the bean itself with an empty DoctorInfo. The reads
        // below and the header click handler therefore never see a null doctor, and the
        // replacement stays for later binds of the same bean.
        if (orderBean.doctor == null)orderBean.doctor = new OrderListInput.DoctorInfo();
        holder.mAvatarIv.judgeLoadImage(orderBean.doctor.head_image,R.drawable.icon_patient_default);
        holder.mNameTv.setText(orderBean.doctor.name + "医生");
        holder.mStatusTv.setText(orderBean.status);
        holder.mTotalPriceTv.setText(orderBean.paidAmount);
        initSubItem(orderBean.subOrderList, holder.mProjectLl);
        // Each action button is shown for any nonzero flag. The flags are independent, so several
        // pay buttons can be visible at once.
        holder.mPayAppointTv.setVisibility(orderBean.isShowPayAppoint==0?View.GONE:View.VISIBLE);
        holder.mPayAllTv.setVisibility(orderBean.isShowPayFull==0?View.GONE:View.VISIBLE);
        holder.mPayTailTv.setVisibility(orderBean.isShowPayTail == 0?View.GONE:View.VISIBLE);
        holder.mCancelTv.setVisibility(orderBean.isCanCancel==0?View.GONE:View.VISIBLE);
        // Hidden first so that only the deposit-and-tail branch below shows it; a recycled holder
        // may still have it visible from another row.
        holder.mAppointLl.setVisibility(View.GONE);
        // Cancellation takes priority over expiry: with isCancel 1 and isExpired 1 the row reads
        // 订单已取消. Both states replace the price row with the status text.
        if (orderBean.isCancel == 1){
            holder.mStatusTextTv.setText("订单已取消");
            holder.mStatusTextTv.setVisibility(View.VISIBLE);
            holder.mPriceLl.setVisibility(View.GONE);
        }else if (orderBean.isExpired == 1){
            holder.mStatusTextTv.setText("超时未支付,订单自动取消");
            holder.mStatusTextTv.setVisibility(View.VISIBLE);
            holder.mPriceLl.setVisibility(View.GONE);
        }else if (!orderBean.appointAmount.equals("0") && !orderBean.tailAmount.equals("0")){
            holder.mAppointLl.setVisibility(View.VISIBLE);
            holder.mStatusTextTv.setVisibility(View.GONE);
            holder.mPriceLl.setVisibility(View.GONE);
            holder.mAppointPrice.setText(orderBean.appointAmount);
            holder.mTailPrice.setText(orderBean.tailAmount);
        }else {
            // An unpaid order whose paidAmount is exactly "0" shows 待支付 in smaller text instead of
            // an amount and hides the price label.
            if (orderBean.isUnpaid == 1 && orderBean.paidAmount.equals("0")) {
                holder.mPriceLabelTv.setVisibility(View.GONE);
                holder.mTotalPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                holder.mTotalPriceTv.setText("待支付");
            } else {
                // Size and label are restored explicitly because this holder may last have shown
                // the 12sp 待支付 layout.
                holder.mTotalPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                holder.mTotalPriceTv.setText(orderBean.paidAmount);
                holder.mPriceLabelTv.setVisibility(View.VISIBLE);
            }
            holder.mStatusTextTv.setVisibility(View.GONE);
            holder.mPriceLl.setVisibility(View.VISIBLE);
        }
        // The single pay button appears only when payment is allowed and the order is not
        // multi-stage; multi-stage orders use the deposit, tail and full-payment buttons set
        // above.
        holder.mPayTv.setVisibility(orderBean.isCanPayment == 1 && orderBean.isMultiStage == 0 ? View.VISIBLE : View.GONE);

        // Listeners are replaced on every bind, so each closure captures this row's orderBean and
        // a reused holder never reports the previous row's order.
        holder.mRootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onClick(orderBean);
                }
            }
        });
        holder.mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onCancel(orderBean);
                }
            }
        });
        holder.mContractTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onContract(orderBean);
                }
            }
        });
        holder.mPayAppointTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onPayAppoint(orderBean);
                }
            }
        });
        holder.mPayTailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onPayTail(orderBean);
                }
            }
        });
        holder.mPayAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onPayAll(orderBean);
                }
            }
        });
        holder.mPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onPay(orderBean);
                }
            }
        });
        // Does not go through mOnItemClickListener; it opens the doctor page with 0 and the
        // doctor's space_id. For an order whose doctor was null, this is the space_id of the empty
        // DoctorInfo created above.
        holder.mHeadLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorDetailActivity.startActivity(context,0,orderBean.doctor.space_id);
            }
        });
    }

    /**
     * Removes the old children first because the container belongs to a recycled holder; without
     * this, sub-order rows from earlier binds would pile up. A new OrderItemSubView is built for
     * every sub-order on each bind, and data must not be null.
     */
    private void initSubItem(List<OrderListInput.SubOrder> data, LinearLayout mProjectLl) {
        mProjectLl.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            OrderItemSubView view = new OrderItemSubView(context);
            view.setData(data.get(i));
            // Only the exact, case-sensitive wareType "ware" shows the quantity; any other value
            // hides it.
            if (data.get(i).wareType.equals("ware")){
                view.showNum();
            }else {
                view.hideNum();
            }
            mProjectLl.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // mData starts as an empty list and is never reassigned, so this returns the number of
        // appended orders.
        return mData == null?0:mData.size();
    }

    @Override
    public void onClick(View v) {
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * Caches the row's child views once at creation, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        HeadImageView mAvatarIv;
        TextView mNameTv;
        TextView mStatusTv;
        LinearLayout mProjectLl;
        TextView mTotalPriceTv;
        TextView mCancelTv;
        TextView mContractTv;
        TextView mPayAppointTv;
        TextView mPayTailTv;
        TextView mPayAllTv;
        TextView mPayTv;
        LinearLayout mRootLl;
        LinearLayout mPriceLl;
        TextView mStatusTextTv;
        TextView mPriceLabelTv;
        LinearLayout mHeadLl;
        LinearLayout mAppointLl;
        TextView mAppointPrice;
        TextView mTailPrice;
        ViewHolder(View itemView) {
            super(itemView);
            mAvatarIv = (HeadImageView) itemView.findViewById(R.id.item_order_avatar_iv);
            mNameTv = (TextView) itemView.findViewById(R.id.item_order_name_tv);
            mStatusTv = (TextView) itemView.findViewById(R.id.item_order_status_tv);
            mProjectLl = (LinearLayout) itemView.findViewById(R.id.item_order_project_ll);
            mTotalPriceTv = (TextView) itemView.findViewById(R.id.item_order_total_price_tv);
            mCancelTv = (TextView) itemView.findViewById(R.id.cancel_tv);
            mContractTv = (TextView) itemView.findViewById(R.id.contract_tv);
            mPayAppointTv = (TextView) itemView.findViewById(R.id.pay_appoint_tv);
            mPayTailTv = (TextView) itemView.findViewById(R.id.pay_tail_tv);
            mPayAllTv = (TextView) itemView.findViewById(R.id.pay_all_tv);
            mPayTv = (TextView) itemView.findViewById(R.id.pay_tv);
            mRootLl = (LinearLayout) itemView.findViewById(R.id.item_order_root_ll);
            mPriceLl = (LinearLayout) itemView.findViewById(R.id.price_ll);
            mStatusTextTv = (TextView) itemView.findViewById(R.id.item_status_tv);
            mPriceLabelTv = (TextView) itemView.findViewById(R.id.price_label_tv);
            mHeadLl = (LinearLayout) itemView.findViewById(R.id.head_ll);
            mAppointLl = (LinearLayout) itemView.findViewById(R.id.appoint_ll);
            mAppointPrice = (TextView) itemView.findViewById(R.id.appoint_price_tv);
            mTailPrice = (TextView) itemView.findViewById(R.id.tail_price_tv);
        }
    }

    /**
     * Each callback receives the whole order bean of the tapped row. onClick is for the row body;
     * onCancel, onContract, onPayAppoint, onPayTail, onPayAll and onPay are for the matching
     * buttons.
     */
    public interface OnItemClickListener {
        void onClick(OrderListInput.OrderBean item);
        void onCancel(OrderListInput.OrderBean item);
        void onContract(OrderListInput.OrderBean item);
        void onPayAppoint(OrderListInput.OrderBean item);
        void onPayTail(OrderListInput.OrderBean item);
        void onPayAll(OrderListInput.OrderBean item);
        void onPay(OrderListInput.OrderBean item);
    }
}
