/*
 * Submits payment for a confirmed order. Input.buildInput gathers the source, amount, patient
 * contact, the deposit-or-balance choice, a ware count and three fund deductions, and getParams
 * sends them to /v1/order/submit_pay_v3. The four fields of the enclosing class (order_id,
 * pay_record_id, is_need_pay, pay_data) form the type that __aClass names.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.IMHost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConfirmOrderPayInput implements Serializable{

    public String order_id;
    public String pay_record_id;
    /**
     * is_need_pay is an int flag rather than a boolean. This class never interprets its values.
     */
    public int is_need_pay;
    public String pay_data;

    public static class Input extends InputBase {
        public static final String URL = "/v1/order/submit_pay_v3";

        private String source_type;
        private int source_id;
        private String amount;
        private String patient_name;
        private String patient_mobile;
        private int is_pay_full; // 是否支付尾款 0 否(支付定金) 1 是(支付尾款)
        private int number; // WARE商品项目数量 其余取0
        //基金抵扣金额
        private Double useTotalFund;
        /**
         * The fund amounts are boxed Doubles, so a caller may pass null. getParams then puts null
         * values, and toString prints the word null.
         */
        private Double useAppointFund;
        private Double useTailFund;

        private Input(int source_id,
                      String source_type,
                      String amount,
                      String patient_name,
                      String patient_mobile,
                      int is_pay_full,
                      int number,
                      Double useTotalFund,
                      Double useAppointFund,
                      Double useTailFund
        ) {
            __aClass = ConfirmOrderPayInput.class;
            __url = URL;
            __method = Request.Method.POST;

            this.source_id = source_id;
            this.source_type = source_type;
            this.amount = amount;
            this.patient_name = patient_name;
            this.patient_mobile = patient_mobile;
            this.is_pay_full = is_pay_full;
            this.number = number;
            this.useTotalFund = useTotalFund;
            this.useAppointFund = useAppointFund;
            this.useTailFund = useTailFund;
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();

            // Three keys differ from the field names: useTotalFund, useAppointFund and useTailFund
            // go out as amount_fund, amount_appoint_fund and amount_tail_fund. Renaming a field
            // leaves the wire name unchanged, but editing these strings changes what the server
            // receives.
            params.put("source_type", this.source_type);
            params.put("source_id", this.source_id);
            params.put("amount", this.amount);
            params.put("patient_name", this.patient_name);
            params.put("patient_mobile", this.patient_mobile);
            // is_pay_full and number are put even when they are 0, so every request carries both
            // keys.
            params.put("is_pay_full", this.is_pay_full);
            params.put("number", this.number);
            params.put("amount_fund", this.useTotalFund);
            params.put("amount_appoint_fund", this.useAppointFund);
            params.put("amount_tail_fund", this.useTailFund);

            return params;
        }

        @Override
        public String toString() {
            // Mirrors getParams with the same wire names in the same order. For example, null
            // funds produce ...&amount_fund=null&amount_appoint_fund=null&amount_tail_fund=null.
            return IMHost.getHost() + URL + "?source_type=" + source_type + "&source_id=" + source_id +
                    "&amount=" + amount + "&patient_name=" + patient_name + "&patient_mobile=" + patient_mobile +
                    "&is_pay_full=" + is_pay_full + "&number=" + number + "&amount_fund=" + useTotalFund
                    +"&amount_appoint_fund=" + useAppointFund +"&amount_tail_fund=" + useTailFund ;
        }

        /**
         * There are ten positional arguments, including two adjacent Strings for name and mobile
         * and three adjacent Doubles for the funds. A swapped pair compiles without error, so call
         * sites must keep this exact order.
         */
        public static Input buildInput(int source_id,
                                       String source_type,
                                       String amount,
                                       String patient_name,
                                       String patient_mobile,
                                       int is_pay_full,
                                       int number,
                                       Double useTotalFund,
                                       Double useAppointFund,
                                       Double useTailFund) {
            return new Input(source_id, source_type, amount, patient_name, patient_mobile, is_pay_full, number,
                    useTotalFund,useAppointFund,useTailFund);
        }
    }
}
