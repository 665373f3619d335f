/*
 * Requests the assistant chat for a doctor space. buildInput wraps a spaceId, getParams posts it
 * to /v1/imChat/consultAssistant, and __aClass names the enclosing class, whose only field
 * to_accid starts as an empty string.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ContractAssistantInput implements Serializable{

    public String to_accid;

    public ContractAssistantInput() {
        to_accid = "";
    }

    public static class Input extends InputBase {
        public static final String URL = "/v1/imChat/consultAssistant";

        private int spaceId;

        @Override
        public String toString() {
            // Builds host + path + ?spaceId= + the id, so spaceId 7 gives
            // .../consultAssistant?spaceId=7.
            return IMHost.getHost() + URL + "?spaceId=" + spaceId;
        }

        private Input(int spaceId) {
            __aClass = ContractAssistantInput.class;
            __url = URL;
            this.__method = Request.Method.POST;

            this.spaceId = spaceId;
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("spaceId", this.spaceId);
            return params;
        }

        public static Input buildInput(int spaceId) {
            return new Input(spaceId);

        }
    }
}
