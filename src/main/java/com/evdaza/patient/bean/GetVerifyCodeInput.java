/*
 * Asks the server to send an SMS code to a mobile number. The outer class has no fields, so
 * nothing is read back from the reply. The request uses Config.getHost rather than IMHost. Its two
 * factory methods are identical.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GetVerifyCodeInput implements Serializable {


    public static class Input  extends InputBase<GetVerifyCodeInput> {
        public static final String URL = "/v1/tool/sendSmsCode";

        /**
         * Stored exactly as passed, with no format check; a null mobile would appear as "null" in
         * toString and as a null value in the map.
         */
        private String mobile;


        private Input(String mobile) {
            __aClass = GetVerifyCodeInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.mobile = mobile;
        }

        @Override public String toString() {
            return Config.getHost()
                    + URL
                    + "?"
                    +  "mobile=" + mobile;
        }

        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mobile", mobile);
            return params;
        }

        public static Input buildInput(String mobile) {
            return new Input(mobile);
        }

        /**
         * Same body as buildInput; both produce a new Input for the given mobile.
         */
        public static Input buildWebSocketInput(String mobile) {
            return new Input(mobile);
        }
    }
}
