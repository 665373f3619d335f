/*
 * Holds a beauty case detail for the show request: doctor, hospitals, case summary, a list of
 * process steps and a list of comments. Input sends a single id in a POST request and names this
 * class as __aClass. Each CaseProcess builds two parallel lists of image addresses, thumbnails and
 * full-size images, from the same two image lists in the same order.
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

public class CaseDetailInput implements Serializable {

    public Doctor doctor = new Doctor();//医生数据
    public List<Hospital> hospitals = new ArrayList<>();//医生所在医院
    public CaseData caseData=new CaseData();//效果图数据
    public List<CaseProcess> caseItemsData=new ArrayList<>();//流程列表
    public List<Comment> commentList=new ArrayList<>();//点评列表

    public static class Hospital {
        public int work_unit_id;
        public String work_unit_name="";
    }

    public static class Doctor {
        public int space_id;//空间id
        public String name="";//昵称
        public String head_image = "";
        public String title="";//头衔
        public String teach_title="";//职称
        public String teach_job="";//职务
        public String autograph_url="";
    }

    /**
     * Most String fields here have no initializer and stay null until assigned, unlike the other
     * nested classes, which default to an empty string.
     */
    public static class CaseData {
        public int spaceId;//空间id
        public int commentCnt;
        public int likeCnt;
        public int viewCnt;
        public String patientName;
        public String patientSex;//"男" "女" ""
        public String patientAvatar;
        public String patientAvatarOriginal;
        /**
         * patientAge is a String, so it is kept as text and not parsed as a number.
         */
        public String patientAge;//不包括岁
        public String patientProvince;
        public String patientCity;
        public String frontThumbnail;//缩略图
        public String frontPhoto;
        public String halfProfilePhoto;
        public String halfProfileThumbnail;
        public String profilePhoto;
        public String profileThumbnail;
        public String beautifyAppeal;
        /**
         * The two covers are created up front, so reading thumbnail or url on them does not throw
         * before data arrives.
         */
        public Image livingCover = new Image();//生活照封面
        public Image withoutMakeupCover = new Image();//素颜照封面
        public String surgeryProcess;//手术过程（医生点评）
        public String surgeryExpenses;//手术预算（医生点评）
        public String diagnosis;//医生建议（医生点评）
        public String beautifyProposal;//变美提案（医生点评）
        public String publishTimeUrl;//发布时间
    }

    public static class Image {
        public String thumbnail="";//缩略图
        public String url="";
    }
    /**
     * Carries the photos and notes for one step of the case; itemDate and projectPeriodText have
     * no initializer and stay null until assigned.
     */
    public static class CaseProcess {
        public List<Image> livingUrls= new ArrayList<>();//生活照
        public List<Image> withoutMakeupUrls= new ArrayList<>();//素颜照
        public String patientFeedback="";//患者心得
        public String doctorIllustrate="";//医生点评
        public String itemDate;//日期
        public String projectPeriodText;// 治疗3天

        /**
         * Lists the living photo thumbnails first, then the no-makeup thumbnails; with 2 living
         * and 1 no-makeup image it returns three entries, indices 0 and 1 living and index 2
         * no-makeup.
         */
        public ArrayList<String> getThumbImages() {
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < livingUrls.size(); i++) {
                images.add(livingUrls.get(i).thumbnail);
            }
            for (int i = 0; i < withoutMakeupUrls.size(); i++) {
                images.add(withoutMakeupUrls.get(i).thumbnail);
            }
            return images;
        }

        /**
         * Uses the same order as getThumbImages, so index i in both lists refers to the same
         * photo; changing the order here alone would pair a thumbnail with the wrong large image.
         */
        public ArrayList<String> getBigImages() {
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < livingUrls.size(); i++) {
                images.add(livingUrls.get(i).url);
            }
            for (int i = 0; i < withoutMakeupUrls.size(); i++) {
                images.add(withoutMakeupUrls.get(i).url);
            }
            return images;
        }
    }
    public static class Comment {
        public String fromUserName="";//名称
        public String fromUserAvatar="";//头像
        public String commentTime="";//时间
        public String text="";//点赞文案
    }

    public static class Input extends InputBase {

        public static final String URL = "/v1/beautyCase/show";
        private int id;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("id", id);
            return params;
        }

        /**
         * Private; buildInput passes the case id straight through.
         */
        private Input(int id){
            this.__aClass = CaseDetailInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.id = id;
        }

        @Override
        public String toString() {
            return IMHost.getHost() + URL + "?" + "id=" + id;
        }

        public static Input buildInput(int id) {
            return new Input(id);
        }
    }
}
