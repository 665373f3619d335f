/*
 * Requests the order status options with a POST to the IMHost host that has no parameters. The
 * reply is modelled as Status entries, each a status string with a desc.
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

public class OrderConfigInput implements Serializable {
    public List<Status> statuses = new ArrayList<>();

    public static class Status {
        /**
         * status defaults to an empty string, while desc has no default and stays null until
         * assigned.
         */
        public String status = "";
        public String desc;
    }

    public static class Input extends InputBase {

        private Input() {
            __aClass = OrderConfigInput.class;
            __url = URL;
            __method = Request.Method.POST;
        }

        /**
         * Each call returns a new empty map.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        public String toString() {
            return IMHost.getHost() + URL + "?";
        }

        public static final String URL = "/v1/order/status_options";

        public static Input buildInput() {
            return new Input();
        }
    }
}
