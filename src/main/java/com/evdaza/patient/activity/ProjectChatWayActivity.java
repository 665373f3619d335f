/*
 * Lets the patient choose text/image or video chat, plus a time option for video, then posts that
 * choice with the request text. A nonzero spaceId posts to that space and then opens
 * PaySuccessActivity or PayActivity depending on isPaid. A zero spaceId posts to the question
 * pool, opens SubmitQuestionSuccessActivity and closes the activities registered with
 * FinishActivityManager. The choice is held in mChatWay and mTime: onClick sets them and the
 * submit methods check them.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.ChatWayInput;
import com.evdaza.patient.bean.ChatWayPoolInput;
import com.evdaza.patient.event.PaySuccessEvent;
import com.evdaza.patient.utils.CommonUtils;
import com.evdaza.patient.utils.FinishActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择聊天方式
 */
public class ProjectChatWayActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * 0 when the extra is missing, which selects the question-pool path.
     */
    private int mSpaceId;
    private DialogUtil mDialogUtil = new DialogUtil();
    private TextView mTextImgWayTv;
    private TextView mVideoWayTv;
    private TextView mDocTimeTv;
    private TextView mWorkTimeTv;
    private EditText mActAppealEt;
    private TextView mActNextBtn;
    /**
     * 0 until chosen; 1 for the text_img_way_tv option, 2 for video_way_tv.
     */
    private int mChatWay = 0;
    /**
     * 0 until chosen; 1 for the doc_time_tv option, 2 for work_time_tv; it is required only when
     * mChatWay is 2.
     */
    private int mTime = 0;
    private String mDoctorName = "";
    /**
     * Container for the time options, shown only while video chat is selected.
     */
    private LinearLayout mTimeLl;

    public static Intent createIntent(Context context, int spaceId, String doctorName) {
        Intent intent = new Intent(context, ProjectChatWayActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("doctorName", doctorName);
        return intent;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.act_project_chat_way;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        mDoctorName = getIntent().getStringExtra("doctorName");
        mSpaceId = getIntent().getIntExtra("spaceId", 0);
        EventBus.getDefault().register(this);
        if(!TextUtils.isEmpty(mDoctorName)) {
            setTitleText("请" + mDoctorName + "医生给方案");
        }else{
            setTitleText("请医生给方案");
        }
        initView();
    }

    public void initView() {
        mActAppealEt = (EditText) findViewById(R.id.act_appeal_et);
        mTextImgWayTv = (TextView) findViewById(R.id.text_img_way_tv);
        mTextImgWayTv.setOnClickListener(this);
        mVideoWayTv = (TextView) findViewById(R.id.video_way_tv);
        mVideoWayTv.setOnClickListener(this);
        mDocTimeTv = (TextView) findViewById(R.id.doc_time_tv);
        mDocTimeTv.setOnClickListener(this);
        mWorkTimeTv = (TextView) findViewById(R.id.work_time_tv);
        mWorkTimeTv.setOnClickListener(this);
        mActNextBtn = (TextView) findViewById(R.id.act_next_btn);
        mActNextBtn.setOnClickListener(this);
        mTimeLl = (LinearLayout) findViewById(R.id.time_ll);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_img_way_tv:
                // Text chat hides the time row; mTime keeps any earlier pick.
                mChatWay = 1;
                mTimeLl.setVisibility(View.GONE);
                tvSelect(mTextImgWayTv);
                tvNotSelect(mVideoWayTv);
                break;
            case R.id.video_way_tv:
                mChatWay = 2;
                mTimeLl.setVisibility(View.VISIBLE);
                tvSelect(mVideoWayTv);
                tvNotSelect(mTextImgWayTv);
                break;
            case R.id.doc_time_tv:
                // The options in each pair exclude each other: the tapped one gets the selected
                // icon and its partner gets the unselected one.
                mTime = 1;
                tvSelect(mDocTimeTv);
                tvNotSelect(mWorkTimeTv);
                break;
            case R.id.work_time_tv:
                mTime = 2;
                tvSelect(mWorkTimeTv);
                tvNotSelect(mDocTimeTv);
                break;
            case R.id.act_next_btn:
                if(TextUtils.isEmpty(mActAppealEt.getText().toString())){
                    DialogUtil.showToast(this, "请输入变美需求");
                }else{
                    // Taps that CommonUtils.isDoubleClick reports as repeats are ignored, so a
                    // fast double tap doesn't post twice.
                    if(mSpaceId != 0) {
                        if (!CommonUtils.isDoubleClick())
                            submit();
                    }else{
                        if (!CommonUtils.isDoubleClick())
                            submitQuestionPool();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the choice before posting: a chat way is always required, and a time only for video
     * chat. E.g. mChatWay 2 with mTime 0 shows a toast and sends nothing.
     */
    public void submit() {
        if(mChatWay == 0){
            DialogUtil.showToast(this, "请选择聊天方式");
        }
        else if(mChatWay == 2 && mTime == 0){
            DialogUtil.showToast(this, "请选择聊天时间");
        }
        else {
            mDialogUtil.showWaitingDialog(this);
            Net.post(this, ChatWayInput.Input.buildInput(mSpaceId, mActAppealEt.getText().toString(),mChatWay, mTime), new Net.SuccessListener<ChatWayInput>() {
                @Override
                public void onResponse(ChatWayInput response) {
                    mDialogUtil.dismissWaitingDialog();
                    // An isPaid of 1 skips payment and opens the success screen; any other value
                    // opens PayActivity with the returned order id.
                    if (response.isPaid == 1) {
                        startActivity(PaySuccessActivity.createIntent(ProjectChatWayActivity.this, mDoctorName, mSpaceId));
                    } else {
                        startActivity(PayActivity.createIntent(ProjectChatWayActivity.this, response.orderId, mSpaceId));
                    }
                }
            }, new Net.ErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    mDialogUtil.dismissWaitingDialog();
                    DialogUtil.showToast(error.getErrorInfo());
                }
            });
        }
    }
    /**
     * Same checks as submit, but posts without a space id.
     */
    public void submitQuestionPool() {
        if(mChatWay == 0){
            DialogUtil.showToast(this, "请选择聊天方式");
        }
        else if(mChatWay == 2 && mTime == 0){
            DialogUtil.showToast(this, "请选择聊天时间");
        }
        else {
            mDialogUtil.showWaitingDialog(this);
            Net.post(this, ChatWayPoolInput.Input.buildInput(mActAppealEt.getText().toString(),mChatWay, mTime), new Net.SuccessListener<ChatWayPoolInput>() {
                @Override
                public void onResponse(ChatWayPoolInput response) {
                    mDialogUtil.dismissWaitingDialog();
                    startActivity(SubmitQuestionSuccessActivity.createIntent(ProjectChatWayActivity.this));
                    // Finishes this screen, then finishAllActivity closes the activities
                    // registered with the manager, such as ProjectAvatarActivity after its pool
                    // submission, so pressing back doesn't return to the form.
                    finish();
                    FinishActivityManager.getManager().finishAllActivity();

                }
            }, new Net.ErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    mDialogUtil.dismissWaitingDialog();
                    DialogUtil.showToast(error.getErrorInfo());
                }
            });
        }
    }

    /**
     * setCompoundDrawables draws the drawable at its bounds, so they are set to its minimum size
     * first; the icon goes on the left.
     */
    private void tvSelect(TextView textView){
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_round_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    private void tvNotSelect(TextView textView){
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_male_not_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Closes this screen after payment, together with ProjectAvatarActivity, which also
     * subscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(PaySuccessEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
