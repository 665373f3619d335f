/*
 * Request description and user profile shape. An Input with no parameters targets the user show
 * POST path. The enclosing class holds profile fields, most of them empty strings by default, plus
 * a non-null IMAccount with account and token. getName picks a display name from those fields.
 */
package com.evdaza.patient.bean;

import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserInfo implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/user/show";

		public Map<String, Object> getParams() {
			Map<String, Object> map = new HashMap<>();
			return map;
		}

		private Input() {
			__aClass = UserInfo.class;
			__url = "/v1/user/show";
			__method = Request.Method.POST;
		}

		public String toString() {
			return Config.getHost() + "/v1/user/show?";
		}

		public static Input buildInput() {
			Input __input__ = new Input();
			return __input__;
		}

		public static Input buildWebSocketInput() {
			Input __input__ = new Input();
			return __input__;
		}
	}

	public int user_id;
	public String user_name = "";
	public String real_name = "";
	public int role_id;
	public int age;
	public int sex;
	public String sex_desc = "";
	public String mobile = "";
	public String show_mobile = "";
	public String anonymous_name = "";
	public String nick_name = "";
	public String head_image = "";
	public String birthday = "";
	public String province = "";
	public String city = "";
	public String district = "";
	public String region = "";
	public int is_complete;
	public String brief_introduction = "";
	public IMAccount im_account = new IMAccount();

	/**
	 * Falls back from real_name to nick_name to show_mobile, treating null and empty alike.
	 * Example: with real_name empty and nick_name set, it returns nick_name. If all three are
	 * empty it returns show_mobile as is, which may be empty or null.
	 */
	public String getName() {
		if (!TextUtils.isEmpty(real_name)) {
			return real_name;
		} else if (!TextUtils.isEmpty(nick_name)) {
			return nick_name;
		} else {
			return show_mobile;
		}

	}

	public static class IMAccount implements Serializable {
		public String account = "";
		public String token = "";
	}
}
