package com.evdaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluations of a doctor's treatment effect and online service, complaints and feedback: labels
 * and impressions come from the seed, what the user sends is stored with its values (and the
 * time); the doctor page shows the latest evaluation and the projects' heats.
 */
public class EvaluateRoutes implements ApiServer.Routes {

    static final int BAD_PARAM = 300001;
    static final int NO_DOCTOR = 300002;

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.on("/v1/doctor/show", this::doctorShow);
        server.on("/v1/patient/project_list", this::projectList);
        server.on("/v1/evaluate/show_service_impression", this::serviceImpression);
        server.on("/v1/evaluate/store_treateffect", req -> storeEvaluation(req, "treateffect",
                "projects", "consumer", "voucher_url"));
        server.on("/v1/evaluate/store_online_service", req -> storeEvaluation(req, "online_service"));
        server.on("/v1/complaint/show_labels", req -> list("list", server.store().table("complaint_labels")));
        server.on("/v1/complaint/store", this::complaint);
        server.on("/v1/feedback/store", this::feedback);
    }

    /**
     * The doctor's name and price, and the categories he treats as labels.
     */
    private Object doctorShow(ApiServer.Req req) {
        JsonObject doctor = doctor(req.param("spaceId"));
        JsonObject basic = new JsonObject();
        basic.add("name", doctor.get("name"));
        basic.addProperty("diagnose_price", doctor.has("diagnose_price") ? doctor.get("diagnose_price").getAsString() : "");
        JsonArray labels = new JsonArray();
        for (JsonElement id : doctor.getAsJsonArray("category_ids")) {
            JsonObject category = server.store().find("categories", "id", id.getAsInt());
            JsonObject label = new JsonObject();
            label.addProperty("category_id", String.valueOf(id.getAsInt()));
            label.add("category_name", category.get("name"));
            label.addProperty("select", false);
            labels.add(label);
        }
        JsonObject data = new JsonObject();
        data.add("basic", basic);
        data.add("labels", labels);
        return data;
    }

    /**
     * Top categories with their children.
     */
    private Object projectList(ApiServer.Req req) {
        JsonArray categorys = new JsonArray();
        for (JsonObject top : server.store().findAll("categories", "parent_id", 0)) {
            JsonObject category = new JsonObject();
            category.add("categoryId", top.get("id"));
            category.add("categoryName", top.get("name"));
            JsonArray children = new JsonArray();
            for (JsonObject child : server.store().findAll("categories", "parent_id", top.get("id").getAsInt())) {
                JsonObject c = new JsonObject();
                c.addProperty("categoryId", String.valueOf(child.get("id").getAsInt()));
                c.add("categoryName", child.get("name"));
                children.add(c);
            }
            category.add("children", children);
            categorys.add(category);
        }
        return list("categorys", categorys);
    }

    /**
     * The impressions offered for the star level, of star_type 1 (treatment) or 2 (online service).
     */
    private Object serviceImpression(ApiServer.Req req) {
        JsonArray found = new JsonArray();
        for (JsonObject row : server.store().findAll("service_impressions", "star_type", req.intParam("star_type", 0))) {
            if (row.get("star_level").getAsInt() == req.intParam("star_level", 0)) {
                JsonObject label = new JsonObject();
                label.addProperty("id", String.valueOf(row.get("id").getAsInt()));
                label.add("name", row.get("name"));
                found.add(label);
            }
        }
        return list("list", found);
    }

    private Object storeEvaluation(ApiServer.Req req, String type, String... extra) {
        JsonObject user = server.requireUser(req);
        doctor(req.param("space_id"));
        int star = req.intParam("star_level", 0);
        if (star < 1 || star > 5) {
            throw new ApiServer.ApiError(BAD_PARAM, "请选择星级");
        }
        JsonObject row = sent(req, user, "space_id", "star_level", "star_id", "impression", "image_url", "video_info");
        for (String field : extra) {
            row.addProperty(field, req.param(field, ""));
        }
        row.addProperty("type", type);
        row.addProperty("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        server.store().insert("evaluations", row);
        return null;
    }

    /**
     * A stored evaluation as the doctor page shows it: its stars, text, images, the impressions
     * chosen and the patient by nick name.
     */
    static JsonObject evaluate(Store store, JsonObject row) {
        JsonObject evaluate = new JsonObject();
        for (String key : new String[]{"id", "star_level", "impression", "updated_at"}) {
            evaluate.add(key, row.get(key));
        }
        String consumer = FriendRoutes.text(row, "consumer");
        evaluate.addProperty("consumer", consumer.isEmpty() ? 0 : (int) Double.parseDouble(consumer));
        JsonArray images = new JsonArray();
        for (JsonElement url : FriendRoutes.jsonArray(FriendRoutes.text(row, "image_url"))) {
            JsonObject image = new JsonObject();
            image.add("thumbnail", url);
            images.add(image);
        }
        evaluate.add("image_url", images);
        JsonArray impressions = new JsonArray();
        for (JsonElement id : FriendRoutes.jsonArray(FriendRoutes.text(row, "star_id"))) {
            JsonObject impression = new JsonObject();
            impression.add("star_name", store.find("service_impressions", "id", id.getAsString()).get("name"));
            impressions.add(impression);
        }
        evaluate.add("evaluate_impression", impressions);
        JsonObject user = store.find("users", "id", row.get("user_id").getAsInt());
        JsonObject patient = new JsonObject();
        patient.addProperty("anonymous_name", FriendRoutes.text(user, "nick_name"));
        patient.addProperty("head_image", FriendRoutes.text(user, "head_image"));
        evaluate.add("patient", patient);
        return evaluate;
    }

    /**
     * Per project (category) named in the doctor's evaluations, most named first: how many named
     * it and their mean stars.
     */
    static JsonArray labelHeats(Store store, List<JsonObject> evaluations) {
        Map<String, double[]> counts = new LinkedHashMap<>();
        for (JsonObject row : evaluations) {
            for (JsonElement id : FriendRoutes.jsonArray(FriendRoutes.text(row, "projects"))) {
                double[] count = counts.computeIfAbsent(id.getAsString(), k -> new double[2]);
                count[0]++;
                count[1] += row.get("star_level").getAsDouble();
            }
        }
        List<Map.Entry<String, double[]>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue()[0], a.getValue()[0]));
        JsonArray heats = new JsonArray();
        for (Map.Entry<String, double[]> entry : ranked) {
            JsonObject heat = new JsonObject();
            heat.add("space_label_name", store.find("categories", "id", entry.getKey()).get("name"));
            heat.addProperty("heat_value", String.format("%.1f", entry.getValue()[1] / entry.getValue()[0]));
            heat.addProperty("total_evaluate_num", String.valueOf((int) entry.getValue()[0]));
            heats.add(heat);
        }
        return heats;
    }

    private Object complaint(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        if (req.param("content", "").isEmpty()) {
            throw new ApiServer.ApiError(BAD_PARAM, "内容不能为空");
        }
        server.store().insert("complaints", sent(req, user, "sourceId", "labels", "content", "image"));
        return null;
    }

    private Object feedback(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        if (req.param("content", "").isEmpty()) {
            throw new ApiServer.ApiError(BAD_PARAM, "内容不能为空");
        }
        server.store().insert("feedback", sent(req, user, "images", "content", "contact_type", "source_type", "source_id"));
        return null;
    }

    private JsonObject doctor(String spaceId) {
        JsonObject doctor = server.store().find("doctors", "space_id", spaceId);
        if (doctor == null) {
            throw new ApiServer.ApiError(NO_DOCTOR, "医生不存在");
        }
        return doctor;
    }

    /**
     * A row of the user's id and the named parameters as they were sent.
     */
    private static JsonObject sent(ApiServer.Req req, JsonObject user, String... fields) {
        JsonObject row = new JsonObject();
        row.add("user_id", user.get("id"));
        for (String field : fields) {
            row.addProperty(field, req.param(field, ""));
        }
        return row;
    }

    private static JsonObject list(String name, JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add(name, rows);
        return data;
    }
}
