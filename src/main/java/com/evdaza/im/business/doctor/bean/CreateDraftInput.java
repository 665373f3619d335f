/*
 * Saves a proposal draft in one POST carrying eight values: space, patient, intention and proposal
 * ids, two free-text fields, a discount amount and a cart list string. getParams copies each value
 * into the map, and none of them is checked or defaulted here. Both builders take the values in
 * constructor order, which is not the order the fields are declared in.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CreateDraftInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/proposalDraft/storeOrUpdate";

        private int spaceId;
        private int patientUserId;
        private int proposalId;
        private int intentionId;
        private String appealDesc;
        private String diagnoseSummary;
        /**
         * Held as a string, so the amount is sent in whatever format the caller produced.
         */
        private String discountAmount;
        /**
         * A single string passed through untouched; turning the cart into this string is left to
         * the caller.
         */
        private String cartList;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("spaceId", spaceId);
            paramMap.put("patientUserId", patientUserId);
            paramMap.put("intentionId", intentionId);
            paramMap.put("proposalId", proposalId);
            paramMap.put("appealDesc", appealDesc);
            paramMap.put("diagnoseSummary", diagnoseSummary);
            // The discount amount is sent under the key amountCoupon, not under its field name.
            paramMap.put("amountCoupon", discountAmount);
            paramMap.put("cartList", cartList);
            return paramMap;
        }

        /**
         * The parameter order is spaceId, patientUserId, intentionId, proposalId, which puts
         * intentionId before proposalId, opposite to the field declarations. Both are ints, so
         * swapping them still compiles and sends the wrong ids.
         */
        private Input(int spaceId, int patientUserId, int intentionId, int proposalId, String appealDesc, String diagnoseSummary, String discountAmount, String cartList) {
            this.__aClass = CreateDraftInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.spaceId = spaceId;
            this.patientUserId = patientUserId;
            this.intentionId = intentionId;
            this.proposalId = proposalId;
            this.appealDesc = appealDesc;
            this.diagnoseSummary = diagnoseSummary;
            this.discountAmount = discountAmount;
            this.cartList = cartList;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(IMHost.getHost()).append(URL).append("?");
            sb.append("spaceId=").append(spaceId);
            sb.append("&patientUserId=").append(patientUserId);
            sb.append("&intentionId=").append(intentionId);
            sb.append("&proposalId=").append(proposalId);
            sb.append("&appealDesc=").append(appealDesc);
            sb.append("&diagnoseSummary=").append(diagnoseSummary);
            sb.append("&discountAmount=").append(discountAmount);
            // toString lists all eight values in constructor order and labels the discount
            // discountAmount.
            sb.append("&cartList=").append(cartList);
            return sb.toString();
        }

        public static Input buildInput(int spaceId, int patientUserId, int intentionId, int proposalId, String appealDesc, String diagnoseSummary, String discountAmount, String cartList) {
            return new Input(spaceId, patientUserId, intentionId, proposalId, appealDesc, diagnoseSummary, discountAmount, cartList);
        }

        public static Input buildWebSocketInput(int spaceId, int patientUserId, int intentionId, int proposalId, String appealDesc, String diagnoseSummary, String discountAmount, String cartList) {
            return new Input(spaceId, patientUserId, intentionId, proposalId, appealDesc, diagnoseSummary, discountAmount, cartList);
        }
    }
}
