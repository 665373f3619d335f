/*
 * Requests the myDoctor list with a POST that has no parameters, and models the result as
 * DoctorBean entries plus read_count. Each DoctorBean nests a Doctor under space, and each Doctor
 * lists its Hospital entries. getHospital turns those hospitals into one string.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDocListInput implements Serializable {
    /**
     * Starts as an empty list rather than null, so callers can iterate it before any data is
     * assigned.
     */
    public List<DoctorBean> list = new ArrayList<>();
    public int read_count;

    public static class DoctorBean {
        public String tid;
        public int team_base_id;
        public int team_type;
        public String dynamic = "";
        public String team_title = "";
        public String last_updated_at = "";
        public int read_status;

        /**
         * Preset with a Doctor whose strings are empty and whose hospital list is empty, so
         * getHospital returns "" until real data replaces it.
         */
        public Doctor space = new Doctor();
    }

    public static class Doctor {
        public String name = "";
        public String head_image = "";
        public List<Hospital> hospitals = new ArrayList<>();

        /**
         * Puts a newline between names but none after the last. Two hospitals "A" and "B" give
         * "A\nB", one gives "A", and an empty list gives "". A null work_unit_name appends "null".
         */
        public String getHospital() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hospitals.size(); i++) {
                if (i == hospitals.size() - 1) {
                    sb.append(hospitals.get(i).work_unit_name);
                } else {
                    sb.append(hospitals.get(i).work_unit_name);
                    sb.append("\n");
                }
            }
            return sb.toString();
        }
    }

    public static class Hospital {
        public String work_unit_name = "";
        public String work_unit_id = "";
    }

    public static class Input extends InputBase {

        private Input() {
            __aClass = MyDocListInput.class;
            __url = URL;
            __method = Request.Method.POST;
        }

        /**
         * The request takes no parameters, so the map stays empty.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        public String toString() {
            return Config.getHost() + URL + "?";
        }

        public static final String URL = "/v1/imChat/myDoctor";

        public static Input buildInput() {
            return new Input();
        }
    }
}
