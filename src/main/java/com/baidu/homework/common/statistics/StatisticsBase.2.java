package com.baidu.homework.common.statistics;

/**
 * Holds only the STAT_EVENT constants. Every value is a plain string that matches its constant
 * name exactly, so a new event should follow the same rule. That way a name found in reported data
 * points straight back to its constant here.
 */
public class StatisticsBase {
    /**
     * 自定义事件定义
     */
    public interface STAT_EVENT {
        // 启动
        /** 启动展现 */
        public static final String AT_SHOW = "AT_SHOW";
        /** 首页fe加载耗时 */
        public static final String AT_HOME_FE_LOAD_TIME = "AT_HOME_FE_LOAD_TIME";
        /** 被踢下线 */
        public static final String AT_KICK = "AT_KICK";
        /** 退出 */
        public static final String AT_GO_EXIT = "AT_GO_EXIT";
        /** 无网点击退出按钮 */
        public static final String AT_NONET_EXIT = "AT_NONET_EXIT";
        /** 无网点击设置按钮 */
        public static final String AT_NONET_SETTING = "AT_NONET_SETTING";
        /** 退出提示框取消退出 */
        public static final String AT_NO_EXIT = "AT_NO_EXIT";
        /** 无网络下的启动 */
        public static final String AT_NONET = "AT_NONET";

        // NewTabTest
        /** 首页点击播放视频 */
    	public static final String AT_HOME_StartPlayVideo_Click_NewTabTest = "AT_HOME_StartPlayVideo_Click_NewTabTest";
    	/** 点击电联老师 */
    	public static final String AT_ENTRY_CallTeacher_Click_NewTabTest = "AT_ENTRY_CallTeacher_Click_NewTabTest";
    	/** 点击立即试听 */
    	public static final String AT_ENTRY_NowTry_Click_NewTabTest = "AT_ENTRY_NowTry_Click_NewTabTest";
    	/** 点击新用户优惠券 */
	    public static final String AT_NEW_USER_COUPON_CLICK_NewTabTest = "AT_NEW_USER_COUPON_CLICK_NewTabTest";
        // 首页进入页面
        public static final String AT_ENTRY_NEW_STORY = "AT_ENTRY_NEW_STORY";
        /** 家长端入口 */
        public static final String AT_ENTRY_NEW_PARENT = "AT_ENTRY_NEW_PARENT";
        /**
         * Like its neighbours, this string is the event id itself. Changing the text while keeping
         * the constant name means the same action gets recorded under a new id.
         */
        public static final String AT_ENTRY_NEW_TEACH = "AT_ENTRY_NEW_TEACH";
        public static final String AT_ENTRY_NEW_BUY = "AT_ENTRY_NEW_BUY";
        public static final String AT_ENTRY_NEW_CLICK_DISCUSS = "AT_ENTRY_NEW_CLICK_DISCUSS";
        public static final String AT_ENTRY_NEW_CLICK_SCORE = "AT_ENTRY_NEW_CLICK_SCORE";
        public static final String AT_ENTRY_NEW_CLICK_AUDIO = "AT_ENTRY_NEW_CLICK_AUDIO";
        /** 底部点击 */
        public static final String AT_ENTRY_NEW_BOTTOM_CLICK = "AT_ENTRY_NEW_BOTTOM_CLICK";
        /**
         * The _NewTabTest variants sit beside the plain events rather than replacing them. Keep
         * both, because each is a separate id with its own value.
         */
        public static final String AT_ENTRY_NEW_CLICK_FourService_NewTabTest = "AT_ENTRY_NEW_CLICK_FourService_NewTabTest";
    	/**
    	 * The mixed case in this value is part of the id and must stay as written. An upper-cased
    	 * copy would be a different string.
    	 */
    	public static final String AT_ENTRY_NEW_CLICK_RiseScore_NewTabTest = "AT_ENTRY_NEW_CLICK_RiseScore_NewTabTest";
    	public static final String AT_ENTRY_NEW_CLICK_BetterTeacher_NewTabTest = "AT_ENTRY_NEW_CLICK_BetterTeacher_NewTabTest";
    	public static final String AT_ENTRY_NEW_CLICK_Coach_NewTabTest = "AT_ENTRY_NEW_CLICK_Coach_NewTabTest";
    	public static final String AT_ENTRY_NEW_TEACHER_ITEM_CLICK_NewTabTest = "AT_ENTRY_NEW_TEACHER_ITEM_CLICK_NewTabTest";
        /**
         * This id and AT_ENTRY_NEW_TEACHER_ITEM_CLICK_NewTabTest differ only by the suffix.
         * Removing one does not fold its events into the other.
         */
        public static final String AT_ENTRY_NEW_TEACHER_ITEM_CLICK = "AT_ENTRY_NEW_TEACHER_ITEM_CLICK";
        public static final String AT_ENTRY_NEW_GET_EXCLUSIVE_TEACHER_CLICK = "AT_ENTRY_NEW_GET_EXCLUSIVE_TEACHER_CLICK";
    	/** banner点击 */
        public static final String AT_ENTRY_NEW_BANNER_CLICK = "AT_ENTRY_NEW_BANNER_CLICK";
        /**
         * Values must stay unique across the whole interface. Two constants with the same text
         * could not be told apart once recorded.
         */
        public static final String AT_ENTRY_NEW_INTRO = "AT_ENTRY_NEW_INTRO";
        public static final String AT_ENTRY_NEW_CLICK_INTRODUCE = "AT_ENTRY_NEW_CLICK_INTRODUCE";
        public static final String AT_ENTRY_NEW_CLICK_TEACHER = "AT_ENTRY_NEW_CLICK_TEACHER";
        public static final String AT_ENTRY_NEW_CLICK_TOPIC = "AT_ENTRY_NEW_CLICK_TOPIC";
        /**
         * The OLD entry events are kept next to the NEW ones so the two home page variants can be
         * compared. Dropping either side leaves the other without a counterpart.
         */
        public static final String AT_ENTRY_OLD_BANNER_CLICK = "AT_ENTRY_OLD_BANNER_CLICK";
        public static final String AT_ENTRY_OLD_BUY = "AT_ENTRY_OLD_BUY";
        public static final String AT_ENTRY_OLD_MY_TEACHER = "AT_ENTRY_OLD_MY_TEACHER";
        /**
         * SHOW events are paired with CLICK events for the same element in several places here.
         * When adding one, check whether its partner is needed too.
         */
        public static final String AT_ENTRY_SHOW = "AT_ENTRY_SHOW";
        public static final String AT_ENTRY_PIC_SHOW = "AT_ENTRY_PIC_SHOW";
        public static final String AT_ENTRY_PIC_TOUCH = "AT_ENTRY_PIC_TOUCH";
        public static final String AT_ENTRY_FAQ_CLICK = "AT_ENTRY_FAQ_CLICK";
        public static final String AT_ENTRY_FORUM_CLICK = "AT_ENTRY_FORUM_CLICK";
        public static final String AT_ENTRY_MY_PACK_CLICK = "AT_ENTRY_MY_PACK_CLICK";
        public static final String AT_ENTRY_STUDENT_RANK_CLICK = "AT_ENTRY_STUDENT_RANK_CLICK";
        public static final String AT_ENTRY_TEACHER_LIST_BANNER_CLICK = "AT_ENTRY_TEACHER_LIST_BANNER_CLICK";
        public static final String AT_ENTRY_TEACHER_RANK_CLICK = "AT_ENTRY_TEACHER_RANK_CLICK";
        public static final String AT_ENTRY_TEACHER_TAB_CLICK = "AT_ENTRY_TEACHER_TAB_CLICK";

        // 浮层
        /** 浮层展现 */
        public static final String AT_ENTRY_POP_DIALOG_SHOW = "AT_ENTRY_POP_DIALOG_SHOW";
        /** 浮层点击 */
        public static final String AT_ENTRY_POP_DIALOG_CLICK = "AT_ENTRY_POP_DIALOG_CLICK";

        /**
         * This is a separate id from AT_SHARE_CLICK further down. The two are not interchangeable.
         */
        public static final String AT_EXCELLENT_SHARE_CLICK = "AT_EXCELLENT_SHARE_CLICK";

        // PACK
    	/** 我的课程客服点击 */
    	public static final String AT_MY_PACKAGES_UDESK_CLICK = "AT_MY_PACKAGES_UDESK_CLICK";
    	/** 我的课程客服展现 */
    	public static final String AT_MY_PACKAGES_UDESK_SHOW = "AT_MY_PACKAGES_UDESK_SHOW";
    	/** 常见问题客服点击 */
    	public static final String AT_FAQ_UDESK_CLICK = "AT_FAQ_UDESK_CLICK";
    	/** 常见问题客服展现 */
    	public static final String AT_FAQ_UDESK_SHOW = "AT_FAQ_UDESK_SHOW";

        // 购买流程
    	/** 购买列表展现 */
    	public static final String AT_PACK_LIST_SHOW = "AT_PACK_LIST_SHOW";
    	/** 购买列表点击购买 */
    	public static final String AT_PACK_LIST_BUY_CLICK = "AT_PACK_LIST_BUY_CLICK";

    	/** 试听入口点击 */
    	public static final String AT_TRIAL_ENTRY_CLICK = "AT_TRIAL_ENTRY_CLICK";
    	/** 试听规则点击 */
    	public static final String AT_TRIAL_RULE_CLICK = "AT_TRIAL_RULE_CLICK";
    	/** 试听规则展现 */
    	public static final String AT_TRIAL_RULE_SHOW = "AT_TRIAL_RULE_SHOW";

    	/** 支付页 */
    	public static final String AT_PAY_CLICK = "AT_PAY_CLICK";
    	/**
    	 * The pay outcome ids below (succeed, fail, cancel, show, click) are separate strings.
    	 * Each outcome stays distinct only as long as their values differ.
    	 */
    	public static final String AT_PAY_SUCCEED = "AT_PAY_SUCCEED";
    	public static final String AT_PAY_FAIL = "AT_PAY_FAIL";
    	public static final String AT_PAY_CANCEL = "AT_PAY_CANCEL";
    	public static final String AT_PAY_SHOW = "AT_PAY_SHOW";
    	public static final String AT_PAY_PAY_CLICK = "AT_PAY_PAY_CLICK";
    	/**
    	 * NO_PARAM and OTHER_ERROR are kept as distinct ids, so a new failure kind should get its
    	 * own constant rather than reuse one of these.
    	 */
    	public static final String AT_PAY_NO_PARAM = "AT_PAY_NO_PARAM";
    	public static final String AT_PAY_OTHER_ERROR = "AT_PAY_OTHER_ERROR";
    	/**
    	 * The QQ and WX not-installed cases are separate ids, so each client's absence can be
    	 * counted on its own.
    	 */
    	public static final String AT_PAY_QQ_NOT_INSTALL = "AT_PAY_QQ_NOT_INSTALL";
    	public static final String AT_PAY_WX_NOT_INSTALL = "AT_PAY_WX_NOT_INSTALL";
    	/**
    	 * NOT_SUPPORT is kept apart from WX_NOT_INSTALL. Merging the two strings would mix both
    	 * conditions under one id.
    	 */
    	public static final String AT_PAY_WX_NOT_SUPPORT = "AT_PAY_WX_NOT_SUPPORT";
    	/**
    	 * Keep the value identical to the constant name, like the rest of the pay block.
    	 */
    	public static final String AT_PAY_CMB_TEXT_SHOW = "AT_PAY_CMB_TEXT_SHOW";
    	/** 支付页ChargeButton点击 */
    	public static final String AT_IAP_PAY_CHARGEBUTTON_CLICK = "AT_IAP_PAY_CHARGEBUTTON_CLICK";
    	/** 家长支付完成点击 */
    	public static final String AT_PARENT_PAY_FINISH_CLICK = "AT_PARENT_PAY_FINISH_CLICK";

    	/** 分享点击 */
    	public static final String AT_SHARE_CLICK = "AT_SHARE_CLICK";

    	/** 退款按钮点击 */
    	public static final String AT_PACKAGE_REFUNDBUTTON_CLICK = "AT_PACKAGE_REFUNDBUTTON_CLICK";
    	/** 退款确认按钮点击 */
    	public static final String AT_PACKAGE_SUREREFUNDBUTTON_CLICK = "AT_PACKAGE_SUREREFUNDBUTTON_CLICK";
    	/** 退款按钮展现 */
    	public static final String AT_PACKAGE_REFUNDBUTTON_SHOW = "AT_PACKAGE_REFUNDBUTTON_SHOW";
    	/** 完成页图片点击 */
    	public static final String AT_PAY_SUCCESS_PIC_CLICK = "AT_PAY_SUCCESS_PIC_CLICK";
    	/** 完成页图片展现 */
    	public static final String AT_PAY_SUCCESS_PIC_SHOW = "AT_PAY_SUCCESS_PIC_SHOW";
    	/** 完成页按钮状态 */
    	public static final String AT_PAY_SUCCESS_BTN_STATUS = "AT_PAY_SUCCESS_BTN_STATUS";
    	/** 购买成功页－联系老师 */
    	public static final String AT_PAY_SUCCESS_CALL_CLICK = "AT_PAY_SUCCESS_CALL_CLICK";
    	/** 购买成功页－返回点击 */
    	public static final String AT_PAY_SUCCESS_BACK_CLICK = "AT_PAY_SUCCESS_BACK_CLICK";
    	/** 购买成功页－返回展现 */
    	public static final String AT_PAY_SUCCESS_BACK_SHOW = "AT_PAY_SUCCESS_BACK_SHOW";

    	/** 购买成功页－我的课程 */
    	public static final String AT_PAY_SUCCESS_PACKAGE_CLICK = "AT_PAY_SUCCESS_PACKAGE_CLICK";
    	/** 购买成功页－介绍 */
    	public static final String AT_PAY_SUCCESS_INTRO_CLICK = "AT_PAY_SUCCESS_INTRO_CLICK";
    	/** 购买成功页－图书 */
    	public static final String AT_PAY_SUCCESS_BOOK_CLICK = "AT_PAY_SUCCESS_BOOK_CLICK";
    	/** 购买成功页－邀请好友 */
    	public static final String AT_PAY_SUCCESS_INVITE_CLICK = "AT_PAY_SUCCESS_INVITE_CLICK";
    	/** 购买成功页－问老师 */
    	public static final String AT_PAY_SUCCESS_ASKTEACHER_CLICK = "AT_PAY_SUCCESS_ASKTEACHER_CLICK";
    	/** 购买成功页－备用联系 */
    	public static final String AT_PAY_SUCCESS_CALL_BACKUP_CLICK = "AT_PAY_SUCCESS_CALL_BACKUP_CLICK";

        ///////////首页///////
    	/** 首页引导－显示次数 */
        public static final String AT_HOME_USEGUIDE_SHOW = "AT_HOME_USEGUIDE_SHOW";
    	/** 老师引导－显示次数 */
        public static final String AT_HOME_TEACHERS_USEGUIDE_SHOW = "AT_HOME_TEACHERS_USEGUIDE_SHOW";
    	/** 搜索老师引导－显示次数－电联 */
        public static final String AT_SEARCH_TEACHERS_CALL_USEGUIDE_SHOW = "AT_SEARCH_TEACHERS_CALL_USEGUIDE_SHOW";
    	/** 搜索老师引导－显示次数－课程 */
        public static final String AT_SEARCH_TEACHERS_COURSE_USEGUIDE_SHOW = "AT_SEARCH_TEACHERS_COURSE_USEGUIDE_SHOW";
        /** 系列课程展现 */
        public static final String AT_HOME_SERIES_COURSES_SHOW = "AT_HOME_SERIES_COURSES_SHOW";
        /**
         * The value is exactly the constant name. Left as written.
         */
        public static final String AT_HOME_3N_VIDEO_CLICK = "AT_HOME_3N_VIDEO_CLICK";

        /** 阅读时长 */
        public static final String AT_READING_TIME = "AT_READING_TIME";
        /** 学习报告 */
        public static final String AT_RECORD_LEARN_REPORT = "AT_RECORD_LEARN_REPORT";
        /** 成就点击 */
      	public static final String AT_HOME_ACHIEVEMENT_CLICK = "AT_HOME_ACHIEVEMENT_CLICK";
        /** 图书入口点击 */
        public static final String AT_HOME_BOOK_ENTRY_CLICK = "AT_HOME_BOOK_ENTRY_CLICK";
        /** 图书讲次入口点击 */
        public static final String AT_HOME_BOOK_LECTURE_ENTRY_CLICK = "AT_HOME_BOOK_LECTURE_ENTRY_CLICK";

        /** 老版图书入口展现 */
        public static final String AT_OLD_BOOK_ENTRY_SHOW = "AT_OLD_BOOK_ENTRY_SHOW";
        /** 老版图书入口点击 */
        public static final String AT_OLD_BOOK_ENTRY_CLICK = "AT_OLD_BOOK_ENTRY_CLICK";

        /** 订单中老师头像点击 */
        public static final String AT_ORDER_TEACHER_AVATAR_CLICK = "AT_ORDER_TEACHER_AVATAR_CLICK";

		/** 搜索点击 */
		public static final String AT_SEARCH_CLICK = "AT_SEARCH_CLICK";
		/** 搜索图书弹窗点击 */
		public static final String AT_SEARCH_BOOK_DIALOG_CLICK = "AT_SEARCH_BOOK_DIALOG_CLICK";
		/** 搜索图书弹窗展现 */
		public static final String AT_SEARCH_BOOK_DIALOG_SHOW = "AT_SEARCH_BOOK_DIALOG_SHOW";
		/** 需求单点击 */
		public static final String AT_EXCLUSIVE_ASK_CLICK = "AT_EXCLUSIVE_ASK_CLICK";
		/** 需求单展现 */
		public static final String AT_EXCLUSIVE_ASK_SHOW = "AT_EXCLUSIVE_ASK_SHOW";

		/** 搜课结果中没有想要的课程的点击 */
      	public static final String AT_EXCLUSIVE_NOT_MATH_CLICK = "AT_EXCLUSIVE_NOT_MATH_CLICK";

		/** 推送消息点击 */
		public static final String AT_MESSAGE_PUSH_CLICK = "AT_MESSAGE_PUSH_CLICK";
		/** 推送消息展现 */
		public static final String AT_MESSAGE_PUSH_SHOW = "AT_MESSAGE_PUSH_SHOW";
		/** 图书点击 */
		public static final String AT_TEACHER_LIST_BOOK_CLICK = "AT_TEACHER_LIST_BOOK_CLICK";

		/** 系统消息链接点击 */
        public static final String AT_SYSTEM_URL_TYPE_CLICK = "AT_SYSTEM_URL_TYPE_CLICK";

        /***********topic*****Start************/
		/** 课程点击 */
	    public static final String AT_TUTOR_COURSE_CLICK = "AT_TUTOR_COURSE_CLICK";
	    /** 课程选择 */
	    public static final String AT_TUTOR_COURSE_CHOOSE = "AT_TUTOR_COURSE_CHOOSE";
		/** 重拍 */
		public static final String AT_RETAKE_PHOTO = "AT_RETAKE_PHOTO";
		/** 单图弹窗点击 */
		public static final String AT_TUTOR_SINGLE_IMAGE_DIALOG_CLICK = "AT_TUTOR_SINGLE_IMAGE_DIALOG_CLICK";
	    /** 创建提问 */
	    public static final String AT_TUTOR_ASK_CREATE = "AT_TUTOR_ASK_CREATE";
        /***********topic***********End****/

    	/** 使用课时提示弹窗展现 */
    	public static final String AT_RESERVE_USEPACKAGE_ALERT_SHOW = "AT_RESERVE_USEPACKAGE_ALERT_SHOW";
    	/** 使用课时提示弹窗点击知道了 */
    	public static final String AT_RESERVE_USEPACKAGE_ALERT_KNOWBUTTON_TOUCHED = "AT_RESERVE_USEPACKAGE_ALERT_KNOWBUTTON_TOUCHED";
    	/** 系列提示 */
    	public static final String AT_RESERVE_SERIES_TIP_SHOW = "AT_RESERVE_SERIES_TIP_SHOW";
    	/**
    	 * This is the click partner of AT_RESERVE_SERIES_TIP_SHOW above, and it shares that
    	 * comment.
    	 */
    	public static final String AT_RESERVE_SERIES_TIP_CLICK = "AT_RESERVE_SERIES_TIP_CLICK";
    	/** 不可取消弹窗及筛选 */
    	public static final String AT_RESERVE_NONCALCEL_DIALOG_SHOW = "AT_RESERVE_NONCALCEL_DIALOG_SHOW";
    	/**
    	 * The date filter and the general filter are two ids. Choosing a date records this one,
    	 * not AT_RESERVE_FILTER_SELECT.
    	 */
    	public static final String AT_RESERVE_FILTER_DATE_SELECT = "AT_RESERVE_FILTER_DATE_SELECT";
    	/**
    	 * This is the general filter id that pairs with the date filter above.
    	 */
    	public static final String AT_RESERVE_FILTER_SELECT = "AT_RESERVE_FILTER_SELECT";
    	/** 老师详情页老师服务点击和展现 */
    	public static final String AT_TEACHER_DETAIL_TEACHER_SERVICES_CLICK = "AT_TEACHER_DETAIL_TEACHER_SERVICES_CLICK";
    	/**
    	 * This is the show partner of the teacher services click above, and it shares that
    	 * comment.
    	 */
    	public static final String AT_TEACHER_DETAIL_TEACHER_SERVICES_SHOW = "AT_TEACHER_DETAIL_TEACHER_SERVICES_SHOW";
    	/** 评价预约按钮展示和点击 */
    	public static final String AT_EVALUATE_RESERVE_BUTTON_CLICK = "AT_EVALUATE_RESERVE_BUTTON_CLICK";
    	/**
    	 * This is the show partner of the evaluate reserve click above.
    	 */
    	public static final String AT_EVALUATE_RESERVE_BUTTON_SHOW = "AT_EVALUATE_RESERVE_BUTTON_SHOW";
    	/** 套餐详情预约上课点击 */
    	public static final String AT_PACK_DETAIL_RESERVE_CLASS_CLICK = "AT_PACK_DETAIL_RESERVE_CLASS_CLICK";
    	/** 套餐详情退还项点击 */
    	public static final String AT_PACK_DETAIL_RETURN_ITEM_CLICK = "AT_PACK_DETAIL_RETURN_ITEM_CLICK";
    	/** 套餐详情使用点击 */
    	public static final String AT_PACK_DETAIL_USE_CLICK = "AT_PACK_DETAIL_USE_CLICK";
     	/** 老师服务列表点击 */
    	public static final String AT_TEACHER_SERVICE_LIST_CLICK = "AT_TEACHER_SERVICE_LIST_CLICK";
    	/** 新用户优惠券点击和展现 */
    	public static final String AT_NEW_USER_COUPON_CLICK = "AT_NEW_USER_COUPON_CLICK";
    	/**
    	 * This is the show partner of AT_NEW_USER_COUPON_CLICK. The click id is also separate from
    	 * AT_NEW_USER_COUPON_CLICK_NewTabTest.
    	 */
    	public static final String AT_NEW_USER_COUPON_SHOW = "AT_NEW_USER_COUPON_SHOW";
    	/**
    	 * The value follows the same name-equals-value rule as its neighbours.
    	 */
    	public static final String AT_NEW_USER_ENTRY_FE = "AT_NEW_USER_ENTRY_FE";
    	/** 续费支付成功 */
    	public static final String AT_RENEWALS_PAY_SUCCESS = "AT_RENEWALS_PAY_SUCCESS";

    	/** 检测页面点击开始检测按钮 */
    	public static final String AT_SOUND_CHECK_START_CLICK = "AT_SOUND_CHECK_START_CLICK";
    	/** 查看检测结果 */
    	public static final String AT_SOUND_CHECK_RESULT_PAGE = "AT_SOUND_CHECK_RESULT_PAGE";
    	/** 联系客服按钮 */
    	public static final String AT_SOUND_CHECK_CONTACT_SERVICE = "AT_SOUND_CHECK_CONTACT_SERVICE";
    	/** 检测按钮点击 */
    	public static final String AT_SOUND_CHECK_BTN_CLICK = "AT_SOUND_CHECK_BTN_CLICK";

    	/** 问题检测按钮点击和展现 */
    	public static final String AT_PROBLEM_CHECK_BTN_CLICK = "AT_PROBLEM_CHECK_BTN_CLICK";
    	/**
    	 * This is the show partner of AT_PROBLEM_CHECK_BTN_CLICK.
    	 */
    	public static final String AT_PROBLEM_CHECK_BTN_SHOW = "AT_PROBLEM_CHECK_BTN_SHOW";

		/**
		 * The value is exactly the constant name. Left as written.
		 */
		public static final String AT_TUTORMORE_CALL_LIST_STATUS = "AT_TUTORMORE_CALL_LIST_STATUS";

    	/**
    	 * The FUDAO_CALL ids below are four separate strings. Their names are left as they stand.
    	 */
    	public static final String AT_FUDAO_CALL_EXECUTE = "AT_FUDAO_CALL_EXECUTE";

    	/**
    	 * This id is kept apart from AT_FUDAO_CALL_PLAN_BLOCK. The two must not share a value.
    	 */
    	public static final String AT_FUDAO_CALL_UPDATE_BLOCK = "AT_FUDAO_CALL_UPDATE_BLOCK";

    	/**
    	 * This id is kept apart from AT_FUDAO_CALL_UPDATE_BLOCK.
    	 */
    	public static final String AT_FUDAO_CALL_PLAN_BLOCK = "AT_FUDAO_CALL_PLAN_BLOCK";

    	/**
    	 * This is the last of the FUDAO_CALL group, and it follows the same name-equals-value
    	 * rule.
    	 */
    	public static final String AT_FUDAO_CALL_START = "AT_FUDAO_CALL_START";
    	/** 订单item展现 */
    	public static final String AT_MYTEACHERS_SHOW = "AT_MYTEACHERS_SHOW";
    	/** 订单item展现类型 */
    	public static final String AT_MYTEACHERS_SHOW_TYPE = "AT_MYTEACHERS_SHOW_TYPE";
    	/** 点击订单item的预约按钮 */
    	public static final String AT_MYTEACHERS_RESERVE_CLICK = "AT_MYTEACHERS_RESERVE_CLICK";
    	/** 新版订单item按钮点击 */
    	public static final String AT_MYTEACHERS_BLANK_BUTTON_TOUCHED_NEW = "AT_MYTEACHERS_BLANK_BUTTON_TOUCHED_NEW";
    	/** 老版订单item按钮点击 */
    	public static final String AT_MYTEACHERS_BLANK_BUTTON_TOUCHED_OLD = "AT_MYTEACHERS_BLANK_BUTTON_TOUCHED_OLD";
    	/** 订单详情跳转评价 */
    	public static final String AT_EVALUATION_IN_ORDERDETAIL = "AT_EVALUATION_IN_ORDERDETAIL";
    	/** 订单详情跳转反馈 */
    	public static final String AT_FEEDBACK_IN_ORDERDETAIL = "AT_FEEDBACK_IN_ORDERDETAIL";
    	/** 订单详情图片点击 */
    	public static final String AT_IMAGE_IN_ORDERDETAIL = "AT_IMAGE_IN_ORDERDETAIL";
    	/** 订单列表跳转评价 */
    	public static final String AT_EVALUATION_IN_ORDERLIST = "AT_EVALUATION_IN_ORDERLIST";
    	/** 评价页跳转反馈 */
    	public static final String AT_FEEDBACK_IN_EVALUATION = "AT_FEEDBACK_IN_EVALUATION";
    	/** 评价返回弹窗展现 */
    	public static final String AT_EVALUATION_BACK_DIALOG_SHOW = "AT_EVALUATION_BACK_DIALOG_SHOW";
    	/** 老师头像点击 */
    	public static final String AT_TEACHER_AVATAR_CLICK = "AT_TEACHER_AVATAR_CLICK";
    	/** 完成一次评价 */
    	public static final String AT_EVALUATION_FINISH = "AT_EVALUATION_FINISH";
    	/**
    	 * This value follows the same naming rule as the evaluation ids around it.
    	 */
    	public static final String AT_EVALUATION_CHECK_QUESTION = "AT_EVALUATION_CHECK_QUESTION";

    	/** 点击讲次标题 */
    	public static final String AT_MAIN_LECTURE_TITLE_CLICK = "AT_MAIN_LECTURE_TITLE_CLICK";
    	/** 点击邀请卡片。 */
		public static final String AT_MAIN_INVITE_CLICK = "AT_MAIN_INVITE_CLICK";
    	/** 点击专属老师卡片。 */
		public static final String AT_MAIN_EXCLUSIVE_ITEM_CLICK = "AT_MAIN_EXCLUSIVE_ITEM_CLICK";
    	/** 点击电联按钮。 */
    	public static final String AT_MAIN_EXCLUSIVE_CALL_BTN_CLICK = "AT_MAIN_EXCLUSIVE_CALL_BTN_CLICK";
    	/** 展现电联按钮。 */
    	public static final String AT_MAIN_EXCLUSIVE_CALL_BTN_SHOW = "AT_MAIN_EXCLUSIVE_CALL_BTN_SHOW";
    	/** 点击聊天。 */
    	public static final String AT_MAIN_EXCLUSIVE_CHAT_CLICK = "AT_MAIN_EXCLUSIVE_CHAT_CLICK";
    	/** 点击讲次卡片。 */
		public static final String AT_MAIN_LECTURE_ITEM_CLICK = "AT_MAIN_LECTURE_ITEM_CLICK";
    	/** 点击图书卡片。 */
    	public static final String AT_MAIN_EXCLUSIVE_BOOK_CARD_CLICK = "AT_MAIN_EXCLUSIVE_BOOK_CARD_CLICK";

        /** 讲次列表无数据。 */
    	public static final String AT_LECTURE_LIST_NO_DATA = "AT_LECTURE_LIST_NO_DATA";

    	/**
    	 * The three LECTURE_LIST_POINT ids cover click, select and filter click separately. Each
    	 * action keeps its own string.
    	 */
    	public static final String AT_LECTURE_LIST_POINT_CLICK = "AT_LECTURE_LIST_POINT_CLICK";
    	/**
    	 * Selecting is recorded apart from clicking, so this value must differ from the one above.
    	 */
    	public static final String AT_LECTURE_LIST_POINT_SELECT = "AT_LECTURE_LIST_POINT_SELECT";
    	/**
    	 * The filter click is a third, separate id in this group.
    	 */
    	public static final String AT_LECTURE_LIST_POINT_FILTER_CLICK = "AT_LECTURE_LIST_POINT_FILTER_CLICK";

		/**
		 * CLASS_LIST is a different id from the LECTURE_LIST ones around it, despite the similar
		 * name.
		 */
		public static final String AT_LECTURE_CLASS_LIST_ITEM_CLICK = "AT_LECTURE_CLASS_LIST_ITEM_CLICK";
    	/** 讲次列表点击更多。 */
		public static final String AT_LECTURE_LIST_MORE_BTN_CLICK = "AT_LECTURE_LIST_MORE_BTN_CLICK";

		/** 进入论坛的首页 */
		public static final String AT_FORUM_HOME_SHOW = "AT_FORUM_HOME_SHOW";
		/** 点击论坛首页banner */
		public static final String AT_FORUMHOME_BANNER_CLICK = "AT_FORUMHOME_BANNER_CLICK";
		/** 点击论坛首页板块 */
		public static final String AT_FORUMHOME_FORUM_CLICK = "AT_FORUMHOME_FORUM_CLICK";
		/** 点击论坛首页分区 */
		public static final String AT_FORUMHOME_SECTION_CLICK = "AT_FORUMHOME_SECTION_CLICK";
		/** 点击论坛列表banner */
		public static final String AT_FORUMLIST_BANNER_CLICK = "AT_FORUMLIST_BANNER_CLICK";
		/** 点击论坛帖子 */
		public static final String AT_FORUM_POST_CLICK = "AT_FORUM_POST_CLICK";

    	/** 点击关注按钮 */
		public static final String AT_FOLLOW_BTN_CLICK = "AT_FOLLOW_BTN_CLICK";
    	/** 关注老师完成 */
		public static final String AT_EVALUATION_FOLLOW_SUBMIT_SUCCESS = "AT_EVALUATION_FOLLOW_SUBMIT_SUCCESS";
    	/** 关注文案展现 */
		public static final String AT_EVALUATION_FOLLOW_TEXT_SHOW = "AT_EVALUATION_FOLLOW_TEXT_SHOW";
		/**
		 * This value follows the name-equals-value rule of the surrounding evaluation ids.
		 */
		public static final String AT_EVALUATION_DETAIL = "AT_EVALUATION_DETAIL";
		/**
		 * This is a separate id from AT_EVALUATION_DETAIL above.
		 */
		public static final String AT_EVALUATION_GO_HOME = "AT_EVALUATION_GO_HOME";

		/** 辅导结束页评价点击 */
		public static final String AT_FUDAO_END_EVALUATION_CLICK = "AT_FUDAO_END_EVALUATION_CLICK";
    	/** 推荐卡片点击 */
		public static final String AT_FUDAO_END_RECOMMEND_CLICK = "AT_FUDAO_END_RECOMMEND_CLICK";
    	/** 点击“更多”按钮 */
		public static final String AT_FUDAO_END_MORE_BUTTON = "AT_FUDAO_END_MORE_BUTTON";
    	/** 强制关闭提示弹窗展现 */
		public static final String AT_SERVICEEND_FORCECLOSE_ALERT_SHOW = "AT_SERVICEEND_FORCECLOSE_ALERT_SHOW";
    }
}
