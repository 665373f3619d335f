/*
 * Looks up a team id for a patient user in a doctor space. Both ids are kept as strings. The reply
 * is a single team_id string that defaults to "". The nested Input stores both ids, and toString
 * places them in the query part of the address.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GetTeamIdInput implements Serializable {

    /**
     * Empty-string default, so a reply without team_id reads as "" rather than null.
     */
    public String team_id = "";


    public static class Input  extends InputBase<GetTeamIdInput> {
        public static final String URL = "/v1/patient/get_team_id";

        private String patientUserId;
        private String spaceId;


        private Input(String patientUserId, String spaceId) {
            __aClass = GetTeamIdInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.patientUserId = patientUserId;
            this.spaceId = spaceId;
        }

        /**
         * Appends patientUserId and spaceId as query pairs; a null id is written as the text
         * "null" by string concatenation.
         */
        @Override public String toString() {
            return IMHost.getHost()
                    + URL
                    + "?"
                    +  "patientUserId=" + patientUserId
                    + "&spaceId=" + spaceId;
        }

        /**
         * Returns a new, empty map; neither stored id is placed in it.
         */
        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        public static Input buildInput(String patientUserId, String spaceId) {
            return new Input(patientUserId, spaceId);
        }
    }
}
