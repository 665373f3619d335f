/*
 * Models a doctor's clinic page: basic profile, menus and floating buttons, hospitals, labels, one
 * evaluation, hot labels, question threads, wares, header media, a case and an article. Input
 * posts doctor_id and space_id to /v1/doctor/clinic with __needCache turned on. The constructor
 * creates every nested section and list, and most nested types blank their own String fields.
 * Case.initImg is the one method that derives data: it turns the case's three cover URLs into
 * labelled LocalImg entries.
 */
package com.evdaza.patient.bean;

import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorDetailInputBean implements Serializable{

    public Info basic;
    /**
     * isFriend, hasSchedule, hasDefAssis and isAvailable are int flags, not booleans. This class
     * never decodes their values.
     */
    public int isFriend;
    public int hasSchedule;
    /**
     * menus holds DoctorMenu entries, whose type codes are listed on that class.
     */
    public List<DoctorMenu> menus;
    public int hasDefAssis;
    /**
     * basicFormat holds keyed sections. Each section's value is a list of DoctorTextInfoValue
     * pieces, each with a type string, content, and thumbnail and original URLs.
     */
    public List<DoctorTextInfo> basicFormat;
    public List<Hospital> hospitals;
    public List<Label> labels;
    /**
     * evaluate is a single Comment, not a list.
     */
    public Comment evaluate;
    public List<RecommendItem> labelHeats;
    public List<OnLineQuestion> thirdFlows;
    public List<Shop> wares;
    public HeadMedia headMedia;
    /**
     * Each of the four FloatButton fields carries only a type and a canUse flag, and both are 0 on
     * a new instance.
     */
    public FloatButton menuConsultDoctor;
    public FloatButton menuConsultAssistant;
    public FloatButton menuDiagnose;
    public FloatButton menuTreatEffect;
    public Case beautyCase;
    public Article article;
    /**
     * recommendNum is the only top-level reference the constructor leaves null, so check it before
     * use.
     */
    public int isAvailable;
    public String recommendNum;

    public DoctorDetailInputBean() {
        basic = new Info();
        menus = new ArrayList<>();
        basicFormat = new ArrayList<>();
        hospitals = new ArrayList<>();
        labels = new ArrayList<>();
        evaluate = new Comment();
        labelHeats = new ArrayList<>();
        thirdFlows = new ArrayList<>();
        wares = new ArrayList<>();
        headMedia = new HeadMedia();
        menuConsultDoctor = new FloatButton();
        menuConsultAssistant = new FloatButton();
        menuDiagnose = new FloatButton();
        menuTreatEffect = new FloatButton();
        beautyCase = new Case();
        article = new Article();
    }

    /**
     * Info is the flat profile record. It mixes int codes (sex, is_insurance,
     * authentication_status, is_test, info_percentage) with String fields, several of which have a
     * matching _text display form.
     */
    public static class Info implements Serializable{
        public int space_id;
        public int user_id;
        public String name;
        public String head_image;
        public String sex_text;
        public int sex;
        public int is_insurance;
        public String is_insurance_text;
        public String title;
        public String job_title;
        public String teach_title;
        public String degree;
        public String start_work_time_text;
        public String brief_introduction;
        public String welcome_word;
        public String welcome_video;
        public String qrcode_url;
        public String autograph_url;
        /**
         * is_attending and audit_status are Strings here, unlike sex and authentication_status, so
         * compare them as text.
         */
        public String is_attending;
        public String audit_status;
        public String audit_status_text;
        public int authentication_status;
        public String authentication_status_text;
        public String authentication_time;
        public String mobilephone;
        public String space_rank;
        public String guild_job;
        public String reward_info;
        public String job_experience;
        public String paper_info;
        public String doctor_specialize;
        public String identity_card_front;
        public String identity_card_back;
        public String identity_card_code;
        public String qualification_front;
        public String qualification_back;
        public String certificate_front;
        public String certificate_back;
        public String attending_certificate;
        public String title_url;
        public String teach_title_url;
        public String business_circle;
        /**
         * diagnose_price and intention_price are Strings, so any arithmetic on them needs parsing
         * first.
         */
        public String diagnose_price;
        public String intention_price;
        public String teach_job;
        public String teach_experience;
        public String created_at;
        public String updated_at;
        /**
         * video_status is the only String in Info that the constructor does not blank, so it is
         * null on a new instance.
         */
        public String video_status;
        public int is_test;
        public int info_percentage;

        public Info() {
            this.name = "";
            this.head_image = "";
            this.sex_text = "";
            this.title = "";
            this.job_title = "";
            this.teach_title = "";
            this.degree = "";
            this.start_work_time_text = "";
            this.brief_introduction = "";
            this.welcome_word = "";
            this.welcome_video = "";
            this.qrcode_url = "";
            this.autograph_url = "";
            this.is_attending = "";
            this.audit_status = "";
            this.audit_status_text = "";
            this.is_insurance_text = "";
            this.authentication_status_text = "";
            this.authentication_time = "";
            this.mobilephone = "";
            this.space_rank = "";
            this.guild_job = "";
            this.reward_info = "";
            this.job_experience = "";
            this.paper_info = "";
            this.doctor_specialize = "";
            this.identity_card_front = "";
            this.identity_card_back = "";
            this.identity_card_code = "";
            this.qualification_front = "";
            this.qualification_back = "";
            this.certificate_front = "";
            this.certificate_back = "";
            this.attending_certificate = "";
            this.title_url = "";
            this.teach_title_url = "";
            this.business_circle = "";
            this.diagnose_price = "";
            this.intention_price = "";
            this.teach_job = "";
            this.teach_experience = "";
            this.created_at = "";
            this.updated_at = "";
        }
    }

    /**
     * FloatButton declares no constructor, so both ints start at 0.
     */
    public static class FloatButton{
        public int type;
        public int canUse;
    }

    public static class DoctorMenu implements Serializable{
        public int type; // 1有图片，2预约，3诊金信息，4立即咨询，5查看分数，6砍价，7密友
        public int canUse;
        public String icon;
        public String grayIcon;
        public String title;
        public String content;
        public String tip;

        public DoctorMenu(){
            icon = "";
            grayIcon ="";
            title = "";
            content = "";
            tip = "";
        }
    }

    /**
     * DoctorTextInfo pairs a key with a list of values rather than a single string, so one heading
     * can hold several pieces.
     */
    public static class DoctorTextInfo implements Serializable{
        public String key;
        public List<DoctorTextInfoValue> value;

        public DoctorTextInfo() {
            this.key = "";
            this.value = new ArrayList<>();
        }
    }

    public static class DoctorTextInfoValue implements Serializable{

        public String type;
        public String content;
        public String thumbnail_url;
        public String original_url;

        public DoctorTextInfoValue() {
            this.type = "";
            this.content = "";
            this.thumbnail_url = "";
            this.original_url = "";
        }
    }

    public static class Hospital implements Serializable{
        public int id;
        public String work_unit_name;
        public String work_unit_id;
        public String address;

        public Hospital() {
            this.work_unit_name = "";
            this.work_unit_id = "";
            this.address = "";
        }
    }

    public static class Label implements Serializable{
        public int id;
        public String category_name;

        public Label() {
            category_name = "";
        }
    }

    /**
     * Comment gathers one evaluation: counts, a String star_level, image and video lists, an
     * impression, impression and project labels, and a Patient. The constructor creates all four
     * lists and patient.
     */
    public static class Comment implements Serializable{
        public int id;
        public int space_id;
        public int user_id;
        public int consumer;
        public int points_num;
        /**
         * star_level is a String here, while EvaluateBean keeps star_level as a float.
         */
        public String star_level;
        public int comment_num;
        public int glance_num;
        public String impression;
        public String updated_at;
        public List<Image> image_url;
        public List<Video> video_info;
        /**
         * evaluate_impression holds CommentLabel star entries, and evaluate_project holds
         * RecommendLabel project entries. OnLineQuestion uses the same RecommendLabel type for
         * team_projects.
         */
        public List<CommentLabel> evaluate_impression;
        public List<RecommendLabel> evaluate_project;
        public Patient patient;

        public Comment() {
            image_url = new ArrayList<>();
            video_info = new ArrayList<>();
            evaluate_impression = new ArrayList<>();
            evaluate_project = new ArrayList<>();
            patient = new Patient();
            impression = "";
            updated_at = "";
        }
    }
    /**
     * Image and Video each start with every field as an empty string. Video's duration is text,
     * not a number.
     */
    public static class Image implements Serializable{
        public String url;
        public String thumbnail;

        public Image() {
            this.url = "";
            this.thumbnail = "";
        }
    }

    public static class Video implements Serializable{
        public String videoUrl;
        public String duration;
        public String posterUrl;

        public Video() {
            this.videoUrl = "";
            this.duration = "";
            this.posterUrl = "";
        }
    }

    public static class CommentLabel implements Serializable{
        public int id;
        public int star_id;
        public String star_name;

        public CommentLabel(){
            star_name = "";
        }

    }

    /**
     * heat_value and total_evaluate_num are Strings, not numbers.
     */
    public static class RecommendItem implements Serializable{
        public int id;
        public String space_label_name;
        public String heat_value;
        public String total_evaluate_num;

        public RecommendItem() {
            space_label_name = "";
            heat_value = "";
            total_evaluate_num = "";
        }
    }

    /**
     * OnLineQuestion keeps msg_count and team_base_id as Strings. It embeds its own Patient and
     * project label list, and the constructor creates both.
     */
    public static class OnLineQuestion implements Serializable{
        public int id;
        public String dynamic;
        public String team_title;
        public String created_at_date;
        public String msg_count;
        public String team_base_id;
        public Patient patient;

        public List<RecommendLabel> team_projects;

        public OnLineQuestion() {
            dynamic = "";
            team_title = "";
            created_at_date = "";
            msg_count = "";
            team_base_id = "";
            patient = new Patient();
            team_projects = new ArrayList<>();
        }
    }
    public static class RecommendLabel implements Serializable{
        public int project_id;
        public String project_name;

        public RecommendLabel(){
            project_name = "";
        }
    }

    /**
     * Patient is shared by Comment and OnLineQuestion. province is the only field its constructor
     * leaves null.
     */
    public static class Patient implements Serializable {
        public String project_name;
        public String region;
        public String province;
        public String anonymous_name;
        public String head_image;
        public String real_name;

        public Patient() {
            project_name = "";
            region = "";
            anonymous_name = "";
            head_image = "";
            real_name = "";
        }
    }

    /**
     * Shop leaves sale_price and original_price null on a new instance, while its other Strings
     * start empty. Both prices are kept as text.
     */
    public static class Shop{
        public int id;
        public String title;
        public int buy_num;
        public String main_img;
        public String sale_price;
        public String original_price;
        public String space_name;
        public String space_title;
        public String institution_name;

        public Shop(){
            title = "";
            main_img = "";
            space_name = "";
            space_title = "";
            institution_name = "";
        }
    }

    /**
     * HeadMedia pairs a list of MediaItem entries with a list of MediaTitle tabs, and both lists
     * start empty.
     */
    public static class HeadMedia{
        public List<MediaItem> info;
        public List<MediaTitle> title;

        public HeadMedia(){
            info = new ArrayList<>();
            title = new ArrayList<>();
        }
    }

    public static class MediaItem{
        public int is_video; // 0 表示图片，1表示视频
        public String type;// 其中pic表示图片，video表示视频
        public String video_url; //视频地址
        public String video_duration; //视频时长
        public String video_poster;//视频封面图
        public String image_url; //图片地址
        public String image_thumbnail; //图片缩略图
        public String text;//图片或者视频标题文字描述，可用于轮播图片上，放播放按钮上
        public MediaItem(){
            this.type = "";
            this.video_url = "";
            this.video_duration = "";
            this.video_poster = "";
            this.image_url = "";
            this.image_thumbnail = "";
            this.text = "";
        }
    }

    public  static class MediaTitle{
        public String label;  //标题文字
        public String value;  //键
        public int start_index; //对应轮播的起始索引下标
        public boolean checked; //标题单击标识
        public MediaTitle(){
            value = "";
            label = "";
        }
    }

    /**
     * Case keeps its three cover URLs as separate fields, and initImg turns the non-empty ones
     * into the localImgs list. projects reuses the StrategyCaseListInput.Label type.
     */
    public static class Case implements Serializable{
        public int space_id;
        public int case_id;
        public String patient_name;
        public String patient_avatar;
        public String preoperative_cover;
        public String living_cover;
        public String beautify_appeal;
        public String diagnosis;
        public String beautify_proposal;
        public List<StrategyCaseListInput.Label> projects;
        public String publish_time;
        public int view_cnt;
        public int comment_cnt;
        public int like_cnt;
        public String without_makeup_cover;
        /**
         * localImgs is derived state. It stays empty until initImg runs, and each call rebuilds it
         * rather than appending to it.
         */
        public List<LocalImg> localImgs;
        public Case() {
            case_id = 0;
            patient_name = "";
            patient_avatar = "";
            beautify_appeal = "";
            diagnosis = "";
            beautify_proposal = "";
            preoperative_cover = "";
            living_cover = "";
            without_makeup_cover = "";
            projects = new ArrayList<>();
            publish_time = "";
            localImgs = new ArrayList<>();
        }

        /**
         * Clears localImgs, then adds one LocalImg per non-empty cover in a fixed order:
         * without_makeup_cover (labelled 术后素颜), then preoperative_cover (术前), then living_cover
         * (术后). TextUtils.isEmpty treats both null and an empty string as empty, so a missing
         * cover is skipped. For example, with only preoperative_cover and living_cover set, the
         * list has two entries, 术前 first and 术后 second. Calling it again yields the same two
         * entries because of the clear.
         */
        public void initImg(){
            localImgs.clear();
            if (!TextUtils.isEmpty(without_makeup_cover)){
                LocalImg localImg = new LocalImg();
                localImg.img = without_makeup_cover;
                localImg.text = "术后素颜";
                localImgs.add(localImg);
            }
            if (!TextUtils.isEmpty(preoperative_cover)){
                LocalImg localImg = new LocalImg();
                localImg.img = preoperative_cover;
                localImg.text = "术前";
                localImgs.add(localImg);
            }
            if (!TextUtils.isEmpty(living_cover)){
                LocalImg localImg = new LocalImg();
                localImg.img = living_cover;
                localImg.text = "术后";
                localImgs.add(localImg);
            }
        }

    }

    public static class LocalImg implements Serializable{
        public String img;
        public String text;

        public LocalImg() {
            img = "";
            text = "";
        }
    }

    /**
     * Article's images and labels are plain String lists, created empty.
     */
    public static class Article implements Serializable{
        public int id;
        public String title;
        public String summary;
        public List<String> images;
        public List<String> labels;

        public Article() {
            title = "";
            summary = "";
            images = new ArrayList<>();
            labels = new ArrayList<>();
        }
    }

    /**
     * The constructor is public, so new Input(doctor_id, space_id) works as well as buildInput.
     */
    public static class Input extends InputBase{
        public static final String URL = "/v1/doctor/clinic";

        private int doctor_id;
        private int space_id;

        public Input(int doctor_id, int space_id) {
            __aClass = DoctorDetailInputBean.class;
            __url = URL;
            // __needCache is set to true here, while the inputs in ConfirmOrderInfoInput and
            // ConfirmOrderPayInput never set it.
            this.__needCache = true;
            this.__method = Request.Method.POST;

            // Both the constructor and buildInput take doctor_id first and space_id second,
            // although the fields are assigned space first. Swapped arguments at a call site would
            // send the wrong ids.
            this.space_id = space_id;
            this.doctor_id = doctor_id;
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("space_id", this.space_id);
            params.put("doctor_id", this.doctor_id);
            return params;
        }

        @Override
        public String toString() {
            // For example, doctor_id 10 and space_id 20 give host +
            // /v1/doctor/clinic?doctor_id=10&space_id=20.
            return Config.getHost() + URL + "?doctor_id=" + doctor_id + "&space_id=" + space_id;
        }

        public static Input buildInput(int doctor_id, int space_id) {
            return new Input(doctor_id, space_id);
        }

        /**
         * Produces the same Input as buildInput for the same ids.
         */
        public static Input buildWebSocketInput(int doctor_id, int space_id) {
            return new Input(doctor_id, space_id);
        }
    }
}
