/*
 * Describes the POST request to the order cancel path. Input keeps an orderId and a sourceType;
 * getParams sends only orderId, while toString renders both after the IMHost host.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CancelOrderInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/order/cancel";
        private String orderId;
        private String sourceType;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            // orderId is a String, so it is put into the map as given, including null if the
            // caller passed null.
            params.put("orderId", orderId);
            return params;
        }

        /**
         * Private; buildInput takes orderId first and then sourceType.
         */
        private Input(String orderId, String sourceType) {
            this.__aClass = CancelOrderInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.orderId = orderId;
            this.sourceType = sourceType;
        }

        @Override
        public String toString() {
            return IMHost.getHost() + URL + "?" + "orderId=" + orderId + "&sourceType=" + sourceType;
        }

        public static Input buildInput(String orderId, String sourceType) {
            return new Input(orderId, sourceType);
        }
    }
}
