package com.evdaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;

/**
 * Chat: team detail and members (tables teams, team_members), the platform assistant shown per
 * session type (im_assistants), read marks (read_marks, and the member's read_status), and the
 * supplementary-report card, which goes into the team through the IM stand-in's receive hook
 * (post, which every message the server posts into a team goes through).
 */
public class ImRoutes implements ApiServer.Routes {

    static final int NO_TEAM = 200001;
    static final int NOT_MEMBER = 200002;
    static final int BAD_PARAM = 200003;
    static final int NO_DOCTOR = 200004;

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.on("/v1/imChat/getTeamDetail", this::teamDetail);
        server.on("/v1/imChat/teamMembers", this::teamMembers);
        server.on("/v1/imChat/platformAssistantShowData", this::showData);
        server.on("/v1/imChat/changeIsRead", this::changeIsRead);
        server.on("/v1/reportSpace/sendSupplementReport", this::sendSupplementReport);
    }

    private Object teamDetail(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        JsonObject team = team(req.param("tid", ""));
        List<JsonObject> members = members(team);
        requireMember(members, user);
        JsonObject info = new JsonObject();
        info.addProperty("team_base_id", team.get("id").getAsInt());
        info.addProperty("tid", team.get("tid").getAsString());
        info.addProperty("team_name", team.get("team_name").getAsString());
        info.addProperty("team_type", team.get("team_type").getAsInt());
        info.addProperty("team_num_count", members.size());
        info.addProperty("team_status", team.get("team_status").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject member : members) {
            list.add(member);
        }
        JsonObject data = new JsonObject();
        data.add("team", info);
        data.add("members", list);
        data.addProperty("member_count", members.size());
        data.add("workButton", team.has("work_buttons") ? team.get("work_buttons") : new JsonArray());
        return data;
    }

    /**
     * team_id is the team's base id (or its tid).
     */
    private Object teamMembers(ApiServer.Req req) {
        server.requireUser(req);
        String teamId = req.param("team_id", "");
        JsonObject team = server.store().find("teams", "id", teamId);
        if (team == null) {
            team = team(teamId);
        }
        JsonArray list = new JsonArray();
        for (JsonObject member : members(team)) {
            list.add(member);
        }
        JsonObject data = new JsonObject();
        data.add("lists", list);
        return data;
    }

    /**
     * source 1: P2P, 2: team.
     */
    private Object showData(ApiServer.Req req) {
        JsonObject row = server.store().find("im_assistants", "source", req.intParam("source", 0));
        if (row == null) {
            throw new ApiServer.ApiError(BAD_PARAM, "参数错误");
        }
        JsonObject show = new JsonObject();
        show.addProperty("name", row.get("name").getAsString());
        show.addProperty("head_image", row.get("head_image").getAsString());
        JsonObject data = new JsonObject();
        data.add("show_data", show);
        data.addProperty("account", row.get("account").getAsString());
        return data;
    }

    /**
     * sceneType 0: P2P (to is the other account), 1: team (to is the tid).
     */
    private Object changeIsRead(ApiServer.Req req) {
        server.requireUser(req);
        int sceneType = req.intParam("sceneType", -1);
        String account = req.param("account", "");
        String to = req.param("to", "");
        if (account.isEmpty() || to.isEmpty() || sceneType != 0 && sceneType != 1) {
            throw new ApiServer.ApiError(BAD_PARAM, "参数错误");
        }
        if (sceneType == 1) {
            JsonObject member = member(members(team(to)), account);
            if (member == null) {
                throw new ApiServer.ApiError(NOT_MEMBER, "您不在该群聊中");
            }
            member.addProperty("read_status", 1);
        }
        JsonObject mark = null;
        for (JsonObject row : server.store().findAll("read_marks", "account", account)) {
            if (row.get("to").getAsString().equals(to) && row.get("scene_type").getAsInt() == sceneType) {
                mark = row;
            }
        }
        if (mark == null) {
            mark = new JsonObject();
            mark.addProperty("scene_type", sceneType);
            mark.addProperty("account", account);
            mark.addProperty("to", to);
            server.store().insert("read_marks", mark);
        }
        mark.addProperty("read_time", System.currentTimeMillis());
        return null;
    }

    /**
     * The patient's card telling the doctor of spaceId that the report was supplemented; it opens
     * the report of that space.
     */
    private Object sendSupplementReport(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        int spaceId = req.intParam("spaceId", 0);
        JsonObject team = team(req.param("tid", ""));
        List<JsonObject> members = members(team);
        JsonObject sender = requireMember(members, user);
        JsonObject doctor = server.store().find("doctors", "space_id", spaceId);
        if (doctor == null) {
            throw new ApiServer.ApiError(NO_DOCTOR, "医生不存在");
        }
        JsonObject card = new JsonObject();
        card.addProperty("tpl_type", 2);
        card.addProperty("tpl_href", "");
        card.addProperty("tpl_href_client", "patient://com.evdaza.patient?param={\"action\":\"goPatientReport\",\"data\":{\"spaceId\":"
                + spaceId + "}}");
        card.add("head", text("content", "补充报告"));
        card.add("content", text("content", sender.get("real_name").getAsString() + "补充了报告，请"
                + doctor.get("name").getAsString() + "医生查看"));
        card.add("image", text("src", server.placeholderUrl()));
        post(server.store(), team, sender.get("accid").getAsString(), 2, card);
        return null;
    }

    /**
     * Posts the card (the same for patient and doctor) as a custom message of the template from the
     * account into the team through the IM stand-in's receive hook; the team's other members have it
     * unread.
     */
    static void post(Store store, JsonObject team, String from, int tplType, JsonObject card) {
        JsonObject attach = new JsonObject();
        attach.addProperty("tpl_type", tplType);
        attach.add("patient", card);
        attach.add("doctor", card);
        for (JsonObject member : store.findAll("team_members", "team_base_id", team.get("id").getAsInt())) {
            member.addProperty("read_status", member.get("accid").getAsString().equals(from) ? 1 : 0);
        }
        MsgService.receiveCustom(team.get("tid").getAsString(), SessionTypeEnum.Team, from, attach.toString());
    }

    private JsonObject team(String tid) {
        JsonObject team = server.store().find("teams", "tid", tid);
        if (team == null) {
            throw new ApiServer.ApiError(NO_TEAM, "群聊不存在");
        }
        return team;
    }

    private List<JsonObject> members(JsonObject team) {
        return server.store().findAll("team_members", "team_base_id", team.get("id").getAsInt());
    }

    private static JsonObject member(List<JsonObject> members, String accid) {
        for (JsonObject member : members) {
            if (member.get("accid").getAsString().equals(accid)) {
                return member;
            }
        }
        return null;
    }

    /**
     * The user's own member row: by user id, or by the user's IM account.
     */
    private static JsonObject requireMember(List<JsonObject> members, JsonObject user) {
        String account = user.has("im_account") ? user.getAsJsonObject("im_account").get("account").getAsString() : "";
        for (JsonObject member : members) {
            if (member.get("user_id").getAsInt() == user.get("id").getAsInt() || member.get("accid").getAsString().equals(account)) {
                return member;
            }
        }
        throw new ApiServer.ApiError(NOT_MEMBER, "您不在该群聊中");
    }

    private static JsonObject text(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
