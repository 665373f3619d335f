/*
 * Covers the strategy section: the main activity's strategy tab with its five pager pages (light
 * cases, diary cases, articles, the wiki and a web page), the path from the all-projects screen
 * through a category's doctor list into a strategy screen opened on a given tab, paging and
 * category filtering of the two server lists, and the case detail screen. Every screen after the
 * first is built by hand from the intent Robolectric recorded, which next both waits for and
 * checks. List rows are read through row, which scrolls each position into view first, and count
 * returns -1 for a page with no view yet so polls can start early.
 */
package com.evdaza.patient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.CaseDetailActivity;
import com.evdaza.patient.activity.DoctorDetailActivity;
import com.evdaza.patient.activity.DoctorSecondFiltrateActivity;
import com.evdaza.patient.activity.HomeAllProjectActivity;
import com.evdaza.patient.activity.MainActivity;
import com.evdaza.patient.activity.SecondStrategyActivity;
import com.evdaza.patient.activity.SoftCaseBigImageActivity;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.manager.action.GoArticleListAction;
import com.evdaza.patient.utils.CommonPreference;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The strategy tabs list light cases, diary cases, articles and the wiki, and open their
 * items; the doctor list's header (from the home tab of all projects) and the web action open the
 * right tab; a diary case with its stages and photos.
 */
public class StrategyContentTest extends AppTestBase {

    /**
     * Peeks rather than takes while waiting, so no intent is consumed until one exists. It then
     * takes exactly one intent and checks the class it targets.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A RecyclerView binds only rows near the screen, so the position is scrolled to and the main
     * looper idled to run the layout before its holder is looked up. A missing holder fails with
     * the row number in the message.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * Reads the given TextView from every adapter row in adapter order, scrolling each one into
     * view, so rows past the first screen are covered too.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * A page with no view yet gives -1, which never matches an expected count, so waitFor keeps
     * polling. A RecyclerView reports its adapter's item count; any other container reports its
     * child count.
     */
    private static int count(View page, int id) {
        if (page == null) {
            return -1;
        }
        View list = page.findViewById(id);
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((ViewGroup) list).getChildCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsItsItemsWhichOpen() {
        PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_strategy).performClick();
        StrategyFragment strategy = (StrategyFragment) main.getSupportFragmentManager().findFragmentByTag("攻略");
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) strategy.mViewPager.getAdapter();
        assertEquals("百科", tabs.getPageTitle(3));
        // The four data pages load separately, so the wait needs all four counts at once: two
        // light cases, three diary cases, three articles and three wiki categories.
        waitFor(() -> count(tabs.getItem(0).getView(), R.id.soft_case_rv) == 2 && count(tabs.getItem(1).getView(), R.id.fg_station_all_rl) == 3
                && count(tabs.getItem(2).getView(), R.id.fg_station_all_rl) == 3 && count(tabs.getItem(3).getView(), R.id.act_project_content_ll) == 3);
        View light = tabs.getItem(0).getView();
        RecyclerView cases = tabs.getItem(1).getView().findViewById(R.id.fg_station_all_rl);
        RecyclerView articles = tabs.getItem(2).getView().findViewById(R.id.fg_station_all_rl);
        assertEquals(Arrays.asList("陈先生", "阿宁", "小雨"), texts(cases, R.id.item_case_name_tv));
        assertEquals(Arrays.asList("光子嫩肤前后注意事项", "隆鼻材料怎么选", "双眼皮术后如何护理"), texts(articles, R.id.title_tv));
        assertEquals("眼部整形", text(((ViewGroup) tabs.getItem(3).getView().findViewById(R.id.act_project_content_ll)).getChildAt(0), R.id.view_info_project_tv));
        // The fifth page is a WebView. Only the path of its last loaded URL is checked, because
        // the host comes from the test server.
        assertTrue(shadowOf((android.webkit.WebView) tabs.getItem(4).getView().findViewById(R.id.webview)).getLastLoadedUrl().contains("/webview/html/refer.html"));

        // Clicking the second light case opens the big-image viewer with both cases, positioned on
        // index 1.
        row(light.findViewById(R.id.soft_case_rv), 1).performClick();
        Intent big = next(main, SoftCaseBigImageActivity.class);
        ViewPager pages = Robolectric.buildActivity(SoftCaseBigImageActivity.class, big).setup().get().findViewById(R.id.soft_case_vp);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());

        // A diary row's click target is its root_fl child. The first row carries caseId 3.
        row(cases, 0).findViewById(R.id.root_fl).performClick();
        assertEquals(3, next(main, CaseDetailActivity.class).getIntExtra("caseId", 0));
        // The second article row opens the web screen on the article detail page with articleId 2.
        row(articles, 1).performClick();
        assertTrue(next(main, WebActivity.class).getStringExtra("INPUT_URL").endsWith("articleDetails.html?articleId=2"));
    }

    @Test
    public void theDoctorListHeaderAndTheWebActionOpenTheirTabs() throws Exception {
        PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tabs = main.findViewById(R.id.tab_rv);
        // The home tab strip loads four entries. The fourth opens the all-projects screen.
        waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 4);
        row(tabs, 3).performClick(); // 全部项目
        HomeAllProjectActivity all = Robolectric.buildActivity(HomeAllProjectActivity.class, next(main, HomeAllProjectActivity.class)).setup().get();
        ViewGroup categories = all.findViewById(R.id.all_project_content_ll);
        // The all-projects screen lists three categories. The click takes the first label of the
        // second category.
        waitFor(() -> categories.getChildCount() == 3);
        ((ViewGroup) categories.getChildAt(1).findViewById(R.id.item_case_label_ll)).getChildAt(0).performClick(); // 隆鼻
        DoctorSecondFiltrateActivity doctors = Robolectric.buildActivity(DoctorSecondFiltrateActivity.class,
                next(all, DoctorSecondFiltrateActivity.class)).setup().get();
        // The doctor list's header shows the picked category's title once it has loaded.
        waitFor(() -> "隆鼻".equals(text(doctors.findViewById(R.id.headerview), R.id.title)));
        // case_rl in the header opens the strategy screen on tab position 1, the diary cases. That
        // tab is filtered to the picked category, so it holds a single case.
        doctors.findViewById(R.id.case_rl).performClick();
        SecondStrategyActivity second = Robolectric.buildActivity(SecondStrategyActivity.class,
                next(doctors, SecondStrategyActivity.class)).setup().get();
        StrategyFragment strategy = (StrategyFragment) second.getSupportFragmentManager().findFragmentById(R.id.second_strategy_container);
        assertEquals(1, strategy.mViewPager.getCurrentItem());
        // the diary cases of the category the list was opened on
        View casesPage = ((FragmentPagerAdapter) strategy.mViewPager.getAdapter()).getItem(1).getView();
        waitFor(() -> count(casesPage, R.id.fg_station_all_rl) == 1);
        assertEquals(Arrays.asList("阿宁"), texts(casesPage.findViewById(R.id.fg_station_all_rl), R.id.item_case_name_tv));

        // article_rl, and GoArticleListAction run with an empty JSON object, both ask for tab
        // position 2, the articles, through the POSITION extra.
        doctors.findViewById(R.id.article_rl).performClick();
        assertEquals(2, next(doctors, SecondStrategyActivity.class).getIntExtra(StrategyFragment.POSITION, 0));
        new GoArticleListAction().onAction(doctors, new JSONObject(), null);
        assertEquals(2, next(doctors, SecondStrategyActivity.class).getIntExtra(StrategyFragment.POSITION, 0));
    }

    @Test
    public void aCategoryPickedAfterLoadingMoreShowsItsFirstResults() {
        // ten more skin cases and articles give both lists a second page
        for (String table : new String[]{"cases", "articles"}) {
            for (int i = 0; i < 10; i++) {
                // Each copy of row 3 gets an id from 100 to 109. With the original three rows,
                // each list has 13 items: a first page of 10 and a second page of 3. The finally
                // block removes every row with id 100 or above, even when an assertion fails, so
                // later tests see the original store.
                JsonObject row = server.store().find(table, "id", 3).deepCopy();
                row.addProperty("id", 100 + i);
                server.store().insert(table, row);
            }
        }
        try {
            PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.tab_strategy).performClick();
            StrategyFragment strategy = (StrategyFragment) main.getSupportFragmentManager().findFragmentByTag("攻略");
            FragmentPagerAdapter tabs = (FragmentPagerAdapter) strategy.mViewPager.getAdapter();
            for (int tab = 1; tab <= 2; tab++) { // 日记案例, 知识
                Fragment list = tabs.getItem(tab);
                // The first page shows 10 rows. autoLoadMore fetches the remaining 3, for 13.
                waitFor(() -> count(list.getView(), R.id.fg_station_all_rl) == 10);
                ((RefreshLayout) list.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
                waitFor(() -> count(list.getView(), R.id.fg_station_all_rl) == 13);

                // 眼部整形, 全部: its one item, not an empty second page
                list.getView().findViewById(R.id.rl_filter_project_container).performClick();
                View panel = ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                        .getContentView().findViewById(R.id.filtrate_root_view)).getChildAt(1);
                // Left index 1 and right index 0 pick the category and its catch-all entry.
                tap(panel.findViewById(R.id.rv_left), 1);
                tap(panel.findViewById(R.id.rv_right), 0);
                // The reload must start again from page one: the count drops from 13 to 1, and the
                // empty view stays GONE.
                waitFor(() -> count(list.getView(), R.id.fg_station_all_rl) == 1);
                assertEquals(View.GONE, list.getView().findViewById(R.id.empty_ll).getVisibility());
            }
        } finally {
            for (String table : new String[]{"cases", "articles"}) {
                for (JsonObject row : server.store().rows(table)) {
                    if (row.get("id").getAsInt() >= 100) {
                        server.store().remove(table, row);
                    }
                }
            }
        }
    }

    /**
     * Builds a new row at the position from the adapter and clicks its
     * item_choosecourse_filtrate_rl child, which reaches a click listener set on that child. The
     * ListView's item click listener is not used.
     */
    private static void tap(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.item_choosecourse_filtrate_rl).performClick();
    }

    @Test
    public void aCaseShowsItsPatientStagesAndPhotos() {
        // Opens case 1, which has two stages.
        CaseDetailActivity detail = Robolectric.buildActivity(CaseDetailActivity.class,
                CaseDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        RecyclerView stages = detail.findViewById(R.id.case_detail_rv);
        waitFor(() -> stages.getAdapter().getItemCount() == 2);
        View header = detail.findViewById(R.id.case_detail_header);
        assertEquals("小雨", text(header, R.id.patient_name_tv));
        // The header's info line combines several patient fields separated by single spaces.
        assertEquals("女 26 北京市 北京市", text(header, R.id.name_info_tv));
        assertEquals("全切重睑，去除松弛皮肤", text(header, R.id.beauty_case_tv));
        assertEquals(Arrays.asList("术后7天", "术后3个月"), texts(stages, R.id.title));
        assertEquals("拆线了，还有些肿", text(row(stages, 0), R.id.patient_say_tv));

        // a stage photo opens in the viewer, which back closes first
        ((ViewGroup) row(stages, 1).findViewById(R.id.item_case_fl)).getChildAt(0).performClick();
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());

        // bottom_rl in the header opens the doctor detail screen with spaceId 101.
        header.findViewById(R.id.bottom_rl).performClick();
        assertEquals(101, next(detail, DoctorDetailActivity.class).getIntExtra("spaceId", 0));
    }

    @Test
    public void anUnknownCaseIsSaidSo() {
        // Case id 99 has no data. The screen answers with a toast, which is awaited because the
        // request completes asynchronously.
        Robolectric.buildActivity(CaseDetailActivity.class, CaseDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 99)).setup();
        waitFor(() -> "案例不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
