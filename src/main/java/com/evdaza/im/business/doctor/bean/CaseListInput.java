/*
 * Models one page of cases: the response fills list and pageInfo, and Input asks for a page of 20.
 * Each Case keeps three cover strings as separate fields, and initImg turns the non-empty ones
 * into an ordered localImgs list of image-and-caption pairs. Nothing in the class calls initImg,
 * so localImgs stays empty until a caller runs it after the Case is filled. Unlike
 * ArticleListInput, labels and images here are plain strings, not lists.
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

public class CaseListInput implements Serializable {

    public static class PageInfo {
        public int lastPage;
        public int page;
        public int total;
    }

    public static class Case {
        public int authorId;
        public int id;
        public int browseCnt;
        public int likeCnt;
        public int commentCnt;
        public String patientName = "";
        public String patientAvatar = "";
        public String beautifyAppeal = "";
        public String diagnosis = "";
        public String category = "";
        public String beautifyProposal = "";
        public String preoperativeCover = "";
        public String livingCover = "";
        public String withoutMakeupCover = "";
        public String publishTime;
        public String title = "";
        public String summary = "";
        public boolean isChecked;
        public String labels="";
        public String images="";
        public List<Project> projects = new ArrayList<>();

        public List<LocalImg> localImgs = new ArrayList<>();

        public void initImg() {
            // Clearing first means repeated calls rebuild the list instead of appending
            // duplicates.
            localImgs.clear();
            // The order is fixed: withoutMakeupCover first, then preoperativeCover, then
            // livingCover, each only when it is non-empty. TextUtils.isEmpty treats null and ""
            // alike. For example, withoutMakeupCover "", preoperativeCover "a.jpg" and livingCover
            // "b.jpg" give two entries, a.jpg then b.jpg.
            if (!TextUtils.isEmpty(withoutMakeupCover)) {
                LocalImg img=new LocalImg();
                img.img=withoutMakeupCover;
                img.text="术后素颜";
                localImgs.add(img);
            }
            if (!TextUtils.isEmpty(preoperativeCover)) {
                LocalImg img=new LocalImg();
                img.img=preoperativeCover;
                img.text="术前";
                localImgs.add(img);
            }
            if (!TextUtils.isEmpty(livingCover)) {
                LocalImg img=new LocalImg();
                img.img=livingCover;
                img.text="术后";
                localImgs.add(img);
            }
        }
    }

    /**
     * Holds one image string and the caption text that initImg attaches to it.
     */
    public static class LocalImg {
        public String img = "";
        public String text = "";
    }

    public static class Project {
        public int id;
        public String name;
    }

    public List<Case> list = new ArrayList<>();
    public PageInfo pageInfo = new PageInfo();

    public static class Input extends InputBase {

        public static final String URL = "/v1/beautyCase/index";
        /**
         * Public, so the page can be changed on a request that is already built.
         */
        public int page;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("page", page);
            // The page size is fixed at 20, matching the &size=20 that toString appends.
            paramMap.put("size", 20);
            return paramMap;
        }

        private Input(int page) {
            this.__aClass = CaseListInput.class;
            this.__url = URL;
            this.__method = Request.Method.POST;
            this.page = page;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(IMHost.getHost()).append(URL).append("?").append("page=").append(page).append("&size=20");
            return sb.toString();
        }

        public static Input buildInput(int page) {
            return new Input(page);
        }

        public static Input buildWebSocketInput(int page) {
            return new Input(page);
        }

    }
}
