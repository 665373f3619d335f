/*
 * Request description for storing an appeal description with photos and video. buildInput places
 * the following into an Input for the intention store_appealdesc POST path: the space id, the
 * text, three photo urls (front, profile, half profile), the video url, duration and poster url.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *  提交求美诉求描述及照片、视频 接口
 */
public class SubmitPatientImgInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/intention/store_appealdesc";

		/**
		 * All eight fields are private and set once in the constructor; nothing changes them
		 * afterwards.
		 */
		private int spaceId;
		private String appealDesc;
		private String frontImg;
		private String profileImg;
		private String halfProfileImg;
		private String videoUrl;
		/**
		 * duration is a String, so the caller chooses its unit and format.
		 */
		private String duration;
		private String posterUrl;

		public Map<String, Object> getParams() {
			Map<String, Object> map = new HashMap<>();
			return map;
		}

		private Input(int spaceId, String appealDesc, String frontImg, String profileImg, String halfProfileImg,
				String videoUrl, String duration, String posterUrl) {
			this.spaceId = spaceId;
			this.appealDesc = appealDesc;
			this.frontImg = frontImg;
			this.profileImg = profileImg;
			this.halfProfileImg = halfProfileImg;
			this.videoUrl = videoUrl;
			this.duration = duration;
			this.posterUrl = posterUrl;

			__aClass = SubmitPatientImgInput.class;
			__url = "/v1/intention/store_appealdesc";
			__method = Request.Method.POST;
		}

		/**
		 * Builds a Config.getHost() URL string. duration is written under the key video_duration,
		 * and every value is appended as-is, so null prints as null.
		 */
		public String toString() {
			return Config.getHost() + "/v1/intention/store_appealdesc?spaceId=" + spaceId + "&appealDesc=" + appealDesc
					+ "&frontImg=" + frontImg + "&profileImg=" + profileImg + "&halfProfileImg=" + halfProfileImg
					+ "&videoUrl=" + videoUrl + "&video_duration=" + duration + "&posterUrl=" + posterUrl;
		}

		public static Input buildInput(int spaceId, String appealDesc, String frontImg, String profileImg,
				String halfProfileImg, String videoUrl, String duration, String posterUrl) {
			Input __input__ = new Input(spaceId, appealDesc, frontImg, profileImg, halfProfileImg, videoUrl, duration,
					posterUrl);
			return __input__;
		}
	}
}
