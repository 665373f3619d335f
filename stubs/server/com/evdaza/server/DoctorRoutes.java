package com.evdaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Finding a doctor: the cities with their coordinates (areas), the filter options of each list, the
 * doctor list filtered by area, category and keyword, sorted and paged, the category ladder above
 * it, all categories, a doctor's clinic page and the wares list.
 * An area filter is "附近_km" (within km of lat/lng, 0: any distance) or "province_city" (city 0:
 * the whole province); a category filter is a category id and takes in its sub categories.
 */
public class DoctorRoutes implements ApiServer.Routes {

    static final int NOT_FOUND = 220001;
    static final int DOCTOR_PAGE_SIZE = 5;
    static final int PAGE_SIZE = 10;
    private static final String NEARBY = "附近";

    private Store store;

    @Override
    public void register(ApiServer server) {
        this.store = server.store();
        server.on("/v1/area/getCoordinates", this::coordinates);
        server.on("/v1/searchOption/index", this::options);
        server.on("/v1/doctor/listByLbs", this::doctors);
        server.on("/v1/category/showLadder", this::ladder);
        server.on("/v1/category/index", this::categories);
        server.on("/v1/doctor/clinic", this::clinic);
        server.on("/v1/ware/index", this::wares);
    }

    private Object coordinates(ApiServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject area : store.rows("areas")) {
            JsonObject province = new JsonObject();
            province.add("text", area.get("province"));
            province.add("children", area.get("cities"));
            list.add(province);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * The doctor list may look nearby; the other lists (optionType beautyCase, smallCase,
     * knowledge, ware ...) choose among all places.
     */
    private Object options(ApiServer.Req req) {
        String type = req.param("optionType", "");
        JsonArray areas = new JsonArray();
        if ("doctor".equals(type)) {
            JsonArray radii = new JsonArray();
            radii.add(option(NEARBY + "_0", "智能范围", 0));
            for (String km : new String[]{"5", "20", "100"}) {
                radii.add(option(NEARBY + "_" + km, km + "km", 0));
            }
            areas.add(group(NEARBY, 0, radii));
        } else {
            JsonArray any = new JsonArray();
            any.add(option("", "不限", 0));
            areas.add(group("全国", 0, any));
        }
        for (JsonObject area : store.rows("areas")) {
            String province = area.get("province").getAsString();
            JsonArray cities = new JsonArray();
            cities.add(option(province + "_0", "全部", 0));
            for (JsonElement city : area.getAsJsonArray("cities")) {
                String name = city.getAsJsonObject().get("text").getAsString();
                cities.add(option(province + "_" + name, name, 0));
            }
            areas.add(group(province, 0, cities));
        }
        JsonArray categorys = new JsonArray();
        JsonArray any = new JsonArray();
        any.add(option("", "不限", 0));
        categorys.add(group("全部项目", 0, any));
        for (JsonObject top : store.findAll("categories", "parent_id", 0)) {
            int id = top.get("id").getAsInt();
            JsonArray children = new JsonArray();
            children.add(option(String.valueOf(id), "全部", 0));
            for (JsonObject sub : store.findAll("categories", "parent_id", id)) {
                children.add(option(sub.get("id").getAsString(), sub.get("name").getAsString(), sub.get("id").getAsInt()));
            }
            categorys.add(group(top.get("name").getAsString(), id, children));
        }
        String[] sorts = "doctor".equals(type) ? new String[]{"智能排序", "距离最近", "评分最高"}
                : "ware".equals(type) ? new String[]{"智能排序", "销量最高", "价格最低"} : new String[]{"最新发布"};
        JsonArray sortList = new JsonArray();
        for (int i = 0; i < sorts.length; i++) {
            JsonObject sort = new JsonObject();
            sort.addProperty("text", sorts[i]);
            sort.addProperty("sortType", String.valueOf(i + 1));
            sortList.add(sort);
        }
        JsonObject data = new JsonObject();
        data.add("areas", areas);
        data.add("categorys", categorys);
        data.add("sorts", sortList);
        return data;
    }

    private static JsonObject option(String id, String text, int categoryId) {
        JsonObject option = new JsonObject();
        option.addProperty("id", id);
        option.addProperty("text", text);
        option.addProperty("category_id", categoryId);
        return option;
    }

    private static JsonObject group(String text, int categoryId, JsonArray children) {
        JsonObject group = new JsonObject();
        group.addProperty("text", text);
        group.addProperty("category_id", categoryId);
        group.add("children", children);
        return group;
    }

    /**
     * sortType 1: the platform's order, 2: nearest first, 3: best rated first; five a page.
     */
    private Object doctors(ApiServer.Req req) {
        String keyword = req.param("keyword", "").trim();
        double[] place = place(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject doctor : store.rows("doctors")) {
            JsonObject hospital = hospital(store, doctor);
            boolean inCategory = false;
            for (JsonElement id : doctor.getAsJsonArray("category_ids")) {
                inCategory |= inCategory(store, id.getAsInt(), req.param("category", ""));
            }
            StringBuilder text = new StringBuilder(doctor.get("name").getAsString()).append('\n')
                    .append(doctor.get("specialize").getAsString()).append('\n').append(hospital.get("name").getAsString());
            for (JsonElement tag : doctor.getAsJsonArray("tags")) {
                text.append('\n').append(tag.getAsString());
            }
            if (inCategory && inArea(req.param("area", ""), hospital, place) && text.indexOf(keyword) >= 0) {
                rows.add(doctor);
            }
        }
        String sort = req.param("sortType", "1");
        if ("2".equals(sort) && place != null) {
            rows.sort(Comparator.comparingDouble(d -> distance(hospital(store, d), place)));
        } else if ("3".equals(sort)) {
            rows.sort(Comparator.comparingDouble(d -> -d.get("star").getAsDouble()));
        }
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (JsonObject doctor : page(rows, page, DOCTOR_PAGE_SIZE)) {
            list.add(doctorCard(store, doctor));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("hasMore", page * DOCTOR_PAGE_SIZE < rows.size() ? 1 : 0);
        return data;
    }

    /**
     * The first category with its sub categories, the second with its catalogue projects, and the
     * project.
     */
    private Object ladder(ApiServer.Req req) {
        JsonObject first = store.find("categories", "id", req.intParam("firstCategoryId", 0));
        JsonObject second = store.find("categories", "id", req.intParam("secondCategoryId", 0));
        JsonObject project = store.find("catalogue_projects", "id", req.intParam("projectId", 0));
        JsonObject data = new JsonObject();
        JsonArray subs = new JsonArray();
        if (first != null) {
            for (JsonObject sub : store.findAll("categories", "parent_id", first.get("id").getAsInt())) {
                subs.add(child(sub.get("id"), sub.get("name")));
            }
        }
        data.add("firstCategory", ladderStep(first, subs));
        JsonArray projects = new JsonArray();
        if (second != null) {
            for (JsonObject p : store.findAll("catalogue_projects", "category_id", second.get("id").getAsInt())) {
                projects.add(child(p.get("id"), p.get("project_name")));
            }
        }
        data.add("secondCategory", ladderStep(second, projects));
        if (project != null) {
            JsonObject projectData = new JsonObject();
            projectData.add("id", project.get("id"));
            projectData.add("name", project.get("project_name"));
            projectData.addProperty("brief", project.get("operation_mode").getAsString() + "项目，参考价"
                    + project.get("unit_price").getAsString() + "元");
            data.add("projectData", projectData);
        }
        return data;
    }

    private static JsonObject ladderStep(JsonObject category, JsonArray children) {
        JsonObject step = new JsonObject();
        if (category != null) {
            step.add("id", category.get("id"));
            step.add("name", category.get("name"));
        }
        step.add("children", children);
        return step;
    }

    private static JsonObject child(JsonElement id, JsonElement name) {
        JsonObject child = new JsonObject();
        child.add("id", id);
        child.add("name", name);
        return child;
    }

    private Object categories(ApiServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject top : store.findAll("categories", "parent_id", 0)) {
            JsonArray children = new JsonArray();
            for (JsonObject sub : store.findAll("categories", "parent_id", top.get("id").getAsInt())) {
                JsonObject child = new JsonObject();
                child.add("categoryId", sub.get("id"));
                child.add("pId", top.get("id"));
                child.add("categoryName", sub.get("name"));
                child.addProperty("type", 1);
                children.add(child);
            }
            JsonObject item = new JsonObject();
            item.add("categoryId", top.get("id"));
            item.add("categoryName", top.get("name"));
            item.addProperty("type", 0);
            item.add("children", children);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * By space_id, else doctor_id: the doctor, hospital, projects, wares, latest case and article,
     * online questions, the latest evaluation and the projects' heats, and what the page's menus
     * may do.
     */
    private Object clinic(ApiServer.Req req) {
        int spaceId = req.intParam("space_id", 0);
        JsonObject doctor = spaceId > 0 ? store.find("doctors", "space_id", spaceId)
                : store.find("doctors", "id", req.intParam("doctor_id", 0));
        if (doctor == null) {
            throw new ApiServer.ApiError(NOT_FOUND, "医生不存在");
        }
        spaceId = doctor.get("space_id").getAsInt();
        int doctorId = doctor.get("id").getAsInt();
        JsonObject hospital = hospital(store, doctor);
        JsonObject basic = new JsonObject();
        basic.addProperty("space_id", spaceId);
        for (String key : new String[]{"name", "head_image", "title", "job_title", "teach_title", "diagnose_price"}) {
            basic.add(key, doctor.get(key));
        }
        basic.add("teach_job", doctor.get("job_title"));
        basic.add("doctor_specialize", doctor.get("specialize"));
        basic.addProperty("space_rank", doctor.get("star").getAsString());
        JsonObject unit = new JsonObject();
        unit.add("id", hospital.get("id"));
        unit.addProperty("work_unit_id", hospital.get("id").getAsString());
        unit.add("work_unit_name", hospital.get("name"));
        unit.add("address", hospital.get("address"));
        JsonArray hospitals = new JsonArray();
        hospitals.add(unit);
        JsonArray labels = new JsonArray();
        for (JsonElement id : doctor.getAsJsonArray("category_ids")) {
            JsonObject label = new JsonObject();
            label.add("id", id);
            label.add("category_name", store.find("categories", "id", id.getAsInt()).get("name"));
            labels.add(label);
        }
        JsonArray wares = new JsonArray();
        for (JsonObject ware : store.findAll("wares", "doctor_id", doctorId)) {
            wares.add(ware(store, ware));
        }
        JsonArray flows = new JsonArray();
        for (JsonObject row : store.findAll("flows", "doctor_id", doctorId)) {
            JsonObject flow = new JsonObject();
            for (String key : new String[]{"id", "team_title", "dynamic"}) {
                flow.add(key, row.get(key));
            }
            flow.addProperty("msg_count", row.get("msg_count").getAsString());
            flow.add("team_projects", ContentRoutes.projects(store, row, "project_id", "project_name"));
            flows.add(flow);
        }
        int available = doctor.has("is_available") ? doctor.get("is_available").getAsInt() : 1;
        JsonObject service = store.find("doctor_services", "space_id", spaceId);
        JsonObject data = new JsonObject();
        data.add("basic", basic);
        data.add("hospitals", hospitals);
        data.add("labels", labels);
        data.add("wares", wares);
        data.add("thirdFlows", flows);
        JsonObject beautyCase = ContentRoutes.latest(store, "cases", doctorId);
        if (beautyCase != null) {
            data.add("beautyCase", ContentRoutes.beautyCase(store, beautyCase));
        }
        JsonObject article = ContentRoutes.latest(store, "articles", doctorId);
        if (article != null) {
            data.add("article", ContentRoutes.article(store, article));
        }
        List<JsonObject> evaluations = store.findAll("evaluations", "space_id", spaceId);
        if (!evaluations.isEmpty()) {
            data.add("evaluate", EvaluateRoutes.evaluate(store, evaluations.get(evaluations.size() - 1)));
        }
        data.add("labelHeats", EvaluateRoutes.labelHeats(store, evaluations));
        data.addProperty("isAvailable", available);
        data.add("menuConsultDoctor", menu(service == null ? 0 : service.get("report_step").getAsInt(), available));
        data.add("menuConsultAssistant", menu(0, store.find("doctor_assistants", "space_id", spaceId) == null ? 0 : available));
        data.add("menuDiagnose", menu(0, available));
        data.add("menuTreatEffect", menu(0, available));
        data.addProperty("hasSchedule", store.find("diagnose_schedules", "space_id", spaceId) == null ? 0 : 1);
        return data;
    }

    private static JsonObject menu(int type, int canUse) {
        JsonObject menu = new JsonObject();
        menu.addProperty("type", type);
        menu.addProperty("canUse", canUse);
        return menu;
    }

    /**
     * space_id: one doctor's wares; sort_type 2: most sold first, 3: cheapest first; ten a page.
     */
    private Object wares(ApiServer.Req req) {
        int spaceId = req.intParam("space_id", 0);
        JsonObject owner = store.find("doctors", "space_id", spaceId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ware : store.rows("wares")) {
            if ((spaceId <= 0 || owner != null && owner.get("id").equals(ware.get("doctor_id")))
                    && inCategory(store, ware.get("category_id").getAsInt(), req.param("category", ""))
                    && inArea(req.param("area", ""), store.find("hospitals", "id", ware.get("hospital_id").getAsInt()), null)) {
                rows.add(ware);
            }
        }
        String sort = req.param("sort_type", "1");
        if ("2".equals(sort)) {
            rows.sort(Comparator.comparingInt(w -> -w.get("buy_num").getAsInt()));
        } else if ("3".equals(sort)) {
            rows.sort(Comparator.comparingDouble(w -> w.get("sale_price").getAsDouble()));
        }
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (JsonObject ware : page(rows, page, PAGE_SIZE)) {
            list.add(ware(store, ware));
        }
        JsonObject pageInfo = pageInfo(rows.size(), page, PAGE_SIZE);
        pageInfo.addProperty("has_more", page * PAGE_SIZE < rows.size() ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page_info", pageInfo);
        return data;
    }

    private static JsonObject ware(Store store, JsonObject row) {
        JsonObject doctor = store.find("doctors", "id", row.get("doctor_id").getAsInt());
        JsonObject ware = new JsonObject();
        for (String key : new String[]{"id", "title", "main_img", "sale_price", "original_price", "buy_num"}) {
            ware.add(key, row.get(key));
        }
        ware.add("space_name", doctor.get("name"));
        ware.add("space_title", doctor.get("title"));
        ware.add("institution_name", store.find("hospitals", "id", row.get("hospital_id").getAsInt()).get("name"));
        return ware;
    }

    // ---- shared with ContentRoutes

    /**
     * A doctor as the lists and cards read him; spaceRank is the star score.
     */
    static JsonObject doctorCard(Store store, JsonObject row) {
        JsonObject hospital = hospital(store, row);
        JsonArray names = new JsonArray();
        names.add(hospital.get("name"));
        JsonObject unit = new JsonObject();
        unit.add("work_unit_name", hospital.get("name"));
        JsonArray hospitals = new JsonArray();
        hospitals.add(unit);
        JsonObject doctor = new JsonObject();
        doctor.add("doctorId", row.get("id"));
        doctor.add("spaceId", row.get("space_id"));
        doctor.add("name", row.get("name"));
        doctor.add("headImage", row.get("head_image"));
        doctor.add("head_image", row.get("head_image"));
        doctor.add("title", row.get("title"));
        doctor.add("jobTitle", row.get("job_title"));
        doctor.add("teachTitle", row.get("teach_title"));
        doctor.add("specialize", row.get("specialize"));
        doctor.add("star", row.get("star"));
        doctor.addProperty("spaceRank", row.get("star").getAsString());
        doctor.add("tags", row.get("tags"));
        doctor.add("hospital", names);
        doctor.add("hospitals", hospitals);
        doctor.addProperty("isAvailable", row.has("is_available") ? row.get("is_available").getAsInt() : 1);
        return doctor;
    }

    static JsonObject hospital(Store store, JsonObject doctor) {
        return store.find("hospitals", "id", doctor.get("hospital_id").getAsInt());
    }

    /**
     * The category itself or its parent is the filter ("" takes all).
     */
    static boolean inCategory(Store store, int categoryId, String filter) {
        if (filter.isEmpty()) {
            return true;
        }
        JsonObject category = store.find("categories", "id", categoryId);
        return filter.equals(String.valueOf(categoryId)) || category != null && filter.equals(category.get("parent_id").getAsString());
    }

    /**
     * place: lat and lng, or null when the request has none.
     */
    static boolean inArea(String area, JsonObject hospital, double[] place) {
        int cut = area.indexOf('_');
        if (cut < 0) {
            return true;
        }
        String group = area.substring(0, cut);
        String value = area.substring(cut + 1);
        if (NEARBY.equals(group)) {
            double km;
            try {
                km = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                km = 0;
            }
            return km <= 0 || place == null || distance(hospital, place) <= km;
        }
        return group.equals(hospital.get("province").getAsString()) && ("0".equals(value) || value.equals(hospital.get("city").getAsString()));
    }

    static double[] place(ApiServer.Req req) {
        try {
            return new double[]{Double.parseDouble(req.param("lat")), Double.parseDouble(req.param("lng"))};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Kilometres along the earth's surface.
     */
    static double distance(JsonObject hospital, double[] place) {
        double lat1 = Math.toRadians(hospital.get("lat").getAsDouble());
        double lat2 = Math.toRadians(place[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(place[1] - hospital.get("lng").getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        return rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
    }

    static JsonObject pageInfo(int total, int page, int size) {
        JsonObject info = new JsonObject();
        info.addProperty("total", total);
        info.addProperty("current_page", page);
        info.addProperty("last_page", Math.max(1, (total + size - 1) / size));
        return info;
    }
}
