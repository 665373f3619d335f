/*
 * Checks whether the current user is friends with a doctor space. The reply holds an integer
 * is_friend and a team_id string. The nested Input POSTs the space id under the key spaceId.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IsFriendInput implements Serializable {

    public int is_friend;
    /**
     * Defaults to "", so an absent team id reads as empty rather than null.
     */
    public String team_id = "";

    public static class Input  extends InputBase<IsFriendInput> {
        public static final String URL = "/v1/patient/is_friend";

        private int spaceId;  //平台医生空间id


        private Input(int spaceId) {
            __aClass = IsFriendInput.class;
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
         * The map holds one entry, spaceId.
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
