/*
 * Shows the signed-in user's cached profile and lets each field be edited one at a time, sending
 * every change to the server through submit. dealData draws the values from the user held by
 * LoginUtils when the screen is created, and draws them again after getUserInfo fetches a fresh
 * copy on each onResume. onClick routes a tap to a text dialog, a gallery picker with cropping, a
 * date picker, a sex picker or a province/city picker. Each of these paths ends in a submit call
 * whose region argument names the changed field. On success, submit patches the row and the cached
 * user, stores the user back and posts a RefreshUserData event.
 */
package com.evdaza.patient.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.JsonBean;
import com.evdaza.patient.bean.ModifyProfileInput;
import com.evdaza.patient.bean.SexBean;
import com.evdaza.patient.bean.UploadImageInput;
import com.evdaza.patient.bean.UserInfo;
import com.evdaza.patient.event.RefreshUserData;
import com.evdaza.patient.utils.CommonUtils;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.patient.view.ModifyNameIntroduceDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class ModifyProfileActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Factory for callers; no extras are needed because every value shown is read from the cached
     * user.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ModifyProfileActivity.class);
    }

    /**
     * Shared waiting dialog. upload and submit show it; submit's callbacks and upload's error
     * callback dismiss it, so during an avatar change it stays up from upload until submit
     * finishes.
     */
    private DialogUtil mDialogUtil = new DialogUtil();
    /**
     * One dialog instance serves nickname, introduction and real name; setOperateMode picks mode
     * 1, 2 or 3 before each show, and initListener receives the edited text.
     */
    private ModifyNameIntroduceDialog mModifyDialog = new ModifyNameIntroduceDialog();
    /**
     * Sex options in picker order, filled by initData: position 0 carries sexId 1 and position 1
     * carries sexId 2.
     */
    public ArrayList<SexBean> mSexData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_modify_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我的资料");

        // The inherited refresh layout only scrolls here; fresh data arrives from getUserInfo in
        // onResume instead.
        mRefreshLayout.setEnablePureScrollMode(true);
        // initView must run before dealData, because dealData writes into the views that initView
        // looks up.
        initView();
        dealData();
        initListener();
    }

    private HeadImageView mAvatartIv;
    private LinearLayout mAvatarLl;
    private TextView mNicknameTv;
    private LinearLayout mNicknameLl;
    private TextView mIntroduceTv;
    private LinearLayout mIntroduceLl;
    private TextView mSexTv;
    private LinearLayout mSexLl;
    private TextView mDistrictTv;
    private LinearLayout mDistrictLl;
    private TextView mRealNameTv;
    private LinearLayout mRealNameLl;
    private TextView mMobileTv;
    private LinearLayout mMobileLl;

    private TextView mBirthdayTv;
    private LinearLayout mBirthdayLl;
    private TimePickerView mTimePickerView;

    /**
     * Binds every row to onClick, starts the province parse, builds the birthday picker and fills
     * the sex options.
     */
    public void initView() {

        mAvatartIv = (HeadImageView) findViewById(R.id.avatart_iv);
        mAvatarLl = (LinearLayout) findViewById(R.id.avatar_ll);
        mAvatarLl.setOnClickListener(this);

        mNicknameTv = (TextView) findViewById(R.id.nickname_tv);
        mNicknameLl = (LinearLayout) findViewById(R.id.nickname_ll);
        mNicknameLl.setOnClickListener(this);

        mIntroduceTv = (TextView) findViewById(R.id.introduce_tv);
        mIntroduceLl = (LinearLayout) findViewById(R.id.introduce_ll);
        mIntroduceLl.setOnClickListener(this);

        mSexTv = (TextView) findViewById(R.id.sex_tv);
        mSexLl = (LinearLayout) findViewById(R.id.sex_ll);
        mSexLl.setOnClickListener(this);

        mDistrictTv = (TextView) findViewById(R.id.district_tv);
        mDistrictLl = (LinearLayout) findViewById(R.id.district_ll);
        mDistrictLl.setOnClickListener(this);

        mRealNameTv = (TextView) findViewById(R.id.real_name_tv);
        mRealNameLl = (LinearLayout) findViewById(R.id.real_name_ll);
        mRealNameLl.setOnClickListener(this);

        mMobileTv = (TextView) findViewById(R.id.mobile_tv);
        mMobileLl = (LinearLayout) findViewById(R.id.mobile_ll);
        mMobileLl.setOnClickListener(this);

        mBirthdayTv = (TextView) findViewById(R.id.birthday_tv);
        mBirthdayLl = (LinearLayout) findViewById(R.id.birthday_ll);
        mBirthdayLl.setOnClickListener(this);

        // Province and city data are parsed on a background thread, triggered through the handler.
        // Until that thread finishes, options1Items and options2Items may still be empty, so the
        // district picker can open with nothing in it.
        mHandler.sendEmptyMessage(1);
        // Calendar months are zero-based, so (2000, 0, 1) opens the picker on 1 January 2000.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2000, 0, 1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1930, 0, 1);
        // The range runs from 1 January 1930 to the current moment, so a future birthday cannot be
        // picked.
        Calendar endDate = Calendar.getInstance();

        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the birthday argument is filled, formatted by getTime; for example 5 March
                // 1990 is sent as "1990-03-05".
                submit("", "", "", 0, "", "", getTime(date), ModifyProfileInput.birthday, "");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isDialog(false)
                .build();

        // Called only here. Each call appends two more entries, so a second call would list each
        // sex twice.
        initData();

    }

    /**
     * Empty fields show the placeholder "暂无", an empty birthday shows "请选择", and the mobile text
     * is shown as stored. With no cached user, nothing is written and the layout's own text
     * remains.
     */
    private void dealData() {
        UserInfo userInfo = LoginUtils.getInstance().getUser();
        if (userInfo != null) {
            mAvatartIv.loadAvatar(userInfo.head_image);
            mNicknameTv.setText(TextUtils.isEmpty(userInfo.nick_name) ? "暂无" : userInfo.nick_name);
            mIntroduceTv.setText(TextUtils.isEmpty(userInfo.brief_introduction) ? "暂无" : userInfo.brief_introduction);
            mSexTv.setText(TextUtils.isEmpty(userInfo.sex_desc) ? "暂无" : userInfo.sex_desc);
            mDistrictTv.setText(TextUtils.isEmpty(userInfo.region) ? "暂无" : userInfo.region);
            mRealNameTv.setText(TextUtils.isEmpty(userInfo.real_name) ? "暂无" : userInfo.real_name);
            mMobileTv.setText(userInfo.show_mobile);
            mBirthdayTv.setText(TextUtils.isEmpty(userInfo.birthday) ? "请选择" : userInfo.birthday);

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume so that changes made on other screens, such as the
        // mobile-change screen, show on return.
        getUserInfo();
    }

    private void getUserInfo() {
        Net.post(this, UserInfo.Input.buildInput(), new Net.SuccessListener<UserInfo>() {
            @Override
            public void onResponse(UserInfo userInfo) {
                // The server copy replaces the cached user before the redraw; on error nothing
                // happens and the cached values stay on screen.
                LoginUtils.getInstance().setUser(userInfo);
                dealData();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }


    public void initData() {
        SexBean sexBean = new SexBean();
        sexBean.name = "男";
        sexBean.sexId = 1;

        SexBean sexBean1 = new SexBean();
        sexBean1.name = "女";
        sexBean1.sexId = 2;

        mSexData.add(sexBean);
        mSexData.add(sexBean1);
    }


    @Override
    public void onClick(View v) {
        // Reads the cached user once per tap; the nickname, introduction, real-name and mobile
        // branches read its fields directly.
        UserInfo userInfo = LoginUtils.getInstance().getUser();
        switch (v.getId()) {
            case R.id.avatar_ll://头像
                selectImg();
                break;
            case R.id.nickname_ll://昵称
                // Mode 1 opens the dialog prefilled with the current nickname; mode 2 below does
                // the same with the introduction.
                mModifyDialog.setOperateMode(1, userInfo.nick_name);
                mModifyDialog.show(getSupportFragmentManager());
                break;
            case R.id.introduce_ll://简介
                mModifyDialog.setOperateMode(2, userInfo.brief_introduction);
                mModifyDialog.show(getSupportFragmentManager());
                break;
            case R.id.sex_ll://性别
                showSexPickerView();
                break;
            case R.id.birthday_ll:
                mTimePickerView.show();
                break;
            case R.id.district_ll://城市
                showPickerView();
                break;
            case R.id.real_name_ll://真实姓名
                // A real name can be entered only while the cached one is empty; once set, the row
                // shows a toast instead of the dialog.
                if (TextUtils.isEmpty(userInfo.real_name)) {
                    mModifyDialog.setOperateMode(3, "");
                    mModifyDialog.show(getSupportFragmentManager());
                } else {
                    DialogUtil.showToast(this, "姓名只能修改一次");
                }
                break;
            case R.id.mobile_ll://手机号
                // The mobile-change screen opens only when role_id is 0; for other roles the tap
                // does nothing.
                if (userInfo.role_id == 0) {
                    startActivity(ModifyMobileActivity.createIntent(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each callback sends only its own field and names it in region, so submit's success branch
     * knows which row and cached field to update.
     */
    private void initListener() {
        mModifyDialog.setOnEditListener(new ModifyNameIntroduceDialog.OnEditListener() {
            @Override
            public void onEditName(String name) {
                submit("", name, "", 0, "", "", "", ModifyProfileInput.nick_name, "");
            }

            @Override
            public void onEditIntroduce(String introduce) {
                submit("", "", introduce, 0, "", "", "", ModifyProfileInput.brief_introduction, "");

            }

            @Override
            public void onRealName(String realName) {
                // The real name goes in the last argument, after the field name.
                submit("", "", "", 0, "", "", "", ModifyProfileInput.real_name, realName);

            }
        });
    }

    /**
     * 选择头像
     */
    private void selectImg() {
        // Picks one image, crops it in a circle at 1:1 and compresses it unless it is under 100
        // KB; the result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪
                .withAspectRatio(1, 1)//裁剪比例
                .sizeMultiplier(0.5f)// 加载图片大小
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result list is read before requestCode is checked. An avatar is uploaded only for
        // request PictureConfig.CHOOSE_REQUEST and only when at least one image came back.
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result.size() > 0) {
            LocalMedia localMedia = result.get(0);
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The compressed path is used because compress(true) is set in selectImg.
                upload(new File(localMedia.getCompressPath()));
            }

        }
    }


    /**
     * Two-step avatar change: the file is posted under the form field "file", and the URL the
     * server returns is passed to submit as head_image.
     */
    private void upload(File file) {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, UploadImageInput.Input.buildInput(), "file", file, new Net.SuccessListener<UploadImageInput>() {
            @Override
            public void onResponse(UploadImageInput uploadImageInput) {
                submit(uploadImageInput.url, "", "", 0, "", "", "", ModifyProfileInput.head_image, "");
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // Only failure closes the dialog here; on success it stays open until submit's own
                // callback closes it.
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    /**
     * region is not a place but the name of the field being changed, one of the ModifyProfileInput
     * constants. Callers set only the matching argument and pass "" or 0 for the rest, but all
     * nine values reach buildInput.
     */
    private void submit(final String head_image, final String nickname, final String brief_introduction, final int sex, final String province, final String city, final String birthday, final String region, final String real_name) {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, ModifyProfileInput.Input.buildInput(head_image, nickname, brief_introduction, sex, province, city, birthday, region, real_name), new Net.SuccessListener<ModifyProfileInput>() {
            @Override
            public void onResponse(ModifyProfileInput modifyProfileInput) {
                mDialogUtil.dismissWaitingDialog();
                UserInfo userInfo = LoginUtils.getInstance().getUser();
                DialogUtil.showToast("修改成功");
                // region is compared with each constant in turn, and the first match updates its
                // row and cached field. A region matching none still shows the success toast,
                // stores the unchanged user and posts the event.
                if (region.equals(ModifyProfileInput.head_image)) {
                    mAvatartIv.loadAvatar(head_image);
                    userInfo.head_image = head_image;
                } else if (region.equals(ModifyProfileInput.nick_name)) {
                    mNicknameTv.setText(nickname);
                    userInfo.nick_name = nickname;
                } else if (region.equals(ModifyProfileInput.real_name)) {
                    mRealNameTv.setText(real_name);
                    userInfo.real_name = real_name;
                } else if (region.equals(ModifyProfileInput.brief_introduction)) {
                    mIntroduceTv.setText(brief_introduction);
                    userInfo.brief_introduction = brief_introduction;
                } else if (region.equals(ModifyProfileInput.sex)) {
                    // sexId 1 shows "男" and 2 shows "女"; any other value leaves the label
                    // unchanged but is still stored in userInfo.sex.
                    if (sex == 1) {
                        mSexTv.setText("男");
                        userInfo.sex_desc = "男";
                    } else if (sex == 2) {
                        mSexTv.setText("女");
                        userInfo.sex_desc = "女";
                    }
                    userInfo.sex = sex;
                } else if (region.equals(ModifyProfileInput.region)) {
                    // The row shows province and city joined by one space, e.g. "X" and "Y" become
                    // "X Y"; only province and city are stored, and userInfo.region is not
                    // touched.
                    mDistrictTv.setText(province + " " + city);
                    userInfo.province = province;
                    userInfo.city = city;
                } else if (region.equals(ModifyProfileInput.birthday)) {
                    mBirthdayTv.setText(birthday);
                    userInfo.birthday = birthday;
                }
                // The patched user is written back, then RefreshUserData is posted on the default
                // EventBus for other subscribers.
                LoginUtils.getInstance().setUser(userInfo);
                EventBus.getDefault().post(new RefreshUserData());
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
     * Builds a new formatter per call with the default locale and time zone; output is
     * year-month-day with zero padding.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * volatile because the parse thread writes these fields and the main thread reads them. Whole
     * lists are swapped in rather than filled in place, so each field holds either the initial
     * empty list or a complete one.
     */
    private volatile List<JsonBean> options1Items = new ArrayList<>();
    private volatile ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // thread is checked and set only on the main thread, so the parse runs at most once
            // per activity instance.
            if (thread == null) {//如果已创建就不再重新创建子线程了
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 写子线程中的操作,解析省市区数据
                        initJsonData();
                    }
                });
                thread.start();
            }
        }
    };

    private Thread thread;

    private void initJsonData() {//解析数据

        // Reads the whole asset "province.json" through CommonUtils.
        String JsonData = CommonUtils.getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        ArrayList<ArrayList<String>> cityItems = new ArrayList<>();

        // For each province, collects the names of its cities as the picker's second level.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）


            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
            }
            // cityItems is filled in the same order as jsonBean, so index i in both lists
            // refers to the same province.
            cityItems.add(CityList);
        }
        // options2Items is set before options1Items, and the district picker checks options1Items
        // before reading a province name.
        options2Items = cityItems;
        // 添加省份数据
        options1Items = jsonBean;
    }

    /**
     * Converts each array element into a JsonBean with Gson. Any exception stops the loop, and the
     * caller gets the beans parsed so far, so malformed input yields a short or empty list rather
     * than a throw.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object; toString on it
                // then throws, which ends the parse through the catch.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    /**
     * A new picker is built on each tap, so it reads whichever lists the parse thread has stored
     * by then.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";

                String city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";
                submit("", "", "", 0, province, city, "", ModifyProfileInput.region, "");
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.color_d8d8d8))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The second level is picked by the options1 index, which is why cityItems must stay
        // aligned with jsonBean.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    private void showSexPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                int sex = mSexData.get(options1).sexId;

                submit("", "", "", sex, "", "", "", ModifyProfileInput.sex, "");


            }
        })
                .setTitleText("性别")
                .setDividerColor(getResources().getColor(R.color.color_d8d8d8))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // A single-level picker whose rows are the two entries added by initData.
        pvOptions.setPicker(mSexData);//一级选择器
        pvOptions.show();
    }

}
