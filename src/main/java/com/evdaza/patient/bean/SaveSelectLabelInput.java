/*
 * Request description for storing the chosen project labels. buildInput wraps one projectIds
 * string in an Input aimed at the store_project POST path, and getParams exposes that string as
 * the only parameter.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *  保存选择的项目标签 接口
 */
public class SaveSelectLabelInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/question_pool/store_project";

		private String projectIds;

		/**
		 * projectIds goes into the map unchanged, so a null becomes a null map value; the caller
		 * decides its format.
		 */
		public Map<String, Object> getParams() {
			Map<String, Object> map = new HashMap<>();
			map.put("projectIds", projectIds);
			return map;
		}

		private Input(String projectIds) {
			this.projectIds = projectIds;

			__aClass = SaveSelectLabelInput.class;
			__url = "/v1/question_pool/store_project";
			__method = Request.Method.POST;
		}

		public String toString() {
			return IMHost.getHost() + "/v1/question_pool/store_project?projectIds=" + projectIds;
		}

		public static Input buildInput(String projectIds) {
			Input __input__ = new Input(projectIds);
			return __input__;
		}
	}
}
