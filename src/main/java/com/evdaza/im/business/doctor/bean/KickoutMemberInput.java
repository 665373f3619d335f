/*
 * Builds the POST request that removes one user from a chat team, sending team_id and user_id. The
 * outer class has no fields of its own.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 踢人
 */
public class KickoutMemberInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/imChat/removeTeamUser";

		/**
		 * A new map is built on each call with exactly two entries.
		 */
		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<>();
			params.put("team_id", team_id);
			params.put("user_id", user_id);
			return params;
		}

		private String team_id;
		private int user_id;

		/**
		 * team_id is a string while user_id is an int; both are stored unchecked and sent under
		 * the same names.
		 */
		private Input(String team_id, int user_id) {
			__aClass = KickoutMemberInput.class;
			__url = URL;
			__method = Request.Method.POST;
			this.team_id = team_id;
			this.user_id = user_id;
		}

		@Override
		public String toString() {
			return IMHost.getHost() + URL + "?team_id=" + team_id + "&user_id=" + user_id;
		}

		public static Input buildInput(String team_id, int user_id) {
			return new Input(team_id, user_id);
		}

		public static Input buildWebSocketInput(String team_id, int user_id) {
			return new Input(team_id, user_id);
		}

	}
}
