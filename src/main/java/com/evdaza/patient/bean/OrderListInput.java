/*
 * Requests one page of orders filtered by a statuses string. The reply is modelled as a list of
 * OrderBean entries plus page_info, which holds total, last_page and current_page. Each OrderBean
 * carries its DoctorInfo, its SubOrder lines and its own payment flags and amounts. SubOrder is
 * shared with OrderDetailInput.Order, and the request sets __needCache like OrderDetailInput does.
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

public class OrderListInput implements Serializable {
    public List<OrderBean> list = new ArrayList<>();
    /**
     * Preset, so total, last_page and current_page read as 0 before data is assigned.
     */
    public PageInfo page_info = new PageInfo();

    public static class PageInfo {
        public int total;
        public int last_page;
        public int current_page;
    }

    public static class OrderBean {
        public String sourceType = "";
        public String orderId = "";
        public String tid = "";
        /**
         * status, userId and providerId have no default and stay null until set, unlike the
         * empty-string fields around them.
         */
        public String status;
        public String paidAmount = "";
        public String totalAmount = "";
        public List<SubOrder> subOrderList = new ArrayList<>();
        public int isExpired;
        public int isCancel;
        public String userId;
        public String providerId;
        public DoctorInfo doctor = new DoctorInfo();

        public int isCanPayment;
        public int isMultiStage;
        public int isShowPayTail;
        public int isShowPayAppoint;
        public int isShowPayFull;
        public int isUnpaid;
        public String payableAmount = "";
        public String appointAmount = "";
        public String tailAmount = "";

        public int isCanCancel;
        /**
         * Each OrderBean carries its own PageInfo, separate from the outer page_info.
         */
        public PageInfo page_info = new PageInfo();
    }

    public static class DoctorInfo {
        public int space_id;
        public String name = "";
        public String real_name = "";
        public String nick_name = "";
        public String head_image = "";
        public int sex;
        public String sex_text = "";
        public int age;
        public String birthday = "";
        public String province = "";
        public String city = "";
        public String district = "";
    }

    public static class SubOrder {
        public String wareTitle = "";
        public String wareCover = "";
        public String wareType = "";
        public String originalPrice = "";
        public String discountPrice = "";
        public String subtotal = "";
        public int number;
        public int wareId;
        /**
         * Entries are OrderDetailInput.IncludeItem, so that class shapes these lines too.
         */
        public List<OrderDetailInput.IncludeItem> includeItem = new ArrayList<>();
    }

    public static class Input extends InputBase {
        private String statuses;
        private int page;

        /**
         * Public, and it takes page before statuses, the same order the factories use.
         */
        public Input(int page, String statuses) {
            __aClass = OrderListInput.class;
            __url = URL;
            __needCache = true;
            __method = Request.Method.POST;
            this.page = page;
            this.statuses = statuses;
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // page is boxed to Integer. statuses is put in as a single String, exactly as given.
            params.put("page", page);
            params.put("statuses", statuses);
            return params;

        }

        public String toString() {
            // Does no encoding, so page 2 with statuses "x" gives "?page=2&statuses=x", and a null
            // statuses prints as "null".
            return Config.getHost() + URL + "?page=" + this.page + "&statuses=" + this.statuses;
        }

        public static final String URL = "/v1/order/index";

        public static Input buildInput(int page, String statuses) {
            return new Input(page, statuses);
        }

        public static Input buildWebSocketInput(int page, String statuses) {
            Input input = new Input(page, statuses);
            return input;
        }
    }
}
