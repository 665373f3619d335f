/*
 * Request description for submitting an online-service evaluation. buildInput stores the space,
 * star level and id, impression text, image url and video info in an Input aimed at the
 * store_online_service POST path. The enclosing class holds a tid string.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *  提交线上服务评价 接口
 */
public class SubmitOnlineEvaluateInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/evaluate/store_online_service";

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

		/**
		 * The argument order puts star_level before star_id, while toString lists star_id first;
		 * callers must follow the constructor order, since two String arguments swapped still
		 * compile.
		 */
		private Input(int space_id, int star_level, String star_id, String impression, String image_url, String video_info) {
			this.space_id = space_id;
			this.star_level = star_level;
			this.star_id = star_id;
			this.impression = impression;
			this.image_url = image_url;
			this.video_info = video_info;

			__aClass = SubmitOnlineEvaluateInput.class;
			__url = "/v1/evaluate/store_online_service";
			__method = Request.Method.POST;
		}

		/**
		 * URL string from IMHost.getHost() with the fields appended in its own order; null values
		 * print as the text null.
		 */
		public String toString() {
			return IMHost.getHost() + "/v1/evaluate/store_online_service?space_id=" + space_id + "&star_id=" + star_id
					+ "&impression=" + impression + "&star_level=" + star_level + "&image_url=" + image_url
					+ "&video_info=" + video_info;
		}

		public static Input buildInput(int space_id, int star_level, String star_id, String impression, String image_url, String video_info) {
			Input __input__ = new Input(space_id, star_level, star_id, impression, image_url, video_info);
			return __input__;
		}
	}

	public String tid = "";
}
