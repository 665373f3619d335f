package com.evdaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asking for treatment advice. A request to a doctor (table intentions) gathers the projects, the
 * appeal with photos and video, then the title and chat way, which makes its unpaid order (the
 * doctor's request_price in doctor_services, paid only as OrderRoutes.markPaid says); once paid the
 * patient joins the doctor's team. A pool question (pool_questions) goes the same way to no doctor
 * and needs no payment. Proposals (proposals, as DoctorImRoutes keeps them) are shown to their
 * patient.
 */
public class IntentionRoutes implements ApiServer.Routes {

    static final int BAD_PARAM = 700001;
    static final int NO_REQUEST = 700002;
    static final int NO_PROPOSAL = 700003;

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.on("/v1/intention/show_pending", this::showPending);
        server.on("/v1/ware/getProjects", this::projects);
        server.on("/v1/intention/getCacheShow", this::cacheShow);
        server.on("/v1/intention/store_project", this::storeProject);
        server.on("/v1/intention/store_appealdesc", req -> storeAppeal(req, editable(req)));
        server.on("/v1/intention/store_title", this::storeTitle);
        server.on("/v1/question_pool/store_project", this::poolProject);
        server.on("/v1/question_pool/store_appealdesc", req -> storeAppeal(req, draft(req)));
        server.on("/v1/question_pool/store_title", this::poolTitle);
        server.on("/v1/proposal/show", this::proposal);
    }

    /**
     * pending_status 1 with the order's status (0 unpaid, 1 paid, 2 finished) once a request was
     * submitted; a cancelled order leaves room for a new request.
     */
    private Object showPending(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        JsonObject doctor = doctor(req);
        JsonObject intention = latest(user, doctor);
        JsonObject order = order(intention);
        JsonObject data = new JsonObject();
        JsonObject info = new JsonObject();
        data.addProperty("pending_status", order == null || order.get("status").getAsInt() == 3 ? 0 : 1);
        data.addProperty("tid", "");
        if (order != null) {
            int status = order.get("status").getAsInt();
            info.add("oid", order.get("order_id"));
            info.addProperty("status", status);
            if (status == 1 || status == 2) {
                data.addProperty("tid", FriendRoutes.ensureTeam(server.store(), user, doctor));
            }
        }
        data.add("intention", info);
        return data;
    }

    /**
     * The projects the doctor treats.
     */
    private Object projects(ApiServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement id : doctor(req).getAsJsonArray("category_ids")) {
            JsonObject project = new JsonObject();
            project.add("project_id", id);
            project.add("project_name", server.store().find("categories", "id", id.getAsInt()).get("name"));
            list.add(project);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * What the unfinished request to the doctor (spaceId 0: the pool question) holds so far.
     */
    private Object cacheShow(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        JsonObject row = spaceId(req) == 0 ? poolDraft(user) : latest(user, doctor(req));
        if (row != null && spaceId(req) != 0 && !isEditable(row)) {
            row = null;
        }
        JsonObject data = new JsonObject();
        JsonArray ids = new JsonArray();
        if (row != null) {
            for (String id : FriendRoutes.text(row, "project_ids").split(",")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
            for (String field : new String[]{"appealDesc", "frontImg", "profileImg", "halfProfileImg", "videoUrl", "posterUrl"}) {
                data.addProperty(field, FriendRoutes.text(row, field));
            }
            data.addProperty("duration", FriendRoutes.text(row, "video_duration"));
        }
        data.add("projectIds", ids);
        return data;
    }

    /**
     * projectIds: the doctor's project ids joined by ",".
     */
    private Object storeProject(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        JsonObject doctor = doctor(req);
        List<String> ids = new ArrayList<>();
        for (String id : req.param("projectIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            throw new ApiServer.ApiError(BAD_PARAM, "请选择项目");
        }
        for (String id : ids) {
            boolean treated = false;
            for (JsonElement c : doctor.getAsJsonArray("category_ids")) {
                treated |= c.getAsString().equals(id);
            }
            if (!treated) {
                throw new ApiServer.ApiError(BAD_PARAM, "医生暂不提供该项目");
            }
        }
        JsonObject intention = latest(user, doctor);
        if (intention == null || !isEditable(intention)) {
            intention = new JsonObject();
            intention.add("user_id", user.get("id"));
            intention.add("space_id", doctor.get("space_id"));
            server.store().insert("intentions", intention);
        }
        intention.addProperty("project_ids", String.join(",", ids));
        JsonObject team = FriendRoutes.team(server.store(), user, doctor.get("space_id").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("tid", team == null ? "" : team.get("tid").getAsString());
        return data;
    }

    /**
     * The appeal with the photos and video; a photo sent empty keeps the one stored before.
     */
    private Object storeAppeal(ApiServer.Req req, JsonObject row) {
        String appeal = req.param("appealDesc", "").trim();
        if (appeal.isEmpty()) {
            throw new ApiServer.ApiError(BAD_PARAM, "请填写变美诉求");
        }
        row.addProperty("appealDesc", appeal);
        for (String field : new String[]{"frontImg", "profileImg", "halfProfileImg", "videoUrl", "video_duration", "posterUrl"}) {
            String value = req.param(field, "");
            if (!value.isEmpty() && !"null".equals(value)) {
                row.addProperty(field, value);
            }
        }
        return null;
    }

    /**
     * Makes the request's order, or answers the paid one again.
     */
    private Object storeTitle(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        JsonObject doctor = doctor(req);
        JsonObject intention = latest(user, doctor);
        JsonObject order = order(intention);
        JsonObject data = new JsonObject();
        if (order != null && (order.get("status").getAsInt() == 1 || order.get("status").getAsInt() == 2)) {
            data.addProperty("isPaid", 1);
            data.add("orderId", order.get("order_id"));
            return data;
        }
        if (intention == null || !isEditable(intention) || !intention.has("appealDesc")) {
            throw new ApiServer.ApiError(NO_REQUEST, "请先填写变美诉求");
        }
        storeChatWay(req, intention);
        if (order == null) {
            JsonObject service = server.store().find("doctor_services", "space_id", doctor.get("space_id").getAsInt());
            double price = Double.parseDouble(service.get("request_price").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("title", "请" + doctor.get("name").getAsString() + "医生给方案");
            item.add("cover", doctor.get("head_image"));
            item.addProperty("type", "intention");
            item.addProperty("price", price);
            item.addProperty("number", 1);
            JsonArray items = new JsonArray();
            items.add(item);
            order = OrderRoutes.createOrder(server.store(), user, doctor.get("space_id").getAsInt(), "intention",
                    intention.get("id").getAsInt(), items, price);
            intention.add("order_id", order.get("order_id"));
        }
        data.addProperty("isPaid", 0);
        data.add("orderId", order.get("order_id"));
        return data;
    }

    /**
     * projectIds: "parentId_childId" of one category.
     */
    private Object poolProject(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        String[] ids = req.param("projectIds", "").split("_");
        JsonObject child = ids.length == 2 ? server.store().find("categories", "id", ids[1]) : null;
        if (child == null || !child.get("parent_id").getAsString().equals(ids[0])) {
            throw new ApiServer.ApiError(BAD_PARAM, "请选择项目");
        }
        JsonObject question = poolDraft(user);
        if (question == null) {
            question = new JsonObject();
            question.add("user_id", user.get("id"));
            question.addProperty("status", 0);
            server.store().insert("pool_questions", question);
        }
        question.addProperty("project_ids", req.param("projectIds"));
        return null;
    }

    private Object poolTitle(ApiServer.Req req) {
        JsonObject question = draft(req);
        if (!question.has("appealDesc")) {
            throw new ApiServer.ApiError(NO_REQUEST, "请先填写变美诉求");
        }
        storeChatWay(req, question);
        question.addProperty("status", 1);
        return null;
    }

    /**
     * To its patient, or to its doctor (the user whose space_id it is).
     */
    private Object proposal(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        JsonObject row = server.store().find("proposals", "id", req.intParam("proposalId", req.intParam("id", 0)));
        boolean doctor = row != null && FriendRoutes.text(user, "space_id").equals(row.get("space_id").getAsString());
        if (row == null || row.get("user_id").getAsInt() != user.get("id").getAsInt() && !doctor) {
            throw new ApiServer.ApiError(NO_PROPOSAL, "方案不存在");
        }
        JsonObject proposal = row.deepCopy();
        JsonElement items = proposal.remove("proposal_item");
        if (!proposal.has("patient_name")) {
            proposal.addProperty("patient_name", FriendRoutes.text(user, "real_name"));
        }
        proposal.addProperty("oid", "");
        for (JsonObject order : server.store().findAll("orders", "source_id", row.get("id").getAsInt())) {
            if ("proposal".equals(order.get("source_type").getAsString()) && order.get("status").getAsInt() != 3) {
                proposal.add("oid", order.get("order_id"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("proposal", proposal);
        data.add("itemList", items == null ? new JsonArray() : items);
        data.addProperty("statusDesc", FriendRoutes.text(row, "status_text"));
        data.addProperty("isDoctorSelf", doctor ? 1 : 0);
        return data;
    }

    /**
     * title, talkType 1 (text and images) or 2 (video, with talkTime 1 the doctor's time or 2 work
     * time).
     */
    private static void storeChatWay(ApiServer.Req req, JsonObject row) {
        String title = req.param("title", "").trim();
        int talkType = req.intParam("talkType", 0);
        int talkTime = req.intParam("talkTime", 0);
        if (title.isEmpty()) {
            throw new ApiServer.ApiError(BAD_PARAM, "请输入变美需求");
        }
        if (talkType != 1 && talkType != 2 || talkType == 2 && talkTime != 1 && talkTime != 2) {
            throw new ApiServer.ApiError(BAD_PARAM, "请选择聊天方式");
        }
        row.addProperty("title", title);
        row.addProperty("talk_type", talkType);
        row.addProperty("talk_time", talkType == 2 ? talkTime : 0);
    }

    private JsonObject editable(ApiServer.Req req) {
        JsonObject intention = latest(server.requireUser(req), doctor(req));
        if (intention == null || !isEditable(intention)) {
            throw new ApiServer.ApiError(NO_REQUEST, "请先选择项目");
        }
        return intention;
    }

    private JsonObject draft(ApiServer.Req req) {
        JsonObject question = poolDraft(server.requireUser(req));
        if (question == null) {
            throw new ApiServer.ApiError(NO_REQUEST, "请先选择项目");
        }
        return question;
    }

    /**
     * The user's last request to the doctor.
     */
    private JsonObject latest(JsonObject user, JsonObject doctor) {
        JsonObject latest = null;
        for (JsonObject row : server.store().findAll("intentions", "user_id", user.get("id").getAsInt())) {
            if (row.get("space_id").getAsInt() == doctor.get("space_id").getAsInt()) {
                latest = row;
            }
        }
        return latest;
    }

    /**
     * The user's pool question being written (status 0; 1: submitted).
     */
    private JsonObject poolDraft(JsonObject user) {
        for (JsonObject row : server.store().findAll("pool_questions", "user_id", user.get("id").getAsInt())) {
            if (row.get("status").getAsInt() == 0) {
                return row;
            }
        }
        return null;
    }

    private JsonObject order(JsonObject intention) {
        return intention == null || !intention.has("order_id") ? null
                : server.store().find("orders", "order_id", intention.get("order_id").getAsString());
    }

    /**
     * Not submitted yet, or submitted but still unpaid.
     */
    private boolean isEditable(JsonObject intention) {
        JsonObject order = order(intention);
        return order == null || order.get("status").getAsInt() == 0;
    }

    private static int spaceId(ApiServer.Req req) {
        return req.intParam("spaceId", req.intParam("space_id", 0));
    }

    private JsonObject doctor(ApiServer.Req req) {
        JsonObject doctor = server.store().find("doctors", "space_id", spaceId(req));
        if (doctor == null) {
            throw new ApiServer.ApiError(FriendRoutes.NO_DOCTOR, "医生不存在");
        }
        return doctor;
    }
}
