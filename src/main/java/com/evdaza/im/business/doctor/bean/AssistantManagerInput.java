/*
 * Asks, for one team id, for the list of assistants returned under lists. Each assistant has two
 * ids, a head image, a name and an isChecked flag. Input differs from its sibling requests in two
 * ways: its constructor is public, and it sets __needCache to true.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssistantManagerInput implements Serializable {

    public static class Assistant {
        public int id;
        public int user_id;
        public String head_image = "";
        public String name = "";
        /**
         * Defaults to false for every assistant that is created.
         */
        public boolean isChecked;
    }

    public List<Assistant> lists = new ArrayList<>();

    public static class Input extends InputBase {

        public static final String URL = "/v1/imChat/notTeamAssis";

        private int team_id;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("team_id", team_id);
            return paramMap;
        }

        /**
         * Public, so callers can use new Input(team_id) as well as the builders.
         */
        public Input(int team_id) {
            this.__aClass = AssistantManagerInput.class;
            this.__url = URL;
            // This is the only request in these files that sets __needCache.
            this.__needCache = true;
            this.__method = Request.Method.POST;
            this.team_id = team_id;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(IMHost.getHost()).append(URL).append("?").append("team_id=").append(team_id);
            return sb.toString();
        }

        public static Input buildInput(int team_id) {
            return new Input(team_id);
        }

        public static Input buildWebSocketInput(int team_id) {
            return new Input(team_id);
        }
    }
}
