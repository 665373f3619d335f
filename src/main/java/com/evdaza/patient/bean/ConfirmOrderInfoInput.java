/*
 * Holds the order-confirmation data (doctor, patient, price, wares and schedule) and the request
 * that fetches it. Input.buildInput captures a source id and type, getParams sends them to
 * /v1/order/confirm, and __aClass points at this enclosing class. The constructor creates every
 * nested section and the wares list, so a new instance has no null sections before data is filled
 * in.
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

public class ConfirmOrderInfoInput implements Serializable{

    public Doctor space_info;
    public Patient user_info;
    public Price price_info;
    public List<Ware> wares;
    public Schedule schedule;

    public ConfirmOrderInfoInput() {
        space_info = new Doctor();
        user_info = new Patient();
        price_info = new Price();
        wares = new ArrayList<>();
        schedule = new Schedule();
    }

    public static class Doctor {
        public int space_id;
        public String name;
        public String head_image;
        public String title;
        public String institution_name;
    }

    public static class Patient {
        public String name;
        public String mobile;
    }

    /**
     * Price mixes String amounts (amount_total, amount_tail, amount_appoint) with double fund
     * values. The three string amounts and disabled_text start as empty strings, and every numeric
     * field starts at 0.
     */
    public static class Price {
        public String amount_total;
        public double amount_usable_fund;
        public String amount_tail;
        public double tail_usable_fund;
        public String amount_appoint;
        public double appoint_usable_fund;
        public double fund_amount;
        public int fund_ratio;
        public int disabled_fund; // 是否可用基金 0否 1是
        public String disabled_text;

        public Price() {
            amount_total = "";
            amount_tail = "";
            amount_appoint = "";
            disabled_text = "";
        }
    }

    /**
     * A Ware pairs a unit price and a chosen number with the bounds buy_min_num and buy_max_num.
     * Nothing in this class keeps number within those bounds, and include_items starts as an empty
     * list.
     */
    public static class Ware {
        public String title;
        public String cover_url;
        public double price;
        public int number;
        public int buy_max_num;
        public int buy_min_num;
        public List<IncludeItem> include_items;

        public Ware() {
            include_items = new ArrayList<>();
        }
    }

    public static class IncludeItem {
        public String name;
        public int number;
        public String price;
        public int is_minus; //是否为赠送(赠品)0否 1是

        public IncludeItem() {
            name = "";
            price = "";
        }
    }

    public static class Schedule {
        public String work_unit_name;
        public String address;
        public String time;

        public Schedule() {
            work_unit_name = "";
            address = "";
            time = "";
        }
    }

    /**
     * The constructor is private, so buildInput is the only way to get an Input. The only state it
     * carries is source_id and source_type.
     */
    public static class Input extends InputBase {
        public static final String URL = "/v1/order/confirm";

        private String source_type;
        private int source_id;

        private Input(int source_id, String source_type) {
            __aClass = ConfirmOrderInfoInput.class;
            __url = URL;
            // Every request in these files sets __method to POST, so they all share the same
            // transport.
            this.__method = Request.Method.POST;

            this.source_id = source_id;
            this.source_type = source_type;
        }

        @Override
        public String toString() {
            // Renders the same two values as a query string on IMHost.getHost() plus the path. For
            // example, source_type x and source_id 5 give host +
            // /v1/order/confirm?source_type=x&source_id=5. Values are appended as they are.
            return IMHost.getHost() + URL + "?source_type=" + source_type + "&source_id=" + source_id;
        }

        @Override
        public Map<String, Object> getParams() {
            // source_id goes in as a boxed Integer. A null source_type is still put, because
            // HashMap accepts null values.
            Map<String, Object> params = new HashMap<>();
            params.put("source_type", this.source_type);
            params.put("source_id", this.source_id);
            return params;
        }

        /**
         * The argument order is the id first and the type second, which is the reverse of the
         * query-string order.
         */
        public static Input buildInput(int source_id, String source_type) {
            return new Input(source_id, source_type);
        }
    }
}
