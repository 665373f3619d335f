/*
 * Builds the POST request that sends articles to /v1/article/send, carrying two strings from
 * either factory method to getParams under the keys articleIds and tid.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SendArticlelInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/article/send";

        private String tid;
        private String articleIds;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("articleIds", articleIds);
            map.put("tid", tid);
            return map;
        }
        /**
         * Arguments come articles first, then tid, the reverse of the field order above. For
         * example, buildInput("x", "y") gives articleIds=x and tid=y.
         */
        private Input(String paramArticleIds , String paramTid){
            __aClass = SendArticlelInput.class;
            __url = URL;
            __method = Request.Method.POST;
            tid = paramTid;
            articleIds = paramArticleIds;

        }

        @Override
        public String toString() {
            return IMHost.getHost() + URL + "?"
                    + "articleIds=" + articleIds
                    + "&tid=" + tid;
        }

        public static Input buildInput(String paramArticleIds , String paramTid) {
            return new Input(paramArticleIds,paramTid);
        }


        /**
         * Builds exactly the same request as buildInput.
         */
        public static Input buildWebSocketInput(String paramArticleIds , String paramTid) {
            return new Input(paramArticleIds,paramTid);
        }

    }



}
