/*
 * Deletes one saved phrase by posting its id to the phrase destroy endpoint. The response class,
 * DeleteWordInput, has no fields. Input comes from either builder, and the two builders are
 * identical.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeleteWordInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/phrases/destroy";

        private int id;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramMap = new HashMap<>();
            // The int id is boxed to an Integer in the map.
            paramMap.put("id", id);
            return paramMap;
        }

        private Input(int id) {
            this.__aClass = DeleteWordInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.id = id;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            // For example, id 9 renders as the host followed by /v1/phrases/destroy?id=9.
            sb.append(IMHost.getHost()).append(URL).append("?").append("id=").append(id);
            return sb.toString();
        }

        public static Input buildInput(int id) {
            return new Input(id);
        }

        public static Input buildWebSocketInput(int id) {
            return new Input(id);
        }
    }
}
