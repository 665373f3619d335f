/*
 * Builds the POST request that submits a proposal to /v1/proposal/store. A caller passes seven
 * values to buildInput or buildWebSocketInput, and both run the same private constructor. The
 * resulting Input keeps the values in fields until getParams copies them into a map. The outer
 * Serializable class holds no data; it is the class the constructor records in __aClass. toString
 * joins the host from IMHost, the path and the same seven values into one query-style string,
 * without encoding them.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProjectSubmitInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/proposal/store";

        private int patientUserId;
        private int intentionId;
        private String appealDesc;
        private String diagnoseSummary;
        private String payMethod;
        private String discountAmount;
        private String cartList;


        @Override
        public Map<String, Object> getParams() {
            // A new map is built on each call. The two int fields are boxed to Integer, and null
            // strings go in as null values.
            Map<String, Object> map = new HashMap<>();
            map.put("patientUserId", patientUserId);
            map.put("intentionId", intentionId);
            map.put("appealDesc", appealDesc);
            map.put("diagnoseSummary", diagnoseSummary);
            map.put("payMethod", payMethod);
            map.put("discountAmount", discountAmount);
            map.put("cartList", cartList);
            return map;
        }
        private Input(int paramPatientUserId,int paramIntentionId,String paramAppealDesc,String paramDiagnoseSummary, String paramOperationDetail,String paramDiscountAmount, String paramProject){
            __aClass = ProjectSubmitInput.class;
            __url = URL;
            // Every Input in this package sets __method to POST, the same value used for all the
            // submit and send requests here.
            __method = Request.Method.POST;
            patientUserId = paramPatientUserId;
            intentionId = paramIntentionId;
            appealDesc = paramAppealDesc;
            diagnoseSummary = paramDiagnoseSummary;
            // The fifth argument, named for an operation detail, is sent under the key payMethod,
            // and the seventh, paramProject, under cartList, so callers must pass values in
            // exactly these positions.
            payMethod = paramOperationDetail;
            discountAmount = paramDiscountAmount;
            cartList = paramProject;
        }

        @Override
        public String toString() {
            // Values are concatenated raw: a null field shows as the text null, and spaces or
            // ampersands are not escaped.
            return IMHost.getHost() + URL + "?"
                    + "patientUserId=" + patientUserId
                    + "&intentionId=" + intentionId
                    + "&appealDesc=" + appealDesc
                    + "&diagnoseSummary=" + diagnoseSummary
                    + "&payMethod=" + payMethod
                    + "&discountAmount=" + discountAmount
                    + "&cartList=" + cartList ;
        }

        public static Input buildInput(int paramPatientUserId,int paramIntentionId,String paramAppealDesc,String paramDiagnoseSummary, String paramOperationDetail,String paramDiscountAmount, String paramProject) {
            return new Input(paramPatientUserId,paramIntentionId,paramAppealDesc,paramDiagnoseSummary,paramOperationDetail,paramDiscountAmount,paramProject);
        }


        /**
         * Runs the same constructor as buildInput, so the URL, method and parameters of the
         * returned request are identical.
         */
        public static Input buildWebSocketInput(int paramPatientUserId,int paramIntentionId,String paramAppealDesc,String paramDiagnoseSummary, String paramOperationDetail,String paramDiscountAmount, String paramProject) {
            return new Input(paramPatientUserId,paramIntentionId,paramAppealDesc,paramDiagnoseSummary,paramOperationDetail,paramDiscountAmount,paramProject);
        }

    }

}
