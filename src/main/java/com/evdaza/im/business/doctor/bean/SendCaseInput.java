/*
 * Same shape for /v1/beautyCase/send: the private constructor stores caseIds and tid, and
 * getParams returns them under those keys.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SendCaseInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/beautyCase/send";

        private String tid;
        private String caseIds;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("caseIds", caseIds);
            map.put("tid", tid);
            return map;
        }
        /**
         * The single parameter paramCaseId fills the plural caseIds key. Whatever string the
         * caller passes is sent unchanged.
         */
        private Input(String paramCaseId , String paramTid){
            __aClass = SendCaseInput.class;
            __url = URL;
            __method = Request.Method.POST;
            tid = paramTid;
            caseIds = paramCaseId;

        }

        @Override
        public String toString() {
            return IMHost.getHost() + URL + "?"
                    + "caseIds=" + caseIds
                    + "&tid=" + tid;
        }

        public static Input buildInput(String paramCaseId , String paramTid) {
            return new Input(paramCaseId,paramTid);
        }


        /**
         * Builds exactly the same request as buildInput.
         */
        public static Input buildWebSocketInput(String paramCaseId , String paramTid) {
            return new Input(paramCaseId,paramTid);
        }

    }



}
