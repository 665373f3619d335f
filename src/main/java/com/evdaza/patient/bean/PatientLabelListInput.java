/*
 * Requests the patient project categories with a POST to the IMHost host that has no parameters.
 * The reply is modelled as Category entries, each holding a list of CategoryChild entries.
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

public class PatientLabelListInput implements Serializable {
    /**
     * Starts empty rather than null, so it can be iterated before data arrives.
     */
    public List<PatientLabelListInput.Category> categorys = new ArrayList<>();

    public static class Input extends InputBase {

        private Input() {
            __aClass = PatientLabelListInput.class;
            __url = URL;
            __method = Request.Method.POST;
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        public String toString() {
            return IMHost.getHost() + URL + "?";
        }

        public static final String URL = "/v1/patient/project_list";

        public static Input buildInput() {
            return new Input();
        }

        /**
         * Builds the same object as buildInput.
         */
        public static Input buildWebSocketInput() {
            Input input = new Input();
            return input;
        }
    }

    public static class Category implements Serializable {
        /**
         * categoryId is an int here but a String in CategoryChild, so comparing ids across the two
         * levels needs a conversion.
         */
        public int categoryId;
        public String categoryName;
        /**
         * Starts as an empty ArrayList, so a Category with no children gives an empty loop rather
         * than a NullPointerException.
         */
        public List<CategoryChild> children = new ArrayList<>();
    }

    public static class CategoryChild implements Serializable {
        public String categoryId;
        public String categoryName;
    }
}
