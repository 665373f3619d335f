/*
 * Describes the POST request to the completePart upload path, which sends one identifier, and the
 * url and poster_url that come back. Input puts the identifier into the parameter map. The two
 * factory methods build identical requests.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CombineFileInput implements Serializable {

    /**
     * url and poster_url have no initializer, so both stay null until assigned.
     */
    public String url;
    public String poster_url;

    public static class Input extends InputBase {

        public static final String URL = "/v1/upload/completePart";
        private String identifier;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("identifier", identifier);
            return params;
        }

        /**
         * Private; both factory methods call it with only the identifier.
         */
        private Input(String identifier){
            this.__aClass = CombineFileInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.identifier = identifier;
        }

        @Override
        public String toString() {
            // Uses the Config host rather than IMHost.
            return Config.getHost() + URL +"?"+"identifier="+identifier;
        }

        public static Input buildInput(String identifier) {
            return new Input(identifier);
        }

        /**
         * Returns the same kind of Input as buildInput, with no setting that is specific to a
         * socket.
         */
        public static Input buildWebSocketInput(String identifier) {
            return new Input(identifier);
        }
    }
}
