/*
 * Asks for the report step currently reached by one doctor space. The reply is a single integer.
 * The nested Input POSTs the space id under the key space_id, the same key that toString shows.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GetReportStep  implements Serializable {

    /**
     * Holds the step as an integer and reads 0 before any reply is decoded into it.
     */
    public int report_step_name;

    public static class Input  extends InputBase<GetReportStep> {
        public static final String URL = "/v1/reportSpace/getReportStep";

        private int spaceId;


        private Input(int spaceId) {
            __aClass = GetReportStep.class;
            __url = URL;
            __method = Request.Method.POST;
            this.spaceId = spaceId;
        }

        /**
         * Builds the address string: the host, the path, then space_id with the given value.
         */
        @Override public String toString() {
            return IMHost.getHost()
                    + URL
                    + "?"
                    +  "space_id=" + spaceId;
        }

        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // The map has exactly one entry, space_id.
            params.put("space_id", spaceId);
            return params;
        }

        public static Input buildInput(int spaceId) {
            return new Input(spaceId);
        }
    }
}
