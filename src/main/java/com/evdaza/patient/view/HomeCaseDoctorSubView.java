/*
 * Renders one doctor card on the home screen and runs the consult flows started from its two
 * buttons. setData fills in name, title, avatar, hospital, tag chips and a five-star row, and
 * enables each button only when its flag equals 1. For a logged-in user, a tap on the doctor
 * button starts a chain of network calls: queryIsFriend opens the existing team chat or calls
 * getStep. The step code from getStep then leads to the add-friend screen, to gotoContract or to
 * the report screen. The assistant button posts a contact request and opens a one-to-one chat with
 * the returned account.
 */
package com.evdaza.patient.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.activity.P2PMessageActivity;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.AddFriendActivity;
import com.evdaza.patient.activity.DoctorDetailActivity;
import com.evdaza.patient.activity.LoginActivity;
import com.evdaza.patient.activity.PatientReportActivity;
import com.evdaza.patient.bean.AddFriendInput;
import com.evdaza.patient.bean.ContractAssistantInput;
import com.evdaza.patient.bean.GetReportStep;
import com.evdaza.patient.bean.HomeCaseListInput;
import com.evdaza.patient.bean.IsFriendInput;
import com.evdaza.patient.utils.LoginUtils;

import java.util.List;

/**
 * 描述:首页精选医生子view
 */

public class HomeCaseDoctorSubView extends LinearLayout implements View.OnClickListener {

    HeadImageView mItemCaseAvatartIv;
    TextView mItemCaseNameTv;
    LinearLayout mRootFl;
    TextView mAssiatantTv;
    TextView mDoctorTv;

    TextView mTitleTv;

    LinearLayout mRatingLl;
    /**
     * One params object serves all five star icons; setting rightMargin on it in each pass gives
     * every star the same 11dp size with a 3dp gap.
     */
    private LinearLayout.LayoutParams mStartParams;

    /**
     * Doctor last passed to setData; the click handlers and request callbacks read spaceId and
     * name from it, so setData must run before any button tap.
     */
    private HomeCaseListInput.Doctor mData;

    TextView mViewHomeDocSubHospitalTv;
    FlexboxLayout mViewHomeDocSubLabelLl;

    TextView mStartTv;

    /**
     * Waiting-dialog helper shared by queryIsFriend, getStep and gotoContract; each shows the
     * dialog before posting and dismisses it in both the success and the error callback.
     */
    private DialogUtil mDialogUtil;

    public HomeCaseDoctorSubView(Context context) {
        super(context);
        init();
    }

    public HomeCaseDoctorSubView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDialogUtil = new DialogUtil();
        mStartParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(11), ScreenUtil.dp2px(11));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_doc_sub, this, true);
        mItemCaseAvatartIv = (HeadImageView) view.findViewById(R.id.item_case_avatart_iv);
        mItemCaseNameTv = (TextView) view.findViewById(R.id.item_case_name_tv);
        mTitleTv = (TextView) view.findViewById(R.id.view_home_doc_sub_title_tv);
        mRatingLl = (LinearLayout) view.findViewById(R.id.item_case_star_ll);
        mViewHomeDocSubHospitalTv = (TextView) view.findViewById(R.id.view_home_doc_sub_hospital_tv);
        mViewHomeDocSubLabelLl = (FlexboxLayout) view.findViewById(R.id.view_home_doc_sub_label_ll);
        mRootFl = (LinearLayout) view.findViewById(R.id.root);
        mAssiatantTv = (TextView) view.findViewById(R.id.question_tv);
        mAssiatantTv.setOnClickListener(this);
        mDoctorTv = (TextView) view.findViewById(R.id.appoint_tv);
        mDoctorTv.setOnClickListener(this);
        mStartTv = (TextView) view.findViewById(R.id.start_tv);
    }

    public void setData(final HomeCaseListInput.Doctor data) {
        mData = data;
        mRatingLl.removeAllViews();
        mItemCaseNameTv.setText(data.name);
        mTitleTv.setText(data.title);
        mItemCaseAvatartIv.loadAvatar(data.headImage);

        // A consultAssistant or isAvailable value of 1 selects the orange active style; any other
        // value selects grey, and the lines below disable the button.
        mAssiatantTv.setBackgroundResource(data.consultAssistant == 1 ? R.drawable.stroke_803e_solid_2dp : R.drawable.solid_eb_2dp);
        mAssiatantTv.setTextColor(getResources().getColor(data.consultAssistant == 1 ? R.color.color_ff803e : R.color.color_aeaeae));

        mDoctorTv.setBackgroundResource(data.isAvailable == 1 ? R.drawable.stroke_803e_solid_fdf0e9_2dp : R.drawable.stroke_aeaeae_2dp);
        mDoctorTv.setTextColor(getResources().getColor(data.isAvailable == 1 ? R.color.color_ff803e : R.color.color_aeaeae));

        mAssiatantTv.setEnabled(data.consultAssistant == 1);
        mDoctorTv.setEnabled(data.isAvailable == 1);

        // spaceRank is a decimal string rounded to the nearest whole number of lit stars: "3.6"
        // rounds to 4, so stars 0 to 3 are orange and star 4 is off. A null or empty rank leaves
        // all five stars off.
        long constantly = 0;
        if (!TextUtils.isEmpty(data.spaceRank)) {
            constantly = Math.round(Double.parseDouble(data.spaceRank));
        }
        mStartTv.setText(data.spaceRank);
        mRatingLl.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView startView = new ImageView(getContext());
            mStartParams.rightMargin = ScreenUtil.dp2px(3);
            startView.setLayoutParams(mStartParams);
            if (i < constantly) {
                startView.setImageResource(R.mipmap.icon_start_orange);
            } else {
                startView.setImageResource(R.mipmap.icon_star_off);
            }
            mRatingLl.addView(startView);
        }

        // A tap on the card outside its two buttons opens the detail screen for this doctor's
        // doctorId and spaceId.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorDetailActivity.startActivity(getContext(), data.doctorId, data.spaceId);
            }
        });
        // Only the first entry of the hospital list is shown.
        mViewHomeDocSubHospitalTv.setText(data.hospital.get(0));

        initLabel(mViewHomeDocSubLabelLl, data.tags);
    }

    /**
     * Rebuilds the tag chips from scratch: each label becomes a 13sp TextView on a grey rounded
     * background with 10dp side padding and 2dp top and bottom padding, and the FlexboxLayout
     * wraps them into rows.
     */
    private void initLabel(FlexboxLayout layout, List<String> labels) {
        layout.removeAllViews();
        int horizontalSize = ScreenUtil.dp2px(10);
        int virticalSize = ScreenUtil.dp2px(2);

        for (int i = 0; i < labels.size(); i++) {
            TextView sub = new TextView(getContext());
            sub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            sub.setText(labels.get(i));
            sub.setTextColor(getContext().getResources().getColor(R.color.color_353535));
            sub.setBackground(getContext().getResources().getDrawable(R.drawable.solid_f5f5f5_15dp));
            sub.setPadding(horizontalSize, virticalSize, horizontalSize, virticalSize);
            layout.addView(sub);
        }
    }


    @Override
    public void onClick(View v) {
        // Both buttons send a logged-out user to the login screen; a logged-in user on the
        // assistant button also needs consultAssistant equal to 1, and otherwise gets only a
        // toast.
        if (v.equals(mAssiatantTv)) {
            if (LoginUtils.getInstance().isLogin()) {
                if (mData.consultAssistant == 1) {
                    contractAssistantApi();
                } else {
                    DialogUtil.showToast(getContext(), "医生助理暂未上线，请直接咨询医生");
                }
            } else {
                getContext().startActivity(LoginActivity.createIntent(getContext()));
            }
        } else if (v.equals(mDoctorTv)) {
            if (LoginUtils.getInstance().isLogin()) {
                // If mData is null or isAvailable is not 1, the tap only shows a toast; otherwise
                // the friend check starts the chat chain.
                if (mData == null || mData.isAvailable != 1) {
                    DialogUtil.showToast(getContext(), "医生暂未开通服务，您可看看其他活跃医生～");
                } else {
                    queryIsFriend();
                }
            } else {
                getContext().startActivity(LoginActivity.createIntent(getContext()));
            }
        }
    }

    // 联系医生助理
    private void contractAssistantApi() {
        // Posts the doctor's spaceId; on success it opens a one-to-one chat with the account in
        // response.to_accid, and on failure it shows the error text.
        Net.post(getContext(), ContractAssistantInput.Input.buildInput(mData.spaceId), new Net.SuccessListener<ContractAssistantInput>() {
            @Override
            public void onResponse(ContractAssistantInput response) {
                getContext().startActivity(P2PMessageActivity.createIntent(getContext(), response.to_accid, null));
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    // 判断是否是好友
    public void queryIsFriend() {
        // The cast requires this view to have been inflated with an Activity as its context.
        mDialogUtil.showWaitingDialog((Activity) getContext());
        Net.post(getContext(), IsFriendInput.Input.buildInput(mData.spaceId), new Net.SuccessListener<IsFriendInput>() {
            @Override
            public void onResponse(final IsFriendInput response) {
                mDialogUtil.dismissWaitingDialog();
                // An is_friend value of 1 opens the existing team chat by team_id; any other value
                // moves on to getStep, which keeps the request chain going.
                if (response.is_friend == 1) {
                    TeamMessageActivity.start(getContext(), response.team_id);
                } else {
                    // 获取步骤
                    getStep();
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

    // 获取步骤
    public void getStep() {
        mDialogUtil.showWaitingDialog((Activity) getContext());
        Net.post(getContext(), GetReportStep.Input.buildInput(mData.spaceId), new Net.SuccessListener<GetReportStep>() {
            @Override
            public void onResponse(GetReportStep response) {
                mDialogUtil.dismissWaitingDialog();
                // The step code picks the next screen: 0 opens the add-friend screen, 1 or 2
                // create the relation without a card, 3 or 5 create it and send a card, and 4 or 6
                // open the report screen. Any other code does nothing beyond closing the dialog.
                if (response.report_step_name == 0) {
                    getContext().startActivity(AddFriendActivity.createIntent(getContext(), mData.spaceId, mData.name));
                } else if (response.report_step_name == 1 || response.report_step_name == 2) {
                    // 直接发起建立关系请求
                    gotoContract(false, response.report_step_name);
                } else if (response.report_step_name == 3 || response.report_step_name == 5) {
                    // 直接发起建立关系请求,并发送名片
                    gotoContract(true, response.report_step_name);
                } else if (response.report_step_name == 4 || response.report_step_name == 6) {
                    // 直接进入报告界面
                    PatientReportActivity.startActivity(getContext(), mData.spaceId);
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

    // 添加好友
    public void gotoContract(final boolean isCard, int step) {
        mDialogUtil.showWaitingDialog((Activity) getContext());
        // The step code from getStep is forwarded to the add-friend request together with spaceId;
        // the other arguments are fixed values.
        Net.post(getContext(), AddFriendInput.Input.buildInput(0, mData.spaceId, "", 0, null, step, 1), new Net.SuccessListener<AddFriendInput>() {
            @Override
            public void onResponse(final AddFriendInput response) {
                mDialogUtil.dismissWaitingDialog();
                // When isCard is true the team chat is opened with the card flag and spaceId; when
                // it is false, only the returned tid is passed.
                if (isCard) {
                    TeamMessageActivity.start(getContext(), response.tid, true, mData.spaceId);
                } else {
                    TeamMessageActivity.start(getContext(), response.tid);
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
