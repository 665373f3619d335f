/*
 * Asks for the outcome of a payment by order_id and pay_record_id with a POST to the IMHost host.
 * The reply is modelled as a single int result.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class QueryPayResultInput implements Serializable {
    /**
     * Has no explicit default, so as an int it reads as 0 until set.
     */
    public int result;

    public static class Input extends InputBase {
        private String order_id;
        private String pay_record_id;

        private Input(String order_id, String pay_record_id) {
            __aClass = QueryPayResultInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.order_id = order_id;
            this.pay_record_id = pay_record_id;
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // Both values go in as given, and null values keep their keys.
            params.put("order_id", order_id);
            params.put("pay_record_id", pay_record_id);
            return params;
        }

        public String toString() {
            // Uses plain concatenation, so a null pay_record_id prints as "null".
            return IMHost.getHost() + URL + "?order_id=" + this.order_id + "&pay_record_id=" + this.pay_record_id;
        }

        public static final String URL = "/v1/pay/pay_result";

        public static Input buildInput(String order_id, String pay_record_id) {
            return new Input(order_id, pay_record_id);
        }
    }
}
