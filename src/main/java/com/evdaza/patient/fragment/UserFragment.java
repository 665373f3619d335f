/*
 * Builds the profile page: a title bar, the current user's avatar, name and introduction, and rows
 * that each open another screen. initViews binds the views and makes the fragment the click
 * listener for every row, and onClick picks the action by view id. initData reads the user from
 * LoginUtils when the view is created and again on each RefreshUserData event. If there is no
 * user, the views keep whatever they already show.
 */
package com.evdaza.patient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.CustomServiceActivity;
import com.evdaza.patient.activity.LoginActivity;
import com.evdaza.patient.activity.ModifyProfileActivity;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.activity.order.MyOrderActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.UserInfo;
import com.evdaza.patient.event.RefreshUserData;
import com.evdaza.patient.utils.LoginUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends Fragment implements View.OnClickListener {

    public static final String BUNDLE_TITLE = "title";
    /**
     * The inflated root is kept so initViews can find its children. It must be assigned before
     * initViews runs.
     */
    private View mView;

    private RelativeLayout mEditRl;
    private LinearLayout mOrderLl;
    private HeadImageView mAvatarIv;
    private TextView mNameTv;
    private TextView mDescTv;

    private TextView mEvaluateTv;
    private TextView mCustomTv;
    private TextView mAboutUsTv;
    private TextView mLogout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        // Registration here pairs with unregistration in onDestroy; a second onCreateView on
        // the same instance keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mView = inflater.inflate(R.layout.fg_user, container, false);
        // Must come before initData, which writes into the fields initViews assigns.
        initViews();
        initData();
        return mView;
    }


    private void initViews() {
        // Shows the shared title bar with its left button hidden and the "mine" string as the
        // title.
        mView.findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.title_left_btn).setVisibility(View.GONE);
        ((TextView) mView.findViewById(R.id.title_name)).setText(getResources().getString(R.string.mine));

        mAvatarIv = (HeadImageView) mView.findViewById(R.id.fg_user_avatar_iv);
        mNameTv = (TextView) mView.findViewById(R.id.fg_user_name_tv);
        mDescTv = (TextView) mView.findViewById(R.id.fg_user_desc_tv);
        mEditRl = (RelativeLayout) mView.findViewById(R.id.fg_user_edit_ll);
        mEditRl.setOnClickListener(this);
        mOrderLl = (LinearLayout) mView.findViewById(R.id.fg_user_order_tv);
        mOrderLl.setOnClickListener(this);
        mEvaluateTv = (TextView) mView.findViewById(R.id.fg_user_evaluate_tv);
        mEvaluateTv.setOnClickListener(this);
        mCustomTv = (TextView) mView.findViewById(R.id.fg_user_custom_tv);
        mCustomTv.setOnClickListener(this);
        mAboutUsTv = (TextView) mView.findViewById(R.id.fg_user_about_us_tv);
        mAboutUsTv.setOnClickListener(this);
        mLogout = (TextView) mView.findViewById(R.id.fg_user_logout_tv);
        mLogout.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread because initData sets text and images on views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RefreshUserData event) {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        UserInfo user = LoginUtils.getInstance().getUser();
        // With no user, nothing is written, so after a refresh the earlier name and introduction
        // stay on screen.
        if (user != null) {
            mAvatarIv.judgeLoadImage(user.head_image, R.drawable.icon_patient_default);
            mNameTv.setText(user.getName());
            mDescTv.setText(user.brief_introduction);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the title under BUNDLE_TITLE in the arguments bundle.
     */
    public static UserFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, title);
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The edit, order and customer-service rows open their screens without checking login.
            // Only the evaluate row checks it.
            case R.id.fg_user_edit_ll:
                startActivity(ModifyProfileActivity.createIntent(getContext()));
                break;
            case R.id.fg_user_order_tv:
                startActivity(MyOrderActivity.createIntent(getContext()));
                break;
            case R.id.fg_user_evaluate_tv:
                // The evaluate URL needs the user's id. When not logged in, the break leaves
                // before getUser() is read.
                if (!LoginUtils.getInstance().isLogin()) {
                    startActivity(LoginActivity.createIntent(getContext()));
                    break;
                }
                // For example, user_id 57 gives the web host followed by
                // judge_F4-A.html?&userInfoId=57.
                startActivity(WebActivity.createIntent(getContext(), Config.getWebHost() + "judge_F4-A.html?&userInfoId=" + LoginUtils.getInstance().getUser().user_id));
                break;
            case R.id.fg_user_custom_tv:
                startActivity(CustomServiceActivity.createIntent(getContext()));
                break;
            case R.id.fg_user_about_us_tv:
                // Unlike the evaluate row, this row passes a fixed page and a fixed title rather
                // than a path on Config.getWebHost().
                startActivity(WebActivity.createTitleIntent(getContext(), "https://home.clinic.example/aboutus.html", "关于示例诊所"));
                break;
            case R.id.fg_user_logout_tv:
                // Logout clears the token, the user and the IM login, opens the login screen and
                // finishes the host activity.
                LoginUtils.getInstance().logout(true);
                startActivity(LoginActivity.createIntent(getContext(), true));
                // Finishing the host removes the profile from the back stack, so pressing back on
                // the login screen does not return to it.
                getActivity().finish();
                break;
        }
    }
}
