/*
 * Drives the main activity under Robolectric through the home page: it waits for the pager to hold
 * three category pages, reads each page's doctor cards back in feed order, then opens the city
 * picker from the location label, picks a city, and checks that the first category's feed is
 * reordered and the label shows the chosen city. The @Before method blanks every stored
 * coordinate, so the first load has no position and the later reorder can be seen. The private
 * helpers only read views or click list rows.
 */
package com.evdaza.patient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.LocationSelectActivity;
import com.evdaza.patient.activity.MainActivity;
import com.evdaza.patient.manager.UserManager;
import com.evdaza.patient.utils.CommonPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The home page shows each category's feed from the server; choosing a city in the city
 * picker reorders the feed's doctors nearest first.
 */
public class HomeFeedTest extends AppTestBase {

    /**
     * Runs before each test: it clears both the user manager's and the case fragment's latitude
     * and longitude, so the first feed load starts with no location. It also sets the
     * HAVE_SHOW_AGG preference to true before any activity is built.
     */
    @Before
    public void noPlace() {
        UserManager.latitude = "";
        UserManager.longitude = "";
        HomePageCaseFragment.LAT = "";
        HomePageCaseFragment.LNG = "";
        PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
    }

    /**
     * The doctors of a category page in feed order (the cards alternate between two columns).
     */
    private static List<String> doctors(HomePageCaseFragment page) {
        List<String> names = new ArrayList<>();
        // A page whose view is not created yet yields an empty list rather than failing, so
        // waitFor conditions can poll a fragment before it is attached.
        if (page.getView() == null) {
            return names;
        }
        ViewGroup left = page.getView().findViewById(R.id.left_ll);
        ViewGroup right = page.getView().findViewById(R.id.right_ll);
        // Cards alternate between the columns, so left holds feed positions 0, 2, 4 and right
        // holds 1, 3, 5. Reading row by row restores feed order: three cards give left [a, c] and
        // right [b], read as a, b, c. The right column is bounds-checked because with an odd count
        // it is one card shorter.
        for (int i = 0; i < left.getChildCount(); i++) {
            names.add(name(left.getChildAt(i)));
            if (i < right.getChildCount()) {
                names.add(name(right.getChildAt(i)));
            }
        }
        return names;
    }

    private static String name(View card) {
        return ((TextView) card.findViewById(R.id.item_case_name_tv)).getText().toString();
    }

    /**
     * Walks the view tree depth first and adds the text of every TextView to the given list. It
     * returns that same list, so a call can start from a new ArrayList.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Asks the adapter for a new row view at the position and clicks its
     * item_choosecourse_filtrate_rl child directly. Only a click listener set on that child in
     * getView reacts; the ListView's own item click listener is not called.
     */
    private static void tap(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.item_choosecourse_filtrate_rl).performClick();
    }

    @Test
    public void eachCategoryShowsItsItemsAndTheChosenCityComesFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is looked up by the tag it was added under in the main activity.
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        // The pager adapter exists only once the category list has loaded, so the wait needs a
        // non-null adapter with exactly three pages.
        waitFor(() -> home.mViewPager.getAdapter() != null && home.mViewPager.getAdapter().getCount() == 3);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) home.mViewPager.getAdapter();
        assertEquals("眼部整形", pages.getPageTitle(0));
        HomePageCaseFragment eyes = (HomePageCaseFragment) pages.getItem(0);
        HomePageCaseFragment noses = (HomePageCaseFragment) pages.getItem(1);
        // The two pages load their feeds separately. Waiting on both counts in one condition
        // avoids asserting on a page that is only half loaded.
        waitFor(() -> doctors(eyes).size() == 3 && doctors(noses).size() == 2);
        assertEquals(Arrays.asList("王建国", "赵敏", "周婷"), doctors(eyes));
        assertEquals(Arrays.asList("陈晓梅", "孙立"), doctors(noses));
        // Collects every text on the first page to check that its feed holds the eye-category
        // article and not the nose one.
        List<String> eyeFeed = texts(eyes.getView(), new ArrayList<>());
        assertTrue(eyeFeed.contains("双眼皮术后如何护理"));
        assertFalse(eyeFeed.contains("隆鼻材料怎么选"));

        // Robolectric records the picker's start intent instead of launching it, so the picker
        // activity is built by hand from that intent.
        home.getView().findViewById(R.id.location_tv).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationSelectActivity.class.getName(), pick.getComponent().getClassName());
        LocationSelectActivity cities = Robolectric.buildActivity(LocationSelectActivity.class, pick).setup().get();
        ListView provinces = cities.findViewById(R.id.location_left_lv);
        ListView cityList = cities.findViewById(R.id.location_right_lv);
        // Provinces load asynchronously. The third province (index 2) is the one with two cities.
        waitFor(() -> provinces.getAdapter().getCount() == 3);
        tap(provinces, 2);
        assertEquals(2, cityList.getAdapter().getCount());
        tap(cityList, 0);
        // The picker has already finished right after the city row's click, so the choice is
        // handled within that click.
        assertTrue(cities.isFinishing());

        // The feed reorders only after a reload for the chosen city, so the test first waits for
        // the first card to change and then checks the whole order. The former first doctor moves
        // last and the other two move up.
        waitFor(() -> "赵敏".equals(doctors(eyes).get(0)));
        assertEquals(Arrays.asList("赵敏", "周婷", "王建国"), doctors(eyes));
        assertEquals("广州市", ((TextView) home.getView().findViewById(R.id.location_tv)).getText().toString());
    }
}
