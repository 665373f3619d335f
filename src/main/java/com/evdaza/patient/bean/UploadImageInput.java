/*
 * Request description for an image upload form with no parameters. buildInput and
 * buildWebSocketInput each return a fresh Input aimed at the imageForm POST path. The enclosing
 * class holds url and thumbnail strings, null by default.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UploadImageInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/upload/imageForm";

		public Map<String, Object> getParams() {
			Map<String, Object> map = new HashMap<>();
			return map;
		}

		private Input() {
			__aClass = UploadImageInput.class;
			__url = "/v1/upload/imageForm";
			__method = Request.Method.POST;
		}

		public String toString() {
			// The URL string ends in a bare ? because there are no fields to append.
			return Config.getHost() + "/v1/upload/imageForm?";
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

	public String url;
	public String thumbnail;
}
