/*
 * Collects the logged-in user's name, sex, birthday and region, prefilled from the stored user,
 * and enables the submit button only when name, birthday and province are set. The province and
 * city lists load from a bundled JSON asset on a background thread, started through a handler
 * message, and the region picker reads the two volatile lists it fills. Submitting posts the
 * profile, copies the values into the stored user and marks it complete. dealSkip then uses the
 * type extra to open the next screen, sometimes after another request.
 */
package com.evdaza.patient.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.order.OrderDetailActivity;
import com.evdaza.patient.bean.AppointOfflineDiagnoseInput;
import com.evdaza.patient.bean.CompleteInfoInput;
import com.evdaza.patient.bean.HaveIntentionInput;
import com.evdaza.patient.bean.IsFriendInput;
import com.evdaza.patient.bean.JsonBean;
import com.evdaza.patient.bean.UserInfo;
import com.evdaza.patient.utils.CommonUtils;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.patient.view.HaveIntentionConnectDialog;
import com.evdaza.patient.view.HaveIntentionDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Implements OnClickListener so one onClick handles every view that initView registers with this.
 */
public class CompleteInfoActivity extends BaseTitleActivity implements View.OnClickListener{


    private EditText mNameEt;

    private TextView mActInfoFemaleTv;

    private TextView mActInfoMaleTv;
    private TextView mBirthdayTv;

    private TextView mRegionTv;
    private LinearLayout mBirthdayLl;
    private LinearLayout mRegionLl;

    private TextView mActLoginBtn;

    /**
     * 1 is male and 2 is female, as set in onClick and dealData; it starts at 1, so the request
     * always carries a sex.
     */
    private int mSex = 1;
    /**
     * Holds "yyyy-MM-dd" text from the picker or the stored user's birthday; while it is empty,
     * checkEnable keeps submit disabled.
     */
    private String mBirthday = "";
    /**
     * Display text only: province and city joined by one space. The request sends mProvince and
     * mCity separately.
     */
    private String mRegion = "";
    /**
     * Sent with the friend, intention and appointment requests and passed to the next screens; it
     * is 0 when the caller used createOrderIntent.
     */
    private int mSpaceId;
    /**
     * Set only when the intention status is 0, just before mHaveIntentionDialog is shown; its
     * cancel callback reads it.
     */
    private String mOrderId;
    /**
     * Chooses the dealSkip branch. The default 0 matches no constant, so a successful submit then
     * navigates nowhere.
     */
    private int mType;
    /**
     * These three order values come only from createOrderIntent and are used only by the
     * ORDER_DETAIL branch.
     */
    private int mSourceId;
    private String mSourceType;
    private boolean mIsFull;

    private HaveIntentionDialog mHaveIntentionDialog;
    private HaveIntentionConnectDialog mConnectDialog;
    private DialogUtil mDialogUtil = new DialogUtil();

    /**
     * Team id from the intention response, set before mConnectDialog is shown and used when its
     * cancel opens the chat.
     */
    private String mTid;

    private int mProposalId;
    private int mAppointId;

    private TimePickerView mTimePickerView;
    /**
     * The loader thread replaces these lists whole and the UI thread reads them in the picker;
     * they stay empty until loading finishes.
     */
    private volatile List<JsonBean> options1Items = new ArrayList<>();
    private volatile ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    //资料提交成功后的跳转类型
    public static int REQUEST_PROPOSAL = 1;
    public static int ADD_FRIEND = 2;
    public static int MEET = 3;
    public static int QUESTION_POOL = 4;
    public static int ACCURATE_APPOINT = 5;
    public static int PROPOSAL_DETAIL = 6;
    public static int ORDER_DETAIL = 7;

    /**
     * Non-null after the first loader start, so a later handler message does not start a second
     * thread.
     */
    private Thread thread;
    /**
     * mProvince being non-empty is one of the submit conditions; mCity is sent but never checked.
     */
    private String mProvince;
    private String mCity;

    /**
     * Flows that need only a space; proposalId, appointId and the order extras read as 0, null or
     * false in onCreate.
     */
    public static Intent createIntent(Context context, int spaceId, int type) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Carries the appointment id that the ACCURATE_APPOINT branch sends after submit.
     */
    public static Intent createIntent(Context context, int spaceId, int appointId, int type) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("type", type);
        intent.putExtra("appointId", appointId);
        return intent;
    }

    /**
     * Carries the proposal id used by the MEET and PROPOSAL_DETAIL branches.
     */
    public static Intent createProposalIntent(Context context, int spaceId, int proposalId, int type) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("proposalId", proposalId);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Order flow. No spaceId is set, so mSpaceId becomes 0.
     */
    public static Intent createOrderIntent(Context context, int sourceId, String sourceType, boolean isFull, int type) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        intent.putExtra("source_id", sourceId);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("isFull", isFull);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_complete_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any extra that is missing falls back to 0, false or null.
        if (getIntent() != null) {
            mSpaceId = getIntent().getIntExtra("spaceId", 0);
            mProposalId = getIntent().getIntExtra("proposalId", 0);
            mAppointId = getIntent().getIntExtra("appointId", 0);
            mType = getIntent().getIntExtra("type", 0);
            mSourceId = getIntent().getIntExtra("source_id", 0);
            mSourceType = getIntent().getStringExtra("source_type");
            mIsFull = getIntent().getBooleanExtra("isFull", false);
        }

        setTitleText("新建求美者档案");

        // initView must run first because initListener and dealData use the views it looks up.
        initView();
        initListener();
        // The message is handled on the main looper after onCreate returns, so loading the region
        // data never blocks startup.
        mHandler.sendEmptyMessage(1);
        // Runs after initListener, so setText on the name field already triggers the watcher's
        // checkEnable.
        dealData();

    }

    /**
     * Ignores msg.what: any message starts the loader thread, at most once.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (thread == null) {
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initJsonData();
                    }
                });
                thread.start();
            }
        }
    };

    /**
     * Binds the views and creates both dialogs. Their cancel callbacks navigate using mOrderId or
     * mTid, which queryHaveIntention sets before showing them.
     */
    public void initView() {
        mNameEt = (EditText) findViewById(R.id.name_et);

        mActInfoFemaleTv = (TextView) findViewById(R.id.act_info_female_tv);
        mActInfoFemaleTv.setOnClickListener(this);

        mActInfoMaleTv = (TextView) findViewById(R.id.act_info_male_tv);
        mActInfoMaleTv.setOnClickListener(this);

        mBirthdayTv = (TextView) findViewById(R.id.birthday_tv);
        mBirthdayLl = (LinearLayout) findViewById(R.id.birthday_ll);
        mBirthdayLl.setOnClickListener(this);

        mRegionTv = (TextView) findViewById(R.id.region_tv);
        mRegionLl = (LinearLayout) findViewById(R.id.region_ll);
        mRegionLl.setOnClickListener(this);

        mActLoginBtn = (TextView) findViewById(R.id.act_login_btn);
        mActLoginBtn.setOnClickListener(this);

        mHaveIntentionDialog = new HaveIntentionDialog(this);
        mConnectDialog = new HaveIntentionConnectDialog(this);

        mHaveIntentionDialog.setHaveIntentionClickListener(new HaveIntentionDialog.HaveIntentionClickListener() {
            @Override
            public void onCancelClick() {
                // Opens the order detail for the pending intention and closes this screen.
                startActivity(OrderDetailActivity.createIntent(CompleteInfoActivity.this, mOrderId));
                finish();
            }
        });

        mConnectDialog.setHaveIntentionClickListener(new HaveIntentionConnectDialog.HaveIntentionClickListener() {
            @Override
            public void onCancelClick() {
                TeamMessageActivity.start(CompleteInfoActivity.this, mTid);
                finish();
            }
        });
    }

    /**
     * Prefills from the stored user. The region is restored only when both province and city are
     * non-empty, so a province alone leaves submit disabled.
     */
    private void dealData() {
        UserInfo user = LoginUtils.getInstance().getUser();
        if (!TextUtils.isEmpty(user.real_name)) {
            mNameEt.setText(user.real_name);
            mNameEt.setSelection(user.real_name.length());
        }

        // A sex other than 1 or 2 keeps the default mSex of 1 without changing either view.
        if (user.sex == 1) {
            mSex = 1;
            tvSelect(mActInfoMaleTv);
            tvNotSelect(mActInfoFemaleTv);
        } else if (user.sex == 2) {
            mSex = 2;
            tvSelect(mActInfoFemaleTv);
            tvNotSelect(mActInfoMaleTv);
        }

        if (!TextUtils.isEmpty(user.birthday)) {
            mBirthday = user.birthday;
            mBirthdayTv.setText(user.birthday);
            mBirthdayTv.setTextColor(getResources().getColor(R.color.color_353535));
        }

        if (!TextUtils.isEmpty(user.province) && !TextUtils.isEmpty(user.city)) {
            mProvince = user.province;
            mCity = user.city;
            mRegion = user.province + " " + user.city;
            mRegionTv.setText(mRegion);
            mRegionTv.setTextColor(getResources().getColor(R.color.color_353535));
        }

        // Applies the prefilled values at once, so a fully stored profile opens with submit
        // already enabled.
        mActLoginBtn.setEnabled(checkEnable());
    }

    /**
     * Sets up the birthday picker: it opens on 1 January 2000 and allows 1 January 1930 up to the
     * current moment.
     */
    private void initListener() {
        Calendar startCalendar = Calendar.getInstance();
        // Calendar months start at 0, so 0 is January; the time of day stays at the current time.
        startCalendar.set(2000, 0, 1);

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1930, 0, 1);
        // The setType flags below show only the year, month and day columns.
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mBirthday = getTime(date);

                mBirthdayTv.setText(getTime(date));
                mActLoginBtn.setEnabled(checkEnable());
                mBirthdayTv.setTextColor(getResources().getColor(R.color.color_353535));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(startCalendar)
                .setRangDate(startDate, selectedDate)
                .isDialog(false)
                .build();

        // Rechecks the submit state after every edit, including clearing the name.
        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mActLoginBtn.setEnabled(checkEnable());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_info_male_tv:
                mSex = 1;
                tvSelect(mActInfoMaleTv);
                tvNotSelect(mActInfoFemaleTv);
                break;
            case R.id.act_info_female_tv:
                tvSelect(mActInfoFemaleTv);
                tvNotSelect(mActInfoMaleTv);
                mSex = 2;
                break;
            case R.id.birthday_ll:
                // Hides the keyboard and clears the name field's focus before the picker opens.
                hideInputMethod();
                mTimePickerView.show();
                break;
            case R.id.region_ll:
                showPickerView();
                break;
            case R.id.act_login_btn:
                // The double-click guard stops a second tap from posting the profile twice.
                if (!CommonUtils.isDoubleClick()) {
                    submit();
                }
                break;
        }

    }

    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mNameEt.getWindowToken(), 0);
        mNameEt.clearFocus();
    }

    /**
     * Both selected and unselected states use the same male icon asset. setCompoundDrawables draws
     * with the drawable's own bounds, so setBounds must come first or the icon would not show.
     */
    private void tvSelect(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_ff5e31));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_male_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    private void tvNotSelect(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_c3bbb8));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_male_not_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Runs on the loader thread. It builds a city list for each province in the same order, so
     * with two provinces of 3 and 5 cities, options2Items is [[3 names], [5 names]].
     */
    private void initJsonData() {//解析数据

        //  获取assets目录下的json文件数据
        String JsonData = CommonUtils.getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        ArrayList<ArrayList<String>> cityItems = new ArrayList<>();

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

            }


            /**
             * 添加城市数据
             */
            cityItems.add(CityList);
        }
        // Each list is assigned only once it is complete, so a reader sees either the empty
        // starting list or the full one, never a half-built list.
        options2Items = cityItems;
        /**
         * 添加省份数据
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
    }

    /**
     * Converts each array element to a JsonBean with Gson. On any exception it stops and returns
     * the entries parsed so far, which may be none. A non-object element makes optJSONObject
     * return null, so toString throws and parsing stops there.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Builds a new two-level picker on every tap. If loading has not finished, both lists are
     * empty and the picker has nothing to show.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mProvince = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                // The province comes from index options1, and the city from index option2 within
                // that province's list. Each becomes "" when its list is empty.
                mCity = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";

                // A picked region is always shown even if the city is "", because the province
                // alone enables submit.
                mRegion = mProvince + " " + mCity;

                mRegionTv.setText(mRegion);
                mRegionTv.setTextColor(getResources().getColor(R.color.color_353535));

                mActLoginBtn.setEnabled(checkEnable());
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.color_d8d8d8))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The picker shows options2Items.get(i) as the second column when province i is selected.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Formats with the default locale and a new formatter on each call; 5 March 1990 becomes
     * "1990-03-05".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Requires a name, a birthday and a province; sex always has a value, and city is not checked.
     */
    private boolean checkEnable() {
        return !TextUtils.isEmpty(mNameEt.getText().toString())
                && !TextUtils.isEmpty(mBirthday)
                && !TextUtils.isEmpty(mProvince);
    }

    /**
     * Shows a waiting dialog and posts the profile. On error it only shows a toast, so the user
     * stays on the screen and can resubmit.
     */
    private void submit() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, CompleteInfoInput.Input.buildInput(mNameEt.getText().toString(),
                mSex, mBirthday, mProvince, mCity),
                new Net.SuccessListener<CompleteInfoInput>() {
                    @Override
                    public void onResponse(CompleteInfoInput response) {
                        mDialogUtil.dismissWaitingDialog();

                        // Updates the stored user in place with the submitted values and saves it,
                        // so later screens see the new profile without reloading it.
                        UserInfo user = LoginUtils.getInstance().getUser();
                        user.real_name = mNameEt.getText().toString();
                        user.birthday = mBirthday;
                        user.province = mProvince;
                        user.city = mCity;
                        user.sex = mSex;
                        // Marks the profile as complete in the stored user.
                        user.is_complete = 1;
                        LoginUtils.getInstance().setUser(user);
                        dealSkip();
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
     * Runs only after a successful submit. MEET, QUESTION_POOL, PROPOSAL_DETAIL and ORDER_DETAIL
     * open the next screen at once; the other types make one more request first.
     */
    private void dealSkip() {
        if (mType == REQUEST_PROPOSAL) {
            queryHaveIntention();
        } else if (mType == ADD_FRIEND) {
            queryIsFriend();
        } else if (mType == MEET) {
            startActivity(AppointOfflineDiagnoseActivity.createIntent(CompleteInfoActivity.this, mSpaceId, mProposalId));
            finish();
        } else if (mType == QUESTION_POOL) {
            startActivity(HomeRequestProjectActivity.createIntent(CompleteInfoActivity.this));
            finish();
        } else if (mType == ACCURATE_APPOINT) {
            // Calls accurateAppoint 200 ms later on the current thread's looper, after the
            // submit's waiting dialog has been dismissed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    accurateAppoint(mAppointId);
                }
            }, 200);
        } else if (mType == PROPOSAL_DETAIL) {
            startActivity(ProposalDetailActivity.createIntent(this, mProposalId, mSpaceId));
            finish();
        } else if (mType == ORDER_DETAIL) {
            startActivity(ConfirmOrderActivity.createIntent(this, mSourceId, mSourceType, mIsFull));
            finish();
        }
    }

    /**
     * On success it opens the team chat when is_friend is 1 and the add-friend screen otherwise,
     * finishing in both cases. On error it shows a toast and stays.
     */
    public void queryIsFriend() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, IsFriendInput.Input.buildInput(
                mSpaceId), new Net.SuccessListener<IsFriendInput>() {
            @Override
            public void onResponse(IsFriendInput response) {
                mDialogUtil.dismissWaitingDialog();
                // Only the value 1 counts as already friends; any other value leads to the
                // add-friend screen.
                if (response.is_friend == 1) {
                    TeamMessageActivity.start(CompleteInfoActivity.this, response.team_id);
                } else {
                    startActivity(AddFriendActivity.createIntent(CompleteInfoActivity.this, mSpaceId, ""));
                }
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
     * With pending_status 1, intention status 0 shows the order dialog and statuses 1 or 2 show
     * the chat dialog. Any other case opens the request-project screen and finishes.
     */
    public void queryHaveIntention() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, HaveIntentionInput.Input.buildInput(
                mSpaceId), new Net.SuccessListener<HaveIntentionInput>() {
            @Override
            public void onResponse(HaveIntentionInput response) {
                mDialogUtil.dismissWaitingDialog();
                // Both dialog branches leave the activity open; it finishes only when the user
                // cancels a dialog.
                if (response.pending_status == 1) {
                    if (response.intention.status == 0) {
                        mOrderId = response.intention.oid;
                        mHaveIntentionDialog.show();
                    } else if (response.intention.status == 1 || response.intention.status == 2) {
                        mTid = response.tid;
                        mConnectDialog.show();
                    } else {
                        startActivity(RequestProjectActivity.createIntent(CompleteInfoActivity.this, mSpaceId));
                        finish();
                    }
                } else {
                    startActivity(RequestProjectActivity.createIntent(CompleteInfoActivity.this, mSpaceId));
                    finish();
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
     * Posts the space id, the proposal id (0 unless an intent set it) and the appointment id. On
     * success it opens order confirmation for the returned diagnose id with the type "diagnose"
     * and isFull set to true.
     */
    private void accurateAppoint(int appointId) {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, AppointOfflineDiagnoseInput.Input.buildInput(
                mSpaceId, mProposalId, appointId), new Net.SuccessListener<AppointOfflineDiagnoseInput>() {
            @Override
            public void onResponse(AppointOfflineDiagnoseInput response) {
                mDialogUtil.dismissWaitingDialog();
                startActivity(ConfirmOrderActivity.createIntent(CompleteInfoActivity.this, response.diagnose_id, "diagnose", true));
                finish();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
                // Unlike the other requests, a failure here also closes the screen, even though
                // the profile was already saved.
                finish();
            }
        });
    }


}
