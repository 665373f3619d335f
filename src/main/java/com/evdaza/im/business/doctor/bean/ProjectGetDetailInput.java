/*
 * Serves both as one item of a proposal, with names, prices, category, count, discount and notes,
 * and as the POST request that fetches a project's detail by project_id. GetProjectInput and
 * GetProjectVisibleInput use this class as their item list element, so changing a field here
 * changes the shape of those lists too.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取项目单子项目详情
 */
public class ProjectGetDetailInput implements Serializable {

	public int id;
	public int proposal_id;
	public int is_hospitalized;
	public String item_name = "";
	public String project_name = "";
	public String original_price = ""; // 原价
	public String unit_price = "";
	public String sale_price = "";  // 实价
	public int item_id;
	public int category_id;
	public String category_name = "";
	/**
	 * discount is the only string field here that starts as null; amount_coupon starts as "0"
	 * instead of empty.
	 */
	public String discount;
	public int item_type;
	public int number;
	public String amount_coupon = "0";
	public String operation_mode = "";
	public String notes = "";
	public String instruments = "";
    public String recovery_time = "";

	/**
	 * Keeps a public no-argument constructor for creating empty items.
	 */
	public ProjectGetDetailInput() {

	}

	@Override
	public String toString() {
		// Lists the category, price, count and text fields but leaves out id, proposal_id,
		// is_hospitalized, project_name and recovery_time.
		return "ProjectGetDetailInput{" +
				"category_id=" + category_id +
				", category_name='" + category_name + '\'' +
				", item_id=" + item_id +
				", item_type=" + item_type +
				", unit_price='" + unit_price + '\'' +
				", original_price='" + original_price + '\'' +
				", sale_price='" + sale_price + '\'' +
				", item_name='" + item_name + '\'' +
				", number=" + number +
				", discount='" + discount + '\'' +
				", amount_coupon='" + amount_coupon + '\'' +
				", operation_mode='" + operation_mode + '\'' +
				", notes='" + notes + '\'' +
				", instruments='" + instruments + '\'' +
				'}';
	}

    public static class Input extends InputBase {

        public static final String URL = "/v1/doctorProject/show";

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("project_id", project_id);
            return params;
        }

        private int project_id;

        /**
         * Targets this outer class and the doctorProject path with POST.
         */
        private Input(int project_id) {
            __aClass = ProjectGetDetailInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.project_id = project_id;
        }

        @Override
        public String toString() {
            return IMHost.getHost() + URL + "?project_id=" + project_id;
        }

        public static Input buildInput(int project_id) {
            return new Input(project_id);
        }

        public static Input buildWebSocketInput(int project_id) {
            return new Input(project_id);
        }

    }
}
