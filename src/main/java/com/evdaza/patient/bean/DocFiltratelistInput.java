/*
 * Describes one page of doctors from the location-based list: hasMore tells whether another page
 * exists, and list holds DoctorBean entries. Input captures the page, area, category, sort type,
 * keyword, and longitude and latitude strings, and targets /v1/doctor/listByLbs.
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

public class DocFiltratelistInput implements Serializable{

    public int hasMore; //是否还有下一页0.没有 1.有
    public List<DoctorBean> list;

    public DocFiltratelistInput() {
        list = new ArrayList<>();
    }

    public static class DoctorBean {
        public int spaceId;
        public int doctorId;
        public int isBind; //是否绑定医生
        public String name;
        public String headImage;
        public double star;
        public String spaceRank;
        /**
         * hospital is a list of names, and getHospital flattens it into one string for display.
         */
        public List<String> hospital;
        public String title;
        public String jobTitle;
        public String teachTitle;
        public String specialize;
        public List<String> tags;

        public DoctorBean() {
            name = "";
            headImage = "";
            hospital = new ArrayList<>();
            spaceRank = "";
            title = "";
            jobTitle = "";
            teachTitle = "";
            specialize = "";
            tags = new ArrayList<>();
        }

        /**
         * Joins the hospital names with commas and no spaces, adding the separator after every
         * entry except the last. For example, [A, B, C] gives A,B,C, and a single entry gives just
         * that name. An empty list gives an empty string, and a null element appends the text
         * null.
         */
        public String getHospital(){
            StringBuilder sb = new StringBuilder();
            for (int i = 0;i<hospital.size();i++){
                if (i==hospital.size()-1) {
                    sb.append(hospital.get(i));
                }else{
                    sb.append(hospital.get(i));
                    sb.append(",");
                }
            }
            return sb.toString();
        }
    }


    public static class Input extends InputBase {
        public static final String URL = "/v1/doctor/listByLbs";

        private String area;
        private String category;
        private String sortType;
        private String keyword;
        private int page;

        /**
         * lng and lat are Strings, so the coordinates reach the request in whatever format the
         * caller produced.
         */
        private String lng;
        private String lat;


        private Input(int page, String area, String category, String sortType, String keyword,String lng,String lat) {
            __aClass = DocFiltratelistInput.class;
            __url = URL;
            this.__method = Request.Method.POST;

            this.page = page;
            this.area = area;
            this.category = category;
            this.sortType = sortType;
            this.keyword = keyword;

            this.lng = lng;
            this.lat = lat;
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();

            return params;
        }

        @Override
        public String toString() {
            // Each value is appended as it is, in the fixed order page, area, category, sortType,
            // keyword, lng, lat. A null field prints as null; for example, page 2 with no keyword
            // gives ?page=2&...&keyword=null&....
            return Config.getHost() + URL + "?page=" + this.page +
                    "&area=" + this.area +
                    "&category=" + this.category +
                    "&sortType=" + this.sortType +
                    "&keyword=" + this.keyword +
                    "&lng=" + this.lng +
                    "&lat=" + this.lat;
        }

        public static Input buildInput(int page, String area, String category, String sortType, String keyword,String lng,String lat) {
            return new Input(page, area, category, sortType, keyword,lng,lat);
        }
    }
}
