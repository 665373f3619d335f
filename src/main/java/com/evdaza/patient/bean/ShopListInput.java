/*
 * Request and data shapes for a paged product list. buildInput fixes space, area, category,
 * project, sort order and page into an Input whose getParams yields six POST parameters for the
 * ware index path. The enclosing class holds a list of Shop rows and a PageInfo, both non-null
 * from construction.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopListInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/ware/index";

		public Map<String, Object> getParams() {
			Map<String, Object> map = new HashMap<>();
			map.put("space_id", spaceId);
			map.put("area", area);
			map.put("category", category);
			map.put("project_id", project_id);
			map.put("sort_type", sort_type);
			map.put("page", page);
			return map;
		}

		private int spaceId;
		private String area;
		private String category;
		private int page;
		private String sort_type;
		private int project_id;// 项目ID

		/**
		 * The argument order (project_id before sort_type and page) differs from the field order,
		 * and buildInput passes the same order through; a swapped int or String still compiles.
		 */
		private Input(int spaceId, String area, String category, int project_id, String sort_type, int page) {
			this.spaceId = spaceId;
			this.area = area;
			this.category = category;
			this.project_id = project_id;
			this.sort_type = sort_type;
			this.page = page;

			__aClass = ShopListInput.class;
			__url = "/v1/ware/index";
			__method = Request.Method.POST;
		}

		/**
		 * URL string prefixed by IMHost.getHost(); values are appended as-is, so null prints as
		 * the text null.
		 */
		public String toString() {
			return IMHost.getHost() + "/v1/ware/index?&space_id=" + spaceId + "&area=" + area + "&category="
					+ category + "&project_id=" + project_id + "&sort_type=" + sort_type + "&page=" + page;
		}

		public static Input buildInput(int spaceId, String area, String category, int project_id, String sort_type,
				int page) {
			Input __input__ = new Input(spaceId, area, category, project_id, sort_type, page);
			return __input__;
		}
	}

	/**
	 * Both start non-null, so list.size() and page_info's ints can be read before anything fills
	 * them, giving 0.
	 */
	public List<Shop> list = new ArrayList<>();
	public PageInfo page_info = new PageInfo();

	public static class Shop {
		public int id;
		public String title = "";
		public String main_img = "";
		public String space_title = "";
		public String institution_name = "";
		/**
		 * Prices are held as strings with no default, so unlike the titles they may be null.
		 */
		public String sale_price;
		public String original_price;
		public String space_name = "";
		public int buy_num;
	}

	public static class PageInfo {
		public int total;

		public int has_more;
		public int current_page;
		public int last_page;
	}
}
