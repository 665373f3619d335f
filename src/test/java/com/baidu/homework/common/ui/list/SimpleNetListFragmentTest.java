/*
 * Runs a SimpleNetListFragment subclass against a local ApiServer started before each test, with
 * InitApplication's host read from the patient.host system property and Net initialized after
 * NetConfig and DirectoryManager. ArticleListFragment turns the fragment's item offset into the
 * server's 1-based page number, decides whether more pages follow from pageInfo, and binds each
 * article title into a simple_list_item_1 row. The first test seeds 22 extra articles and scrolls
 * to load the second page. The second test stops the server first and expects the network hint
 * with an empty adapter. serverUp keeps tearDown from stopping the server a second time.
 */
package com.baidu.homework.common.ui.list;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.base.BaseRouter;
import com.baidu.homework.base.InitApplication;
import com.baidu.homework.base.NetConfig;
import com.baidu.homework.base.SimpleListAdapter2;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.skin.base.BaseSkinActivity;
import com.baidu.homework.common.utils.DirectoryManager;
import com.evdaza.im.business.doctor.bean.ArticleListInput;
import com.evdaza.patient.base.NetConfigImpl;
import com.evdaza.server.ApiServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F4: a SimpleNetListFragment loads the first page from the server, then the next one when scrolled to the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleNetListFragmentTest {

    /**
     * Type arguments: the request/response model, the row item, and the row's view holder.
     */
    public static class ArticleListFragment extends SimpleNetListFragment<ArticleListInput, ArticleListInput.Article,
            ArticleListFragment.Holder> {

        static class Holder extends SimpleListAdapter2.ViewHolder {
            TextView title;
        }

        @Override
        public InputBase getRequestInput(int pn) {
            // pn is an item offset. With 20 rows per page, pn 0 asks for page 1 and pn 20 asks for
            // page 2.
            return ArticleListInput.Input.buildInput(pn / getRn() + 1);
        }

        @Override
        public boolean isHasMore(ArticleListInput response) {
            // More pages follow while the current page is below the last one. With 25 articles and
            // 20 per page, page 2 of 2 stops loading.
            return response.pageInfo.page < response.pageInfo.lastPage;
        }

        @Override
        public List<ArticleListInput.Article> getItemTypeList(ArticleListInput response) {
            return response.list;
        }

        @Override
        public void bindView(int position, Holder holder, ArticleListInput.Article item) {
            holder.title.setText(item.title);
        }

        /**
         * Always 0, matching the single layout returned by getLayoutResIds.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public Holder getViewHolder(View view, int type) {
            Holder holder = new Holder();
            // text1 is the TextView that simple_list_item_1 inflates.
            holder.title = (TextView) view.findViewById(android.R.id.text1);
            return holder;
        }

        @Override
        public int[] getLayoutResIds() {
            return new int[]{android.R.layout.simple_list_item_1};
        }

        @Override
        public int getRn() {
            // Page size 20 is used by getRequestInput above and by the count the first test waits
            // for.
            return 20;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }
    }

    private ApiServer server;
    /**
     * Cleared by a test that stops the server itself, so tearDown stops it only once.
     */
    private boolean serverUp;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        server.start();
        serverUp = true;
        Application app = RuntimeEnvironment.getApplication();
        new InitApplication(app).initApkInfo(new InitApplication.AbsAppCallback() {
            public String getAppId() { return "patient"; }
            public BaseRouter getRouterManager() { return null; }
            public boolean isQaOrDebug() { return true; }
            public Activity getTopActivity() { return null; }
            public long getVersionCode() { return 1; }
            public String getChannel() { return "test"; }
            public String getVersionName() { return "1.0"; }
            public String getCuid() { return "cuid"; }
            public boolean isReleased() { return false; }
            public String getPackageName() { return "com.evdaza.patient"; }
            // The host comes from the patient.host system property, which has to point at the
            // ApiServer started above for the requests to reach it.
            public String getHost() { return System.getProperty("patient.host"); }
        });
        NetConfig.init(new NetConfigImpl());
        DirectoryManager.init();
        Net.init(app, Collections.singletonMap("appid", "patient"));
        // no cached copy of a page from an earlier test
        Net.clearEntity();
    }

    @After
    public void tearDown() {
        if (serverUp) {
            server.stop();
        }
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            // idleFor also advances the looper clock by 20 ms, so delayed posts run as well as
            // pending ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.call());
    }

    /**
     * A TreeSet makes the comparison independent of row order. Footer rows are left out by
     * stopping before the footer count.
     */
    private static TreeSet<String> shownTitles(ListView list) {
        TreeSet<String> titles = new TreeSet<>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return titles;
    }

    @Test
    public void loadsPagesFromServerAndShowsThem() throws Exception {
        // 3 seeded articles and 22 more: two pages of 20
        JsonObject seeded = server.store().rows("articles").get(0);
        for (int i = 0; i < 22; i++) {
            JsonObject article = seeded.deepCopy();
            // Ids 100..121 and numbered titles make each added row a distinct article.
            article.addProperty("id", 100 + i);
            article.addProperty("title", "术后护理第" + i + "篇");
            article.addProperty("publish_time", "2023-01-" + (10 + i));
            server.store().insert("articles", article);
        }
        TreeSet<String> all = new TreeSet<>();
        for (JsonObject row : server.store().rows("articles")) {
            all.add(row.get("title").getAsString());
        }

        BaseSkinActivity activity = Robolectric.buildActivity(BaseSkinActivity.class).setup().get();
        final ArticleListFragment fragment = new ArticleListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView list = fragment.getListPullView().getListView();
        // The first request returns one page of 20 rows.
        idleUntil(() -> fragment.getAdapter().getCount() == 20);

        // the user scrolls to the last item of the first page
        list.setSelection(19);
        // 25 = 20 rows from page 1 plus the remaining 5 of the 3 seeded and 22 added articles.
        idleUntil(() -> fragment.getAdapter().getCount() == 25);
        assertEquals(all, shownTitles(list));

        // the last page says so at the end of the list
        TextView footer = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
        assertEquals("没有更多了", footer.getText().toString());
    }

    @Test
    public void failedFirstLoadLeavesTheEmptyListWithANetworkHint() throws Exception {
        // The server is stopped before the fragment is created, so the very first request fails.
        server.stop();
        serverUp = false;
        BaseSkinActivity activity = Robolectric.buildActivity(BaseSkinActivity.class).setup().get();
        ArticleListFragment fragment = new ArticleListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListPullView pullView = fragment.getListPullView();
        // Waits for a visible TextView child whose text begins with "网络", the network-failure
        // hint.
        idleUntil(() -> visibleHint(pullView) != null && visibleHint(pullView).startsWith("网络"));
        assertEquals("网络连接失败，点击重试", visibleHint(pullView));
        // A failed load adds no rows.
        assertEquals(0, fragment.getAdapter().getCount());
    }

    private static String visibleHint(ListPullView pullView) {
        // Returns the text of the first visible TextView among the pull view's direct children, or
        // null when none is visible.
        for (int i = 0; i < pullView.getChildCount(); i++) {
            View child = pullView.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }
}
