/*
 * Robolectric test that wires a PagerSlidingTabStrip to a three-page ViewPager inside a vertical
 * layout, then checks the tab row, which tab is drawn bold, and a count badge that is found by
 * drawing tabs into bitmaps. Native graphics mode makes the drawing produce real pixels for
 * badgePixels to count. The test calls setViewPager before setTabNum and idles the main looper
 * after each change, so layout and callbacks have run before it asserts.
 */
package com.baidu.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F7: the tab strip shows the pager's titles with counts, switches pages on a tap and follows the pager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagerSlidingTabStripTest {

    /**
     * Used both as page titles and as page content; its length sets the expected tab count of
     * three.
     */
    private static final String[] TITLES = {"全部", "待支付", "已完成"};

    /**
     * Counts the pixels of the tab, drawn into an ARGB bitmap, whose colour equals the badge
     * colour exactly on all four channels. Antialiased edge pixels blended with the background are
     * not counted, so callers compare against a threshold rather than an exact number. The tab
     * must already be laid out, because createBitmap throws on a zero width or height.
     */
    private static int badgePixels(View tab) {
        Bitmap bitmap = Bitmap.createBitmap(tab.getWidth(), tab.getHeight(), Bitmap.Config.ARGB_8888);
        tab.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == Color.parseColor("#FF5252")) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void showsTabsWithCountsAndFollowsPager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        // Minimal adapter: each page is a TextView added to the container, and isViewFromObject
        // matches by identity against that returned view.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText(TITLES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The fixed heights of 120 and 600 px give both the strip and the pager a real size, so
        // the tabs get non-zero bounds to draw into.
        root.addView(strip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
        activity.setContentView(root);
        strip.setViewPager(pager);
        // Only tab 1 gets a count (5); the other tabs have none, which the badge assertions rely
        // on.
        strip.setTabNum(1, 5);
        shadowOf(activity.getMainLooper()).idle();

        // The strip's first child is treated as the row holding one TextNumView per pager page.
        LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        TextNumView all = (TextNumView) tabs.getChildAt(0);
        TextNumView unpaid = (TextNumView) tabs.getChildAt(1);
        TextNumView done = (TextNumView) tabs.getChildAt(2);
        assertEquals("待支付", unpaid.getText().toString());
        // Page 0 is current at start, so its tab is the bold one.
        assertTrue(all.getPaint().isFakeBoldText());
        // the count is drawn as a badge beside the title of its tab only
        assertTrue(badgePixels(unpaid) > 20);
        assertEquals(0, badgePixels(done));
        // Kept so the test can later show that clearing the count narrows the tab, meaning the
        // badge takes up width of its own.
        int widthWithBadge = unpaid.getWidth();

        // A tap on a tab must move the pager, and the bold style must move with it from tab 0 to
        // tab 2.
        done.performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(done.getPaint().isFakeBoldText());
        assertFalse(all.getPaint().isFakeBoldText());

        // The pager is moved directly, not through the strip, to check that the strip follows it;
        // a count of 0 then removes the badge from tab 1.
        pager.setCurrentItem(1);
        strip.setTabNum(1, 0);
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(unpaid.getPaint().isFakeBoldText());
        assertFalse(done.getPaint().isFakeBoldText());
        assertEquals(0, badgePixels(unpaid));
        assertTrue(unpaid.getWidth() < widthWithBadge);
    }
}
