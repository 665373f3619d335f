/*
 * Lists a doctor's shop items and sends every tap to ShopFiltrateActivity for one space id.
 * Construction inflates the layout and binds the header, the item container and the more row.
 * setData stores the id, then either hides the whole view for an empty list or appends one row per
 * Shop. Row, header and more taps all read mSpaceId when tapped, so they use the id from the
 * latest setData, or 0 before any call.
 */
package com.evdaza.patient.view.docdetail;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.ShopFiltrateActivity;
import com.evdaza.patient.bean.DoctorDetailInputBean;

import java.util.List;

public class DocShopView extends LinearLayout implements View.OnClickListener {
    private LinearLayout mTopLl;
    private LinearLayout mItemLl;
    private LinearLayout mMoreLl;
    private int mSpaceId;

    public DocShopView(Context context) {
        super(context);
        init();
    }

    public DocShopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_doc_shop, this, true);
        initView(view);
    }

    public void initView(View view) {
        // findViewById on this finds the children because init attached the inflated layout to
        // this view.
        mTopLl = findViewById(R.id.top_ll);
        mTopLl.setOnClickListener(this);
        mItemLl = findViewById(R.id.item_ll);
        mMoreLl = findViewById(R.id.more_ll);
        mMoreLl.setOnClickListener(this);

    }

    /**
     * An empty list hides the whole section and adds no rows. A null list throws on size().
     */
    public void setData(List<DoctorDetailInputBean.Shop> list, int id) {
        mSpaceId=id;
        if (list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_doc_detail_shop, null);
            RecyclingImageView shopIcon = itemView.findViewById(R.id.shop_icon);
            TextView title = itemView.findViewById(R.id.title_tv);
            TextView name = itemView.findViewById(R.id.name_tv);
            TextView info = itemView.findViewById(R.id.info_tv);
            TextView priceLable = itemView.findViewById(R.id.price_label);
            TextView priceTv = itemView.findViewById(R.id.price_tv);
            TextView oldPriceTv = itemView.findViewById(R.id.old_price_tv);
            LinearLayout ll = itemView.findViewById(R.id.ll);
            TextView numTv = itemView.findViewById(R.id.num_tv);
            View line = itemView.findViewById(R.id.line);
            DoctorDetailInputBean.Shop item = list.get(i);
            title.setText(item.title);
            shopIcon.bind(item.main_img);
            name.setText(item.space_name);
            info.setText(item.space_title+" "+item.institution_name);
            priceTv.setText(item.sale_price);
            oldPriceTv.setText(item.original_price);
            // setFlags replaces the paint flags with strike-through plus anti-aliasing, so the
            // original price shows crossed out.
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Only a positive buy count shows the booking line. Zero or less hides numTv for that
            // row.
            if (item.buy_num>0){
                String str = "已预约"+item.buy_num+"人";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                // The span starts at index 3 and stops before the last character, so only the
                // number is coloured. For example, buy_num 12 gives a 6-character string and a
                // span of 3 to 5, which covers "12" and leaves the three leading characters and
                // the final one uncoloured.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_ff803e)),
                        3,str.length()-1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                numTv.setText(spannableStringBuilder);
            }
            else {
                numTv.setVisibility(GONE);
            }
            // The divider is hidden under the last row only, so a one-item list shows no divider.
            if (i==list.size()-1){
                line.setVisibility(GONE);
            }
            // Each row gets its own listener, but all of them reach the same target. They read
            // mSpaceId at tap time rather than anything from the row's Shop.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopFiltrateActivity.startActivity(getContext(),mSpaceId);
                }
            });
            mItemLl.addView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Tapping the header or the more row does the same as tapping a row.
        if (i == R.id.more_ll || i == R.id.top_ll) {
            ShopFiltrateActivity.startActivity(getContext(),mSpaceId);
        }
    }
}
