/*
 * Routes URLs opened in the app either to native screens or to a web page. initialAction
 * configures the shared RouterSchema and registers one listener per ACTION_ constant; handleTarget
 * then sends a URL through RouterSchema.sendToTarget, which parses it and calls the matching
 * listener, and falls back to WebActivity for http or https links or to a toast otherwise.
 * gotoNative is a separate dispatcher over the GO_ constants. Routing state is static, so it is
 * shared by every caller and must be set up by initialAction before any URL is handled.
 */
package com.evdaza.patient.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.base.BaseRouter;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.im.activity.P2PMessageActivity;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.im.util.AVChatUtils;
import com.evdaza.patient.activity.AccurateAppointActivity;
import com.evdaza.patient.activity.AppointOfflineDiagnoseActivity;
import com.evdaza.patient.activity.AppointVideoDiagnoseActivity;
import com.evdaza.patient.activity.CaseDetailActivity;
import com.evdaza.patient.activity.ComplaintActivity;
import com.evdaza.patient.activity.ConfirmOrderActivity;
import com.evdaza.patient.activity.DoctorDetailActivity;
import com.evdaza.patient.activity.EvaluateDoctorActivity;
import com.evdaza.patient.activity.EvaluateOnlineServiceActivity;
import com.evdaza.patient.activity.LoginActivity;
import com.evdaza.patient.activity.PatientReportActivity;
import com.evdaza.patient.activity.ProposalDetailActivity;
import com.evdaza.patient.activity.RequestProjectActivity;
import com.evdaza.patient.activity.VideoActivity;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.activity.order.MyOrderActivity;
import com.evdaza.patient.activity.order.OrderDetailActivity;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.bean.HaveAccurateAppointInput;
import com.evdaza.patient.utils.LoginUtils;

import org.json.JSONObject;

/**
 * desc    : 启动Router
 */

public class RouterSchemeManager extends BaseRouter {

    /**
     * Same object as RouterSchema.getInstance(); null until initialAction runs, which makes
     * handleTarget fall back and unregisterSchema throw.
     */
    private static RouterSchema mSchema;
    private static RouterSchemeManager mSingleInstance;

    /**
     * The scheme and host are stored before listeners are registered. Clearing first means the map
     * afterwards holds exactly the listeners from registerSchema, which also drops any added by
     * other code through RouterSchema.on.
     */
    public static void initialAction (String schema, String host) {
        RouterSchema.getInstance().initialAction(schema, host);
        mSchema = RouterSchema.getInstance();
        unregisterSchema();
        registerSchema();
    }

    private RouterSchemeManager() {

    }

    /**
     * Only handleTarget and gotoNative need an instance; the routing state itself lives in the
     * static fields.
     */
    public static RouterSchemeManager getInstance() {
        if (mSingleInstance == null) {
            synchronized (RouterSchemeManager.class) {
                if (mSingleInstance == null) {
                    mSingleInstance = new RouterSchemeManager();
                }
            }
        }
        return mSingleInstance;
    }

    /**
     * Pure substring test: true for a non-empty URL containing both "params" and "action"
     * anywhere. It does not parse the URL and is separate from sendToTarget, which looks for
     * "param=".
     */
    public static boolean isUniverseUrl(String url) {
        if (TextUtils.isEmpty(url) || !(url.contains("params")) || !(url.contains("action"))) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void handleTarget(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Any exception from sendToTarget, such as the uninitialized-state RuntimeException, a URL
        // with a missing host, or a null mSchema, is swallowed and treated as not routed.
        boolean result = false;
        try {
            result = mSchema.sendToTarget(context, url);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Fallback when not routed: http and https URLs open in WebActivity, any other scheme
        // shows a toast. An https page URL with no "param=" makes sendToTarget return false, so
        // WebActivity opens it.
        if (!result) {
            if (!TextUtils.equals(Uri.parse(url).getScheme(), "http") && !TextUtils.equals(Uri.parse(url).getScheme(), "https")) {
                DialogUtil.showToast(context, "功能暂未开通");
            } else {
                context.startActivity(WebActivity.createIntent(context, url));
            }
        }
    }

    /**
     * Same flow as handleTarget(Context, String), except the web fallback passes title to
     * WebActivity.createTitleIntent.
     */
    public void handleTarget(Context context, String url,String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        boolean result = false;
        try {
            result = mSchema.sendToTarget(context, url);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (!result) {
            if (!TextUtils.equals(Uri.parse(url).getScheme(), "http") && !TextUtils.equals(Uri.parse(url).getScheme(), "https")) {
                DialogUtil.showToast(context, "功能暂未开通");
            } else {
                context.startActivity(WebActivity.createTitleIntent(context, url,title));
            }
        }
    }



    /**
     * 统一做网络跳转原生跳转，原生之间跳转通过schema方案
     *
     * @param context
     * @param jsonObject
     */
    @Override
    public void gotoNative(Context context, JSONObject jsonObject) {
        // Dispatches on the "action" field only; optString gives "" when it is missing, so unknown
        // or absent actions start nothing. Numeric fields read with optInt become 0 when absent or
        // not numeric.
        if (jsonObject.optString("action").equals(RouterConstants.GO_PLAY_VIDEO)) {
            context.startActivity(VideoActivity.createRecommendCourseIntent(context, jsonObject.optString("url"),""));
        } else if (jsonObject.optString("action").equals(RouterConstants.GO_APPOINT_VIDEO_DIAGNOSE)) {
            context.startActivity(AppointVideoDiagnoseActivity.createIntent(context, jsonObject.optInt("businessId")));
        } else if (jsonObject.optString("action").equals(RouterConstants.GO_REQUEST_PROJECT)) {
            // Requesting a project and booking an offline diagnosis need login; signed-out users
            // get LoginActivity instead of the requested screen.
            if(LoginUtils.getInstance().isLogin()){
                context.startActivity(RequestProjectActivity.createIntent(context, jsonObject.optInt("spaceId")));
            }else{
                context.startActivity(LoginActivity.createIntent(context));
            }
        } else if (jsonObject.optString("action").equals(RouterConstants.GO_APPOINT_OFFLINE_DIAGNOSE)) {
            if(LoginUtils.getInstance().isLogin()){
                context.startActivity(AppointOfflineDiagnoseActivity.createIntent(context, jsonObject.optInt("spaceId"),jsonObject.optInt("proposalId")));
            }else{
                context.startActivity(LoginActivity.createIntent(context));
            }
        } else if (jsonObject.optString("action").equals(RouterConstants.GO_COMPLAINT)) {
            context.startActivity(ComplaintActivity.createIntent(context, jsonObject.optInt("spaceId")));
        } else if (jsonObject.optString("action").equals(RouterConstants.GO_EVALUATE_ONLINE_SERVICE)) {
            context.startActivity(EvaluateOnlineServiceActivity.createIntent(context, jsonObject.optInt("spaceId")));
        } else if (jsonObject.optString("action").equals(RouterConstants.GO_TREATEFFECT)) {
            context.startActivity(EvaluateDoctorActivity.createIntent(context, jsonObject.optInt("spaceId")));
        } else if (jsonObject.optString("action").equals(RouterConstants.GO_DOC_DETAIL)) {
            DoctorDetailActivity.startActivity(context, 0, jsonObject.optInt("spaceId"));
        } else if (jsonObject.optString("action").equals(RouterConstants.GO_ACCURATE_APPOINT)) {
            AccurateAppointActivity.start(context, jsonObject.optInt("spaceId"));
        }
    }

    /**
     * Listeners are called from RouterSchema.triggerEvent with the link's "data" object; missing
     * numeric fields read as 0 and missing strings as "".
     */
    private static void registerSchema() {

        mSchema.on(RouterConstants.ACTION_GOTO_OFFLINE_DIAGNOSE, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(final Context context, String action, final JSONObject jsonObject) {
                // The context must be an Activity, because it is cast for the waiting dialog. Once
                // logged in, the server is asked through HaveAccurateAppointInput for spaceId, and
                // the screen is chosen from the response.
                if(LoginUtils.getInstance().isLogin()){
                    final DialogUtil mDialogUtil = new DialogUtil();
                    mDialogUtil.showWaitingDialog((Activity) context);
                    Net.post(context, HaveAccurateAppointInput.Input.buildInput(jsonObject.optInt("spaceId")), new Net.SuccessListener<HaveAccurateAppointInput>() {
                        @Override
                        public void onResponse(HaveAccurateAppointInput response) {
                            mDialogUtil.dismissWaitingDialog();
                            // hasSchedule equal to 1 opens AccurateAppointActivity; any other
                            // value, including 0, opens the offline diagnosis booking with spaceId
                            // and proposalId.
                            if (response.hasSchedule == 1) {//有精准预约
                                AccurateAppointActivity.start(context, jsonObject.optInt("spaceId"));
                            } else {
                                context.startActivity(AppointOfflineDiagnoseActivity.createIntent(context, jsonObject.optInt("spaceId"),jsonObject.optInt("proposalId")));
                            }
                        }
                    }, new Net.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            // The waiting dialog is dismissed in both the success and the error
                            // callback before anything else is shown.
                            mDialogUtil.dismissWaitingDialog();
                            DialogUtil.showToast(error.getErrorInfo());
                        }
                    });
                }else{
                    context.startActivity(LoginActivity.createIntent(context));
                }
            }
        });

        // 我想要制定疗程
        mSchema.on(RouterConstants.ACTION_GOTO_REQUEST_PROPOSAL, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(Context context, String action, JSONObject jsonObject) {
                if(LoginUtils.getInstance().isLogin()){
                    // Same login gate as the GO_REQUEST_PROJECT branch of gotoNative, reached
                    // through a listener instead.
                    context.startActivity(RequestProjectActivity.createIntent(context, jsonObject.optInt("spaceId")));
                }else{
                    context.startActivity(LoginActivity.createIntent(context));
                }
            }
        });

        mSchema.on(RouterConstants.ACTION_GOTO_SHOP_DETAIL, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(Context context, String action, JSONObject jsonObject) {
                // Builds a web URL from the configured web host; wareId 15 gives host +
                // "productdetailsTwo.html?ware_id=15", and a missing wareId gives ware_id=0.
                context.startActivity(WebActivity.createIntent(context, Config.getWebHost()+"productdetailsTwo.html?ware_id="+ jsonObject.optInt("wareId")));
            }
        });

        mSchema.on(RouterConstants.ACTION_GOTO_AVCHAT, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(Context context, String action, JSONObject jsonObject) {
                AVChatUtils.getInstance().dealAVChatCardClick(context, jsonObject.optString("roomName"));
            }
        });

        mSchema.on(RouterConstants.ACTION_GOTO_ACCURATE, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(final Context context, String action, final JSONObject jsonObject) {
                // Opens AccurateAppointActivity directly, without the schedule check done by the
                // offline diagnosis listener.
                AccurateAppointActivity.start(context, jsonObject.optInt("spaceId"));
            }
        });

        mSchema.on(RouterConstants.ACTION_GOTO_P2P_CHAT, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(final Context context, String action, final JSONObject jsonObject) {
                // contractId is read as a string; the second argument is passed as null.
                context.startActivity(P2PMessageActivity.createIntent(context,jsonObject.optString("contractId"),null));
            }
        });

        mSchema.on(RouterConstants.ACTION_GOTO_TEAM_CHAT, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(final Context context, String action, final JSONObject jsonObject) {
                // tid is read as a string and passed straight to TeamMessageActivity.start.
                TeamMessageActivity.start(context,jsonObject.optString("tid"));
            }
        });

        mSchema.on(RouterConstants.ACTION_GOTO_PROPOSAL_DETAIL, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(Context context, String action, JSONObject jsonObject) {
                context.startActivity(ProposalDetailActivity.createIntent(context, jsonObject.optInt("proposalId"), jsonObject.optInt("spaceId")));
            }
        });

        mSchema.on(RouterConstants.ACTION_GOTO_ARTICLE_DETAIL, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(Context context, String action, JSONObject jsonObject) {
                // articleId 7 gives host + "articleDetails.html?articleId=7".
                context.startActivity(WebActivity.createIntent(context, Config.getWebHost()+"articleDetails.html?articleId="+ jsonObject.optInt("articleId")));
            }
        });

        mSchema.on(RouterConstants.ACTION_GOTO_CASE_DETAIL, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(Context context, String action, JSONObject jsonObject) {
                context.startActivity(CaseDetailActivity.createIntent(context, jsonObject.optInt("caseId")));
            }
        });

        mSchema.on(RouterConstants.ACTION_GOTO_ORDER_DETAIL, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(Context context, String action, JSONObject jsonObject) {
                // orderId is read as a string here, unlike the integer ids in most other
                // listeners.
                context.startActivity(OrderDetailActivity.createIntent(context, jsonObject.optString("orderId")));
            }
        });

        mSchema.on(RouterConstants.ACTION_GOTO_ORDER_LIST, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(Context context, String action, JSONObject jsonObject) {
                // Takes no fields from the data object.
                context.startActivity(MyOrderActivity.createIntent(context));
            }
        });

        // 确认订单
        mSchema.on(RouterConstants.ACTION_GOTO_CONFIRM_ORDER, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(Context context, String action, JSONObject jsonObject) {
                if(LoginUtils.getInstance().isLogin()){
                    // isFull becomes true only when it equals 1; an absent field or any other
                    // value gives false. amount and source_type are passed as strings, source_id
                    // as an int.
                    context.startActivity(ConfirmOrderActivity.createIntent(context, jsonObject.optString("amount"), jsonObject.optInt("source_id"), jsonObject.optString("source_type"), (jsonObject.optInt("isFull") == 1 ? true : false)));
                }else{
                    context.startActivity(LoginActivity.createIntent(context));
                }
            }
        });

        // 评价详情
        mSchema.on(RouterConstants.ACTION_GOTO_EVALUATE_DETAIL, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(Context context, String action, JSONObject jsonObject) {
                // Opens the evaluation page with a fixed title; evaluateId is appended as the id
                // query value.
                context.startActivity(WebActivity.createTitleIntent(context,Config.getWebHost()+"judge_F3-C.html?id="+ jsonObject.optInt("evaluateId"), "评价详情"));
            }
        });

        mSchema.on(RouterConstants.ACTION_GOTO_PATIENT_REPORT, new RouterSchema.UniverseActionListener() {
            @Override
            public void doAction(Context context, String action, JSONObject jsonObject) {
                PatientReportActivity.startActivity(context, jsonObject.optInt("spaceId"));
            }
        });
    }

    /**
     * Clears every listener in the shared RouterSchema, not only those from registerSchema;
     * mSchema must already be set by initialAction or this throws NullPointerException.
     */
    public static void unregisterSchema() {
        mSchema.removeAll();
    }


}
