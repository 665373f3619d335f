/*
 * Requests a page of articles filtered by space, category level and category id. The reply holds
 * the article list and the paging info. The nested Input is the only Input in this document that
 * sets __needCache to true, and it uses Config.getHost for its address. Each Article carries its
 * author info as a SpaceInfo and its projects as ProjectChild entries. Article overrides toString
 * to print all of its fields.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeListInput implements Serializable {
public List<Article> list = new ArrayList<>();

/**
 * Starts as an empty PageInfo whose counters are 0, so page checks work before any reply arrives.
 */
public PageInfo page_info = new PageInfo();

    public static class PageInfo {
        public int total;
        public int last_page;
        public int current_page;
    }

    public static class Article {
        public int id;
        public int authorId;
        public String authorType = "";
        public String title = "";
        public String summary = "";
        public List<String> images = new ArrayList<>();
        public List<ProjectChild> projects = new ArrayList<>();
        public List<String> labels = new ArrayList<>();
        public int likeCnt;
        public int browseCnt;
        public int commentCnt;
        public String publishTime = "";
        public SpaceInfo spaceInfo = new SpaceInfo();

        /**
         * Lists every field. List fields print through ArrayList's own toString, so labels
         * ["a","b"] show as labels=[a, b]. SpaceInfo and ProjectChild do not override toString, so
         * they print the default class name and hash form.
         */
        @Override
        public String toString() {
            return "Article{" +
                    "id=" + id +
                    ", authorId=" + authorId +
                    ", authorType='" + authorType + '\'' +
                    ", title='" + title + '\'' +
                    ", summary='" + summary + '\'' +
                    ", images=" + images +
                    ", projects=" + projects +
                    ", labels=" + labels +
                    ", likeCnt=" + likeCnt +
                    ", browseCnt=" + browseCnt +
                    ", commentCnt=" + commentCnt +
                    ", publishTime='" + publishTime + '\'' +
                    ", spaceInfo=" + spaceInfo +
                    '}';
        }
    }

    public static class SpaceInfo {
        public String head_image = "";
        public String name = "";
        public String title = "";
        public String teach_title = "";
        public String institution = "";
    }

    public static class ProjectChild {
        public String real_name = "";
        public String user_name = "";
    }
    public static class Input extends InputBase<KnowledgeListInput> {
        public static final String URL = "/v1/article/index";

        private int page;
        private int spaceId;
        /**
         * Stored as a String and sent under the key category rather than categoryId.
         */
        private String categoryId;
        private int categoryLevel;

        /**
         * Public, unlike the other Input constructors here, so it can be called directly as well
         * as through the two factories. It also enables caching through __needCache.
         */
        public Input(int page, int spaceId, int categoryLevel, String categoryId) {
            __aClass = KnowledgeListInput.class;
            __url = URL;
            __needCache = true;
            __method = Request.Method.POST;
            this.page = page;
            this.spaceId = spaceId;
            this.categoryLevel = categoryLevel;
            this.categoryId = categoryId;
        }

        /**
         * Joins host, path and four query pairs; categoryId appears as category=.
         */
        @Override public String toString() {
            return Config.getHost()
                    + URL
                    + "?"
                    +  "page=" + page
                    +  "&spaceId=" + spaceId
                    +  "&categoryLevel=" + categoryLevel
                    +  "&category=" + categoryId;
        }

        /**
         * For page 1, space 7, level 2 and category "12", the map is {page=1, spaceId=7,
         * categoryLevel=2, category="12"}.
         */
        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("page", page);
            params.put("spaceId", spaceId);
            params.put("categoryLevel", categoryLevel);
            params.put("category", categoryId);
            return params;
        }

        public static Input buildInput(int page, int spaceId, int categoryLevel, String categoryId) {
            return new Input(page, spaceId, categoryLevel, categoryId);
        }

        /**
         * Same body as buildInput and the public constructor.
         */
        public static Input buildWebSocketInput(int page, int spaceId, int categoryLevel, String categoryId) {
            return new Input(page, spaceId, categoryLevel, categoryId);
        }
    }
}
