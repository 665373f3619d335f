/*
 * Describes the POST request to the complaint store path, with no response fields. Input keeps a
 * source id, a labels string, content text and an image string; getParams returns an empty map, so
 * the four values appear only in the toString text built on the Config host.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ComplaintInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/complaint/store";
        private int sourceId;
        /**
         * labels and image are single Strings, so any list of them must already be joined into one
         * string by the caller.
         */
        private String labels;
        private String content;
        private String image;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            return params;
        }

        /**
         * Private; buildInput keeps the order sourceId, labels, content, image.
         */
        private Input(int sourceId, String labels, String content, String image) {
            this.__aClass = ComplaintInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.sourceId = sourceId;
            this.labels = labels;
            this.content = content;
            this.image = image;
        }

        @Override
        public String toString() {
            return Config.getHost() + URL + "?" + "sourceId=" + sourceId + "&labels=" + labels + "&content=" + content+"&image=" + image;
        }

        public static Input buildInput(int sourceId, String labels, String content, String image) {
            return new Input(sourceId, labels, content, image);
        }
    }
}
