/*
 * Describes a POST to the updateMobile path that carries a mobile number and a verification code.
 * The constructor is private, so the static factories are the only way to get an Input. getParams
 * supplies the form values, and toString shows the same pair after the Config host.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ModifyMobileInput implements Serializable {
    public static class Input extends InputBase {
        private String mobile;
        private String verifyCode;

        private Input(String mobile, String verifyCode) {
            __aClass = ModifyMobileInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.mobile = mobile;
            this.verifyCode = verifyCode;
        }

        /**
         * Each call builds a new map, and a null field goes in as a null value, which HashMap
         * permits.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mobile", mobile);
            params.put("verifyCode", verifyCode);
            return params;
        }

        public String toString() {
            return Config.getHost() + URL + "?mobile=" + this.mobile + "&verifyCode=" + this.verifyCode;
        }

        public static final String URL = "/v1/user/updateMobile";

        public static Input buildInput(String mobile, String verifyCode) {
            return new Input(mobile, verifyCode);
        }

        /**
         * Builds the same object as buildInput.
         */
        public static Input buildWebSocketInput(String mobile, String verifyCode) {
            Input input = new Input(mobile, verifyCode);
            return input;
        }
    }
}
