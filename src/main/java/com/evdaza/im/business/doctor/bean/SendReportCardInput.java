/*
 * Builds the POST request to /v1/reportSpace/sendSupplementReport with an int spaceId and a string
 * tid. Unlike the neighbouring inputs, it offers only buildInput.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SendReportCardInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/reportSpace/sendSupplementReport";

        /**
         * Because this is an int, getParams always puts a boxed Integer under spaceId and never
         * null.
         */
        private int spaceId;
        private String tid;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("spaceId", spaceId);
            map.put("tid", tid);
            return map;
        }
        /**
         * The parameter is named for a report space id, but it is stored in spaceId, the key sent
         * in getParams.
         */
        private Input(int paramReportSpaceId , String paramTid){
            __aClass = SendReportCardInput.class;
            __url = URL;
            __method = Request.Method.POST;
            spaceId = paramReportSpaceId;
            tid = paramTid;

        }

        @Override
        public String toString() {
            return IMHost.getHost() + URL + "?"
                    + "spaceId=" + spaceId
                    + "&tid=" + tid;
        }

        public static Input buildInput(int paramReportSpaceId , String paramTid) {
            return new Input(paramReportSpaceId,paramTid);
        }




    }



}
