/*
 * Sends a proposal id with POST to the proposal breakAppoint endpoint. BreakPointInput declares no
 * fields, so the response is read into an empty class. Input is created through either of two
 * identical static builders.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BreakPointInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/proposal/breakAppoint";

        private int proposalId;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("proposalId", proposalId);
            return paramMap;
        }

        private Input(int proposalId) {
            this.__aClass = BreakPointInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.proposalId = proposalId;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            // For example, proposalId 12 renders as the host followed by
            // /v1/proposal/breakAppoint?proposalId=12.
            sb.append(IMHost.getHost()).append(URL).append("?").append("proposalId=").append(proposalId);
            return sb.toString();
        }

        public static Input buildInput(int proposalId) {
            return new Input(proposalId);
        }

        public static Input buildWebSocketInput(int proposalId) {
            return new Input(proposalId);
        }
    }
}
