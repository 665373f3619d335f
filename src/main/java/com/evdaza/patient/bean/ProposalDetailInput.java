/*
 * Requests one proposal by its int id with a POST to the IMHost host. The reply is modelled as a
 * Proposal header plus a list of ProjectItem lines. Amounts and prices are Strings that default to
 * empty text, while status, the has_* fields, number and discount are ints that default to 0.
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

public class ProposalDetailInput implements Serializable {
    /**
     * Both fields are preset, so reading them before data is assigned gives an empty Proposal and
     * an empty list.
     */
    public Proposal proposal = new Proposal();
    public List<ProjectItem> itemList = new ArrayList<>();

    public static class Proposal {
        public int id;
        public int status;
        public String patient_name = "";
        public String appeal_desc = "";
        public String diagnose_summary = "";
        public String amount_guarantee = "";
        public String amount_appoint = "";
        public String amount_full = "";
        public String amount_coupon = "";
        public String oid = "";
        /**
         * has_diagnose, has_multi and has_full are ints, so their default is 0 rather than false.
         */
        public int has_diagnose;
        public int has_multi;
        public int has_full;
    }

    public static class ProjectItem {
        public String item_name = "";
        public String original_price = "";
        public String sale_price = "";
        public int number;
        /**
         * discount is an int, while the prices beside it are Strings.
         */
        public int discount;
        public String operation_mode = "";
        public String instruments = "";
        public String amount_coupon = "";
    }

    public static class Input extends InputBase {
        private int proposalId;

        private Input(int proposalId) {
            __aClass = ProposalDetailInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.proposalId = proposalId;
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // proposalId is boxed to Integer, so 0 is still present under its key.
            params.put("proposalId", proposalId);
            return params;
        }

        public String toString() {
            return IMHost.getHost() + URL + "?proposalId=" + this.proposalId;
        }

        public static final String URL = "/v1/proposal/show";

        public static Input buildInput(int proposalId) {
            return new Input(proposalId);
        }
    }
}
