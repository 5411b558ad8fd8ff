package com.vise.bledemo;

/**
 * Keys of the values the app keeps in shared preferences and intents, and a few app-wide flags.
 * Each key's text is its own name.
 */
public class AppContent {

    /** Delay in ms before a list is reloaded after a comment is sent. */
    public static final int COMMENT_DELAY_SECOND = 1000;

    /** Id of the drink-water notification. */
    public static final int Notification_DrinkWater = 1001;

    /** Set by the splash ad when its picture or button is tapped: the link to open afterwards. */
    public static String WebJumpPath = "";

    /** true once the user has agreed to the agreements and the SDKs may start. */
    public static final String initSdk = "initSdk";
    public static final String MAIN_USER_ID = "MAIN_USER_ID";
    public static final String searchSockList = "searchSockList";
    public static final String isShowKeFu = "isShowKeFu";
    public static final String im_cover = "im_cover";
    public static final String isNoFirstLogin = "isNoFirstLogin";

    public static final String isConnectEquipment = "isConnectEquipment";
    public static final String isCheckSkin = "isCheckSkin";
    public static final String isCheckSkinScroll = "isCheckSkinScroll";
    public static final String isTodayReport = "isTodayReport";
    public static final String isFirstWeekReport = "isFirstWeekReport";
    public static final String isFirstMonthReport = "isFirstMonthReport";
    public static final String isShowSkinDialog = "isShowSkinDialog";
    public static final String NoEquipmentSkinReportUrl = "NoEquipmentSkinReportUrl";

    public static final String WaterDrinkNotice = "WaterDrinkNotice";
    public static final String isClickNoticeWaterButton = "isClickNoticeWaterButton";
    public static final String searchUserRemindSetting = "searchUserRemindSetting";

    public static final String userIntegral = "userIntegral";
    public static final String getUserLevelInfo = "getUserLevelInfo";
    public static final String getRecentlyPractice = "getRecentlyPractice";
    public static final String searchAllMedal = "searchAllMedal";
    public static final String searchCourseList = "searchCourseList";
    public static final String searchKnowledgeList = "searchKnowledgeList";
    public static final String searchAllTopic = "searchAllTopic";
    public static final String searchAllDynamic = "searchAllDynamic";

    /** Keys of the tasks that are finished once (see FinishTaskUtil). */
    public static final String FLAG_TASK_MODIFY_INFO = "FLAG_TASK_MODIFY_INFO";
    public static final String FLAG_TASK_OPEN_USERGUIODE = "FLAG_TASK_OPEN_USERGUIODE";
    public static final String FLAG_TASK_TALK_WITH_IM = "FLAG_TASK_TALK_WITH_IM";
    public static final String FLAG_TASK_SIMPLE_SKIN_PAPER = "FLAG_TASK_SIMPLE_SKIN_PAPER";
}
