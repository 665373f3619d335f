package com.evdaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * My doctors: the teams the user is a member of (team_members), each with its doctor and the
 * doctor's hospital, the member's read_status, and read_count, the number of unread teams.
 */
public class MyDoctorRoutes implements ApiServer.Routes {

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.on("/v1/imChat/myDoctor", this::myDoctor);
    }

    private Object myDoctor(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        String account = user.has("im_account") ? user.getAsJsonObject("im_account").get("account").getAsString() : "";
        JsonArray list = new JsonArray();
        int unread = 0;
        for (JsonObject member : server.store().rows("team_members")) {
            if (member.get("user_id").getAsInt() != user.get("id").getAsInt() && !member.get("accid").getAsString().equals(account)) {
                continue;
            }
            JsonObject team = server.store().find("teams", "id", member.get("team_base_id").getAsInt());
            JsonObject doctor = team == null ? null : server.store().find("doctors", "space_id", team.get("space_id").getAsInt());
            if (doctor == null) {
                continue;
            }
            JsonArray hospitals = new JsonArray();
            JsonObject hospital = server.store().find("hospitals", "id", doctor.get("hospital_id").getAsInt());
            if (hospital != null) {
                JsonObject unit = new JsonObject();
                unit.addProperty("work_unit_name", hospital.get("name").getAsString());
                unit.addProperty("work_unit_id", hospital.get("id").getAsString());
                hospitals.add(unit);
            }
            JsonObject space = new JsonObject();
            space.addProperty("name", doctor.get("name").getAsString());
            space.addProperty("head_image", doctor.get("head_image").getAsString());
            space.add("hospitals", hospitals);
            JsonObject row = new JsonObject();
            row.addProperty("tid", team.get("tid").getAsString());
            row.addProperty("team_base_id", team.get("id").getAsInt());
            row.addProperty("team_type", team.get("team_type").getAsInt());
            row.addProperty("team_title", team.get("team_name").getAsString());
            row.addProperty("dynamic", team.has("dynamic") ? team.get("dynamic").getAsString() : "");
            row.addProperty("last_updated_at", team.has("last_updated_at") ? team.get("last_updated_at").getAsString() : "");
            row.addProperty("read_status", member.get("read_status").getAsInt());
            row.add("space", space);
            list.add(row);
            if (member.get("read_status").getAsInt() == 0) {
                unread++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("read_count", unread);
        return data;
    }
}
