/*
 * Holds a chat team's details, its member list with profile fields, a member count and a list of
 * work buttons, and builds the POST request that fetches them by team id. The Input stores the id
 * string and sends it under the key tid.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetTeamInfoInput implements Serializable {

	public TeamInfo team = new TeamInfo();
	public List<TeamMember> members = new ArrayList<>();
	/**
	 * member_count is a separate field and is not derived from members.size() in this class.
	 */
	public int member_count;
	public List<WorkBtn> workButton = new ArrayList<>();

	public static class TeamInfo {
		public int team_base_id;
		public String tid;
		public String team_name;
		public int team_type;
		public int team_num_count;
		public int team_status;
	}

	public static class TeamMember {

		public int team_base_id;
		public String accid;
		public int team_status;
		/**
		 * String profile fields default to empty strings, while tid, accid and the button text
		 * start as null.
		 */
		public String real_name = "";
		public String head_image = "";
		public int age;
		public int sex;
		public String sex_text = "";
		public int user_id;
		public int imuser_id;
		public int read_status;
		public int role;
		public int ope;
		public String province = "";
		public String city = "";
		public String district = "";
		public int pending;
		public int space_id;
	}

	public static class WorkBtn {
		public String text;
		public int type;
	}

	public static class Input extends InputBase {

		public static final String URL = "/v1/imChat/getTeamDetail";

		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<>();
			params.put("tid", team_id);
			return params;
		}

		private String team_id;

		/**
		 * A null team_id is stored as is; getParams then maps tid to null and toString prints the
		 * text null.
		 */
		private Input(String team_id) {
			__aClass = GetTeamInfoInput.class;
			__url = URL;
			__method = Request.Method.POST;
			this.team_id = team_id;
		}

		@Override
		public String toString() {
			return IMHost.getHost() + URL + "?tid=" + team_id;
		}

		public static Input buildInput(String team_id) {
			return new Input(team_id);
		}

		public static Input buildWebSocketInput(String team_id) {
			return new Input(team_id);
		}

	}
}
