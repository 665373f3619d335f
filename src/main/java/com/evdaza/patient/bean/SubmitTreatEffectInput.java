/*
 * Request description for submitting a treatment-effect evaluation. It takes the online-evaluation
 * fields (space, star level and id, impression, image url, video info) and adds projects, consumer
 * and voucher_url. buildInput stores all nine in an Input for the store_treateffect POST path. The
 * enclosing class holds a tid string.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *  提交治疗效果评价 接口
 */
public class SubmitTreatEffectInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/evaluate/store_treateffect";

		public Map<String, Object> getParams() {
			Map<String, Object> map = new HashMap<>();
			return map;
		}

		private int space_id;
		private int star_level;
		private String star_id;
		private String impression;
		private String image_url;
		private String video_info;
		private String projects;
		private String consumer;
		private String voucher_url;

		/**
		 * Nine arguments, seven of them Strings, in one fixed order; it must be matched exactly,
		 * since a swap between Strings still compiles.
		 */
		private Input(int space_id, int star_level, String star_id, String impression, String image_url,
				String video_info, String projects, String consumer, String voucher_url) {
			this.space_id = space_id;
			this.star_level = star_level;
			this.star_id = star_id;
			this.impression = impression;
			this.image_url = image_url;
			this.video_info = video_info;
			this.projects = projects;
			this.consumer = consumer;
			this.voucher_url = voucher_url;

			__aClass = SubmitTreatEffectInput.class;
			__url = "/v1/evaluate/store_treateffect";
			__method = Request.Method.POST;
		}

		/**
		 * URL string from IMHost.getHost(), with star_id before star_level, unlike the argument
		 * order; null values print as null.
		 */
		public String toString() {
			return IMHost.getHost() + "/v1/evaluate/store_treateffect?space_id=" + space_id + "&star_id=" + star_id
					+ "&impression=" + impression + "&star_level=" + star_level + "&image_url=" + image_url
					+ "&video_info=" + video_info + "&projects=" + projects + "&consumer=" + consumer + "&voucher_url="
					+ voucher_url;
		}

		public static Input buildInput(int space_id, int star_level, String star_id, String impression,
				String image_url, String video_info, String projects, String consumer, String voucher_url) {
			Input __input__ = new Input(space_id, star_level, star_id, impression, image_url, video_info, projects,
					consumer, voucher_url);
			return __input__;
		}
	}

	/**
	 * tid defaults to an empty string rather than null.
	 */
	public String tid = "";
}
