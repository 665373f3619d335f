/*
 * Binds one public case into a card: a cover image loaded with Glide, an optional play badge
 * holding the video duration, the project text, and the doctor's avatar, name and title. setData
 * also installs a click listener on the whole view. That listener opens SoftCaseBigImageActivity
 * with a one-element list holding this case at index 0, so each rebind replaces the previous
 * target.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.view.RoundRelativeLayout;
import com.bumptech.glide.Glide;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.SoftCaseBigImageActivity;
import com.evdaza.patient.bean.HomeCaseListInput;

import java.util.ArrayList;
import java.util.List;

public class HomeSmallCaseSubView extends LinearLayout implements View.OnClickListener {

    AutoScaleWidthImageView mImageview;
    FrameLayout mLayout;
    TextView mIconPlay;
    TextView mDescribeTv;
    HeadImageView mAvatar;
    TextView mNameTv;
    TextView mTitleTv;
    RoundRelativeLayout mRoundRl;

    public HomeSmallCaseSubView(Context context) {
        super(context);
        init();
    }

    public HomeSmallCaseSubView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_sub_small_case, this, true);
        mImageview = (AutoScaleWidthImageView) view.findViewById(R.id.imageview);
        mLayout = (FrameLayout) view.findViewById(R.id.layout);
        mIconPlay = (TextView) view.findViewById(R.id.icon_play);
        mDescribeTv = (TextView) view.findViewById(R.id.describe_tv);
        mAvatar = (HeadImageView) view.findViewById(R.id.avatar);
        mNameTv = (TextView) view.findViewById(R.id.name_tv);
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mRoundRl = (RoundRelativeLayout) view.findViewById(R.id.round_rl);
    }

    public void setData(HomeCaseListInput.PublicCase publicCase) {
        // Video cases (is_video == 1) use video_poster as the cover; every other is_video value
        // falls back to show_img.
        Glide.with(getContext()).load(publicCase.is_video == 1 ? publicCase.video_poster : publicCase.show_img).into(mImageview);
        // The badge needs both a video case and a non-empty duration; a video without a duration
        // hides it just like a non-video case.
        if (publicCase.is_video == 1 && !TextUtils.isEmpty(publicCase.video_duration)) {
            mIconPlay.setVisibility(View.VISIBLE);
            mIconPlay.setText(publicCase.video_duration);
        } else {
            mIconPlay.setVisibility(View.GONE);
        }

        mDescribeTv.setText(publicCase.getProject());
        mAvatar.loadAvatar(publicCase.doctor.head_image);
        mNameTv.setText(publicCase.doctor.name);
        // The title view is hidden for null or empty titles; setText still runs, so the text
        // always matches the current case.
        mTitleTv.setVisibility(TextUtils.isEmpty(publicCase.doctor.title) ? View.GONE : View.VISIBLE);
        mTitleTv.setText(publicCase.doctor.title);

        // The case is wrapped in a list because the activity takes a list plus a start index; the
        // variable is final so the anonymous listener can capture it.
        final List list = new ArrayList();
        list.add(publicCase);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftCaseBigImageActivity.startActivity(getContext(), list, 0, "");
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
