package com.evdaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home page: its config (tabs and case categories from the top categories, then the tab of all
 * projects; banners from home_banners) and the feed of one first category (doctors, flows,
 * small_cases, cases, articles), paged; doctors nearest to lat/lng first when the request gives them.
 */
public class HomeRoutes implements ApiServer.Routes {

    private ApiServer server;
    private Store store;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        this.store = server.store();
        server.on("/v1/home/getConfigV2", this::config);
        server.on("/v1/home/indexV2", this::index);
    }

    private Object config(ApiServer.Req req) {
        JsonArray tabs = new JsonArray();
        JsonArray firstCategory = new JsonArray();
        for (JsonObject category : store.findAll("categories", "parent_id", 0)) {
            JsonObject tab = new JsonObject();
            tab.add("name", category.get("name"));
            tab.addProperty("icon", server.placeholderUrl());
            tab.add("firstCategoryId", category.get("id"));
            tabs.add(tab);
            JsonObject first = new JsonObject();
            first.add("categoryName", category.get("name"));
            first.addProperty("categoryId", category.get("id").getAsString());
            firstCategory.add(first);
        }
        JsonObject all = new JsonObject();
        all.addProperty("name", "全部项目");
        all.addProperty("icon", server.placeholderUrl());
        all.addProperty("firstCategoryId", 0);
        tabs.add(all);
        JsonArray topImage = new JsonArray();
        for (JsonObject banner : store.rows("home_banners")) {
            topImage.add(banner);
        }
        JsonObject data = new JsonObject();
        data.add("recommendCat", tabs);
        data.add("firstCategory", firstCategory);
        data.add("topImage", topImage);
        return data;
    }

    private Object index(ApiServer.Req req) {
        int first = req.intParam("firstCategoryId", 0);
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("size", 20));
        List<JsonObject> doctors = new ArrayList<>();
        for (JsonObject row : store.rows("doctors")) {
            for (JsonElement id : row.getAsJsonArray("category_ids")) {
                if (inCategory(id.getAsInt(), first)) {
                    doctors.add(row);
                    break;
                }
            }
        }
        try {
            double lat = Double.parseDouble(req.param("lat")), lng = Double.parseDouble(req.param("lng"));
            doctors.sort(Comparator.comparingDouble(d -> {
                JsonObject h = store.find("hospitals", "id", d.get("hospital_id").getAsInt());
                return Math.pow(h.get("lat").getAsDouble() - lat, 2) + Math.pow(h.get("lng").getAsDouble() - lng, 2);
            }));
        } catch (RuntimeException e) {
            // no place given: seed order
        }
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject row : page(doctors, page, size)) {
            list.add(doctor(row));
        }
        data.add("doctors", list);
        list = new JsonArray();
        for (JsonObject row : page(ofCategory("flows", first), page, size)) {
            JsonObject flow = doctorOf(row);
            flow.add("flow_id", row.get("id"));
            for (String key : new String[]{"team_title", "dynamic", "msg_count", "flow_status", "secret_image"}) {
                flow.add(key, row.get(key));
            }
            flow.add("hospital", flow.getAsJsonObject("doctor").get("hospitals"));
            list.add(flow);
        }
        data.add("flows", list);
        list = new JsonArray();
        for (JsonObject row : page(ofCategory("small_cases", first), page, size)) {
            JsonObject item = doctorOf(row);
            for (String key : new String[]{"id", "show_img", "text", "is_video", "video_url", "video_poster", "video_duration"}) {
                item.add(key, row.get(key));
            }
            item.add("space_id", item.getAsJsonObject("doctor").get("spaceId"));
            item.add("projects", projects(row));
            list.add(item);
        }
        data.add("smallCases", list);
        list = new JsonArray();
        for (JsonObject row : page(ofCategory("cases", first), page, size)) {
            JsonObject doctor = store.find("doctors", "id", row.get("doctor_id").getAsInt());
            JsonObject item = new JsonObject();
            item.add("case_id", row.get("id"));
            item.add("space_id", doctor.get("space_id"));
            item.add("like_cnt", row.get("like_cnt"));
            item.add("view_cnt", row.get("browse_cnt"));
            item.add("beautify_appeal", row.get("title"));
            item.add("diagnosis", row.get("summary"));
            item.add("publish_time", row.get("publish_time"));
            item.add("living_cover", row.getAsJsonArray("images").get(0));
            JsonObject image = new JsonObject();
            image.add("url", row.getAsJsonArray("images").get(0));
            item.add("living_img", image);
            item.add("projects", projects(row));
            list.add(item);
        }
        data.add("cases", list);
        list = new JsonArray();
        for (JsonObject row : page(ofCategory("articles", first), page, size)) {
            JsonObject item = doctorOf(row);
            item.addProperty("id", row.get("id").getAsString());
            item.add("title", row.get("title"));
            item.add("summary", row.get("summary"));
            item.add("images", row.get("images"));
            list.add(item);
        }
        data.add("articles", list);
        return data;
    }

    /**
     * A first category holds itself and its sub categories; 0 holds all.
     */
    private boolean inCategory(int categoryId, int first) {
        JsonObject category = store.find("categories", "id", categoryId);
        return first <= 0 || categoryId == first || category != null && category.get("parent_id").getAsInt() == first;
    }

    private List<JsonObject> ofCategory(String table, int first) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.rows(table)) {
            if (inCategory(row.get("category_id").getAsInt(), first)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        return rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
    }

    private JsonArray projects(JsonObject row) {
        JsonObject category = store.find("categories", "id", row.get("category_id").getAsInt());
        JsonObject project = new JsonObject();
        project.addProperty("id", category.get("id").getAsString());
        project.add("name", category.get("name"));
        JsonArray projects = new JsonArray();
        projects.add(project);
        return projects;
    }

    private JsonObject doctorOf(JsonObject row) {
        JsonObject item = new JsonObject();
        item.add("doctor", doctor(store.find("doctors", "id", row.get("doctor_id").getAsInt())));
        return item;
    }

    /**
     * A doctor as the feed's cards read it; spaceRank is the star score.
     */
    private JsonObject doctor(JsonObject row) {
        JsonObject hospital = store.find("hospitals", "id", row.get("hospital_id").getAsInt());
        JsonObject unit = new JsonObject();
        unit.add("work_unit_name", hospital.get("name"));
        JsonArray hospitals = new JsonArray();
        hospitals.add(unit);
        JsonArray names = new JsonArray();
        names.add(hospital.get("name"));
        JsonObject doctor = new JsonObject();
        doctor.add("doctorId", row.get("id"));
        doctor.add("spaceId", row.get("space_id"));
        doctor.add("name", row.get("name"));
        doctor.add("title", row.get("title"));
        doctor.add("headImage", row.get("head_image"));
        doctor.add("head_image", row.get("head_image"));
        doctor.addProperty("star", row.get("star").getAsString());
        doctor.addProperty("spaceRank", row.get("star").getAsString());
        doctor.add("tags", row.get("tags"));
        doctor.add("hospital", names);
        doctor.add("hospitals", hospitals);
        int available = row.has("is_available") ? row.get("is_available").getAsInt() : 1;
        doctor.addProperty("isAvailable", available);
        doctor.addProperty("consultAssistant", available);
        doctor.addProperty("show_appointment", available);
        doctor.addProperty("show_consult", available);
        return doctor;
    }
}
