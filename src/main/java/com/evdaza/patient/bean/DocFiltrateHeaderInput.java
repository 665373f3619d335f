/*
 * Models the header shown when a category filter is opened: the first and second category (each
 * with a child list), the project's name and brief, and four counters. Input captures the
 * first-category, second-category and project ids and targets /v1/category/showLadder. The
 * constructor fills every section, so a new instance has no null members.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品类筛选进入页面数据
 */
public class DocFiltrateHeaderInput implements Serializable {

    public FirstCategory firstCategory;
    /**
     * secondCategory reuses the FirstCategory type, so it also carries its own children list.
     */
    public FirstCategory secondCategory;
    public ProjectData projectData;
    public RelatedCount relatedCount;

    public DocFiltrateHeaderInput(){
        firstCategory = new FirstCategory();
        secondCategory = new FirstCategory();
        projectData = new ProjectData();
        relatedCount = new RelatedCount();
    }
    /**
     * 一级分类
     */
    public static class FirstCategory{
        public int id;
        public String name;
        public List<Child> children;

        public FirstCategory(){
            name = "";
            children = new ArrayList<>();
        }
    }
    /**
     * Child holds only an id and a name. The name starts as an empty string and the id as 0.
     */
    public static class Child{
        public int id;
        public String name;
        public Child(){
            name = "";
        }
    }

    /**
     * 项目数据
     */
    public static class ProjectData{
        public int id;
        public String name;
        public String brief; // 项目介绍

        public ProjectData(){
            name = "";
            brief = "";
        }
    }

    /**
     * 4个按钮
     */
    public static class RelatedCount{
        /**
         * All four counts are plain ints that start at 0 on a new instance.
         */
        public int productCount; // 商品
        public int articleCount; // 资讯
        public int flowCount;    // 好文
        public int beautyCaseCount; // 案例
    }

    public static class Input extends InputBase {
        public static final String URL = "/v1/category/showLadder";
        private int firstCategoryId;
        private int secondCategoryId;
        private int projectId;

        private Input(int firstCategoryId, int secondCategoryId, int projectId) {
            __aClass = DocFiltrateHeaderInput.class;
            __url = URL;
            this.__method = Request.Method.POST;

            this.firstCategoryId = firstCategoryId;
            this.secondCategoryId = secondCategoryId;
            this.projectId = projectId;
        }


        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();

            return params;
        }

        @Override
        public String toString() {
            // The query string lists the ids in the order first, second, project. For example, 3,
            // 0 and 12 give ...?firstCategoryId=3&secondCategoryId=0&projectId=12.
            return IMHost.getHost() + URL + "?firstCategoryId=" + firstCategoryId + "&secondCategoryId=" +
                    secondCategoryId + "&projectId=" + projectId;
        }

        public static Input buildInput(int firstCategoryId, int secondCategoryId, int projectId) {
            return new Input(firstCategoryId, secondCategoryId, projectId);
        }
    }
}
