/*
 * Chip view that shows one patient label's name, with a delete icon and two looks, each built from
 * one drawable and one text colour. setData binds a Label and shows its name. setChecked switches
 * the look to mark selection. showEditState and hideEditState switch the look and also show or
 * hide the delete icon. A tap on that icon goes to the OnDeleteClickListener with the shown text
 * and this view.
 */
package com.evdaza.im.business.doctor.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaza.im.business.doctor.bean.PatientInfoInput;

import doctor.meidaifu.com.netease_im.R;

/**
 * 医生端-患者信息标签
 */
public class PatientInfoLabelView extends FrameLayout implements View.OnClickListener {

    private TextView textView;
    private ImageView deleteIv;

    public OnDeleteClickListener mOnDeleteClickListener;

    public boolean mChecked;
    private PatientInfoInput.Label mData;

    public PatientInfoLabelView(@NonNull Context context) {
        super(context);
        init();
    }



    private void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_patient_label, this, true);
        textView = v.findViewById(R.id.view_label_tv);
        deleteIv = v.findViewById(R.id.view_label_delete_iv);
        deleteIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the delete icon has this view as its click listener. The text passed is what is
        // shown, which setText can make differ from the bound label.
        if (view.equals(deleteIv) && mOnDeleteClickListener != null ){
            mOnDeleteClickListener.onDeleteClick(textView.getText().toString() ,PatientInfoLabelView.this);
        }
    }

    /**
     * Uses the same look as setChecked(false) and also makes the delete icon visible.
     */
    public void showEditState(){
        textView.setBackground(getResources().getDrawable(R.drawable.stroke_d8d8d8_1_white));
        textView.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        deleteIv.setVisibility(VISIBLE);
    }

    /**
     * Uses the same look as setChecked(true) and hides the delete icon, so the chip then looks
     * selected whatever mChecked holds.
     */
    public void hideEditState(){
        textView.setBackground(getResources().getDrawable(R.drawable.stroke_cb5f2c_1_white));
        textView.setTextColor(getResources().getColor(R.color.color_d3977e));
        deleteIv.setVisibility(GONE);
    }

    public void setText(String text){
        textView.setText(text);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener){
        this.mOnDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(String labelName ,View v);
    }

    /**
     * Changes only the colours and mChecked; the delete icon keeps whatever visibility the edit
     * state last set.
     */
    public void setChecked(boolean checked){
        this.mChecked = checked;
        if (mChecked){
            textView.setBackground(getResources().getDrawable(R.drawable.stroke_cb5f2c_1_white));
            textView.setTextColor(getResources().getColor(R.color.color_d3977e));

        }else {
            textView.setBackground(getResources().getDrawable(R.drawable.stroke_d8d8d8_1_white));
            textView.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        }
    }

    public PatientInfoInput.Label getData(){
        return mData;
    }

    /**
     * data must be non-null, since its label_name is read at once.
     */
    public void setData(PatientInfoInput.Label data){
        mData = data;
        textView.setText(mData.label_name);
    }
}
