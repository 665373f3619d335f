/*
 * Wraps another PagerAdapter so a ViewPager can page through its pages in a loop. It reports a
 * large fixed count and maps each pager position back to a real page by remainder, and each page
 * call is forwarded to the wrapped adapter with that mapped position.
 */
package com.evdaza.patient.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * @function 使页面循环滚动的自定义PagerAdapter
 */
public class AutoScrollPagerAdapter extends PagerAdapter {
    //需要循环的adapter
    private PagerAdapter wrappedAdapter;

    public AutoScrollPagerAdapter(PagerAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public int getCount() {
        if (null == wrappedAdapter) {
            return 0;
        } else {
            // With two or more pages the pager sees 2000 positions; with zero or one page there is
            // nothing to loop, so the real count is returned.
            if (wrappedAdapter.getCount() > 1)
                return 2000;
            else
                return wrappedAdapter.getCount();
        }
    }

    /**
     * 使实际的位置与ViewPager的position对应起来
     *
     * @param position ViewPager的position
     * @return 实际的位置
     */
    public int getRealPosition(int position) {
        // Reduces a pager position modulo the real count, so with 3 pages position 1000 maps to
        // page 1; an empty wrapped adapter maps every position to 0.
        return (wrappedAdapter.getCount() == 0)?0:position % wrappedAdapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return wrappedAdapter.instantiateItem(container, getRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        wrappedAdapter.destroyItem(container, getRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrappedAdapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

}
