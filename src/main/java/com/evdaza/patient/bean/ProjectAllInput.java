/*
 * Requests the category index on the IMHost host for a type value. The reply is modelled as a list
 * of ProjectListInput.ProjectItem, which comes from the IM doctor bean package.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;
import com.evdaza.im.business.doctor.bean.ProjectListInput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectAllInput implements Serializable {
    /**
     * Starts empty rather than null, so callers can iterate it before data is assigned.
     */
    public List<ProjectListInput.ProjectItem> list = new ArrayList<>();

    public static class Input extends InputBase {
        private int type;

        private Input(int type) {
            __aClass = ProjectAllInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.type = type;
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        public String toString() {
            // type prints as a decimal int, so 2 gives "?type=2".
            return IMHost.getHost() + URL + "?type=" + this.type;
        }

        public static final String URL = "/v1/category/index";

        public static Input buildInput(int type) {
            return new Input(type);
        }

        /**
         * Builds the same object as buildInput.
         */
        public static Input buildWebSocketInput(int type) {
            Input input = new Input(type);
            return input;
        }
    }
}
