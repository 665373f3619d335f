package com.baidu.homework.common.statistics;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.baidu.common.nlog.NLog;
import com.baidu.homework.base.InitApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class StatisticsBase {
    static IStatisticsStrategy statisticsStrategy;
    private static boolean enableNlog = true;
    public static volatile String mName = "";
    static volatile String mLoginid = "0";
    private static String mFrom;
    private static String mAppVer;
    private static String mCuid;
    private static volatile boolean isInitNlog;

    public static volatile String OPERATE_UPLOAD_URL = "https://stats.example/nlogtj/ctj/app";
    public static volatile String OPERATE_RULE_URL = "https://stats.example/nlogtj/rule/app_android_1.0.0.rule";
    public static final String SYS_PARAM_FR = "android";
    public static final String BD_STATISTICS_ACT_START = "start"; //启动
    public static final String BD_STATISTICS_ACT_UPGRADE = "upgrade"; //升级
    public static final String BD_STATISTICS_ACT_SHUTDOWN = "shutdown"; //关闭
    public static final String BD_STATISTICS_PARAM_UNAME = "un";
    public static final String BD_STATISTICS_PARAM_LOGINID = "paid";
    public static final String BD_STATISTICS_PARAM_APPID = "aid";
    public static final String BD_STATISTICS_PARAM_TIME = "t";
    public static final String BD_STATISTICS_PARAM_CUID = "i";
    public static final String BD_STATISTICS_PARAM_MODEL = "mc";
    public static final String BD_STATISTICS_PARAM_SYS_VER = "sv";
    public static final String BD_STATISTICS_PARAM_DISPLAY = "s";
    public static final String BD_STATISTICS_PARAM_VERSION = "v";
    public static final String BD_STATISTICS_PARAM_APP_VER = "av";
    public static final String BD_STATISTICS_PARAM_OLD_VER = "pav";
    public static final String BD_STATISTICS_PARAM_FROM = "c";
    public static final String BD_STATISTICS_PARAM_OPERATOR = "op";
    public static final String BD_STATISTICS_PARAM_BDI_BEAR = "l";
    public static final String BD_STATISTICS_PARAM_NETWORK_AD = "l_ad";
    public static final String BD_STATISTICS_PARAM_FR = "fr";
    public static final String BD_STATISTICS_APP_ID = "_appid";
    public static final String BD_STATISTICS_PARAM_ACT = "act";
    public static final String BD_STATISTICS_PARAM_TAG = "tag";
    public static final String BD_STATISTICS_VIEWNAME = "viewNames";
    private static final String EVENT_VIEW = "view";
    private static final String EVENT_CLICK = "clk";
    private static final String EVENT_TIMING = "timing";
    private static final String EVENT_STATE = "state";
    private static final int BD_STATISTICS_LAUNCH_INTERVAL = 30;
    private static final int BD_STATISTICS_SEND_MAX_BYTES = 200;

    /**
     * The app supplies this strategy to provide user identity and endpoint URLs, and to receive
     * the lifecycle calls after NLog does.
     */
    public interface IStatisticsStrategy {
        void onResume(Fragment fragment);

        void onResume(Context activity);

        void onPause(Context activity);

        void onPause(Fragment fragment);

        String getUid();

        String getUName();

        /**
         * for nlog init
         */
        String getUploadUrl();

        /**
         * for nlog init
         */
        String getRuleUrl();

        boolean isOnline();

    }


    /**
     * About 1% of calls return true, since Math.random()*100 falls below 1 about once in 100. Each
     * call is a fresh random draw.
     */
    public static boolean enablePerformanceLog() {
        return (Math.random() * 100) < 1;
    }
    /**
     * About 5% of calls return true. As above, each call draws again.
     */
    public static boolean enableInterceptLog() {
        return (Math.random() * 100) < 5;
    }

    public static void init(IStatisticsStrategy statisticsStrategy2) {

        statisticsStrategy = statisticsStrategy2;

        // Only the first call with a non-null strategy runs this setup; later calls still replace
        // the strategy above but never change the URLs or the NLog setup.
        if (!isInitNlog && statisticsStrategy != null) {
            synchronized (StatisticsBase.class) {
                // This second check is needed because the first check was made outside the lock.
                // Without it, two threads could both run NLog.init. isInitNlog is volatile, so a
                // thread that sees it true outside the lock also sees the URLs and app fields
                // written here.
                if (!isInitNlog) {
                    // The strategy's URLs replace the default URLs before NLog sees them, so the
                    // rule URL passed to init and the post URL passed to start always come from
                    // the strategy.
                    OPERATE_UPLOAD_URL = statisticsStrategy.getUploadUrl();
                    OPERATE_RULE_URL = statisticsStrategy.getRuleUrl();
                    mFrom = InitApplication.getChannel();
                    mAppVer = InitApplication.getVersionName();
                    mCuid = InitApplication.getCuid();
                    // NLog.init runs only when NLog itself does not report init complete.
                    if (!NLog.getInitCompleted()) {
                        try {
                            NLog.init(InitApplication.getApplication(), "ruleUrl=", OPERATE_RULE_URL,
                                    "sessionTimeout", BD_STATISTICS_LAUNCH_INTERVAL,
                                    "sendMaxLength", BD_STATISTICS_SEND_MAX_BYTES,
                                    "onCreateSession=", new NLog.EventListener() {
                                        @Override
                                        public void onHandler(Map<String, Object> map) {
                                            // A new session is reported as an appview event with
                                            // act "start".
                                            NLog.cmd("zuoye.send", "appview",
                                                    "act", BD_STATISTICS_ACT_START);
                                        }
                                    },
                                    "onDestorySession=", new NLog.EventListener() {
                                        @Override
                                        public void onHandler(Map<String, Object> map) {
                                            // The shutdown timing is sent with syncSave set to
                                            // true. A missing or non-numeric duration falls back
                                            // to 0, and the time from the session map is passed
                                            // through unchanged.
                                            NLog.cmd("zuoye.send", "timing", "syncSave=", true,
                                                    "act=", BD_STATISTICS_ACT_SHUTDOWN,
                                                    "duration=", NLog.safeInteger(map.get("duration"), 0),
                                                    "time=", map.get("time"));
                                        }
                                    },
                                    "onFollow=", new NLog.EventListener() {
                                        @Override
                                        public void onHandler(Map<String, Object> map) {
                                            // Only onResume calls with a non-empty page name
                                            // become view timing events; pause calls and unnamed
                                            // pages produce nothing here.
                                            if (!"onResume".equals(map.get("method"))) {
                                                return;
                                            }
                                            String name = NLog.safeString(map.get("name"), "");
                                            if ("".equals(name)) {
                                                return;
                                            }
                                            NLog.cmd("zuoye.send", "timing",
                                                    "act=", EVENT_VIEW,
                                                    "name=", name);
                                        }
                                    },
                                    "onReport",
                                    new NLog.EventListener() {
                                        @Override
                                        public void onHandler(Map<String, Object> map) {
                                            Map data = (Map) map.get("data");
                                            // The user is filled in lazily on the first report
                                            // that finds mName empty. This covers an updateUser
                                            // call that has not happened yet, or one that was
                                            // given an empty name.
                                            if(TextUtils.isEmpty(mName) && statisticsStrategy != null) {
                                                updateUser(statisticsStrategy.getUName(),
                                                        statisticsStrategy.getUid());
                                            }
                                            if (data != null) {
                                                // paid is always set, so a report without a
                                                // signed-in user carries "0". un is added only when
                                                // a name exists, so an empty name never goes out as
                                                // "".
                                                data.put(BD_STATISTICS_PARAM_LOGINID, mLoginid);
                                                if (!TextUtils.isEmpty(mName)) {
                                                    data.put(BD_STATISTICS_PARAM_UNAME, mName);
                                                }
                                            }
                                        }
                                    }
                            );

                            // The keys of protocolParameter are names that NLog knows, and each
                            // value is the short wire parameter that field is sent under; for
                            // example, time is sent as "t" and appVer as "av". ht is given null.
                            NLog.cmd("zuoye.start",
                                    "postUrl=", OPERATE_UPLOAD_URL,
                                    "protocolParameter=", NLog.buildMap(
                                            "ht=", null,
                                            "time=", BD_STATISTICS_PARAM_TIME,
                                            "eventAction=", BD_STATISTICS_PARAM_ACT,
                                            "operator=", BD_STATISTICS_PARAM_OPERATOR,
                                            "appVer=", BD_STATISTICS_PARAM_APP_VER,
                                            "sysVer=", BD_STATISTICS_PARAM_SYS_VER,
                                            "display=", BD_STATISTICS_PARAM_DISPLAY,
                                            "model=", BD_STATISTICS_PARAM_MODEL,
                                            "network=", BD_STATISTICS_PARAM_BDI_BEAR,
                                            "l_ad=", BD_STATISTICS_PARAM_NETWORK_AD
                                    ),
                                    BD_STATISTICS_PARAM_APPID, 10,
                                    BD_STATISTICS_PARAM_VERSION, 1,
                                    BD_STATISTICS_PARAM_FROM , mFrom,
                                    BD_STATISTICS_PARAM_APP_VER , mAppVer,
                                    BD_STATISTICS_PARAM_CUID, mCuid,
                                    BD_STATISTICS_PARAM_FR, SYS_PARAM_FR,
                                    BD_STATISTICS_APP_ID, "YOUR_APP_ID");
                            // This is set only after init and start both return without throwing.
                            // If either throws, the flag stays false, so the next onResume or
                            // onPause calls init again and retries the whole setup.
                            isInitNlog = true;
                        } catch (Throwable e) {
                            // A failed setup is only printed, never rethrown, so a logging failure
                            // cannot crash the caller. Until a retry works, every sendNlog,
                            // onResume and onPause call skips NLog.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    static void updateUser(String userName, String loginId) {
        // Empty or null input is normalised: the name becomes "" and the login id becomes "0", the
        // same defaults the fields start with.
        mName = TextUtils.isEmpty(userName) ? "" : userName;
        mLoginid = TextUtils.isEmpty(loginId) ? "0" : loginId;
    }

    /**
     * These names are keys that NLog already fills in or that this class fills in itself, so an
     * event must not send them as its own keys. "network" appears twice in the list, which does
     * not change what contains() returns.
     */
    private static final List<String> KEEP_NAME = Arrays.asList(
            new String[]{"name", "time", "act", "tag", "sid", "seq", "ts", "ht", "network",
                    BD_STATISTICS_PARAM_LOGINID, BD_STATISTICS_PARAM_UNAME, "eventAction", "operator",
                    "appVer", "sysVer", "display", "model", "network"});
    public static void onNlogStatEvent(String event) {
        sendNlog(event, EVENT_STATE);
    }

    public static void onNlogStatEvent(String event, String tag) {
        // The reserved-name check runs only in QA or debug builds, where a clash throws so the
        // developer notices it. Release builds send the event unchecked.
        if (InitApplication.isQaOrDebug()) {
            // The single tag is checked as if it were a key, because it sits at index 0, an even
            // position.
            checkKeepName(tag);
        }
        sendNlog(event, EVENT_STATE, tag);
    }

    public static void onNlogStatEvent(String event, String... content) {
        if (InitApplication.isQaOrDebug()) {
            checkKeepName(content);
        }
        sendNlog(event, EVENT_STATE, content);
    }

    // Keys sit at even positions of the key/value list and must not clash with names reserved by nlog
    private static void checkKeepName(String... content) {
        if (content != null) {
            // The loop steps by 2 so that only keys are checked, never values. With an odd-length
            // array, the last element is also treated as a key.
            for (int i = 0, len = content.length; i < len; i = i + 2) {
                String name = content[i];
                if (KEEP_NAME.contains(name)) {
                    throw new RuntimeException("name " + name + " is keeped by nlog, keep words are "
                            + KEEP_NAME);
                }
            }
        }
    }

    private static void sendNlog(String name, String event) {
        if (isInitNlog) {
            try {
                // Nothing is sent before setup succeeds. Errors from NLog are swallowed so that a
                // statistics call never breaks the screen that makes it.
                NLog.cmd("zuoye.send", "event", "name", name, "act", event);
            } catch (Exception e) {
            }
        }
    }

    private static void sendNlog(String name, String event, String tag) {
        if (isInitNlog) {
            try {
                NLog.cmd("zuoye.send", "event", "name", name, "act", event, "tag", tag);
            } catch (Exception e) {
            }
        }
    }

    private static void sendNlog(String name, String event, String... content) {
        if (isInitNlog) {
            // The five fixed slots come first and the caller's key/value pairs follow. For
            // example, content {"k","v"} gives the 7-element array
            // {"event","name",name,"act",event,"k","v"}.
            String nlogArgs[] = new String[content.length + 5];
            nlogArgs[0] = "event";
            nlogArgs[1] = "name";
            nlogArgs[2] = name;
            nlogArgs[3] = "act";
            nlogArgs[4] = event;
            // content must not be null here, because content.length is read above before this
            // copy.
            System.arraycopy(content, 0, nlogArgs, 5, content.length);
            try {
                NLog.cmd("zuoye.send", nlogArgs);
            } catch (Exception e) {
            }
        }
    }



    private static void onResume(Object context) {
        // init is called on every resume and pause. This is what retries a failed setup, and it
        // costs only a volatile read once setup has succeeded.
        if (enableNlog) {
            init(statisticsStrategy);
            if (isInitNlog) {
                // The page name given to NLog is the simple class name of the activity or
                // fragment. onFollow uses this name for view events.
                NLog.onResume(context, context.getClass().getSimpleName());
            }
        }
    }

    /**
     * NLog is notified before the strategy's own hook. The strategy is called even when nlog is
     * disabled or setup failed.
     */
    public static void onResume(Fragment fragment) {
        onResume((Object) fragment);
        if (statisticsStrategy != null) {
            statisticsStrategy.onResume(fragment);
        }
    }

    public static void onResume(Context activity) {
        onResume((Object) activity);
        if (statisticsStrategy != null) {
            statisticsStrategy.onResume(activity);
        }
    }

    public static void onPause(Fragment fragment) {
        onPause((Object) fragment);
        if (statisticsStrategy != null) {
            statisticsStrategy.onPause(fragment);
        }
    }

    public static void onPause(Context activity) {
        onPause((Object) activity);
        if (statisticsStrategy != null) {
            statisticsStrategy.onPause(activity);
        }
    }

    private static void onPause(Object object) {
        if (enableNlog) {
            init(statisticsStrategy);
            if (isInitNlog) {
                NLog.onPause(object, object.getClass().getSimpleName());
            }
        }
    }

    public interface STAT_EVENT {

        String ACTIVITY_CREATE = "ACTIVITY_CREATE";
        String ADD_REWARD_CLICK = "ADD_REWARD_CLICK";
        String ALL_CIRCLE_FEATURES_LIST_ITEM_CIRCLE_CLICK = "ALL_CIRCLE_FEATURES_LIST_ITEM_CIRCLE_CLICK";
        String ALL_CIRCLE_FEATURES_LIST_ITEM_CLICK = "ALL_CIRCLE_FEATURES_LIST_ITEM_CLICK";
        String ALL_CIRCLE_LIST_UN_ATTENTION_CLICK = "ALL_CIRCLE_LIST_UN_ATTENTION_CLICK";
        String ANDROID_VIDEO_PLAY_ANALYSE = "ANDROID_VIDEO_PLAY_ANALYSE";
        String ANDROID_VIDEO_PLAY_COMPLETE = "ANDROID_VIDEO_PLAY_COMPLETE";
        String ANDROID_VIDEO_PLAY_CREATE = "ANDROID_VIDEO_PLAY_CREATE";
        String ANDROID_VIDEO_PLAY_LINK_CLICK = "ANDROID_VIDEO_PLAY_LINK_CLICK";
        String ANDROID_VIDEO_PLAY_TIME = "ANDROID_VIDEO_PLAY_TIME";
        String ANSWER_ARTICLE_ERROR = "ANSWER_ARTICLE_ERROR";
        String ANSWER_CLIENT_ERROR = "ANSWER_CLIENT_ERROR";
        String ANSWER_TAB_ANSWER_MSG = "ANSWER_TAB_ANSWER_MSG";
        String ANSWER_TAB_MSG_NOTES = "ANSWER_TAB_MSG_NOTES";
        String ANTISPAM_ERROR = "ANTISPAM_ERROR";
        String APPLINK_LEAVE = "APPLINK_LEAVE";
        String APPLINK_TO_CAMERA = "APPLINK_TO_CAMERA";
        String APPS = "APPS";
        String APP_URL_PUSH_CLICK = "APP_URL_PUSH_CLICK";
        String APP_URL_PUSH_SHOW = "APP_URL_PUSH_SHOW";
        String ARTICLE_BANNER_SHOW = "ARTICLE_BANNER_SHOW";
        String ARTICLE_DETAIL_CIRCLE_CLICK = "ARTICLE_DETAIL_CIRCLE_CLICK";
        String ARTICLE_DETAIL_RECOMMEND_CLICK = "ARTICLE_DETAIL_RECOMMEND_CLICK";
        String ARTICLE_DETAIL_SHARE = "ARTICLE_DETAIL_SHARE";
        String ARTICLE_HOT_PUSH_CLICK = "ARTICLE_HOT_PUSH_CLICK";
        String ARTICLE_LIST_BANNER_SHOW = "ARTICLE_LIST_BANNER_SHOW";
        String ARTICLE_LIST_SHARE = "ARTICLE_LIST_SHARE";
        String ASKTEACHER_COUPON_EXCHANGE_SHOW = "ASKTEACHER_COUPON_EXCHANGE_SHOW";
        String ASKTEACHER_MORE_COUPON_ENTRY = "ASKTEACHER_MORE_COUPON_ENTRY";
        String ASK_HISTORY_ALERT_SHOW = "ASK_HISTORY_ALERT_SHOW";
        String ASK_HISTORY_FILTER_CLICK = "ASK_HISTORY_FILTER_CLICK";
        String ASK_HISTORY_SYNC_CLICK = "ASK_HISTORY_SYNC_CLICK";
        String ASK_HISTORY_SYNC_DAYS = "ASK_HISTORY_SYNC_DAYS";
        String ASK_HISTORY_TAG_EDIT = "ASK_HISTORY_TAG_EDIT";
        String ASK_RECORD_EAVESDROP_CLICK = "ASK_RECORD_EAVESDROP_CLICK";
        String ASK_RECORD_EAVESDROP_SHOW = "ASK_RECORD_EAVESDROP_SHOW";
        String ASK_SKIN_AD_BANNER_SHOW = "ASK_SKIN_AD_BANNER_SHOW";
        String ASK_TEXT_AD_BANGBANG_BANNER_SHOW = "ASK_TEXT_AD_BANGBANG_BANNER_SHOW";
        String ASK_TEXT_AD_BANNER_SHOW = "ASK_TEXT_AD_BANNER_SHOW";
        String ASK_TOOLS_CALCULATOR_CLICK = "ASK_TOOLS_CALCULATOR_CLICK";
        String ASK_TOOLS_CHINESE_COMPOSITION_CLICK = "ASK_TOOLS_CHINESE_COMPOSITION_CLICK";
        String ASK_TOOLS_CLASSICAL_CLICK = "ASK_TOOLS_CLASSICAL_CLICK";
        String ASK_TOOLS_DRAG_OPEN = "ASK_TOOLS_DRAG_OPEN";
        String ASK_TOOLS_ENGLISH_COMPOSITION_CLICK = "ASK_TOOLS_ENGLISH_COMPOSITION_CLICK";
        String ASK_TOOLS_OPEN = "ASK_TOOLS_OPEN";
        String ASK_TOOLS_POINT_READ_CLICK = "ASK_TOOLS_POINT_READ_CLICK";
        String ASK_TOOLS_TAB_CLOSE = "ASK_TOOLS_TAB_CLOSE";
        String ASK_TOOLS_TAB_OPEN = "ASK_TOOLS_TAB_OPEN";
        String ASK_TOOLS_UNIT_TRANSLATION_CLICK = "ASK_TOOLS_UNIT_TRANSLATION_CLICK";
        String ASK_TOOLS_WORD_QUERY_CLICK = "ASK_TOOLS_WORD_QUERY_CLICK";
        String ASK_TOOLS_WORD_RECITE_CLICK = "ASK_TOOLS_WORD_RECITE_CLICK";
        String AT_1V1_CONSULT_ALERT_CALL_CLICK = "AT_1V1_CONSULT_ALERT_CALL_CLICK";
        String AT_1V1_CONSULT_ALERT_SHOW = "AT_1V1_CONSULT_ALERT_SHOW";
        String AT_1V1_COURSE_PLAY_VIDEO_CLICK = "AT_1V1_COURSE_PLAY_VIDEO_CLICK";
        String AT_1V1_ENTRY_CLICK = "AT_1V1_ENTRY_CLICK";
        String AT_1V1_ENTRY_SHOW = "AT_1V1_ENTRY_SHOW";
        String AT_ACHIEVEMENT_ADDTEACHER_CLICK = "AT_ACHIEVEMENT_ADDTEACHER_CLICK";
        String AT_ACHIEVEMENT_ADDTEACHER_SHOW = "AT_ACHIEVEMENT_ADDTEACHER_SHOW";
        String AT_ACHIEVEMENT_LIST_CLICK = "AT_ACHIEVEMENT_LIST_CLICK";
        String AT_AGORA_ENTER_ROOM_FAIL = "AT_AGORA_ENTER_ROOM_FAIL";
        String AT_ASK_CLICK = "AT_ASK_CLICK";
        String AT_ASK_CLICK_USER_TYPE = "AT_ASK_CLICK_USER_TYPE";
        String AT_BINDPHONE_PAYSUCCESS_CLICK = "AT_BINDPHONE_PAYSUCCESS_CLICK";
        String AT_BINDPHONE_PAYSUCCESS_SHOW = "AT_BINDPHONE_PAYSUCCESS_SHOW";
        String AT_BOOK_CLASS_EXPIRED_SHOW = "AT_BOOK_CLASS_EXPIRED_SHOW";
        String AT_BOOK_CLASS_LIST_CALENDAR_CLICK = "AT_BOOK_CLASS_LIST_CALENDAR_CLICK";
        String AT_BOOK_CLASS_LIST_SHOW = "AT_BOOK_CLASS_LIST_SHOW";
        String AT_BOOK_CLASS_REMINDER_CLICK = "AT_BOOK_CLASS_REMINDER_CLICK";
        String AT_BOOK_CLASS_REMINDER_SHOW = "AT_BOOK_CLASS_REMINDER_SHOW";
        String AT_BOOK_CLASS_UNEXPIRE_SHOW = "AT_BOOK_CLASS_UNEXPIRE_SHOW";
        String AT_BOOK_MESSAGE_CLICK = "AT_BOOK_MESSAGE_CLICK";
        String AT_BOOK_NO_TIME_DIALOG_SHOW = "AT_BOOK_NO_TIME_DIALOG_SHOW";
        String AT_BOOK_PAGE_CREATE = "AT_BOOK_PAGE_CREATE";
        String AT_BOOK_TEACHER_CLASS_CLICK = "AT_BOOK_TEACHER_CLASS_CLICK";
        String AT_BOOK_TEACHER_LECTURE_CLICK = "AT_BOOK_TEACHER_LECTURE_CLICK";
        String AT_BOOK_TEACHER_LIST_BOOK_CLICK = "AT_BOOK_TEACHER_LIST_BOOK_CLICK";
        String AT_BOOK_TEACHER_LIST_CHAT_CLICK = "AT_BOOK_TEACHER_LIST_CHAT_CLICK";
        String AT_BOOK_TEACHER_LIST_ENTRY = "AT_BOOK_TEACHER_LIST_ENTRY";
        String AT_BOOK_TEACHER_LIST_FOLLOW_CLICK = "AT_BOOK_TEACHER_LIST_FOLLOW_CLICK";
        String AT_BOOK_TEACHER_SUBMIT_CLICK = "AT_BOOK_TEACHER_SUBMIT_CLICK";
        String AT_BOOK_TEACHER_SUCCESS = "AT_BOOK_TEACHER_SUCCESS";
        String AT_CALENDAR_CHANGE_SERIESCOURSE_CLICK = "AT_CALENDAR_CHANGE_SERIESCOURSE_CLICK";
        String AT_CALENDAR_SERIES_TIP_CLICK = "AT_CALENDAR_SERIES_TIP_CLICK";
        String AT_CALENDAR_SERIES_TIP_SHOW = "AT_CALENDAR_SERIES_TIP_SHOW";
        String AT_CALL_TEACHER_READY = "AT_CALL_TEACHER_READY";
        String AT_CHAT_TEACHER_DETAIL_CLICK = "AT_CHAT_TEACHER_DETAIL_CLICK";
        String AT_CLASS_LIST_DETAIL_CLICK = "AT_CLASS_LIST_DETAIL_CLICK";
        String AT_CLASS_LIST_LEARN_REPORT_CLICK = "AT_CLASS_LIST_LEARN_REPORT_CLICK";
        String AT_CONNECT_TEACHER_CLICK = "AT_CONNECT_TEACHER_CLICK";
        String AT_COUPON_DAYI_CLICK = "AT_COUPON_DAYI_CLICK";
        String AT_COUPON_LIST_SHOW = "AT_COUPON_LIST_SHOW";
        String AT_CREATE_ASKTEACHER = "AT_CREATE_ASKTEACHER";
        String AT_DAIL_TIME = "AT_DAIL_TIME";
        String AT_EMOJI_BTN_CLICK = "AT_EMOJI_BTN_CLICK";
        String AT_EMOJI_SEND_DETAIL = "AT_EMOJI_SEND_DETAIL";
        String AT_END_ASKTEACHER = "AT_END_ASKTEACHER";
        String AT_END_BOOK_CARD_SHOW = "AT_END_BOOK_CARD_SHOW";
        String AT_END_CHAT_CLICK = "AT_END_CHAT_CLICK";
        String AT_END_IN_READING = "AT_END_IN_READING";
        String AT_END_IN_TEACHING = "AT_END_IN_TEACHING";
        String AT_ENTER_ASKTEACHER = "AT_ENTER_ASKTEACHER";
        String AT_ENTER_EVALUATION = "AT_ENTER_EVALUATION";
        String AT_ENTER_FUDAO_END = "AT_ENTER_FUDAO_END";
        String AT_ENTER_READING = "AT_ENTER_READING";
        String AT_ENTER_RENEWAL = "AT_ENTER_RENEWAL";
        String AT_ENTRY_ASK_CLICK = "AT_ENTRY_ASK_CLICK";
        String AT_ENTRY_BUY_Click_NewTabTest = "AT_ENTRY_BUY_Click_NewTabTest";
    }

    /**
     * These are tag values that can be passed as the tag argument of onNlogStatEvent.
     */
    public static class STAT_TAGS {
        public static class CLIENT_NET_ERROR {
            public final static String TIME_OUT = "TIME_OUT";
            public final static String NET_EXCEPTION = "NET_EXCEPTION";
        }

        public static class SHARE_ERROR{
            public final static String WEIXIN = "WEIXIN";
            public final static String TIMELINE = "TIMELINE";
            public final static String WEIBO = "WEIBO";
            public final static String QZONE = "QZONE";
            public final static String QQ = "QQ";
        }
    }

}
