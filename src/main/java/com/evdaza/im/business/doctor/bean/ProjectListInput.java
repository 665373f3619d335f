/*
 * Holds the project catalogue as a tree and builds the parameterless POST request that fetches it.
 * Each ProjectItem holds ProjectChild entries, and each child holds ProjectLabel entries.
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
 * 获取项目列表
 */
public class ProjectListInput implements Serializable {

	/**
	 * Starts empty, and each entry's children list and each child's project list also start empty,
	 * so walking a fresh tree meets no null lists.
	 */
	public List<ProjectItem> lists = new ArrayList<>();

	public static class ProjectItem {
		public int categoryId;
		public String categoryName;
		public boolean isChecked;
		public int type;
		public int patientRank;
		public int spaceRank;
		public List<ProjectChild> children = new ArrayList<>();
	}

	public static class ProjectChild implements Serializable{
		public int categoryId;
		public int pId;
		public int type; // -1 无分类 0一级分类 1二级分类
		public String categoryName;
		public int spaceRank;
		public int patientRank;
		public List<ProjectLabel> project = new ArrayList<>();
	}

	public static class ProjectLabel implements Serializable{
		public int thirdId;
		public String projectName;
		public int grandId;
		public int pId;
		public int projectId;
		public String operationMode;
	}

	public static class Input extends InputBase {

		public static final String URL = "/v1/proposal/projects";

		/**
		 * Returns an empty map on each call, since the request takes no parameters.
		 */
		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<>();
			return params;
		}

		private Input() {
			__aClass = ProjectListInput.class;
			__url = URL;
			__method = Request.Method.POST;
		}

		@Override
		public String toString() {
			// With no parameters the string ends in a bare question mark.
			return IMHost.getHost() + URL + "?";
		}

		public static Input buildInput() {
			return new Input();
		}

		public static Input buildWebSocketInput() {
			return new Input();
		}

	}
}
