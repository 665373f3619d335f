/*
 * Holds a page of a patient's proposal records, each with its items, amounts, status and editor,
 * and builds the POST request for one page by patient user id. ProjectBean turns its editor role
 * id into a label and joins its items into one summary line; PageInfo carries the current page,
 * total and last page.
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
 * 项目单记录
 */
public class ProjectRecordInput implements Serializable {

	public List<ProjectBean> lists = new ArrayList<>();
	public PageInfo page_info = new PageInfo();

	/**
	 * Mirrors the item fields of ProjectGetDetailInput without project_name and the category
	 * fields, adding created_at and updated_at.
	 */
	public static class ProjectItem{
		public int proposal_id;
		public int is_hospitalized;
		public String item_name = "";
		public String original_price = ""; // 原价
		public String unit_price = "";
		public String sale_price = "";  // 实价
		public int item_id;
		public int item_type;
		public int number;
		public String discount = "";
		public String amount_coupon = "";
		public String operation_mode = "";
		public String notes = "";
		public String instruments = "";
        public String recovery_time = "";
        public int id;
		public String created_at = "";
        public String updated_at = "";

	}

	public static class ProjectBean {
		public int id;
		public int intention_id;
		public String appeal_desc = "";
		public String status = "";
		public String status_text = "";
		public int space_id;
		public String patient_name = "";
		public String patient_age = "";
		public int patient_sex;
		public String edit_user_name = "";
		public int edit_role_id;
		public String appoint_time = "";
		public String execute_time = "";

		public String diagnose_summary = "";
		public String recommend_reason = "";
		public int allow_edit_proposal;
		public int allow_edit_time;
		public List<ProjectItem> proposal_item = new ArrayList<>();
        /**
         * Each bean carries its own page_info beside the one on the outer class.
         */
        public PageInfo page_info = new PageInfo();
		public String front_img = "";
		public String profile_img = "";
		public String half_profile_img = ""; // 半身
        public String amount_guarantee = ""; // 预约定金
        public String amount_appoint = "";  // 预约金
        public String amount_full = ""; // 全款
        public String amount_coupon = ""; // 优惠金额
        public int ontime_execute;// 0-催单  1-准时执行
        public int user_id;
        public String oid = "";
        public String created_at = "";
        public String updated_at = "";

		/**
		 * Maps edit_role_id 1 and 2 to the Chinese labels for doctor and assistant; any other
		 * value, including 0, gives an empty string.
		 */
		public String getRoleText(){
			if(edit_role_id  == 1){
				return "医生";
			}else if(edit_role_id == 2){
				return "助理";
			}else {
				return "";
			}
		}

		/**
		 * 得到描述
		 *
		 * @return
		 */
		public String getDesc() {
			// Joins each item as name*number, separated by the Chinese enumeration comma, with no
			// separator after the last; for example items A with 2 and B with 1 give "A*2、B*1". A
			// null or empty proposal_item gives an empty string, and a null item_name appears as
			// the text null.
			StringBuilder sb = new StringBuilder();
			if (proposal_item != null && proposal_item.size() > 0) {
				for (int i = 0; i < proposal_item.size(); i++) {
					sb.append(proposal_item.get(i).item_name).append("*").append(proposal_item.get(i).number);
					if (i != proposal_item.size() - 1) {
						sb.append("、");
					}
				}
			}
			return sb.toString();
		}
	}

	public static class Input extends InputBase {

		public static final String URL = "/v1/proposal/index";

		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<>();
			params.put("page", page);
			params.put("patientUserId", patientUserId);
			return params;
		}

		/**
		 * page and patientUserId are public, unlike the private fields of the other Input classes,
		 * so they can be changed after building and before getParams reads them.
		 */
		public  int page;
		public  int patientUserId;

		private Input(int page, int patientUserId) {
			__aClass = ProjectRecordInput.class;
			__url = URL;
			__method = Request.Method.POST;
			this.page = page;
			this.patientUserId = patientUserId;
		}

		@Override
		public String toString() {
			return IMHost.getHost() + URL + "?page=" + page + "&patientUserId=" + patientUserId;
		}

		public static Input buildInput(int page, int patientUserId) {
			return new Input(page, patientUserId);
		}

		public static Input buildWebSocketInput(int page, int patientUserId) {
			return new Input(page, patientUserId);
		}

	}

	public static class PageInfo{

		public int current_page;
		public int total;
		public int last_page;
	}
}
