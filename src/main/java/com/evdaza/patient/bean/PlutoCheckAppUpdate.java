/*
 * Asks, through a POST to the Config host with no parameters, whether the app needs an update. The
 * reply is modelled as need_update and force_update ints, a title, content text and an apk_url.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PlutoCheckAppUpdate implements Serializable {
    public String content = "";
    /**
     * The two int fields default to 0, while the string fields default to empty text rather than
     * null.
     */
    public int force_update;
    public String title = "";
    public int need_update;
    public String apk_url = "";

    public static class Input extends InputBase {

        private Input() {
            __aClass = PlutoCheckAppUpdate.class;
            __url = URL;
            __method = Request.Method.POST;
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        public String toString() {
            return Config.getHost() + URL + "?";
        }

        public static final String URL = "/v1/system/checkVersion";

        public static Input buildInput() {
            return new Input();
        }
    }
}
