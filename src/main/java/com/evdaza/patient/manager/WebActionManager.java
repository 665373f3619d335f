/*
 * Turns an action name sent from a web page into a new WebAction object. A static table maps each
 * name to a class name in the sibling action package. getAction loads that class by reflection and
 * creates it through its no-argument constructor. It also flags the object for activity-result
 * forwarding when the class itself declares onActivityResult.
 */
package com.evdaza.patient.manager;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;

public class WebActionManager {

    /**
     * Resolves to com.evdaza.patient.manager.action. because this class's package is
     * com.evdaza.patient.manager, so every map value below is a fully qualified class name.
     */
    private static final String PREFIX = WebActionManager.class.getPackage().getName() + ".action.";

    private static final String ACTION_TOAST = "toast";
    private static final String ACTION_SAVE_QR_MANAGER = "saveQrImg";
    private static final String ACTION_CHANGE_AVATAR = "changeAvatar";
    private static final String ACTION_GO_DOCTOR = "goDoctorList";
    private static final String ACTION_GO_DOCTOR_DETAIL = "goDoctorDetail";
    private static final String ACTION_PLAY_VIDEO = "playVideo";
    private static final String ACTION_REQUEST_PROPOSAL = "goRequestProposal";
    private static final String ACTION_GO_CASE = "goCaseList";
    private static final String ACTION_GO_ARTICLE = "goArticleList";
    private static final String ACTION_GO_ORDER_CONFIRM = "gotoOrderConfirm";
    private static final String ACTION_GO_TEAM_CHAT = "gotoTeamChat";
    private static final String ACTION_GO_SHOP_DETAIL = "gotoShopDetail";
    private static final String ACTION_GO_DOCTOR_CASE_LIST = "gotoDoctorCaseList";
    private static final String ACTION_GO_LOGIN = "login";
    private static final String ACTION_GO_CASE_DETAIL = "goCaseDetail";

    /**
     * Holds fifteen entries, filled once by the static block; a name with no entry makes getAction
     * return null.
     */
    private static ArrayMap<String, String> WEB_ACTION_MAP = new ArrayMap<>();

    static {
        WEB_ACTION_MAP.put(ACTION_CHANGE_AVATAR, PREFIX + "ChangeAvatarAction");
        WEB_ACTION_MAP.put(ACTION_TOAST, PREFIX + "ToastAction");
        WEB_ACTION_MAP.put(ACTION_SAVE_QR_MANAGER, PREFIX + "SaveQrImgAction");
        WEB_ACTION_MAP.put(ACTION_GO_DOCTOR_DETAIL, PREFIX + "GoDoctorDetailAction");
        WEB_ACTION_MAP.put(ACTION_PLAY_VIDEO, PREFIX + "PlayVideoAction");
        WEB_ACTION_MAP.put(ACTION_REQUEST_PROPOSAL, PREFIX + "GoRequestProposalAction");
        WEB_ACTION_MAP.put(ACTION_GO_CASE, PREFIX + "GoCaseListAction");
        WEB_ACTION_MAP.put(ACTION_GO_ARTICLE, PREFIX + "GoArticleListAction");
        WEB_ACTION_MAP.put(ACTION_GO_DOCTOR, PREFIX + "GoDoctorListAction");
        WEB_ACTION_MAP.put(ACTION_GO_ORDER_CONFIRM, PREFIX + "GotoOrderConfirmAction");
        WEB_ACTION_MAP.put(ACTION_GO_TEAM_CHAT, PREFIX + "GoTeamChatAction");
        WEB_ACTION_MAP.put(ACTION_GO_SHOP_DETAIL, PREFIX + "GoShopDetailAction");
        WEB_ACTION_MAP.put(ACTION_GO_DOCTOR_CASE_LIST, PREFIX + "GoDoctorCaseListAction");
        WEB_ACTION_MAP.put(ACTION_GO_LOGIN, PREFIX + "LoginAction");
        WEB_ACTION_MAP.put(ACTION_GO_CASE_DETAIL, PREFIX + "GoCaseDetailAction");
    }

    /**
     * Every call builds a fresh instance, so fields an action sets while handling one request are
     * not shared with the next request.
     */
    public static WebAction getAction(String actionName) {
        String className = WEB_ACTION_MAP.get(actionName);
        WebAction action = null;
        Class<?> clazz;
        try {
            // An unknown name gives a null className, which makes forName throw; that, a missing
            // class, a failed constructor or a failed cast all end in the null return.
            clazz = Class.forName(className);
            action = (WebAction) clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
        // actions that declare onActivityResult get activity results forwarded
        try {
            // getDeclaredMethod sees only methods declared on the class itself, not inherited
            // ones, so only actions that override onActivityResult, such as ChangeAvatarAction and
            // LoginAction, are flagged; for the others the exception is swallowed and the flag is
            // left unchanged.
            clazz.getDeclaredMethod("onActivityResult", ZybBaseActivity.class, WebView.class, int.class, int.class, Intent.class);
            action.isNeedOnActiviyResult = true;
        } catch (Exception e) {
        }
        return action;
    }
}
