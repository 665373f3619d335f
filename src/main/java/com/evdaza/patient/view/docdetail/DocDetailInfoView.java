/*
 * Renders a doctor's header and routes its contact actions. setData fills a banner ViewPager and
 * its row of tab labels, the avatar, name, title line, years of practice and a five-star rating
 * from a DoctorDetailInputBean. It also keeps that bean and the space id for later clicks. The two
 * menu areas, and the two dialogs, go through login checks and then one of several Net.post
 * requests (friend status, add friend, assistant contact, intention query). Each response decides
 * which chat, form or order screen is started. Every request shows a waiting dialog on the host
 * Activity and dismisses it on both success and error.
 */
package com.evdaza.patient.view.docdetail;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.im.activity.P2PMessageActivity;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.AccurateAppointActivity;
import com.evdaza.patient.activity.AddFriendActivity;
import com.evdaza.patient.activity.AppointOfflineDiagnoseActivity;
import com.evdaza.patient.activity.CompleteInfoActivity;
import com.evdaza.patient.activity.EvaluateDoctorActivity;
import com.evdaza.patient.activity.LoginActivity;
import com.evdaza.patient.activity.PatientReportActivity;
import com.evdaza.patient.activity.RequestProjectActivity;
import com.evdaza.patient.activity.order.OrderDetailActivity;
import com.evdaza.patient.adapter.BannerAdapter;
import com.evdaza.patient.bean.AddFriendInput;
import com.evdaza.patient.bean.ContractAssistantInput;
import com.evdaza.patient.bean.DoctorDetailInputBean;
import com.evdaza.patient.bean.HaveIntentionInput;
import com.evdaza.patient.bean.IsFriendInput;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.patient.view.HaveIntentionConnectDialog;
import com.evdaza.patient.view.HaveIntentionDialog;

import java.util.HashMap;

/**
 * Must be placed in an Activity context, because every request casts getContext() to Activity to
 * show the waiting dialog.
 */
public class DocDetailInfoView extends LinearLayout implements View.OnClickListener{
    private FrameLayout mBannerFl;
    private ViewPager mViewPager;
    private BannerAdapter mBannerAdapter;
    private LinearLayout mHeadTitleLl;
    private ImageView   mContractDoctorIv, mContractAssistantIv; // 右边问医生 和 助理
    private HeadImageView mHeadImg; // 头像
    private TextView mDocNameTv, mDocLabelTv, mExperienceTv, mDocStartNumTv; // 医生名字标签
    private LinearLayout mDocStartLl; // 推荐星星
    private RelativeLayout mMenuRl1, mMenuRl2;
    private LinearLayout.LayoutParams mStarParams; // 星星
    private DoctorDetailInputBean mDoctorDetailInputBean;
    private String mVideoUrl;
    /**
     * One waiting-dialog helper shared by all requests; each success and error callback dismisses
     * it before doing anything else.
     */
    private DialogUtil mDialogUtil = new DialogUtil();
    /**
     * Maps each MediaTitle.value to its tab TextView; rebuilt by setData and read by
     * onPageSelected through the selected info entry's type.
     */
    private HashMap<String, TextView> mTitleView = new HashMap<>();
    /**
     * Identifies the doctor in every request and every started screen; it stays 0 until setData
     * runs.
     */
    private int mSpaceId;
    private String mDoctorName; //顶部展示的医生名字
    private HaveIntentionDialog mHaveIntentionDialog;
    private HaveIntentionConnectDialog mConnectDialog;
    /**
     * Written by queryHaveIntention just before mHaveIntentionDialog is shown, and read later when
     * that dialog's cancel callback fires.
     */
    private String mOrderId;
    /**
     * Written by queryHaveIntention just before mConnectDialog is shown, and read when its cancel
     * callback opens the team chat.
     */
    private String mTid;

    public DocDetailInfoView(Context context) {
        super(context);
        init();
    }

    public DocDetailInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls on this in initView can find them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_doc_detail_info, this, true);
        initView(view);
    }

    /**
     * Creates the dialogs, looks up child views and wires listeners; none of this needs data, so
     * it runs once from the constructors before any setData call.
     */
    public void initView(View view) {
        mHaveIntentionDialog = new HaveIntentionDialog(getContext());
        mConnectDialog = new HaveIntentionConnectDialog(getContext());
        // One 13dp square params object, shared by all five star views that setData creates.
        mStarParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(13), ScreenUtil.dp2px(13));
        mBannerFl = (FrameLayout) findViewById(R.id.banner_fl);
        mViewPager = (ViewPager) findViewById(R.id.banner);
        mBannerAdapter = new BannerAdapter(getContext(), false);
        mHeadTitleLl = (LinearLayout) findViewById(R.id.head_label_ll);
        mHeadImg = (HeadImageView) findViewById(R.id.head_img);
        mDocNameTv = (TextView) findViewById(R.id.doc_name_tv);
        mDocLabelTv = (TextView) findViewById(R.id.doc_label_tv);
        mExperienceTv = (TextView) findViewById(R.id.doc_experience_tv);
        mDocStartLl = (LinearLayout) findViewById(R.id.doc_start_ll);
        mDocStartNumTv = (TextView) findViewById(R.id.doc_start_num_tv);
        mContractDoctorIv = (ImageView) findViewById(R.id.view_doc_detail_doctor_iv);
        mContractAssistantIv = (ImageView) findViewById(R.id.view_doc_detail_assistant_iv);
        mMenuRl1 = (RelativeLayout) findViewById(R.id.doc_menu_rl1);
        mMenuRl2 = (RelativeLayout) findViewById(R.id.doc_menu_rl2);

        mMenuRl1.setOnClickListener(this);
        mMenuRl2.setOnClickListener(this);

        // The cancel action opens the order detail for whatever mOrderId holds when it is clicked.
        mHaveIntentionDialog.setHaveIntentionClickListener(new HaveIntentionDialog.HaveIntentionClickListener() {
            @Override
            public void onCancelClick() {
                getContext().startActivity(OrderDetailActivity.createIntent(getContext(),mOrderId));
            }
        });

        // The cancel action opens the team chat for whatever mTid holds when it is clicked.
        mConnectDialog.setHaveIntentionClickListener(new HaveIntentionConnectDialog.HaveIntentionClickListener() {
            @Override
            public void onCancelClick() {
                TeamMessageActivity.start(getContext(),mTid);
            }
        });


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every tab to the white style, then highlights the tab whose key equals
                // the type of the selected info entry, so several pages of one type share one tab.
                // This relies on setData having run and on every info type appearing among the
                // title values.
                for (int i = 0; i < mHeadTitleLl.getChildCount(); i++) {
                    TextView textView = (TextView) mHeadTitleLl.getChildAt(i);
                    textView.setBackground(getResources().getDrawable(R.drawable.corner13_white));
                    textView.setTextColor(getResources().getColor(R.color.color_353535));
                }
                String type = mDoctorDetailInputBean.headMedia.info.get(position).type;
                mTitleView.get(type).setBackground(getResources().getDrawable(R.drawable.ffb772_ff9b68));
                mTitleView.get(type).setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Gives the host the banner container, whose visibility setData switches.
     */
    public FrameLayout getBannerContainer() {
        return mBannerFl;
    }

    public ViewPager getViewpager() {
        return mViewPager;
    }

    /**
     * Can be called again with new data: tabs, map entries and stars are cleared before they are
     * rebuilt. It expects headMedia, basic and both consult menus to be non-null.
     */
    public void setData(DoctorDetailInputBean doctorBasic, int spaceId) {

        // Only canUse == 1 shows the coloured icon; any other value shows the grey one.
        mContractDoctorIv.setImageResource(doctorBasic.menuConsultDoctor.canUse == 1 ? R.mipmap.icon_contract_doctor : R.mipmap.icon_contract_doctor_gray);
        mContractAssistantIv.setImageResource(doctorBasic.menuConsultAssistant.canUse == 1 ? R.mipmap.icon_contract_assistant : R.mipmap.icon_contract_assistant_gray);

        // 没有banner就隐藏banner
        mBannerFl.setVisibility(doctorBasic.headMedia.info.size() == 0 ? GONE : VISIBLE);
        //只有一张欢迎图片时，不显示标题栏mHeadTitleLl
        if (doctorBasic.headMedia.title.size() == 1 && doctorBasic.headMedia.title.get(0).label.equals("欢迎") &&
                doctorBasic.headMedia.info.size() == 1 && doctorBasic.headMedia.info.get(0).is_video == 0) {
            mHeadTitleLl.setVisibility(GONE);
        } else {
            mHeadTitleLl.setVisibility(VISIBLE);
        }

        // The click listener is read from the field at this moment, so setOnBannerClick must come
        // before setData for banner clicks to reach it. Setting the adapter again also resets the
        // pager to its first page.
        mBannerAdapter.update(doctorBasic.headMedia.info);
        mBannerAdapter.setOnItemClickListener(mOnItemClickListener);
        mViewPager.setAdapter(mBannerAdapter);

        // A single params object, wrap-content with an 8dp right margin, is reused for every tab.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.rightMargin = ScreenUtil.dp2px(8);
        int paddingX = ScreenUtil.dp2px(10);
        int paddingY = ScreenUtil.dp2px(3);

        // Clearing both the map and the row keeps tabs from an earlier setData call from
        // lingering.
        mTitleView.clear();
        mHeadTitleLl.removeAllViews();
        for (int i = 0; i < doctorBasic.headMedia.title.size(); i++) {
            DoctorDetailInputBean.MediaTitle mediaInfo = doctorBasic.headMedia.title.get(i);
            TextView tv = new TextView(getContext());
            tv.setPadding(paddingX, paddingY, paddingX, paddingY);
            // Duplicate values keep only the last TextView in the map, though every tab is still
            // added to the row.
            mTitleView.put(mediaInfo.value, tv);
            // The tag holds the tab's first page. A click jumps there only when the index is
            // inside info: with 3 entries, start_index 2 moves the pager and start_index 3 is
            // ignored.
            tv.setTag(mediaInfo.start_index);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    if (index < doctorBasic.headMedia.info.size()) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });

            // The first tab starts highlighted because the new adapter shows page 0, and
            // onPageSelected has not fired for that page.
            if (i == 0) {
                tv.setBackground(getResources().getDrawable(R.drawable.ffb772_ff9b68));
                tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv.setTextColor(getResources().getColor(R.color.color_353535));
                tv.setBackground(getResources().getDrawable(R.drawable.corner13_white));
            }

            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv.setGravity(Gravity.CENTER);

            tv.setText(doctorBasic.headMedia.title.get(i).label);
            mHeadTitleLl.addView(tv, titleParams);
        }

        // State is stored after the views are built; onClick and all the requests read these
        // fields.
        mSpaceId = spaceId;
        mDoctorName = doctorBasic.basic.name;
        mDoctorDetailInputBean = doctorBasic;
        mVideoUrl = doctorBasic.basic.welcome_video;

        mHeadImg.loadAvatar(doctorBasic.basic.head_image);// 头像
        mDocNameTv.setText(doctorBasic.basic.name); // 名字
        // Joins the non-empty parts with spaces: title "主任医师", teach_title "教授" and an empty
        // teach_job give "主任医师 教授". If title is empty, the text starts with a space.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(doctorBasic.basic.title)){
            builder.append(doctorBasic.basic.title);
        }
        if (!TextUtils.isEmpty(doctorBasic.basic.teach_title)){
            builder.append(" "+doctorBasic.basic.teach_title);
        }
        if (!TextUtils.isEmpty(doctorBasic.basic.teach_job)){
            builder.append(" "+doctorBasic.basic.teach_job);
        }

        mDocLabelTv.setText(builder.toString()); // 标签处理
        // The text is set even when start_work_time_text is empty, but the view is then hidden.
        mExperienceTv.setText("从业" + doctorBasic.basic.start_work_time_text + "年");
        mExperienceTv.setVisibility(TextUtils.isEmpty(doctorBasic.basic.start_work_time_text)? GONE:VISIBLE);
        //0.0的时候不显示具体数字
        if (TextUtils.isEmpty(doctorBasic.basic.space_rank) || "0.0".equals(doctorBasic.basic.space_rank)){
            mDocStartNumTv.setText("暂无推荐热度");
        }else{
            mDocStartNumTv.setText(doctorBasic.basic.space_rank);
        }

        // Rounds the rank to whole stars: "3.6" gives 4 orange stars and 1 off, "2.5" rounds to 3,
        // and an empty rank gives 0, so all are off. A non-numeric rank makes parseDouble throw
        // NumberFormatException.
        long spaceRank = 0;
        if (!TextUtils.isEmpty(doctorBasic.basic.space_rank)) {
            spaceRank = Math.round(Double.parseDouble(doctorBasic.basic.space_rank));
        }
        // mDocStartLl holds only the stars: those of an earlier call are removed, then exactly five
        // star views are appended.
        mDocStartLl.removeAllViews();
        for (int i=0;i<5;i++){
            ImageView imageView = new ImageView(getContext());
            // The shared params object gets the same 5dp right margin on every pass, so all stars
            // are spaced alike.
            mStarParams.rightMargin = ScreenUtil.dp2px(5);
            // A rank of 5 or more fills all five stars; 0 or less fills none.
            if(i<spaceRank){
                imageView.setImageResource(R.mipmap.icon_start_orange);
            }else{
                imageView.setImageResource(R.mipmap.icon_star_off);
            }
            imageView.setLayoutParams(mStarParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mDocStartLl.addView(imageView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doc_menu_rl1://联系医生
                if (LoginUtils.getInstance().isLogin()) {
                    if (mDoctorDetailInputBean != null && mDoctorDetailInputBean.menuConsultDoctor.canUse == 1) {
                        queryIsFriend();
                    } else {
                        DialogUtil.showToast(getContext(), "医生暂未开通服务，您可看看其他活跃医生～");
                    }
                } else {
                    getContext().startActivity(LoginActivity.createIntent(getContext()));
                }
                break;
            case R.id.doc_menu_rl2://联系医生助理
                if (mDoctorDetailInputBean != null && mDoctorDetailInputBean.menuConsultAssistant.canUse == 1) {
                    contractAssistant();
                } else {
                    DialogUtil.showToast(getContext(), "医生助理暂未上线，请直接咨询医生");
                }
                break;
        }
    }

    /**
     * Posts an add-friend request with the space id and the doctor menu's consult type, then opens
     * the team chat for the returned tid. When sendCard is true, the longer start overload also
     * receives true and the space id. It reads mDoctorDetailInputBean, so setData must have run
     * first.
     */
    public void gotoContract(final boolean sendCard) {
        mDialogUtil.showWaitingDialog((Activity) getContext());
        Net.post(getContext(), AddFriendInput.Input.buildInput(0, mSpaceId, "", 0, null,
                mDoctorDetailInputBean.menuConsultDoctor.type, 1), new Net.SuccessListener<AddFriendInput>() {
            @Override
            public void onResponse(AddFriendInput response) {
                mDialogUtil.dismissWaitingDialog();
                if (sendCard) {
                    TeamMessageActivity.start(getContext(), response.tid, true, mSpaceId);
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

    /**
     * Checks login first, then canUse again. The check repeats the one in onClick, so public
     * callers also get it. A logged-out user is sent to login.
     */
    public void contractAssistant() {
        if (LoginUtils.getInstance().isLogin()) {
            if (mDoctorDetailInputBean.menuConsultAssistant.canUse == 1) {
                contractAssistantApi();
            } else {
                DialogUtil.showToast(getContext(), "功能暂未开通");
            }
        } else {
            getContext().startActivity(LoginActivity.createIntent(getContext()));
        }
    }

    /**
     * Dispatches an enabled menu by type from 1 to 6. Type 3 starts without a login check. Types 2
     * and 6 also send users whose profile needs completing to CompleteInfoActivity, passing a
     * constant for the follow-up action. An enabled menu of any other type does nothing. A
     * disabled type 1 gets its own toast, and all other disabled types share one.
     */
    private void initMenuClick(final DoctorDetailInputBean.DoctorMenu menu) {

        if (menu.canUse == 1) { // 能点击
            if (menu.type == 1) { // 医生助理
                if (LoginUtils.getInstance().isLogin()) {
                    contractAssistantApi();
                } else {
                    getContext().startActivity(LoginActivity.createIntent(getContext()));
                }

            } else if (menu.type == 2) {//建议方案
                if (LoginUtils.getInstance().isLogin()) {
                    if (LoginUtils.getInstance().needComplete()) {
                        getContext().startActivity(CompleteInfoActivity.createIntent(getContext(), mSpaceId, CompleteInfoActivity.REQUEST_PROPOSAL));
                    } else {
                        queryHaveIntention();
                    }
                } else {
                    getContext().startActivity(LoginActivity.createIntent(getContext()));
                }

            } else if (menu.type == 3) { // 精准预约
                AccurateAppointActivity.start(getContext(), mSpaceId);
            } else if (menu.type == 4) { // 线下诊断
                if (LoginUtils.getInstance().isLogin()) {
                    getContext().startActivity(AppointOfflineDiagnoseActivity.createIntent(getContext(), mSpaceId, 0));
                } else {
                    getContext().startActivity(LoginActivity.createIntent(getContext()));
                }

            } else if (menu.type == 5) { // 评价医生
                if (LoginUtils.getInstance().isLogin()) {
                    getContext().startActivity(EvaluateDoctorActivity.createIntent(getContext(), mSpaceId));
                } else {
                    getContext().startActivity(LoginActivity.createIntent(getContext()));
                }
            } else if (menu.type == 6) { //加好友
                if (LoginUtils.getInstance().isLogin()) {
                    if (LoginUtils.getInstance().needComplete()) {
                        getContext().startActivity(CompleteInfoActivity.createIntent(getContext(), mSpaceId, CompleteInfoActivity.ADD_FRIEND));
                    } else {
                        queryIsFriend();
                    }
                } else {
                    getContext().startActivity(LoginActivity.createIntent(getContext()));
                }
            }
        } else {
            if (menu.type == 1) {
                DialogUtil.showToast(getContext(), "医生暂无医助，您可以直接和医生聊方案～");
            } else {
                DialogUtil.showToast(getContext(), "功能暂未开通");
            }
        }
    }

    /**
     * Asks the server for the assistant's chat account and opens a one-to-one chat with the
     * returned to_accid.
     */
    private void contractAssistantApi() {
        mDialogUtil.showWaitingDialog((Activity) getContext());
        Net.post(getContext(), ContractAssistantInput.Input.buildInput(mSpaceId), new Net.SuccessListener<ContractAssistantInput>() {
            @Override
            public void onResponse(ContractAssistantInput response) {
                mDialogUtil.dismissWaitingDialog();
                getContext().startActivity(P2PMessageActivity.createIntent(getContext(), response.to_accid, null));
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
     * When the response says the user is already a friend, opens the team chat for team_id.
     * Otherwise the doctor menu's consult type chooses the next screen.
     */
    public void queryIsFriend() {
        mDialogUtil.showWaitingDialog((Activity) getContext());
        Net.post(getContext(), IsFriendInput.Input.buildInput(mSpaceId), new Net.SuccessListener<IsFriendInput>() {
            @Override
            public void onResponse(IsFriendInput response) {
                mDialogUtil.dismissWaitingDialog();
                if (response.is_friend == 1) { // 如果是好友了
                    TeamMessageActivity.start(getContext(), response.team_id);
                } else {// 不是好友
                    // Type 0 opens the add-friend screen. Types 1 and 2 open the chat without a
                    // card, 3 and 5 with a card, and 4 and 6 open the patient report. Any other
                    // type only dismisses the waiting dialog.
                    if (mDoctorDetailInputBean.menuConsultDoctor.type == 0) { // 加好友
                        getContext().startActivity(AddFriendActivity.createIntent(getContext(), mSpaceId, mDoctorDetailInputBean.basic.name));

                    } else if (mDoctorDetailInputBean.menuConsultDoctor.type == 1 || // 建立方案
                            mDoctorDetailInputBean.menuConsultDoctor.type == 2) {
                        gotoContract(false);

                    } else if (mDoctorDetailInputBean.menuConsultDoctor.type == 3 || // 加好友发卡片
                            mDoctorDetailInputBean.menuConsultDoctor.type == 5) {
                        gotoContract(true);

                    } else if (mDoctorDetailInputBean.menuConsultDoctor.type == 4 ||
                            mDoctorDetailInputBean.menuConsultDoctor.type == 6) { // 填写资料
                        PatientReportActivity.startActivity(getContext(), mSpaceId);
                    }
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
     * Only pending_status == 1 looks at the intention. Status 0 stores the order id and offers the
     * order detail. Status 1 or 2 stores the team id and offers the chat. Any other status, like
     * any other pending_status, opens the request-project screen.
     */
    public void queryHaveIntention() {
        mDialogUtil.showWaitingDialog((Activity) getContext());
        Net.post(getContext(), HaveIntentionInput.Input.buildInput(mSpaceId), new Net.SuccessListener<HaveIntentionInput>() {
            @Override
            public void onResponse(HaveIntentionInput response) {
                mDialogUtil.dismissWaitingDialog();
                if (response.pending_status == 1) {//是患者
                    if (response.intention.status == 0) {
                        //弹窗，可跳转订单详情页面
                        mOrderId = response.intention.oid;
                        mHaveIntentionDialog.show();
                    } else if (response.intention.status == 1 || response.intention.status == 2) {
                        //弹窗，可跳转协作聊天页面
                        mTid = response.tid;
                        mConnectDialog.show();
                    } else {
                        getContext().startActivity(RequestProjectActivity.createIntent(getContext(), mSpaceId));
                    }
                } else {//不是患者
                    getContext().startActivity(RequestProjectActivity.createIntent(getContext(), mSpaceId));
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
     * Read only inside setData, where it is handed to the banner adapter.
     */
    public BannerAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Must be called before setData; setting it afterwards leaves the adapter with the earlier
     * listener until setData runs again.
     */
    public void setOnBannerClick(BannerAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
