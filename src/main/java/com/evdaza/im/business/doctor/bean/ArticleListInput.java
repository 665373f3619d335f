/*
 * Models one page of articles: the response fills list with Article entries and fills pageInfo
 * with paging counters. Input asks for a caller-chosen page, and every request asks for 20 items.
 * The string and list fields of Article start as empty strings and empty lists rather than null,
 * so they hold non-null values until something assigns them.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleListInput implements Serializable {

    public static class PageInfo {
        public int lastPage;
        public int page;
        public int total;
    }

    public static class Article {
        public int authorId;
        public int id;
        public int browseCnt;
        public int likeCnt;
        public String authorType="";
        public String publishTime;
        public String category="";
        public String title = "";
        public String summary="";
        public boolean isChecked;
        public List<String> labels = new ArrayList<>();
        public List<String> images = new ArrayList<>();
        public List<Project> projects=new ArrayList<>();
    }

    public static class Project{
        public int id;
        public String name;

    }

    public List<Article> list = new ArrayList<>();
    /**
     * Starts non-null, so lastPage, page and total read as 0 until filled.
     */
    public PageInfo pageInfo=new PageInfo();

    public static class Input extends InputBase {

        public static final String URL = "/v1/article/index";

        /**
         * Public, unlike the private fields of most sibling requests, so the page can be changed
         * on a request that is already built.
         */
        public int page;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("page", page);
            // The page size is fixed at 20, and toString appends the same &size=20, so the two
            // agree.
            paramMap.put("size", 20);
            return paramMap;
        }

        private Input(int page) {
            this.__aClass = ArticleListInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.page = page;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(IMHost.getHost()).append(URL).append("?").append("page=").append(page).append("&size=20");
            return sb.toString();
        }

        public static Input buildInput(int page) {
            return new Input(page);
        }

        public static Input buildWebSocketInput(int page) {
            return new Input(page);
        }
    }
}
