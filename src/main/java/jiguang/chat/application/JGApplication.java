/*
 * Holds the chat module's process-wide state in static fields: the Context, shared lists of
 * messages and users, picture and file folders, intent extra keys and activity request and result
 * codes. init must run before that state is used, because it stores the Context and builds
 * THUMP_PICTURE_DIR and locationService. init then starts the JMessage client, the
 * shared-preference store, the notification click receiver and the image picker. setPicturePath
 * and getUserEntry depend on that setup, because they read the cached app key and the logged-in
 * user.
 */
package jiguang.chat.application;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jiguang.chat.database.UserEntry;
import jiguang.chat.entity.NotificationClickEventReceiver;
import jiguang.chat.location.service.LocationService;
import jiguang.chat.pickerimage.utils.StorageUtil;
import jiguang.chat.utils.SharePreferenceManager;
import jiguang.chat.utils.imagepicker.GlideImageLoader;
import jiguang.chat.utils.imagepicker.ImagePicker;
import jiguang.chat.utils.imagepicker.view.CropImageView;

public class JGApplication {
    private static final String JCHAT_CONFIGS = "JChat_configs";
    public static Context context;
    public static final String NAME = "name";
    public static final String CONV_TYPE = "conversationType";
    /**
     * Static maps keyed by a Long id; every caller shares them, and they last as long as the
     * process.
     */
    public static Map<Long, Boolean> isAtMe = new HashMap<Long, Boolean>();
    public static Map<Long, Boolean> isAtall = new HashMap<Long, Boolean>();
    public static String groupAvatarPath;
    public static List<Message> forwardMsg = new ArrayList<>();
    public static List<GroupInfo> mGroupInfoList = new ArrayList<>();
    public static List<UserInfo> mFriendInfoList = new ArrayList<>();
    public static List<UserInfo> mSearchGroup = new ArrayList<>();
    public static List<UserInfo> mSearchAtMember = new ArrayList<>();
    /**
     * Has no initial value, so it stays null until some caller assigns it.
     */
    public static ArrayList<String> selectedUser;
    public static Conversation delConversation;
    public static List<Message> ids = new ArrayList<>();
    public static List<UserInfo> alreadyRead = new ArrayList<>();
    public static List<UserInfo> unRead = new ArrayList<>();
    public static List<String> forAddFriend = new ArrayList<>();
    public static List<String> forAddIntoGroup = new ArrayList<>();

    public static final int TACK_VOICE = 6;
    public static final int TACK_VIDEO = 5;
    public static final int TAKE_PHOTO_MESSAGE = 2;
    public static final int IMAGE_MESSAGE = 1;
    public static final int TAKE_LOCATION = 3;
    public static final int FILE_MESSAGE = 4;
    public static final int BUSINESS_CARD = 7;

    public static long registerOrLogin = 1;
    //硬盘中图片,视频等资源保存路径
    public static String PICTURE_DIR = "sdcard/JChatDemo/pictures/";
    /**
     * Set only by init, so it is null before init runs.
     */
    public static String THUMP_PICTURE_DIR;
    public static String FILE_DIR = "sdcard/JChatDemo/recvFiles/";
    public static String VIDEO_DIR = "sdcard/JChatDemo/sendFiles/";

    public static final int ON_GROUP_EVENT = 3004;


    public static final String SEARCH_AT_APPKEY = "search_at_appkey";
    public static final String SEARCH_AT_MEMBER_NAME = "search_at_member_name";
    public static final String SEARCH_AT_MEMBER_USERNAME = "search_at_member_username";

    public static final String ROOM_ID = "roomId";
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final String GROUP_ID = "groupId";
    public static final String DELETE_MODE = "deleteMode";
    public static final String POSITION = "position";
    public static final String CONV_TITLE = "conv_title";
    public static final String NOTENAME = "notename";
    public static final String ATUSER = "atuser";
    public static final String ATALL = "atall";
    public static final String MsgIDs = "msgIDs";
    public static final String GROUP_NAME = "groupName";
    public static final String MEMBERS_COUNT = "membersCount";

    public static final String DRAFT = "draft"; //草稿

    /**
     * Read once by initImagePicker during init, so changing it later does not change the picker's
     * limit through this class.
     */
    public static int maxImgCount;
    public static final int RESULT_BUTTON = 2;

    public static final int REQUEST_CODE_SELECT_ALBUM = 10;
    public static final int RESULT_CODE_SELECT_ALBUM = 11;
    public static final int REQUEST_CODE_BROWSER_PICTURE = 12;
    public static final int RESULT_CODE_BROWSER_PICTURE = 13;
    public static final int REQUEST_CODE_CHAT_DETAIL = 14;
    public static final int RESULT_CODE_CHAT_DETAIL = 15;
    public static final int REQUEST_CODE_FRIEND_INFO = 16;
    public static final int RESULT_CODE_FRIEND_INFO = 17;
    /**
     * Shares the value 17 with RESULT_CODE_FRIEND_INFO; one is a request code and the other a
     * result code, and the code here does not compare them with each other.
     */
    public static final int REQUEST_CODE_FRIEND_LIST = 17;
    public static final int REQUEST_CODE_CROP_PICTURE = 18;
    public static final int REQUEST_CODE_SELECT_PICTURE = 6;
    public static final int REQUEST_CODE_TAKE_PHOTO = 4;
    public static final int REQUEST_CODE_ALL_MEMBER = 21;
    public static final int RESULT_CODE_ALL_MEMBER = 22;
    public static final int RESULT_CODE_ME_INFO = 20;
    public static final int RESULT_CODE_SELECT_FRIEND = 23;
    public static final int RESULT_CODE_SELECT_PICTURE = 8;
    public static final int REQUEST_CODE_SEND_LOCATION = 24;
    public static final int RESULT_CODE_SEND_LOCATION = 25;
    public static final int REQUEST_CODE_SEND_FILE = 26;
    public static final int RESULT_CODE_SEND_FILE = 27;
    public static final int REQUEST_CODE_AT_MEMBER = 30;
    public static final int RESULT_CODE_AT_MEMBER = 31;//@群成员的时候，获得结果码
    public static final int RESULT_CODE_AT_ALL = 32;
    public static final int SEARCH_AT_MEMBER_CODE = 33;
    public static final int RESULT_CODE_EDIT_NOTENAME = 29;

    /**
     * Year range bounds from 1900 to 2050.
     */
    public static final int START_YEAR = 1900;
    public static final int END_YEAR = 2050;

    public static LocationService locationService;

    public static void init(Context context) {

        // Stored first, because the next line reads it through JGApplication.context.
        JGApplication.context = context;

        THUMP_PICTURE_DIR = JGApplication.context.getFilesDir().getAbsolutePath() + "/" + "JChat_aydo";
        StorageUtil.init(JGApplication.context, null);

        // Created before the JMessage client is started.
        locationService = new LocationService(context);

        // The messaging client is started before setDebugMode and setNotificationFlag configure
        // it.
        JMessageClient.init(context, true);
        JMessageClient.setDebugMode(true);
        // Has to run before setPicturePath, which reads the cached app key from this store.
        SharePreferenceManager.init(context, JCHAT_CONFIGS);

        //push
        JMessageClient.setNotificationFlag(7);

        // Built here and not kept in any field.
        new NotificationClickEventReceiver(context);

        initImagePicker();

    }

    private static void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // Takes maxImgCount as it is at that moment; while nothing has set it, it is 0, the int
        // default.
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        // RECTANGLE matches setSaveRectangle(true); the 800 by 800 frame is cropped and saved as a
        // 1000 by 1000 image.
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    public static void setPicturePath(final String appKey) {
        String cacheAppKey = SharePreferenceManager.getCachedAppKey();
        // Changes the folder only when the key differs from the cached one. With cached "a" and
        // appKey "b", PICTURE_DIR becomes "sdcard/JChatDemo/pictures/b/" and "b" is cached. A
        // later call with "b" leaves PICTURE_DIR at whatever it already holds. The cached key must
        // not be null, because equals is called on it.
        if (!cacheAppKey.equals(appKey)) {
            SharePreferenceManager.setCachedAppKey(appKey);
            PICTURE_DIR = "sdcard/JChatDemo/pictures/" + appKey + "/";
        }
    }

    public static UserEntry getUserEntry() {
        // getMyInfo is called twice, and both calls need a logged-in user.
        String username = JMessageClient.getMyInfo().getUserName();
        String appKey = JMessageClient.getMyInfo().getAppKey();
        UserEntry user = UserEntry.getUser(username, appKey);
        return user;
    }
}
