/*
 * Logs in with a mobile number and an SMS verification code, the kind of code GetVerifyCodeInput
 * asks the server to send. The reply's only field is api_token. The nested Input POSTs both values
 * to Config.getHost, and its two factory methods are identical.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LoginInput implements Serializable {

    /**
     * Only field read from the login reply; it stays null if the reply leaves it out.
     */
    public String api_token;

    public static class Input  extends InputBase<LoginInput> {
        public static final String URL = "/v1/register/loginMobile";

        private String mobile;
        private String verifyCode;


        private Input(String mobile, String verifyCode) {
            __aClass = LoginInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.mobile = mobile;
            this.verifyCode = verifyCode;
        }

        /**
         * Puts both mobile and verifyCode into the query part of the address string.
         */
        @Override public String toString() {
            return Config.getHost()
                    + URL
                    + "?"
                    +  "mobile=" + mobile
                    + "&verifyCode=" + verifyCode;
        }

        /**
         * Sends two entries, mobile and verifyCode, exactly as they were passed in.
         */
        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mobile", mobile);
            params.put("verifyCode", verifyCode);
            return params;
        }

        public static Input buildInput(String mobile, String verifyCode) {
            return new Input(mobile, verifyCode);
        }

        /**
         * Same body as buildInput; both return a new Input with the two values.
         */
        public static Input buildWebSocketInput(String mobile, String verifyCode) {
            return new Input(mobile, verifyCode);
        }
    }
}
