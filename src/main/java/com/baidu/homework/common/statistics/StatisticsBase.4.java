package com.baidu.homework.common.statistics;

/**
 * 处理统计
 */
public class StatisticsBase {

    /**
     * 需要根据需求，顺序增加
     */
    public static interface STAT_EVENT {
        /**
         * Every value here is the same text as its constant's name, so the string itself is the
         * event id that gets recorded. Renaming a constant without keeping its old value starts a
         * new event id and splits the history of that event.
         */
        public static final String HAS_UNKNOWN_REQUEST = "HAS_UNKNOWN_REQUEST"; // 未知的统计项

        ///////////////////////////////////////////////////////////////////////////
        // 请在注释后面添加相关的统计Activity或Fragment名称
        ///////////////////////////////////////////////////////////////////////////
        public static final String IMG_MONITOR = "IMG_MONITOR"; //图片监控使用图片统计

        /**
         * These constants are compile-time String values, so they are copied into the classes that
         * use them when those classes are compiled. Changing a value only takes effect where the
         * using code is rebuilt.
         */
        public static final String HOME_PAGE = "HOME_PAGE"; //查看主页面的用户PV
        public static final String GO_TO_EXERCISE = "GO_TO_EXERCISE"; //跳转到正式做题
        public static final String GO_TO_UFO = "GO_TO_UFO";
        public static final String GO_TOP = "GO_TOP"; // 列表顶部区域 双击回到列表顶部

        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Home Activity
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        public static final String INDEX_TAB_ASK_CLICK = "INDEX_TAB_ASK_CLICK";
        /**
         * Each tab has its own key. Adding a tab means adding a new constant here rather than
         * reusing one of these.
         */
        public static final String INDEX_TAB_FUDAO_CLICK = "INDEX_TAB_FUDAO_CLICK";
        public static final String INDEX_TAB_USER_CLICK = "INDEX_TAB_USER_CLICK";
        public static final String INDEX_TAB_MORE_CLICK = "INDEX_TAB_MORE_CLICK";

        /**
         * The two WeChat keys tell the timeline share apart from the message share. Keep them
         * separate so the two counts stay distinct.
         */
        public static final String INVITE_CHANNEL_WEIXIN_TL_CLK = "INVITE_CHANNEL_WEIXIN_TL_CLK"; // 微信渠道操作节点统计(朋友圈)
        public static final String INVITE_CHANNEL_WEIXIN_MSG_CLK = "INVITE_CHANNEL_WEIXIN_MSG_CLK"; // 微信渠道操作节点统计(短信)
        public static final String INVITE_CHANNEL_QQ_CLICK = "INVITE_CHANNEL_QQ_CLICK"; // QQ渠道操作节点统计
        public static final String INVITE_CHANNEL_QZONE_CLICK = "INVITE_CHANNEL_QZONE_CLICK"; // qq空间渠道操作节点统计
        public static final String INVITE_CHANNEL_WEIBO_CLICK = "INVITE_CHANNEL_WEIBO_CLICK"; // 微博渠道操作节点统计
        public static final String INVITE_CHANNEL_QRCODE_CLICK = "INVITE_CHANNEL_QRCODE_CLICK"; // 口令二维码渠道操作节点统计

        /**
         * The three INVITE_EVALUATE keys follow one path. CLICK marks entering the page, THANKS
         * marks the thanks choice, and ADOPT marks the choice that leads on to the app store.
         */
        public static final String INVITE_EVALUATE_CLICK = "INVITE_EVALUATE_CLICK"; //评价点击（点进首页）
        public static final String INVITE_EVALUATE_THANKS = "INVITE_EVALUATE_THANKS"; //评价入口是否有点击感谢好评（点击入口进首页评价界面）

        public static final String INVITE_EVALUATE_ADOPT = "INVITE_EVALUATE_ADOPT"; // 评价入口入口点击采纳（点进应用市场）

        public static final String FEEDBACK_CHANNEL_CLICK = "FEEDBACK_CHANNEL_CLICK"; // 电子邮件渠道操作节点统计

        /**
         * Entries tagged event_mode: state record a state or outcome rather than a plain button
         * press. Keep that tag on any new key of the same kind.
         */
        public static final String INSTALL_DESKTOP_FOLDER = "INSTALL_DESKTOP_FOLDER"; //安装文件夹成功   event_mode：state

        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Exercise Activity
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        public static final String HOMEWORK_NOTIFY_SHOW = "HOMEWORK_NOTIFY_SHOW"; //作业提醒通知展示   event_mode：state
        /**
         * The three NOTIFY_SHOW keys each count one kind of notification being shown. They have no
         * matching click key in this list.
         */
        public static final String EXERCISE_NOTIFY_SHOW = "EXERCISE_NOTIFY_SHOW"; //错题本提醒通知展示   event_mode：state
        public static final String HOT_NOTIFY_SHOW = "HOT_NOTIFY_SHOW"; //热点推送提醒通知展示   event_mode：state
        public static final String EXERCISE_STOP_TIMES = "EXERCISE_STOP_TIMES"; //本周暂停错题提醒次数

        /**
         * The value keeps the MIAN spelling. Correcting it changes the recorded id for all three
         * entrance keys.
         */
        public static final String EXERCISE_MIAN_CLICK_DIAGNOSE = "EXERCISE_MIAN_CLICK_DIAGNOSE"; //主页面做题入口点击次数
        public static final String EXERCISE_MIAN_CLICK_EXERCISE = "EXERCISE_MIAN_CLICK_EXERCISE"; //主页面巩固练习入口点击次数
        public static final String EXERCISE_MIAN_CLICK_NOTEBOOK = "EXERCISE_MIAN_CLICK_NOTEBOOK"; //主页面生词本入口点击次数

        public static final String HOMEWORK_LIST_HIGH_REWARD = "HOMEWORK_LIST_HIGH_REWARD"; //作业用户点击高额打赏项

        public static final String HOMEWORK_LIST_UNSOLVED = "HOMEWORK_LIST_UNSOLVED"; //作业用户点击待解答项

        public static final String HOMEWORK_LIST_DIFFICULTY = "HOMEWORK_LIST_DIFFICULTY"; //作业用户点击作业难度


        /**
         * Each battle type has its own PARSE key. The text next to each key describes it, but only
         * the constant's value decides which count it adds to.
         */
        public static final String HIGHLADDER_POETRYBATTLE_PARSE = "HIGHLADDER_POETRYBATTLE_PARSE"; // 成语大赛解析点击率 event_mode：state

        public static final String HIGHLADDER_ORALARITHMETICBATTLE_PARSE = "HIGHLADDER_ORALARITHMETICBATTLE_PARSE"; // 算术大赛解析点击率 event_mode：state

        /**
         * This key's value differs from the two above it, so it is counted on its own whatever its
         * description says.
         */
        public static final String HIGHLADDER_WORDBATTLE_PARSE = "HIGHLADDER_WORDBATTLE_PARSE"; // 成语大赛解析点击率 event_mode：state

        //////////////////////////////////////////////////////////////////////////////////////////////////////////
        // record
        //////////////////////////////////////////////////////////////////////////////////////////////////////
        public static final String IM_ACTIVITY_DURATION = "IM_ACTIVITY_DURATION";

        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // My information Fragment
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        public static final String FRIEND_ENTER_ADDFRIEND = "FRIEND_ENTER_ADDFRIEND"; //点进添加好友页面次数   event_mode：state
        /**
         * These FRIEND keys count actions per event and are tagged state like the others in this
         * group.
         */
        public static final String FRIEND_ADD_NEARLY_FRIEND = "FRIEND_ADD_NEARLY_FRIEND"; //附近的人的添加好友次数   event_mode：state
        public static final String FRIEND_ADD_QQ_FRIEND = "FRIEND_ADD_QQ_FRIEND"; //添加QQ好友的次数（qq列表点击次数）   event_mode：state

        //////////////////////////////////////////////////////////////////////////////////////////////////////////
        // 初始化推送相关
        //////////////////////////////////////////////////////////////////////////////////////////////////////
        public static final String KSPUSH_FAIL = "KSPUSH_FAIL"; //快手启动失败次数   event_mode：state

        /**
         * The INIT keys trace app start-up in steps: check, create, then start. The OOM key
         * records a failure on that path.
         */
        public static final String INIT_ACTIVITY_CHECK = "INIT_ACTIVITY_CHECK";
        public static final String INIT_ACTIVITY_CREATE = "INIT_ACTIVITY_CREATE";
        /**
         * The value keeps the EEROR spelling. Correcting it changes the recorded id.
         */
        public static final String INIT_OOM_EEROR = "INIT_OOM_EEROR";
        public static final String INIT_START_ACTIVITY = "INIT_START_ACTIVITY";

        public static final String HOTFIX_DELETE = "HOTFIX_DELETE";
        public static final String HOTFIX_DOWNLOAD = "HOTFIX_DOWNLOAD";
        /**
         * This key records a failure count. There is no matching success key in this list.
         */
        public static final String HTTPDNS_FAIL = "HTTPDNS_FAIL";


        //////////////////////////////////////////////////////////////////////////////////////////////////////////
        // GuideActivity
        //////////////////////////////////////////////////////////////////////////////////////////////////////////
        public static final String LAUNCH_FROM_APPLINK = "LAUNCH_FROM_APPLINK"; // 从applink启动 event_mode:page
        /**
         * The applink and schema keys record how the app was opened and are tagged page mode.
         */
        public static final String LAUNCH_FROM_SCHEMA = "LAUNCH_FROM_SCHEMA"; // 通过schema启动 event_mode:page

        ////////////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////活动页面的统计
        ////////////////////////////////////////////////////////////////////////////////////////////////////////

        public static final String LIVE_CONNECTED = "LIVE_CONNECTED";
        /**
         * The LIVE_AD_CARD keys cover show, click and close of one card. Comparing them is only
         * meaningful if each is fired once per matching action.
         */
        public static final String LIVE_ADD_QQ_GROUP_CLICKED = "LIVE_ADD_QQ_GROUP_CLICKED";
        public static final String LIVE_AD_CARD_SHOWED = "LIVE_AD_CARD_SHOWED";
        public static final String LIVE_AD_CARD_CLICKED = "LIVE_AD_CARD_CLICKED";
        public static final String LIVE_AD_CARD_SHUTED = "LIVE_AD_CARD_SHUTED";

        public static final String LIVE_ASK_QUESTION_CLICKED = "LIVE_ASK_QUESTION_CLICKED";
        public static final String LIVE_ASK_QUESTION_ASK_CLICKED = "LIVE_ASK_QUESTION_ASK_CLICKED";
        public static final String LIVE_ASK_QUESTION_MY_SHOWED = "LIVE_ASK_QUESTION_MY_SHOWED";
        public static final String LIVE_ASK_QUESTION_MY_DETAIL = "LIVE_ASK_QUESTION_MY_DETAIL";
        /**
         * The value keeps the DETIAL spelling, while MY_DETAIL above uses DETAIL. These are two
         * different ids.
         */
        public static final String LIVE_ASK_QUESTION_DETIAL_SHOWED = "LIVE_ASK_QUESTION_DETIAL_SHOWED";
        public static final String LIVE_ASK_QUESTION_MY_DETAIL_COMMENT = "LIVE_ASK_QUESTION_MY_DETAIL_COMMENT";

        public static final String LIVE_COIN_MALL_YK_CLICKED = "LIVE_COIN_MALL_YK_CLICKED";
        public static final String LIVE_COIN_IDEA_CLICKED = "LIVE_COIN_IDEA_CLICKED";
        public static final String LIVE_ADD_COURSE_CALENDER = "LIVE_ADD_COURSE_CALENDER";
        public static final String LIVE_CHAPTER_IMAGE_TEXT_CLICKED = "LIVE_CHAPTER_IMAGE_TEXT_CLICKED";
        public static final String LIVE_COMMENT_PAGE_CLICKED = "LIVE_COMMENT_PAGE_CLICKED";
        /**
         * The value keeps the VIOCE spelling for both the plain key and the SUCCESS key.
         */
        public static final String LIVE_CLASSROOM_VIOCE_CLICKED = "LIVE_CLASSROOM_VIOCE_CLICKED";
        public static final String LIVE_CLASSROOM_VIOCE_SUCCESS_CLICKED = "LIVE_CLASSROOM_VIOCE_SUCCESS_CLICKED";
        public static final String LIVE_COMPOSITION_CLICK = "LIVE_COMPOSITION_CLICK";
        public static final String LIVE_ACTIVITY_PAGE_SHARE_CLICK = "LIVE_ACTIVITY_PAGE_SHARE_CLICK";

        public static final String LIVE_CLASS_LINE_CLICK = "LIVE_CLASS_LINE_CLICK";
        public static final String LIVE_CLASS_CREDIT_CLICK = "LIVE_CLASS_CREDIT_CLICK";

        public static final String LIVE_BANNER_SHOW = "LIVE_BANNER_SHOW"; //在线课轮播图展示
        public static final String LIVE_BANNER_CLICK_JUMP = "LIVE_BANNER_CLICK_JUMP"; //在线课轮播图点击后跳转
        public static final String LIVE_CLICK_ENTRANCE = "LIVE_CLICK_ENTRANCE";
        public static final String LIVE_CLICK_TYPE = "LIVE_CLICK_TYPE"; //在线课分类点击进入次数
        public static final String LIVE_CLICK_SUBJECT = "LIVE_CLICK_SUBJECT"; //在线课科目点击次数
        public static final String LIVE_CLICK_GRADE = "LIVE_CLICK_GRADE"; //在线课年级点击次数
        public static final String LIVE_CLICK_DETAIL_BUTTON = "LIVE_CLICK_DETAIL_BUTTON"; //在线课点击进班级详情页次数
        public static final String LIVE_CLICK_ASSISTANT_BUTTON = "LIVE_CLICK_ASSISTANT_BUTTON"; //在在线课题目按钮点击
        public static final String LIVE_CLICK_JOIN_CLASS = "LIVE_CLICK_JOIN_CLASS"; //在线课进入课程按钮点击次数
        public static final String LIVE_CLICK_JOIN_QQ = "LIVE_CLICK_JOIN_QQ"; //在线课更多按钮点击进入QQ次数
        public static final String LIVE_CLICK_SUBMIT = "LIVE_CLICK_SUBMIT"; //在线课提交订单按钮点击次数
        public static final String LIVE_CLICK_ENTER_ADDGROUP = "LIVE_CLICK_ENTER_ADDGROUP"; //课程详情页点进加群界面的次数
        public static final String LIVE_CLICK_CHECK_PREVIEW = "LIVE_CLICK_CHECK_PREVIEW"; //课程详情页点击查看整章课程预习按钮次数
        public static final String LIVE_CLICK_CHECK_VIDEO = "LIVE_CLICK_CHECK_VIDEO"; //课程详情页点击查看整章课程回顾按钮次数
        public static final String LIVE_CLICK_CHECK_TOPIC = "LIVE_CLICK_CHECK_TOPIC"; //课程详情页点击查看整章课程作业按钮次数
        public static final String LIVE_CLICK_CHECK_JOIN_CLASS = "LIVE_CLICK_CHECK_JOIN_CLASS"; //课程详情页点击进班级按钮次数
        public static final String LIVE_CLICK_CHECK_CLASS = "LIVE_CLICK_CHECK_CLASS";
        public static final String LIVE_CLICK_CHECK_MY_LESSON = "LIVE_CLICK_CHECK_MY_LESSON";
        public static final String LIVE_CLICK_SUBMIT_JUDGEMENT = "LIVE_CLICK_SUBMIT_JUDGEMENT"; //课程详情页点击提交章节评价按钮次数
        /**
         * The value keeps the HOMEWROK spelling. Correcting it changes the recorded id.
         */
        public static final String LIVE_CLICK_CHECK_HOMEWROK = "LIVE_CLICK_CHECK_HOMEWROK"; //在线课查看作业点击进入次数
        public static final String LIVE_CLICK_HOMEWORK_DETAIL = "LIVE_CLICK_HOMEWORK_DETAIL"; //在线课作业列表点击次数
        public static final String LIVE_CLICK_MAIN_LIST = "LIVE_CLICK_MAIN_LIST"; //主页面图文列表点击进入次数
        public static final String LIVE_CLICK_MAIN_FOLLOW = "LIVE_CLICK_MAIN_FOLLOW"; //主页面我的关注点击次数
        public static final String LIVE_CLICK_MAIN_COURSE_COLLECTION = "LIVE_CLICK_MAIN_COURSE_COLLECTION"; //主页面课程合集点击进入次数
        public static final String LIVE_CLICK_TOPIC_ENTRANCE = "LIVE_CLICK_TOPIC_ENTRANCE"; //进入直播点击话题入口
        public static final String LIVE_CLICK_MAIN_FILTER = "LIVE_CLICK_MAIN_FILTER"; //点击筛选类型
        public static final String LIVE_CLICK_STUDY_CENTER = "LIVE_CLICK_STUDY_CENTER"; //点击学习中心入口
        public static final String LIVE_CLICK_CLEAR_HISTORY = "LIVE_CLICK_CLEAR_HISTORY"; //清空搜索历史
        public static final String LIVE_CLICK_HOT_TEACHER = "LIVE_CLICK_HOT_TEACHER"; //搜索热门老师
        public static final String LIVE_CLICK_HOT_CLASS = "LIVE_CLICK_HOT_CLASS"; //搜索热门课程
        public static final String LIVE_CLICK_CLASS_ENTRANCE = "LIVE_CLICK_CLASS_ENTRANCE"; //课程搜索入口点击
        public static final String LIVE_CLICK_JUDGE_TEACHER = "LIVE_CLICK_JUDGE_TEACHER"; //点开教师系统弹框选项
        public static final String LIVE_CLICK_CHOOSE_COURSE_TAB = "LIVE_CLICK_CHOOSE_COURSE_TAB"; //选课中心按照不同tab的点击
        public static final String LIVE_CLICK_COLLECT_RECOMMEND_COURSE = "LIVE_CLICK_COLLECT_RECOMMEND_COURSE"; //优惠券页面领取推荐课程点击
        public static final String LIVE_CLICK_MY_COURSE_CARD = "LIVE_CLICK_MY_COURSE_CARD"; //优惠券页面我的课程卡点击
        public static final String LIVE_CLICK_MY_COURSE_TABLE_COURSE = "LIVE_CLICK_MY_COURSE_TABLE_COURSE"; //我的课程表页面点击课程项次数
        public static final String LIVE_CLICK_SEARCH_FROM_SUG = "LIVE_CLICK_SEARCH_FROM_SUG"; // 从渠道混搜框搜索的uba
        public static final String LIVE_CLICK_PAY_CONFIRM = "LIVE_CLICK_PAY_CONFIRM"; //支付界面点击支付方式
        /**
         * The value keeps the COUPONE spelling. Correcting it changes the recorded id.
         */
        public static final String LIVE_CLICK_CHOOSE_COUPONE = "LIVE_CLICK_CHOOSE_COUPONE"; //提交界面选择优惠券uba

        public static final String HIDE_UGC_ASK_HIT = "HIDE_UGC_ASK_HIT"; // 隐藏贴坠分享提示

        public static final String IKNOW_ADMIN_DELETE_CLICK = "IKNOW_ADMIN_DELETE_CLICK"; //i知管理员删除按钮点击

        /**
         * Each ban length has its own key. A new ban length needs a new constant.
         */
        public static final String IKNOW_ADMIN_BAN_3DAY_CLICK = "IKNOW_ADMIN_BAN_3DAY_CLICK"; //i知管理员封禁3天按钮点击

        public static final String IKNOW_ADMIN_BAN_FOREVER_CLICK = "IKNOW_ADMIN_BAN_FOREVER_CLICK"; //i知管理员封禁永久按钮点击

        public static final String GRADE_UPDATE_TIP_NO_GRADE_DIALOG_SHOW = "GRADE_UPDATE_TIP_NO_GRADE_DIALOG_SHOW"; //无年级用户升级弹窗版本显示

        public static final String GRADE_UPDATE_TIP_NO_GRADE_SET_GRADE_SUCCESS = "GRADE_UPDATE_TIP_NO_GRADE_SET_GRADE_SUCCESS"; //无年级用户升级弹窗版本确定设置成功

        public static final String GRADE_UPDATE_TIP_HAVE_GRADE_DIALOG_SHOW = "GRADE_UPDATE_TIP_HAVE_GRADE_DIALOG_SHOW"; //有年级用户升级弹窗版本显示

        public static final String GRADE_UPDATE_TIP_HAVE_GRADE_UPDATE_GRADE_SUCCESS = "GRADE_UPDATE_TIP_HAVE_GRADE_UPDATE_GRADE_SUCCESS"; //有年级用户升级弹窗版本升级成功

        public static final String LEVEL_MESSAGE_CLICK = "LEVEL_MESSAGE_CLICK"; // 跳转到信息流页面

        public static final String GAME_LIST_CLICK = "GAME_LIST_CLICK"; //游戏列表点击 event_mode:button   跳转到游戏列表页面

        public static final String GIFT_LIST_CLICK = "GIFT_LIST_CLICK";

        public static final String GAME_EVENT_CLICK = "GAME_EVENT_CLICK"; //游戏事件点击 event_mode:state

        public static final String GAME_PROP_SHOP_BUY_CLICK = "GAME_PROP_SHOP_BUY_CLICK"; //游戏商店点击 event_mode:state  游戏道具商店购买点击

        public static final String GAME_PROP_PACK_USE_CLICK = "GAME_PROP_PACK_USE_CLICK"; //背包使用点击 event_mode:id

        /**
         * The GAME keys carry their event_mode in the trailing note: state, id or button. That
         * tells you what kind of value goes with each one.
         */
        public static final String GAME_UPDATE_GRADE_CLICK = "GAME_UPDATE_GRADE_CLICK"; //select grade click event_mode:state

        public static final String GAME_CHOOSE_GRADE_FINISH = "GAME_CHOOSE_GRADE_FINISH"; //choose grade finish event_mode:state  游戏选择年级完成点击

        public static final String GAME_PVE_MAP_LIST_ITEM_CLICK = "GAME_PVE_MAP_LIST_ITEM_CLICK";

        public static final String GAME_PVE_MAP_LEVEL_CLICK = "GAME_PVE_MAP_LEVEL_CLICK";

        // 游戏
        public static final String GAME_FRIEND_CLICK = "GAME_FRIEND_CLICK"; //游戏好友列表点击 event_mode：友动游戏点击好友页签
        public static final String GAME_FRIEND_FRIENDID_FIND_CLICK = "GAME_FRIEND_FRIENDID_FIND_CLICK"; //游戏ID查找点击 event_mode：查找点击
        public static final String GAME_FRIEND_ADD_PASTE_CLICK = "GAME_FRIEND_ADD_PASTE_CLICK"; //游戏粘贴点击 event_mode：粘贴点击
        public static final String GAME_FRIEND_RECOMMEND_ADD_CLICK = "GAME_FRIEND_RECOMMEND_ADD_CLICK"; //推荐好友添加点击 event_mode：添加点击
        public static final String GAME_FRIEND_RECOMMEND_CHANGE_CLICK = "GAME_FRIEND_RECOMMEND_CHANGE_CLICK"; //推荐好友换一换点击 event_mode：换一批点击
        public static final String GAME_FRIEND_TAB_RECOMMEND_CLICK = "GAME_FRIEND_TAB_RECOMMEND_CLICK"; //添加好友页签推荐点击 event_mode：页签点击
        public static final String GAME_FRIEND_MESSAGE_CLICK = "GAME_FRIEND_MESSAGE_CLICK"; //好友消息点击 event_mode：好友消息点击
        public static final String GAME_FRIEND_GIVE_POWER_CLICK = "GAME_FRIEND_GIVE_POWER_CLICK"; //赠送体力点击 event_mode：赠送体力点击
        public static final String GAME_ADD_POWER_CLICK = "GAME_ADD_POWER_CLICK"; //购买体力点击 event_mode：购买体力点击
        public static final String GAME_POWER_EXCHANGE_CLICK = "GAME_POWER_EXCHANGE_CLICK"; //兑换币点击 event_mode：兑换币点击
        /**
         * The note says this key goes with a prop id. It counts purchases per item rather than per
         * tap.
         */
        public static final String GAME_PROP_SHOP_BUY_COUNT = "GAME_PROP_SHOP_BUY_COUNT"; //购买道具数量 event_mode：道具id
        public static final String GAME_PROP_ENTRANCE_CLICK = "GAME_PROP_ENTRANCE_CLICK"; //道具点击 event_mode:state


        //PVP	PVPRankListActivity	好友排行榜
        public static final String GAME_PVP_RANK_LIST_CLICK = "GAME_PVP_RANK_LIST_CLICK";

        //PVP	PVPGamePlayActivity	PVP战绩
        public static final String GAME_PVP_RECORD_CLICK = "GAME_PVP_RECORD_CLICK";

        //PVP	PVPGamePlayActivity	分享入口点击
        public static final String GAME_PVP_SHARE_ENTRANCE_CLICK = "GAME_PVP_SHARE_ENTRANCE_CLICK";
        //PVP	PVPMainActivity	PVP开始
        public static final String GAME_PVP_START_CLICK = "GAME_PVP_START_CLICK";

        //PVE	PVEChoosePayInfoActivity	PVE开始/暂停
        public static final String GAME_PVE_PAY_INFO_CONFIRM_CLICK = "GAME_PVE_PAY_INFO_CONFIRM_CLICK";
        //PVE	PVEChoosePayInfoActivity	PVE看demo
        public static final String GAME_PVE_PAY_INFO_DEMO_CLICK = "GAME_PVE_PAY_INFO_DEMO_CLICK";
        //PVE	PVEChoosePayInfoActivity	PVE选择道具
        public static final String GAME_PVE_PAY_INFO_ITEM_CLICK = "GAME_PVE_PAY_INFO_ITEM_CLICK";
        //PVE	PVEInitActivity	多人游戏
        public static final String GAME_PVE_MULTI_MODE_CLICK = "GAME_PVE_MULTI_MODE_CLICK";
        //PVE	PVEInitActivity	通关模式
        public static final String GAME_PVE_SINGLE_MODE_CLICK = "GAME_PVE_SINGLE_MODE_CLICK";
        //PVE	PVEMapMainActivity	使用F币弹框点击使用
        public static final String GAME_PVE_MAP_POP_PAY_CLICK = "GAME_PVE_MAP_POP_PAY_CLICK";
        //PVE	PVEMapMainActivity	使用F币按钮点击
        public static final String GAME_PVE_MAP_PAY_CLICK = "GAME_PVE_MAP_PAY_CLICK";
        //PVE	PVETaskComInfoActivity	好友邀请
        public static final String GAME_PVE_FRIEND_INVITE_CLICK = "GAME_PVE_FRIEND_INVITE_CLICK";
        //PVE	PVEFriendInviteActivity	好友邀请发送
        public static final String GAME_PVE_FRIEND_INVITE_SEND_CLICK = "GAME_PVE_FRIEND_INVITE_SEND_CLICK";

        /**
         * The daily task keys separate the entrance, opening a box from the summary, and opening a
         * box from the pop-up.
         */
        public static final String GAME_DAILY_TASK_ENTRANCE_CLICK = "GAME_DAILY_TASK_ENTRANCE_CLICK";
        public static final String GAME_DAILY_TASK_SUMMARY_OPEN_BOX = "GAME_DAILY_TASK_SUMMARY_OPEN_BOX";
        public static final String GAME_DAILY_TASK_POP_OPEN_BOX = "GAME_DAILY_TASK_POP_OPEN_BOX";
        
        // 定时统计
        public static final String KNOWLEDGE_DETAIL_STAY_TIME = "KNOWLEDGE_DETAIL_STAY_TIME"; //知识点详情进入到退出的时长
        
        /**
         * The FUDAO keys are tagged as rates. Each one is the click side of a ratio whose base
         * count comes from elsewhere.
         */
        public static final String FUDAO_MORE_NEW_FLAG_CLICK = "FUDAO_MORE_NEW_FLAG_CLICK"; //辅导更多中新旧入口点击率 event_mode:button

        public static final String FUDAO_MAIN_RECORD = "FUDAO_MAIN_RECORD"; //辅导按钮点击到主页面录音按钮点击率  event_mode:录音按钮点击的uba

        public static final String FUDAO_MAIN_CHAT_LIST_CLICK = "FUDAO_MAIN_CHAT_LIST_CLICK"; //辅导进入主页面后会话列表点击率 点击率点击的uba

        public static final String FUDAO_MAIN_CLASS_LIST_CLICK = "FUDAO_MAIN_CLASS_LIST_CLICK"; //辅导按钮点击到主页面按班级点击率  点击率点击的uba

        public static final String FUDAO_MAIN_LEARN_REPORT = "FUDAO_MAIN_LEARN_REPORT"; //辅导按钮点击到主页面一起学点击率 点击率点击的uba

        public static final String FUDAO_CHANGE_EXCLUSIVE_CREATE = "FUDAO_CHANGE_EXCLUSIVE_CREATE"; //辅导修改专属老师到创建页的点击率  点击率点击的【创建/修改】按钮uba

        public static final String FUDAO_CHANGE_EXCLUSIVE_BTN_CLICK = "FUDAO_CHANGE_EXCLUSIVE_BTN_CLICK"; //辅导切换专属老师点击次数  点击次数每次点击的uba

        /**
         * A show counts once per display. Create or edit views are not counted as a show.
         */
        public static final String FUDAO_MAIN_EXCLUSIVE_LECTURE_SHOW = "FUDAO_MAIN_EXCLUSIVE_LECTURE_SHOW"; //辅导进入主页面后专属老师回复展示次数 展示一次为一次，创建/修改不算展示

        /**
         * The FEED_AD keys cover the load life cycle: start, fail, no ad, shown, clicked, removed.
         * Fire start once per request so that the fail and no-ad counts can be compared with it.
         */
        public static final String FEED_AD_LOAD_FAIL = "FEED_AD_LOAD_FAIL";
        public static final String FEED_AD_START_LOAD = "FEED_AD_START_LOAD";
        public static final String FEED_AD_CLICKED = "FEED_AD_CLICKED";
        public static final String FEED_AD_REMOVED = "FEED_AD_REMOVED";
        public static final String FEED_AD_SHOWED = "FEED_AD_SHOWED";
        public static final String FEED_AD_NO_AD = "FEED_AD_NO_AD";

        /**
         * The INMOBI keys split request errors, data errors and image load errors. Keep them apart
         * so each failure stage can be counted on its own.
         */
        public static final String INMOBI_AD_IMG_LOAD_ERROR = "INMOBI_AD_IMG_LOAD_ERROR";
        public static final String INMOBI_AD_SHOW_SUCCESS = "INMOBI_AD_SHOW_SUCCESS";
        public static final String INMOBI_AD_SHOW_COMPLETED = "INMOBI_AD_SHOW_COMPLETED";
        public static final String INMOBI_AD_CLICK = "INMOBI_AD_CLICK";
        public static final String INMOBI_AD_REQ_ERROR = "INMOBI_AD_REQ_ERROR";
        public static final String INMOBI_AD_DATA_ERROR = "INMOBI_AD_DATA_ERROR";
        public static final String INMOBI_AD_DATA_SUCCESS = "INMOBI_AD_DATA_SUCCESS";
        public static final String INMOBI_AD_SKIP = "INMOBI_AD_SKIP";

        public static final String IMAGE_EXPLOR_ANSWER_CLICK = "IMAGE_EXPLOR_ANSWER_CLICK"; // 图说搜答的答题界面

        public static final String IMAGEEXPLORER_SUBMIT_SUCCESS = "IMAGEEXPLORER_SUBMIT_SUCCESS";// 图说搜答的答题成功界面

        /**
         * For the I_READER keys, the comment under each constant describes that constant.
         */
        public static final String I_READER_PLUG_IN_ENTRANCE_CLICK = "I_READER_PLUG_IN_ENTRANCE_CLICK";
        // i阅读插件入口点击

        public static final String I_READER_PLUG_IN_GENERATE_ACCOUNT_FAIL = "I_READER_PLUG_IN_GENERATE_ACCOUNT_FAIL";
        // i阅读用户账号生成失败。


        public static final String I_READER_PLUG_IN_GENERATE_ACCOUNT_SUCCESS = "I_READER_PLUG_IN_GENERATE_ACCOUNT_SUCCESS";
        // i阅读用户账号生成成功。

        public static final String I_READER_PLUG_IN_GENERATE_DOWNLOAD_SUCCESS = "I_READER_PLUG_IN_GENERATE_DOWNLOAD_SUCCESS";
        // i阅读下载成功

        public static final String I_READER_PLUG_IN_GENERATE_INSTALL_SUCCESS = "I_READER_PLUG_IN_GENERATE_INSTALL_SUCCESS";
        // i阅读安装个数

        public static final String I_READER_PLUG_IN_GENERATE_ACCOUNT_OPEN_BOOK_STORE = "I_READER_PLUG_IN_GENERATE_ACCOUNT_OPEN_BOOK_STORE";
        // i阅读书城点击率 "用户账号生成成功_is_book_store="

        public static final String JUMP_TO_WORD_SEARCH = "JUMP_TO_WORD_SEARCH"; //字典跳转点击

        //故事力相关
        public static final String GUIDE_COMPOSITION_HOME_RESEARCH = "GUIDE_COMPOSITION_HOME_RESEARCH";//高故事力跳转调研页
        public static final String GUIDE_COMPOSITION_SEARCH_RESEARCH = "GUIDE_COMPOSITION_SEARCH_RESEARCH";//高故事力搜索到调研页

        /**
         * The FORCE_LOGIN keys count the prompt with COUNT and its outcomes with cancel, skip and
         * success.
         */
        public static final String FORCE_LOGIN_CANCEL = "FORCE_LOGIN_CANCEL";
        public static final String FORCE_LOGIN_COUNT = "FORCE_LOGIN_COUNT";
        public static final String FORCE_LOGIN_SKIP = "FORCE_LOGIN_SKIP";
        public static final String FORCE_LOGIN_SUCCESS = "FORCE_LOGIN_SUCCESS";

        /**
         * Clicks are counted apart from window shows, so the two can be compared.
         */
        public static final String FORCE_UPDATE_CLICKED = "FORCE_UPDATE_CLICKED"; //强制升级点击次数
        public static final String FORCE_UPDATE_SHOW = "FORCE_UPDATE_SHOW"; //强制升级window显示次数

        public static final String GOTO_MALL_AFTER_ADOPT = "GOTO_MALL_AFTER_ADOPT"; //引流跳转参与度

        /**
         * This key is recorded from the live page's memory trim path.
         */
        public static final String LIVE_ACTIVITY_TRIMMEMORY = "LIVE_ACTIVITY_TRIMMEMORY"; //直播页面内存溢出

    }

}
