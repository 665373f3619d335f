/*
 * Posts one new phrase text to the phrase store endpoint and reads the response into AddWordInput,
 * whose only field is id. Input carries just the content string and is created through either
 * static builder; the two builders are interchangeable.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AddWordInput implements Serializable {

    public int id;

    public static class Input extends InputBase {

        public static final String URL = "/v1/phrases/store";

        private String content;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramMap = new HashMap<>();
            // content goes into the map as given. HashMap accepts a null value, so a null content
            // still produces an entry.
            paramMap.put("content", content);
            return paramMap;
        }

        private Input(String content) {
            this.__aClass = AddWordInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.content = content;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            // For example, content "hi" renders as the host followed by
            // /v1/phrases/store?content=hi.
            sb.append(IMHost.getHost()).append(URL).append("?").append("content=").append(content);
            return sb.toString();
        }

        public static Input buildInput(String content) {
            return new Input(content);
        }

        public static Input buildWebSocketInput(String content) {
            return new Input(content);
        }
    }
}
