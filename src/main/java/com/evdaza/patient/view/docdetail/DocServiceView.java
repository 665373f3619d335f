/*
 * Shows a service list section whose rows are built during construction. init inflates the layout,
 * then initView binds the list and the more row and calls setData. setData appends two rows from
 * item_doc_detail_service, each with a fixed title, booking text and prices.
 */
package com.evdaza.patient.view.docdetail;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.evdaza.patient.R;

public class DocServiceView extends LinearLayout implements View.OnClickListener {
    private LinearLayout mServiceItemLl;
    private LinearLayout mMoreCommentLl;
    public DocServiceView(Context context) {
        super(context);
        init();
    }

    public DocServiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_doc_service, this, true);
        initView(view);
    }

    public void initView(View view) {
        mServiceItemLl = view.findViewById(R.id.service_item_ll);
        mMoreCommentLl=view.findViewById(R.id.more_comment_ll);
        mMoreCommentLl.setOnClickListener(this);

        // Because setData runs on the constructor path, the rows exist before any caller touches
        // this view. Calling it again appends two more rows.
        setData();
    }
    public void setData(){
        for (int i=0;i<2;i++){
            // Inflating with a null root returns the row detached, and the addView call below
            // attaches it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_doc_detail_service, null);
            RecyclingImageView avatart=view.findViewById(R.id.avatart);
            TextView titleTv=view.findViewById(R.id.title_tv);
            TextView descTv=view.findViewById(R.id.desc_tv);
            TextView refundTv=view.findViewById(R.id.refund_tv);
            TextView oldPriceTv=view.findViewById(R.id.old_price);
            TextView newPriceTv=view.findViewById(R.id.new_price);

            titleTv.setText("精细切开双眼皮+无痕开眼角");
            descTv.setText("578人预约  31个日记");
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
            // old price is drawn crossed out.
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
            oldPriceTv.setText("3444");
            newPriceTv.setText("1999");
            mServiceItemLl.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
