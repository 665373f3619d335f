package com.evdaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The doctor's side of chat. The doctor is the user whose row has a space_id. Patient records and
 * their labels (doctor_labels: the doctor's label library, patient_labels: labels on a patient),
 * the doctor's assistants (doctor_assistants) added to and removed from his teams (team_members),
 * articles and cases to send into a team as cards (through the IM stand-in's receive hook), common
 * phrases (phrases), the project catalogue (categories, catalogue_projects) with the doctor's own
 * settings of a project (doctor_project_settings), proposals and their drafts (proposals,
 * proposal_drafts); a stored or changed proposal goes into the patient's team as a project card.
 */
public class DoctorImRoutes implements ApiServer.Routes {

    static final int NOT_DOCTOR = 210001;
    static final int NOT_FOUND = 210002;
    static final int BAD_PARAM = 210003;
    private static final int RECORD_PAGE_SIZE = 10;

    private ApiServer server;
    private Store store;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        this.store = server.store();
        server.on("/v1/patient/archives", this::archives);
        server.on("/v1/patient/saveLabel", this::saveLabel);
        server.on("/v1/patient/delLabel", this::delLabel);
        server.on("/v1/imChat/removeTeamUser", this::removeTeamUser);
        server.on("/v1/imChat/notTeamAssis", this::notTeamAssis);
        server.on("/v1/imChat/addTeamUser", this::addTeamUser);
        server.on("/v1/imChat/changeReplyStatus", this::changeReplyStatus);
        server.on("/v1/article/send", req -> sendCards(req, "articles", "articleIds", "goArticleDetail", "articleId"));
        server.on("/v1/beautyCase/send", req -> sendCards(req, "cases", "caseIds", "goCaseDetail", "caseId"));
        server.on("/v1/phrases/index", this::phrases);
        server.on("/v1/phrases/store", this::storePhrase);
        server.on("/v1/phrases/update", this::updatePhrase);
        server.on("/v1/phrases/destroy", this::destroyPhrase);
        server.on("/v1/proposal/projects", this::catalogue);
        server.on("/v1/proposal/searchCategory", this::searchCatalogue);
        server.on("/v1/doctorProject/show", this::projectSetting);
        server.on("/v1/doctorProject/storeOrUpdate", this::saveProjectSetting);
        server.on("/v1/proposal/edit", this::editProposal);
        server.on("/v1/proposal/store", this::storeProposal);
        server.on("/v1/proposal/update", this::updateProposal);
        server.on("/v1/proposalDraft/storeOrUpdate", this::saveDraft);
        server.on("/v1/proposal/index", this::proposals);
        server.on("/v1/proposal/appointTime", this::appointTime);
        server.on("/v1/proposal/breakAppoint", this::breakAppoint);
    }

    // ---- patient record and labels

    private Object archives(ApiServer.Req req) {
        int space = space(doctor(req));
        JsonObject user = find("users", "id", req.intParam("patient_user_id", 0), "患者不存在");
        JsonObject patient = new JsonObject();
        for (String key : new String[]{"id", "user_name", "real_name", "nick_name", "head_image", "age", "sex", "birthday",
                "province", "city", "district"}) {
            if (user.has(key)) {
                patient.add(key, user.get(key));
            }
        }
        if (user.has("sex_desc")) {
            patient.add("sex_text", user.get("sex_desc"));
        }
        JsonArray refLabels = new JsonArray();
        for (JsonObject ref : store.findAll("patient_labels", "patient_user_id", user.get("id").getAsInt())) {
            if (ref.get("space_id").getAsInt() == space) {
                refLabels.add(label(ref));
            }
        }
        JsonArray contacts = new JsonArray();
        for (JsonObject order : store.findAll("orders", "user_id", user.get("id").getAsInt())) {
            if (order.get("space_id").getAsInt() == space) {
                JsonObject contact = new JsonObject();
                contact.add("orderId", order.get("order_id"));
                contact.add("patientName", order.get("patient_name"));
                contact.add("patientMobile", order.get("patient_mobile"));
                contact.add("wareTitle", order.getAsJsonArray("items").get(0).getAsJsonObject().get("title"));
                contacts.add(contact);
            }
        }
        JsonObject data = new JsonObject();
        data.add("patient", patient);
        data.add("ref_labels", refLabels);
        data.add("used_labels", array(store.findAll("doctor_labels", "space_id", space)));
        data.add("contacts", contacts);
        return data;
    }

    /**
     * Puts the label (taken from the doctor's library, or added to it) on the patient.
     */
    private Object saveLabel(ApiServer.Req req) {
        int space = space(doctor(req));
        int patientId = find("users", "id", req.intParam("patient_user_id", 0), "患者不存在").get("id").getAsInt();
        String name = req.param("label_name", "").trim();
        if (name.isEmpty()) {
            throw new ApiServer.ApiError(BAD_PARAM, "不能添加空标签");
        }
        JsonObject label = null;
        for (JsonObject row : store.findAll("doctor_labels", "space_id", space)) {
            if (row.get("label_name").getAsString().equals(name)) {
                label = row;
            }
        }
        if (label == null) {
            label = new JsonObject();
            label.addProperty("space_id", space);
            label.addProperty("label_name", name);
            store.insert("doctor_labels", label);
        }
        if (labelRef(space, patientId, label.get("id").getAsInt()) != null) {
            throw new ApiServer.ApiError(BAD_PARAM, "该标签已添加");
        }
        JsonObject ref = new JsonObject();
        ref.addProperty("space_id", space);
        ref.addProperty("patient_user_id", patientId);
        ref.add("label_id", label.get("id"));
        ref.addProperty("label_name", name);
        return label(store.insert("patient_labels", ref));
    }

    /**
     * id is the label's id.
     */
    private Object delLabel(ApiServer.Req req) {
        JsonObject ref = labelRef(space(doctor(req)), req.intParam("patient_user_id", 0), req.intParam("id", 0));
        if (ref == null) {
            throw new ApiServer.ApiError(NOT_FOUND, "标签不存在");
        }
        store.remove("patient_labels", ref);
        return null;
    }

    private JsonObject labelRef(int space, int patientId, int labelId) {
        for (JsonObject ref : store.findAll("patient_labels", "patient_user_id", patientId)) {
            if (ref.get("space_id").getAsInt() == space && ref.get("label_id").getAsInt() == labelId) {
                return ref;
            }
        }
        return null;
    }

    private static JsonObject label(JsonObject ref) {
        JsonObject label = new JsonObject();
        label.add("id", ref.get("label_id"));
        label.add("label_name", ref.get("label_name"));
        label.add("ref_id", ref.get("id"));
        return label;
    }

    // ---- team members

    /**
     * The owner (role 2) stays.
     */
    private Object removeTeamUser(ApiServer.Req req) {
        JsonObject team = team(doctor(req), "id", req.param("team_id", ""));
        int userId = req.intParam("user_id", 0);
        for (JsonObject member : store.findAll("team_members", "team_base_id", team.get("id").getAsInt())) {
            if (userId > 0 && member.get("user_id").getAsInt() == userId && member.get("role").getAsInt() != 2) {
                store.remove("team_members", member);
                return null;
            }
        }
        throw new ApiServer.ApiError(NOT_FOUND, "该成员不能移出");
    }

    private Object notTeamAssis(ApiServer.Req req) {
        JsonObject team = team(doctor(req), "id", req.param("team_id", ""));
        JsonArray list = new JsonArray();
        for (JsonObject assistant : store.findAll("doctor_assistants", "space_id", team.get("space_id").getAsInt())) {
            if (member(team, assistant.get("accid").getAsString()) == null) {
                list.add(assistant);
            }
        }
        JsonObject data = new JsonObject();
        data.add("lists", list);
        return data;
    }

    /**
     * user_ids: the assistants' user ids joined by commas (a trailing comma is allowed).
     */
    private Object addTeamUser(ApiServer.Req req) {
        JsonObject team = team(doctor(req), "id", req.param("team_id", ""));
        List<JsonObject> assistants = new ArrayList<>();
        for (String id : req.param("user_ids", "").split(",")) {
            if (!id.trim().isEmpty()) {
                JsonObject assistant = store.find("doctor_assistants", "user_id", id.trim());
                if (assistant == null || assistant.get("space_id").getAsInt() != team.get("space_id").getAsInt()) {
                    throw new ApiServer.ApiError(NOT_FOUND, "助理不存在");
                }
                assistants.add(assistant);
            }
        }
        if (assistants.isEmpty()) {
            throw new ApiServer.ApiError(BAD_PARAM, "请至少选择一位助理");
        }
        for (JsonObject assistant : assistants) {
            if (member(team, assistant.get("accid").getAsString()) != null) {
                continue;
            }
            JsonObject member = new JsonObject();
            member.add("team_base_id", team.get("id"));
            member.add("accid", assistant.get("accid"));
            member.add("real_name", assistant.get("name"));
            member.add("head_image", assistant.get("head_image"));
            member.add("user_id", assistant.get("user_id"));
            member.add("space_id", team.get("space_id"));
            member.addProperty("team_status", 1);
            member.addProperty("read_status", 1);
            for (String key : new String[]{"age", "sex", "imuser_id", "role", "ope", "pending"}) {
                member.addProperty(key, 0);
            }
            for (String key : new String[]{"sex_text", "province", "city", "district"}) {
                member.addProperty(key, "");
            }
            store.insert("team_members", member);
        }
        return null;
    }

    private Object changeReplyStatus(ApiServer.Req req) {
        team(doctor(req), "id", req.param("teamBaseId", "")).addProperty("reply_status", req.intParam("handStatus", 0));
        return null;
    }

    /**
     * The doctor's own team, by its base id or tid.
     */
    private JsonObject team(JsonObject doctor, String field, String value) {
        JsonObject team = store.find("teams", field, value);
        if (team == null || team.get("space_id").getAsInt() != space(doctor)) {
            throw new ApiServer.ApiError(NOT_FOUND, "群聊不存在");
        }
        return team;
    }

    private JsonObject member(JsonObject team, String accid) {
        for (JsonObject member : store.findAll("team_members", "team_base_id", team.get("id").getAsInt())) {
            if (member.get("accid").getAsString().equals(accid)) {
                return member;
            }
        }
        return null;
    }

    // ---- articles and cases to send

    /**
     * Each chosen row goes into the doctor's team as a card (tpl 2) from the doctor; a tap opens
     * its detail.
     */
    private Object sendCards(ApiServer.Req req, String table, String idsKey, String action, String idKey) {
        JsonObject doctor = doctor(req);
        JsonObject team = team(doctor, "tid", req.param("tid", ""));
        List<JsonObject> rows = new ArrayList<>();
        for (String id : req.param(idsKey, "").split(",")) {
            if (!id.trim().isEmpty()) {
                rows.add(find(table, "id", id.trim(), "内容不存在"));
            }
        }
        if (rows.isEmpty()) {
            throw new ApiServer.ApiError(BAD_PARAM, "请至少选择一项");
        }
        String from = doctor.getAsJsonObject("im_account").get("account").getAsString();
        for (JsonObject row : rows) {
            JsonObject card = new JsonObject();
            card.addProperty("tpl_type", 2);
            card.addProperty("tpl_href", "");
            card.addProperty("tpl_href_client", "patient://com.evdaza.patient?param={\"action\":\"" + action + "\",\"data\":{\""
                    + idKey + "\":" + row.get("id").getAsInt() + "}}");
            card.add("head", text("content", row.get("title").getAsString()));
            card.add("content", text("content", row.get("summary").getAsString()));
            card.add("image", text("src", row.getAsJsonArray("images").get(0).getAsString()));
            ImRoutes.post(store, team, from, 2, card);
        }
        return null;
    }

    // ---- common phrases (the user's own)

    private Object phrases(ApiServer.Req req) {
        JsonObject data = new JsonObject();
        data.add("lists", array(store.findAll("phrases", "user_id", server.requireUser(req).get("id").getAsInt())));
        return data;
    }

    private Object storePhrase(ApiServer.Req req) {
        JsonObject phrase = new JsonObject();
        phrase.add("user_id", server.requireUser(req).get("id"));
        phrase.addProperty("content", content(req));
        phrase.addProperty("created_at", now());
        phrase.addProperty("updated_at", now());
        store.insert("phrases", phrase);
        JsonObject data = new JsonObject();
        data.add("id", phrase.get("id"));
        return data;
    }

    private Object updatePhrase(ApiServer.Req req) {
        JsonObject phrase = phrase(req);
        phrase.addProperty("content", content(req));
        phrase.addProperty("updated_at", now());
        return null;
    }

    private Object destroyPhrase(ApiServer.Req req) {
        store.remove("phrases", phrase(req));
        return null;
    }

    private JsonObject phrase(ApiServer.Req req) {
        JsonObject phrase = store.find("phrases", "id", req.intParam("id", 0));
        if (phrase == null || phrase.get("user_id").getAsInt() != server.requireUser(req).get("id").getAsInt()) {
            throw new ApiServer.ApiError(NOT_FOUND, "常用语不存在");
        }
        return phrase;
    }

    private static String content(ApiServer.Req req) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiServer.ApiError(BAD_PARAM, "常用语不能为空");
        }
        return content;
    }

    // ---- project catalogue and the doctor's settings of a project

    /**
     * Top categories, their sub-categories, and each one's catalogue projects.
     */
    private Object catalogue(ApiServer.Req req) {
        doctor(req);
        JsonArray lists = new JsonArray();
        for (JsonObject top : store.findAll("categories", "parent_id", 0)) {
            JsonArray children = new JsonArray();
            for (JsonObject sub : store.findAll("categories", "parent_id", top.get("id").getAsInt())) {
                JsonArray projects = new JsonArray();
                for (JsonObject project : store.findAll("catalogue_projects", "category_id", sub.get("id").getAsInt())) {
                    JsonObject label = new JsonObject();
                    label.add("projectId", project.get("id"));
                    label.add("thirdId", project.get("id"));
                    label.add("projectName", project.get("project_name"));
                    label.add("operationMode", project.get("operation_mode"));
                    label.add("pId", sub.get("id"));
                    label.add("grandId", top.get("id"));
                    projects.add(label);
                }
                JsonObject child = category(sub, 1);
                child.add("pId", top.get("id"));
                child.add("project", projects);
                children.add(child);
            }
            JsonObject item = category(top, 0);
            item.add("children", children);
            lists.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        return data;
    }

    private static JsonObject category(JsonObject row, int type) {
        JsonObject category = new JsonObject();
        category.add("categoryId", row.get("id"));
        category.add("categoryName", row.get("name"));
        category.addProperty("type", type);
        return category;
    }

    private Object searchCatalogue(ApiServer.Req req) {
        doctor(req);
        String keywords = req.param("keywords", "").trim();
        JsonArray lists = new JsonArray();
        for (JsonObject project : store.rows("catalogue_projects")) {
            if (!keywords.isEmpty() && project.get("project_name").getAsString().contains(keywords)) {
                JsonObject sub = store.find("categories", "id", project.get("category_id").getAsInt());
                JsonObject top = store.find("categories", "id", sub.get("parent_id").getAsInt());
                JsonObject found = new JsonObject();
                found.add("projectId", project.get("id"));
                found.add("projectName", project.get("project_name"));
                found.add("operationMode", project.get("operation_mode"));
                found.add("firstCategoryName", top.get("name"));
                found.add("secondCategoryName", sub.get("name"));
                found.add("fistCategoryId", top.get("id"));
                found.addProperty("type", 1);
                lists.add(found);
            }
        }
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        return data;
    }

    /**
     * The doctor's last saved setting of the catalogue project, else the catalogue's.
     */
    private Object projectSetting(ApiServer.Req req) {
        int space = space(doctor(req));
        JsonObject project = find("catalogue_projects", "id", req.intParam("project_id", 0), "项目不存在");
        JsonObject setting = setting(space, project.get("id").getAsInt());
        if (setting != null) {
            return setting;
        }
        JsonObject detail = new JsonObject();
        detail.add("item_id", project.get("id"));
        detail.add("project_name", project.get("project_name"));
        detail.add("category_id", project.get("category_id"));
        detail.add("operation_mode", project.get("operation_mode"));
        detail.add("unit_price", project.get("unit_price"));
        detail.add("original_price", project.get("unit_price"));
        detail.add("sale_price", project.get("unit_price"));
        detail.addProperty("amount_coupon", "0");
        for (String key : new String[]{"item_name", "notes", "instruments", "recovery_time"}) {
            detail.addProperty(key, "");
        }
        return detail;
    }

    private Object saveProjectSetting(ApiServer.Req req) {
        int space = space(doctor(req));
        int itemId = find("catalogue_projects", "id", req.intParam("item_id", 0), "项目不存在").get("id").getAsInt();
        JsonObject setting = setting(space, itemId);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("space_id", space);
            store.insert("doctor_project_settings", setting);
        }
        for (String key : new String[]{"item_id", "item_type", "category_id", "number", "is_hospitalized"}) {
            setting.addProperty(key, req.intParam(key, 0));
        }
        for (String key : new String[]{"project_name", "item_name", "category_name", "unit_price", "original_price", "sale_price",
                "discount", "amount_coupon", "operation_mode", "notes", "recovery_time", "instruments"}) {
            setting.addProperty(key, req.param(key, ""));
        }
        return null;
    }

    private JsonObject setting(int space, int itemId) {
        for (JsonObject setting : store.findAll("doctor_project_settings", "item_id", itemId)) {
            if (setting.get("space_id").getAsInt() == space) {
                return setting;
            }
        }
        return null;
    }

    // ---- proposals and drafts

    /**
     * The proposal to edit (id), or a new one for patient_user_id (id 0); a draft kept for it
     * takes the place of the stored contents.
     */
    private Object editProposal(ApiServer.Req req) {
        int space = space(doctor(req));
        int id = Math.max(0, req.intParam("id", 0));
        JsonObject proposal = id > 0 ? proposal(space, id) : null;
        JsonObject patient = find("users", "id", proposal != null ? proposal.get("user_id").getAsInt()
                : req.intParam("patient_user_id", 0), "患者不存在");
        JsonObject source = draft(space, patient.get("id").getAsInt(), id);
        if (source == null) {
            source = proposal;
        }
        JsonObject show = new JsonObject();
        show.addProperty("id", id);
        show.addProperty("intention_id", proposal != null ? proposal.get("intention_id").getAsInt() : req.intParam("intention_id", 0));
        show.add("user_id", patient.get("id"));
        show.addProperty("patient_name", name(patient));
        for (String key : new String[]{"appeal_desc", "diagnose_summary", "amount_coupon"}) {
            show.addProperty(key, source == null ? "amount_coupon".equals(key) ? "0" : "" : source.get(key).getAsString());
        }
        JsonObject data = new JsonObject();
        data.add("proposal", show);
        data.add("itemList", source == null ? new JsonArray() : source.get("proposal_item"));
        data.addProperty("statusDesc", proposal == null ? "" : proposal.get("status_text").getAsString());
        data.addProperty("isDoctorSelf", 1);
        return data;
    }

    private Object storeProposal(ApiServer.Req req) {
        JsonObject doctor = doctor(req);
        JsonObject patient = find("users", "id", req.intParam("patientUserId", 0), "患者不存在");
        JsonObject proposal = new JsonObject();
        proposal.addProperty("space_id", space(doctor));
        proposal.add("user_id", patient.get("id"));
        proposal.addProperty("intention_id", req.intParam("intentionId", 0));
        proposal.addProperty("patient_name", name(patient));
        proposal.addProperty("patient_age", patient.has("age") ? patient.get("age").getAsString() : "");
        proposal.addProperty("patient_sex", patient.has("sex") ? patient.get("sex").getAsInt() : 0);
        proposal.addProperty("status", 1);
        proposal.addProperty("status_text", "待确认");
        proposal.addProperty("edit_user_name", name(doctor));
        proposal.addProperty("edit_role_id", 1);
        proposal.addProperty("allow_edit_proposal", 1);
        proposal.addProperty("allow_edit_time", 1);
        proposal.addProperty("appoint_time", "");
        proposal.addProperty("created_at", now());
        fill(proposal, req, req.param("discountAmount", ""), true);
        // what the doctor's settings offer: the offline diagnosis at his price, the deposit when he
        // takes one, the full payment
        JsonObject owner = DiagnoseRoutes.doctor(store, space(doctor));
        proposal.addProperty("has_diagnose", 1);
        proposal.addProperty("amount_guarantee", DiagnoseRoutes.price(owner));
        proposal.addProperty("has_multi", owner.has("appoint_price") ? 1 : 0);
        proposal.addProperty("amount_appoint", owner.has("appoint_price") ? owner.get("appoint_price").getAsString() : "0.00");
        proposal.addProperty("has_full", 1);
        store.insert("proposals", proposal);
        removeDraft(space(doctor), patient.get("id").getAsInt(), 0);
        sendProposal(doctor, patient, proposal);
        return null;
    }

    private Object updateProposal(ApiServer.Req req) {
        JsonObject doctor = doctor(req);
        int space = space(doctor);
        JsonObject proposal = proposal(space, req.intParam("id", 0));
        fill(proposal, req, req.param("amountCoupon", ""), true);
        proposal.addProperty("updated_at", now());
        removeDraft(space, proposal.get("user_id").getAsInt(), proposal.get("id").getAsInt());
        sendProposal(doctor, find("users", "id", proposal.get("user_id").getAsInt(), "患者不存在"), proposal);
        return null;
    }

    /**
     * The proposal as a project card (tpl 11) from the doctor into his team with the patient (none
     * when the patient has left it); its button opens the proposal.
     */
    private void sendProposal(JsonObject doctor, JsonObject patient, JsonObject proposal) {
        JsonObject team = FriendRoutes.team(store, patient, space(doctor));
        if (team == null) {
            return;
        }
        JsonArray body = new JsonArray();
        String[][] rows = {{"变美诉求", proposal.get("appeal_desc").getAsString()},
                {"诊断", proposal.get("diagnose_summary").getAsString()}, {"方案总价", "¥" + proposal.get("amount_full").getAsString()}};
        for (String[] row : rows) {
            JsonObject line = new JsonObject();
            line.add("item_key", text("content", row[0]));
            JsonObject value = text("content", row[1]);
            value.addProperty("content_type", 1);
            line.add("item_val", value);
            body.add(line);
        }
        JsonObject button = text("content", "查看方案");
        button.addProperty("href_client", "patient://com.evdaza.patient?param={\"action\":\"goProposalDetail\",\"data\":{\"proposalId\":"
                + proposal.get("id").getAsInt() + ",\"spaceId\":" + space(doctor) + "}}");
        JsonArray buttons = new JsonArray();
        buttons.add(button);
        JsonObject card = new JsonObject();
        card.add("head", text("content", "给" + name(patient) + "的变美方案"));
        card.add("body", body);
        card.add("button", buttons);
        ImRoutes.post(store, team, doctor.getAsJsonObject("im_account").get("account").getAsString(), 11, card);
    }

    /**
     * One draft per patient and proposal (0: a new one).
     */
    private Object saveDraft(ApiServer.Req req) {
        int space = space(doctor(req));
        int patientId = find("users", "id", req.intParam("patientUserId", 0), "患者不存在").get("id").getAsInt();
        int proposalId = Math.max(0, req.intParam("proposalId", 0));
        if (proposalId > 0) {
            proposal(space, proposalId);
        }
        JsonObject draft = draft(space, patientId, proposalId);
        if (draft == null) {
            draft = new JsonObject();
            draft.addProperty("space_id", space);
            draft.addProperty("patient_user_id", patientId);
            draft.addProperty("proposal_id", proposalId);
            store.insert("proposal_drafts", draft);
        }
        fill(draft, req, req.param("amountCoupon", ""), false);
        return null;
    }

    /**
     * The contents sent: appeal, diagnosis, coupon and the items (cartList, a JSON array of
     * project items); the full amount is the items' sale prices less the coupon.
     */
    private static void fill(JsonObject proposal, ApiServer.Req req, String coupon, boolean complete) {
        String cart = req.param("cartList", "");
        JsonArray items = cart.isEmpty() ? new JsonArray() : JsonParser.parseString(cart).getAsJsonArray();
        String appeal = req.param("appealDesc", "");
        String summary = req.param("diagnoseSummary", "");
        if (complete && items.size() == 0) {
            throw new ApiServer.ApiError(BAD_PARAM, "项目不能为空");
        }
        if (complete && (appeal.isEmpty() || summary.isEmpty())) {
            throw new ApiServer.ApiError(BAD_PARAM, "诉求及诊断不能为空");
        }
        double total = 0;
        for (JsonElement item : items) {
            total += Double.parseDouble(item.getAsJsonObject().get("sale_price").getAsString());
        }
        double off = coupon.isEmpty() ? 0 : Double.parseDouble(coupon);
        proposal.addProperty("appeal_desc", appeal);
        proposal.addProperty("diagnose_summary", summary);
        proposal.addProperty("amount_coupon", money(off));
        proposal.addProperty("amount_full", money(total - off));
        proposal.add("proposal_item", items);
    }

    /**
     * The doctor's proposals for patientUserId, newest first, a page of ten.
     */
    private Object proposals(ApiServer.Req req) {
        int space = space(doctor(req));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject proposal : store.findAll("proposals", "user_id", req.intParam("patientUserId", 0))) {
            if (proposal.get("space_id").getAsInt() == space) {
                rows.add(proposal);
            }
        }
        Collections.reverse(rows);
        int page = Math.max(1, req.intParam("page", 1));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("current_page", page);
        pageInfo.addProperty("last_page", Math.max(1, (rows.size() + RECORD_PAGE_SIZE - 1) / RECORD_PAGE_SIZE));
        pageInfo.addProperty("total", rows.size());
        JsonObject data = new JsonObject();
        data.add("lists", array(rows.subList(Math.min(rows.size(), (page - 1) * RECORD_PAGE_SIZE),
                Math.min(rows.size(), page * RECORD_PAGE_SIZE))));
        data.add("page_info", pageInfo);
        return data;
    }

    private Object appointTime(ApiServer.Req req) {
        JsonObject proposal = proposal(space(doctor(req)), req.intParam("proposalId", 0));
        String time = req.param("appointTime", "");
        if (!time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
            throw new ApiServer.ApiError(BAD_PARAM, "时间格式错误");
        }
        proposal.addProperty("appoint_time", time);
        return null;
    }

    private Object breakAppoint(ApiServer.Req req) {
        proposal(space(doctor(req)), req.intParam("proposalId", 0)).addProperty("appoint_time", "");
        return null;
    }

    private JsonObject proposal(int space, int id) {
        JsonObject proposal = store.find("proposals", "id", id);
        if (proposal == null || proposal.get("space_id").getAsInt() != space) {
            throw new ApiServer.ApiError(NOT_FOUND, "方案不存在");
        }
        return proposal;
    }

    private JsonObject draft(int space, int patientId, int proposalId) {
        for (JsonObject draft : store.findAll("proposal_drafts", "patient_user_id", patientId)) {
            if (draft.get("space_id").getAsInt() == space && draft.get("proposal_id").getAsInt() == proposalId) {
                return draft;
            }
        }
        return null;
    }

    private void removeDraft(int space, int patientId, int proposalId) {
        JsonObject draft = draft(space, patientId, proposalId);
        if (draft != null) {
            store.remove("proposal_drafts", draft);
        }
    }

    // ---- helpers

    private JsonObject doctor(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        if (!user.has("space_id")) {
            throw new ApiServer.ApiError(NOT_DOCTOR, "仅医生可用");
        }
        return user;
    }

    private static int space(JsonObject doctor) {
        return doctor.get("space_id").getAsInt();
    }

    private JsonObject find(String table, String field, Object value, String missing) {
        JsonObject row = store.find(table, field, value);
        if (row == null) {
            throw new ApiServer.ApiError(NOT_FOUND, missing);
        }
        return row;
    }

    private static String name(JsonObject user) {
        for (String key : new String[]{"real_name", "user_name", "nick_name"}) {
            if (user.has(key) && !user.get(key).getAsString().isEmpty()) {
                return user.get(key).getAsString();
            }
        }
        return "";
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static JsonObject text(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
