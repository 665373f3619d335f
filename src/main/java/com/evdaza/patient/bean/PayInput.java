/*
 * Starts a payment for an order with a POST to the IMHost host. The reply is modelled as pay_data,
 * pay_record_id and order_id. A field named pay_record_id is also one of the two values
 * QueryPayResultInput takes.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PayInput implements Serializable {
    /**
     * None of the reply fields has a default, so each stays null until assigned.
     */
    public String pay_data;
    public String pay_record_id;
    public String order_id;

    public static class Input extends InputBase {
        private String order_id;
        /**
         * amount is kept as a String in the form the caller passes it, while amount_fund is a
         * double.
         */
        private String amount;
        private double amount_fund;

        private Input(String order_id, String amount, double amount_fund) {
            __aClass = PayInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.order_id = order_id;
            this.amount = amount;
            this.amount_fund = amount_fund;
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("order_id", order_id);
            params.put("amount", amount);
            return params;
        }

        public String toString() {
            // A double renders in Java's default form, so an amount_fund of 5 prints as "5.0".
            return IMHost.getHost() + URL + "?order_id=" + this.order_id + "&amount=" + this.amount + "&amount_fund=" + this.amount_fund;
        }

        public static final String URL = "/v1/pay/do_pay";

        public static Input buildInput(String order_id, String amount, double amount_fund) {
            return new Input(order_id, amount, amount_fund);
        }
    }
}
