/*
 * Builds the home page header: two fixed entry buttons, an auto-scrolling banner with dot
 * indicators, and a four-column grid of recommended categories. The constructors inflate the
 * layout and wire listeners, but nothing shows content until setData attaches the category
 * adapter, builds a fresh BannerAdapter and its dots, and starts auto-scroll. The view listens to
 * its own pager, so onPageSelected moves the highlighted dot as pages change. Taps on banners,
 * categories and buttons start activities or route a link through RouterSchemeManager.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.CompleteInfoActivity;
import com.evdaza.patient.activity.DoctorFiltrateActivity;
import com.evdaza.patient.activity.HomeAllProjectActivity;
import com.evdaza.patient.activity.HomeRequestProjectActivity;
import com.evdaza.patient.activity.LoginActivity;
import com.evdaza.patient.adapter.HomeTabAdapter;
import com.evdaza.patient.bean.HomePageConfigInput;
import com.evdaza.patient.router.RouterSchemeManager;
import com.evdaza.patient.utils.LoginUtils;

import java.util.List;

/**
 * 首页头部
 */
public class HomePageHeaderView extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {


    private AutoScrollViewPager mViewPager;

    /**
     * With attachToRoot true, inflate returns this header itself, and every lookup goes through
     * it.
     */
    private View mView;

    private LinearLayout mIndicatorLl;

    /**
     * Created in initView but attached to mTabRv only in setData.
     */
    private HomeTabAdapter mHomeTabAdapter;

    private RecyclerView mTabRv;

    public HomePageHeaderView(Context context) {
        super(context);
        init();
    }

    public HomePageHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_header, this, true);
        // initListener uses mHomeTabAdapter, so initView must run first to create it.
        initView();
        initListener();
    }

    public void initView() {

        ((RelativeLayout) mView.findViewById(R.id.view_header_func_doc)).setOnClickListener(this);
        ((RelativeLayout) mView.findViewById(R.id.view_header_func_project)).setOnClickListener(this);

        mViewPager = (AutoScrollViewPager) mView.findViewById(R.id.viewpager);
        // Registers this view so onPageSelected can update the dots.
        mViewPager.addOnPageChangeListener(this);
        mIndicatorLl = (LinearLayout) mView.findViewById(R.id.indicator_ll);
        mIndicatorLl.setOnClickListener(this);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        // Width is the screen minus 20dp on each side, and height keeps a 375:200 ratio. Example:
        // a 1080px screen at density 3 gives 1080 − 120 = 960 wide and 960 × 200 / 375 = 512 high,
        // using integer division.
        layoutParams.width = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(20) * 2;
        layoutParams.height = (layoutParams.width * 200) / 375;
        mViewPager.setLayoutParams(layoutParams);

        mTabRv = (RecyclerView) mView.findViewById(R.id.tab_rv);
        mHomeTabAdapter = new HomeTabAdapter(getContext());
        // Four categories per row.
        mTabRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    private void initListener() {
        mHomeTabAdapter.setOnItemClickListener(new HomeTabAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int firstCategoryId) {
                // firstCategoryId 0 opens the full project list. Every other id opens the doctor
                // filter, with that id passed along.
                if (firstCategoryId != 0) {
                    DoctorFiltrateActivity.startActivity(getContext(), firstCategoryId);
                } else {
                    getContext().startActivity(HomeAllProjectActivity.createIntent(getContext()));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_func_doc:
                DoctorFiltrateActivity.startActivity(getContext());
                break;
            // When not logged in, this opens login. When logged in but needComplete is true, it
            // opens CompleteInfoActivity with 0 and QUESTION_POOL. Otherwise the project request
            // screen opens.
            case R.id.view_header_func_project:
                if(LoginUtils.getInstance().isLogin()){
                    if(LoginUtils.getInstance().needComplete()){
                        getContext().startActivity(CompleteInfoActivity.createIntent(getContext(),0,CompleteInfoActivity.QUESTION_POOL));
                    }else {
                        getContext().startActivity(HomeRequestProjectActivity.createIntent(getContext()));
                    }
                }else {
                    getContext().startActivity(LoginActivity.createIntent(getContext()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each page is a new image view made on demand and removed in destroyItem. setData must run
     * before the pager asks for getCount.
     */
    private class BannerAdapter extends PagerAdapter {

        private BitmapTransformerFactory.BitmapTransformer mRoundTransformer;
        private Context mContext;
        private List<HomePageConfigInput.TopImage> mData;


        BannerAdapter(Context context) {
            mContext = context;

            // Rounds corners with a 5dp radius, one transformer shared by all pages.
            mRoundTransformer = new BitmapTransformerFactory.RoundBitmapTransformer(ScreenUtil.dp2px(5));
        }


        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so identity is the match.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            RecyclingImageView imageView = new RecyclingImageView(mContext);
            // position is final and captured, so each banner routes its own href with a fixed
            // title string.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterSchemeManager.getInstance().handleTarget(getContext(),mData.get(position).href,"美大夫");
                }
            });
            // Passes width and height 0 with the rounding transformer. FIT_XY then stretches the
            // picture to the page.
            imageView.bind(mData.get(position).url, 0, 0, mRoundTransformer);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object o) {
            container.removeView((View) o);
        }

        public void setData(List<HomePageConfigInput.TopImage> data) {
            this.mData = data;
        }
    }

    /**
     * A new adapter is created on each call. Indicator dots from an earlier call are cleared before
     * new ones are added.
     */
    public void setData(HomePageConfigInput data) {
        setVisibility(VISIBLE);
        mTabRv.setAdapter(mHomeTabAdapter);
        mHomeTabAdapter.setData(data.recommendCat);

        BannerAdapter bannerAdapter = new BannerAdapter(getContext());
        bannerAdapter.setData(data.topImage);
        mViewPager.setAdapter(bannerAdapter);
        mIndicatorLl.removeAllViews();
        // One params object is shared by all dots: 6dp square with a 5dp gap on the right.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(6), ScreenUtil.dp2px(6));
        layoutParams.rightMargin = ScreenUtil.dp2px(5);
        // A single banner gets no dots, and onPageSelected relies on that through the child count.
        if(data.topImage.size() > 1) {
            for (int i = 0; i < data.topImage.size(); i++) {
                View view = new View(getContext());
                view.setLayoutParams(layoutParams);
                // The first dot starts highlighted, matching the pager's first page.
                if (i == 0) {
                    view.setBackground(getResources().getDrawable(R.drawable.bg_indicator_ff9500));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.bg_indicator_eeeee));
                }
                mIndicatorLl.addView(view);
            }
        }
        // Started only after the new adapter is in place.
        mViewPager.startAutoScroll();
    }

    public void setLocation(String location) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {

        // There is nothing to move with no dots or one.
        if (mIndicatorLl.getChildCount() <= 1) {
            return;
        }
        // The modulo maps any page index onto a dot. Example: 3 dots and page 4 give dot 1.
        int position = i % mIndicatorLl.getChildCount();

        for (int j = 0; j < mIndicatorLl.getChildCount(); j++) {
            View child = mIndicatorLl.getChildAt(j);
            if (j == position) {
                // The selected dot gets the highlighted background and every other dot gets the
                // plain one.
                child.setBackgroundResource(R.drawable.bg_indicator_ff9500);
            } else {
                child.setBackground(getResources().getDrawable(R.drawable.bg_indicator_eeeee));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
