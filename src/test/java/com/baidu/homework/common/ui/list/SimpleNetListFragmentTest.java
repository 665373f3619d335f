package com.baidu.homework.common.ui.list;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.base.InitApplication;
import com.baidu.homework.base.NetConfig;
import com.baidu.homework.base.SimpleListAdapter2;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.skin.base.BaseSkinActivity;
import com.baidu.homework.common.utils.DirectoryManager;
import com.evdaza.patient.base.NetConfigImpl;
import com.evdaza.patient.bean.KnowledgeListInput;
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

    public static class ArticleListFragment extends SimpleNetListFragment<KnowledgeListInput, KnowledgeListInput.Article,
            ArticleListFragment.Holder> {

        static class Holder extends SimpleListAdapter2.ViewHolder {
            TextView title;
        }

        @Override
        public InputBase getRequestInput(int pn) {
            return KnowledgeListInput.Input.buildInput(pn / getRn() + 1, 0, 0, "");
        }

        @Override
        public boolean isHasMore(KnowledgeListInput response) {
            return response.page_info.current_page < response.page_info.last_page;
        }

        @Override
        public List<KnowledgeListInput.Article> getItemTypeList(KnowledgeListInput response) {
            return response.list;
        }

        @Override
        public void bindView(int position, Holder holder, KnowledgeListInput.Article item) {
            holder.title.setText(item.title);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public Holder getViewHolder(View view, int type) {
            Holder holder = new Holder();
            holder.title = (TextView) view.findViewById(android.R.id.text1);
            return holder;
        }

        @Override
        public int[] getLayoutResIds() {
            return new int[]{android.R.layout.simple_list_item_1};
        }

        @Override
        public int getRn() {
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

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        new InitApplication(app);
        NetConfig.init(new NetConfigImpl());
        DirectoryManager.init();
        Net.init(app, Collections.singletonMap("appid", "patient"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.call());
    }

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
        for (int i = 0; i < 22; i++) {
            JsonObject article = new JsonObject();
            article.addProperty("id", 100 + i);
            article.addProperty("title", "术后护理第" + i + "篇");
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
        idleUntil(() -> fragment.getAdapter().getCount() == 20);

        // the user scrolls to the end of the first page
        list.setSelection(list.getCount() - 1);
        idleUntil(() -> fragment.getAdapter().getCount() == 25);
        assertEquals(all, shownTitles(list));

        // nothing more to load: scrolling again asks for no third page
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(25, fragment.getAdapter().getCount());
    }
}
