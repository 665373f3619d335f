/*
 * Removes one label from a patient by posting the patient id and the label's id. DeleteLabelInput
 * declares no fields. Both static builders produce the same request.
 */
package com.evdaza.im.business.doctor.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeleteLabelInput implements Serializable {

    public static class Input extends InputBase {

        public static final String URL = "/v1/patient/delLabel";

        private int patient_user_id;
        private int id;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("patient_user_id", patient_user_id);
            paramMap.put("id", id);
            return paramMap;
        }

        private Input(int patient_user_id, int id) {
            this.__aClass = DeleteLabelInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.patient_user_id = patient_user_id;
            this.id = id;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            // For example, patient 7 with id 4 renders as the host followed by
            // /v1/patient/delLabel?patient_user_id=7&id=4.
            sb.append(IMHost.getHost()).append(URL).append("?").append("patient_user_id=").append(patient_user_id).append("&id=").append(id);
            return sb.toString();
        }

        /**
         * The patient id comes first, then the id; both are ints, so swapped arguments still
         * compile.
         */
        public static Input buildInput(int patient_user_id, int id) {
            return new Input(patient_user_id, id);
        }

        public static Input buildWebSocketInput(int patient_user_id, int id) {
            return new Input(patient_user_id, id);
        }
    }
}
