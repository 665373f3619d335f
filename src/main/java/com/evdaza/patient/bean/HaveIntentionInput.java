/*
 * Fetches the pending intention for a doctor space. The reply holds a tid, an Intention with an
 * oid and a status, and a pending_status value. The nested Input POSTs the space id under the key
 * spaceId.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HaveIntentionInput implements Serializable {

    public String tid;
    /**
     * Starts as an empty Intention, so intention.status can be read without a null check until
     * something replaces the object.
     */
    public Intention intention = new Intention();
    public int pending_status;

    public static class Intention {
        public String oid;
        /**
         * Integer status that defaults to 0 when the reply leaves it out.
         */
        public int status;
    }

    public static class Input  extends InputBase<HaveIntentionInput> {
        public static final String URL = "/v1/intention/show_pending";

        private int spaceId;  //平台医生空间id


        private Input(int spaceId) {
            __aClass = HaveIntentionInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.spaceId = spaceId;
        }

        @Override public String toString() {
            return IMHost.getHost()
                    + URL
                    + "?"
                    +  "spaceId=" + spaceId;
        }

        /**
         * Sends one entry, spaceId, to the server.
         */
        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("spaceId", spaceId);
            return params;
        }

        public static Input buildInput(int spaceId) {
            return new Input(spaceId);
        }
    }


}
