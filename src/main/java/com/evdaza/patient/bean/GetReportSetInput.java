/*
 * Loads the report settings of a doctor space. The reply holds the doctor's name and price, three
 * is_set flags grouped in ReportSet, the have_set value, the friend labels, patient categories and
 * the configured questions. The nested Input POSTs the space id as its only parameter. The patient
 * categories reuse PatientLabelListInput.Category, so this class depends on that type's shape.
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

public class GetReportSetInput implements Serializable {

    public Doctor doctor = new Doctor();
    public ReportSet report_set = new ReportSet();
    public int have_set;
    public List<String> friend_labels = new ArrayList<>();
    /**
     * Typed with PatientLabelListInput.Category, so any change to that class also changes how this
     * field is filled.
     */
    public List<PatientLabelListInput.Category> patient_categorys = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();

    /**
     * String fields default to "", so a doctor missing from the reply still yields empty text
     * rather than null.
     */
    public static class Doctor {
        public String diagnose_price = "";
        public String name = "";
    }

    /**
     * Groups three integer flags read from the reply; each starts at the Java default of 0 until a
     * value is decoded.
     */
    public static class ReportSet {
        public int is_set_question;
        public int is_set_basic;
        public int is_set_friend;
    }

    public static class Label {
        public String category_id;  //标签分类id
        public String category_name;  //标签分类名称
        public boolean select;  //是否已经选中
    }


    /**
     * Its text fields default to "", while id and the two is_ flags are ints that start at 0 when
     * absent.
     */
    public static class Question {
        public String question_desc = "";
        public String question_title = "";
        public int id;
        public String question_content = "";
        public int is_must_info;
        public int is_show_question;
    }

    public static class Input  extends InputBase<GetReportSetInput> {
        public static final String URL = "/v1/reportSpace/getSet";

        private int spaceId;  //平台医生空间id


        private Input(int spaceId) {
            __aClass = GetReportSetInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.spaceId = spaceId;
        }

        /**
         * Joins host, path and space id into one address string.
         */
        @Override public String toString() {
            return IMHost.getHost()
                    + URL
                    + "?"
                    +  "&space_id=" + spaceId;
        }

        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // Sends the id under the key spaceId as the only entry of the map.
            params.put("spaceId", spaceId);
            return params;
        }

        public static Input buildInput(int spaceId) {
            return new Input(spaceId);
        }
    }
}
