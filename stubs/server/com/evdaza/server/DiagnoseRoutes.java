package com.evdaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Face diagnoses: the doctors' slots (table diagnose_schedules, seeded: day = days from today,
 * period 0 morning / 1 afternoon / 2 evening, quota and booked), the two weeks' timetable, booking a
 * slot or an unscheduled visit (table diagnoses, priced by the doctor's diagnose_price), and video
 * diagnosis requests to a doctor team (table netcalls).
 */
public class DiagnoseRoutes implements ApiServer.Routes {

    static final int NO_DOCTOR = 400001;
    static final int NO_SLOT = 400002;
    static final int SLOT_FULL = 400003;
    static final int BAD_PARAM = 400004;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] PERIOD = {"morrning", "afternoon", "evening"};

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.on("/v1/diagnoseSchedule/doctorSchedule", this::doctorSchedule);
        server.on("/v1/diagnoseSchedule/hasSchedule", this::hasSchedule);
        server.on("/v1/diagnose/store", this::store);
        server.on("/v1/netcall/store", this::netcall);
    }

    private Object hasSchedule(ApiServer.Req req) {
        JsonObject data = new JsonObject();
        data.addProperty("hasSchedule", hasSchedule(server.store(), req.intParam("spaceId", 0)));
        return data;
    }

    /**
     * 1 when the doctor has a slot still free, else 0.
     */
    public static int hasSchedule(Store store, int spaceId) {
        for (JsonObject slot : store.findAll("diagnose_schedules", "space_id", spaceId)) {
            if (free(slot)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * The doctor, the hospitals of his slots, two weeks from today by period, and the bookable times
     * of each day that has slots.
     */
    private Object doctorSchedule(ApiServer.Req req) {
        JsonObject doctor = doctor(server.store(), req.intParam("spaceId", 0));
        int spaceId = doctor.get("space_id").getAsInt();
        List<JsonObject> slots = server.store().findAll("diagnose_schedules", "space_id", spaceId);
        JsonObject basic = new JsonObject();
        basic.add("space_id", doctor.get("space_id"));
        basic.add("name", doctor.get("name"));
        basic.add("head_image", doctor.get("head_image"));
        basic.add("title", doctor.get("title"));
        basic.add("teach_title", doctor.get("teach_title"));
        basic.add("teach_job", doctor.get("job_title"));
        basic.addProperty("diagnose_price", price(doctor));
        JsonArray labels = new JsonArray();
        for (JsonElement id : doctor.getAsJsonArray("category_ids")) {
            JsonObject label = new JsonObject();
            label.add("category_name", server.store().find("categories", "id", id.getAsInt()).get("name"));
            labels.add(label);
        }
        JsonObject doc = new JsonObject();
        doc.add("basic", basic);
        doc.add("labels", labels);

        JsonArray hospitals = new JsonArray();
        JsonArray table = new JsonArray();
        JsonArray select = new JsonArray();
        int booked = 0;
        for (JsonObject slot : slots) {
            booked += slot.get("booked").getAsInt();
            JsonObject hospital = hospital(slot);
            boolean listed = false;
            for (JsonElement h : hospitals) {
                listed |= h.getAsJsonObject().get("work_unit_id").equals(hospital.get("work_unit_id"));
            }
            if (!listed) {
                hospitals.add(hospital);
            }
        }
        for (int day = 0; day < 14; day++) {
            if (day % 7 == 0) {
                table.add(new JsonArray());
            }
            JsonObject schedule = new JsonObject();
            schedule.add("date", date(day));
            JsonArray times = new JsonArray();
            for (int period = 0; period < 3; period++) {
                int count = 0;
                int open = 0;
                for (JsonObject slot : slots) {
                    if (slot.get("day").getAsInt() == day && slot.get("period").getAsInt() == period) {
                        count++;
                        open += free(slot) ? 1 : 0;
                        JsonObject time = new JsonObject();
                        time.add("time", slot.get("time"));
                        time.addProperty("disabled", free(slot) ? 0 : 1);
                        time.addProperty("disabled_text", free(slot) ? "" : "(约满)");
                        time.add("diagnose_schedule_id", slot.get("id"));
                        times.add(time);
                    }
                }
                JsonObject cell = new JsonObject();
                cell.addProperty("disabled", open > 0 ? 0 : 1);
                cell.addProperty("disabled_text", open > 0 ? "可约" : count > 0 ? "约满" : "");
                cell.addProperty("color", open > 0 ? "#FFF1DE" : count > 0 ? "#EEEEEE" : "");
                schedule.add(PERIOD[period], cell);
            }
            table.get(table.size() - 1).getAsJsonArray().add(schedule);
            if (times.size() > 0) {
                JsonObject appoint = new JsonObject();
                appoint.add("date", date(day));
                appoint.add("times", times);
                select.add(appoint);
            }
        }
        JsonObject data = new JsonObject();
        data.add("doctor", doc);
        data.add("hospitals", hospitals);
        data.add("schedule_table", table);
        data.add("schedule_select", select);
        data.addProperty("schedule_count", booked);
        data.add("stop_notices", new JsonArray());
        return data;
    }

    /**
     * Books the slot (scheduleId 0: a visit whose time the doctor's assistant arranges) for the user;
     * the diagnosis is paid through an order of source "diagnose".
     */
    private Object store(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        JsonObject doctor = doctor(server.store(), req.intParam("spaceId", 0));
        int scheduleId = req.intParam("scheduleId", 0);
        if (scheduleId != 0) {
            JsonObject slot = server.store().find("diagnose_schedules", "id", scheduleId);
            if (slot == null || slot.get("space_id").getAsInt() != doctor.get("space_id").getAsInt()) {
                throw new ApiServer.ApiError(NO_SLOT, "预约时间不存在");
            }
            if (!free(slot)) {
                throw new ApiServer.ApiError(SLOT_FULL, "该时间已约满，请选择其他时间");
            }
            slot.addProperty("booked", slot.get("booked").getAsInt() + 1);
        }
        JsonObject diagnose = new JsonObject();
        diagnose.add("user_id", user.get("id"));
        diagnose.add("space_id", doctor.get("space_id"));
        diagnose.addProperty("proposal_id", req.intParam("proposalId", 0));
        diagnose.addProperty("schedule_id", scheduleId);
        diagnose.addProperty("price", price(doctor));
        server.store().insert("diagnoses", diagnose);
        JsonObject data = new JsonObject();
        data.add("diagnose_id", diagnose.get("id"));
        return data;
    }

    /**
     * A video diagnosis request to a team the user is in: time_slot 1 (the doctor's time) or 2
     * (working hours), the problem and the uploaded images (a JSON array of URLs).
     */
    private Object netcall(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        int teamId = req.intParam("team_base_id", 0);
        boolean member = false;
        for (JsonObject row : server.store().findAll("team_members", "team_base_id", teamId)) {
            member |= row.get("user_id").getAsInt() == user.get("id").getAsInt();
        }
        if (!member) {
            throw new ApiServer.ApiError(BAD_PARAM, "您不在该医生团队中");
        }
        int slot = req.intParam("time_slot", 0);
        String problem = req.param("problem_tendency", "");
        if (slot != 1 && slot != 2 || problem.isEmpty()) {
            throw new ApiServer.ApiError(BAD_PARAM, "参数错误");
        }
        JsonArray images;
        try {
            images = JsonParser.parseString(req.param("part_image", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiServer.ApiError(BAD_PARAM, "参数错误");
        }
        JsonObject row = new JsonObject();
        row.add("user_id", user.get("id"));
        row.addProperty("team_base_id", teamId);
        row.addProperty("time_slot", slot);
        row.addProperty("problem_tendency", problem);
        row.add("part_image", images);
        server.store().insert("netcalls", row);
        return null;
    }

    static JsonObject doctor(Store store, int spaceId) {
        JsonObject doctor = store.find("doctors", "space_id", spaceId);
        if (doctor == null) {
            throw new ApiServer.ApiError(NO_DOCTOR, "医生不存在");
        }
        return doctor;
    }

    static String price(JsonObject doctor) {
        return doctor.has("diagnose_price") ? doctor.get("diagnose_price").getAsString() : "0";
    }

    /**
     * The slot's day, time and hospital as the order confirmation shows them.
     */
    static JsonObject describe(Store store, JsonObject slot) {
        JsonObject hospital = store.find("hospitals", "id", slot.get("hospital_id").getAsInt());
        JsonObject date = date(slot.get("day").getAsInt());
        JsonObject schedule = new JsonObject();
        schedule.add("work_unit_name", hospital.get("name"));
        schedule.add("address", hospital.get("address"));
        schedule.addProperty("time", date.get("date").getAsString() + " " + date.get("week_name").getAsString()
                + " " + slot.get("time").getAsString());
        return schedule;
    }

    private JsonObject hospital(JsonObject slot) {
        JsonObject row = server.store().find("hospitals", "id", slot.get("hospital_id").getAsInt());
        JsonObject hospital = new JsonObject();
        hospital.add("work_unit_id", row.get("id"));
        hospital.add("work_unit_name", row.get("name"));
        hospital.add("address", row.get("address"));
        hospital.addProperty("color", "");
        return hospital;
    }

    private static boolean free(JsonObject slot) {
        return slot.get("day").getAsInt() > 0 && slot.get("booked").getAsInt() < slot.get("quota").getAsInt();
    }

    private static JsonObject date(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        JsonObject date = new JsonObject();
        date.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
        date.addProperty("week_name", WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        return date;
    }
}
