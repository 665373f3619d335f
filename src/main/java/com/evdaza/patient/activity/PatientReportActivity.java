/*
 * Collects a patient's report for a space and posts it, then opens the team chat the server
 * returns. The report covers a basic profile (name, sex, birthday, region), whether the patient
 * has seen the doctor with optional tags, and answers to the doctor's questions. onCreate builds
 * the views and birthday picker, starts a background parse of a province/city asset through the
 * handler, prefills from the logged-in user, and requests the report settings. Those settings
 * decide which sections show and supply mData and the question views. The three mode rows share
 * mSelectType and the two selection lists, and tapping next validates against mData's flags before
 * submit sends everything.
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
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.utils.Dlog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.GetReportSetInput;
import com.evdaza.patient.bean.JsonBean;
import com.evdaza.patient.bean.SendReporeInput;
import com.evdaza.patient.bean.UserInfo;
import com.evdaza.patient.utils.CommonUtils;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.patient.view.AddFriendLabelDialog;
import com.evdaza.patient.view.QuestionView;
import com.evdaza.patient.view.TipDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
  * Class Name：PatientReportActivity
  * <p>
  * Class Description：医生报道页
  */
public class PatientReportActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Read from the "spaceId" intent extra, defaulting to 0, and sent with both the settings
     * request and the submission.
     */
    private int             mSpaceId;

    /**
     * Its confirm button finishes the activity; it is shown when the settings response reports
     * have_set equal to 1.
     */
    private TipDialog mTipDialog;

    private LinearLayout mCompleteLl;
    private LinearLayout mContractLl;
    private TextView mBirthdayTv;
    private EditText mNameEt;

    private TextView        mActInfoFemaleTv;
    private TextView        mActInfoMaleTv;

    /**
     * -1 means nothing chosen yet; the male view sets 1 and the female view sets 2, and 0 is sent
     * when the basic section is off and no sex was picked.
     */
    private int             mSex             = -1;

    /**
     * Year-month-day text from the picker or the user profile; empty means unset and blocks next
     * when the basic section is required.
     */
    private String          mBirthday        = "";

    private TextView        mRegionTv;
    /**
     * Display text "province city"; validation checks mProvince, not this string.
     */
    private String          mRegion          = "";

    private TextView        mDocNameTv;
    private ToggleButton    mDoProjectTg;
    private TextView        mDoProjectTv;

    private ToggleButton    mQuestionTg;
    private TextView        mQuestionTv;

    private ToggleButton    mNewFriendTg;
    private TextView        mNewFriendTv;

    private FlexboxLayout   mLabelLl1;
    private FlexboxLayout   mLabelLl2;

    private LinearLayout    mDoProjectLl;
    private LinearLayout    mNewFriendLl;
    private LinearLayout    mQuestionLl;
    private LinearLayout mBirthdayLl;

    private TextView        mNextTv;

    private AddFriendLabelDialog mAddFriendLabelDialog;

    private LinearLayout    mRegionLl;

    private DialogUtil      mDialogUtil      = new DialogUtil();

    /**
     * Collects every label string that initLabel turns into a chip; it is passed to the label
     * dialog together with the patient categories.
     */
    private List<String>    mFiltrateData    = new ArrayList<>();
    /**
     * Labels returned by the add-label dialog; the callback replaces the whole list, and submit
     * sends it as have_label.
     */
    private List<String>    mHaveSelectData  = new ArrayList<>();

    private LinearLayout    mReportQuestionLl;

    /**
     * Labels whose chips are toggled on; initLabel's click handlers add and remove them, and
     * submit sends them as labels.
     */
    private List<String>    mFinalSelectData = new ArrayList<>();

    /**
     * -1 until a mode is chosen; do-project sets 0, question sets 1 and new-friend sets 2, and the
     * value is submitted as is.
     */
    private int             mSelectType      = -1;
    /**
     * Settings response kept for validation and submission; it stays null until a load returns
     * have_set other than 1.
     */
    private GetReportSetInput mData;

    private View            mLine;
    private View            mLine2;
    private TextView        mLabel1;
    private TextView        mLabel2;

    // 省
    private volatile List<JsonBean>  options1Items    = new ArrayList<>();
    // 市级 二维集合
    private volatile ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Built once in initListener and reused for every birthday tap; it picks year, month and day
     * only.
     */
    private TimePickerView mTimePickerView;

    /**
     * Created during field initialization on the main thread, so handleMessage runs there; the
     * message content is ignored, and the single message sent from onCreate only starts the parse
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The thread is created once and never reset, so the province/city lists are parsed at
            // most once per activity. If the region picker opens before the parse finishes, it
            // shows empty lists.
            if (thread == null) {//如果已创建就不再重新创建子线程了

                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 解析数据
                        initJsonData();
                    }
                });
                thread.start();
            }
        }
    };

    /**
     * Set on the first handler message and kept, so later messages never start a second parse.
     */
    private Thread thread;
    /**
     * Empty means no region chosen; it is required when the basic section is on, and mCity may
     * stay empty.
     */
    private String mProvince = "";
    private String mCity= "";

    /**
     * Entry point for other screens; the space id travels as the "spaceId" extra that onCreate
     * reads back.
     */
    public static void startActivity(Context context, int spaceId) {
        Intent intent = new Intent(context, PatientReportActivity.class);
        intent.putExtra("spaceId", spaceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("完善信息");
        mSpaceId = getIntent().getIntExtra("spaceId", 0);
        // Must exist before initListener runs, because initListener attaches the confirm listener
        // to this dialog.
        mTipDialog = new TipDialog(this);
        // 初始化控件
        initView();
        initListener();

        // 子线程中解析省市区数据
        mHandler.sendEmptyMessage(1);

        // Prefills from the cached user right away; getData may overwrite these fields when the
        // settings response arrives.
        dealData();

        getData();

    }

    /**
     * Looks up every view and routes the clicks for sex, birthday, region, the three mode rows and
     * next to onClick; the label rows and question list get their children later.
     */
    public void initView() {
        mCompleteLl = (LinearLayout) findViewById(R.id.complete_ll);
        mContractLl = (LinearLayout) findViewById(R.id.contract_ll);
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
        mDocNameTv = findViewById(R.id.doc_name_tv);
        mDoProjectTg = findViewById(R.id.do_project_tg);
        mDoProjectTv = findViewById(R.id.do_project_tv);
        mLine = findViewById(R.id.line);
        mLine2 = findViewById(R.id.line_2);

        mLabelLl1 = findViewById(R.id.label_ll);
        mLabelLl2 = findViewById(R.id.label_ll_2);

        mDoProjectLl = findViewById(R.id.do_project_ll);
        mDoProjectLl.setOnClickListener(this);

        mQuestionTg = findViewById(R.id.question_tg);
        mQuestionTv = findViewById(R.id.question_tv);
        mQuestionLl = findViewById(R.id.question_ll);
        mQuestionLl.setOnClickListener(this);

        mNewFriendTg = findViewById(R.id.new_friend_tg);
        mNewFriendTv = findViewById(R.id.new_friend_tv);
        mNewFriendLl = findViewById(R.id.new_friend_ll);
        mNewFriendLl.setOnClickListener(this);

        mNextTv = findViewById(R.id.next_Tv);
        mNextTv.setOnClickListener(this);

        mLabel1 = findViewById(R.id.label_1);
        mLabel2 = findViewById(R.id.label_2);


        // Dialog
        mAddFriendLabelDialog = new AddFriendLabelDialog();
        // The dialog returns its full selection, which replaces mHaveSelectData and updates the
        // "other" chip of whichever label row is active. In new-friend mode neither toggle is
        // checked, so the list is only stored.
        mAddFriendLabelDialog.setOnLabelAddListener(new AddFriendLabelDialog.OnLabelAddListener() {
            @Override
            public void OnItemClickListener(List<String> selectData) {
                Dlog.e(selectData.toString());
                mHaveSelectData = selectData;
                if (mDoProjectTg.isChecked()) {
                    otherSelect(selectData, mLabelLl1);
                } else if (mQuestionTg.isChecked()) {
                    otherSelect(selectData, mLabelLl2);
                }
            }
        });

        mReportQuestionLl = findViewById(R.id.report_question_ll);
    }

    /**
     * Copies name, sex, birthday and region from the logged-in user; sex is set only for 1 or 2,
     * and region only when both province and city are non-empty.
     */
    private void dealData() {
        UserInfo user = LoginUtils.getInstance().getUser();
        if (!TextUtils.isEmpty(user.real_name)) {
            mNameEt.setText(user.real_name);
            mNameEt.setSelection(user.real_name.length());
        }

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
    }

    /**
     * Calendar months are zero-based, so 0 is January. The picker spans the first day of 1930 to
     * the current moment and opens on the first day of 2000.
     */
    private void initListener() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);

        Calendar startD = Calendar.getInstance();
        startD.set(1930, 0, 1);

        Calendar endDate = Calendar.getInstance();

        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mBirthday = getTime(date);
                mBirthdayTv.setText(getTime(date));
                mBirthdayTv.setTextColor(getResources().getColor(R.color.color_353535));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(startDate)
                .setRangDate(startD, endDate)
                .isDialog(false)
                .build();

        // Confirming the already-submitted notice leaves the page.
        mTipDialog.setOnfirmClicklistener(new TipDialog.OnConfirmClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Shows a waiting dialog and posts the space id. On success, each of the three sections is
     * shown only when its report_set flag equals 1. On failure, a toast carries the error text.
     */
    private void getData() {

        mDialogUtil.showWaitingDialog(this);
        Net.post(this, GetReportSetInput.Input.buildInput(mSpaceId), new Net.SuccessListener<GetReportSetInput>() {
            @Override
            public void onResponse(GetReportSetInput response) {

                mDialogUtil.dismissWaitingDialog();

                mContractLl.setVisibility(response.report_set.is_set_friend == 1 ? View.VISIBLE : View.GONE);
                mReportQuestionLl.setVisibility(response.report_set.is_set_question == 1 ? View.VISIBLE : View.GONE);
                mCompleteLl.setVisibility(response.report_set.is_set_basic == 1 ? View.VISIBLE : View.GONE);
                UserInfo user = LoginUtils.getInstance().getUser();
                // With the basic section on, the profile is applied again from the user; unlike
                // dealData, the name is set even when empty.
                if (response.report_set.is_set_basic == 1) {

                    mNameEt.setText(user.real_name);
                    if (!TextUtils.isEmpty(user.real_name)) {
                        mNameEt.setSelection(user.real_name.length());
                    }

                    if (user.sex == 1) {
                        mSex = 1;
                        tvSelect(mActInfoMaleTv);
                        tvNotSelect(mActInfoFemaleTv);
                    } else if (user.sex == 2||user.sex == 0) {
                        mSex = 2;
                        tvSelect(mActInfoFemaleTv);
                        tvNotSelect(mActInfoMaleTv);
                    }

                    if (!TextUtils.isEmpty(user.birthday)) {
                        mBirthday = user.birthday;
                        mBirthdayTv.setText(user.birthday);
                    }

                    if (!TextUtils.isEmpty(user.birthday)) {
                        mBirthday = user.birthday;
                        mBirthdayTv.setText(user.birthday);
                    }

                    // Only the province is required here, while dealData needs both province and
                    // city before filling the region.
                    if (!TextUtils.isEmpty(user.province)) {
                        mProvince = user.province;
                        mCity = user.city;
                        mRegion = user.province + " " + user.city;
                        mRegionTv.setText(mRegion);
                        mRegionTv.setTextColor(getResources().getColor(R.color.color_353535));
                    }

                }

                // When have_set is 1, mData stays null and no questions are added. Tapping next
                // after that does nothing.
                if (response.have_set == 1) {
                    mTipDialog.setText("您已填写过，如需补充信息，请直接在交流中留言");
                    mTipDialog.show();
                } else {
                    mData = response;
                    // The doctor's name from the response is placed into the prompt above the
                    // three mode rows.
                    mDocNameTv.setText("找" + response.doctor.name + "医生咨询/治疗过吗?");

                    // One QuestionView per question, added in response order; the next button
                    // later asks each of them isOk.
                    for (int i = 0; i < response.questions.size(); i++) {
                        QuestionView questionView = new QuestionView(PatientReportActivity.this);
                        questionView.setData(response.questions.get(i));
                        mReportQuestionLl.addView(questionView);
                    }
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // The waiting dialog is dismissed on failure too, so the page is not left blocked.
                DialogUtil.showToast(error.getErrorInfo());
                mDialogUtil.dismissWaitingDialog();
            }
        });

    }

    /**
     * 隐藏软键盘
     */
    public void hideInputMethod() {
        // Called before the birthday picker opens; it drops the keyboard and the name field's
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mNameEt.getWindowToken(), 0);
        mNameEt.clearFocus();
    }

    /**
     * setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
     * minimum size first; without them the icon would have zero size. Both sex views use the same
     * icon pair.
     */
    private void tvSelect(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_ff5e31));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_male_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Mirrors tvSelect with the grey color and the unselected icon; the two are always called as a
     * pair so exactly one sex view looks selected.
     */
    private void tvNotSelect(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_c3bbb8));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_male_not_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Runs on the parse thread. It reads the asset, converts it to province beans, and builds a
     * city-name list for each province at the same index, so options2Items.get(i) belongs to
     * options1Items.get(i). Both fields are volatile, so the main thread sees the new lists once
     * assigned.
     */
    private void initJsonData() {//解析数据

        String JsonData = CommonUtils.getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        ArrayList<ArrayList<String>> cityItems = new ArrayList<>();

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) { //遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
            }

            /**
             * 添加城市数据
             */
            cityItems.add(CityList);
        }
        options2Items = cityItems;
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
    }

    /**
     * Converts each array element to a JsonBean with Gson. A malformed string or element throws,
     * the exception is printed, and the entries parsed before it are returned, which is an empty
     * list if the string itself is invalid.
     */
    public ArrayList<JsonBean> parseData(String result) {
        // Gson 解析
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
     * Builds a new two-level picker on each tap from whatever the lists hold at that moment.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mProvince = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                mCity = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";

                // With an empty city the region text ends in a space; validation only looks at
                // mProvince.
                mRegion = mProvince + " " + mCity;
                mRegionTv.setText(mRegion);
                mRegionTv.setTextColor(getResources().getColor(R.color.color_353535));

            }
        }).setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.color_d8d8d8))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Uses the pattern yyyy-MM-dd with the default locale, so month and day are zero-padded; the
     * result feeds both mBirthday and the label.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 检测是否可以点击下一步
     * 
     * @return flag
     */
    private boolean checkEnable() {
        // True only when the name text, mBirthday and mProvince are all non-empty; sex is not
        // checked here.
        return !(TextUtils.isEmpty(mNameEt.getText().toString())
                || TextUtils.isEmpty(mBirthday)
                || TextUtils.isEmpty(mProvince));
    }

    /**
     * Expects initLabel to have filled the row, whose last child is the "other" chip. A non-empty
     * selection shows its count, so three dialog choices give the text with "(3)", and an empty
     * one restores the plain text and the unselected icon.
     */
    private void otherSelect(List<String> selectData, FlexboxLayout labelLl) {
        int size = labelLl.getChildCount();
        // 选中其他
        TextView textView = (TextView) labelLl.getChildAt(size - 1);
        if (selectData.size() > 0) {
            textView.setText("其他(" + selectData.size() + ")");
            tvRecSelect(textView);
        } else {
            textView.setText("其他");
            tvRecNotSelect(textView);
        }
    }

    /**
     * Does nothing while mData is null. Otherwise it adds one chip per friend label and then the
     * "other" chip, and it also appends each label to mFiltrateData.
     */
    private void initLabel(FlexboxLayout flexboxLayout) {
        if (mData == null) {
            return;
        }
        for (int i = 0; i < mData.friend_labels.size(); i++) {
            TextView tv = new TextView(this);
            tv.setTextColor(getResources().getColor(R.color.color_a1a1a1));
            final String label = mData.friend_labels.get(i);
            tv.setText(label);
            mFiltrateData.add(label);
            tvRecNotSelect(tv);
            // The tag holds the chip's selected state as a Boolean, starting false; the click
            // handler reads and flips it.
            tv.setTag(false);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;
                    boolean isSelect = (boolean) textView.getTag();
                    textView.setTag(!isSelect);
                    if (isSelect) {
                        tvRecNotSelect(textView);
                        // List.remove drops the first equal string, so duplicate label names share
                        // one membership in mFinalSelectData.
                        mFinalSelectData.remove(label);
                    } else {
                        tvRecSelect(textView);
                        mFinalSelectData.add(label);
                    }
                }
            });
            flexboxLayout.addView(tv);
        }

        // 其他添加一个,展开dialog
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.color_a1a1a1));
        textView.setText("其他");
        tvRecNotSelect(textView);

        textView.setTag(false);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives the patient categories, the chip labels and the current
                // dialog choices, so reopening it starts from the previous selection.
                mAddFriendLabelDialog.setData(mData.patient_categorys, mFiltrateData, mHaveSelectData);
                mAddFriendLabelDialog.show(getSupportFragmentManager());
            }
        });
        flexboxLayout.addView(textView);
    }

    /**
     * Swaps only the left icon; the text color set when the chip was created is kept.
     */
    private void tvRecSelect(TextView tv) {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_select_rectangle);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    private void tvRecNotSelect(TextView tv) {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_not_select_rectangle);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View view) {
        // Sex, birthday and region taps update local state only; the mode rows rebuild the label
        // rows, and next validates and submits.
        switch (view.getId()) {
            case R.id.act_info_female_tv:
                tvSelect(mActInfoFemaleTv);
                tvNotSelect(mActInfoMaleTv);
                mSex = 2;
                break;
            case R.id.act_info_male_tv:
                mSex = 1;
                tvSelect(mActInfoMaleTv);
                tvNotSelect(mActInfoFemaleTv);
                break;
            case R.id.birthday_ll:
                hideInputMethod();
                mTimePickerView.show();
                break;
            case R.id.region_ll:
                showPickerView();
                break;
            case R.id.do_project_ll:
                mDoProjectTg.setChecked(true);
                mDoProjectTv.setTextColor(getResources().getColor(R.color.color_353535));
                mQuestionTg.setChecked(false);
                mQuestionTv.setTextColor(getResources().getColor(R.color.color_a1a1a1));
                mNewFriendTg.setChecked(false);
                mNewFriendTv.setTextColor(getResources().getColor(R.color.color_a1a1a1));
                // Labels are built only when this row is empty. Coming from question or new-friend
                // mode, which emptied it, rebuilds the row and clears both selection lists, while
                // tapping the active mode again keeps the current choices.
                if (mLabelLl1.getChildCount() == 0) {
                    mSelectType = 0;
                    mLabelLl2.removeAllViews();
                    initLabel(mLabelLl1);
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

                // Same rule as do-project for the second row: it rebuilds and clears only when the
                // row is empty, removing the first row's chips.
                if (mLabelLl2.getChildCount() == 0) {
                    mSelectType = 1;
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
                // New-friend mode always empties both rows and both selection lists, so a
                // submission from it carries no labels.
                mSelectType = 2;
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
            case R.id.next_Tv:
                // mData is non-null only after a successful load with have_set not equal to 1.
                // Tapping before that does nothing.
                if (mData == null) {
                    return;
                }
                // Name, sex, birthday and region are enforced only when the basic section is on,
                // in that order, stopping at the first missing one.
                if (mData.report_set.is_set_basic == 1) {
                    // 姓名
                    if (mNameEt.getText().toString().trim().length() == 0) {
                        DialogUtil.showToast(this, "请填写姓名");
                        return;
                    }
                    // 性别
                    if (mSex == -1) {
                        DialogUtil.showToast(this, "请选择性别");
                        return;
                    }
                    //生日
                    if (TextUtils.isEmpty(mBirthday)) {
                        DialogUtil.showToast(this, "请选择出生年月");
                        return;
                    }
                    // 地区
                    if (TextUtils.isEmpty(mProvince)) {
                        DialogUtil.showToast(this, "请选择常住地区");
                        return;
                    }
                } else {
                    // With the basic section off, an unchosen sex is sent as 0.
                    if (mSex == -1) {
                        mSex = 0;
                    }
                }


                // When the friend section is hidden, the choice defaults to type 2, the new-friend
                // answer. The toggles are not changed, so the next check is skipped for a hidden
                // section.
                if (mData.report_set.is_set_friend == 0 && mSelectType == -1) {
                    mSelectType = 2;
                }
                // 找过医生吗？
                if (mData.report_set.is_set_friend != 0
                        && !mDoProjectTg.isChecked() && !mQuestionTg.isChecked() && !mNewFriendTg.isChecked()) {
                    DialogUtil.showToast(this, "请选择是否找医生咨询/治疗过么？");
                    return;
                }

                // 标签选择
                if (mDoProjectTg.isChecked() || mQuestionTg.isChecked()) {
                    if (mFinalSelectData.size() == 0 && mHaveSelectData.size() == 0) {
                        DialogUtil.showToast(this, "请选择标签");
                        return;
                    }
                }

                // 必填问题
                for (int i = 0; i < mReportQuestionLl.getChildCount(); i++) {
                    QuestionView questionView = (QuestionView) mReportQuestionLl.getChildAt(i);
                    if(questionView.isOk()==false){
                        DialogUtil.showToast(this, "请填写必填问题");
                        return;
                    }
                }

                submit();

                break;
            default:
                break;
        }
    }

    /**
     * Each list is sent as a JSON array string only when non-empty, otherwise as an empty string;
     * for example, chips a and b give ["a","b"]. The questions are serialized from mData.questions
     * as they are at submit time.
     */
    private void submit() {
        mDialogUtil.showWaitingDialog(this);
        String labels = "";
        String have_label = "";
        String questions = "";

        if(mFinalSelectData.size() != 0){
            Gson gson = new Gson();
            labels = gson.toJson(mFinalSelectData);
        }
        if(mHaveSelectData.size() != 0){
            Gson gson = new Gson();
            have_label = gson.toJson(mHaveSelectData);
        }
        if(mData.questions.size() != 0){
            Gson gson = new Gson();
            questions = gson.toJson(mData.questions);
        }
        // The three report_set flags are sent back along with the answers.
        Net.post(this,
                 SendReporeInput.Input.buildInput(mSpaceId,
                                                  mNameEt.getText().toString().trim(),
                                                  mSex,
                                                  mBirthday,
                                                  mProvince,
                                                  mCity,
                                                  mSelectType,
                                                  have_label,
                                                  labels,
                                                  questions,
                                                  mData.report_set.is_set_basic,
                                                  mData.report_set.is_set_friend,
                                                  mData.report_set.is_set_question),
                 new Net.SuccessListener<SendReporeInput>() {
                     @Override
                     public void onResponse(SendReporeInput response) {
                         mDialogUtil.dismissWaitingDialog();
                         // Opens the team chat for the returned tid and finishes, so back from the
                         // chat does not return to the form.
                         TeamMessageActivity.start(PatientReportActivity.this, response.tid);
                         finish();
                     }
                 }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // On failure the form stays open with its inputs, so the user can tap next
                        // again.
                        mDialogUtil.dismissWaitingDialog();
                        DialogUtil.showToast(error.getErrorInfo());
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        // The base title activity inflates this layout; every id looked up in initView must exist
        // in it.
        return R.layout.act_patient_report;
    }

}
