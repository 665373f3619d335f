/*
 * Request description for saving a report form. buildInput takes thirteen values and stores them
 * in an Input: identity, birthday, province and city, chosen projects, option data, answers, and
 * three is_set flags. getParams exposes all thirteen as one POST parameter map for the
 * saveReportInfo path. The enclosing class itself carries only a tid string, empty by default.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *  保存填写的报道信息 接口
 */
public class SendReporeInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/reportSpace/saveReportInfo";

		/**
		 * Each field maps to its own key, so the map always has thirteen entries. spaceId goes out
		 * under space_id, ints are boxed as Integer, and null Strings stay null values.
		 */
		public Map<String, Object> getParams() {
			Map<String, Object> map = new HashMap<>();
			map.put("space_id", spaceId);
			map.put("realName", realName);
			map.put("sex", sex);
			map.put("birthday", birthday);
			map.put("province", province);
			map.put("city", city);
			map.put("optionType", optionType);
			map.put("projectIds", projectIds);
			map.put("optionData", optionData);
			map.put("questions", questions);
			map.put("is_set_basic", is_set_basic);
			map.put("is_set_friend", is_set_friend);
			map.put("is_set_question", is_set_question);
			return map;
		}

		private int spaceId;
		private String realName;
		private int sex;
		private String birthday;
		private String province;
		private String city;
		private int optionType;
		private String projectIds;
		private String optionData;
		private String questions;
		/**
		 * The three is_set flags are public, unlike the other fields, so callers can change them
		 * after buildInput; getParams reads whatever values they hold at call time.
		 */
		public int is_set_basic;
		public int is_set_friend;
		public int is_set_question;

		private Input(int spaceId, String realName, int sex, String birthday, String province, String city,
				int optionType, String projectIds, String optionData, String questions, int is_set_basic,
				int is_set_friend, int is_set_question) {
			this.spaceId = spaceId;
			this.realName = realName;
			this.sex = sex;
			this.birthday = birthday;
			this.province = province;
			this.city = city;
			this.optionType = optionType;
			this.projectIds = projectIds;
			this.optionData = optionData;
			this.questions = questions;
			this.is_set_basic = is_set_basic;
			this.is_set_friend = is_set_friend;
			this.is_set_question = is_set_question;

			// Keep this literal equal to URL: the constructor repeats the string rather than
			// reading the constant.
			__aClass = SendReporeInput.class;
			__url = "/v1/reportSpace/saveReportInfo";
			__method = Request.Method.POST;
		}

		/**
		 * Builds a URL string prefixed by IMHost.getHost() with every field appended in order; a
		 * null String shows up as the text null.
		 */
		public String toString() {
			return IMHost.getHost() + "/v1/reportSpace/saveReportInfo?spaceId=" + spaceId + "&realName=" + realName
					+ "&sex=" + sex + "&birthday=" + birthday + "&province=" + province + "&city=" + city
					+ "&optionType=" + optionType + "&projectIds=" + projectIds + "&optionData=" + optionData
					+ "&questions=" + questions + "&is_set_basic=" + is_set_basic + "&is_set_friend=" + is_set_friend
					+ "&is_set_question=" + is_set_question;
		}

		public static Input buildInput(int spaceId, String realName, int sex, String birthday, String province,
				String city, int optionType, String projectIds, String optionData, String questions, int is_set_basic,
				int is_set_friend, int is_set_question) {
			Input __input__ = new Input(spaceId, realName, sex, birthday, province, city, optionType, projectIds,
					optionData, questions, is_set_basic, is_set_friend, is_set_question);
			return __input__;
		}
	}

	public String tid = "";
}
