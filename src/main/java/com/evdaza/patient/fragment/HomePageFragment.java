/*
 * Hosts the home screen: a header, a location label, a search entry and a tab strip over a
 * ViewPager of HomePageCaseFragment pages. The pages come from a config request, one per
 * first-level category. onCreateView binds views, starts getConfig and schedules a one-time label
 * update from UserManager's location after three seconds. A config success builds MainAdapter and
 * shows the pager; a failure hides it behind an empty layout whose click posts NetRefreshEvent and
 * requests again. ReceiveLocationEvent updates the label and the stored coordinates, and those
 * coordinates decide which LocationSelectActivity entry the label's click uses.
 */
package com.evdaza.patient.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.view.HeaderViewPager;
import com.baidu.view.PagerSlidingTabStrip;
import com.evdaza.im.imgwatcher.ImageWatcherHelper;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.DoctorFiltrateActivity;
import com.evdaza.patient.activity.DoctorSearchActivity;
import com.evdaza.patient.activity.LocationSelectActivity;
import com.evdaza.patient.bean.HomePageConfigInput;
import com.evdaza.patient.event.NetRefreshEvent;
import com.evdaza.patient.event.ReceiveLocationEvent;
import com.evdaza.patient.manager.UserManager;
import com.evdaza.patient.view.HomePageHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends Fragment implements View.OnClickListener{
    public static final String BUNDLE_TITLE = "title";

    private String mTitle = "DefaultValue";
    private HeaderViewPager mHeaderViewPager;
    public ViewPager mViewPager;
    private MainAdapter mMainAdapter;
    private PagerSlidingTabStrip mPagerSlidingTab;
    private TextView mEmptyTv;
    private LinearLayout mEmptyLl;
    private TextView mLocationTv;
    private HomePageHeaderView mHomePageHeaderView;
    private DialogUtil mDialogUtil = new DialogUtil();
    private ImageWatcherHelper mWatchHelper;

    /**
     * An empty mLat means no location event has arrived yet, so onClick opens location selection
     * by province instead of by coordinates. mLng stays null until the first event.
     */
    private String mLat = "";
    private String mLng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null){
            mTitle = bundle.getString(BUNDLE_TITLE);
        }
        // Registers only once per instance, since the same instance can call onCreateView
        // twice before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fg_home_page, container, false);
        mHomePageHeaderView = (HomePageHeaderView) view.findViewById(R.id.act_home_header_view);
        mHeaderViewPager = (HeaderViewPager) view.findViewById(R.id.scrollableLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        mPagerSlidingTab = (PagerSlidingTabStrip) view.findViewById(R.id.act_tab_header_tabstrip);
        mEmptyLl = (LinearLayout) view.findViewById(R.id.empty_ll);
        mEmptyTv = (TextView) view.findViewById(R.id.empty_tv);
        mLocationTv = (TextView) view.findViewById(R.id.location_tv);
        mLocationTv.setOnClickListener(this);
        view.findViewById(R.id.view_header_search_ll).setOnClickListener(this);
        // Loads the tabs right away; the empty layout below only becomes visible if this request
        // fails.
        getConfig();
        mEmptyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies any NetRefreshEvent subscriber before retrying the config request.
                EventBus.getDefault().post(new NetRefreshEvent());
                getConfig();
            }
        });
        // Runs once, 3000 ms after view creation. If UserManager has no location by then, the
        // label keeps its text until a ReceiveLocationEvent sets it.
        mLocationTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UserManager.aMapLocation != null) {
                    mLocationTv.setText(UserManager.aMapLocation.getDistrict());
                }
            }
        }, 3000);
        return view;
    }

    private void getConfig() {
        // The cast requires an Activity host. Both callbacks below dismiss this dialog, so it is
        // closed after either reply.
        mDialogUtil.showWaitingDialog((Activity) getContext());
        Net.post(getContext(), HomePageConfigInput.Input.buildInput(), new Net.SuccessListener<HomePageConfigInput>() {
            @Override
            public void onResponse(HomePageConfigInput response) {
                mDialogUtil.dismissWaitingDialog();
                // Each success builds a fresh adapter, which creates a new set of case pages in
                // its constructor.
                mMainAdapter = new MainAdapter(getChildFragmentManager(), response);
                mViewPager.setAdapter(mMainAdapter);
                mViewPager.addOnPageChangeListener(mMainAdapter);
                // Keeps two pages on each side of the current one alive, so their views and loaded
                // data survive swiping between nearby tabs.
                mViewPager.setOffscreenPageLimit(2);
                mPagerSlidingTab.setViewPager(mViewPager);
                mHomePageHeaderView.setData(response);
                mEmptyLl.setVisibility(View.GONE);
                mHeaderViewPager.setVisibility(View.VISIBLE);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // On failure the pager is hidden and the empty layout shown, which makes the retry
                // click reachable; the error text appears as a toast.
                mEmptyLl.setVisibility(View.VISIBLE);
                mHeaderViewPager.setVisibility(View.GONE);
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(getContext(), error.getErrorInfo());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ReceiveLocationEvent event) {
        mLat = event.lat;
        mLng = event.lng;
        mLocationTv.setText(event.text);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    public static HomePageFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        HomePageFragment studyStrategyFragment = new HomePageFragment();
        studyStrategyFragment.setArguments(bundle);
        return studyStrategyFragment;
    }

    public void setWatchHelper(ImageWatcherHelper watchHelper) {
        this.mWatchHelper = watchHelper;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_header_search_ll:
                getContext().startActivity(DoctorSearchActivity.createIntent(getContext()));
                break;
            // Reached only if a view with this id has this fragment as its click listener;
            // onCreateView registers just the location label and the search bar.
            case R.id.view_header_func_doc:
                DoctorFiltrateActivity.startActivity(getContext());
                break;
            case R.id.location_tv:
                // No coordinates yet: open selection with the label text and a province. The
                // province comes from UserManager.aMapLocation when it is non-null, else it is
                // empty.
                if (TextUtils.isEmpty(mLat)) {
                    String province = "";
                    if (!TextUtils.isEmpty(mLat)) province = "";
                    else if (UserManager.aMapLocation != null) province = UserManager.aMapLocation.getProvince();
                    else province = "";
                    LocationSelectActivity.start(getContext(), province, mLocationTv.getText().toString());
                } else {
                    // Coordinates are known from a location event, so they are passed along with
                    // the label text.
                    LocationSelectActivity.start(getContext(), mLocationTv.getText().toString(), mLat, mLng);
                }
                break;
        }
    }

    /**
     * Inner class, so it uses the outer fragment's mWatchHelper and mHeaderViewPager. Every page
     * fragment is created up front in the constructor, and getItem only returns them. mData and
     * fragments share indexes because both follow firstCategory in order.
     */
    public class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener{

        private List<HomePageCaseFragment> fragments = new ArrayList<>();
        private List<HomePageConfigInput.CaseCategory> mData = null;

        public MainAdapter(FragmentManager fm, HomePageConfigInput response) {
            super(fm);
            mData = response.firstCategory;
            for (int i = 0; i < response.firstCategory.size(); i++) {
                // The category id becomes the page's argument, which HomePageCaseFragment parses
                // as an integer.
                HomePageCaseFragment fragment = HomePageCaseFragment.newInstance(response.firstCategory.get(i).categoryId);
                // Hands over the outer helper, which is null unless setWatchHelper was called;
                // each page replaces it in its own onCreateView.
                fragment.setWatchHelper(mWatchHelper);
                fragments.add(
                        fragment
                );
            }
            // Makes the first page the header pager's initial scrollable container; with an empty
            // firstCategory this get(0) throws IndexOutOfBoundsException.
            mHeaderViewPager.setCurrentScrollableContainer(fragments.get(0));
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Example: with categories A and B, position 1 shows B's name above the second case
            // page.
            return mData.get(position).categoryName;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Switches the header pager's scrollable container to the newly selected page, so it
            // tracks that page's ScrollView.
            mHeaderViewPager.setCurrentScrollableContainer(fragments.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
