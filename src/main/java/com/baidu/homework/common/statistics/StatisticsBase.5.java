package com.baidu.homework.common.statistics;

/**
 * Holds only the STAT_EVENT key set. No state, no methods.
 */
public class StatisticsBase {

	/**
	 * Fields of an interface are implicitly public, static and final, so the modifiers written on
	 * each line below add nothing. Mixing "final static" and "static final" makes no difference.
	 * These are String compile-time constants, so Java copies each value into every class that
	 * reads it. After a value changes, every class that reads it must be recompiled, or it keeps
	 * the old text.
	 */
	public static interface STAT_EVENT {
		/**
		 * Each value repeats its field name character for character. Keep that pairing when adding
		 * keys, so a string seen at runtime leads straight back to its constant.
		 */
		public static final String LIVE_LESSON_PAGE_SHOW = "LIVE_LESSON_PAGE_SHOW";
		public static final String LIVE_LESSON_PAGE_PLAY_TAPE_CLICKED="LIVE_LESSON_PAGE_PLAY_TAPE_CLICKED";
		/**
		 * The doubled underscore is part of both the name and the value. Code matching on the
		 * string must use it exactly as written.
		 */
		public static final String LIVE_LESSON_PAGE_HOMEWORK__SUBMIT_CLICKED="LIVE_LESSON_PAGE_HOMEWORK__SUBMIT_CLICKED";
		public static final String LIVE_LESSON_PAGE_OUT_CLASSROOM_CLICKED="LIVE_LESSON_PAGE_OUT_CLASSROOM_CLICKED";
		public static final String LIVE_LESSON_PAGE_GO_TO_CLASS_CLICKED="LIVE_LESSON_PAGE_GO_TO_CLASS_CLICKED";
		public static final String LIVE_LESSON_PAGE_VIDEO_CLICKED="LIVE_LESSON_PAGE_VIDEO_CLICKED";
		public static final String LIVE_LESSON_PAGE_IM_CLICK="LIVE_LESSON_PAGE_IM_CLICK";
		/**
		 * The spelling of this value is the key itself. A key written another way is a different
		 * string, so keep the text unchanged wherever it is compared.
		 */
		public static final String LIVE_LESSON_PAGE_CHECK_HOMEWROK_CLIICKED="LIVE_LESSON_PAGE_CHECK_HOMEWROK_CLIICKED";
		public static final String LIVE_ORDER_ENTRANCE_CLICKED="LIVE_ORDER_ENTRANCE_CLICKED";
		public static final String LIVE_SCHEDULE_SHOPPING_LIST_CLICKED="LIVE_SCHEDULE_SHOPPING_LIST_CLICKED";

		public static final String LIVE_SHOPPINGLIST_TIPS_SHOW = "LIVE_SHOPPINGLIST_TIPS_SHOW";
		public static final String LIVE_SHOPPINGLIST_TIPS_CLICK = "LIVE_SHOPPINGLIST_TIPS_CLICK";

		public static final String LIVE_SHOW_PAY = "LIVE_SHOW_PAY";
		public static final String LIVE_SHOW_REGISTRATION = "LIVE_SHOW_REGISTRATION";
		public static final String LIVE_MY_COURSE_TABLE_CLICK_FOLLOW_TEACHER = "LIVE_MY_COURSE_TABLE_CLICK_FOLLOW_TEACHER";
		public static final String LIVE_REAL_NAME_SHOW = "LIVE_REAL_NAME_SHOW";
		public static final String LIVE_REAL_NAME_SUBMIT = "LIVE_REAL_NAME_SUBMIT";
		/**
		 * As with the other keys, the value is compared as exact text. Changing the spelling here
		 * yields a new, unrelated key.
		 */
		public static final String LIVE_REAL_NAME_CANCLE = "LIVE_REAL_NAME_CANCLE";
		public static final String LIVE_SIGN_SHOW = "LIVE_SIGN_SHOW";
		public final static String LIVE_SIGN_RECEIVE = "LIVE_SIGN_RECEIVE";
		public static final String LIVE_SHOW_LONG_TIME_COURSE = "LIVE_SHOW_LONG_TIME_COURSE";

		public static final String LIVE_MY_COURSE_TABLE_CLICK_PRE_TO_COURSE = "LIVE_MY_COURSE_TABLE_CLICK_PRE_TO_COURSE";
		public static final String LIVE_MY_COURSE_TABLE_CLICK_REGISTER_COURSE = "LIVE_MY_COURSE_TABLE_CLICK_REGISTER_COURSE";

		public static final String LIVE_PACKTE_SHOW = "LIVE_PACKTE_SHOW";
		public static final String LIVE_PACKTE_RECEIVE = "LIVE_PACKTE_RECEIVE";
		public static final String LIVE_LESSON_START_DOWNLOAD = "LIVE_LESSON_START_DOWNLOAD";
        public static final String LIVE_IMAGE_TEXT_SHEET_LEFT_SLIPED = "LIVE_IMAGE_TEXT_SHEET_LEFT_SLIPED";
        public static final String LIVE_IMAGE_TEXT_SHEET_RIGHT_SLIPED = "LIVE_IMAGE_TEXT_SHEET_RIGHT_SLIPED";
        public static final String LIVE_IMAGE_TEXT_STAY_TIME = "LIVE_IMAGE_TEXT_STAY_TIME";
        public static final String LIVE_IMAGE_TEXT_SHUTED = "LIVE_IMAGE_TEXT_SHUTED";
        public static final String LIVE_MY_LIVE_LESSON_MY_LESSON_CLICKED="LIVE_MY_LIVE_LESSON_MY_LESSON_CLICKED";
        public static final String LIVE_MY_LIVE_LESSON_SCHEDULE_CLICKED="LIVE_MY_LIVE_LESSON_SCHEDULE_CLICKED";
        public static final String LIVE_MY_LIVE_LESSON_COURSE_SHEET_CLICKED="LIVE_MY_LIVE_LESSON_COURSE_SHEET_CLICKED";
        public static final String LIVE_MY_LIVE_LESSON_PURCHASE_ORDER_CLICKED="LIVE_MY_LIVE_LESSON_PURCHASE_ORDER_CLICKED";
        public static final String LIVE_MY_LIVE_LESSON_CACHE_CLICKED="LIVE_MY_LIVE_LESSON_CACHE_CLICKED";
        public static final String LIVE_MY_LIVE_LESSON_IM_CLICK="LIVE_MY_LIVE_LESSON_IM_CLICK";
        public static final String LIVE_MY_LIVE_LESSON_IM_LIST_CLICK="LIVE_MY_LIVE_LESSON_IM_LIST_CLICK";

        public static final String LIVE_PAY_SUCCESS = "LIVE_PAY_SUCCESS";
        public static final String LIVE_PAY_NO_BIND_PHONE = "LIVE_PAY_NO_BIND_PHONE";
        public static final String LIVE_NO_NETWORK_DOWNLAOD_CLICKED = "LIVE_NO_NETWORK_DOWNLAOD_CLICKED";

        public static final String LIVE_RECEIVE_PAY_CALLBACK = "LIVE_RECEIVE_PAY_CALLBACK";

        public static final String LIVE_MAIN_PAGE_IM_CLICK = "LIVE_MAIN_PAGE_IM_CLICK";

        public static final String LIVE_SHOW_COLLECT_LIST = "LIVE_SHOW_COLLECT_LIST";

		public static final String LIVE_SHOPPING_LIST_SHOWED = "LIVE_SHOPPING_LIST_SHOWED";
		public static final String LIVE_SHOPPING_LIST_SELECT_ALL_CLICKED = "LIVE_SHOPPING_LIST_SELECT_ALL_CLICKED";
		public static final String LIVE_SHOPPING_LIST_UNSELECT_ALL_CLICKED = "LIVE_SHOPPING_LIST_UNSELECT_ALL_CLICKED";
		public static final String LIVE_SHOPPING_LIST_CARD_SELECT_CLICKED = "LIVE_SHOPPING_LIST_CARD_SELECT_CLICKED";
		public static final String LIVE_SHOPPING_LIST_CARD_UNSELECT_CLICKED = "LIVE_SHOPPING_LIST_CARD_UNSELECT_CLICKED";
		public static final String LIVE_SHOPPING_LIST_CARD_CLICKED = "LIVE_SHOPPING_LIST_CARD_CLICKED";
		public static final String LIVE_SHOPPING_LIST_CARD_DEL_CLICKED = "LIVE_SHOPPING_LIST_CARD_DEL_CLICKED";
		public static final String LIVE_SHOPPING_LIST_CHECKOUT_CLICKED = "LIVE_SHOPPING_LIST_CHECKOUT_CLICKED";
		/**
		 * The lowercase "l" in "ClEAN" is in both name and value. String comparison is
		 * case-sensitive, so "CLEAN" would not match.
		 */
		public static final String LIVE_SHOPPING_LIST_ClEAN_INVALID_CLICKED = "LIVE_SHOPPING_LIST_ClEAN_INVALID_CLICKED";

		public static final String LIVE_TEACHER_PORTRAIT_SEARCH_CLICKED = "LIVE_TEACHER_PORTRAIT_SEARCH_CLICKED";

		public static final String LIVE_CONNECTING = "LIVE_CONNECTING";

		public static final String LIVE_END = "LIVE_END";

		public static final String LIVE_START = "LIVE_START";

		public static final String LIVE_DISCONNECT = "LIVE_DISCONNECT";

		public static final String LIVE_STOP_PLAYER = "LIVE_STOP_PLAYER";

		public static final String LIVE_CONNECT_FAIL = "LIVE_CONNECT_FAIL";

		public static final String LIVE_PLAYER_CONNECT_FAIL = "LIVE_PLAYER_CONNECT_FAIL";

		public static final String LIVE_PLAYER_START = "LIVE_PLAYER_START";
		public static final String LIVE_PLAYER_BUFFER_EMPTY = "LIVE_PLAYER_BUFFER_EMPTY";
		public static final String LIVE_PLAYER_BUFFER_FULL = "LIVE_PLAYER_BUFFER_FULL";
        /**
         * This block of LCS keys shares a prefix so they can be grouped by string prefix. Keep new
         * LCS keys under the same "LIVE_LCS_" start.
         */
        public static final String LIVE_LCS_FIRST_FAILED = "LIVE_LCS_FIRST_FAILED";
        public static final String LIVE_LCS_CLOSE = "LIVE_LCS_CLOSE";
        public static final String LIVE_LCS_RECEIVE = "LIVE_LCS_RECEIVE";
        public static final String LIVE_LCS_OPEN = "LIVE_LCS_OPEN";
        public static final String LIVE_LCS_SIGN_FAILED = "LIVE_LCS_SIGN_FAILED";
        public static final String LIVE_LCS_APPID_ERROR = "LIVE_LCS_APPID_ERROR";
        public static final String LIVE_LCS_RECEIVE_SHOW_OR_HIDE = "LIVE_LCS_RECEIVE_SHOW_OR_HIDE";

		/**
		 * The trailing comments in this group describe where each key is raised. They are not part
		 * of the value.
		 */
		public static final String LIVE_SHOW_COUPON_DIALOG = "LIVE_SHOW_COUPON_DIALOG";  // 优惠券弹框显示.
		public static final String LIVE_SHOW_MY_COURSE_LIST = "LIVE_SHOW_MY_COURSE_LIST";  // 系统课表.
		public static final String LIVE_SHOW_INDEX_MESSAGE_ALERT = "LIVE_SHOW_INDEX_MESSAGE_ALERT"; // 课表页面的 消息dialog 的统计信息.

		public static final String LIVE_SUBJECT_SWITCH_CLICKED = "LIVE_SUBJECT_SWITCH_CLICKED";
        public static final String LIVE_SEARCH_ICON_CLICKED = "LIVE_SEARCH_ICON_CLICKED";
        public static final String LIVE_GOTO_LESSON_DETAIL_CLICKED = "LIVE_GOTO_LESSON_DETAIL_CLICKED";
		public static final String LIVE_SUBJECT_RECOMEND_ACTIVITY_CARD_CLICKED = "LIVE_SUBJECT_RECOMEND_ACTIVITY_CARD_CLICKED";
        public static final String LIVE_SUBJECT_RECOMEND_ACTIVITY_CARD_TYPE_CLICKED = "LIVE_SUBJECT_RECOMEND_ACTIVITY_CARD_TYPE_CLICKED";
        public static final String LIVE_SUBJECT_TYPE_CLICKED = "LIVE_SUBJECT_TYPE_CLICKED";
        public static final String LIVE_SEARCH_LIST_SHOWED = "LIVE_SEARCH_LIST_SHOWED";
        public static final String LIVE_SEARCH_EMPTY = "LIVE_SEARCH_EMPTY";
        public static final String LIVE_SEARCH_SENT_CLICKED = "LIVE_SEARCH_SENT_CLICKED";

		public static final String LIVE_FLOAT_FILTER_ETEM_CLICKED = "LIVE_FLOAT_FILTER_ETEM_CLICKED";
        public static final String LIVE_FLOAT_FILTER_CLICKED = "LIVE_FLOAT_FILTER_CLICKED";
        public static final String LIVE_MAIN_LIST_SUBJECT_CLICKED = "LIVE_MAIN_LIST_SUBJECT_CLICKED";
        public static final String LIVE_SHOW_MAIN_LIST = "LIVE_SHOW_MAIN_LIST";
        public static final String LIVE_SHOW_DETAIL = "LIVE_SHOW_DETAIL";
        public static final String LIVE_SHOW_TOPIC_COURSE = "LIVE_SHOW_TOPIC_COURSE";
        public static final String LIVE_SHOW_ENTRANCE = "LIVE_SHOW_ENTRANCE";
        public static final String LIVE_SHOW_RECOMMEND_COURSE = "LIVE_SHOW_RECOMMEND_COURSE";
        public static final String LIVE_SHOW_ASSISTANT = "LIVE_SHOW_ASSISTANT";
        public static final String LIVE_SHOW_TEACHER_DETAIL = "LIVE_SHOW_TEACHER_DETAIL";

        public static final String LIVE_SEARCH_LIST_CLICKED = "LIVE_SEARCH_LIST_CLICKED";
        public static final String LIVE_SEARCH_HISTORY_QUERY_CLICKED = "LIVE_SEARCH_HISTORY_QUERY_CLICKED";
        public static final String LIVE_SHOW_QUESTION_CARD = "LIVE_SHOW_QUESTION_CARD";
        public static final String LIVE_LESSON_START_PLAY = "LIVE_LESSON_START_PLAY";

        public static final String LIVE_SPEED_PLAY_CLICKED = "LIVE_SPEED_PLAY_CLICKED";
        public static final String LIVE_PLAYBACK_QUESTION_CLICKED = "LIVE_PLAYBACK_QUESTION_CLICKED";
        public static final String LIVE_PLAYBACK_CHAT_CLICKED = "LIVE_PLAYBACK_CHAT_CLICKED";
        public static final String LIVE_PLAYBACK_SHOT_CLICKED= "LIVE_PLAYBACK_SHOT_CLICKED";

        public static final String LIVE_SHOW_LESSON_DETAIL = "LIVE_SHOW_LESSON_DETAIL";
        public static final String LIVE_SHOW_MY_COURSE_UNEXPIRED = "LIVE_SHOW_MY_COURSE_UNEXPIRED";
        public static final String LIVE_SHOW_MY_FOLLOW_TEACHER_LIST = "LIVE_SHOW_MY_FOLLOW_TEACHER_LIST";
        public static final String LIVE_SHOW_MY_COURSE_EXPIRED = "LIVE_SHOW_MY_COURSE_EXPIRED";
		public static final String LIVE_LESSON_PLAYBACK_START = "LIVE_LESSON_PLAYBACK_START";
		public static final String LIVE_LESSON_PLAYBACK_FAIL = "LIVE_LESSON_PLAYBACK_FAIL";
		public static final String LIVE_MY_COURSE_TO_MAIN = "LIVE_MY_COURSE_TO_MAIN";
		public static final String LIVE_FOLLOW_TEACHER_TO_MAIN = "LIVE_FOLLOW_TEACHER_TO_MAIN";
		public static final String LIVE_STAY_TEACHER_DETAIL = "LIVE_STAY_TEACHER_DETAIL";
		public static final String LIVE_STAY_COURSE_DETAIL = "LIVE_STAY_COURSE_DETAIL";
		public static final String LIVE_STAY_ASSISTANT = "LIVE_STAY_ASSISTANT";
        public static final String LIVE_RANK_LIST_CLICKED = "LIVE_RANK_LIST_CLICKED";
		public static final String LIVE_RANK_LIST_CLASS_CLICKED = "LIVE_RANK_LIST_CLASS_CLICKED";
		public static final String LIVE_RANK_LIST_DETIAL_CLICKED = "LIVE_RANK_LIST_DETIAL_CLICKED";
		public static final String LIVE_SPEED_SIGN_OUT = "LIVE_SPEED_SIGN_OUT";
		/**
		 * Unlike its neighbours, this value ends in "_RD". It is still an ordinary key, matched as
		 * exact text like the rest.
		 */
		public static final String LIVE_PLAY_VIDEO_FAIL_RD = "LIVE_PLAY_VIDEO_FAIL_RD";

		public static final String LIVE_IM_CLASSPAGE_MEMBER_CLICK ="LIVE_IM_CLASSPAGE_MEMBER_CLICK";
		public static final String LIVE_IM_CLASSPAGE_LESSON_CLICK ="LIVE_IM_CLASSPAGE_LESSON_CLICK";
		public static final String LIVE_IM_GROUP_NOTIFICATION_CLICK ="LIVE_IM_GROUP_NOTIFICATION_CLICK";
		public static final String LIVE_IM_RECOMMANDED_LESSON_CLICK ="LIVE_IM_RECOMMANDED_LESSON_CLICK";
		public static final String LIVE_IM_IMPAGE_ANNOUNCEMENT_CLICK ="LIVE_IM_IMPAGE_ANNOUNCEMENT_CLICK";

		/**
		 * The download keys share the "LIVE_DOWNLOAD_" prefix, except this entry key, which starts
		 * with "LIVE_ENTRY_". A prefix filter on "LIVE_DOWNLOAD_" will not catch it.
		 */
		public static final String LIVE_ENTRY_DOWNLOADMANAGER = "LIVE_ENTRY_DOWNLOADMANAGER";
		public static final String LIVE_DOWNLOAD_START_TASK = "LIVE_DOWNLOAD_START_TASK";
		public static final String LIVE_DOWNLOAD_UPDATE_TASK = "LIVE_DOWNLOAD_UPDATE_TASK";
		public static final String LIVE_DOWNLOAD_REMOVE_TASK = "LIVE_DOWNLOAD_REMOVE_TASK";
		public static final String LIVE_DOWNLOAD_ADD_TASK = "LIVE_DOWNLOAD_ADD_TASK";
		public static final String LIVE_DOWNLOAD_TASK_ERROR = "LIVE_DOWNLOAD_TASK_ERROR";
		public static final String LIVE_DOWNLOAD_TRANSFER_TASK = "LIVE_DOWNLOAD_TRANSFER_TASK";
		public static final String LIVE_DOWNLOAD_TRANSFER_ERROR = "LIVE_DOWNLOAD_TRANSFER_ERROR";


        public static final String LIVE_MIC_USER_CANCEL="LIVE_MIC_USER_CANCEL";
        public static final String LIVE_QUOTE_REPLY_CLICKED="LIVE_QUOTE_REPLY_CLICKED";
        public static final String LIVE_EMOTICON_TAB_CLICKED="LIVE_EMOTICON_TAB_CLICKED";
        public static final String LIVE_EMOTICON_EXCHANGE_CLICKED="LIVE_EMOTICON_EXCHANGE_CLICKED";

        public static final String LIVE_GROUP_PRIVATE_CHAT="LIVE_GROUP_PRIVATE_CHAT";
        public static final String LIVE_GROUP_STOP_PRIVATE_CHAT="LIVE_GROUP_STOP_PRIVATE_CHAT";
        public static final String LIVE_GROUP_FILE_SHARED="LIVE_GROUP_FILE_SHARED";
        public static final String LIVE_GROUP_FILE_DOWNLOADED="LIVE_GROUP_FILE_DOWNLOADED";
        public static final String LIVE_GROUP_RECOMMEND_COURSE_CONFIRM_CLICK="LIVE_GROUP_RECOMMEND_COURSE_CONFIRM_CLICK";
        public static final String LIVE_GROUP_FANS_COURSE_CONFIRM_CLICK="LIVE_GROUP_FANS_COURSE_CONFIRM_CLICK";
        public static final String LIVE_GROUP_CHAT_PLUS_CLICKED="LIVE_GROUP_CHAT_PLUS_CLICKED";
        public static final String LIVE_GROUP_SAVE_PICTURE_CLICKED="LIVE_GROUP_SAVE_PICTURE_CLICKED";
        public static final String LIVE_GROUP_FORWARD_CLICKED="LIVE_GROUP_FORWARD_CLICKED";

        /**
         * "LIVE_LIVE_" repeats on purpose in both name and value for this exam group. Dropping one
         * "LIVE_" produces a different key.
         */
        public static final String LIVE_LIVE_PAGE_EXAM_CLICKED="LIVE_LIVE_PAGE_EXAM_CLICKED";
        public static final String LIVE_LIVE_PAGE_EXAMING_CLICK="LIVE_LIVE_PAGE_EXAMING_CLICK";
        public static final String LIVE_LIVE_PAGE_EXAM_POP_UP_SHOWED="LIVE_LIVE_PAGE_EXAM_POP_UP_SHOWED";
        public static final String LIVE_LIVE_PAGE_EXAM_POP_UP_ATTEND_EXAM_CLICKED="LIVE_LIVE_PAGE_EXAM_POP_UP_ATTEND_EXAM_CLICKED";

        public static final String LIVE_LIVE_PAGE_COMMENT_POP_UP_SHOWED="LIVE_LIVE_PAGE_COMMENT_POP_UP_SHOWED";



		public static final String LIVE_HOMEPAGE_UDESK_CLICK = "LIVE_HOMEPAGE_UDESK_CLICK";
		public static final String LIVE_HOMEPAGE_UDESK_SHOW = "LIVE_HOMEPAGE_UDESK_SHOW";

		public static final String LIVE_COUPON_POPUP_SHOWED = "LIVE_COUPON_POPUP_SHOWED";


        public static final String LIVE_CREDIT_CLICK = "LIVE_CREDIT_CLICK";
        /**
         * The value ends in "CLICL", matching the field name. Callers that compare strings must
         * use this exact text.
         */
        public static final String LIVE_CREDIT_ENTRANCE_CLICL = "LIVE_CREDIT_ENTRANCE_CLICL";
        public static final String LIVE_CREDIT_RULE_CLICK = "LIVE_CREDIT_RULE_CLICK";
		public static final String LIVE_EDIT_ADDRESS_SHOWED = "LIVE_EDIT_ADDRESS_SHOWED";
		/**
		 * The tab before "=" is whitespace only. The value has no trailing space.
		 */
		public static final String LIVE_EDIT_ADDRESS_SUCCESS_SHOWED	 = "LIVE_EDIT_ADDRESS_SUCCESS_SHOWED";
        //详情页面
        public static final String LIVE_DETAIL_SHOPPING_LIST_CLICKED="LIVE_DETAIL_SHOPPING_LIST_CLICKED";
        public static final String LIVE_DETAIL_ADD_TO_SHOPPING_LIST_CLICKED="LIVE_DETAIL_ADD_TO_SHOPPING_LIST_CLICKED";
        public static final String LIVE_DETAIL_REMOVE_OUT_SHOPPING_LIST_CLICKED="LIVE_DETAIL_REMOVE_OUT_SHOPPING_LIST_CLICKED";


        //听课页
		public static final String LIVE_COURSE_PAGE_USER_FEEDBACK = "LIVE_COURSE_PAGE_USER_FEEDBACK";
		public static final String LIVE_COURSE_PAGE_VIDEO_CLICKED = "LIVE_COURSE_PAGE_VIDEO_CLICKED";
		public static final String LIVE_COURSE_PAGE_FREEBOOK_CLICKED = "LIVE_COURSE_PAGE_FREEBOOK_CLICKED";
		public static final String LIVE_COURSE_PAGE_FREEBOOK_SHOW = "LIVE_COURSE_PAGE_FREEBOOK_SHOW";
		/**
		 * "SUMMIT" here differs from "SUBMIT" in the similar key on line 9. These are two distinct
		 * strings and must not be merged.
		 */
		public static final String LIVE_COURSE_PAGE_HOMEWORK__SUMMIT_CLICKED = "LIVE_COURSE_PAGE_HOMEWORK__SUMMIT_CLICKED";
        public static final String LIVE_COURSE_HELP_CLICKED = "LIVE_COURSE_HELP_CLICKED";
        public static final String LIVE_COURSE_I_KNOW_CLICKED = "LIVE_COURSE_I_KNOW_CLICKED";
        public static final String LIVE_COURSE_INCOMPLETE_CLICKED = "LIVE_COURSE_INCOMPLETE_CLICKED";
        public static final String LIVE_COURSE_GET_CREDIT_CLICKED = "LIVE_COURSE_GET_CREDIT_CLICKED";
        public static final String LIVE_COURSE_LEARN_TARGET_CLICKED = "LIVE_COURSE_LEARN_TARGET_CLICKED";
		/**
		 * Both delivery-page keys carry "GROGRESS" in name and value. Keep them identical, so the
		 * show and click events still pair by prefix.
		 */
		public static final String LIVE_DELIVERY_PAGE_GROGRESS_SHOW = "LIVE_DELIVERY_PAGE_GROGRESS_SHOW";
		public static final String LIVE_DELIVERY_PAGE_GROGRESS_CLICKED = "LIVE_DELIVERY_PAGE_GROGRESS_CLICKED";


		public static final String LIVE_HOTLINE_SAVE_REQUEST_SHOW = "LIVE_HOTLINE_SAVE_REQUEST_SHOW";
		/**
		 * The doubled underscore after SAVE appears in all three hotline refusal and permission
		 * keys. It is part of each value.
		 */
		public static final String LIVE_HOTLINE_SAVE__PERMISS_CLICKED = "LIVE_HOTLINE_SAVE__PERMISS_CLICKED";
		public static final String LIVE_HOTLINE_SAVE__SYSTEM_REFUSE = "LIVE_HOTLINE_SAVE__SYSTEM_REFUSE";
		public static final String LIVE_HOTLINE_SAVE__USER_REFUSE = "LIVE_HOTLINE_SAVE__USER_REFUSE";

	}
}
