/*
 * Describes a request for one doctor's details and the reply it decodes into. The nested Input
 * always POSTs to the doctor show path with a single space id. The outer class receives the
 * result: the doctor's basic name and price, plus a list of tag categories with a selected flag.
 * Callers get an Input from buildInput, pass it to the networking layer, and read basic and labels
 * from the returned object.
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

public class GetDoctorDetailInput implements Serializable {

    /**
     * Starts as an empty Doctor, so it stays non-null until something assigns over it.
     */
    public Doctor basic = new Doctor();

    public List<Label> labels = new ArrayList<>();

    public static class Doctor {
        public String name;  //医生名称
        public String diagnose_price;  //医生诊断价格
    }

    public static class Label {
        public String category_id;  //标签分类id
        public String category_name;  //标签分类名称
        public boolean select;  //是否已经选中
    }

    public static class Input  extends InputBase<GetDoctorDetailInput> {
        public static final String URL = "/v1/doctor/show";

        private int spaceId;  //医生空间id


        /**
         * Private, so buildInput is the only way to obtain an Input; the class stored in __aClass
         * matches the type argument given to InputBase.
         */
        private Input(int spaceId) {
            __aClass = GetDoctorDetailInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.spaceId = spaceId;
        }

        @Override public String toString() {
            return IMHost.getHost()
                    + URL
                    + "?"
                    + "spaceId=" + spaceId;
        }

        @Override public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("spaceId", spaceId);
            return params;
        }

        public static Input buildInput(int spaceId) {
            return new Input(spaceId);
        }
    }
}
