/*
 * Describes the POST request that fetches complaint labels, each an id and a name. Input has no
 * parameters, so getParams returns an empty map and toString is just the host, path and "?".
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintLabelListInput implements Serializable {
    public List<Label> list = new ArrayList<>();

    /**
     * Serializable, so a Label can go into a Bundle or Intent on its own.
     */
    public static class Label implements Serializable{
        /**
         * id is a String with no initializer, so it is null until assigned, while name defaults to
         * an empty string.
         */
        public String id;
        public String name="";
    }

    public static class Input extends InputBase {

        public static final String URL = "/v1/complaint/show_labels";

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            return params;
        }

        private Input(){
            this.__aClass = ComplaintLabelListInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
        }

        @Override
        public String toString() {
            return IMHost.getHost() + URL + "?";
        }

        public static Input buildInput() {
            return new Input();
        }

        /**
         * Builds the same Input as buildInput.
         */
        public static Input buildWebSocketInput() {
            return new Input();
        }
    }
}
