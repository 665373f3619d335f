package com.evdaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Orders and payment. An order (table orders) is made for a source ("diagnose": a booked diagnosis,
 * "ware": a ware times a number, "proposal": a doctor's proposal, whole or by deposit (appoint) and
 * tail) with its items, total and the user's fund used (table funds, balance by user_id); its status
 * is 0 unpaid, 1 paid, 2 finished, 3 cancelled. What is left to pay goes through a payment record
 * (table payments) that stays unpaid: nothing the app can call pays it; only a test's own call to
 * markPaid does, as WeChat's notice would.
 */
public class OrderRoutes implements ApiServer.Routes {

    static final int NO_ORDER = 500001;
    static final int BAD_STATE = 500002;
    static final int BAD_PARAM = 500003;
    static final int NO_TEAM = 500004;
    private static final String[] STATUS = {"待支付", "已支付", "已完成", "已取消"};
    private static final int PAGE_SIZE = 10;

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.on("/v1/order/confirm", this::confirm);
        server.on("/v1/order/submit_pay_v3", this::submit);
        server.on("/v1/order/status_options", this::statusOptions);
        server.on("/v1/order/index", this::index);
        server.on("/v1/order/show", this::show);
        server.on("/v1/order/cancel", this::cancel);
        server.on("/v1/order/finishedOrder", this::finish);
        server.on("/v1/pay/cashier", this::cashier);
        server.on("/v1/pay/do_pay", this::doPay);
        server.on("/v1/pay/pay_result", this::payResult);
        server.on("/v1/patient/get_team_id", this::teamId);
    }

    /**
     * Stands for WeChat's notice that the order's latest payment went through (tests only).
     */
    public static void markPaid(Store store, String orderId) {
        JsonObject order = store.find("orders", "order_id", orderId);
        JsonObject payment = null;
        for (JsonObject row : store.findAll("payments", "order_id", orderId)) {
            payment = row.get("paid").getAsBoolean() ? payment : row;
        }
        if (order == null || payment == null) {
            throw new IllegalStateException("no payment pending for order " + orderId);
        }
        payment.addProperty("paid", true);
        payment.addProperty("time", now());
        order.addProperty("paid", order.get("paid").getAsDouble() + payment.get("amount").getAsDouble());
        if (needPay(order) <= 0) {
            order.addProperty("status", 1);
        }
    }

    /**
     * A new unpaid order of the user for the source: items are {title, cover, type, price, number,
     * ware_id}.
     */
    public static JsonObject createOrder(Store store, JsonObject user, int spaceId, String sourceType, int sourceId,
                                         JsonArray items, double total) {
        JsonObject order = new JsonObject();
        order.add("user_id", user.get("id"));
        order.addProperty("space_id", spaceId);
        order.addProperty("source_type", sourceType);
        order.addProperty("source_id", sourceId);
        order.addProperty("patient_name", user.has("real_name") ? user.get("real_name").getAsString() : "");
        order.add("patient_mobile", user.get("mobile"));
        order.add("items", items);
        order.addProperty("total", total);
        order.addProperty("appoint", 0.0);
        order.addProperty("fund", 0.0);
        order.addProperty("paid", 0.0);
        order.addProperty("status", 0);
        order.addProperty("created", now());
        store.insert("orders", order);
        order.addProperty("order_id", String.valueOf(100000 + order.get("id").getAsInt()));
        return order;
    }

    /**
     * What the source costs: its doctor, items and total (for a ware, the number asked for).
     */
    private JsonObject source(JsonObject user, String type, int id, int number) {
        JsonObject source = new JsonObject();
        JsonObject item = new JsonObject();
        JsonObject doctor;
        double price;
        if ("diagnose".equals(type)) {
            JsonObject diagnose = server.store().find("diagnoses", "id", id);
            if (diagnose == null || diagnose.get("user_id").getAsInt() != user.get("id").getAsInt()) {
                throw new ApiServer.ApiError(NO_ORDER, "面诊预约不存在");
            }
            doctor = DiagnoseRoutes.doctor(server.store(), diagnose.get("space_id").getAsInt());
            price = Double.parseDouble(diagnose.get("price").getAsString());
            number = 1;
            item.addProperty("title", "面诊保证金");
            item.addProperty("cover", doctor.get("head_image").getAsString());
            JsonObject slot = server.store().find("diagnose_schedules", "id", diagnose.get("schedule_id").getAsInt());
            if (slot != null) {
                source.add("schedule", DiagnoseRoutes.describe(server.store(), slot));
            }
        } else if ("ware".equals(type)) {
            JsonObject ware = server.store().find("wares", "id", id);
            if (ware == null) {
                throw new ApiServer.ApiError(NO_ORDER, "商品不存在");
            }
            if (number < 1 || number > 5) {
                throw new ApiServer.ApiError(BAD_PARAM, "购买数量有误");
            }
            doctor = server.store().find("doctors", "id", ware.get("doctor_id").getAsInt());
            price = Double.parseDouble(ware.get("sale_price").getAsString());
            item.add("title", ware.get("title"));
            item.add("cover", ware.get("main_img"));
            item.add("ware_id", ware.get("id"));
        } else if ("proposal".equals(type)) {
            return proposal(user, id);
        } else {
            throw new ApiServer.ApiError(BAD_PARAM, "不支持的订单类型");
        }
        item.addProperty("type", type);
        item.addProperty("price", price);
        item.addProperty("number", number);
        JsonArray items = new JsonArray();
        items.add(item);
        source.add("doctor", doctor);
        source.add("items", items);
        source.addProperty("total", price * number);
        source.addProperty("appoint", 0.0);
        return source;
    }

    /**
     * A proposal to the user: its items (sale_price is the line's), the full amount, and the deposit
     * when it may be paid in two stages.
     */
    private JsonObject proposal(JsonObject user, int id) {
        JsonObject proposal = server.store().find("proposals", "id", id);
        if (proposal == null || proposal.get("user_id").getAsInt() != user.get("id").getAsInt()) {
            throw new ApiServer.ApiError(NO_ORDER, "方案不存在");
        }
        JsonObject doctor = DiagnoseRoutes.doctor(server.store(), proposal.get("space_id").getAsInt());
        JsonArray items = new JsonArray();
        for (JsonElement e : proposal.getAsJsonArray("proposal_item")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("title", row.get("item_name"));
            item.add("cover", doctor.get("head_image"));
            item.addProperty("type", "proposal");
            item.addProperty("price", amount(row.get("sale_price").getAsString()) / row.get("number").getAsInt());
            item.add("number", row.get("number"));
            items.add(item);
        }
        JsonObject source = new JsonObject();
        source.add("doctor", doctor);
        source.add("items", items);
        source.addProperty("total", amount(proposal.get("amount_full").getAsString()));
        source.addProperty("appoint", proposal.get("has_multi").getAsInt() == 1
                ? amount(proposal.get("amount_appoint").getAsString()) : 0.0);
        return source;
    }

    private Object confirm(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        String type = req.param("source_type", "");
        JsonObject source = source(user, type, req.intParam("source_id", 0), 1);
        JsonObject doctor = source.getAsJsonObject("doctor");
        JsonObject space = new JsonObject();
        space.add("space_id", doctor.get("space_id"));
        space.add("name", doctor.get("name"));
        space.add("head_image", doctor.get("head_image"));
        space.add("title", doctor.get("title"));
        space.add("institution_name", hospital(doctor));
        JsonObject patient = new JsonObject();
        patient.add("name", user.get("real_name"));
        patient.add("mobile", user.get("mobile"));
        JsonArray wares = new JsonArray();
        for (JsonElement e : source.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject ware = new JsonObject();
            ware.add("title", item.get("title"));
            ware.add("cover_url", item.get("cover"));
            ware.add("price", item.get("price"));
            ware.add("number", item.get("number"));
            ware.addProperty("buy_max_num", "ware".equals(type) ? 5 : 1);
            ware.addProperty("buy_min_num", 1);
            wares.add(ware);
        }
        double total = source.get("total").getAsDouble();
        double appoint = source.get("appoint").getAsDouble();
        double usable = "diagnose".equals(type) ? 0 : Math.min(balance(user), total);
        JsonObject price = new JsonObject();
        price.addProperty("amount_total", moneyTwoDecimals(total));
        price.addProperty("amount_usable_fund", usable);
        price.addProperty("amount_appoint", moneyTwoDecimals(appoint));
        price.addProperty("appoint_usable_fund", Math.min(usable, appoint));
        price.addProperty("amount_tail", moneyTwoDecimals(appoint > 0 ? total - appoint : 0));
        price.addProperty("tail_usable_fund", appoint > 0 ? Math.min(usable, total - appoint) : 0.0);
        price.addProperty("fund_amount", balance(user));
        price.addProperty("fund_ratio", 100);
        price.addProperty("disabled_fund", usable > 0 ? 1 : 0);
        price.addProperty("disabled_text", "diagnose".equals(type) ? "面诊保证金不可使用基金抵扣" : "");
        JsonObject data = new JsonObject();
        data.add("space_info", space);
        data.add("user_info", patient);
        data.add("wares", wares);
        data.add("price_info", price);
        if (source.has("schedule")) {
            data.add("schedule", source.get("schedule"));
        }
        return data;
    }

    /**
     * Makes the order; the fund asked for (no more than the balance and the total) is taken at
     * once; the rest is a payment to make, or none when the fund covers it all.
     */
    private Object submit(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        String name = req.param("patient_name", "").trim();
        String mobile = req.param("patient_mobile", "").trim();
        if (name.isEmpty() || mobile.isEmpty()) {
            throw new ApiServer.ApiError(BAD_PARAM, "请填写就诊人姓名和手机号");
        }
        String type = req.param("source_type", "");
        JsonObject source = source(user, type, req.intParam("source_id", 0), req.intParam("number", 0));
        double total = source.get("total").getAsDouble();
        // a deposit first when asked for and allowed; the fund then only goes to the deposit
        double appoint = req.intParam("is_pay_full", 1) == 1 ? 0 : source.get("appoint").getAsDouble();
        double fund = amount(req.param("amount_fund")) + amount(req.param("amount_appoint_fund"));
        double limit = "diagnose".equals(type) ? 0 : Math.min(balance(user), appoint > 0 ? appoint : total);
        if (fund < 0 || fund > limit + 0.001) {
            throw new ApiServer.ApiError(BAD_PARAM, "基金抵扣金额有误");
        }
        JsonObject order = createOrder(server.store(), user, source.getAsJsonObject("doctor").get("space_id").getAsInt(),
                type, req.intParam("source_id", 0), source.getAsJsonArray("items"), total);
        order.addProperty("patient_name", name);
        order.addProperty("patient_mobile", mobile);
        order.addProperty("appoint", appoint);
        order.addProperty("fund", fund);
        fund(user).addProperty("balance", balance(user) - fund);
        JsonObject data = new JsonObject();
        data.add("order_id", order.get("order_id"));
        double due = appoint > 0 ? depositDue(order) : needPay(order);
        if (due <= 0) {
            order.addProperty("status", needPay(order) <= 0 ? 1 : 0);
            data.addProperty("is_need_pay", 0);
            data.addProperty("pay_record_id", "");
        } else {
            JsonObject payment = payment(order, due);
            data.addProperty("is_need_pay", 1);
            data.addProperty("pay_record_id", payment.get("id").getAsString());
            data.add("pay_data", payment.get("pay_data"));
        }
        return data;
    }

    private Object statusOptions(ApiServer.Req req) {
        JsonArray statuses = new JsonArray();
        statuses.add(status("", "全部"));
        for (int i = 0; i < STATUS.length; i++) {
            statuses.add(status(String.valueOf(i), STATUS[i]));
        }
        JsonObject data = new JsonObject();
        data.add("statuses", statuses);
        return data;
    }

    /**
     * The user's orders, newest first, of the statuses asked for ("1,2"; none: all), by pages.
     */
    private Object index(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        String statuses = "," + req.param("statuses", "").replace(" ", "") + ",";
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : server.store().findAll("orders", "user_id", user.get("id").getAsInt())) {
            if (statuses.equals(",,") || statuses.contains("," + order.get("status").getAsInt() + ",")) {
                orders.add(order);
            }
        }
        Collections.reverse(orders);
        int page = Math.max(1, req.intParam("page", 1));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", orders.size());
        pageInfo.addProperty("last_page", Math.max(1, (orders.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        pageInfo.addProperty("current_page", page);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(orders.size(), page * PAGE_SIZE); i++) {
            JsonObject bean = order(orders.get(i));
            bean.add("doctor", doctor(orders.get(i)));
            bean.addProperty("tid", tid(orders.get(i)));
            list.add(bean);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page_info", pageInfo);
        return data;
    }

    private Object show(ApiServer.Req req) {
        JsonObject row = userOrder(req, "orderId");
        JsonArray records = new JsonArray();
        for (JsonObject payment : server.store().findAll("payments", "order_id", row.get("order_id").getAsString())) {
            if (payment.get("paid").getAsBoolean()) {
                JsonObject record = new JsonObject();
                record.addProperty("tradeNo", "WX" + payment.get("id").getAsInt());
                record.addProperty("amount", moneyTrimmed(payment.get("amount").getAsDouble()));
                record.add("tradeTime", payment.get("time"));
                records.add(record);
            }
        }
        JsonArray items = new JsonArray();
        items.add(priceItem("订单总额", "¥" + moneyTrimmed(row.get("total").getAsDouble()), 0));
        items.add(priceItem("基金抵扣", "-¥" + moneyTrimmed(row.get("fund").getAsDouble()), 0));
        items.add(priceItem("已支付", "¥" + moneyTrimmed(row.get("paid").getAsDouble()), 0));
        items.add(priceItem("待支付", "¥" + moneyTrimmed(Math.max(0, needPay(row))), 1));
        JsonObject amount = new JsonObject();
        amount.addProperty("title", "费用明细");
        amount.add("items", items);
        JsonArray amountInfo = new JsonArray();
        amountInfo.add(amount);
        JsonArray bottom = new JsonArray();
        bottom.add(bottomItem("订单编号", row.get("order_id").getAsString()));
        bottom.add(bottomItem("下单时间", row.get("created").getAsString()));
        bottom.add(bottomItem("就诊人", row.get("patient_name").getAsString()));
        JsonObject sourceInfo = new JsonObject();
        sourceInfo.add("patientMobile", row.get("patient_mobile"));
        JsonObject data = new JsonObject();
        data.add("order", order(row));
        data.add("doctor", doctor(row));
        data.add("payRecords", records);
        data.add("amountInfo", amountInfo);
        data.add("sourceInfo", sourceInfo);
        data.add("bottomInfo", bottom);
        data.addProperty("tid", tid(row));
        return data;
    }

    /**
     * Only an unpaid order is cancelled; its fund goes back and a booked slot is freed.
     */
    private Object cancel(ApiServer.Req req) {
        JsonObject order = userOrder(req, "orderId");
        if (order.get("status").getAsInt() != 0) {
            throw new ApiServer.ApiError(BAD_STATE, "订单当前状态不能取消");
        }
        order.addProperty("status", 3);
        JsonObject user = server.store().find("users", "id", order.get("user_id").getAsInt());
        fund(user).addProperty("balance", balance(user) + order.get("fund").getAsDouble());
        if ("diagnose".equals(order.get("source_type").getAsString())) {
            JsonObject diagnose = server.store().find("diagnoses", "id", order.get("source_id").getAsInt());
            JsonObject slot = server.store().find("diagnose_schedules", "id", diagnose.get("schedule_id").getAsInt());
            if (slot != null) {
                slot.addProperty("booked", slot.get("booked").getAsInt() - 1);
            }
        }
        return null;
    }

    private Object finish(ApiServer.Req req) {
        JsonObject order = userOrder(req, "orderId");
        if (order.get("status").getAsInt() != 1) {
            throw new ApiServer.ApiError(BAD_STATE, "订单当前状态不能确认完成");
        }
        order.addProperty("status", 2);
        return null;
    }

    private Object cashier(ApiServer.Req req) {
        JsonObject order = userOrder(req, "order_id");
        JsonObject doctor = server.store().find("doctors", "space_id", order.get("space_id").getAsInt());
        JsonObject space = new JsonObject();
        space.addProperty("id", String.valueOf(order.get("space_id").getAsInt()));
        space.add("name", doctor.get("name"));
        space.add("institution", hospital(doctor));
        space.add("head_image", doctor.get("head_image"));
        JsonObject data = new JsonObject();
        data.add("space_info", space);
        data.add("order_info", order(order));
        return data;
    }

    /**
     * A new payment on an unpaid order: of what is left to pay, or of the deposit while it is due.
     */
    private Object doPay(ApiServer.Req req) {
        JsonObject order = userOrder(req, "order_id");
        if (order.get("status").getAsInt() != 0) {
            throw new ApiServer.ApiError(BAD_STATE, "订单当前状态不能支付");
        }
        double amount = amount(req.param("amount"));
        boolean deposit = depositDue(order) > 0 && Math.abs(amount - depositDue(order)) < 0.001;
        if (!deposit && Math.abs(amount - needPay(order)) > 0.001) {
            throw new ApiServer.ApiError(BAD_PARAM, "支付金额有误");
        }
        JsonObject payment = payment(order, amount);
        JsonObject data = new JsonObject();
        data.add("order_id", order.get("order_id"));
        data.addProperty("pay_record_id", payment.get("id").getAsString());
        data.add("pay_data", payment.get("pay_data"));
        return data;
    }

    /**
     * result 3: paid; 4: failed (the order was cancelled); 2: not paid yet.
     */
    private Object payResult(ApiServer.Req req) {
        JsonObject order = userOrder(req, "order_id");
        JsonObject payment = server.store().find("payments", "id", req.intParam("pay_record_id", 0));
        if (payment == null || !payment.get("order_id").getAsString().equals(order.get("order_id").getAsString())) {
            throw new ApiServer.ApiError(NO_ORDER, "支付记录不存在");
        }
        JsonObject data = new JsonObject();
        int result = payment.get("paid").getAsBoolean() ? 3 : order.get("status").getAsInt() == 3 ? 4 : 2;
        data.addProperty("result", result);
        return data;
    }

    /**
     * The tid of the doctor's team the user is in.
     */
    private Object teamId(ApiServer.Req req) {
        JsonObject user = server.requireUser(req);
        String tid = tid(req.intParam("spaceId", 0), user.get("id").getAsInt());
        if (tid.isEmpty()) {
            throw new ApiServer.ApiError(NO_TEAM, "您还未添加该医生");
        }
        JsonObject data = new JsonObject();
        data.addProperty("team_id", tid);
        return data;
    }

    private JsonObject userOrder(ApiServer.Req req, String key) {
        JsonObject user = server.requireUser(req);
        JsonObject order = server.store().find("orders", "order_id", req.param(key, ""));
        if (order == null || order.get("user_id").getAsInt() != user.get("id").getAsInt()) {
            throw new ApiServer.ApiError(NO_ORDER, "订单不存在");
        }
        return order;
    }

    /**
     * The order as the list, the detail and the cashier read it.
     */
    private static JsonObject order(JsonObject row) {
        int status = row.get("status").getAsInt();
        double need = Math.max(0, needPay(row));
        double appoint = num(row, "appoint");
        boolean multi = appoint > 0;
        JsonObject o = new JsonObject();
        o.add("orderId", row.get("order_id"));
        o.add("sourceId", row.get("source_id"));
        o.add("sourceType", row.get("source_type"));
        o.addProperty("status", STATUS[status]);
        o.addProperty("isPaid", status == 1 || status == 2 ? 1 : 0);
        o.addProperty("isCancel", status == 3 ? 1 : 0);
        o.addProperty("isUnpaid", status == 0 ? 1 : 0);
        o.addProperty("isCanPayment", status == 0 ? 1 : 0);
        o.addProperty("isCanCancel", status == 0 && row.get("paid").getAsDouble() == 0 ? 1 : 0);
        o.addProperty("isShowComplete", status == 1 ? 1 : 0);
        o.addProperty("isShowComplaint", status == 1 || status == 2 ? 1 : 0);
        o.addProperty("isMultiStage", multi ? 1 : 0);
        o.addProperty("isShowPayAppoint", status == 0 && multi && depositDue(row) > 0 ? 1 : 0);
        o.addProperty("isShowPayTail", status == 0 && multi && depositDue(row) <= 0 ? 1 : 0);
        o.addProperty("isShowPayFull", 0);
        o.addProperty("isExpired", 0);
        o.addProperty("isInvalid", status == 3 ? 1 : 0);
        o.addProperty("amount", moneyTrimmed(row.get("total").getAsDouble()));
        o.addProperty("totalAmount", moneyTrimmed(row.get("total").getAsDouble()));
        o.addProperty("paidAmount", moneyTrimmed(row.get("paid").getAsDouble()));
        o.addProperty("needPayAmount", moneyTrimmed(need));
        o.addProperty("payableAmount", moneyTrimmed(need));
        o.addProperty("appointAmount", multi ? moneyTrimmed(appoint - row.get("fund").getAsDouble()) : "0");
        o.addProperty("tailAmount", multi ? moneyTrimmed(row.get("total").getAsDouble() - appoint) : "0");
        double paidTail = row.get("paid").getAsDouble() + row.get("fund").getAsDouble() - appoint;
        o.addProperty("paidTailAmount", multi ? moneyTrimmed(Math.max(0, paidTail)) : "0");
        o.addProperty("disabledFund", 0);
        o.addProperty("usableFund", 0.0);
        o.addProperty("disabledText", "");
        o.addProperty("providerId", String.valueOf(row.get("space_id").getAsInt()));
        o.addProperty("userId", String.valueOf(row.get("user_id").getAsInt()));
        o.add("patientName", row.get("patient_name"));
        JsonArray subs = new JsonArray();
        for (JsonElement e : row.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            double price = item.get("price").getAsDouble();
            JsonObject sub = new JsonObject();
            sub.add("wareTitle", item.get("title"));
            sub.add("wareCover", item.get("cover"));
            sub.add("wareType", item.get("type"));
            sub.addProperty("originalPrice", moneyTrimmed(price));
            sub.addProperty("discountPrice", moneyTrimmed(price));
            sub.addProperty("subtotal", moneyTrimmed(price * item.get("number").getAsInt()));
            sub.add("number", item.get("number"));
            sub.addProperty("wareId", item.has("ware_id") ? item.get("ware_id").getAsInt() : 0);
            subs.add(sub);
        }
        o.add("subOrderList", subs);
        return o;
    }

    private JsonObject doctor(JsonObject order) {
        JsonObject row = server.store().find("doctors", "space_id", order.get("space_id").getAsInt());
        JsonObject doctor = new JsonObject();
        doctor.add("space_id", row.get("space_id"));
        doctor.add("name", row.get("name"));
        doctor.add("head_image", row.get("head_image"));
        doctor.add("institution", hospital(row));
        return doctor;
    }

    private JsonElement hospital(JsonObject doctor) {
        return server.store().find("hospitals", "id", doctor.get("hospital_id").getAsInt()).get("name");
    }

    private String tid(JsonObject order) {
        return tid(order.get("space_id").getAsInt(), order.get("user_id").getAsInt());
    }

    private String tid(int spaceId, int userId) {
        for (JsonObject team : server.store().findAll("teams", "space_id", spaceId)) {
            for (JsonObject member : server.store().findAll("team_members", "team_base_id", team.get("id").getAsInt())) {
                if (member.get("user_id").getAsInt() == userId) {
                    return team.get("tid").getAsString();
                }
            }
        }
        return "";
    }

    private JsonObject payment(JsonObject order, double amount) {
        JsonObject payment = new JsonObject();
        payment.add("order_id", order.get("order_id"));
        payment.addProperty("amount", amount);
        payment.addProperty("paid", false);
        server.store().insert("payments", payment);
        // Unlike WeChat, which issues prepayid from its own order call and checks sign against the
        // merchant's key, this builds prepayid from the order and payment ids and fills sign with
        // a random string, so the pay data cannot start a payment that WeChat would take.
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "wx00000000stand1n");
        pay.addProperty("partnerid", "1900000000");
        pay.addProperty("prepayid", "wx" + order.get("order_id").getAsString() + payment.get("id").getAsInt());
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US));
        payment.addProperty("pay_data", pay.toString());
        return payment;
    }

    private static double needPay(JsonObject order) {
        return order.get("total").getAsDouble() - order.get("fund").getAsDouble() - order.get("paid").getAsDouble();
    }

    private static double depositDue(JsonObject order) {
        return num(order, "appoint") - order.get("fund").getAsDouble() - order.get("paid").getAsDouble();
    }

    private static double num(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsDouble() : 0;
    }

    private JsonObject fund(JsonObject user) {
        JsonObject fund = server.store().find("funds", "user_id", user.get("id").getAsInt());
        if (fund == null) {
            fund = new JsonObject();
            fund.add("user_id", user.get("id"));
            fund.addProperty("balance", 0.0);
            server.store().insert("funds", fund);
        }
        return fund;
    }

    private double balance(JsonObject user) {
        return fund(user).get("balance").getAsDouble();
    }

    private static double amount(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String moneyTrimmed(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String moneyTwoDecimals(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    private static JsonObject status(String status, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("desc", desc);
        return o;
    }

    private static JsonObject priceItem(String label, String value, int marked) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        o.addProperty("marked", marked);
        return o;
    }

    private static JsonObject bottomItem(String title, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("content", content);
        return o;
    }
}
