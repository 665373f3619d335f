/*
 * Builds the POST request that changes the reply status of a team conversation, always sending
 * handStatus 3 with the given teamBaseId.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 不回复该消息
 */
public class NotReplyInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/imChat/changeReplyStatus";

		public Map<String, Object> getParams() {

			Map<String, Object> params = new HashMap<>();
			// handStatus is fixed at 3 for this request; only teamBaseId varies, and toString
			// repeats the same literal.
			params.put("handStatus", 3);
			params.put("teamBaseId", teamBaseId);
			return params;
		}
		private int teamBaseId;

		/**
		 * teamBaseId is stored without range checks.
		 */
		private Input(int teamBaseId) {
			__aClass = NotReplyInput.class;
			__url = URL;
			__method = Request.Method.POST;
			this.teamBaseId = teamBaseId;
		}

		@Override
		public String toString() {
			return IMHost.getHost() + URL + "?handStatus=3&teamBaseId=" + teamBaseId;
		}

		public static Input buildInput(int teamBaseId) {
			return new Input(teamBaseId);
		}

		public static Input buildWebSocketInput(int teamBaseId) {
			return new Input(teamBaseId);
		}

	}
}
