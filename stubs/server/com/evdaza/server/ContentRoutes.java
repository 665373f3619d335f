package com.evdaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Strategy content: diary cases (cases, with the patient's story in case_details and its stages in
 * case_items), articles and light cases (small_cases), listed newest first, filtered by the
 * doctor's space, category and area (of the doctor's hospital) and paged; and one case in full.
 * The case and article lists also serve the doctor's side of chat, which asks for pages of all of
 * them (size 20), so their rows carry the fields of both apps.
 */
public class ContentRoutes implements ApiServer.Routes {

    static final int NOT_FOUND = 230001;

    private Store store;

    @Override
    public void register(ApiServer server) {
        this.store = server.store();
        server.on("/v1/beautyCase/index", req -> list(req, "cases"));
        server.on("/v1/article/index", req -> list(req, "articles"));
        server.on("/v1/smallCase/index", req -> list(req, "small_cases"));
        server.on("/v1/beautyCase/show", this::showCase);
    }

    private Object list(ApiServer.Req req, String table) {
        JsonObject owner = store.find("doctors", "space_id", req.intParam("spaceId", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.rows(table)) {
            JsonObject doctor = store.find("doctors", "id", row.get("doctor_id").getAsInt());
            if ((req.intParam("spaceId", 0) <= 0 || doctor == owner)
                    && DoctorRoutes.inCategory(store, row.get("category_id").getAsInt(), req.param("category", ""))
                    && DoctorRoutes.inArea(req.param("area", ""), DoctorRoutes.hospital(store, doctor), null)) {
                rows.add(row);
            }
        }
        if (!"small_cases".equals(table)) {
            rows.sort((a, b) -> b.get("publish_time").getAsString().compareTo(a.get("publish_time").getAsString()));
        }
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("size", DoctorRoutes.PAGE_SIZE));
        JsonArray list = new JsonArray();
        for (JsonObject row : DoctorRoutes.page(rows, page, size)) {
            list.add("cases".equals(table) ? beautyCase(store, row) : "articles".equals(table) ? article(store, row) : smallCase(row));
        }
        JsonObject pageInfo = DoctorRoutes.pageInfo(rows.size(), page, size);
        JsonObject camelInfo = new JsonObject();
        camelInfo.addProperty("page", page);
        camelInfo.add("lastPage", pageInfo.get("last_page"));
        camelInfo.addProperty("total", rows.size());
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page_info", pageInfo);
        data.add("pageInfo", camelInfo);
        return data;
    }

    private JsonObject smallCase(JsonObject row) {
        JsonObject doctor = store.find("doctors", "id", row.get("doctor_id").getAsInt());
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "show_img", "text", "is_video", "video_url", "video_poster", "video_duration"}) {
            item.add(key, row.get(key));
        }
        item.add("space_id", doctor.get("space_id"));
        item.add("doctor", DoctorRoutes.doctorCard(store, doctor));
        item.add("projects", projects(store, row, "id", "name"));
        return item;
    }

    /**
     * A case as the patient's lists read it (snake case) and as the doctor's chat lists it.
     */
    static JsonObject beautyCase(Store store, JsonObject row) {
        JsonObject doctor = store.find("doctors", "id", row.get("doctor_id").getAsInt());
        JsonObject detail = detail(store, row);
        String cover = row.getAsJsonArray("images").get(0).getAsString();
        String category = store.find("categories", "id", row.get("category_id").getAsInt()).get("name").getAsString();
        JsonObject item = new JsonObject();
        item.add("case_id", row.get("id"));
        item.add("space_id", doctor.get("space_id"));
        item.add("view_cnt", row.get("browse_cnt"));
        item.add("like_cnt", row.get("like_cnt"));
        item.add("patient_name", detail.get("patient_name"));
        item.add("patient_avatar", detail.get("patient_avatar"));
        item.add("beautify_appeal", row.get("title"));
        item.add("diagnosis", row.get("summary"));
        item.add("beautify_proposal", detail.get("proposal"));
        item.add("preoperative_cover", detail.get("before_image"));
        item.add("preoperative_img", image(detail.get("before_image").getAsString()));
        item.addProperty("living_cover", cover);
        item.add("living_img", image(cover));
        item.add("publish_time", row.get("publish_time"));
        item.add("projects", projects(store, row, "id", "name"));
        item.add("id", row.get("id"));
        item.add("authorId", row.get("doctor_id"));
        item.add("title", row.get("title"));
        item.add("summary", row.get("summary"));
        item.add("publishTime", row.get("publish_time"));
        item.add("likeCnt", row.get("like_cnt"));
        item.add("browseCnt", row.get("browse_cnt"));
        item.addProperty("category", category);
        item.addProperty("labels", category);
        item.addProperty("images", cover);
        item.addProperty("livingCover", cover);
        item.add("patientName", detail.get("patient_name"));
        return item;
    }

    /**
     * An article with its author as the lists show him.
     */
    static JsonObject article(Store store, JsonObject row) {
        JsonObject doctor = store.find("doctors", "id", row.get("doctor_id").getAsInt());
        JsonObject author = new JsonObject();
        author.add("head_image", doctor.get("head_image"));
        author.add("name", doctor.get("name"));
        author.add("title", doctor.get("title"));
        author.add("teach_title", doctor.get("teach_title"));
        author.add("institution", DoctorRoutes.hospital(store, doctor).get("name"));
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "title", "summary", "images", "labels"}) {
            item.add(key, row.get(key));
        }
        item.add("authorId", row.get("doctor_id"));
        item.addProperty("authorType", "doctor");
        item.add("likeCnt", row.get("like_cnt"));
        item.add("browseCnt", row.get("browse_cnt"));
        item.add("publishTime", row.get("publish_time"));
        item.add("category", store.find("categories", "id", row.get("category_id").getAsInt()).get("name"));
        item.add("projects", projects(store, row, "id", "name"));
        item.add("spaceInfo", author);
        return item;
    }

    private Object showCase(ApiServer.Req req) {
        JsonObject row = store.find("cases", "id", req.intParam("id", 0));
        if (row == null) {
            throw new ApiServer.ApiError(NOT_FOUND, "案例不存在");
        }
        JsonObject doctor = store.find("doctors", "id", row.get("doctor_id").getAsInt());
        JsonObject hospital = DoctorRoutes.hospital(store, doctor);
        JsonObject detail = detail(store, row);
        JsonObject who = new JsonObject();
        for (String key : new String[]{"space_id", "name", "head_image", "title", "teach_title"}) {
            who.add(key, doctor.get(key));
        }
        who.add("teach_job", doctor.get("job_title"));
        JsonObject unit = new JsonObject();
        unit.add("work_unit_id", hospital.get("id"));
        unit.add("work_unit_name", hospital.get("name"));
        JsonArray hospitals = new JsonArray();
        hospitals.add(unit);
        String cover = row.getAsJsonArray("images").get(0).getAsString();
        JsonObject caseData = new JsonObject();
        caseData.add("spaceId", doctor.get("space_id"));
        caseData.add("likeCnt", row.get("like_cnt"));
        caseData.add("viewCnt", row.get("browse_cnt"));
        caseData.add("patientName", detail.get("patient_name"));
        caseData.add("patientSex", detail.get("patient_sex"));
        caseData.add("patientAge", detail.get("patient_age"));
        caseData.add("patientProvince", detail.get("patient_province"));
        caseData.add("patientCity", detail.get("patient_city"));
        caseData.add("patientAvatar", detail.get("patient_avatar"));
        caseData.add("patientAvatarOriginal", detail.get("patient_avatar"));
        caseData.add("frontThumbnail", detail.get("before_image"));
        caseData.add("frontPhoto", detail.get("before_image"));
        caseData.add("beautifyAppeal", row.get("title"));
        caseData.add("diagnosis", row.get("summary"));
        caseData.add("beautifyProposal", detail.get("proposal"));
        caseData.add("surgeryProcess", detail.get("process"));
        caseData.add("surgeryExpenses", detail.get("expenses"));
        caseData.add("livingCover", image(cover));
        JsonArray items = new JsonArray();
        for (JsonObject stage : store.findAll("case_items", "case_id", row.get("id").getAsInt())) {
            JsonArray photos = new JsonArray();
            for (JsonElement url : stage.getAsJsonArray("images")) {
                photos.add(image(url.getAsString()));
            }
            JsonObject item = new JsonObject();
            item.add("livingUrls", photos);
            item.add("patientFeedback", stage.get("patient_feedback"));
            item.add("doctorIllustrate", stage.get("doctor_illustrate"));
            item.add("itemDate", stage.get("date"));
            item.add("projectPeriodText", stage.get("period"));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("doctor", who);
        data.add("hospitals", hospitals);
        data.add("caseData", caseData);
        data.add("caseItemsData", items);
        return data;
    }

    /**
     * The patient's story of the case; empty texts when none is kept.
     */
    private static JsonObject detail(Store store, JsonObject row) {
        JsonObject detail = store.find("case_details", "case_id", row.get("id").getAsInt());
        if (detail == null) {
            detail = new JsonObject();
            for (String key : new String[]{"patient_name", "patient_sex", "patient_age", "patient_province", "patient_city",
                    "patient_avatar", "before_image", "proposal", "process", "expenses"}) {
                detail.addProperty(key, "");
            }
        }
        return detail;
    }

    private static JsonObject image(String url) {
        JsonObject image = new JsonObject();
        image.addProperty("url", url);
        image.addProperty("thumbnail", url);
        return image;
    }

    /**
     * The row's category as a one-project list, under the keys its reader uses.
     */
    static JsonArray projects(Store store, JsonObject row, String idKey, String nameKey) {
        JsonObject category = store.find("categories", "id", row.get("category_id").getAsInt());
        JsonObject project = new JsonObject();
        project.add(idKey, category.get("id"));
        project.add(nameKey, category.get("name"));
        JsonArray projects = new JsonArray();
        projects.add(project);
        return projects;
    }

    /**
     * The doctor's newest row of the table, or null.
     */
    static JsonObject latest(Store store, String table, int doctorId) {
        JsonObject latest = null;
        for (JsonObject row : store.findAll(table, "doctor_id", doctorId)) {
            if (latest == null || row.get("publish_time").getAsString().compareTo(latest.get("publish_time").getAsString()) > 0) {
                latest = row;
            }
        }
        return latest;
    }
}
