package com.baidu.homework.common.statistics;

/**
 * Holds only string constants, so nothing here needs an instance. Callers reach the ids through
 * the nested interface.
 */
public class StatisticsBase {

    /**
     * 统计事件id常量
     * event_id的命名，统一用_隔开，栗子：JSON_ERROR
     */
    public interface STAT_EVENT {
        /**
         * Every field in an interface is implicitly public static final. Each string here is a
         * compile-time constant that javac copies into every class reading it, so changing a value
         * only takes effect in callers that are recompiled.
         */
        String CIRCLE_TOPIC_PAGE = "CIRCLE_TOPIC_PAGE";                                //到达一个圈子的主题页

        /**
         * Each value spells out its own constant name exactly. The string, not the Java name, is
         * what identifies the event, so renaming a field is harmless but editing the quoted text
         * changes the recorded id.
         */
        String DESKTOP_FOLDER_WORD_SELECT = "DESKTOP_FOLDER_WORD_SELECT"; //快速背单词 选择词汇

        /**
         * exercise应用
         */
        String EXERCISE_BANNER_SHOW = "EXERCISE_BANNER_SHOW";//点乘解题页Banner位曝光
        /**
         * The Banner show/click ids here and the MAIN_BANNER pair below are separate strings, so
         * counts logged under one never merge with the other.
         */
        String EXERCISE_CLICK_BANNER = "EXERCISE_CLICK_BANNER";//点乘解题页Banner入口点击
        String COLLECT_CLICK_DELETE_SUBJECT = "COLLECT_CLICK_DELETE_SUBJECT";//删除科目入口点击
        String COLLECT_CLICK_MODIFY_COURSE = "COLLECT_CLICK_MODIFY_COURSE";//修改课程入口点击
        String COLLECT_CLICK_CHANGE_COURSE = "COLLECT_CLICK_CHANGE_COURSE";//更换课程
        String COLLECT_BOOK_STAY_TIME = "COLLECT_BOOK_STAY_TIME";//作业本停留时长
        String EXERCISE_CLICK_CHANGE_GRADE = "EXERCISE_CLICK_CHANGE_GRADE";//切换具体年级
        String EXERCISE_CLICK_CHANGE_SUBJECT = "EXERCISE_CLICK_CHANGE_SUBJECT";//切换科目
        /**
         * Ids are plain uppercase words joined by underscores, following the naming rule in the
         * interface comment. New entries should keep that form so they match the existing ones.
         */
        String EXERCISE_CLICK_FROM_STRENGTHEN_RESULT = "EXERCISE_CLICK_FROM_STRENGTHEN_RESULT";  // 从冲刺训练结果页进入大题页
        String EXERCISE_MAIN_BANNER_SHOW = "EXERCISE_MAIN_BANNER_SHOW";
        String EXERCISE_MAIN_BANNER_CLICK = "EXERCISE_MAIN_BANNER_CLICK";
        String EXERCISE_DETAIL_STAY_TIME = "EXERCISE_DETAIL_STAY_TIME";//大题练停留时长
        /**
         * The QB2 and QB1 names are kept exactly as written, because the id string must stay
         * identical to what has already been reported.
         */
        String CLICK_QB2_GOTO_QB1_BUTTON = "CLICK_QB2_GOTO_QB1_BUTTON";  // 在新大题练点击切换按钮切换到旧版
        String CLICK_SWITCH_GRADE = "CLICK_SWITCH_GRADE"; // 换年级的点击事件
        String EXERCISE_CLICK_DETAIL = "EXERCISE_CLICK_DETAIL"; // 大题列表点击
        String EXCELLENT_IN_ALL_CLICK = "EXCELLENT_IN_ALL_CLICK";
        String EXCELLENT_IN_ALL_DOWN_CLICK = "EXCELLENT_IN_ALL_DOWN_CLICK";
        String EXCELLENT_IN_ALL_UP_CLICK = "EXCELLENT_IN_ALL_UP_CLICK";
        String EXCELLENT_ITEM_CLICK = "EXCELLENT_ITEM_CLICK";
        /**
         * 签到打点
         */
        String CIRCLE_CLOCK_CLICK_SUCCESS = "CIRCLE_CLOCK_CLICK_SUCCESS";                 //成功点击签到
        String CIRCLE_MEMBER_SEND_CLICK = "CIRCLE_MEMBER_SEND_CLICK";                     //点击申请邀请码
        String CIRCLE_MEMBER_ACCEPT_CLICK = "CIRCLE_MEMBER_ACCEPT_CLICK";                 //点击立即入驻
        /**
         * 消息中心
         */
        String CIRCLE_MSG_ICON_CLICK = "CIRCLE_MSG_ICON_CLICK";                            //圈子点击消息中心
        String CIRCLE_MSG_CLOSE = "CIRCLE_MSG_CLOSE";                                      //圈子顶部消息关闭按钮点击
        String CIRCLE_MSG_OPEN = "CIRCLE_MSG_OPEN";                                        //圈子列表页通知消息打开
        /**
         * The CICLE prefix differs from the CIRCLE prefix on nearby ids. Grouping or filtering by
         * prefix will therefore not put this id with the other circle events unless both spellings
         * are listed.
         */
        String CICLE_MESSAGE_ITEM_CLICK = "CICLE_MESSAGE_ITEM_CLICK";                    //点击消息中心每一项
        /**
         * This id uses the same CICLE spelling as the one above. Keep both unchanged so each stays
         * the same as its earlier reports.
         */
        String CICLE_MESSAGE_CLEAR_CLICK = "CICLE_MESSAGE_CLEAR_CLICK";                   //点击消息中心清空
        /**
         * 圈子
         */
        String CIRCLE_ENTER = "CIRCLE_ENTER";                                             //圈子入口进入圈子主页
        String CIRCLE_DETAIL_SUPPORT_CLICK = "CIRCLE_DETAIL_SUPPORT_CLICK";               //点击圈子支持
        /**
         * The UNSUPPORT id is separate from the SUPPORT id, so withdrawing support is counted on
         * its own and not as a negative of the support count.
         */
        String CIRCLE_DETAIL_UNSUPPORT_CLICK = "CIRCLE_DETAIL_UNSUPPORT_CLICK";               //点击撤销支持
        String CIRCLE_DETAIL_REPLY_CLICK = "CIRCLE_DETAIL_REPLY_CLICK";                   //判断是否有权限回复
        String CIRCLE_LIST_SUPPORT_CLICK = "CIRCLE_LIST_SUPPORT_CLICK";                   //圈子列表点击支持
        String CIRCLE_LIST_REPLY_CLICK = "CIRCLE_LIST_REPLY_CLICK";                       //圈子列表点击回复
        String CIRCLE_HOME_MORE_CLICK = "CIRCLE_HOME_MORE_CLICK";                         //全部话题点击更多
        String CIRCLE_HOME_SCROLL_TOP_CLICK = "CIRCLE_HOME_SCROLL_TOP_CLICK";             //点击回到顶部
        String CIRCLE_HOME_HOT_POST_CLICK = "CIRCLE_HOME_HOT_POST_CLICK";                 //点击热门帖子
        String CIRCLE_ALL_LIST_SCROLL_TOP_CLICK = "CIRCLE_ALL_LIST_SCROLL_TOP_CLICK";     //全部话题list页滑动到顶部
        String CIRCLE_ALL_LIST_TAB_CLICK = "CIRCLE_ALL_LIST_TAB_CLICK";                   //全部话题list页点击tab切换
        String CIRCLE_ALL_LIST_SWITCHER_IMAGE_CLICK = "CIRCLE_ALL_LIST_SWITCHER_IMAGE_CLICK";  //全部话题list 切换大小图
        String CIRCLE_TOPIC_REPLY_SUCCESS = "CIRCLE_TOPIC_REPLY_SUCCESS";                 //回复话题成功
        /**
         * The CYCLE prefix differs from both CIRCLE and CICLE, so prefix-based grouping needs this
         * spelling added as well.
         */
        String CYCLE_HOME_BANNER_SHOW = "CYCLE_HOME_BANNER_SHOW";
        String BIND_PHONE_PAGE_SHOW = "BIND_PHONE_PAGE_SHOW";  //今日是否需要在展示绑定手机的页面上报
        String BIND_PHONE_PAGE_CONFIRM_CLICK = "BIND_PHONE_PAGE_CONFIRM_CLICK";     //今日的绑定手机页面点击点击
        String CARD_SHARE_RESULT_CLICK = "CARD_SHARE_RESULT_CLICK";//卡片分享到好友
        String CARD_MESSAGE_CLICK = "CARD_MESSAGE_CLICK";//卡片分享到消息中心
        String BIND_DOWNLOAD_SUCCESS = "BIND_DOWNLOAD_SUCCESS"; //绑定
        String COMPOSITION_TAG_DEL = "COMPOSITION_TAG_DEL";//浮层切换中删除标签
        String COMPOSITION_TAG_ADD = "COMPOSITION_TAG_ADD";//浮层切换中添加标签
        String COMPOSITION_CHANGE_CLICK = "COMPOSITION_CHANGE_CLICK";//换一篇点击
        String COMPOSITION_COLLECT_CLICK = "COMPOSITION_COLLECT_CLICK";//收藏点击
        String COMPOSITION_SELECTED = "COMPOSITION_SELECTED";//选题浮层点击
        String COMPOSITION_STAY_TIME = "COMPOSITION_STAY_TIME";//停留时长
        String COMPOSITION_OUTSIDE = "COMPOSITION_OUTSIDE";//付费总外部页面
        String COMPOSITION_SEARCH_CLICK = "COMPOSITION_SEARCH_CLICK";//付费总站内搜索点击事件
        String COMPOSITION_DETAIL_ENTRY = "COMPOSITION_DETAIL_ENTRY";//范文详情页的入口
        String COMPOSITION_DETAIL_FAILURE = "COMPOSITION_DETAIL_FAILURE";//范文详情页解析数据失败
        String COMPOSITION_FIRST_PAGE = "COMPOSITION_FIRST_PAGE";//作文第一个页面城市选择
        String COMPOSITION_SEARCH_LIVE_LESSON_CLICK = "COMPOSITION_SEARCH_LIVE_LESSON_CLICK";  // 搜索中间公开课卡片点击次数
        String COMPOSITION_SEARCH_LIVE_LESSON_SHOW = "COMPOSITION_SEARCH_LIVE_LESSON_SHOW";  // 搜索中间公开课卡片曝光次数
        String BRAND_AD_SHOW = "BRAND_AD_SHOW"; // 品牌广告曝光的
        String EVALUATE_FIRST_SHOW_ALL = "EVALUATE_FIRST_SHOW_ALL"; // 书城总页面
        String EVALUATE_FIRST_SHOW_DETAIL = "EVALUATE_FIRST_SHOW_DETAIL"; // 书城详页
        /**
         * The more-page scene is sent alongside this id, as the existing comment describes, so the
         * id string itself does not change per scene.
         */
        String EVALUATE_SHOW_FROM_MORE = "EVALUATE_SHOW_FROM_MORE"; // 精品更多，更多后面有一个+t=xxx，标志场景
        String CHINESE_COMPOSITION_HOT_SEARCH_CLICK = "CHINESE_COMPOSITION_HOT_SEARCH_CLICK";  // 作文热搜的点击
        String CHINESE_COMPOSITION_SEARCH_BUTTON_CLICK = "CHINESE_COMPOSITION_SEARCH_BUTTON_CLICK";  // 作文搜索按钮的点击
        String CHINESE_COMPOSITION_SELECTION_HOT_ARTICLE_CLICK = "CHINESE_COMPOSITION_SELECTION_HOT_ARTICLE_CLICK"; // 范文精选的点击
        String CHINESE_COMPOSITION_SELECTION_HOT_ARTICLE_CHECK_ALL_CLICK = "CHINESE_COMPOSITION_SELECTION_HOT_ARTICLE_CHECK_ALL_CLICK"; // 范文精选的查看所有的点击
        String CHINESE_COMPOSITION_HOT_MATTER_CLICK = "CHINESE_COMPOSITION_HOT_MATTER_CLICK";  // 作文热搜的点击
        String CHINESE_COMPOSITION_HOT_MATTER_CHECK_ALL_CLICK = "CHINESE_COMPOSITION_HOT_MATTER_CHECK_ALL_CLICK";  // 作文热搜的查看全部的点击
        String CHINESE_COMPOSITION_TAG_CLICK = "CHINESE_COMPOSITION_TAG_CLICK";  // 作文写作类型的点击
        String CHINESE_COMPOSITION_UNIT_COMPOSITION_CLICK = "CHINESE_COMPOSITION_UNIT_COMPOSITION_CLICK";  // 作文人教版中的作文点击
        /**
         * This is the longest id in the set. Any limit on event id length elsewhere must allow the
         * full string unchanged.
         */
        String CHINESE_COMPOSITION_THE_COLLEGE_ENTRANCE_EXAMINATION_FULL_MARK_COMPOSITION_CLICK = "CHINESE_COMPOSITION_THE_COLLEGE_ENTRANCE_EXAMINATION_FULL_MARK_COMPOSITION_CLICK";  // 作文高考满分作文的点击
        String CHINESE_COMPOSITION_SUG_CLICK = "CHINESE_COMPOSITION_SUG_CLICK";  // 作文搜索下面sug的点击
        String CHINESE_COMPOSITION_SEARCH_HISTORY_CLICK = "CHINESE_COMPOSITION_SEARCH_HISTORY_CLICK";  // 搜索历史点击上报
        String ENGLISH_COMPOSITION_CONSTANT_DROPPING_CLICK = "ENGLISH_COMPOSITION_CONSTANT_DROPPING_CLICK";  // 作文常用句型的点击
        String ENGLISH_COMPOSITION_WRITING_TEMPLATE = "ENGLISH_COMPOSITION_WRITING_TEMPLATE";  // 英语写作模板的点击
        String ENGLISH_COMPOSITION_HOT_SEARCH_CLICK = "ENGLISH_COMPOSITION_HOT_SEARCH_CLICK";  // 作文热搜的点击
        String ENGLISH_COMPOSITION_SEARCH_BUTTON_CLICK = "ENGLISH_COMPOSITION_SEARCH_BUTTON_CLICK";  // 作文搜索按钮的点击
        String ENGLISH_COMPOSITION_SELECTION_HOT_ARTICLE_CLICK = "ENGLISH_COMPOSITION_SELECTION_HOT_ARTICLE_CLICK"; // 范文精选的点击
        String ENGLISH_COMPOSITION_SELECTION_HOT_ARTICLE_CHECK_ALL_CLICK = "ENGLISH_COMPOSITION_SELECTION_HOT_ARTICLE_CHECK_ALL_CLICK"; // 范文精选的查看所有的点击
        String ENGLISH_COMPOSITION_WRITING_GUIDE_CLICK = "ENGLISH_COMPOSITION_WRITING_GUIDE_CLICK"; // 写作指导
        String ENGLISH_COMPOSITION_WRITING_GUIDE_SHOW = "ENGLISH_COMPOSITION_WRITING_GUIDE_SHOW"; // 写作指导
        String ENGLISH_COMPOSITION_TAG_CLICK = "ENGLISH_COMPOSITION_TAG_CLICK";  // 作文写作类型的点击
        String ENGLISH_COMPOSITION_SEARCH_HISTORY_CLICK = "ENGLISH_COMPOSITION_SEARCH_HISTORY_CLICK";  // 搜索历史点击上报
        String ENGLISH_COMPOSITION_SUG_CLICK = "ENGLISH_COMPOSITION_SUG_CLICK";  // 作文搜索下面sug的点击
        String CLASSICAL_SEARCH_CONTENT_ITEM_CLICK = "CLASSICAL_SEARCH_CONTENT_ITEM_CLICK"; // 文言文搜索的前3项结果点击
        String CLASSICAL_SEARCH_CANCEL_CLICK = "CLASSICAL_SEARCH_CANCEL_CLICK"; // 文言文搜索的取消按钮点击
        String CLASSICAL_SEARCH_INPUT_CLICK = "CLASSICAL_SEARCH_INPUT_CLICK"; // 文言文搜索的输入框点击
        String EN_COMP_CAMERA_CLICK = "EN_COMP_CAMERA_CLICK"; // 首次进入写作页面-拍照
        String EN_COMP_SUBMIT_MODIFY_CLICK = "EN_COMP_SUBMIT_MODIFY_CLICK"; // 首次进入写作页面-生成报告
        String EN_COMP_GUIDE_CLICK = "EN_COMP_GUIDE_CLICK"; // 首次进入写作页面-点击引导
        String EN_COMP_ENTRY_DETAIL = "EN_COMP_ENTRY_DETAIL"; // 写作指导-进入详情
        String EN_COMP_RECORD_CLICK = "EN_COMP_RECORD_CLICK"; // 我的记录-点开正文
        String EN_COMP_MODIFY_CLICK = "EN_COMP_MODIFY_CLICK"; // 我的记录-重新改
        String CLASSICAL_CURRENT_MATERIAL_CLICK = "CLASSICAL_CURRENT_MATERIAL_CLICK"; // 文言文助手-文言文精选-本期话题  点击
        String CLASSICAL_DETAILS_NATIONAL_WORD_TEST_CENTRE = "CLASSICAL_DETAILS_NATIONAL_WORD_TEST_CENTRE"; // 文言文助手-文言文汇总页-实词考点 + 点击
        String CLASSICAL_DETAILS_FUNCTION_WORD_TEST_CENTRE = "CLASSICAL_DETAILS_FUNCTION_WORD_TEST_CENTRE"; // 文言文助手-文言文汇总页-虚词考点 + 点击
        String CLASSICAL_DETAILS_SENTENCE_TEST_CENTRE = "CLASSICAL_DETAILS_SENTENCE_TEST_CENTRE"; // 文言文助手-文言文汇总页-文言句式 + 点击
        String CLASSICAL_DETAILS_TRANSLATION_TEST_CENTRE = "CLASSICAL_DETAILS_TRANSLATION_TEST_CENTRE"; // 文言文助手-文言文汇总页-翻译技巧 + 点击
        String CLASSICAL_SELECT_ONE_ITEM = "CLASSICAL_SELECT_ONE_ITEM"; // 语文首页，文言文助手浮层内单个卡片选项点击路径
        String CLASSICAL_HELPER_ENTRANCE = "CLASSICAL_HELPER_ENTRANCE"; // 语文作业列表，文言文助手入口点击路径

        /**
         * 定位页
         */
        String CHOOSE_SCHOOL_GPS = "CHOOSE_SCHOOL_GPS";                               //点击 定位选择
        String CHOOSE_SCHOOL_PROV = "CHOOSE_SCHOOL_PROV";                             //点击 省份选择
        String CHOOSE_SCHOOL_BUTTON_CLICK = "CHOOSE_SCHOOL_BUTTON_CLICK";             //学校选择按钮

        /**
         * 历次跑分调优
         */
        String CMMERA_AUTO_FOCUS_ERROR = "CMMERA_AUTO_FOCUS_ERROR";                     //设置相机自动聚焦出错
        /**
         * CAMERA_TAKING_TIME and CORRECT_TIME both measure durations that start from the same
         * shutter click, so they can be compared only when logged from that same start point.
         */
        String CAMERA_TAKING_TIME = "CAMERA_TAKING_TIME";                               //从点击照相到休息，整个拍照时间
        String CORRECT_TIME = "CORRECT_TIME";                                        //从点击照相到休息，整个纠错界面时间

        /**
         * 选择状态迁移
         */
        String CHECK_SOUND_PERMISSION = "CHECK_SOUND_PERMISSION";                     //检查到用户权限打开
        String CHECK_SOUND_PERMISSION_SUCCESS = "CHECK_SOUND_PERMISSION_SUCCESS";   //用户权限开启成功
        String CHECK_SOUND_PERMISSION_FAIL = "CHECK_SOUND_PERMISSION_FAIL";         //权限开启失败还是失败
        String CHECK_SOUND_PERMISSION_EXIT = "CHECK_SOUND_PERMISSION_EXIT";         //直接退出
        String CHECK_FAIL_GO_ON = "CHECK_FAIL_GO_ON";                                //失败后继续做
        String CHECK_FAIL_SERVICEID = "CHECK_FAIL_SERVICEID";                       //失败后引导
        String CHECK_SOUND_PERMISSION_EXCEPTION = "CHECK_SOUND_PERMISSION_EXCEPTION";  //异常出现
        String AUTOASK_FROM_VACATION = "AUTOASK_FROM_VACATION";                     //假期从作业列表中进来提问

        /**
         * 请求接口事件
         */
        String AT_UPDATE = "AT_UPDATE";
        String AT_UPDATE_DOWN = "AT_UPDATE_DOWN";
        String AT_UN_FOLLOW_DIALOG_SHOW = "AT_UN_FOLLOW_DIALOG_SHOW";
        String AT_UN_FOLLOW_BTN_CLICK = "AT_UN_FOLLOW_BTN_CLICK";
        String AUTO_ANSWER_SHARE_CLICK = "AUTO_ANSWER_SHARE_CLICK";
        String AUTO_ANSWER_ASK_ANOTHER = "AUTO_ANSWER_ASK_ANOTHER";


        /**
         * The P1 and P2 splash ids mark two checkpoints, and FROM_INIT has a NO_TIMEOUT variant.
         * Each is a separate string, so every path gets its own count.
         */
        String CHECK_SPLASH_P1 = "CHECK_SPLASH_P1";
        String CHECK_SPLASH_P2 = "CHECK_SPLASH_P2";
        String CHECK_SPLASH_FROM_INIT = "CHECK_SPLASH_FROM_INIT";
        String CHECK_SPLASH_FROM_INIT_NO_TIMEOUT = "CHECK_SPLASH_FROM_INIT_NO_TIMEOUT";

        String COUPON_CLICK_TO_LIVETAB = "COUPON_CLICK_TO_LIVETAB";

        /**
         * 拍照，识别，结果接口相关事件
         */
        String DNS_RESULT = "DNS_RESULT";
        String DECRYPT_HTML_FAIL = "DECRYPT_HTML_FAIL";
        String DECRYPT_PICASK_SEARCH = "DECRYPT_PICASK_SEARCH";

        //各个状态动作时间
        String CAMERA_BACK = "CAMERA_BACK";
        String CAMERA_CLICK_TAKE_PICTURE = "CAMERA_CLICK_TAKE_PICTURE";
        String CAMERA_GALLERY_CANCEL = "CAMERA_GALLERY_CANCEL";
        String CAMERA_GALLERY_PICKED = "CAMERA_GALLERY_PICKED";
        String CAMERA_CLICK_FLASH = "CAMERA_CLICK_FLASH";
        /**
         * The CANCLE spelling is part of the id. It must stay as written to match what has already
         * been recorded.
         */
        String CAMERA_CLICK_CANCLE = "CAMERA_CLICK_CANCLE";
        String CAMERA_CLICK_GALLERY = "CAMERA_CLICK_GALLERY";
        String CAMERA_SCAN_CODE_CLICK = "CAMERA_SCAN_CODE_CLICK";           // 二维码上报量
        String CAMERA_TAKING_PICTURE_FAIL = "CAMERA_TAKING_PICTURE_FAIL";  // 拍照或选择照片失败
        String CAMERA_DEVICE_INFO = "CAMERA_DEVICE_INFO";

        String CAMERA_FLASH_TIP = "CAMERA_FLASH_TIP"; //相机页，查看闪光灯小提示,

        //各个功能成功路径起止时间
        String CAMERA_ACTIVITY_CREATE = "CAMERA_ACTIVITY_CREATE";
        String CAMERA_PREVIEW_READY = "CAMERA_PREVIEW_READY";

        String CAMERA_NOT_SUPPORT_AUTO_FOCUS = "CAMERA_NOT_SUPPORT_AUTO_FOCUS"; //相机不支持自动对焦
        /**
         * MANUL is spelled as in the recorded id. It differs from the AUTO_FOCUS_FAILED id below,
         * so manual and automatic focus failures stay separate.
         */
        String CAMERA_MANUL_FOCUS_FAILED = "CAMERA_MANUL_FOCUS_FAILED"; // 手动点击聚焦失败
        String CAMERA_AUTO_FOCUS_FAILED = "CAMERA_AUTO_FOCUS_FAILED"; // 相机自动聚焦失败

        String CAMERA_NO_GALLERY = "CAMERA_NO_GALLERY";     //相机启动，没有打开相机或者从相册选取照片错误
        String CAMERA_NO_SD = "CAMERA_NO_SD";   //相机启动，没有检测到sd卡
        /**
         * Per its comment, this id is logged only after every attempt to open the camera,
         * including the system camera, has failed. The CAMERA_SYS ids below track the system
         * camera path.
         */
        String CAMERA_OPEN_FAIL = "CAMERA_OPEN_FAIL";//完全打开相机失败，需要最后启动系统相机的失败
        String CAMERA_SYS_CREATE = "CAMERA_SYS_CREATE";//启动了系统相机
        String CAMERA_SYS_CANCEL = "CAMERA_SYS_CANCEL";//启动了系统相机后，取消操作
        String CAMERA_SYS_FAIL = "CAMERA_SYS_FAIL";//启动了系统相机后，选取照片失败
        String CAMERA_SYS_TAKE = "CAMERA_SYS_TAKE";//启动了系统相机后，成功获取了照片

        /**
         * 用户信息数据库
         */
        String DATABASE = "DATABASE";                                         //时间统计

        /**
         * 图片磁盘变化了多少PCT
         */
        String DISK_CACHE_PCT = "DISK_CACHE_PCT";

        /**
         * 数据加载耗时分析
         */
        String BOOT = "BOOT";

        String CLICK_CIRCLE_ATTENTION = "CLICK_CIRCLE_ATTENTION"; // 点击关注圈子
        String CLICK_CIRCLE_INVITE_BUTTON = "CLICK_CIRCLE_INVITE_BUTTON"; // 点击圈子 申请/邀请吗 按钮
        /**
         * The CANCLE spelling here matches CAMERA_CLICK_CANCLE. Both are kept as recorded.
         */
        String CLICK_CIRCLE_CANCLE_ATTENTION = "CLICK_CIRCLE_CANCLE_ATTENTION"; // 点击取消关注圈子

        String CHAT_NOTIFY_SHOW = "CHAT_NOTIFY_SHOW"; // ChatRoom浮窗打点

        /**
         * CORRECT_TO_HTTP records a fallback to plain HTTP, and CORRECT_HTTPDNS records the
         * HTTPDNS path. Keeping them as two ids lets the two outcomes be counted apart.
         */
        String CORRECT_TO_HTTP = "CORRECT_TO_HTTP";                   // 降级回HTTP
        String CORRECT_HTTPDNS = "CORRECT_HTTPDNS";
        String DELETE_FRIEND_IN_CHAT = "DELETE_FRIEND_IN_CHAT";      // IM系统中删除好友联系人

        String AT_TUTOR_SINGLE_IMAGE_DIALOG_SHOW = "AT_TUTOR_SINGLE_IMAGE_DIALOG_SHOW"; //dialog
        String AT_UPLOAD_IMG_EXCEPTION = "AT_UPLOAD_IMG_EXCEPTION"; //异常情况图片上传

        String CHAT_BLACK_CLICK = "CHAT_BLACK_CLICK";             //加入黑名单按钮点击量
        /**
         * The open ids for tasks and messages each have a matching close id. Pair them per page to
         * measure how long it stayed open.
         */
        String CHAT_TASK_OPEN = "CHAT_TASK_OPEN";                 // 老师向学生发任务，同时学生打开任务页
        String CHAT_TASK_CLOSE = "CHAT_TASK_CLOSE";               // 学生返回之类位置
        String CHAT_MSG_OPEN = "CHAT_MSG_OPEN";                  //老师向学生发任务，同时学生打开消息页
        String CHAT_MSG_CLOSE = "CHAT_MSG_CLOSE";                // 学生返回之类位置
        String CLASSICAL_CHINESE_STUDY_CLICK = "CLASSICAL_CHINESE_STUDY_CLICK"; // 文言文助手学习的点击
        String CLASSICAL_CHINESE_RECITE_CLICK = "CLASSICAL_CHINESE_RECITE_CLICK"; //文言文助手背诵的点击
        String CLASSICAL_CHINESE_EXERCISE_CLICK = "CLASSICAL_CHINESE_EXERCISE_CLICK"; //文言文助手练习的点击
        String CLASSICAL_CHINESE_REVISEGRADE_CLICK = "CLASSICAL_CHINESE_REVISEGRADE_CLICK"; //文言文助手改分的点击
        String CLASSICAL_CHINESE_USE_TIME_STUDY = "CLASSICAL_CHINESE_USE_TIME_STUDY";  // 语文文言文助手学习停留时长
        String CLASSICAL_CHINESE_USE_TIME_EXERCISE = "CLASSICAL_CHINESE_USE_TIME_EXERCISE";  // 语文文言文助手练习页停留时长
        String CLASSICAL_CHINESE_USE_TIME_RECITE = "CLASSICAL_CHINESE_USE_TIME_RECITE";  // 语文文言文助手背诵页停留时长
        /**
         * The total time is reported under its own id, apart from the study, exercise and recite
         * durations above, so it is not the sum of those three ids.
         */
        String CLASSICAL_CHINESE_TOTAL_USE_TIME = "CLASSICAL_CHINESE_TOTAL_USE_TIME"; // 上报总用时

        String DESKTOP_FOLDER_START = "DESKTOP_FOLDER_START"; // 直接点击浮层词背单词 代表点乘定制版，非浮层内的入口
        String DESKTOP_FOLDER_COMPOSITION_EN_CLICK = "DESKTOP_FOLDER_COMPOSITION_EN_CLICK"; // 英语作文的点击
        String DESKTOP_FOLDER_COMPOSITION_CN_CLICK = "DESKTOP_FOLDER_COMPOSITION_CN_CLICK"; // 语文作文的点击
        String DESKTOP_FOLDER_RECITE_WORD = "DESKTOP_FOLDER_RECITE_WORD"; // 背单词的点击
        String DESKTOP_FOLDER_UNIT_CLICK = "DESKTOP_FOLDER_UNIT_CLICK"; // 单元点击
        /**
         * HERPER is part of the recorded id and must stay as spelled. It differs from
         * CLASSICAL_HELPER_ENTRANCE, so desktop and in-app entries are counted apart.
         */
        String DESKTOP_FOLDER_CLASSICAL_HERPER_ENTRANCE = "DESKTOP_FOLDER_CLASSICAL_HERPER_ENTRANCE"; // 文言文助手，桌面入口点击路径
        String DESKTOP_FOLDER_CALC_CLICK = "DESKTOP_FOLDER_CALC_CLICK";// 口算
        String CHATROOM_HOTWORD_CLICK = "CHATROOM_HOTWORD_CLICK"; // 发问热词点击上报

        String DECORATION_BANNER_SHOW = "DECORATION_BANNER_SHOW";
        /**
         * EXCNAHGE is kept as spelled in the recorded id.
         */
        String DECORATION_EXCNAHGE_CLICK = "DECORATION_EXCNAHGE_CLICK";
        String DECORATION_TAB_DECORATION_CLICK = "DECORATION_TAB_DECORATION_CLICK";
        String DECORATION_TAB_SKIN_CLICK = "DECORATION_TAB_SKIN_CLICK";

        String DIAGNOSE_CLICK = "DIAGNOSE_CLICK";
        String DOWNLOAD = "DOWNLOAD";
        String EAVESDROP_LIST_PACKAGE_CLICK = "EAVESDROP_LIST_PACKAGE_CLICK";
    }
}
