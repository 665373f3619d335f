/*
 * Holds the project search results, each with names, up to two category names, a type and an
 * operation mode, and builds the POST request that searches by keyword.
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
 * 搜索项目
 */
public class ProjectSearchInput implements Serializable {

	public List<ProjectSearch> lists = new ArrayList<>();

	public static class ProjectSearch {
		public int projectId;
		public String projectName = "";
		public String firstCategoryName = "";
		public String secondCategoryName = "";
		public int type; // 0 无分类项目  1 有具体分类的项目
		public String operationMode = "";
		/**
		 * isChecked starts false on each result; the request does not send it.
		 */
		public boolean isChecked;
		public int fistCategoryId;
	}

	public static class Input extends InputBase {

		public static final String URL = "/v1/proposal/searchCategory";

		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<>();
			params.put("keywords", keywords);
			return params;
		}

		private String keywords;

		/**
		 * Keywords are stored unchanged; an empty or null keyword is sent as given.
		 */
		private Input(String keywords) {
			__aClass = ProjectSearchInput.class;
			__url = URL;
			__method = Request.Method.POST;
			this.keywords = keywords;
		}

		@Override
		public String toString() {
			// The keyword is appended without URL encoding.
			return IMHost.getHost() + URL + "?keywords=" + keywords;
		}

		public static Input buildInput(String keywords) {
			return new Input(keywords);
		}

		public static Input buildWebSocketInput(String keywords) {
			return new Input(keywords);
		}

	}
}
