/*
 * Posts a feedback entry made of images, content and a contact type to /v1/feedback/store. The
 * enclosing class has no fields of its own and only serves as the __aClass target.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CustomServiceInput implements Serializable{

    public static class Input extends InputBase {
        public static final String URL = "/v1/feedback/store";

        /**
         * images is a single String, and the request carries whatever value the caller put in it.
         */
        private String images;
        private String content;
        private int contact_type;

        @Override
        public String toString() {
            return Config.getHost() + URL + "?images=" + images + "&content=" + content +
                    "&contact_type=" + contact_type + "&source_type=kong&source_id=1";
        }

        private Input(String images, String content, int contact_type) {
            __aClass = CustomServiceInput.class;
            __url = URL;
            this.__method = Request.Method.POST;

            this.images = images;
            this.content = content;
            this.contact_type = contact_type;
        }

        @Override
        public Map<String, Object> getParams() {

            Map<String, Object> params = new HashMap<>();
            // source_type and source_id are fixed constants put ahead of the caller's values. They
            // are sent on every feedback request, whatever the input.
            params.put("source_type","kong");
            params.put("source_id","kong");

            params.put("images", this.images);
            params.put("content", this.content);
            params.put("contact_type", this.contact_type);

            return params;
        }

        public static Input buildInput(String images, String content, int contact_type) {
            return new Input(images, content, contact_type);
        }

        /**
         * Returns exactly what buildInput returns for the same arguments.
         */
        public static Input buildWebSocketInput(String images, String content, int contact_type) {
            return new Input(images, content, contact_type);
        }
    }
}
