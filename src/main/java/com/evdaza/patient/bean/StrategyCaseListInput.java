/*
 * Request and data shapes for a paged list of beauty cases. An Input carries page, space, category
 * and area as four POST parameters and marks itself for caching. Each BeautyCase keeps three cover
 * strings and three Image objects. initImg turns the non-empty covers into labelled LocalImg
 * entries, while getBigImages and getStrateBigImages turn the non-empty Image urls into Uri lists,
 * each in a different order.
 */
package com.evdaza.patient.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.im.business.doctor.bean.CaseListInput;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrategyCaseListInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/beautyCase/index";

		public Map<String, Object> getParams() {
			Map<String, Object> map = new HashMap<>();
			map.put("page", page);
			map.put("spaceId", spaceId);
			map.put("category", category);
			map.put("area", area);
			return map;
		}

		private int page;
		private int spaceId;
		private String category;
		private String area;

		public Input(int page, int spaceId, String category, String area) {
			this.page = page;
			this.spaceId = spaceId;
			this.category = category;
			this.area = area;

			__aClass = StrategyCaseListInput.class;
			__url = "/v1/beautyCase/index";
			__method = Request.Method.POST;
			// Sets the inherited __needCache flag, which only this class and
			// StrategySmallCaseListInput set among these inputs.
			__needCache = true;
		}

		public String toString() {
			return Config.getHost() + "/v1/beautyCase/index?page=" + page + "&spaceId=" + spaceId + "&category="
					+ category + "&area=" + area;
		}

		public static Input buildInput(int page, int spaceId, String category, String area) {
			Input __input__ = new Input(page, spaceId, category, area);
			return __input__;
		}

		/**
		 * Builds the same Input as buildInput; the two factories differ only in name.
		 */
		public static Input buildWebSocketInput(int page, int spaceId, String category, String area) {
			Input __input__ = new Input(page, spaceId, category, area);
			return __input__;
		}
	}

	public List<BeautyCase> list = new ArrayList<>();
	public PageInfo pageInfo = new PageInfo();

	public static class PageInfo {
		public int page;
		public int lastPage;
	}

	public static class BeautyCase {

		public int space_id;
		public int case_id;
		public int view_cnt;
		public int comment_cnt;
		public int like_cnt;

		public String patient_name = "";
		public String patient_avatar = "";

		public String beautify_appeal = "";
		public String diagnosis = "";
		public String beautify_proposal = "";

		public String preoperative_cover = "";// 术前
		public String living_cover = "";// 术后
		public String without_makeup_cover = "";// 素颜
		public Image preoperative_img = new Image();
		public Image living_img = new Image();
		public Image without_makeup_img = new Image();

		public List<Label> projects = new ArrayList<>();

		public String publish_time = "";

		/**
		 * Filled only by initImg; it stays empty until that runs, even when the cover strings are
		 * set.
		 */
		public List<CaseListInput.LocalImg> localImgs = new ArrayList<>();

		/**
		 * Rebuilds localImgs from scratch, so repeated calls do not duplicate entries. Covers are
		 * added in a fixed order labelled 术前, 术后, 术后素颜, and TextUtils.isEmpty skips null or empty
		 * ones. Example: with only living_cover and without_makeup_cover set, the list has two
		 * entries, 术后 then 术后素颜.
		 */
		public void initImg() {
			localImgs.clear();
			if (!TextUtils.isEmpty(preoperative_cover)) {
				CaseListInput.LocalImg localImg = new CaseListInput.LocalImg();
				localImg.img = preoperative_cover;
				localImg.text = "术前";
				localImgs.add(localImg);
			}
			if (!TextUtils.isEmpty(living_cover)) {
				CaseListInput.LocalImg localImg = new CaseListInput.LocalImg();
				localImg.img = living_cover;
				localImg.text = "术后";
				localImgs.add(localImg);
			}
			if (!TextUtils.isEmpty(without_makeup_cover)) {
				CaseListInput.LocalImg localImg = new CaseListInput.LocalImg();
				localImg.img = without_makeup_cover;
				localImg.text = "术后素颜";
				localImgs.add(localImg);
			}
		}

		/**
		 * 获取大图的集合
		 */
		public List<Uri> getBigImages() {
			// The order here is living, preoperative, without makeup, unlike getStrateBigImages.
			// An Image whose url is null or empty is left out, so the list holds zero to three
			// Uris. Example: with only preoperative_img.url set, the result is a one-element list.
			List<Uri> urls = new ArrayList<>();
			if (!TextUtils.isEmpty(living_img.url)) {
				urls.add(Uri.parse(living_img.url));
			}
			if (!TextUtils.isEmpty(preoperative_img.url)) {
				urls.add(Uri.parse(preoperative_img.url));
			}
			if (!TextUtils.isEmpty(without_makeup_img.url)) {
				urls.add(Uri.parse(without_makeup_img.url));
			}
			return urls;
		}

		// 获取大图的集合，顺序：术前、素颜、术后
		public List<Uri> getStrateBigImages() {
			// Same filter as getBigImages but in the order preoperative, without makeup, living;
			// callers that rely on position must pick the matching method.
			List<Uri> urls = new ArrayList<>();
			if (!TextUtils.isEmpty(preoperative_img.url)) {
				urls.add(Uri.parse(preoperative_img.url));
			}
			if (!TextUtils.isEmpty(without_makeup_img.url)) {
				urls.add(Uri.parse(without_makeup_img.url));
			}
			if (!TextUtils.isEmpty(living_img.url)) {
				urls.add(Uri.parse(living_img.url));
			}
			return urls;
		}
	}

	public static class Image {
		public String url = "";
		public String thumbnail = "";
	}

	public static class Label {
		public int id;// -- 项目id
		public String name;// -- 标签名称
	}
}
