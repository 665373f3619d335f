/*
 * Lets a patient ask to be added as a friend of the doctor in the given space, sending a relation
 * type, label picks and a real name. onCreate starts two requests: the doctor detail, whose labels
 * become tappable chips, and the patient label catalogue, which feeds the dialog behind each chip
 * row's trailing 其他 chip. Tapping a relation row sets type 0, 1 or 2, rebuilds the matching chip
 * row and clears earlier picks. Chip taps and the dialog result both end up in mFinalSelectData.
 * Next validates name, relation and picks, then submit posts everything and on success opens the
 * team chat for the returned tid and closes this screen.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.utils.Dlog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.AddFriendInput;
import com.evdaza.patient.bean.GetDoctorDetailInput;
import com.evdaza.patient.bean.PatientLabelListInput;
import com.evdaza.patient.bean.UserInfo;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.patient.view.AddFriendLabelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 加好友
 */

public class AddFriendActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Builds the launch intent with only spaceId and doctorName, so the "from" extra read in
     * onCreate falls back to 0 unless a caller adds it.
     */
    public static Intent createIntent(Context context, int spaceId, String doctorName) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("doctorName", doctorName);
        return intent;
    }

    /**
     * 从线下面诊进去
     */
    public static final int FROM_OFFLINE_MEET=1;

    private TextView mActInfoFemaleTv;
    private TextView mActInfoMaleTv;
    private EditText mActLoginPhoneEt;
    private LinearLayout mDoProjectLl;
    private ToggleButton mDoProjectTg;
    private TextView mDoProjectTv;
    private FlexboxLayout mLabelLl1;
    private FlexboxLayout mLabelLl2;
    private LinearLayout mNewFriendLl;
    private ToggleButton mNewFriendTg;
    private TextView mNewFriendTv;
    private TextView mNextTv,mTitleTv;
    private LinearLayout mNameLl;
    private LinearLayout mQuestionLl;
    private ToggleButton mQuestionTg;
    private TextView mQuestionTv,mDocNameTv;

    private AddFriendLabelDialog mAddFriendLabelDialog;
    private GetDoctorDetailInput mDoctorDetailInputBean;
    private PatientLabelListInput mPatientLabelListInput;
    /**
     * Names of the doctor's own labels, appended by initLabel on every build and not cleared in
     * this class; handed to the label dialog together with the patient catalogue.
     */
    private List<String> mFiltrateData = new ArrayList<>();
    /**
     * Entries picked in the label dialog; the dialog callback replaces the whole list, and a
     * relation change clears it.
     */
    private List<String> mHaveSelectData = new ArrayList<>();
    /**
     * The label list that is submitted: category_id values toggled on chips, plus the dialog picks
     * once Next is tapped; serialized to JSON in submit.
     */
    private List<String> mFinalSelectData = new ArrayList<>();
    /**
     * Dialog picks that the last Next tap added to mFinalSelectData, kept so the next tap can take
     * them out before adding the current ones.
     */
    private List<String> mMergedSelectData = new ArrayList<>();
    /**
     * Doctor's space id from the intent; 0 when the extra is missing.
     */
    private int mSpaceId;
    private View mLine;
    private View mLine2;
    private TextView mLabel1;
    private TextView mLabel2;
    /**
     * 当前的选择类型
     */
    private int mSelectType=-1;
    private String mDoctorName;

    private DialogUtil mDialogUtil = new DialogUtil();
    private int mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        if (getIntent() != null) {
            mSpaceId = getIntent().getIntExtra("spaceId", 0);
            mFrom=getIntent().getIntExtra("from",0);
            mDoctorName=getIntent().getStringExtra("doctorName");
        }
        setTitleText("加" + mDoctorName + "医生为好友");

        // initView has to run first, because the request callbacks and the span code below use the
        // views it looks up.
        initView();
        getDoctorLabel();
        getPatientLabels();

        // The spans use fixed character ranges of the title text from the layout, so that text
        // must be at least 14 characters long or setSpan throws; changing the string means
        // re-checking both ranges.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(mTitleTv.getText().toString());
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff803e)), 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtil.dp2px(20)), 13, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitleTv.setText(stringBuilder);

        // The name row is shown only when the signed-in user has no real name yet; its visibility
        // later decides whether Next checks the name and where submit takes the name from.
        if (TextUtils.isEmpty(LoginUtils.getInstance().getUser().real_name)){
            mNameLl.setVisibility(View.VISIBLE);
        }else {
            mNameLl.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up views and wires clicks; the relation rows, the gender rows and Next all go to
     * onClick, while chips get their own listeners in initLabel.
     */
    public void initView() {
        mTitleTv=findViewById(R.id.title);
        mDocNameTv=findViewById(R.id.doc_name_tv);
        mActLoginPhoneEt = (EditText) findViewById(R.id.act_login_phone_et);
        mNameLl=(LinearLayout)findViewById(R.id.name_ll);
        mActInfoFemaleTv = (TextView) findViewById(R.id.act_info_female_tv);
        mActInfoFemaleTv.setOnClickListener(this);
        mActInfoMaleTv = (TextView) findViewById(R.id.act_info_male_tv);
        mActInfoMaleTv.setOnClickListener(this);
        mDoProjectTg = (ToggleButton) findViewById(R.id.do_project_tg);
        mDoProjectTv = (TextView) findViewById(R.id.do_project_tv);
        mLine=findViewById(R.id.line);
        mLine2=findViewById(R.id.line_2);
        mLabelLl1 = (FlexboxLayout) findViewById(R.id.label_ll);
        mLabelLl2 =(FlexboxLayout)findViewById(R.id.label_ll_2);
        mDoProjectLl = (LinearLayout) findViewById(R.id.do_project_ll);
        mDoProjectLl.setOnClickListener(this);
        mQuestionTg = (ToggleButton) findViewById(R.id.question_tg);
        mQuestionTv = (TextView) findViewById(R.id.question_tv);
        mQuestionLl = (LinearLayout) findViewById(R.id.question_ll);
        mQuestionLl.setOnClickListener(this);
        mNewFriendTg = (ToggleButton) findViewById(R.id.new_friend_tg);
        mNewFriendTv = (TextView) findViewById(R.id.new_friend_tv);
        mNewFriendLl = (LinearLayout) findViewById(R.id.new_friend_ll);
        mNewFriendLl.setOnClickListener(this);
        mNextTv = (TextView) findViewById(R.id.next_Tv);
        mNextTv.setOnClickListener(this);
        mLabel1=(TextView)findViewById(R.id.label_1);
        mLabel2=(TextView)findViewById(R.id.label_2);

        // The dialog is created once and reused. Its callback replaces mHaveSelectData and
        // refreshes the trailing chip of whichever relation row is checked, but mFinalSelectData
        // is not touched until Next is tapped.
        mAddFriendLabelDialog = new AddFriendLabelDialog();
        mAddFriendLabelDialog.setOnLabelAddListener(new AddFriendLabelDialog.OnLabelAddListener() {
            @Override
            public void OnItemClickListener(List<String> havaSelectData) {
                Dlog.e(havaSelectData.toString());

                mHaveSelectData = havaSelectData;
                if (mDoProjectTg.isChecked()) {
                    otherSelect(havaSelectData, mLabelLl1);
                }else if (mQuestionTg.isChecked()){
                    otherSelect(havaSelectData,mLabelLl2);
                }

            }
        });
    }

    /**
     * Fetches the doctor detail for mSpaceId into mDoctorDetailInputBean, which initLabel needs
     * before it can build chips; initLabel calls this again when the detail is still missing.
     */
    private void getDoctorLabel() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, GetDoctorDetailInput.Input.buildInput(mSpaceId), new Net.SuccessListener<GetDoctorDetailInput>() {
            @Override
            public void onResponse(GetDoctorDetailInput response) {
                mDialogUtil.dismissWaitingDialog();
                mDoctorDetailInputBean = response;
                mDocNameTv.setText("您是"+mDoctorDetailInputBean.basic.name+"医生的老朋友吗?");
                // A relation tapped before the detail arrived gets its labels now.
                if (mDoProjectTg.isChecked() && mLabelLl1.getChildCount()==0){
                    initLabel(mLabelLl1);
                }else if (mQuestionTg.isChecked() && mLabelLl2.getChildCount()==0){
                    initLabel(mLabelLl2);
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

    /**
     * Relabels the last child of the row, which initLabel always adds as the 其他 chip; for example,
     * three dialog picks give 其他(3) with the selected icon, and none restores plain 其他 with the
     * unselected icon.
     */
    private void otherSelect(List<String> havaSelectData, FlexboxLayout flexboxLayout) {
        TextView itemTv = (TextView) flexboxLayout.getChildAt(flexboxLayout.getChildCount() - 1);
        if (havaSelectData.size() > 0) {
            itemTv.setText("其他("+havaSelectData.size()+")");
            tvRecSelect(itemTv);
        } else {
            itemTv.setText("其他");
            tvRecNotSelect(itemTv);
        }
    }

    /**
     * 获取问题和项目
     */
    private void getPatientLabels() {
        mDialogUtil.showWaitingDialog(this);
        // onCacheResponse stores the catalogue as well, so a cached copy can serve the dialog
        // before the network reply arrives; both paths close the waiting dialog.
        Net.post(this, PatientLabelListInput.Input.buildInput(), new Net.SuccessListener<PatientLabelListInput>() {
            @Override
            public void onResponse(PatientLabelListInput response) {
                mPatientLabelListInput = response;
                mDialogUtil.dismissWaitingDialog();
            }

            @Override
            public void onCacheResponse(PatientLabelListInput cacheResponse) {
                mPatientLabelListInput = cacheResponse;
                mDialogUtil.dismissWaitingDialog();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.do_project_ll:
                mDoProjectTg.setChecked(true);
                mDoProjectTv.setTextColor(getResources().getColor(R.color.color_353535));
                mQuestionTg.setChecked(false);
                mQuestionTv.setTextColor(getResources().getColor(R.color.color_a1a1a1));
                mNewFriendTg.setChecked(false);
                mNewFriendTv.setTextColor(getResources().getColor(R.color.color_a1a1a1));

                // Only an empty row is rebuilt, so tapping the active relation again keeps its
                // chips and picks, and mSelectType is only set on that rebuild. Switching to the
                // other relation empties this row, which is why coming back rebuilds it and resets
                // the picks.
                if (mLabelLl1.getChildCount()==0){
                    // The relation type sent is 0 for the project row, 1 for the question row and
                    // 2 for a new friend.
                    mSelectType=0;
                    mLabelLl2.removeAllViews();
                    initLabel(mLabelLl1);
                    // The rebuilt chips all start unselected, so earlier picks from chips and from
                    // the dialog are dropped to match them.
                    mHaveSelectData.clear();
                    mFinalSelectData.clear();
                }
                mLabel1.setVisibility(View.VISIBLE);
                mLabel2.setVisibility(View.GONE);
                mLine.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.GONE);
                break;
            case R.id.question_ll:
                mDoProjectTg.setChecked(false);
                mDoProjectTv.setTextColor(getResources().getColor(R.color.color_a1a1a1));
                mQuestionTg.setChecked(true);
                mQuestionTv.setTextColor(getResources().getColor(R.color.color_353535));
                mNewFriendTg.setChecked(false);
                mNewFriendTv.setTextColor(getResources().getColor(R.color.color_a1a1a1));

                if (mLabelLl2.getChildCount()==0) {
                    mSelectType=1;
                    mLabelLl1.removeAllViews();
                    initLabel(mLabelLl2);
                    mHaveSelectData.clear();
                    mFinalSelectData.clear();
                }

                mLabel1.setVisibility(View.GONE);
                mLabel2.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.GONE);
                mLine2.setVisibility(View.VISIBLE);
                break;
            case R.id.new_friend_ll:
                // A new friend needs no labels, so both rows are emptied and all picks cleared,
                // and an empty JSON array is sent.
                mSelectType=2;
                mDoProjectTg.setChecked(false);
                mDoProjectTv.setTextColor(getResources().getColor(R.color.color_a1a1a1));
                mQuestionTg.setChecked(false);
                mQuestionTv.setTextColor(getResources().getColor(R.color.color_a1a1a1));
                mNewFriendTg.setChecked(true);
                mNewFriendTv.setTextColor(getResources().getColor(R.color.color_353535));

                mLabelLl1.removeAllViews();
                mLabelLl2.removeAllViews();
                mHaveSelectData.clear();
                mFinalSelectData.clear();

                mLabel1.setVisibility(View.GONE);
                mLabel2.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                mLine2.setVisibility(View.GONE);
                break;
            // Highlights the tapped gender row and greys the other.
            case R.id.act_info_female_tv:
                tvSelect(mActInfoFemaleTv);
                tvNotSelect(mActInfoMaleTv);
                break;
            case R.id.act_info_male_tv:
                tvSelect(mActInfoMaleTv);
                tvNotSelect(mActInfoFemaleTv);
                break;
            case R.id.next_Tv:
                // Removing last tap's dialog picks before adding the current ones keeps repeated
                // taps from stacking duplicates. Example: chips gave [x] and the dialog [a,b]; the
                // first tap makes [x,a,b] and fails validation; the second tap removes a and b,
                // then adds them back, again [x,a,b].
                for (String merged : mMergedSelectData) {
                    mFinalSelectData.remove(merged);
                }
                mMergedSelectData = new ArrayList<>(mHaveSelectData);
                mFinalSelectData.addAll(mMergedSelectData);
                // The checks run in this order and stop at the first failure with its own toast; a
                // shown name row needs at least 2 characters.
                if (mNameLl.getVisibility()==View.VISIBLE && mActLoginPhoneEt.getText().toString().length()<2){
                    DialogUtil.showToast("请输入真实姓名");
                    return;
                }
                if (!(mDoProjectTg.isChecked() || mQuestionTg.isChecked() || mNewFriendTg.isChecked())) {
                    DialogUtil.showToast("请选择您和医生的关系");
                    return;
                }
                // Project and question need at least one pick, from a chip or from the dialog; a
                // new friend needs none.
                if ((mDoProjectTg.isChecked() || mQuestionTg.isChecked()) && mFinalSelectData.size() == 0) {
                    DialogUtil.showToast("请选择项目");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * Takes realName from the input field while the name row is shown, otherwise from the stored
     * user.
     */
    private void submit() {
        mDialogUtil.showWaitingDialog(this);
        String realName;
        if (mNameLl.getVisibility()==View.VISIBLE){
            realName=mActLoginPhoneEt.getText().toString();
        }else {
            realName=LoginUtils.getInstance().getUser().real_name;
        }

        // The relation type and the two trailing zeros are passed as they are; the picks go as a
        // JSON array string such as ["a","b"].
        Net.post(this,AddFriendInput.Input.buildInput(LoginUtils.getInstance().getUser().user_id,mSpaceId,realName,mSelectType,new Gson().toJson(mFinalSelectData),0,0),
                new Net.SuccessListener<AddFriendInput>() {
                    @Override
                    public void onResponse(AddFriendInput response) {
                        mDialogUtil.dismissWaitingDialog();
                        // A typed name is copied into the stored user, so the name row stays
                        // hidden the next time this screen opens.
                        if (!TextUtils.isEmpty(mActLoginPhoneEt.getText().toString())){
                            UserInfo info=LoginUtils.getInstance().getUser();
                            info.real_name=mActLoginPhoneEt.getText().toString();
                            LoginUtils.getInstance().setUser(info);
                        }
                        TeamMessageActivity.start(AddFriendActivity.this,response.tid);
                        finish();
                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        mDialogUtil.dismissWaitingDialog();
                        DialogUtil.showToast(error.getErrorInfo());
                    }
                });

    }

    /**
     * Builds one chip per doctor label and then the trailing 其他 chip in the given row. Without the
     * doctor detail it only starts getDoctorLabel and returns, leaving the row empty; the success
     * callback then fills the row of the checked relation.
     */
    private void initLabel(FlexboxLayout labelLayout) {
        if (mDoctorDetailInputBean == null) {
            getDoctorLabel();
            return;
        }
        for (int i = 0; i < mDoctorDetailInputBean.labels.size(); i++) {
            TextView itemTv = new TextView(this);
            itemTv.setTextColor(getResources().getColor(R.color.color_a1a1a1));

            final GetDoctorDetailInput.Label label = mDoctorDetailInputBean.labels.get(i);
            itemTv.setText(label.category_name);
            mFiltrateData.add(label.category_name);

            tvRecNotSelect(itemTv);
            // The tag holds each chip's selected state as a Boolean. A tap flips it and adds or
            // removes the label's category_id in mFinalSelectData, so chips show category_name but
            // submit category_id.
            itemTv.setTag(false);
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    Boolean isSelect = (Boolean) textView.getTag();
                    textView.setTag(!isSelect);
                    if (isSelect) {
                        tvRecNotSelect((TextView) v);
                        mFinalSelectData.remove(label.category_id);
                    } else {
                        tvRecSelect((TextView) v);
                        mFinalSelectData.add(label.category_id);
                    }
                }
            });
            labelLayout.addView(itemTv);
        }

        // This chip is always added last, and otherSelect depends on that when it rewrites the
        // last child.
        TextView itemTv = new TextView(this);
        itemTv.setTextColor(getResources().getColor(R.color.color_a1a1a1));
        itemTv.setText("其他");
        tvRecNotSelect(itemTv);
        itemTv.setTag(false);
        itemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without the catalogue, a tap only starts a new fetch; the user has to tap again
                // after it arrives.
                if (mPatientLabelListInput == null) {
                    getPatientLabels();
                    return;
                }
                mAddFriendLabelDialog.setData(mPatientLabelListInput.categorys, mFiltrateData, mHaveSelectData);
                mAddFriendLabelDialog.show(getSupportFragmentManager());
            }
        });
        labelLayout.addView(itemTv);

    }

    /**
     * A chip shows its selection only through the left compound drawable; setBounds is needed
     * because setCompoundDrawables draws with the bounds the drawable already has.
     */
    private void tvRecSelect(TextView itemTv) {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_select_rectangle);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        itemTv.setCompoundDrawables(drawable, null, null, null);
    }

    private void tvRecNotSelect(TextView itemTv) {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_not_select_rectangle);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        itemTv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Gender rows show selection by text color plus a left icon; both rows use the male icon pair.
     */
    private void tvSelect(TextView itemTv) {
        itemTv.setTextColor(getResources().getColor(R.color.color_ff5e31));
        Drawable male = getResources().getDrawable(R.mipmap.icon_male_select);
        male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
        itemTv.setCompoundDrawables(male, null, null, null);
    }

    private void tvNotSelect(TextView itemTv) {
        itemTv.setTextColor(getResources().getColor(R.color.color_c3bbb8));
        Drawable male = getResources().getDrawable(R.mipmap.icon_male_not_select);
        male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
        itemTv.setCompoundDrawables(male, null, null, null);
    }

    /**
     * The base title activity inflates this layout, which must contain every id that initView
     * looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_before_chat;
    }
}
