/*
 * Builds the included-item rows of an order detail from OrderDetailInput items, rebuilding the
 * container on each setData call. Each item becomes one inflated row showing its name, a formatted
 * count, a sign label and the price text.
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
import com.evdaza.patient.bean.OrderDetailInput;

import java.util.List;

public class OrderDetailItemView extends LinearLayout {
    LinearLayout mContainerLl;

    public OrderDetailItemView(Context context) {
        super(context);
        init();
    }

    public OrderDetailItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_project_container, this, true);
        mContainerLl = view.findViewById(R.id.order_item_container_ll);
    }

    /**
     * Items keep list order. An empty list leaves no rows, and the list must be non-null.
     */
    public void setData(List<OrderDetailInput.IncludeItem> items) {
        mContainerLl.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            OrderDetailInput.IncludeItem item = items.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_detail_project, null);
            TextView projectTv = view.findViewById(R.id.view_order_item_name);
            TextView numTv = view.findViewById(R.id.view_order_item_num);
            TextView priceTv = view.findViewById(R.id.view_order_item_price);
            TextView labelPriceTv = view.findViewById(R.id.label_price);
            projectTv.setText(item.name);
            // A zero count is made INVISIBLE rather than GONE, so the count keeps its space and
            // the price does not shift.
            if (item.number == 0) {
                numTv.setVisibility(View.INVISIBLE);
            }
            numTv.setText(getContext().getResources().getString(R.string.order_num, item.number));
            // An isMinus of 1 shows "-¥", so a price of "15" reads -¥15. Any other value,
            // including 0, shows "¥".
            if (item.isMinus == 1) {
                labelPriceTv.setText("-¥");
            } else {
                labelPriceTv.setText("¥");
            }
            priceTv.setText(item.price);
            mContainerLl.addView(view);
        }
    }
}
