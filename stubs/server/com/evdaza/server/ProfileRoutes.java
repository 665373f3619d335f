package com.evdaza.server;

import com.google.gson.JsonObject;

/**
 * The patient's profile completed before a first request (name, sex, birthday, region): it marks
 * the user complete.
 */
public class ProfileRoutes implements ApiServer.Routes {

    static final int INCOMPLETE = 100005;

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.on("/v1/intention/store_user", this::storeUser);
    }

    private Object storeUser(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        String name = req.param("realName", "").trim();
        int sex = req.intParam("sex", 0);
        String birthday = req.param("birthday", "");
        String province = req.param("province", "");
        String city = req.param("city", "");
        if (name.isEmpty() || sex != 1 && sex != 2 || !birthday.matches("\\d{4}-\\d{2}-\\d{2}") || province.isEmpty()) {
            throw new ApiServer.ApiError(INCOMPLETE, "请完善资料");
        }
        user.addProperty("real_name", name);
        user.addProperty("sex", sex);
        user.addProperty("sex_desc", sex == 1 ? "男" : "女");
        user.addProperty("birthday", birthday);
        user.addProperty("age", AccountRoutes.age(birthday));
        user.addProperty("province", province);
        user.addProperty("city", city);
        user.addProperty("region", province + " " + city);
        user.addProperty("is_complete", 1);
        return null;
    }
}
