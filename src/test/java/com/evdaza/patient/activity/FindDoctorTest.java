/*
 * Tests the doctor list, the search screen, the all-projects path and a doctor's page against the
 * test server's data. DoctorFiltrateActivity loads doctors in pages, a filter popup narrows the
 * list, and a search word either comes back as an activity result or opens the list itself. The
 * helpers read the activity each screen starts (next), bind list rows by scrolling and idling the
 * main looper (row, texts), tap entries in the filter popup (filter, tap) and collect the visible
 * texts on a page (collect). Location is cleared before each test and set only by the nearby test.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.manager.UserManager;
import com.evdaza.patient.utils.CommonPreference;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The doctor list narrowed by filters and a search word, paged; the home tab of all projects
 * into the second-level list; a doctor's page with his hospital, wares, case and article.
 */
public class FindDoctorTest extends AppTestBase {

    @Before
    public void noPlace() {
        // Each test starts with no location, so results do not depend on distance unless a test
        // sets coordinates.
        UserManager.latitude = "";
        UserManager.longitude = "";
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // peek leaves the queue unchanged while waiting; the following get then takes the intent
        // off the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling the main looper lets the list lay out the row, so a holder
        // exists for positions off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads every adapter item, not only the rows on screen, because row scrolls to each
        // position in turn.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens a filter tab (0 area, 1 project, 2 sort) and taps the entry (its first and second
     * level), then lets the panel close.
     */
    private static void filter(Activity activity, int tab, int first, int second) {
        // Tab index 0, 1 or 2 picks the matching header container to open.
        int[] titles = {R.id.rl_filter_area_container, R.id.rl_filter_project_container, R.id.rl_filter_rank_container};
        activity.findViewById(titles[tab]).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup holds one panel per tab, in the same order as the headers.
        View panel = ((ViewGroup) popup.getContentView().findViewById(R.id.filtrate_root_view)).getChildAt(tab);
        // The sort tab has a single list, so second is ignored there. The other tabs use a left
        // and a right list for the two levels.
        if (tab == 2) {
            tap(panel.findViewById(R.id.rv_subject), first);
        } else {
            tap(panel.findViewById(R.id.rv_left), first);
            tap(panel.findViewById(R.id.rv_right), second);
        }
        // Runs one second of main-looper time so the panel closes and the list reload starts
        // before the caller waits on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tap(ListView list, int position) {
        // The row view is built through the adapter and its row layout is clicked, which reaches
        // the click listener the adapter attached.
        list.getAdapter().getView(position, null, list).findViewById(R.id.item_choosecourse_filtrate_rl).performClick();
    }

    private static DoctorFiltrateActivity openList(Activity home) {
        DoctorFiltrateActivity.startActivity(home);
        return Robolectric.buildActivity(DoctorFiltrateActivity.class, next(home, DoctorFiltrateActivity.class)).setup().get();
    }

    @Test
    public void aFilterAndASearchWordNarrowTheListAndPageTwoAppends() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorFiltrateActivity list = openList(home);
        RecyclerView doctors = list.findViewById(R.id.doctor_rl);
        // The first page holds 5 doctors. Loading more adds one, for 6.
        waitFor(() -> doctors.getAdapter().getItemCount() == 5);
        ((RefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> doctors.getAdapter().getItemCount() == 6);
        assertEquals(Arrays.asList("王建国", "陈晓梅", "刘伟", "赵敏", "孙立", "周婷"), texts(doctors, R.id.item_name_tv));

        // Project tab, first-level entry 1 and its second-level entry 0.
        filter(list, 1, 1, 0); // 眼部整形, 全部
        waitFor(() -> doctors.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("王建国", "赵敏", "周婷"), texts(doctors, R.id.item_name_tv));
        assertEquals("眼部整形", text(list, R.id.tv_filter_project));

        list.findViewById(R.id.search_ll).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(list).getNextStartedActivityForResult();
        // The search screen is started for a result with request code 100.
        assertEquals(100, forResult.requestCode);
        DoctorSearchActivity search = Robolectric.buildActivity(DoctorSearchActivity.class, forResult.intent).setup().get();
        // With a calling activity set, the search screen returns its word as a result instead of
        // opening a new list; compare the home-page search test below.
        shadowOf(search).setCallingActivity(list.getComponentName());
        ((EditText) search.findViewById(R.id.view_search_et)).setText(" 双眼皮 ");
        search.findViewById(R.id.view_search_confirm_iv).performClick();
        assertTrue(search.isFinishing());
        // Robolectric does not deliver the result by itself, so the search screen's code and
        // intent are passed to the list here.
        shadowOf(list).receiveResult(forResult.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The word applies on top of the project filter, narrowing 3 doctors to 2.
        waitFor(() -> doctors.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("王建国", "赵敏"), texts(doctors, R.id.item_name_tv));
        assertEquals("北京协和医院", ((TextView) row(doctors, 0).findViewById(R.id.item_hospital_tv)).getText().toString());

        row(doctors, 1).performClick();
        Intent detail = next(list, DoctorDetailActivity.class);
        // The second row is doctor 4 in space 104, as the opened page's extras show.
        assertEquals(4, detail.getIntExtra("doctorId", 0));
        assertEquals(104, detail.getIntExtra("spaceId", 0));
    }

    @Test
    public void nearbyListsTheDoctorsWithinTheRadiusNearestFirst() {
        // the phone is in Guangzhou
        UserManager.latitude = "23.1291";
        UserManager.longitude = "113.2644";
        DoctorFiltrateActivity list = openList(Robolectric.buildActivity(Activity.class).setup().get());
        RecyclerView doctors = list.findViewById(R.id.doctor_rl);
        waitFor(() -> doctors.getAdapter().getItemCount() == 5);
        // Sort tab, entry 1. The wait is on the first name, since the count stays 5 while the
        // order changes.
        filter(list, 2, 1, 0); // 距离最近
        waitFor(() -> "刘伟".equals(texts(doctors, R.id.item_name_tv).get(0)));
        assertEquals(Arrays.asList("刘伟", "赵敏", "陈晓梅", "周婷", "王建国"), texts(doctors, R.id.item_name_tv));

        // Area tab, first-level entry 0 and radius entry 2 keep only the two doctors within range.
        filter(list, 0, 0, 2); // 附近, 20km
        waitFor(() -> doctors.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("刘伟", "赵敏"), texts(doctors, R.id.item_name_tv));
        filter(list, 0, 2, 0); // 上海市, 全部
        // Both the count and the first name are checked, because the old nearby result also had 2
        // rows.
        waitFor(() -> doctors.getAdapter().getItemCount() == 2 && "陈晓梅".equals(texts(doctors, R.id.item_name_tv).get(0)));
        assertEquals(Arrays.asList("陈晓梅", "周婷"), texts(doctors, R.id.item_name_tv));
    }

    @Test
    public void theSearchKeepsRecentWordsAndRefusesAnEmptyWord() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.startActivity(DoctorSearchActivity.createIntent(home));
        DoctorSearchActivity search = Robolectric.buildActivity(DoctorSearchActivity.class, next(home, DoctorSearchActivity.class)).setup().get();
        // Confirming with an empty field shows a toast and keeps the screen open.
        search.findViewById(R.id.view_search_confirm_iv).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        // from the home page nobody waits for the word: the list opens with it
        ((EditText) search.findViewById(R.id.view_search_et)).setText("协和");
        // No calling activity is set, so the search screen starts the doctor list with the word
        // itself.
        search.findViewById(R.id.view_search_confirm_iv).performClick();
        DoctorFiltrateActivity list = Robolectric.buildActivity(DoctorFiltrateActivity.class, next(search, DoctorFiltrateActivity.class)).setup().get();
        RecyclerView doctors = list.findViewById(R.id.doctor_rl);
        waitFor(() -> doctors.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("王建国", "孙立"), texts(doctors, R.id.item_name_tv));

        // A new search screen lists the earlier word as its only recent entry.
        DoctorSearchActivity again = Robolectric.buildActivity(DoctorSearchActivity.class, DoctorSearchActivity.createIntent(home)).setup().get();
        ViewGroup recent = again.findViewById(R.id.view_search_recent_container_fx);
        assertEquals(1, recent.getChildCount());
        assertEquals("协和", ((TextView) recent.getChildAt(0)).getText().toString());
    }

    @Test
    public void aCategoryOfAllProjectsOpensItsDoctors() {
        PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tabs = main.findViewById(R.id.tab_rv);
        // The tab list has no adapter until its data arrives, so the null check guards the count
        // check.
        waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 4);
        assertEquals("全部项目", texts(tabs, R.id.view_tab_title_tv).get(3));
        row(tabs, 3).performClick();
        HomeAllProjectActivity all = Robolectric.buildActivity(HomeAllProjectActivity.class, next(main, HomeAllProjectActivity.class)).setup().get();
        ViewGroup categories = all.findViewById(R.id.all_project_content_ll);
        waitFor(() -> categories.getChildCount() == 3);
        ((ViewGroup) categories.getChildAt(1).findViewById(R.id.item_case_label_ll)).getChildAt(0).performClick(); // 隆鼻

        DoctorSecondFiltrateActivity second = Robolectric.buildActivity(DoctorSecondFiltrateActivity.class,
                next(all, DoctorSecondFiltrateActivity.class)).setup().get();
        RecyclerView doctors = second.findViewById(R.id.doctor_rl);
        // The count and the title are awaited together, because the title is set independently of
        // the list.
        waitFor(() -> doctors.getAdapter().getItemCount() == 2 && "隆鼻".equals(text(second, R.id.title_name)));
        assertEquals(Arrays.asList("陈晓梅", "孙立"), texts(doctors, R.id.item_name_tv));
    }

    @Test
    public void aDoctorsPageShowsHisHospitalWaresCaseAndArticle() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorDetailActivity.startActivity(home, 0, 101);
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, next(home, DoctorDetailActivity.class)).setup().get();
        // The page's fields are filled after loading, so the test waits on the doctor's name.
        waitFor(() -> "王建国".equals(text(detail, R.id.doc_name_tv)));
        ViewGroup wares = detail.findViewById(R.id.doc_shop_view);
        List<String> shown = new ArrayList<>();
        // Gathers every visible text in the scroll view, so the assertions cover hospital, wares,
        // case and article at once.
        collect(detail.findViewById(R.id.doc_detail_sv), shown);
        assertTrue(shown.contains("北京协和医院"));
        assertTrue(shown.containsAll(Arrays.asList("全切双眼皮", "埋线双眼皮", "小雨", "双眼皮术后如何护理")));
        // A ware the server holds but that does not belong to this doctor must not appear.
        assertFalse(shown.contains("硅胶假体隆鼻"));

        wares.findViewById(R.id.more_ll).performClick();
        ShopFiltrateActivity shop = Robolectric.buildActivity(ShopFiltrateActivity.class, next(detail, ShopFiltrateActivity.class)).setup().get();
        RecyclerView list = shop.findViewById(R.id.shop_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("全切双眼皮", "埋线双眼皮"), texts(list, R.id.title_tv));

        detail.findViewById(R.id.more_case_ll).performClick();
        DoctorCaseActivity cases = Robolectric.buildActivity(DoctorCaseActivity.class, next(detail, DoctorCaseActivity.class)).setup().get();
        RecyclerView caseList = cases.findViewById(R.id.fg_station_all_rl);
        waitFor(() -> caseList.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("小雨"), texts(caseList, R.id.item_case_name_tv));

        detail.findViewById(R.id.doc_article_view).findViewById(R.id.more_comment_ll).performClick();
        DoctorArticleActivity articles = Robolectric.buildActivity(DoctorArticleActivity.class, next(detail, DoctorArticleActivity.class)).setup().get();
        RecyclerView articleList = articles.findViewById(R.id.fg_station_all_rl);
        waitFor(() -> articleList.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("双眼皮术后如何护理"), texts(articleList, R.id.title_tv));
    }

    @Test
    public void anUnknownDoctorIsSaidSo() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the page with ids the server has no doctor for, which leads to the error toast.
        DoctorDetailActivity.startActivity(home, 99, 0);
        Robolectric.buildActivity(DoctorDetailActivity.class, next(home, DoctorDetailActivity.class)).setup();
        waitFor(() -> "医生不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void collect(View view, List<String> into) {
        // Visible text views are added, and visible groups are walked into. A hidden group skips
        // its whole subtree, so hidden texts are never collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
