/*
 * Fetches the home page configuration. It sends no parameters and receives four lists: recommended
 * tabs, first categories, top titles and top images. Each list starts empty, and the text fields
 * default to "".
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

public class HomePageConfigInput implements Serializable {

    public List<Tab> recommendCat = new ArrayList<>();
    public List<CaseCategory> firstCategory = new ArrayList<>();
    public List<TopTitle> topTitle = new ArrayList<>();
    public List<TopImage> topImage = new ArrayList<>();

    public static class Tab {
        public String name = "";
        public String icon = "";
        /**
         * An int here, while CaseCategory.categoryId is a String and HomeCaseListInput takes a
         * String firstCategoryId, so a caller must convert between them.
         */
        public int firstCategoryId;
    }

    public static class TopTitle {
        public int type;
        public String name = "";
        public String desc = "";
        public String alt_text = "";
        public String icon = "";
    }

    public static class CaseCategory {
        public String categoryName = "";
        public String categoryId;
    }

    public static class TopImage {
        public String url = "";
        public String href = "";
    }

    public static class Input  extends InputBase<HomePageConfigInput> {
        public static final String URL = "/v1/home/getConfigV2";

        /**
         * Takes no arguments, because this request carries no parameters.
         */
        private Input() {
            __aClass = HomePageConfigInput.class;
            __url = URL;
            __method = Request.Method.POST;
        }

        @Override public String toString() {
            return IMHost.getHost()
                    + URL
                    + "?";
        }

        /**
         * Always returns an empty map.
         */
        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        public static Input buildInput() {
            return new Input();
        }
    }
}
