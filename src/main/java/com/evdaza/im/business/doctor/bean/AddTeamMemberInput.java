/*
 * Describes the request that adds users to a team. It posts a team id together with a user_ids
 * string, and its response class, AddTeamMemberInput, declares no fields. Construction goes
 * through buildInput or buildWebSocketInput, which produce identical requests.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AddTeamMemberInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/imChat/addTeamUser";

        private int team_id;
        /**
         * One string passed through as given; this class neither splits nor joins ids, so the
         * format inside it is up to the caller.
         */
        private String user_ids;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("team_id", team_id);
            paramMap.put("user_ids", user_ids);
            return paramMap;
        }

        /**
         * Sets __aClass, __url and POST before the values, as every request here does.
         */
        private Input(int team_id, String user_ids) {
            this.__aClass = AddTeamMemberInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.team_id = team_id;
            this.user_ids = user_ids;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            // For example, team 3 with user_ids "5" renders as the host followed by
            // /v1/imChat/addTeamUser?team_id=3&user_ids=5.
            sb.append(IMHost.getHost()).append(URL).append("?").append("team_id=").append(team_id).append("&user_ids=").append(user_ids);
            return sb.toString();
        }

        public static Input buildInput(int team_id, String user_ids) {
            return new Input(team_id, user_ids);
        }

        public static Input buildWebSocketInput(int team_id, String user_ids) {
            return new Input(team_id, user_ids);
        }
    }
}
