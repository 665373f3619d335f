/*
 * Holds the platform assistant's display name and head image plus an account string, and builds
 * the POST request that fetches them for a given source value.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取平台助手显示信息
 */
public class MessageShowDataInput implements Serializable {

	public ShowData show_data = new ShowData();
	public String account;

	public static class ShowData {
		public String name = "";
		public String head_image = "";
	}

	/**
	 * Static int values 1 and 2 declared beside the int source parameter; they are not final, so
	 * their values can be reassigned at runtime.
	 */
	public static int P2P = 1;
	public static int TEAM = 2;

	public static class Input extends InputBase {

		public static final String URL = "/v1/imChat/platformAssistantShowData";

		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<>();
			params.put("source", source);
			return params;
		}

		private int source;

		/**
		 * source is stored unchecked, so values other than 1 and 2 are sent as given.
		 */
		private Input(int source) {
			__aClass = MessageShowDataInput.class;
			__url = URL;
			__method = Request.Method.POST;
			this.source = source;
		}

		@Override
		public String toString() {
			return IMHost.getHost() + URL + "?source=" + source;
		}

		public static Input buildInput(int source) {
			return new Input(source);
		}

		public static Input buildWebSocketInput(int source) {
			return new Input(source);
		}

	}
}
