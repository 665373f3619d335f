/*
 * Hosts a five-tab pager of strategy content fragments under a tab strip and an optional title
 * bar. Arguments set the starting state: firstId and secondId are forwarded to the case tab for
 * preselection, a nonzero firstId hides the title bar, and position picks the initial tab. A
 * StrategySwitchEvent on the EventBus moves the pager to the event's position while the fragment
 * is registered.
 */
package com.evdaza.patient.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.view.PagerSlidingTabStrip;
import com.evdaza.im.imgwatcher.ImageWatcherHelper;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.StrategySoftCaseFragment;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.event.StrategySwitchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrategyFragment extends Fragment {
    private PagerSlidingTabStrip mPagerSlidingTab;
    public ViewPager mViewPager;
    private View mTitleBar;
    /**
     * Argument keys shared by the factory, onCreateView and the pager adapter.
     */
    public static final String SECONDID = "secondId";
    public static final String FIRSTID = "firstId";
    public static final String POSITION = "position";
    /**
     * Handed to the case tab when the adapter is built in onCreateView, so setWatchHelper must be
     * called before then for the case tab to receive it.
     */
    private ImageWatcherHelper mWatchHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fg_strategy, container, false);
        mTitleBar = view.findViewById(R.id.title_bar);
        view.findViewById(R.id.title_left_btn).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.title_name)).setText("攻略");
        Bundle bundle = getArguments();
        // Assumes arguments are set; both factories set them, and the title-only factory leaves
        // firstId at 0, so the title bar shows and the first tab opens.
        int firstId = bundle.getInt(FIRSTID, 0);
        if (firstId == 0) {
            mTitleBar.setVisibility(View.VISIBLE);
        } else {
            mTitleBar.setVisibility(View.GONE);
        }
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        mPagerSlidingTab = (PagerSlidingTabStrip) view.findViewById(R.id.act_tab_header_tabstrip);
        // Uses the child fragment manager so the tab fragments belong to this fragment.
        final MainAdapter adapter = new MainAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(adapter);
        // With five pages, a limit of 4 on each side keeps every tab's fragment alive, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        mPagerSlidingTab.setViewPager(mViewPager);
        int position = bundle.getInt(POSITION, 0);
        // ViewPager clamps an out-of-range position to a valid page.
        mViewPager.setCurrentItem(position);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(StrategySwitchEvent event) {
        // The check keeps an event from touching a pager that has not been created.
        if (mViewPager != null) mViewPager.setCurrentItem(event.position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setWatchHelper(ImageWatcherHelper helper) {
        this.mWatchHelper = helper;
    }

    /**
     * Builds all five tab fragments up front, in a fixed order that matches titles; getItem
     * returns these prebuilt instances, and the page-change callbacks have empty bodies.
     */
    public class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private String[] titles = {"轻案例", "日记案例", "知识", "百科", "咨询"};
        private List<Fragment> fragments = new ArrayList<>();

        public MainAdapter(FragmentManager fm) {
            super(fm);
            // Reads the outer fragment's arguments; the null branch falls back to no preselection.
            Bundle bundle = getArguments();
            fragments.add(StrategySoftCaseFragment.newInstance(0));
            StrategyCaseFragment strategyCaseFragment;
            if (bundle != null) {
                strategyCaseFragment = StrategyCaseFragment.newInstance(bundle.getInt(FIRSTID, 0), bundle.getInt(SECONDID, 0));
                strategyCaseFragment.setWatchHelper(mWatchHelper);
            } else {
                strategyCaseFragment = StrategyCaseFragment.newInstance(0, 0);
                strategyCaseFragment.setWatchHelper(mWatchHelper);
            }
            fragments.add(strategyCaseFragment);
            // Passing 0 puts the knowledge tab in filter mode.
            fragments.add(StrategyKnowledgeFragment.newInstance(0));
            fragments.add(StrategyWikiFragment.newInstance(StrategyWikiFragment.TYPE_OPEN_WIKI));
            fragments.add(WebFragment.newInstance(Config.getWebHost() + "refer.html?&spaceId="));
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on titles and fragments having the same length and order.
            return titles[position];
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

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * Stores only a title, which onCreateView does not read; the other keys then default to 0.
     */
    public static StrategyFragment newInstance(String str) {
        Bundle args = new Bundle();
        args.putString("title", str);
        StrategyFragment fragment = new StrategyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static StrategyFragment newInstance(int first, int second, int position) {
        Bundle args = new Bundle();
        args.putInt(FIRSTID, first);
        args.putInt(SECONDID, second);
        args.putInt(POSITION, position);
        StrategyFragment fragment = new StrategyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
