package com.evdaza.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.Random;
import java.util.UUID;

/**
 * SMS codes, login by mobile, the user's profile and its changes.
 */
public class AccountRoutes implements ApiServer.Routes {

    private final Random random = new Random();
    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.on("/v1/tool/sendSmsCode", this::sendSmsCode);
        server.on("/v1/register/loginMobile", this::loginMobile);
        server.on("/v1/user/show", this::show);
        server.on("/v1/user/update", this::update);
        server.on("/v1/user/updateMobile", this::updateMobile);
    }

    private Object sendSmsCode(ApiServer.Req req) {
        String mobile = mobile(req);
        JsonObject row = server.store().find("sms_codes", "mobile", mobile);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("mobile", mobile);
            server.store().insert("sms_codes", row);
        }
        row.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    private Object loginMobile(ApiServer.Req req) {
        String mobile = mobile(req);
        checkCode(mobile, req.param("verifyCode"));
        JsonObject user = server.store().find("users", "mobile", mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("user_name", "u" + mobile);
            user.addProperty("is_complete", 0);
            server.store().insert("users", user);
            JsonObject im = new JsonObject();
            im.addProperty("account", "patient_" + user.get("id").getAsInt());
            im.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            user.add("im_account", im);
        }
        if (!user.has("api_token")) {
            user.addProperty("api_token", UUID.randomUUID().toString().replace("-", ""));
        }
        JsonObject data = new JsonObject();
        data.addProperty("api_token", user.get("api_token").getAsString());
        return data;
    }

    private Object show(ApiServer.Req req) {
        JsonObject user = server.requireUser(req).deepCopy();
        user.addProperty("user_id", user.remove("id").getAsInt());
        user.remove("api_token");
        String mobile = user.get("mobile").getAsString();
        user.addProperty("show_mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
        return user;
    }

    /**
     * Changes the one field that update_field names.
     */
    private Object update(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        String field = req.param("update_field", "");
        switch (field) {
            case "head_image":
            case "nick_name":
            case "real_name":
            case "brief_introduction":
                user.addProperty(field, req.param(field, ""));
                break;
            case "sex":
                int sex = req.intParam("sex", 0);
                user.addProperty("sex", sex);
                user.addProperty("sex_desc", sex == 1 ? "男" : sex == 2 ? "女" : "");
                break;
            case "region":
                user.addProperty("province", req.param("province", ""));
                user.addProperty("city", req.param("city", ""));
                user.addProperty("region", req.param("province", "") + " " + req.param("city", ""));
                break;
            case "birthday":
                String birthday = req.param("birthday", "");
                user.addProperty("birthday", birthday);
                if (birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    user.addProperty("age", age(birthday));
                }
                break;
            default:
                throw new ApiServer.ApiError(100003, "不支持修改该项");
        }
        return null;
    }

    private Object updateMobile(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        String mobile = mobile(req);
        JsonObject owner = server.store().find("users", "mobile", mobile);
        if (owner != null && owner != user) {
            throw new ApiServer.ApiError(100004, "该手机号已被绑定");
        }
        checkCode(mobile, req.param("verifyCode"));
        user.addProperty("mobile", mobile);
        return null;
    }

    private static String mobile(ApiServer.Req req) {
        String mobile = req.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiServer.ApiError(100001, "请输入正确的手机号");
        }
        return mobile;
    }

    /**
     * A code is good once: the one last sent to this mobile.
     */
    private void checkCode(String mobile, String code) {
        JsonObject row = server.store().find("sms_codes", "mobile", mobile);
        if (row == null || !row.get("code").getAsString().equals(code)) {
            throw new ApiServer.ApiError(100002, "验证码错误");
        }
        server.store().remove("sms_codes", row);
    }

    /**
     * Full years since the birthday (yyyy-MM-dd).
     */
    static int age(String birthday) {
        return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
    }
}
