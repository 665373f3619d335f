/*
 * Builds the POST request to /v1/proposal/appointTime that pairs an int proposal id with an
 * appointment time string. Both factory methods produce the same request.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SetProjectTimeInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/proposal/appointTime";

        private int proposalId;
        /**
         * The time is passed through as given; no format is checked or imposed here.
         */
        private String appointTime;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("proposalId", proposalId);
            map.put("appointTime", appointTime);
            return map;
        }
        private Input(int paramProposalId , String paramTime){
            __aClass = SetProjectTimeInput.class;
            __url = URL;
            __method = Request.Method.POST;
            proposalId = paramProposalId;
            appointTime = paramTime;
        }

        @Override
        public String toString() {
            // Concatenates the host, path and both values without encoding; a null time appears as
            // the text null.
            return IMHost.getHost() + URL + "?"
                    + "proposalId=" + proposalId
                    + "&appointTime=" + appointTime;
        }

        public static Input buildInput(int paramProposalId , String paramTime) {
            return new Input(paramProposalId,paramTime);
        }


        public static Input buildWebSocketInput(int paramProposalId , String paramTime) {
            return new Input(paramProposalId,paramTime);
        }

    }


}
