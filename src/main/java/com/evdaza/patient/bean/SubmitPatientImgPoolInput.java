/*
 * Same shape as SubmitPatientImgInput but without a space id, targeting the question_pool
 * store_appealdesc POST path. buildInput stores the appeal text, three photo urls, video url,
 * duration and poster url in an Input.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *  向问题池提交求美诉求描述及照片、视频 接口
 */
public class SubmitPatientImgPoolInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/question_pool/store_appealdesc";

		public Map<String, Object> getParams() {
			Map<String, Object> map = new HashMap<>();
			return map;
		}

		private String appealDesc;
		private String frontImg;
		private String profileImg;
		private String halfProfileImg;
		private String videoUrl;
		private String duration;
		private String posterUrl;

		/**
		 * Seven String arguments, so swapping two compiles silently. Keep the order appealDesc,
		 * frontImg, profileImg, halfProfileImg, videoUrl, duration, posterUrl, which buildInput
		 * also uses.
		 */
		private Input(String appealDesc, String frontImg, String profileImg, String halfProfileImg, String videoUrl,
				String duration, String posterUrl) {
			this.appealDesc = appealDesc;
			this.frontImg = frontImg;
			this.profileImg = profileImg;
			this.halfProfileImg = halfProfileImg;
			this.videoUrl = videoUrl;
			this.duration = duration;
			this.posterUrl = posterUrl;

			// __aClass points back at the enclosing class, which declares no fields of its own.
			__aClass = SubmitPatientImgPoolInput.class;
			__url = "/v1/question_pool/store_appealdesc";
			__method = Request.Method.POST;
		}

		/**
		 * duration is written under the key video_duration; null values print as the text null.
		 */
		public String toString() {
			return Config.getHost() + "/v1/question_pool/store_appealdesc?&appealDesc=" + appealDesc + "&frontImg="
					+ frontImg + "&profileImg=" + profileImg + "&halfProfileImg=" + halfProfileImg + "&videoUrl="
					+ videoUrl + "&video_duration=" + duration + "&posterUrl=" + posterUrl;
		}

		public static Input buildInput(String appealDesc, String frontImg, String profileImg, String halfProfileImg,
				String videoUrl, String duration, String posterUrl) {
			Input __input__ = new Input(appealDesc, frontImg, profileImg, halfProfileImg, videoUrl, duration, posterUrl);
			return __input__;
		}
	}
}
