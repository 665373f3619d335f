/*
 * Pairs the result of a save-label call (an id, a ref_id and the label name) with the request that
 * produces it. Input is created only through its static factories. It posts the patient id and the
 * label name as the two entries of its parameter map, and it records AddLabelInput as its
 * __aClass.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AddLabelInput implements Serializable {

    public int id;
    public int ref_id;
    public String label_name;

    /**
     * Request to save a label on a patient. It is sent with __method POST, and the response is
     * parsed into AddLabelInput.
     */
    public static class Input extends InputBase {

        /**
         * Only the path is stored here; toString puts IMHost.getHost() in front of it.
         */
        public static final String URL = "/v1/patient/saveLabel";

        private int patient_user_id;
        private String label_name;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("patient_user_id", patient_user_id);
            paramMap.put("label_name", label_name);
            return paramMap;
        }

        /**
         * Private, so the two static builders are the only way to create a request.
         */
        private Input(int patient_user_id, String label_name) {
            this.__aClass = AddLabelInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.patient_user_id = patient_user_id;
            this.label_name = label_name;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            // Renders host, path and query. For example, patient 7 and label "vip" give the host
            // followed by /v1/patient/saveLabel?patient_user_id=7&label_name=vip.
            sb.append(IMHost.getHost()).append(URL).append("?").append("patient_user_id=").append(patient_user_id).append("&label_name=").append(label_name);
            return sb.toString();
        }

        public static Input buildInput(int patient_user_id, String label_name) {
            return new Input(patient_user_id, label_name);
        }

        /**
         * Builds exactly what buildInput builds.
         */
        public static Input buildWebSocketInput(int patient_user_id, String label_name) {
            return new Input(patient_user_id, label_name);
        }
    }
}
