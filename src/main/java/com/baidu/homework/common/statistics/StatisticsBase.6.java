package com.baidu.homework.common.statistics;

/**
 * Holds only the nested constant interface. There is no state and no behaviour here, so nothing
 * needs creating or setting up before use.
 */
public class StatisticsBase {

    /**
     * Fields of an interface are implicitly public static final. Each one is a compile-time String
     * constant, so callers get the literal copied into their own class files. Changing a value
     * here only takes effect in callers that are recompiled.
     */
    public interface STAT_EVENT {
        /**
         * Every value repeats its field name character for character. New entries should keep that
         * rule, so the string sent and the name in code can be matched by eye.
         */
        String MANUAL_UPGRADE = "MANUAL_UPGRADE";
        String MANUAL_UPGRADE_FAIL = "MANUAL_UPGRADE_FAIL";
        String POINT_STAY_TIME = "POINT_STAY_TIME";//用户在知识点页面停留的时间
        String QB1_CLICK_ANSWER = "QB1_CLICK_ANSWER";
        String QB1_SUBMIT_SUCCESS = "QB1_SUBMIT_SUCCESS";
        String QB1_THANKS_CLICK = "QB1_THANKS_CLICK";
        String QB1_CLICK_ASK_AGAIN = "QB1_CLICK_ASK_AGAIN";
        String QB1_STAY = "QB1_STAY";// 即时解答答案页底部业务展位停留
        String RC4_KEY_ERROR = "RC4_KEY_ERROR";
        String RC4_DECRYPT_ERROR = "RC4_DECRYPT_ERROR";
        String RC4_DECRYPT_HTML_ERROR = "RC4_DECRYPT_HTML_ERROR";
        String MSG_RECV = "MSG_RECV";
        String LOGIN_ENTER = "LOGIN_ENTER";
        String LOGIN_ENTER_BN_SHOW = "LOGIN_ENTER_BN_SHOW";
        String LOGIN_USE_WEIBO = "LOGIN_USE_WEIBO";
        String LOGIN_USE_QQ = "LOGIN_USE_QQ";
        String OPEN_NOTIFICATION = "OPEN_NOTIFICATION";
        String NOTIFICATION_DISMISS = "NOTIFICATION_DISMISS";
        String NOTICE_NOTIFY_SHOW = "NOTICE_NOTIFY_SHOW";
        String LOGIN_FAIL = "LOGIN_FAIL";
        String LOGIN_ERROR = "LOGIN_ERROR";
        String LOGIN_EXPIRE = "LOGIN_EXPIRE";
        String LOGIN_SUCCESS = "LOGIN_SUCCESS";
        String LOCATION_FAIL = "LOCATION_FAIL";//定位失败
        String OPEN_POINT = "OPEN_POINT";//用户进入知识点的次数
        String SHARE_CHANNEL_WEIXIN_TL_CLK = "SHARE_CHANNEL_WEIXIN_TL_CLK";
        String SHARE_CHANNEL_WEIXIN_MSG_CLK = "SHARE_CHANNEL_WEIXIN_MSG_CLK";
        String SHARE_CHANNEL_QQ_CLICK = "SHARE_CHANNEL_QQ_CLICK";
        String SHARE_CHANNEL_QZONE_CLICK = "SHARE_CHANNEL_QZONE_CLICK";
        String SHARE_CHANNEL_WEIBO_CLICK = "SHARE_CHANNEL_WEIBO_CLICK";
        String SHARE_ERROR = "SHARE_ERROR";
        String LIVE_TEL_AUDITION_CLICKED = "LIVE_TEL_AUDITION_CLICKED";                 //语音点评-试听按钮
        String LIVE_TEL_REMIND_OFF = "LIVE_TEL_REMIND_OFF";                             //语音点评-关闭通知点击次数
        String LIVE_TEL_REMIND_ON = "LIVE_TEL_REMIND_ON";                              //语音点评-打开通知点击次数
        /**
         * The spelling in these names is also the exact string value. Correcting the field name
         * alone leaves the sent key unchanged. Correcting the value changes the key that gets
         * sent.
         */
        String LIVE_VIOCE_PRIVILEGE_CANCLE_CLICK = "LIVE_VIOCE_PRIVILEGE_CANCLE_CLICK";    //语音点评特权取消
        String LIVE_VIOCE_PRIVILEGE_CLICK = "LIVE_VIOCE_PRIVILEGE_CLICK";              //语音点评特权点击
        /**
         * These three item events differ only in their suffix. A copied line whose value is not
         * updated would make two fields send the same string, and the two could no longer be told
         * apart.
         */
        String QUES_LIST_ITEM_ON_CLK = "QUES_LIST_ITEM_ON_CLK";
        String QUES_LIST_ITEM_ASER_NOW_CLK = "QUES_LIST_ITEM_ASER_NOW_CLK";
        String QUES_LIST_ITEM_ASER_NUM_CLK = "QUES_LIST_ITEM_ASER_NUM_CLK";
        String OCR_SEARCH_TIME = "OCR_SEARCH_TIME";
        String OCR_RETURN_RESULT = "OCR_RETURN_RESULT";
        String NOT_OFFICIAL = "NOT_OFFICIAL";

        String PICTURE_AVATAR_PICTURE_ERROR = "PICTURE_AVATAR_PICTURE_ERROR";  //请求更换头像
        String PICTURE_POST_PICTURE_ERROR = "PICTURE_POST_PICTURE_ERROR";   //发文

        String PICTURE_REPLY_PICTURE_ERROR = "PICTURE_REPLY_PICTURE_ERROR"; //回复

        String PICTURE_CHAT_PICTURE_ERROR = "PICTURE_CHAT_PICTURE_ERROR"; //群聊

        String PICTURE_ASK_PICTURE_ERROR = "PICTURE_ASK_PICTURE_ERROR";  //提问

        /**
         * The synchronous and asynchronous ask outcomes are kept as separate strings, so the two
         * paths stay distinct. Merging them into one value would lose that split.
         */
        String PICTURE_ASK_PICTURE_SUCCESS = "PICTURE_ASK_PICTURE_SUCCESS";  //同步提问
        String PICTURE_ASK_ASYN_SUCCESS = "PICTURE_ASK_ASYN_SUCCESS";    // 异步提问
        String PICTURE_ANSWER_PICTURE_ERROR = "PICTURE_ANSWER_PICTURE_ERROR";  //答案

        String PICTURE_BIG_DOWNLOAD_NONET = "PICTURE_BIG_DOWNLOAD_NONET";
        String PICTURE_BIG_DOWNLOAD_ERROR = "PICTURE_BIG_DOWNLOAD_ERROR";

        /**
         * These short generic names are still plain string keys. Any other field given the same
         * value would be indistinguishable from them.
         */
        String MONITOR = "MONITOR";
        String MEMORY = "MEMORY";

        String POINTREAD_BOOK_DOWNLOAD_FAIL = "POINTREAD_BOOK_DOWNLOAD_FAIL";  //点读下载失败
        String POINTREAD_BOOK_DOWNLOAD_SUCCEED = "POINTREAD_BOOK_DOWNLOAD_SUCCEED";  //点读下载成功

        String POINTREAD_READ_BOOK = "POINTREAD_READ_BOOK";  //书的读取
        String POINTREAD_DETAIL_LIAISON_CLICK = "POINTREAD_DETAIL_LIAISON_CLICK";  //追更联系老师点击
        String POINTREAD_EDIT_REMOVE_CLICK = "POINTREAD_EDIT_REMOVE_CLICK";  //编辑删除点击
        String POINTREAD_DETAIL_TRACK_CLICK = "POINTREAD_DETAIL_TRACK_CLICK";  //书详情页点击追更链接
        String POINTREAD_MY_BOOK_DOWNLOAD_CLICK = "POINTREAD_MY_BOOK_DOWNLOAD_CLICK";  //书点读点击自己的书下载
        String POINTREAD_STORE_BOOK_DOWNLOAD_CLICK = "POINTREAD_STORE_BOOK_DOWNLOAD_CLICK";  //书点读点击书城书下载
        String POINTREAD_DETAIL_QUIT = "POINTREAD_DETAIL_QUIT";  //书详情页退出

        String POINTREAD_UNZIP_ERROR = "POINTREAD_UNZIP_ERROR";  //书zip解压错误

        String SEARCH_RESULT_ENTER = "SEARCH_RESULT_ENTER";//搜索入口点击
        String SEARCH_RESULT_VIEW = "SEARCH_RESULT_VIEW";//搜索结果到达
        String SEARCH_RESULT_BOTTOM = "SEARCH_RESULT_BOTTOM";//搜索结果到达底部

        /**
         * This is the longest value in the set. Any length limit applied where it is used must fit
         * it in full.
         */
        String SEARCH_RESULT_CLASSICAL_CHINESE_SEARCH_CONTENT_CLICK = "SEARCH_RESULT_CLASSICAL_CHINESE_SEARCH_CONTENT_CLICK";//SRP-查文-真题单元选择
        String NEXT_EXERCISE = "NEXT_EXERCISE";             //下一题

        String LOGIN_USERCENTER_BINDWEIBO = "LOGIN_USERCENTER_BINDWEIBO";//主页用户中心绑定新浪微博
        String LOGIN_USERCENTER_BINDTHIRDPARTY = "LOGIN_USERCENTER_BINDTHIRDPARTY";//主页用户中心绑定平台入口内各种登录方式数目
        String LOGIN_USERCENTER_BINDQQ = "LOGIN_USERCENTER_BINDQQ";//主页用户中心绑定QQ
        String LOGIN_USERCENTER_BINDBAIDU = "LOGIN_USERCENTER_BINDBAIDU";//主页用户中心绑定百度账号
        String LOGIN_USERCENTER_BINDPHONE = "LOGIN_USERCENTER_BINDPHONE";//主页用户中心绑定手机号
        String LOGIN_BINDTHIRDPARTY_BIND_PHONE = "LOGIN_BINDTHIRDPARTY_BIND_PHONE";//主页绑定平台至入口手机登录
        String LOGIN_USERCENTER_RESETPHONE = "LOGIN_USERCENTER_RESETPHONE";//主页手机号绑定点击换绑
        String LOGIN_MORE_CLICK = "LOGIN_MORE_CLICK";//主页登录更多方式
        String LOGIN_BINDTHIRDPARTY_HOME_CLICK = "LOGIN_BINDTHIRDPARTY_HOME_CLICK";  //入口页/注册密码设置页绑定平台浮层显示点击登录按钮
        String LOGIN_BINDTHIRDPARTY_GET_TOKEN = "LOGIN_BINDTHIRDPARTY_GET_TOKEN";   //绑定平台一键绑定手机号点击
        String LOGIN_BINDTHIRDPARTY_TOAST = "LOGIN_BINDTHIRDPARTY_TOAST"; //至入口页浮层曝光
        String LOGIN_BINDTHIRDPARTY_TOAST_TOBIND = "LOGIN_BINDTHIRDPARTY_TOAST_TOBIND"; //至入口页浮层去绑定点击
        String LOGIN_TOAST_BINDWEIBO = "LOGIN_TOAST_BINDWEIBO";//入口浮层微博点击
        String LOGIN_TOAST_BINDQQ = "LOGIN_TOAST_BINDQQ";//入口浮层QQ点击
        String LOGIN_TOAST_BINDBAIDU = "LOGIN_TOAST_BINDBAIDU";//入口浮层百度点击
        String LOGIN_BINDTHIRDPARTY_REGISTER_WITHOUTPHONE = "LOGIN_BINDTHIRDPARTY_REGISTER_WITHOUTPHONE";//绑定平台无号码注册点击
        String LOGIN_PHONE_SUBMIT = "LOGIN_PHONE_SUBMIT";//手机登录提交
        String LOGIN_BIND_SUCCESS = "LOGIN_BIND_SUCCESS";//绑定平台绑定成功
        String LOGIN_MORE_CLICK_LOGIN_SUCCESS = "LOGIN_MORE_CLICK_LOGIN_SUCCESS";//更多方式实现登录
        String LOGIN_BINDPHONE_TOAST = "LOGIN_BINDPHONE_TOAST";//绑定手机号浮层曝光
        String LOGIN_BINDPHONE_TOAST_TOBIND = "LOGIN_BINDPHONE_TOAST_TOBIND";//绑定手机号浮层点击

        String PHOTO_ACTIVITY_CREATE = "PHOTO_ACTIVITY_CREATE";//进入搜题页面
        String PHOTO_SEARCH_TIMEOUT = "PHOTO_SEARCH_TIMEOUT";//搜索超时
        String PUSH_REGISTER_ERROR = "PUSH_REGISTER_ERROR";//push注册平台返回错误
        String PUSH_SET_ALIAS_ERROR = "PUSH_SET_ALIAS_ERROR";//push注册Alias返回错误

        String PHOTO_SHOW_CIRCLE_ACT_CLICK = "PHOTO_SHOW_CIRCLE_ACT_CLICK";//圆心动画点击
        String PICASK_AFTER_EXIT = "PICASK_AFTER_EXIT";//搜索结果页退出

        String PHOTO_START_UPLOAD = "PHOTO_START_UPLOAD";//开始上传图片
        String PHOTO_LOAD_IMAGE_FAIL = "PHOTO_LOAD_IMAGE_FAIL";//加载照片失败
        String PHOTO_CROP_IMAGE_FAIL = "PHOTO_CROP_IMAGE_FAIL";//确认裁剪颗粒度检测失败
        String PHOTO_CROP_IMAGE_READY = "PHOTO_CROP_IMAGE_READY";//打开裁剪界面准备加载照片
        String PHOTO_CROP_ERROR = "PHOTO_CROP_ERROR";//裁剪图谱错误

        String SEARCH_UGC_POP = "SEARCH_UGC_POP";

        String REGISTER_SET_PASSWORD_SUCCESS = "REGISTER_SET_PASSWORD_SUCCESS";//注册设置密码成功
        String REGISTRATION_RECOMMEND_COURSE = "REGISTRATION_RECOMMEND_COURSE";//注册推荐课程曝光
        String REGISTER_SKIP_BUTTON_CLICK = "REGISTER_SKIP_BUTTON_CLICK";//注册跳过按钮点击
        String REGISTER_NEW_USER_REGISTER_SUCCESS = "REGISTER_NEW_USER_REGISTER_SUCCESS";//注册新用户活动注册成功
        String MORE_TINY_COURSE_CLICK = "MORE_TINY_COURSE_CLICK";//上次学习单元小课点击
        String MY_COURSE_EMPTY = "MY_COURSE_EMPTY";     //我的课程为空

        String RELOGIN_RELOGIN_BUTTON_CLICK = "RELOGIN_RELOGIN_BUTTON_CLICK"; //重新登录登录按钮
        String RELOGIN_RELOGIN_SUCCESS = "RELOGIN_RELOGIN_SUCCESS"; // 重新登录 登录成功
        /**
         * Its prefix differs from the two RELOGIN entries above it. It must stay exactly as
         * written if existing uses are to keep matching it.
         */
        String REGLOGIN_CLOSE_BUTTON_CLICK = "REGLOGIN_CLOSE_BUTTON_CLICK"; //重新登录 关闭按钮

        String QBINVITE_PUSH_CLICK = "QBINVITE_PUSH_CLICK";// 小黑点消息在用户点击后

        String MESSAGE_TAB_CHAT_CLICK = "MESSAGE_TAB_CHAT_CLICK";//消息Tab对话按钮点击
        String MESSAGE_TAB_CIRCLE_CLICK = "MESSAGE_TAB_CIRCLE_CLICK";//消息Tab圈子按钮点击

        String NEARLY_FRIEND_ACCEPT = "NEARLY_FRIEND_ACCEPT"; //接受附近好友
        String MYFRIEND_ENTER_NEWFRIEND = "MYFRIEND_ENTER_NEWFRIEND"; //我的好友进入新朋友
        String MYFRIEND_ITEM_CLICK = "MYFRIEND_ITEM_CLICK"; //我的好友条目点击
        String NEWFRIEND_ITEM_PASS_CLICK = "NEWFRIEND_ITEM_PASS_CLICK"; //新朋友条目通过点击

        String POST_ARTICLE_SHOW_VOTE = "POST_ARTICLE_SHOW_VOTE"; //发送投票
        String POST_ARTICLE_HIDE_VOTE = "POST_ARTICLE_HIDE_VOTE"; //取消发送投票
        String POST_ARTICLE_ADD_PIC = "POST_ARTICLE_ADD_PIC"; //发送图片
        String POST_ARTICLE_ERROR = "POST_ARTICLE_ERROR"; //发帖错误

        //高考模考
        String PAPER_HOME_FRESH_CLICK = "PAPER_HOME_FRESH_CLICK";
        /**
         * These exam-paper events share the PAPER_ prefix. Grouping or filtering by prefix depends
         * on new entries in this group keeping it.
         */
        String PAPER_SEARCH = "PAPER_SEARCH";
        String PAPER_HOME_LATEST_CLICK = "PAPER_HOME_LATEST_CLICK";
        String PAPER_HOME_LATEST_MORE_CLICK = "PAPER_HOME_LATEST_MORE_CLICK";
        String PAPER_ANSWER_PAGE = "PAPER_ANSWER_PAGE";
        String PAPER_COMMIT = "PAPER_COMMIT";
        String PAPER_HOME_EXAM_SUBJECT_CLICK = "PAPER_HOME_EXAM_SUBJECT_CLICK";
        String PAPER_HOME_GRADE_SUBJECT_CLICK = "PAPER_HOME_GRADE_SUBJECT_CLICK";
        String PAPER_HOME_GRADE_SELECT = "PAPER_HOME_GRADE_SELECT";
        String PAPER_SELECT_PROVINCE_CLICK = "PAPER_SELECT_PROVINCE_CLICK";

        String SHARE_INVITE_BUTTON_CLICK = "SHARE_INVITE_BUTTON_CLICK";

        // SCAN_CODE
        String SEARCH_SCAN_CODE_SEARCH_CLICK = "SEARCH_SCAN_CODE_SEARCH_CLICK";//搜索模块-教材笔记 点搜索
        String SEARCH_SCAN_CODE_INPUT_CLICK = "SEARCH_SCAN_CODE_INPUT_CLICK";//搜索模块-教材笔记 输入页-点击
        String SEARCH_SCAN_CODE_CANCEL_CLICK = "SEARCH_SCAN_CODE_CANCEL_CLICK";//搜索模块-教材笔记 输入页-取消
        String SEARCH_SCAN_CODE_CHECK_CLICK = "SEARCH_SCAN_CODE_CHECK_CLICK";//搜索模块-教材笔记 输入页-检查按钮
        String SEARCH_SCAN_CODE_RECORD_CLICK = "SEARCH_SCAN_CODE_RECORD_CLICK";//搜索模块-教材笔记 输入页-播放录音
        String SEARCH_SCAN_CODE_CHECK_CAMERA_CLICK = "SEARCH_SCAN_CODE_CHECK_CAMERA_CLICK";//搜索模块-教材笔记 拍照成功-检查按钮

        String PHOTO_NO_IMAGE_DIALOG_SHOW = "PHOTO_NO_IMAGE_DIALOG_SHOW";//无内容弹层曝光
        String PHOTO_NO_IMAGE_DIALOG_REPICK = "PHOTO_NO_IMAGE_DIALOG_REPICK";//无内容弹层重新拍摄
        String PHOTO_NO_IMAGE_DIALOG_SUBMIT = "PHOTO_NO_IMAGE_DIALOG_SUBMIT";//无内容弹层直接提交
        String PHOTO_BLUR_SUBMIT = "PHOTO_BLUR_SUBMIT";//模糊直接提交
        String PHOTO_BLUR_RETAKE = "PHOTO_BLUR_RETAKE";//模糊重新拍摄
        String PHOTO_BLUR_DIALOG_SHOW = "PHOTO_BLUR_DIALOG_SHOW";//模糊提示弹层曝光
        String PHOTO_BLUR_DIALOG_REPICK = "PHOTO_BLUR_DIALOG_REPICK";//模糊提示弹层重新拍摄
        String PHOTO_BLUR_DIALOG_SUBMIT = "PHOTO_BLUR_DIALOG_SUBMIT";//模糊提示弹层提交
        String PHOTO_IS_BLUR = "PHOTO_IS_BLUR";//模糊检测结果
        String PHOTO_CROP_MOVE_AREA = "PHOTO_CROP_MOVE_AREA";//剪切框拖动
        String PHOTO_CROP_RETAKE_PICTURE = "PHOTO_CROP_RETAKE_PICTURE";//重新拍摄(裁剪界面)
        String PHOTO_CROP_RIGHT = "PHOTO_CROP_RIGHT";//裁剪界面确认原图提交
        String PHOTO_ASK_SUBMIT = "PHOTO_ASK_SUBMIT";

        String RECITE_ERASE_UP = "RECITE_ERASE_UP";
        String RECITE_ERASE_DOWN = "RECITE_ERASE_DOWN";
        String RECITE_ERASE_CONTENT = "RECITE_ERASE_CONTENT";
        String RECITE_PLAY_URL_CLICK = "RECITE_PLAY_URL_CLICK";
        String RECITE_PLAY_RECORD_CLICK = "RECITE_PLAY_RECORD_CLICK";
        String RECITE_STOP_PLAY_URL = "RECITE_STOP_PLAY_URL";
        String RECITE_PLAY_URL_COMPLETED = "RECITE_PLAY_URL_COMPLETED";
        String RECITE_RECORD_CLICK = "RECITE_RECORD_CLICK";
        String RECITE_GAME_ENTRANCE_CONTENT = "RECITE_GAME_ENTRANCE_CONTENT";


        /**
         * Standalone events are separated by blank lines only. Their order and spacing carry no
         * meaning, because each field is looked up by name.
         */
        String MESSAGE_ARRIVE_TIME_CUT = "MESSAGE_ARRIVE_TIME_CUT";

        String SEARCH_ANALYSE = "SEARCH_ANALYSE";

        String NEW_FRIEND_MESSAGE_OPEN = "NEW_FRIEND_MESSAGE_OPEN";

        String NEW_FRIEND_MESSAGE_CLOSE = "NEW_FRIEND_MESSAGE_CLOSE";

        String REQ_LOG = "REQ_LOG";

        String QBINVITE_MESSAGE_CLICK = "QBINVITE_MESSAGE_CLICK";
        String QB_SUBMIT_REPLY = "QB_SUBMIT_REPLY";//提交回复时记录
        String MY_LESSON_DETAIL_GO_TO_ADDRESS = "MY_LESSON_DETAIL_GO_TO_ADDRESS";//课程详情内点击上课地址

        String QUESTION_VIEW = "QUESTION_VIEW";//问题查看
        String QB2_ACCEPT_TIP_CLICK = "QB2_ACCEPT_TIP_CLICK";
        String QB2_THANKS_CLICK = "QB2_THANKS_CLICK";

        String MORE_SIGNIN_CLICK = "MORE_SIGNIN_CLICK";
        String MORE_PHOTO_SHOW = "MORE_PHOTO_SHOW";
        String MORE_PHOTO_SHOW_STAY_TIME = "MORE_PHOTO_SHOW_STAY_TIME";
        String MORE_PHOTO_NO_HELP = "MORE_PHOTO_NO_HELP";
        String MORE_GAME_CHOOSE_GRADE = "MORE_GAME_CHOOSE_GRADE";
        String MORE_GAME_ENTER = "MORE_GAME_ENTER";
        String MORE_HOME_BANNER_SHOW = "MORE_HOME_BANNER_SHOW";
        String MORE_BLACKBOARD_CLICK = "MORE_BLACKBOARD_CLICK";
        String MORE_UNIT_USE_TIME = "MORE_UNIT_USE_TIME";
        String MORE_PHOTO_CAN_HELP = "MORE_PHOTO_CAN_HELP";
        String MALL_LOGIN_CLICK = "MALL_LOGIN_CLICK";
        String MALL_BANNER_SHOW = "MALL_BANNER_SHOW";
        String MALL_BANNER_CLICK = "MALL_BANNER_CLICK";
        String RANK_LIST_LOGIN_CLICK = "RANK_LIST_LOGIN_CLICK";

        String SPLASH_APP_START_TIME = "SPLASH_APP_START_TIME";

        /**
         * The four splash ad events together describe one load, show, click and complete sequence.
         * Keep them as distinct values so that each stage can be counted apart.
         */
        String SPLASH_BAIDU_AD_LOAD_ERROR = "SPLASH_BAIDU_AD_LOAD_ERROR";
        String SPLASH_BAIDU_AD_SHOWED = "SPLASH_BAIDU_AD_SHOWED";
        String SPLASH_BAIDU_AD_CLICKED = "SPLASH_BAIDU_AD_CLICKED";
        String SPLASH_BAIDU_AD_SHOWED_COMPLETED = "SPLASH_BAIDU_AD_SHOWED_COMPLETED";

        String QUIT_BANNER_SHOW = "QUIT_BANNER_SHOW";
        String REWARD_TASK_SHOW = "REWARD_TASK_SHOW";
        String REWARD_TASK_CLICK = "REWARD_TASK_CLICK";

        String PLATFORM_PAY_QUIT_OK_CLICK = "PLATFORM_PAY_QUIT_OK_CLICK";
        String PUBLISH_COMPOSITION_IMMEDIATELY_SIGN_UP = "PUBLISH_COMPOSITION_IMMEDIATELY_SIGN_UP";
        String PUBLISH_COMPOSITION_PAY_SUCC = "PUBLISH_COMPOSITION_PAY_SUCC";

        /**
         * PIC and SCAN separate the two no-result entry paths. CLICK, ERROR and SHOW belong to the
         * same feedback prompt.
         */
        String SEARCH_NORESULT_FEEDBACK_PIC = "SEARCH_NORESULT_FEEDBACK_PIC";//查答案无结果提示---图库搜索
        String SEARCH_NORESULT_FEEDBACK_SCAN = "SEARCH_NORESULT_FEEDBACK_SCAN"; //查答案无结果提示---拍照搜索
        String SEARCH_NORESULT_FEEDBACK_CLICK = "SEARCH_NORESULT_FEEDBACK_CLICK"; //查答案无结果提示---反馈入口
        String SEARCH_NORESULT_FEEDBACK_ERROR = "SEARCH_NORESULT_FEEDBACK_ERROR";
        String SEARCH_NORESULT_FEEDBACK_SHOW = "SEARCH_NORESULT_FEEDBACK_SHOW";

        //搜索 大标签预埋
        String SEARCH_ZOOM_REGION_ANALYSE = "SEARCH_ZOOM_REGION_ANALYSE";

        // 搜索 广告插入
        String SEARCH_RESULT_AD_SHOW = "SEARCH_RESULT_AD_SHOW";
        String SEARCH_RESULT_AD_CLICK = "SEARCH_RESULT_AD_CLICK";
        String SEARCH_RESULT_AD_CLOSE = "SEARCH_RESULT_AD_CLOSE";

        /**
         * These school-search entries use the SEARCH_SCHOOL_ prefix. Keeping it distinguishes them
         * from the general SEARCH_RESULT_ events above.
         */
        String SEARCH_SCHOOL_ADD_SCHOOL_CLICK = "SEARCH_SCHOOL_ADD_SCHOOL_CLICK";
        String SEARCH_SCHOOL_SEARCH_CANCEL = "SEARCH_SCHOOL_SEARCH_CANCEL";
        String SEARCH_SCHOOL_SEARCH_CLICK = "SEARCH_SCHOOL_SEARCH_CLICK";
        String SEARCH_SCHOOL_ADD_SCHOOL_SUBMIT = "SEARCH_SCHOOL_ADD_SCHOOL_SUBMIT";

        // 语音直播聊天埋点上报
        String LIVR_GROUP_PROFILE = "LIVR_GROUP_PROFILE";//群聊资料点击

    }

}
