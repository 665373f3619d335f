package com.baidu.homework.activity.payment;

/**
 * Shared between the payment screen and whatever reads it; empty until a payment has started.
 */
public class PaymentConstant {
    /**
     * App id of the latest WeChat payment, written when a payment starts.
     */
    public static String WX_APP_ID = "";
}
