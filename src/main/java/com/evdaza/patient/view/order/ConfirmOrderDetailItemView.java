/*
 * Renders a list of included items as stacked rows inside the container inflated from
 * view_order_project_container. Each setData call clears the container and inflates one row per
 * item, filling name, count, sign label and price, so the view holds no item state beyond its
 * child rows.
 */
package com.evdaza.patient.view.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.bean.ConfirmOrderInfoInput;

import java.util.List;

public class ConfirmOrderDetailItemView extends LinearLayout {
    LinearLayout mContainerLl;

    public ConfirmOrderDetailItemView(Context context) {
        super(context);
        init();
    }

    public ConfirmOrderDetailItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_project_container, this, true);
        mContainerLl = view.findViewById(R.id.order_item_container_ll);
    }

    /**
     * Rows keep list order. An empty list leaves the container empty, and the list must be
     * non-null because size() is called on it directly.
     */
    public void setData(List<ConfirmOrderInfoInput.IncludeItem> items) {
        mContainerLl.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ConfirmOrderInfoInput.IncludeItem item = items.get(i);
            // The row is inflated without a parent, so its root layout attributes are not applied;
            // addView below gives it the container's default params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_detail_project, null);
            TextView projectTv = view.findViewById(R.id.view_order_item_name);
            TextView numTv = view.findViewById(R.id.view_order_item_num);
            TextView priceTv = view.findViewById(R.id.view_order_item_price);
            TextView labelPriceTv = view.findViewById(R.id.label_price);
            projectTv.setText(item.name);
            // A zero count hides the count text, but INVISIBLE keeps its space so the row layout
            // does not shift. Each row is freshly inflated, so no reset to VISIBLE is needed.
            if (item.number == 0) {
                numTv.setVisibility(View.INVISIBLE);
            }
            numTv.setText(getContext().getResources().getString(R.string.order_num, item.number));
            // An is_minus of 1 marks a deduction, so a price of "20" reads as -¥20. Any other
            // value shows a plain ¥.
            if (item.is_minus == 1) {
                labelPriceTv.setText("-¥");
            } else {
                labelPriceTv.setText("¥");
            }
            priceTv.setText(item.price);
            mContainerLl.addView(view);
        }
    }
}
