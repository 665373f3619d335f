/*
 * Requests one page of the home feed for a first category. The reply is decoded into five lists:
 * doctors, flows, small cases, beauty cases and articles. The nested types model those entries,
 * and Doctor and Hospital are reused inside several of them. HomeCaseItem bundles one item type
 * with one list of each kind, while PageInfo and Shop are plain holders. The page size is fixed at
 * 20, both in the address string and in the request map.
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

public class HomeCaseListInput implements Serializable {

    public List<Doctor> doctors = new ArrayList<>();
    public List<Question> flows = new ArrayList<>();
    public List<PublicCase> smallCases = new ArrayList<>();
    /**
     * Reuses StrategyCaseListInput.BeautyCase, so that class defines the shape of these entries.
     */
    public List<StrategyCaseListInput.BeautyCase> cases = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();

    /**
     * Serializable, because PublicCase and Question also hold a Doctor. Java serialization needs
     * every non-transient field in the graph to be serializable, or it throws
     * NotSerializableException.
     */
    public static class Doctor implements Serializable {
        public String headImage = "";
        public String star = "";
        public int doctorId;
        public String name;
        public String title;
        public String spaceRank;
        public int spaceId;
        /**
         * The list hospital holds plain strings and the list hospitals holds Hospital objects; the
         * two are filled independently. The same applies to headImage and head_image.
         */
        public List<String> hospital = new ArrayList<>();
        public int consultAssistant;
        public int isAvailable;
        public List<String> tags = new ArrayList<>();
        public List<Hospital> hospitals = new ArrayList<>();
        public String head_image = "";
        public int show_appointment;
        public int show_consult;
    }

    public static class Article {
        public String title = "";
        public String summary = "";
        public List<String> images = new ArrayList<>();
        public String id = "";
        public Doctor doctor = new Doctor();
    }

    public static class Info {
        public String name = "";
        public String head_image = "";
    }

    /**
     * Serializable, and so are the types it holds (Doctor and Project), which lets a PublicCase be
     * serialized, for example when it is put into an Intent or a Bundle.
     */
    public static class PublicCase implements Serializable {
        public String show_img = "";
        public String text = "";
        public int id;
        public Doctor doctor = new Doctor();
        public List<Project> projects = new ArrayList<>();
        public String video_url = "";
        public String video_poster = "";
        public String video_duration = "";
        public String audit_remark = "";
        public boolean isChecked;
        public int space_id;
        public int is_video;

        /**
         * Builds a hashtag line from the project names, with each name followed by a space. Two
         * projects named A and B give "#A #B ", with a trailing space. An empty list returns ""
         * early. A null name would print as "null", but Project.name defaults to "".
         */
        public String getProject() {
            if (projects.size() == 0) {
                return "";
            }

            StringBuilder s = new StringBuilder();
            for (int i = 0; i < projects.size(); i++) {
                s.append("#").append(projects.get(i).name).append(" ");
            }
            return s.toString();
        }

    }

    public static class Project implements Serializable {
        public String id = "";
        public String name = "";
    }

    public static class Question {
        public String dynamic = "";
        public int msg_count;
        public int flow_id;
        public String team_title = "";
        public Doctor doctor = new Doctor();
        public List<Hospital> hospital = new ArrayList<>();
        public int flow_status;
        public int secret_image;
    }

    public static class Hospital implements Serializable {
        public String work_unit_name = "";
    }

    /**
     * Groups one feed entry: type tells which of the lists or the beautyCase applies, and each
     * list starts empty rather than null.
     */
    public static class HomeCaseItem {
        public int type;// 条目类型
        public String title;
        public StrategyCaseListInput.BeautyCase beautyCase = new StrategyCaseListInput.BeautyCase();
        public List<Doctor> doctorList = new ArrayList<>();
        public List<Question> flowList = new ArrayList<>();
        public List<Article> articleList = new ArrayList<>();
        public List<Shop> wareList = new ArrayList<>();
    }

    public static class PageInfo {
        public int total;
        public int last_page;
        public int current_page;
    }

    public static class Shop {
        public String title = "";
        public String main_img = "";
        public String space_name = "";
        public String space_title = "";
        public String institution_name = "";
        public int buy_num;
        public String original_price;
        public String sale_price;
        public int id;
    }


    public static class Input extends InputBase<HomeCaseListInput> {
        public static final String URL = "/v1/home/indexV2";


        private int size;
        private int page;
        private String lat;
        private String lng;
        private String firstCategoryId;


        /**
         * The argument order is page, category, lat, lng; buildInput passes them through in the
         * same order.
         */
        private Input(int page, String firstCategoryId, String lat, String lng) {
            __aClass = HomeCaseListInput.class;
            __url = URL;
            __method = Request.Method.POST;
            this.page = page;
            this.firstCategoryId = firstCategoryId;
            this.lat = lat;
            this.lng = lng;
        }

        @Override
        public String toString() {
            // The size is written as the literal 20 rather than the size field, so the page size
            // is the same on every request.
            return IMHost.getHost()
                    + URL
                    + "?"
                    + "page=" + page
                    + "&size=" + 20
                    + "&lat=" + lat
                    + "&lng=" + lng
                    + "&firstCategoryId=" + firstCategoryId;
        }

        @Override
        public Map<String, Object> getParams() {

            // For page 2 and category "5", the map is {page=2, size=20, firstCategoryId="5"}; lat
            // and lng are not put into it.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("page", page);
            params.put("size", 20);
            params.put("firstCategoryId", firstCategoryId);
            return params;
        }

        public static Input buildInput(int page, String firstCategoryId, String lat, String lng) {
            return new Input(page, firstCategoryId, lat, lng);
        }
    }
}
