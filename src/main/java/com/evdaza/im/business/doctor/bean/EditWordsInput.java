/*
 * Builds a POST request to the phrases update path that sends an id and new content; the nested
 * Input stores both values and exposes them through getParams and a query-style toString.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑常用语
 */
public class EditWordsInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/phrases/update";

		/**
		 * Builds a fresh map on each call, so changes a caller makes to it do not reach the stored
		 * fields; the keys are content and id.
		 */
		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<>();
			params.put("content", content);
			params.put("id", id);
			return params;
		}

		private int id;
		private String content;

		private Input(int id, String content) {
			__aClass = EditWordsInput.class;
			__url = URL;
			__method = Request.Method.POST;
			this.id = id;
			this.content = content;
		}

		@Override
		public String toString() {
			return IMHost.getHost() + URL + "?content=" + content + "&id=" + id;
		}

		public static Input buildInput(int id, String content) {
			return new Input(id, content);
		}

		public static Input buildWebSocketInput(int id, String content) {
			return new Input(id, content);
		}

	}
}
