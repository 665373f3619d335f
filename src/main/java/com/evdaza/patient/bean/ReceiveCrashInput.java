/*
 * Requests cashier data for an order_id with a POST to the IMHost host. The reply is modelled as
 * the doctor's space_info plus order_info, and order_info reuses OrderDetailInput.Order. Any
 * change to that class also changes this reply.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReceiveCrashInput implements Serializable {
    public Doctor space_info = new Doctor();
    /**
     * Preset with a new Order, so its defaults, such as an empty sourceType and patientName, apply
     * before data arrives.
     */
    public OrderDetailInput.Order order_info = new OrderDetailInput.Order();

    /**
     * Unlike OrderDetailInput.DoctorInfo, every field here is a String with no default, so each is
     * null until set.
     */
    public static class Doctor {
        public String id;
        public String name;
        public String institution;
        public String head_image;
    }

    public static class Input extends InputBase {
        private String order_id;

        private Input(String order_id) {
            __aClass = ReceiveCrashInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.order_id = order_id;
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // order_id goes in unchanged, including when it is null.
            params.put("order_id", order_id);
            return params;
        }

        public String toString() {
            return IMHost.getHost() + URL + "?order_id=" + this.order_id;
        }

        public static final String URL = "/v1/pay/cashier";

        public static Input buildInput(String order_id) {
            return new Input(order_id);
        }
    }
}
