/*
 * Fetches service impression labels for a star level and star type with a POST to the IMHost host.
 * The reply is modelled as a list of ServiceLabel id and name pairs. buildInput is the only way to
 * create the request.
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

public class OnlineServiceLabelInput implements Serializable {
    public List<ServiceLabel> list = new ArrayList<>();

    public static class ServiceLabel {
        public String id;
        public String name;
    }

    public static class Input extends InputBase {
        private int star_level;
        private int star_type;

        private Input(int star_level, int star_type) {
            __aClass = OnlineServiceLabelInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.star_level = star_level;
            this.star_type = star_type;
        }

        /**
         * Both ints are boxed to Integer, so a value of 0 is still present under its key.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("star_level", star_level);
            params.put("star_type", star_type);
            return params;
        }

        public String toString() {
            // Uses plain concatenation, and the host comes from IMHost rather than Config. For
            // example, star_level 5 and star_type 1 give "?star_level=5&star_type=1".
            return IMHost.getHost() + URL + "?star_level=" + this.star_level + "&star_type=" + this.star_type;
        }

        public static final String URL = "/v1/evaluate/show_service_impression";

        public static Input buildInput(int star_level, int star_type) {
            return new Input(star_level, star_type);
        }
    }
}
