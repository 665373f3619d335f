/*
 * Saves a set of project ids for a space with a POST to the IMHost host. The reply is modelled as
 * a single tid string that defaults to empty. projectIds travels as one String, so the caller
 * prepares it before calling a factory.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SaveProjectInput implements Serializable {
    public String tid = "";

    public static class Input extends InputBase {
        private int spaceId;
        /**
         * Held as one String rather than a list, and passed through unchanged.
         */
        private String projectIds;

        private Input(int spaceId, String projectIds) {
            __aClass = SaveProjectInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.spaceId = spaceId;
            this.projectIds = projectIds;
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // spaceId is boxed to Integer, and projectIds is put in as given, null included.
            params.put("spaceId", spaceId);
            params.put("projectIds", projectIds);
            return params;
        }

        public String toString() {
            return IMHost.getHost() + URL + "?&spaceId=" + this.spaceId + "&projectIds=" + this.projectIds;
        }

        public static final String URL = "/v1/intention/store_project";

        public static Input buildInput(int spaceId, String projectIds) {
            return new Input(spaceId, projectIds);
        }

        /**
         * Builds the same object as buildInput.
         */
        public static Input buildWebSocketInput(int spaceId, String projectIds) {
            Input input = new Input(spaceId, projectIds);
            return input;
        }
    }
}
