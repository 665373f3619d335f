/*
 * Describes the POST request to the finishedOrder path that confirms an order is complete, with no
 * response fields. Input keeps one orderId; getParams returns an empty map, so the id appears only
 * in the toString text after the IMHost host.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConfirmCompleteOrderInput implements Serializable {
    public static class Input extends InputBase {

        public static final String URL = "/v1/order/finishedOrder";
        private String orderId;

        @Override
        public Map<String, Object> getParams() {
            // A new empty map is built on each call.
            Map<String, Object> params = new HashMap<>();
            return params;
        }

        /**
         * Private; buildInput passes the orderId straight through.
         */
        private Input(String orderId) {
            this.__aClass = ConfirmCompleteOrderInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.orderId = orderId;
        }

        @Override
        public String toString() {
            return IMHost.getHost() + URL + "?" + "orderId=" + orderId;
        }

        public static Input buildInput(String orderId) {
            return new Input(orderId);
        }
    }
}
