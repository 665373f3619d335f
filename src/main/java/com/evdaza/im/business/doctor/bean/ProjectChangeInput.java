/*
 * Builds the POST request that saves edits to a proposal: its id, appeal text, diagnosis summary,
 * discount amount and a cart list passed as one string. The nested Input stores the five values
 * and sends them under server key names in getParams.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑项目单
 */
public class ProjectChangeInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/proposal/update";

		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<>();
			params.put("id", id);
			params.put("appealDesc", appealDesc);
			params.put("diagnoseSummary", diagnoseSummary);
			// The discountAmount field is sent under the key amountCoupon, matching the
			// amount_coupon field in the proposal data classes.
			params.put("amountCoupon", discountAmount);
			// cartList is a single string; its encoding is left to the caller and it is sent
			// unchanged.
			params.put("cartList", cartList);
			return params;
		}

		private int id;
		private String appealDesc;
		private String diagnoseSummary;
		private String discountAmount;
		private String cartList;

		/**
		 * No argument is checked; null strings are stored and mapped as null.
		 */
		private Input(int id, String appealDesc, String diagnoseSummary, String discountAmount, String cartList) {
			__aClass = ProjectChangeInput.class;
			__url = URL;
			__method = Request.Method.POST;
			this.id = id;
			this.appealDesc = appealDesc;
			this.diagnoseSummary = diagnoseSummary;
			this.discountAmount = discountAmount;
			this.cartList = cartList;
		}

		@Override
		public String toString() {
			return IMHost.getHost() + URL + "?id=" + id + "&appealDesc=" + appealDesc + "&diagnoseSummary=" + diagnoseSummary + "&amountCoupon=" + discountAmount + "&cartList=" + cartList;
		}

		public static Input buildInput(int id, String appealDesc, String diagnoseSummary, String discountAmount, String cartList) {
			return new Input(id, appealDesc, diagnoseSummary, discountAmount, cartList);
		}

		public static Input buildWebSocketInput(int id, String appealDesc, String diagnoseSummary, String discountAmount, String cartList) {
			return new Input(id, appealDesc, diagnoseSummary, discountAmount, cartList);
		}

	}
}
