/*
 * Holds a patient's archive, with profile, reference labels, used labels and contact entries, and
 * builds the POST request that fetches it by patient user id. getName picks the first non-empty
 * name from the profile, so display code gets one string without checking each field.
 */
package com.evdaza.im.business.doctor.bean;

import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientInfoInput implements Serializable {

	public PatientInfo patient = new PatientInfo();
	public List<Label> ref_labels = new ArrayList<>();
	public List<ContractBean> contacts = new ArrayList<>();
    public List<Label> used_labels = new ArrayList<>();

	/**
	 * Checks real_name, then user_name, then nick_name, and returns the first that
	 * TextUtils.isEmpty reports as neither null nor empty; for example real_name "" and user_name
	 * "abc" gives "abc", and all three empty gives "".
	 */
	public String getName(){
		if(!TextUtils.isEmpty(patient.real_name)){
			return patient.real_name;
		}else if(!TextUtils.isEmpty(patient.user_name)){
			return patient.user_name;
		}else if(!TextUtils.isEmpty(patient.nick_name)){
			return patient.nick_name;
		}else {
			return "";
		}
	}

    /**
     * Contact entry; all four fields default to empty strings.
     */
    public static class ContractBean {
        public String orderId = "";
        public String patientName = "";
        public String patientMobile = "";
        public String wareTitle = "";
    }

    public static class PatientInfo {
        public String user_name = "";
        public String real_name = "";
		public String nick_name = "";
        public int id;
        public String head_image = "";
        public int age;
        public int sex;
        public String sex_text = "";
        public String birthday = "";
        public String province = "";
        public String city = "";
        public String district = "";
    }

    /**
     * Label with its id, name and ref_id; the same shape serves both ref_labels and used_labels.
     */
    public static class Label {
        public int id;
        public String label_name = "";
        public int ref_id;
    }

	public static class Input extends InputBase {

		public static final String URL = "/v1/patient/archives";

		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<>();
			params.put("patient_user_id", patient_user_id);
			return params;
		}

		private int patient_user_id;

		private Input(int patient_user_id) {
			__aClass = PatientInfoInput.class;
			__url = URL;
			__method = Request.Method.POST;
			this.patient_user_id = patient_user_id;
		}

		@Override
		public String toString() {
			return IMHost.getHost() + URL + "?patient_user_id=" + patient_user_id;
		}

		public static Input buildInput(int patient_user_id) {
			return new Input(patient_user_id);
		}

		public static Input buildWebSocketInput(int patient_user_id) {
			return new Input(patient_user_id);
		}

	}
}
