/*
 * Fills one home-screen question card from a question record: team title, doctor avatar, name and
 * title, first hospital, latest text and message count. A public-image tag is shown when
 * secret_image is 1 and flow_status is not 2. Tapping the card opens a web page for the flow,
 * built from the configured web host and flow_id.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.HomeCaseListInput;

/**
 * 描述:首页问题子view
 */

public class HomeCaseSubQuestionView extends LinearLayout implements View.OnClickListener {

    TextView mItemHomeQuestionTv;
    HeadImageView mAvatar;
    TextView mNameTv;
    TextView mTitleTv;
    private TextView mHospitalTv;
    TextView mContentTv;
    TextView mItemHomeQuestionChatNumTv;
    TextView mPublicTv;
    /**
     * Root returned by the inflate call; setData attaches the card's click listener to it.
     */
    View view;

    public HomeCaseSubQuestionView(Context context) {
        super(context);
        init();
    }

    public HomeCaseSubQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attachToRoot set to true returns this view itself, so the listener set in
        // setData covers the whole card.
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_question_sub, this, true);
        mItemHomeQuestionTv = (TextView) view.findViewById(R.id.item_home_question_tv);
        mAvatar = (HeadImageView) view.findViewById(R.id.avatar);
        mNameTv = (TextView) view.findViewById(R.id.name_tv);
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mHospitalTv = (TextView) view.findViewById(R.id.hospital_tv);
        mContentTv = (TextView) view.findViewById(R.id.content_tv);
        mItemHomeQuestionChatNumTv = (TextView) view.findViewById(R.id.item_home_question_chat_num_tv);
        mPublicTv = (TextView) view.findViewById(R.id.item_home_question_img_public_tv);
    }

    public void setData(final HomeCaseListInput.Question data) {

        mItemHomeQuestionTv.setText(data.team_title);
        Glide.with(getContext())
                .load(data.doctor.head_image).into(mAvatar);

        mNameTv.setText(data.doctor.name);
        mTitleTv.setText(data.doctor.title);
        // An empty hospital list leaves the hospital text unchanged instead of failing on get(0).
        if (data.hospital.size() > 0) {
            mHospitalTv.setText(data.hospital.get(0).work_unit_name);
        }
        mContentTv.setText(data.dynamic);
        // A msg_count of 12 is shown as 共12条会话.
        mItemHomeQuestionChatNumTv.setText("共" + data.msg_count + "条会话");

        // The tag shows only when both conditions hold; a flow_status of 2 hides it even if
        // secret_image is 1.
        if (data.secret_image == 1 && data.flow_status != 2) {
            mPublicTv.setVisibility(VISIBLE);
        } else {
            mPublicTv.setVisibility(GONE);
        }

        // The flow id is appended as a query parameter to flowDetail.html under
        // Config.getWebHost().
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(WebActivity.createIntent(getContext(), Config.getWebHost() + "flowDetail.html?&flow_id=" + data.flow_id));
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
