/*
 * Shows the user's orders as swipeable tabs, one per order status, with the tab list fetched from
 * the server. onCreate sets a white, light-mode status bar, inflates the layout, wires the back
 * button to finish, looks up the tab strip and pager, then posts the config request behind a
 * waiting dialog. On success the response's status list builds a MainAdapter, which is attached to
 * the pager before the tab strip is bound to it. On error the dialog closes, a toast shows the
 * error text, and no tabs are created.
 */
package com.evdaza.patient.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.baidu.view.PagerSlidingTabStrip;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.OrderConfigInput;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends AppCompatActivity {

    /**
     * Stays null until the config request succeeds; nothing else in this class reads it.
     */
    private MainAdapter mMainAdapter;
    private DialogUtil mDialogUtil = new DialogUtil();
    private PagerSlidingTabStrip mActTabTabstrip;
    private ViewPager mViewPager;

    public static Intent createIntent(Context context){
        return new Intent(context,MyOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_white));
        StatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.act_my_order);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        titleName.setText("我的订单");
        findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView must run before getConfig, because the success callback uses the pager and tab
        // strip that initView looks up.
        initView();
        getConfig();
    }

    public void initView(){
        mActTabTabstrip = (PagerSlidingTabStrip) findViewById(R.id.act_tab_tabstrip);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
    }

    private void getConfig() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, OrderConfigInput.Input.buildInput(), new Net.SuccessListener<OrderConfigInput>() {
            @Override
            public void onResponse(OrderConfigInput response) {
                mDialogUtil.dismissWaitingDialog();
                mMainAdapter = new MainAdapter(getSupportFragmentManager(), response);
                mViewPager.setAdapter(mMainAdapter);
                // The adapter also serves as the page-change listener, so pager events reach the
                // three callbacks at the end of MainAdapter.
                mViewPager.addOnPageChangeListener(mMainAdapter);
                // Keeps two pages on each side of the visible one attached, so with three status
                // tabs all three fragments stay alive from the first page on.
                mViewPager.setOffscreenPageLimit(2);
                // Bound after setAdapter because the tab strip takes its tab count and titles from
                // the pager's adapter.
                mActTabTabstrip.setViewPager(mViewPager);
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
     * Builds every fragment up front, so fragment i and status i share an index and getItem,
     * getPageTitle and getCount agree for each position.
     */
    public class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private List<Fragment> fragments;
        private List<OrderConfigInput.Status> mData;

        public MainAdapter(FragmentManager fm, OrderConfigInput input) {
            super(fm);
            fragments = new ArrayList<>();
            mData = input.statuses;
            // An empty status list yields a pager with no tabs; a null list makes size() throw
            // inside the success callback.
            for (int i = 0; i < mData.size(); i++) {
                fragments.add(OrderFragment.newInstance(mData.get(i).status));
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mData.get(position).desc;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already
            // held by the manager, and it hands back the pre-built instance.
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
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
