/*
 * Describes the POST request that stores a talk title and type for the question pool, and has no
 * response fields. Input keeps title, talkType and talkTime; getParams returns an empty map, and
 * toString renders the three values after the Config host.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChatWayPoolInput implements Serializable {
    public static class Input extends InputBase {

        public static final String URL = "/v1/question_pool/store_title";
        private String title;
        private int talkType;
        private int talkTime;

        @Override
        public Map<String, Object> getParams() {
            // A new empty map is built on each call.
            Map<String, Object> params = new HashMap<>();
            return params;
        }

        /**
         * Private; buildInput passes title, talkType and talkTime in this order.
         */
        private Input(String title,int talkType, int talkTime){
            this.__aClass = ChatWayPoolInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.title = title;
            this.talkType = talkType;
            this.talkTime = talkTime;
        }

        @Override
        public String toString() {
            // The query text begins with "?&" and has no spaceId, which sets it apart from
            // ChatWayInput.
            return Config.getHost() + URL + "?&title=" + title + "&talkType=" + talkType + "&talkTime=" + talkTime;
        }

        public static Input buildInput( String title,int talkType, int talkTime) {
            return new Input( title,talkType, talkTime);
        }
    }
}
