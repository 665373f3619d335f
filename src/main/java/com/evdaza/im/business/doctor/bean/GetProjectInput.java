/*
 * Holds a proposal's status text, core data and item list, and builds the POST request that asks
 * for them by id. The nested Input keeps only the id and sends it as the single parameter.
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
 * 获取项目单详情
 */
public class GetProjectInput implements Serializable {

	public String statusDesc = "";
	/**
	 * Both proposal and itemList are initialised to empty objects, so they are non-null on a
	 * freshly built instance.
	 */
	public ProjectData proposal = new ProjectData();
	public List<ProjectGetDetailInput> itemList = new ArrayList<>();
	public int isDoctorSelf; // 1是 0否

	public static class ProjectData{
		public int id;
		public String appeal_desc = "";
		public String diagnose_summary = "";
		public String amount_coupon = "";
		public String patient_name = "";
		public int user_id;
	}

	public static class Input extends InputBase {

		public static final String URL = "/v1/proposal/show";

		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<>();
			params.put("id", id);
			return params;
		}

		private int id;

		/**
		 * Sets the base class's target type to the outer class, the path and POST, then stores the
		 * id.
		 */
		private Input(int id) {
			__aClass = GetProjectInput.class;
			__url = URL;
			__method = Request.Method.POST;
			this.id = id;
		}

		@Override
		public String toString() {
			return IMHost.getHost() + URL + "?id=" + id;
		}

		public static Input buildInput(int id) {
			return new Input(id);
		}

		public static Input buildWebSocketInput(int id) {
			return new Input(id);
		}

	}
}
