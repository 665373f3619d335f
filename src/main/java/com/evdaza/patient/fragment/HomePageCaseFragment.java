/*
 * Shows one category tab of the home page: doctors, questions, small cases, cases and articles,
 * fetched for the category id passed in its arguments. onCreateView reads that id, registers on
 * EventBus, binds the section views, builds an image viewer helper and loads data with the
 * coordinates held in UserManager. Each later ReceiveLocationEvent stores its coordinates in the
 * static LAT and LNG fields and loads again. Only a network success fills the sections; cached and
 * error responses change nothing, so the previous content stays. HomePageFragment registers this
 * page as its header pager's scrollable container.
 */
package com.evdaza.patient.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.baidu.view.HeaderScrollHelper;
import com.evdaza.im.imgwatcher.CustomDotIndexProvider;
import com.evdaza.im.imgwatcher.GlideSimpleLoader;
import com.evdaza.im.imgwatcher.ImageWatcherHelper;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.HomeCaseListInput;
import com.evdaza.patient.event.ReceiveLocationEvent;
import com.evdaza.patient.manager.UserManager;
import com.evdaza.patient.view.HomeArticleView;
import com.evdaza.patient.view.HomeCaseDoctorView;
import com.evdaza.patient.view.HomeCaseView;
import com.evdaza.patient.view.HomeQuestionView;
import com.evdaza.patient.view.HomeSmallCaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageCaseFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer{
    public static final String BUNDLE_TITLE = "title";

    private ScrollView mScrollView;
    private HomeCaseDoctorView mDoctorView;
    private HomeQuestionView mQuestionView;
    private HomeSmallCaseView mHomeSmallCaseView;
    private HomeCaseView mHomeCaseView;
    private HomeArticleView mHomeArticleView;
    private ImageWatcherHelper mWatchHelper;

    /**
     * Replaced by the argument stored under BUNDLE_TITLE, which newInstance callers fill with a
     * category id. It must be a decimal integer string, because the success callback parses it
     * with Integer.valueOf.
     */
    private String mCategoryId = "DefaultValue";
    private int mPage = 1;
    private DialogUtil mDialogUtil = new DialogUtil();

    /**
     * Static, so shared by every instance; each instance writes the same event values here, so
     * these hold the latest location event's coordinates.
     */
    public static String LAT = "";
    public static String LNG = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null){
            mCategoryId = bundle.getString(BUNDLE_TITLE);
        }
        // Guarded because EventBus.register throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fg_home_case, container, false);
        mScrollView = (ScrollView) view.findViewById(R.id.scrollview);
        mDoctorView = (HomeCaseDoctorView) view.findViewById(R.id.doctorview);
        mQuestionView = (HomeQuestionView) view.findViewById(R.id.questionview);
        mHomeSmallCaseView = (HomeSmallCaseView) view.findViewById(R.id.smallcaseview);
        mHomeCaseView = (HomeCaseView) view.findViewById(R.id.homecaseview);
        mHomeArticleView = (HomeArticleView) view.findViewById(R.id.homearticleview);
        // Assigned unconditionally, so a helper given earlier through setWatchHelper is replaced
        // here; MainAdapter does that before this view exists. The cast requires the fragment to
        // be hosted by an Activity.
        mWatchHelper = ImageWatcherHelper.with((Activity) getContext(), new GlideSimpleLoader())
                .setTranslucentStatus(StatusBarHelper.getStatusbarHeight(getContext())) // 透明状态栏的偏移值
                .setErrorImageRes(R.drawable.error_picture) // 配置error图标
                .setIndexProvider(new CustomDotIndexProvider()); // 自定义图片序号指示器
        initListener();
        // initData queries with the coordinates passed here.
        initData(UserManager.latitude, UserManager.longitude);
        return view;
    }

    private void initListener() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ReceiveLocationEvent event) {
        LAT = event.lat;
        LNG = event.lng;
        initData(LAT, LNG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreateView; without it EventBus would keep a reference to
        // the fragment and keep calling onReceive.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Always requests page mPage, which is 1, using the given coordinates.
     */
    public void initData(String lat, String lng) {
        Net.post(getContext(), HomeCaseListInput.Input.buildInput(mPage, mCategoryId, lat, lng), new Net.SuccessListener<HomeCaseListInput>() {
            @Override
            public void onResponse(HomeCaseListInput response) {
                // The doctor view also gets the category as an int, parsed here from mCategoryId.
                mDoctorView.setData(response.doctors,Integer.valueOf(mCategoryId));
                mQuestionView.setData(response.flows);
                mHomeSmallCaseView.setData(response.smallCases);
                mHomeCaseView.setData(response.cases);
                // Gives the case view the helper configured in onCreateView.
                mHomeCaseView.setWatchHelper(mWatchHelper);
                mHomeArticleView.setData(response.articles);
            }

            @Override
            public void onCacheResponse(HomeCaseListInput response) {
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }


    /**
     * Stores the value under BUNDLE_TITLE; onCreateView reads it back as the category id, not as a
     * title.
     */
    public static HomePageCaseFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        HomePageCaseFragment studyStrategyFragment = new HomePageCaseFragment();
        studyStrategyFragment.setArguments(bundle);
        return studyStrategyFragment;
    }

    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    public void setWatchHelper(ImageWatcherHelper watchHelper) {
        this.mWatchHelper = watchHelper;
    }
}
