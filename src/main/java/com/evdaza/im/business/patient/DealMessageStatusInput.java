/*
 * Describes the POST request to /v1/imChat/changeIsRead. Input stores a scene type and two account
 * strings, tells InputBase the response class, path and method, and supplies the values as request
 * parameters through getParams. buildInput is the only way to create one.
 */
package com.evdaza.im.business.patient;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DealMessageStatusInput implements Serializable {
    public static class Input extends InputBase {

        public static final String URL = "/v1/imChat/changeIsRead";
        private int sceneType;
        private String account;
        private String to;

        private Input(int sceneType, String account, String to) {
            __aClass = DealMessageStatusInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.sceneType = sceneType;
            this.account = account;
            this.to = to;
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("sceneType", sceneType);
            params.put("account", account);
            params.put("to", to);
            return params;
        }

        @Override
        public String toString() {
            // Renders a readable URL from IMHost's host, the path and the same three values as
            // getParams; sceneType 1, account a and to b give
            // HOST/v1/imChat/changeIsRead?sceneType=1&account=a&to=b.
            return IMHost.getHost() + URL + "?sceneType=" + sceneType + "&account=" + account + "&to=" + to;
        }

        public static Input buildInput(int sceneType, String account, String to) {
            return new Input(sceneType, account, to);
        }

    }
}
