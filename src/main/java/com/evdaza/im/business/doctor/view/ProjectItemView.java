/*
 * Displays one project row with its name, quantity and sale price, and forwards taps on its edit
 * text and delete icon to an OnProjectItemClickListener, together with the bound item and this
 * view. A caller builds the view, binds a ProjectGetDetailInput with setData and sets the
 * listener. The item stored by setData is what later reaches the listener callbacks.
 */
package com.evdaza.im.business.doctor.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.im.business.doctor.bean.ProjectGetDetailInput;

import doctor.meidaifu.com.netease_im.R;

public class ProjectItemView extends LinearLayout implements View.OnClickListener {

    private TextView mItemNameTv;
    private TextView mItemNumTv;
    private TextView mItemPriceTv;
    private TextView mItemEditTv;
    private ImageView mItemDeleteIv;
    /**
     * Item last passed to setData, possibly null; it is handed unchanged to both listener
     * callbacks.
     */
    private ProjectGetDetailInput mProjectItem;
    public OnProjectItemClickListener mOnProjectItemClickListener;

    public ProjectItemView(Context context) {
        super(context);
        init();
    }

    public ProjectItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout's children to this LinearLayout, so
        // they exist before initView looks them up.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_give_project_item, this, true);
        initView(view);
    }

    public void initView(View view) {
        mItemNameTv = (TextView) view.findViewById(R.id.view_project_item_name_tv);
        mItemNumTv = (TextView) view.findViewById(R.id.view_project_item_num_tv);
        mItemPriceTv = (TextView) view.findViewById(R.id.view_project_item_price_tv);
        mItemEditTv = (TextView) view.findViewById(R.id.view_project_item_edit_tv);
        mItemEditTv.setOnClickListener(this);
        mItemDeleteIv = (ImageView) view.findViewById(R.id.view_project_item_delete_iv);
        mItemDeleteIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the edit and delete views register this listener, so any other source falls through
        // both branches; each branch does nothing while no listener is set.
        if (v.equals(mItemEditTv)) {
            if (mOnProjectItemClickListener != null) {
                mOnProjectItemClickListener.OnItemEdit(mProjectItem, this);
            }
        } else if (v.equals(mItemDeleteIv)) {
            if (mOnProjectItemClickListener != null) {
                mOnProjectItemClickListener.OnItemDelete(mProjectItem, this);
            }
        }

    }

    public void setOnProjectItemClickListener(OnProjectItemClickListener mOnProjectItemClickListener) {
        this.mOnProjectItemClickListener = mOnProjectItemClickListener;
    }

    public void setData(ProjectGetDetailInput projectItem) {
        mProjectItem = projectItem;
        // A null item is stored but leaves the three text views showing their previous contents;
        // the quantity gets an x prefix, so number 3 shows as x3.
        if (mProjectItem != null) {
            mItemNameTv.setText(projectItem.item_name);
            mItemNumTv.setText("x" + projectItem.number);
            mItemPriceTv.setText(projectItem.sale_price);
        }
    }

    public ProjectGetDetailInput getData() {
        return mProjectItem;
    }

    public interface OnProjectItemClickListener {
        void OnItemEdit(ProjectGetDetailInput item, ProjectItemView currentView);

        void OnItemDelete(ProjectGetDetailInput item, ProjectItemView currentView);
    }

}
