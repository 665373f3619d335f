package com.evdaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Contacting a doctor: a friendship is the patient's team with the doctor (tables teams and
 * team_members, as ImRoutes reads them), made by adding the doctor as a friend or by filling in the
 * doctor's report; what the patient sent is kept in friendships and reports. How a doctor takes new
 * patients (report step, report form) comes from doctor_services (a doctor without a row there has
 * no report step and no report settings), his assistant from doctor_assistants.
 */
public class FriendRoutes implements ApiServer.Routes {

    static final int NO_DOCTOR = 600001;
    static final int BAD_PARAM = 600002;
    static final int NO_ASSISTANT = 600003;

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.on("/v1/patient/is_friend", this::isFriend);
        server.on("/v1/patient/addFriend", this::addFriend);
        server.on("/v1/reportSpace/getReportStep", this::reportStep);
        server.on("/v1/reportSpace/getSet", this::reportSet);
        server.on("/v1/reportSpace/saveReportInfo", this::saveReport);
        server.on("/v1/imChat/consultAssistant", this::consultAssistant);
    }

    private Object isFriend(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        JsonObject team = team(server.store(), user, doctor(req).get("space_id").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("is_friend", team == null ? 0 : 1);
        data.addProperty("team_id", team == null ? "" : team.get("tid").getAsString());
        return data;
    }

    /**
     * optionType 0: had a project, 1: asked a question (both with the projects picked), 2: new
     * friend; reportType 1: straight from the doctor's consult type (reportStep). A name sent
     * becomes the user's real name.
     */
    private Object addFriend(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        JsonObject doctor = doctor(req);
        String realName = req.param("realName", "").trim();
        if (!realName.isEmpty() && !"null".equals(realName)) {
            user.addProperty("real_name", realName);
        }
        int optionType = req.intParam("optionType", 0);
        JsonArray projects = jsonArray(req.param("projectIds"));
        JsonObject friendship = new JsonObject();
        friendship.add("user_id", user.get("id"));
        friendship.add("space_id", doctor.get("space_id"));
        friendship.addProperty("option_type", optionType);
        friendship.add("project_ids", projects);
        friendship.addProperty("report_step", req.intParam("reportStep", 0));
        friendship.addProperty("report_type", req.intParam("reportType", 0));
        server.store().insert("friendships", friendship);
        JsonObject data = new JsonObject();
        data.addProperty("tid", ensureTeam(server.store(), user, doctor));
        return data;
    }

    /**
     * 0: add friend, 1/2: contact at once, 3/5: contact and send the card, 4/6: fill in the report.
     */
    private Object reportStep(ApiServer.Req req) {
        server.requireUser(req);
        JsonObject data = new JsonObject();
        data.addProperty("report_step_name", service(doctor(req)).get("report_step").getAsInt());
        return data;
    }

    private Object reportSet(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        JsonObject doctor = doctor(req);
        JsonObject service = service(doctor);
        JsonObject basic = new JsonObject();
        basic.add("name", doctor.get("name"));
        basic.add("diagnose_price", doctor.get("diagnose_price"));
        JsonArray labels = new JsonArray();
        for (JsonElement id : doctor.getAsJsonArray("category_ids")) {
            labels.add(server.store().find("categories", "id", id.getAsInt()).get("name"));
        }
        JsonArray categorys = new JsonArray();
        for (JsonObject top : server.store().findAll("categories", "parent_id", 0)) {
            JsonObject category = new JsonObject();
            category.add("categoryId", top.get("id"));
            category.add("categoryName", top.get("name"));
            JsonArray children = new JsonArray();
            for (JsonObject child : server.store().findAll("categories", "parent_id", top.get("id").getAsInt())) {
                JsonObject c = new JsonObject();
                c.addProperty("categoryId", child.get("id").getAsString());
                c.add("categoryName", child.get("name"));
                children.add(c);
            }
            category.add("children", children);
            categorys.add(category);
        }
        JsonObject data = new JsonObject();
        data.add("doctor", basic);
        data.add("report_set", service.get("report_set"));
        data.addProperty("have_set", report(user, doctor) == null ? 0 : 1);
        data.add("friend_labels", labels);
        data.add("patient_categorys", categorys);
        data.add("questions", service.has("questions") ? service.get("questions") : new JsonArray());
        return data;
    }

    /**
     * Checks what the doctor's form asks for, keeps the report (the basics also go into the
     * profile) and opens the team.
     */
    private Object saveReport(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        JsonObject doctor = doctor(req);
        if (report(user, doctor) != null) {
            throw new ApiServer.ApiError(BAD_PARAM, "您已填写过，如需补充信息，请直接在交流中留言");
        }
        JsonObject set = service(doctor).getAsJsonObject("report_set");
        String realName = req.param("realName", "").trim();
        int sex = req.intParam("sex", 0);
        if (set.get("is_set_basic").getAsInt() == 1 && (realName.isEmpty() || sex != 1 && sex != 2
                || req.param("birthday", "").isEmpty() || req.param("province", "").isEmpty())) {
            throw new ApiServer.ApiError(BAD_PARAM, "请完善基本信息");
        }
        int optionType = req.intParam("optionType", -1);
        if (optionType < 0 || optionType > 2) {
            throw new ApiServer.ApiError(BAD_PARAM, "请选择是否找医生咨询/治疗过");
        }
        JsonArray answers = jsonArray(req.param("questions"));
        for (JsonElement q : service(doctor).getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            if (question.get("is_must_info").getAsInt() == 1 && answer(answers, question.get("id").getAsInt()).isEmpty()) {
                throw new ApiServer.ApiError(BAD_PARAM, "请填写必填问题");
            }
        }
        JsonObject report = new JsonObject();
        report.add("user_id", user.get("id"));
        report.add("space_id", doctor.get("space_id"));
        for (String field : new String[]{"realName", "birthday", "province", "city", "projectIds", "optionData"}) {
            report.addProperty(field, req.param(field, ""));
        }
        report.addProperty("sex", sex);
        report.addProperty("option_type", optionType);
        report.add("questions", answers);
        server.store().insert("reports", report);
        if (set.get("is_set_basic").getAsInt() == 1) {
            user.addProperty("real_name", realName);
            user.addProperty("sex", sex);
            user.addProperty("birthday", req.param("birthday"));
            user.addProperty("province", req.param("province"));
            user.addProperty("city", req.param("city", ""));
        }
        JsonObject data = new JsonObject();
        data.addProperty("tid", ensureTeam(server.store(), user, doctor));
        return data;
    }

    private Object consultAssistant(ApiServer.Req req) {
        server.requireUser(req);
        JsonObject assistant = server.store().find("doctor_assistants", "space_id", doctor(req).get("space_id").getAsInt());
        if (assistant == null) {
            throw new ApiServer.ApiError(NO_ASSISTANT, "医生助理暂未上线，请直接咨询医生");
        }
        JsonObject data = new JsonObject();
        data.add("to_accid", assistant.get("accid"));
        return data;
    }

    /**
     * The user's team with the doctor of spaceId, or null.
     */
    static JsonObject team(Store store, JsonObject user, int spaceId) {
        for (JsonObject team : store.findAll("teams", "space_id", spaceId)) {
            for (JsonObject member : store.findAll("team_members", "team_base_id", team.get("id").getAsInt())) {
                if (member.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * The tid of the user's team with the doctor; a new team of the patient, the doctor and the
     * doctor's (first) assistant when there is none yet.
     */
    static String ensureTeam(Store store, JsonObject user, JsonObject doctor) {
        int spaceId = doctor.get("space_id").getAsInt();
        JsonObject team = team(store, user, spaceId);
        if (team == null) {
            team = new JsonObject();
            team.addProperty("team_name", doctor.get("name").getAsString() + "医生团队");
            team.addProperty("team_type", 0);
            team.addProperty("team_status", 1);
            team.addProperty("space_id", spaceId);
            JsonObject other = store.find("teams", "space_id", spaceId);
            team.add("work_buttons", other != null && other.has("work_buttons") ? other.get("work_buttons") : new JsonArray());
            store.insert("teams", team);
            team.addProperty("tid", String.valueOf(20000 + team.get("id").getAsInt()));
            String account = user.getAsJsonObject("im_account").get("account").getAsString();
            JsonObject patient = member(store, team, account, text(user, "real_name"), 0, spaceId);
            patient.add("user_id", user.get("id"));
            patient.add("head_image", user.has("head_image") ? user.get("head_image") : doctor.get("head_image"));
            patient.addProperty("sex", user.has("sex") ? user.get("sex").getAsInt() : 0);
            patient.addProperty("province", text(user, "province"));
            patient.addProperty("city", text(user, "city"));
            member(store, team, "doctor_" + spaceId, doctor.get("name").getAsString(), 2, spaceId).add("head_image", doctor.get("head_image"));
            JsonObject assistant = store.find("doctor_assistants", "space_id", spaceId);
            if (assistant != null) {
                member(store, team, text(assistant, "accid"), text(assistant, "name"), 1, spaceId).add("head_image", assistant.get("head_image"));
            }
        }
        return team.get("tid").getAsString();
    }

    private static JsonObject member(Store store, JsonObject team, String accid, String name, int role, int spaceId) {
        JsonObject member = new JsonObject();
        member.add("team_base_id", team.get("id"));
        member.addProperty("accid", accid);
        member.addProperty("team_status", 1);
        member.addProperty("real_name", name);
        member.addProperty("head_image", "");
        member.addProperty("user_id", 0);
        member.addProperty("read_status", 1);
        member.addProperty("role", role);
        member.addProperty("space_id", spaceId);
        return store.insert("team_members", member);
    }

    private JsonObject doctor(ApiServer.Req req) {
        JsonObject doctor = server.store().find("doctors", "space_id", req.intParam("spaceId", req.intParam("space_id", 0)));
        if (doctor == null) {
            throw new ApiServer.ApiError(NO_DOCTOR, "医生不存在");
        }
        return doctor;
    }

    private JsonObject service(JsonObject doctor) {
        JsonObject service = server.store().find("doctor_services", "space_id", doctor.get("space_id").getAsInt());
        return service != null ? service : JsonParser.parseString(
                "{\"report_step\":0,\"report_set\":{\"is_set_basic\":0,\"is_set_friend\":0,\"is_set_question\":0},\"questions\":[]}").getAsJsonObject();
    }

    private JsonObject report(JsonObject user, JsonObject doctor) {
        for (JsonObject report : server.store().findAll("reports", "user_id", user.get("id").getAsInt())) {
            if (report.get("space_id").getAsInt() == doctor.get("space_id").getAsInt()) {
                return report;
            }
        }
        return null;
    }

    private static String answer(JsonArray answers, int id) {
        for (JsonElement a : answers) {
            JsonObject answer = a.getAsJsonObject();
            if (answer.has("id") && answer.get("id").getAsInt() == id && answer.has("question_content")) {
                return answer.get("question_content").getAsString().trim();
            }
        }
        return "";
    }

    /**
     * A JSON array sent as text; nothing ("", "null") is an empty one.
     */
    static JsonArray jsonArray(String text) {
        try {
            JsonElement parsed = JsonParser.parseString(text == null ? "" : text);
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
