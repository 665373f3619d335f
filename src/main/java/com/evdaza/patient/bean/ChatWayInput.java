/*
 * Describes the POST request that stores a chosen talk title and type for a doctor space, and the
 * isPaid and orderId values in its response. Input keeps spaceId, title, talkType and talkTime,
 * but getParams returns an empty map, so these values show up only in the toString text built on
 * the Config host.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChatWayInput implements Serializable {

    /**
     * An int with no initializer, so it reads 0 until a value is assigned.
     */
    public int isPaid;
    public String orderId = "";

    public static class Input extends InputBase {

        public static final String URL = "/v1/intention/store_title";
        private int spaceId;
        private String title;
        private int talkType;
        private int talkTime;

        @Override
        public Map<String, Object> getParams() {
            // A new map is built on each call, so callers can change it without touching this
            // Input.
            Map<String, Object> params = new HashMap<>();
            return params;
        }

        /**
         * Private; buildInput keeps the order spaceId, title, talkType, talkTime.
         */
        private Input(int spaceId,String title,int talkType, int talkTime){
            this.__aClass = ChatWayInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.spaceId = spaceId;
            this.title = title;
            this.talkType = talkType;
            this.talkTime = talkTime;
        }

        @Override
        public String toString() {
            // Uses Config.getHost, not IMHost as the other requests in this package do.
            return Config.getHost() + URL + "?" + "spaceId=" + spaceId+"&title="+title + "&talkType=" + talkType + "&talkTime=" + talkTime;
        }

        public static Input buildInput(int spaceId,String title,int talkType, int talkTime) {
            return new Input(spaceId,title,talkType, talkTime);
        }
    }
}
