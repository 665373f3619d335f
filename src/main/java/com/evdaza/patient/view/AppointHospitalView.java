/*
 * Shows one hospital as a colour strip, a name and an address, filled from a Hospital bean through
 * setData.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.bean.AccurateAppointInput;

public class AppointHospitalView extends RelativeLayout {
    private View mColorView;
    private TextView mNameTv;
    private TextView mLocationTv;

    public AppointHospitalView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_appoint_hospital, this, true);
        mColorView = view.findViewById(R.id.hospital_color_view);
        mNameTv = view.findViewById(R.id.name_tv);
        mLocationTv = view.findViewById(R.id.location_tv);

    }

    public void setData(AccurateAppointInput.Hospital data) {
        // The colour is applied only when the string is exactly seven characters long, such as a
        // #RRGGBB value. A null or empty string, or any other length, leaves the strip's colour
        // from the layout unchanged.
        if (!TextUtils.isEmpty(data.color)&&data.color.length()==7) {
            mColorView.setBackgroundColor(Color.parseColor(data.color));
        }
        mNameTv.setText(data.work_unit_name);
        mLocationTv.setText(data.address);

    }
}
