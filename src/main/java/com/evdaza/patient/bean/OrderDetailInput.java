/*
 * Requests one order by orderId and models the detailed reply. The reply holds the Order with its
 * flags and amounts, the doctor, pay records, divide info, grouped amount lines, source info,
 * bottom items and institution options. Order.subOrderList reuses OrderListInput.SubOrder, whose
 * includeItem list in turn uses IncludeItem from this file, so each file depends on the other's
 * nested types. ReceiveCrashInput also reuses Order, so changing its fields affects that reply as
 * well.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailInput implements Serializable {
    /**
     * Every object and list field is preset, so reading them before data arrives gives empty
     * objects or lists rather than null. Scalar fields without defaults inside them can still be
     * null.
     */
    public OrderDetailInput.Order order = new OrderDetailInput.Order();
    public DoctorInfo doctor = new DoctorInfo();
    public List<PayRecord> payRecords = new ArrayList<>();
    public DivideInfo divideInfo = new DivideInfo();
    public List<AmountInfo> amountInfo = new ArrayList<>();
    public SourceInfo sourceInfo = new SourceInfo();
    public List<BottomItem> bottomInfo = new ArrayList<>();
    public List<Hospital> institutionOptions = new ArrayList<>();
    public String tid = "";

    public static class Order {
        /**
         * The is* flags are ints rather than booleans, so they read as 0 until set.
         */
        public int isPaid;
        public String orderId;
        public int sourceId;
        public String status;
        public String sourceType = "";
        public String amount;
        public String totalAmount;
        public String disabledText = "";
        public int disabledFund;
        /**
         * This is the only double in Order. The other amounts are Strings, and disabledFund is an
         * int.
         */
        public double usableFund;
        public String providerId;
        public String userId;
        public int isCanPayment;
        public int isMultiStage;
        public int isShowPayTail;
        public int isShowPayAppoint;
        public int isShowPayFull;
        public int isCanCancel;
        public int isInvalid;
        public int isShowComplete;
        public int isShowComplaint;
        public String paidAmount;
        public String needPayAmount;
        public String appointAmount;
        public String tailAmount;
        public String paidTailAmount;
        public String patientName = "";
        public List<OrderListInput.SubOrder> subOrderList = new ArrayList<>();
    }

    public static class DoctorInfo {
        public int space_id;
        public String name = "";
        public String head_image = "";
        public int sex;
        public String sex_text = "";
        public int age;
        public String birthday = "";
        public String province = "";
        public String city = "";
        public String district = "";
        public String institution = "";
    }

    public static class PayRecord {
        public String tradeNo = "";
        public String amount = "";
        public String tradeTime = "";
    }

    public static class DivideInfo {
        /**
         * isPaid is a boxed Boolean with no default. It stays null until set, and unboxing it
         * while null throws NullPointerException.
         */
        public Boolean isPaid;
        public String amount = "";
        public String divideRate = "";
        public String formula = "";
        public String settledTime = "";
        public String paidTime = "";
    }

    /**
     * Groups price lines under a title. Each PriceItem is a label and value pair, with an int
     * marked flag that defaults to 0.
     */
    public static  class AmountInfo {
        public String title = "";
        public List<PriceItem> items = new ArrayList<>();
    }

    public static class PriceItem {
        public String label = "";
        public String value = "";
        public int marked;
    }

    public static class SourceInfo {
        public String patientMobile = "";
        public String appointTime = "";
        public String diagnoseTime = "";
        public int isGiveProposal;
        public String givenText;
        public String notGivenText;
        public String frontImg = "";
        public String profileImg = "";
        public String halfProfileImg = "";
        public int isBreakAppoint;
        public int showBreakAppoint;
        public int showCancel;
        public int showDiagnoseTime;
        public int showAppointTime;
    }

    public static class BottomItem {
        public String title = "";
        public String content = "";
    }

    public static class Hospital {
        public int id;
        public String text = "";
    }

    public static class IncludeItem {
        public String name = "";
        public String price = "";
        public int number;
        public int isMinus;
    }

    public static class Input extends InputBase {
        private String orderId;

        /**
         * Public, so callers may construct it directly as well as through the factories. It also
         * sets __needCache to true alongside the URL and method.
         */
        public Input(String orderId) {
            __aClass = OrderDetailInput.class;
            __url = URL;
            __needCache = true;
            __method = Request.Method.POST;
            this.orderId = orderId;
        }

        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // orderId goes in as given, and a null orderId goes in as a null value.
            params.put("orderId", orderId);
            return params;
        }

        public String toString() {
            return Config.getHost() + URL + "?orderId=" + this.orderId;
        }

        public static final String URL = "/v1/order/show";

        public static Input buildInput(String orderId) {
            return new Input(orderId);
        }

        /**
         * Builds the same object as buildInput.
         */
        public static Input buildWebSocketInput(String orderId) {
            Input input = new Input(orderId);
            return input;
        }
    }
}
