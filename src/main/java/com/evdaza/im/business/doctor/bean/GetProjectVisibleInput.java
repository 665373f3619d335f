/*
 * Describes the data shown when editing a proposal, with its ids, summary texts, item list and
 * status, and builds the POST request for it. The nested Input takes a proposal id, an intention
 * id and a patient user id, but its parameter map sends only the proposal id; the other two appear
 * only in the toString query.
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
 * 获取项目单编辑的展示信息
 */
public class GetProjectVisibleInput implements Serializable {

	public ProjectData proposal = new ProjectData();

	public List<ProjectGetDetailInput> itemList = new ArrayList<>();

	public String statusDesc = "";
	public int isDoctorSelf; // 1是 0否

	public static class ProjectData{
		public int id; // 项目单id
		public int intention_id; // 意向单id
		public int user_id;
		public String appeal_desc = "";
		public String diagnose_summary = "";
		public String amount_coupon = "";
		public String patient_name = "";
	}

	public static class Input extends InputBase {

		public static final String URL = "/v1/proposal/edit";

		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<>();
			params.put("id", id);
			return params;
		}
		private int id;
		private int intentionId;
		private int patientUserId;

		/**
		 * All three ids are stored as given with no range check, so zero or negative values reach
		 * the request unchanged.
		 */
		private Input(int id, int intentionId, int patientUserId) {
			__aClass = GetProjectVisibleInput.class;
			__url = URL;
			__method = Request.Method.POST;
			this.id = id;
			this.intentionId = intentionId;
			this.patientUserId = patientUserId;
		}

		@Override
		public String toString() {
			// Here the proposal id is labelled proposal_id, while getParams sends it under the key
			// id.
			return IMHost.getHost() + URL + "?proposal_id=" + id + "&intention_id=" + intentionId + "&patient_user_id=" + patientUserId;
		}

		public static Input buildInput(int id, int intentionId, int patientUserId) {
			return new Input(id, intentionId, patientUserId);
		}

		public static Input buildWebSocketInput(int id, int intentionId, int patientUserId) {
			return new Input(id, intentionId, patientUserId);
		}

	}
}
