/*
 * Request and data shapes for a paged small-case list. The Input mirrors StrategyCaseListInput's,
 * with the same four POST parameters and caching flag but the smallCase path. The enclosing class
 * holds a list of HomeCaseListInput.PublicCase and a PageInfo of current_page and last_page.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrategySmallCaseListInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/smallCase/index";

		public Map<String, Object> getParams() {
			Map<String, Object> map = new HashMap<>();
			map.put("page", page);
			map.put("spaceId", spaceId);
			map.put("category", category);
			map.put("area", area);
			return map;
		}

		private int page;
		private int spaceId;
		private String category;
		private String area;

		public Input(int page, int spaceId, String category, String area) {
			this.page = page;
			this.spaceId = spaceId;
			this.category = category;
			this.area = area;

			__aClass = StrategySmallCaseListInput.class;
			__url = "/v1/smallCase/index";
			__method = Request.Method.POST;
			// Caching flag set here as in StrategyCaseListInput; the other inputs in these files
			// leave it unset.
			__needCache = true;
		}

		public String toString() {
			return Config.getHost() + "/v1/smallCase/index?page=" + page + "&spaceId=" + spaceId + "&category="
					+ category + "&area=" + area;
		}

		public static Input buildInput(int page, int spaceId, String category, String area) {
			Input __input__ = new Input(page, spaceId, category, area);
			return __input__;
		}

		/**
		 * Identical to buildInput apart from its name.
		 */
		public static Input buildWebSocketInput(int page, int spaceId, String category, String area) {
			Input __input__ = new Input(page, spaceId, category, area);
			return __input__;
		}
	}

	public List<HomeCaseListInput.PublicCase> list = new ArrayList<>();
	public PageInfo page_info = new PageInfo();

	/**
	 * Both default to 0, so before data arrives a comparison of the two sees equal pages.
	 */
	public static class PageInfo {
		public int current_page;
		public int last_page;
	}
}
