/*
 * Asks whether a doctor space has a diagnose schedule. The reply is a single integer, hasSchedule.
 * The nested Input POSTs the space id under the key spaceId.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HaveAccurateAppointInput implements Serializable {

    /**
     * An int decoded from the reply; it is 0 until a value is set.
     */
    public int hasSchedule;

    public static class Input extends InputBase<HaveAccurateAppointInput> {
        public static final String URL = "/v1/diagnoseSchedule/hasSchedule";

        private int spaceId;  //平台医生空间id


        private Input(int spaceId) {
            __aClass = HaveAccurateAppointInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.spaceId = spaceId;
        }

        /**
         * Joins the host, the path and the space id into one address string.
         */
        @Override public String toString() {
            return IMHost.getHost()
                    + URL
                    + "?"
                    +  "&spaceId=" + spaceId;
        }

        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // The only entry the map carries is spaceId.
            params.put("spaceId", spaceId);
            return params;
        }

        public static Input buildInput(int spaceId) {
            return new Input(spaceId);
        }
    }
}
