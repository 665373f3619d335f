package com.baidu.homework.common.statistics;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Holds the statistics event names and the strategy contract a tracking backend implements; it has
 * no state and no methods of its own.
 */
public class StatisticsBase {

    /**
     * 统计事件名，事件值与常量名相同
     */
    public interface STAT_EVENT {
        /**
         * 统计版本升级
         */
        public static final String USER_UPGRADE_VERSION = "USER_UPGRADE_VERSION";
        /**
         * Every event value is the same text as its constant name, so renaming a constant means
         * changing its string too, or events already counted elsewhere stop lining up under one
         * name.
         */
        public static final String SYS_ACTIVITYLIST_ADBANNER_SHOW = "SYS_ACTIVITYLIST_ADBANNER_SHOW";
        public static final String SYS_ACTIVITYLIST_CLICK = "SYS_ACTIVITYLIST_CLICK";
        public static final String SYS_ACTIVITYVC_SHOW = "SYS_ACTIVITYVC_SHOW";
        public static final String SYS_NOTIFY_SHOW = "SYS_NOTIFY_SHOW";
        public static final String URL_NOTIFY_SHOW = "URL_NOTIFY_SHOW";
        public static final String TASK_MESSAGE_CLICK = "TASK_MESSAGE_CLICK";
        // 消息中心
        public static final String SYS_MESSAGEVC_SHOW = "SYS_MESSAGEVC_SHOW";

        /**
         * 上报作答结果
         */
        public static final String SYNC_EXERCISE_ANSWER = "SYNC_EXERCISE_ANSWER";

        // 启动页/点击跳过
        public static final String SPLASH_SKIP_CLICK = "SPLASH_SKIP_CLICK";
        // 启动页/点击开屏图
        public static final String SPLASH_CLICK = "SPLASH_CLICK";
        // 开屏界面展示
        public static final String SPLASH_SHOW = "SPLASH_SHOW";
        // 解析错误
        public static final String SPLASH_DECODE_ERROR = "SPLASH_DECODE_ERROR";
        // 广点通广告加载失败
        public static final String SPLASH_GDT_AD_LOAD_ERROR = "SPLASH_GDT_AD_LOAD_ERROR";
        // 广点通广告被点击
        public static final String SPLASH_GDT_AD_CLICKED = "SPLASH_GDT_AD_CLICKED";
        // 广点通广告跳过
        public static final String SPLASH_GDT_AD_SKIP = "SPLASH_GDT_AD_SKIP";
        // 广点通广告展示结束
        public static final String SPLASH_GDT_AD_SHOWED_COMPLETED = "SPLASH_GDT_AD_SHOWED_COMPLETED";
        /**
         * Separate from SPLASH_GDT_AD_SHOWED_COMPLETED; the two are different event names and are
         * counted apart.
         */
        public static final String SPLASH_GDT_AD_SHOWED_3_COMPLETED = "SPLASH_GDT_AD_SHOWED_3_COMPLETED";
        // 广点通
        public static final String SPLASH_GDT_AD_SHOWED = "SPLASH_GDT_AD_SHOWED";

        // 百度联盟广告跳过
        public static final String SPLASH_BAIDU_BAIDU_SKIP = "SPLASH_BAIDU_BAIDU_SKIP";
        // 百度联盟广告展示消失
        public static final String SPLASH_BAIDU_AD_SHOWED_DISMISS = "SPLASH_BAIDU_AD_SHOWED_DISMISS";
        // 自身素材展示
        public static final String SPLASH_IMG_EXIST = "SPLASH_IMG_EXIST";
        // 检测不通过
        public static final String SPLASH_CHECK_INVALID = "SPLASH_CHECK_INVALID";
        // 本地加载耗时
        public static final String SPLASH_SELT_LOAD_TIME = "SPLASH_SELT_LOAD_TIME";

        // 开屏视频
        public static final String SPLASH_VIDEO_CONFIRM = "SPLASH_VIDEO_CONFIRM";
        /**
         * Video splash events, kept next to SPLASH_VIDEO_CONFIRM; each string is still its own
         * event.
         */
        public static final String SPLASH_VIDEO_DOWNLOADED = "SPLASH_VIDEO_DOWNLOADED";
        public static final String SPLASH_VIDEO_SHOW = "SPLASH_VIDEO_SHOW";

        /**
         * ZHXING splash events follow the same rule as the others: each value repeats its constant
         * name.
         */
        public static final String SPLASH_ZHXING_CLICK = "SPLASH_ZHXING_CLICK";
        public static final String SPLASH_ZHXING_DATA_ERROR = "SPLASH_ZHXING_DATA_ERROR";
        public static final String SPLASH_ZHXING_DATA_SUCCESS = "SPLASH_ZHXING_DATA_SUCCESS";
        public static final String SPLASH_ZHXING_IMG_LOAD_ERROR = "SPLASH_ZHXING_IMG_LOAD_ERROR";
        public static final String SPLASH_ZHXING_REQ_ERROR = "SPLASH_ZHXING_REQ_ERROR";
        public static final String SPLASH_ZHXING_SHOW_COMPLETED = "SPLASH_ZHXING_SHOW_COMPLETED";
        public static final String SPLASH_ZHXING_SHOW_SUCCESS = "SPLASH_ZHXING_SHOW_SUCCESS";
        public static final String SPLASH_ZHXING_SKIP = "SPLASH_ZHXING_SKIP";
        public static final String SPLASH_ZHXING_START_LOAD = "SPLASH_ZHXING_START_LOAD";

        // UDesk 呼叫中心
        public static final String UDESK_CALLCENTER = "UDESK_CALLCENTER";
        // UDesk 直接拨打电话
        public static final String UDESK_PHONE = "UDESK_PHONE";
        // UDesk 在线客服的点击数
        public static final String UDESK_PERSON = "UDESK_PERSON";
        // 客服界面拨打电话点击数
        public static final String UDESK_PHONE_CALL = "UDESK_PHONE_CALL";

        /**
         * Values are matched as exact text, so spelling slips in a name such as ADDFRIENT or
         * RESLUT have to stay as they are to keep matching events already recorded.
         */
        public static final String START_TIMEOUT_SKIP_SPLASH = "START_TIMEOUT_SKIP_SPLASH";
        public static final String USER_ADMIN_TOO_MUCH_QUES_CLICK = "USER_ADMIN_TOO_MUCH_QUES_CLICK";
        public static final String USER_ADMIN_NOT_HEALTH_CLICK = "USER_ADMIN_NOT_HEALTH_CLICK";
        public static final String USER_ADMIN_NOT_HOMEWORK_CLICK = "USER_ADMIN_NOT_HOMEWORK_CLICK";
        public static final String USER_ADMIN_PHOTO_NOT_OK_CLICK = "USER_ADMIN_PHOTO_NOT_OK_CLICK";

        /**
         * Web page events; the stay time and load time constants below carry their own
         * descriptions.
         */
        public static final String WEBVIEW_RES = "WEBVIEW_RES";
        /**
         * 网页停留时间
         */
        public static final String WEB_STAY_TIME = "WEB_STAY_TIME";
        /**
         * 网页加载时间
         */
        public static final String WEBVIEW_LOAD = "WEBVIEW_LOAD";
        public static final String WEBVIEW_MIDTEST_CLICK = "WEBVIEW_MIDTEST_CLICK";
        public static final String WEBVIEW_SHARE_CLICK = "WEBVIEW_SHARE_CLICK";

        /**
         * 意见反馈
         */
        public static final String USER_COMPLAINT = "USER_COMPLAINT";
        public static final String SURVEY_SUBMIT = "SURVEY_SUBMIT";

        // 升级检测弹出
        public static final String UPDATE_DIALOG_SHOW = "UPDATE_DIALOG_SHOW";
        // 升级失败，sd卡无空间
        public static final String UPGRADE_FAIL_NO_SDCARD = "UPGRADE_FAIL_NO_SDCARD";

        //系统下载完成
        public static final String SYSTEM_DOWNLOAD_COMPLETE = "SYSTEM_DOWNLOAD_COMPLETE";

        /**
         * Voice input events grouped by the shared VOICE_ prefix.
         */
        public static final String VOICE_CANCEL = "VOICE_CANCEL";
        public static final String VOICE_FINISHED = "VOICE_FINISHED";
        public static final String VOICE_TEXT_LEN = "VOICE_TEXT_LEN";
        public static final String VOICE_ENTRY = "VOICE_ENTRY";
        public static final String VOICE_START_SPEECH = "VOICE_START_SPEECH";

        public static final String TOOL_TYPE_CROP = "TOOL_TYPE_CROP";
        public static final String TOOL_TYPE_MORE = "TOOL_TYPE_MORE";

        /**
         * User card click events grouped by the shared USER_CARD_ prefix.
         */
        public static final String USER_CARD_SEND_CLICK = "USER_CARD_SEND_CLICK";
        public static final String USER_CARD_BLACK_CLICK = "USER_CARD_BLACK_CLICK";
        public static final String USER_CARD_CANCEL_BLACK_CLICK = "USER_CARD_CANCEL_BLACK_CLICK";
        public static final String USER_CARD_CARD_CLICK = "USER_CARD_CARD_CLICK";
        public static final String USER_CARD_DYNAMIC_CLICK = "USER_CARD_DYNAMIC_CLICK";
        public static final String USER_CARD_MEDAL_CLICK = "USER_CARD_MEDAL_CLICK";
        public static final String USER_CARD_REWARD_CLICK = "USER_CARD_REWARD_CLICK";
        public static final String USER_CARD_SEND_UNF_CLICK = "USER_CARD_SEND_UNF_CLICK";
        public static final String USER_CARD_ADDFRIENT_CLICK = "USER_CARD_ADDFRIENT_CLICK";
        public static final String USER_CARD_ITEM_CLICK = "USER_CARD_ITEM_CLICK";
        public static final String USER_CARD_POST_CLICK = "USER_CARD_POST_CLICK";
        public static final String USER_CARD_POST_LIST_CLICK = "USER_CARD_POST_LIST_CLICK";
        public static final String USER_CARD_REMOVE_FRIEND_CLICK = "USER_CARD_REMOVE_FRIEND_CLICK";

        public static final String USER_CLICK_ANSWER = "USER_CLICK_ANSWER";
        public static final String USER_CLICK_CIRCLE = "USER_CLICK_CIRCLE";
        public static final String USER_CLICK_LOGIN_BUTTON = "USER_CLICK_LOGIN_BUTTON";
        public static final String USER_CLICK_MY_CARD = "USER_CLICK_MY_CARD";
        public static final String USER_CLICK_MY_FUDAO = "USER_CLICK_MY_FUDAO";
        public static final String USER_CLICK_MY_LIVE = "USER_CLICK_MY_LIVE";
        public static final String USER_CLICK_MY_PROFILE = "USER_CLICK_MY_PROFILE";
        public static final String USER_CLICK_MY_TEACHER = "USER_CLICK_MY_TEACHER";
        public static final String USER_CLICK_SHOP = "USER_CLICK_SHOP";
        public static final String USER_CLICK_SYSTEM_MESSAGE = "USER_CLICK_SYSTEM_MESSAGE";
        public static final String USER_CLICK_TASK = "USER_CLICK_TASK";
        public static final String USER_FRAGMENT_LOGIN_SUCCESS = "USER_FRAGMENT_LOGIN_SUCCESS";
        public static final String USER_MEDAL_DETAIL_CLICK_TO_GET = "USER_MEDAL_DETAIL_CLICK_TO_GET";
        public static final String USER_MEDAL_DETAIL_CLICK_TO_SHARE = "USER_MEDAL_DETAIL_CLICK_TO_SHARE";
        public static final String USER_MYFRIEND_CLICK = "USER_MYFRIEND_CLICK";
        public static final String USER_MY_PROFILE_LEVEL_CLICK = "USER_MY_PROFILE_LEVEL_CLICK";
        public static final String USER_MY_PROFILE_TITLE_CHOOSE_CLICK = "USER_MY_PROFILE_TITLE_CHOOSE_CLICK";
        public static final String USER_MY_PROFILE_TITLE_CLICK = "USER_MY_PROFILE_TITLE_CLICK";

        /**
         * 必做题提交
         */
        public static final String TEST_PAPER_DETAIL_SUBMIT = "TEST_PAPER_DETAIL_SUBMIT";
        /**
         * 必做题保存进度
         */
        public static final String TEST_PAPER_DETAIL_SAVE_PROGRESS = "TEST_PAPER_DETAIL_SAVE_PROGRESS";
        /**
         * 必做题不保存进度
         */
        public static final String TEST_PAPER_DETAIL_NOT_SAVE_PROGRESS = "TEST_PAPER_DETAIL_NOT_SAVE_PROGRESS";

        /**
         * VALIDATE_SHOW is a separate event from the VALIDATE_SHOW_ variants below it, not a
         * prefix that covers them.
         */
        public static final String VALIDATE_SHOW_OTHER = "VALIDATE_SHOW_OTHER";
        public static final String VALIDATE_SHOW_NEARLY = "VALIDATE_SHOW_NEARLY";
        public static final String VALIDATE_SHOW_ARTICLE = "VALIDATE_SHOW_ARTICLE";
        public static final String VALIDATE_SHOW_FRIEND = "VALIDATE_SHOW_FRIEND";
        public static final String VALIDATE_SHOW_QUESTION = "VALIDATE_SHOW_QUESTION";
        public static final String VALIDATE_SHOW_RANK = "VALIDATE_SHOW_RANK";
        public static final String VALIDATE_SHOW = "VALIDATE_SHOW";

        public static final String VERIFY_SEND_DIALOG_CANCEL = "VERIFY_SEND_DIALOG_CANCEL";
        public static final String VERIFY_SEND_DIALOG_CONFIRM = "VERIFY_SEND_DIALOG_CONFIRM";
        public static final String VERIFY_SEND_DIALOG_SHOW = "VERIFY_SEND_DIALOG_SHOW";

        public static final String WRONG_BOOK_REVIEW = "WRONG_BOOK_REVIEW";
        /**
         * 错题本停留时间
         */
        public static final String WRONG_BOOK_STAY_TIME = "WRONG_BOOK_STAY_TIME";

        public static final String TEXT_AUTO_ANSWER_INPUT = "TEXT_AUTO_ANSWER_INPUT";

        public static final String VACATION_MANUAL_SHARE = "VACATION_MANUAL_SHARE";
        public static final String VACATION_AUTO_SHARE = "VACATION_AUTO_SHARE";
        public static final String VACATION_AUTO_SHARE_RETURN = "VACATION_AUTO_SHARE_RETURN";
        public static final String VACATION_NO_SHARE_DIALOG = "VACATION_NO_SHARE_DIALOG";
        public static final String VACATION_SHARE_WX_CIRCLE = "VACATION_SHARE_WX_CIRCLE";
        public static final String VACATION_SHARE_QQ_FRIEND = "VACATION_SHARE_QQ_FRIEND";
        public static final String VACATION_SHARE_QQ_ZONE = "VACATION_SHARE_QQ_ZONE";

        /**
         * 百度、广点通、头条、InMobi广告开始加载
         */
        public static final String SPLASH_START_LOAD_BAIDU_AD = "SPLASH_START_LOAD_BAIDU_AD";
        /**
         * These follow SPLASH_START_LOAD_BAIDU_AD under the description above it. The Toutiao and
         * InMobi names leave out the SPLASH_ prefix and have to be used as written.
         */
        public static final String SPLASH_START_LOAD_GDT_AD = "SPLASH_START_LOAD_GDT_AD";
        public static final String START_LOAD_TOUTIAO_AD = "START_LOAD_TOUTIAO_AD";
        public static final String START_LOAD_INMOBI_AD = "START_LOAD_INMOBI_AD";

        // 视频插件下载时间
        public static final String VIDEO_PLUGIN_DOWNLOAD_TIME = "VIDEO_PLUGIN_DOWNLOAD_TIME";
        // 视频插件下载存储空间不足
        public static final String VIDEO_ERROR_NOT_ENOUGH_SPACE = "VIDEO_ERROR_NOT_ENOUGH_SPACE";

        public static final String VACATION_SCAN_SUCCESS = "VACATION_SCAN_SUCCESS";
        public static final String VACATION_SCAN_HAS_RESULT = "VACATION_SCAN_HAS_RESULT";
        public static final String VACATION_SCAN_NO_RESULT = "VACATION_SCAN_NO_RESULT";

        public static final String TOUTIAO_AD_SHOWED = "TOUTIAO_AD_SHOWED";
        //头条广告展示完成
        public static final String TOUTIAO_AD_SHOWED_COMPLETED = "TOUTIAO_AD_SHOWED_COMPLETED";
        public static final String TOUTIAO_AD_SKIP = "TOUTIAO_AD_SKIP";
        public static final String TOUTIAO_AD_LOAD_ERROR = "TOUTIAO_AD_LOAD_ERROR";
        public static final String TOUTIAO_AD_CLICKED = "TOUTIAO_AD_CLICKED";

        /**
         * Splash counters and limits; the third-party and self limits are separate events.
         */
        public static final String SPLASH_SHOW_REACH_COUNT = "SPLASH_SHOW_REACH_COUNT";
        public static final String SPLASH_THIRD_PART_REACH_COUNT_LIMIT = "SPLASH_THIRD_PART_REACH_COUNT_LIMIT";
        public static final String SPLASH_SELF_REACH_COUNT_LIMIT = "SPLASH_SELF_REACH_COUNT_LIMIT";
        public static final String SPLASH_INITACTIVITY_START_TIME = "SPLASH_INITACTIVITY_START_TIME";

        /**
         * 皮肤
         */
        public static final String USER_SKIN_LOGIN = "USER_SKIN_LOGIN";
        /**
         * Skin events; the _IN_DIALOG names are different events from the same actions taken
         * outside the dialog.
         */
        public static final String USER_SKIN_LOGIN_SUCCESS = "USER_SKIN_LOGIN_SUCCESS";
        public static final String USER_SKIN_ENABLE = "USER_SKIN_ENABLE";
        public static final String USER_SKIN_UPDATE = "USER_SKIN_UPDATE";
        public static final String USER_SKIN_DOWNLOAD = "USER_SKIN_DOWNLOAD";
        public static final String USER_SKIN_LOGIN_CANCEL = "USER_SKIN_LOGIN_CANCEL";
        public static final String USER_SKIN_ENABLE_BY_USER = "USER_SKIN_ENABLE_BY_USER";
        public static final String USER_SKIN_LOGIN_IN_DIALOG = "USER_SKIN_LOGIN_IN_DIALOG";
        public static final String USER_SKIN_DOWNLOAD_IN_DIALOG = "USER_SKIN_DOWNLOAD_IN_DIALOG";
        public static final String USER_SKIN_UPDATE_IN_DIALOG = "USER_SKIN_UPDATE_IN_DIALOG";
        public static final String USER_SKIN_ENABLE_BY_USER_IN_DIALOG = "USER_SKIN_ENABLE_BY_USER_IN_DIALOG";
        public static final String USER_SKIN_CLICK = "USER_SKIN_CLICK";

        public static final String USER_PASSPORT_BACK = "USER_PASSPORT_BACK";
        /**
         * 验证码短信发送按钮点击
         */
        public static final String USER_PASSPORT_CLICK_SEND_MESSAGE = "USER_PASSPORT_CLICK_SEND_MESSAGE";
        /**
         * 验证码短信验证成功
         */
        public static final String USER_PASSPORT_MESSAGE_VERIFY_SUCCESS = "USER_PASSPORT_MESSAGE_VERIFY_SUCCESS";
        /**
         * 验证码短信发送后,选择没有收到
         */
        public static final String USER_PASSPORT_NO_RECEIVE_SHOW = "USER_PASSPORT_NO_RECEIVE_SHOW";
        /**
         * 验证码短信发送后没有收到-点击
         */
        public static final String USER_PASSPORT_NO_RECEIVE_CLICK = "USER_PASSPORT_NO_RECEIVE_CLICK";

        /**
         * Study page click events grouped by the STUDY_ prefix.
         */
        public static final String STUDY_CHOOSE_GRADE_SHOW = "STUDY_CHOOSE_GRADE_SHOW";
        public static final String STUDY_COLLECT_CLICK = "STUDY_COLLECT_CLICK";
        public static final String STUDY_ITEM_EXERCISE_CLICK = "STUDY_ITEM_EXERCISE_CLICK";
        public static final String STUDY_ITEM_EXP_ALL_CLICK = "STUDY_ITEM_EXP_ALL_CLICK";
        public static final String STUDY_ITEM_EXP_CLICK = "STUDY_ITEM_EXP_CLICK";
        public static final String STUDY_ITEM_GAME_CLICK = "STUDY_ITEM_GAME_CLICK";
        public static final String STUDY_ITEM_PAPER_CLICK = "STUDY_ITEM_PAPER_CLICK";
        public static final String STUDY_ITEM_PAPER_MORE_CLICK = "STUDY_ITEM_PAPER_MORE_CLICK";
        public static final String STUDY_ITEM_WK_ALL_CLICK = "STUDY_ITEM_WK_ALL_CLICK";
        public static final String STUDY_ITEM_WK_COURSE_CLICK = "STUDY_ITEM_WK_COURSE_CLICK";
        public static final String STUDY_ITEM_WK_TASK_CLICK = "STUDY_ITEM_WK_TASK_CLICK";
        public static final String STUDY_SUBSCRIBE_CLICK = "STUDY_SUBSCRIBE_CLICK";

        // 背单词
        public static final String WORD_RECITE_ALARM_CLICK = "WORD_RECITE_ALARM_CLICK";
        public static final String WORD_RECITE_CHANGE_LEVEL_CLICK = "WORD_RECITE_CHANGE_LEVEL_CLICK";
        public static final String WORD_RECITE_DOWNLOAD_WORD_BOOK = "WORD_RECITE_DOWNLOAD_WORD_BOOK";
        public static final String WORD_RECITE_EXERCISE_I_REMEMBER_CLICK = "WORD_RECITE_EXERCISE_I_REMEMBER_CLICK";
        public static final String WORD_RECITE_EXERCISE_NEXT_WORD_CLICK = "WORD_RECITE_EXERCISE_NEXT_WORD_CLICK";
        public static final String WORD_RECITE_PLAN_LEVEL_CLICK = "WORD_RECITE_PLAN_LEVEL_CLICK";
        public static final String WORD_RECITE_PLAN_RECITE_CLICK = "WORD_RECITE_PLAN_RECITE_CLICK";
        public static final String WORD_RECITE_PLAN_RECITE_COMPLETE = "WORD_RECITE_PLAN_RECITE_COMPLETE";
        public static final String WORD_RECITE_RECORD_CLICK = "WORD_RECITE_RECORD_CLICK";
        public static final String WORD_RECITE_SELECT_WORD_BOOK_CLICK = "WORD_RECITE_SELECT_WORD_BOOK_CLICK";
        public static final String WORD_RECITE_START_RECITE_CLICK = "WORD_RECITE_START_RECITE_CLICK";
        public static final String WORD_RECITE_STATISTICS_CLICK = "WORD_RECITE_STATISTICS_CLICK";
        public static final String WORD_RECITE_STAY_TIME = "WORD_RECITE_STAY_TIME";
        public static final String WORD_RECITE_TEST_CLICK = "WORD_RECITE_TEST_CLICK";
        public static final String WORD_RECITE_TEST_WORD = "WORD_RECITE_TEST_WORD";

        // 查单词
        public static final String WORD_SEARCH_AUDIO_LIJU = "WORD_SEARCH_AUDIO_LIJU";
        public static final String WORD_SEARCH_AUDIO_YUYIN = "WORD_SEARCH_AUDIO_YUYIN";
        public static final String WORD_SEARCH_CHINESE_SEARCH_NO_RESLUT = "WORD_SEARCH_CHINESE_SEARCH_NO_RESLUT";
        public static final String WORD_SEARCH_CHINESE_TO_ENGLISH = "WORD_SEARCH_CHINESE_TO_ENGLISH";
        public static final String WORD_SEARCH_GET_ANSWER = "WORD_SEARCH_GET_ANSWER";
        public static final String WORD_SEARCH_NO_ANSWER = "WORD_SEARCH_NO_ANSWER";
        public static final String WORD_SEARCH_SEARCH_INPUT = "WORD_SEARCH_SEARCH_INPUT";
        public static final String WORD_SEARCH_TRANSLATE_VIEW = "WORD_SEARCH_TRANSLATE_VIEW";

        public static final String WORD_SEARCH_COMPLETE_GRADE_CLICK = "WORD_SEARCH_COMPLETE_GRADE_CLICK";

        public static final String WORD_SEARCH_COMPLETE_GRADE_SUCCESS = "WORD_SEARCH_COMPLETE_GRADE_SUCCESS";

        // 更新年级提示弹框
        public static final String UPDATE_GRADE_HINT_DIALOG_UPDATE_GRADE_DIALOG_SHOW = "UPDATE_GRADE_HINT_DIALOG_UPDATE_GRADE_DIALOG_SHOW";
        // 设置年级提示弹框
        public static final String UPDATE_GRADE_HINT_DIALOG_SET_GRADE_DIALOG_SHOW = "UPDATE_GRADE_HINT_DIALOG_SET_GRADE_DIALOG_SHOW";
        // 更新年级提示-类型:不更新年级点击
        public static final String UPDATE_GRADE_HINT_DIALOG_UPDATE_GRADE_TYPE_NOT_UPDATE_GRADE_CLICK = "UPDATE_GRADE_HINT_DIALOG_UPDATE_GRADE_TYPE_NOT_UPDATE_GRADE_CLICK";
        // 更新年级提示-类型:开启新学年点击
        public static final String UPDATE_GRADE_HINT_DIALOG_UPDATE_GRADE_TYPE_OPEN_NEW_SCHOOL_YEAR_CLICK = "UPDATE_GRADE_HINT_DIALOG_UPDATE_GRADE_TYPE_OPEN_NEW_SCHOOL_YEAR_CLICK";
        // 设置年级提示-类型：取消点击
        public static final String UPDATE_GRADE_HINT_DIALOG_SET_GRADE_TYPE_CANCEL_CLICK = "UPDATE_GRADE_HINT_DIALOG_SET_GRADE_TYPE_CANCEL_CLICK";
        // 设置年级提示-类型：去设置年级点击
        public static final String UPDATE_GRADE_HINT_DIALOG_SET_GRADE_TYPE_SET_GRADE_CLICK = "UPDATE_GRADE_HINT_DIALOG_SET_GRADE_TYPE_SET_GRADE_CLICK";

        /**
         * VIP答疑详情页展示
         */
        public static final String VIP_ANSWER_DETAIL_SHOW = "VIP_ANSWER_DETAIL_SHOW";
        public static final String VIP_ASK_TIP_CLICK = "VIP_ASK_TIP_CLICK";

        public static final String USER_ASK_RECORD_ENTER = "USER_ASK_RECORD_ENTER";

        public static final String USER_ASK_RECORD_CLICK = "USER_ASK_RECORD_CLICK";

        /**
         * Catch-all names for events or domains that do not match any other constant.
         */
        public static final String UNKNOWN = "UNKNOWN";
        public static final String UNKNOWN_DOMAIN = "UNKNOWN_DOMAIN";

        /**
         * These three keep mixed case in both the name and the value, unlike the rest of the list,
         * and must be written exactly this way.
         */
        public static final String guideBuy_NewTabTest = "guideBuy_NewTabTest";
        public static final String guideTeacher_NewTabTest = "guideTeacher_NewTabTest";
        public static final String guideTry_NewTabTest = "guideTry_NewTabTest";
    }

    /**
     * A backend plugs in through this interface. The Context and Fragment overloads of onResume
     * and onPause are separate methods, so an implementation has to handle both kinds of screen,
     * each with its own pairing of resume and pause.
     */
    public interface IStatisticsStrategy {
        /**
         * Called when an activity-level screen comes to the front; it should be matched by a later
         * onPause with the same context.
         */
        void onResume(Context context);

        void onPause(Context context);

        /**
         * Fragment counterpart of onResume(Context), for screens that are fragments rather than
         * whole activities.
         */
        void onResume(Fragment fragment);

        void onPause(Fragment fragment);

        /**
         * Address that collected events are sent to; what an empty or null return means is left to
         * the implementation.
         */
        String getUploadUrl();

        /**
         * Address of the rules that apply to the statistics; like getUploadUrl, its meaning on
         * empty or null is left to the implementation.
         */
        String getRuleUrl();

        /**
         * Identity fields reported with events. They may have no value when no user is signed in,
         * so callers should not assume they are non-empty.
         */
        String getUid();

        String getUName();

        /**
         * Reports whether statistics run in the online setting; its effect on uploading is decided
         * by the implementation.
         */
        boolean isOnline();
    }
}
