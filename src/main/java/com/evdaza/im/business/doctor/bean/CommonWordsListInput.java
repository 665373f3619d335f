/*
 * Fetches the whole phrase list with a POST that has no parameters. The response fills lists with
 * CommonWord entries, and each entry holds an id, the content and two timestamps kept as strings.
 * Input takes no arguments, so every request built from it is the same.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonWordsListInput implements Serializable {

    public static class CommonWord {
        public int id;
        public String content = "";
        public String created_at = "";
        public String updated_at = "";
    }

    public List<CommonWord> lists = new ArrayList<>();

    public static class Input extends InputBase {

        public static final String URL = "/v1/phrases/index";

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramMap = new HashMap<>();
            // Returns a new, empty map on every call.
            return paramMap;
        }

        private Input() {
            this.__aClass = CommonWordsListInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            // Ends with a bare "?" because there is no query to append.
            sb.append(IMHost.getHost()).append(URL).append("?");
            return sb.toString();
        }

        public static Input buildInput() {
            return new Input();
        }

        public static Input buildWebSocketInput() {
            return new Input();
        }
    }
}
