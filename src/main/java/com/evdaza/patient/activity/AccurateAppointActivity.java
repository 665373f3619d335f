/*
 * Shows one doctor's in-person appointment screen and lets the user book a slot from it. start
 * passes the space id as an extra, and initView reads it, builds the views and creates the single
 * booking dialog before calling initData. The response to initData's request fills the header, the
 * labels, the hospital list, the week pager with its dot row and the stop notices. Picking a slot
 * in the dialog either opens login, opens info completion, or posts the booking and moves on to
 * order confirmation. The price saved when the data loads is reused at that last step.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.view.BaseBottomFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.adapter.AppointViewPagerAdapter;
import com.evdaza.patient.bean.AccurateAppointInput;
import com.evdaza.patient.bean.AppointOfflineDiagnoseInput;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.patient.view.AccurateAppointDialog;
import com.evdaza.patient.view.AppointHospitalView;

import java.util.List;

/**
 * 精准预约（面诊预约）
 */
public class AccurateAppointActivity extends BaseEmptyActivity implements View.OnClickListener {

    private HeadImageView mAvatarIv;
    private TextView mNameTv;
    private TextView mJobTitleTv;
    private FlexboxLayout mDocLabelLl;
    private TextView mAppointNumTv;
    private LinearLayout mHospitalLl;
    private TextView mPreWeekTv;
    private TextView mNextWeekTv;
    private ViewPager mViewpager;
    private DialogUtil mDialogUtil = new DialogUtil();
    private int mSpaceId;
    private TextView mAnnouncementTv;
    private LinearLayout mIndicateLl;
    private LinearLayout mAnnouncementLl;
    private TextView mAnnounce1Tv;
    private String mDiagnosePrice = "";
    private AccurateAppointDialog mAccurateAppointDialog;

    /**
     * Puts the id under the "spaceId" key that initView reads back. If the extra is missing,
     * initView falls back to 0.
     */
    public static void start(Context context, int spaceId) {
        Intent intent = new Intent();
        intent.putExtra("spaceId", spaceId);
        intent.setClass(context, AccurateAppointActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_appoint_diagnose;
    }

    @Override
    protected void initView() {
        setTitleText("预约面诊");
        // The dialog must exist before initData's response arrives, because dealData attaches its
        // listeners and the pager click shows it. One instance is reused for every week.
        mAccurateAppointDialog = new AccurateAppointDialog();
        mSpaceId = getIntent().getIntExtra("spaceId", 0);
        mAvatarIv = findViewById(R.id.avatar_iv);
        mNameTv = findViewById(R.id.view_info_order_name_tv);
        mJobTitleTv = findViewById(R.id.job_title_tv);
        mDocLabelLl = findViewById(R.id.doc_label_ll);
        mAppointNumTv = findViewById(R.id.appoint_num_tv);
        mHospitalLl = findViewById(R.id.hospital_ll);
        mPreWeekTv = findViewById(R.id.pre_week_tv);
        mPreWeekTv.setOnClickListener(this);
        mNextWeekTv = findViewById(R.id.next_week_tv);
        mNextWeekTv.setOnClickListener(this);
        mViewpager = findViewById(R.id.viewpager);
        mAnnouncementLl = findViewById(R.id.announcement_ll);
        mAnnouncementTv = findViewById(R.id.announce_title_tv);
        mIndicateLl = findViewById(R.id.indicate_ll);
        mAnnounce1Tv = findViewById(R.id.appoint_price_tv);
        // The waiting dialog stays up until the request ends. Both the success handler and the
        // error handler dismiss it.
        mDialogUtil.showWaitingDialog(this);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_week_tv:
                if (mViewpager.getCurrentItem() == 0) {
                    DialogUtil.showToast("已经是第一周了");
                } else {
                    mViewpager.setCurrentItem(mViewpager.getCurrentItem() - 1);
                }
                break;
            case R.id.next_week_tv:
                // The bound is the number of indicator dots, which dealData creates one per
                // schedule_table entry. With 3 dots on item 2, 2+1>=3 gives the toast. Before any
                // dots exist, every tap gives the toast.
                if (mViewpager.getCurrentItem() + 1 >= mIndicateLl.getChildCount()) {
                    DialogUtil.showToast("已经是最后一周了");
                } else {
                    mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);
                }
                break;
        }
    }

    private void initData() {
        Net.post(this, AccurateAppointInput.Input.buildInput(mSpaceId), new Net.SuccessListener<AccurateAppointInput>() {
            @Override
            public void onResponse(AccurateAppointInput response) {
                // The price is kept so accurateAppoint can forward it to the order confirmation
                // screen after a booking succeeds.
                mDiagnosePrice = response.doctor.basic.diagnose_price;
                mDialogUtil.dismissWaitingDialog();
                // The week buttons are made visible only on success. On failure they are left as
                // they were.
                mPreWeekTv.setVisibility(View.VISIBLE);
                mNextWeekTv.setVisibility(View.VISIBLE);
                dealData(response);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(AccurateAppointActivity.this, error.getErrorInfo());
            }
        });
    }

    private void dealData(final AccurateAppointInput bean) {
        mAvatarIv.loadAvatar(bean.doctor.basic.head_image);
        mNameTv.setText(bean.doctor.basic.name);
        // Joins the non-empty title parts and puts "|" in front of each part after the first. For
        // example, title "A", teach_title "B" and an empty teach_job give "A|B".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(bean.doctor.basic.title)) {
            stringBuilder.append(bean.doctor.basic.title);
        }
        if (!TextUtils.isEmpty(bean.doctor.basic.teach_title)) {
            stringBuilder.append(("|"));
            stringBuilder.append(bean.doctor.basic.teach_title);
        }
        if (!TextUtils.isEmpty(bean.doctor.basic.teach_job)) {
            stringBuilder.append("|");
            stringBuilder.append(bean.doctor.basic.teach_job);
        }
        mJobTitleTv.setText(stringBuilder.toString());
        initLabel(mDocLabelLl, bean.doctor.labels);
        // A count of zero hides the text entirely instead of showing "0人已约".
        if (bean.schedule_count == 0) {
            mAppointNumTv.setVisibility(View.GONE);
        } else {
            mAppointNumTv.setVisibility(View.VISIBLE);
            mAppointNumTv.setText(bean.schedule_count + "人已约");
        }
        // Each hospital gets its own view, appended to mHospitalLl without clearing it first,
        // unlike initLabel, which removes old views.
        for (int i = 0; i < bean.hospitals.size(); i++) {
            AppointHospitalView appointHospitalView = new AppointHospitalView(this);
            appointHospitalView.setData(bean.hospitals.get(i));
            mHospitalLl.addView(appointHospitalView);
        }
        // The dots below are built one per schedule_table entry and picked by page index, so their
        // count stands for the page count.
        final AppointViewPagerAdapter appointViewPagerAdapter = new AppointViewPagerAdapter(this, bean.schedule_table);
        mViewpager.setAdapter(appointViewPagerAdapter);
        appointViewPagerAdapter.setOnItemClickListener(new AppointViewPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String week) {
                // The week string chosen in the pager is passed to the dialog along with the full
                // schedule_select list and the price, and then the dialog is shown.
                mAccurateAppointDialog.setData(bean.schedule_select, week, bean.doctor.basic.diagnose_price);
                mAccurateAppointDialog.show(getSupportFragmentManager());
            }
        });
        mAccurateAppointDialog.setOnAppointListener(new AccurateAppointDialog.OnAppointListener() {
            @Override
            public void OnItemClickListener(int clinicScheduleId) {
                // If the user is not logged in, login opens. A logged-in user who needs to
                // complete their info goes to CompleteInfoActivity, carrying the space id, the
                // schedule id and the ACCURATE_APPOINT mode. Otherwise the booking is posted at
                // once.
                if (LoginUtils.getInstance().isLogin()) {
                    if (LoginUtils.getInstance().needComplete()) {
                        AccurateAppointActivity.this.startActivity(CompleteInfoActivity.createIntent(AccurateAppointActivity.this, mSpaceId, clinicScheduleId, CompleteInfoActivity.ACCURATE_APPOINT));
                    } else {
                        accurateAppoint(clinicScheduleId);
                    }
                } else {
                    AccurateAppointActivity.this.startActivity(LoginActivity.createIntent(AccurateAppointActivity.this));
                }
            }
        });
        mAccurateAppointDialog.setOnDismissListener(new BaseBottomFragment.DismissListener() {
            @Override
            public void onDismiss() {
                // The same schedule_select list is handed to setData on every open. Clearing
                // isChecked here means the next open does not show the previous choice as checked.
                for (int i = 0; i < bean.schedule_select.size(); i++) {
                    bean.schedule_select.get(i).isChecked = false;
                }
            }
        });

        // One LayoutParams object is shared by all the dots, each a 6dp square with an 8dp gap on
        // its right.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(6), ScreenUtil.dp2px(6));
        layoutParams.rightMargin = ScreenUtil.dp2px(8);
        for (int i = 0; i < bean.schedule_table.size(); i++) {
            View view = new View(this);
            view.setLayoutParams(layoutParams);
            // The first dot starts highlighted because a newly set adapter shows item 0.
            if (i == 0) {
                view.setBackground(getResources().getDrawable(R.drawable.bg_indicator_ff9500));
            } else {
                view.setBackground(getResources().getDrawable(R.drawable.bg_indicator_eeeee));
            }
            mIndicateLl.addView(view);
        }
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every dot is recolored on each selection. Only the dot whose index equals the
                // selected page gets the ff9500 drawable; all others get the eeeee one.
                for (int j = 0; j < mIndicateLl.getChildCount(); j++) {
                    View view = mIndicateLl.getChildAt(j);
                    if (j == i) {
                        view.setBackground(getResources().getDrawable(R.drawable.bg_indicator_ff9500));
                    } else {
                        view.setBackground(getResources().getDrawable(R.drawable.bg_indicator_eeeee));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The title is hidden when there are no notices. Each notice is added below as its own
        // 14sp TextView with 5dp top padding.
        mAnnouncementTv.setVisibility(bean.stop_notices.size() == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < bean.stop_notices.size(); i++) {
            TextView textView = new TextView(this);
            textView.setTextColor(getResources().getColor(R.color.color_353535));
            textView.setPadding(0, ScreenUtil.dp2px(5), 0, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(bean.stop_notices.get(i));
            mAnnouncementLl.addView(textView);
        }

        // For a diagnose_price of "100", this yields "1.面诊保证金100元，准时到诊后全额返还".
        mAnnounce1Tv.setText("1.面诊保证金" + bean.doctor.basic.diagnose_price + "元，准时到诊后全额返还");
    }

    private void initLabel(FlexboxLayout layout, List<AccurateAppointInput.Label> labels) {
        // Clearing first keeps labels from stacking if this is called again. An empty list leaves
        // the layout empty.
        layout.removeAllViews();
        // The dp values are converted once, outside the loop: 10dp on the left and right, 2dp on
        // the top and bottom.
        int paddingLR = ScreenUtil.dp2px(10);
        int paddingTB = ScreenUtil.dp2px(2);
        for (int i = 0; i < labels.size(); i++) {
            TextView categoryTv = new TextView(AccurateAppointActivity.this);
            categoryTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            categoryTv.setText(labels.get(i).category_name);
            categoryTv.setTextColor(getResources().getColor(R.color.color_8a8a8a));
            categoryTv.setBackground(getResources().getDrawable(R.drawable.solid_f9_4dp));
            categoryTv.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            layout.addView(categoryTv);
        }
    }

    private void accurateAppoint(int clinicScheduleId) {
        mDialogUtil.showWaitingDialog(this);
        // The request carries the space id and the chosen schedule id. On success, the returned
        // diagnose_id and the price saved at load go to ConfirmOrderActivity with type "diagnose".
        Net.post(this, AppointOfflineDiagnoseInput.Input.buildInput(mSpaceId, 0, clinicScheduleId), new Net.SuccessListener<AppointOfflineDiagnoseInput>() {
            @Override
            public void onResponse(AppointOfflineDiagnoseInput response) {
                mDialogUtil.dismissWaitingDialog();
                startActivity(ConfirmOrderActivity.createIntent(AccurateAppointActivity.this, mDiagnosePrice, response.diagnose_id, "diagnose", true));
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // The waiting dialog is dismissed before the toast, matching the success path, so
                // it never stays up after the request fails.
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }
}
