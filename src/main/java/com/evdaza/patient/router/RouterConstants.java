/*
 * Holds the action names the router matches against. Every ACTION_ constant is a listener key
 * registered in RouterSchemeManager.registerSchema and matched against the "action" field of a
 * parsed schema URL, while every GO_ constant is compared in RouterSchemeManager.gotoNative.
 */
package com.evdaza.patient.router;

public class RouterConstants {

    /**
     * Matching uses map lookup and String.equals, so each value must match the sender's text
     * exactly, including case; changing a value stops links that carry the old text from matching.
     */
    public static final String ACTION_GOTO_AVCHAT = "goAVChat";
    /** 在线诊断视频 */// 诊断服务
    public static final String GO_PLAY_VIDEO = "goplayvideo";


    /** 视频诊断预约 */
    public static final String GO_APPOINT_VIDEO_DIAGNOSE = "goappointvideodiagnose";

    /** 制定疗程 提出需求入口 */
    public static final String GO_REQUEST_PROJECT = "gorequestproject";


    /** 线下诊断预约 */
    public static final String ACTION_GOTO_OFFLINE_DIAGNOSE = "gotoOfflineDiagnose";
    public static final String GO_APPOINT_OFFLINE_DIAGNOSE = "goappointofflinedianose";

    /** 投诉 */
    public static final String GO_COMPLAINT = "gocomplaint";


    /**
     * Two different values lead to AccurateAppointActivity: goAccurate through a registered
     * listener and gotoaccurateappoint through gotoNative.
     */
    public static final String ACTION_GOTO_ACCURATE = "goAccurate";
    public static final String GO_ACCURATE_APPOINT = "gotoaccurateappoint";

    public static final String GO_TREATEFFECT = "gotreateffect";

    public static final String ACTION_GOTO_PATIENT_REPORT = "goPatientReport";



    // 对话
    public static final String ACTION_GOTO_P2P_CHAT = "goP2PChat";
    /**
     * The P2P chat listener reads contractId from the data, the team chat listener reads tid.
     */
    public static final String ACTION_GOTO_TEAM_CHAT = "goTeamChat";




    public static final String GO_DOC_DETAIL = "gotodocdetail";

    // 提出需求
    public static final String ACTION_GOTO_REQUEST_PROPOSAL = "gotoRequestProposal";
    public static final String GO_EVALUATE_ONLINE_SERVICE = "goevaluateonlineservice";

    public static final String ACTION_GOTO_SHOP_DETAIL= "gotoShopDetail";
    // 方案
    public static final String ACTION_GOTO_PROPOSAL_DETAIL = "goProposalDetail";

    // 文章
    public static final String ACTION_GOTO_ARTICLE_DETAIL = "goArticleDetail";

    // 病情
    public static final String ACTION_GOTO_CASE_DETAIL = "goCaseDetail";

    // 订单
    public static final String ACTION_GOTO_ORDER_DETAIL = "goOrderDetail";
    public static final String ACTION_GOTO_ORDER_LIST = "goOrderList";

    // 确认订单
    public static final String ACTION_GOTO_CONFIRM_ORDER = "goConfirmOrder";

    // 评价详情
    public static final String ACTION_GOTO_EVALUATE_DETAIL = "goEvaluateDetail";
}
