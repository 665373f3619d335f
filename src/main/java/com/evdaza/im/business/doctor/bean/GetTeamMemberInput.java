/*
 * Holds the full member list of a chat group and builds the POST request that fetches it by team
 * id, sent under the key team_id.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取群聊所有成员
 */
public class GetTeamMemberInput implements Serializable {

	/**
	 * Starts as an empty list, so a fresh instance iterates over nothing.
	 */
	public List<TeamMember> lists = new ArrayList<>();

	/**
	 * Like the member type of GetTeamInfoInput but with its own id field and without the age, sex,
	 * location and space_id fields.
	 */
	public static class TeamMember {

		public int id;
		public int team_base_id;
		public String accid;
		public int team_status;
		public String real_name = "";
		public String head_image = "";
		public int user_id;
		public int imuser_id;
		public int read_status;
		public int role; //2 群主  1 管理员  0 群成员
		public int ope;
		public int pending;
	}

	public static class Input extends InputBase {

		public static final String URL = "/v1/imChat/teamMembers";

		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<>();
			params.put("team_id", team_id);
			return params;
		}

		private String team_id;

		/**
		 * Stores the team id without checks.
		 */
		private Input(String team_id) {
			__aClass = GetTeamMemberInput.class;
			__url = URL;
			__method = Request.Method.POST;
			this.team_id = team_id;
		}

		@Override
		public String toString() {
			return IMHost.getHost() + URL + "?team_id=" + team_id;
		}

		public static Input buildInput(String team_id) {
			return new Input(team_id);
		}

		public static Input buildWebSocketInput(String team_id) {
			return new Input(team_id);
		}

	}
}
