/*
 * Compares the installed version name with one reported by the server and, when they differ, shows
 * an update popup that can start the APK download. Callers get an instance through from(activity),
 * which reads the local version, then chain setters for the server version, link, download mode
 * and flags before calling update. showNotification and needFitAndroidN are static, so setting
 * them on any instance changes them for all instances and for UpdateAppReceiver, which reads them.
 */
package cn.prilalix.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.PermissionUtil;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.pop.VersionUpdatePop;

/**
 *   检测是否需要更新
 */

public class UpdateAppUtils {
    public static final int CHECK_BY_VERSION_NAME = 1001; //通过比较VersionName检查是否升级
    public static final int CHECK_BY_VERSION_CODE = 1002; //通过比较VersionCode检查是否升级
    public static final int DOWNLOAD_BY_APP = 1003;//应用内部下载
    public static final int DOWNLOAD_BY_BROWSER = 1004;//浏览器下载
    /**
     * Static and read by UpdateAppReceiver when it builds the progress notification.
     */
    public  static  boolean showNotification = true ; //是否在通知栏展示进度条
    /**
     * Static. When true on Android 7.0 and later, UpdateAppReceiver hands the APK to the installer
     * through a FileProvider URI.
     */
    public static boolean needFitAndroidN = true; //是否适配Android N，如果适配，在7.0以上的手机会使用fileProvider共享文件
    public Activity activity;
    private final String TAG = "UpdateAppUtils";

    private int checkBy = CHECK_BY_VERSION_CODE;
    private int downloadBy = DOWNLOAD_BY_APP;
    private VersionUpdatePop versionUpdatePop;
    private int serverVersionCode = 0; //服务器版本code
    /**
     * Passed unchanged to DownloadAppUtils in both download modes.
     */
    private String apkPath = ""; //下载链接
    private String serverVersionName = ""; //服务器版本名称
    /**
     * When true, declining a download on a non-WiFi network finishes the activity.
     */
    private boolean isForce = false; //是否强制更新
    private int localVersionCode = 0; // apk真实版本号
    private String localVersionName = ""; // apk真实版本名
    private String updateInfo = ""; //apk更新内容
    private String version_name = "";


    /**
     * Private, so instances come only from from(). The local version is read here, so update can
     * compare right away.
     */
    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
        getAPPLocalVersion(activity);
    }

    /**
     * Writes the static flag, affecting every instance.
     */
    public UpdateAppUtils needFitAndroidN(boolean need) {
        needFitAndroidN = need;
        return this;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils checkBy(int checkBy) {
        this.checkBy = checkBy;
        return this;
    }

    //设置下载链接
    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    //设置下载方式
    public UpdateAppUtils downloadBy(int downloadBy) {
        this.downloadBy = downloadBy;
        return this;
    }

    /**
     * Writes the static flag, affecting every instance and the receiver.
     */
    public UpdateAppUtils showNotification(boolean show_notification) {
        showNotification = show_notification;
        return this;
    }

    //设置更新内容
    public UpdateAppUtils updateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public UpdateAppUtils serverVersionCode(int server_version_code) {
        this.serverVersionCode = server_version_code;
        return this;
    }

    public UpdateAppUtils serverVersionName(String server_version_name) {
        this.serverVersionName = server_version_name;
        return this;
    }

    //是否强制更新
    public UpdateAppUtils isForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    public UpdateAppUtils set_version_name(String version_name) {
        this.version_name = version_name;
        return this;
    }

    //获取本地版本号
    private void getAPPLocalVersion(Context ctx) {
        // If the package lookup fails, the local name and code keep their defaults of "" and 0.
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            this.localVersionName = info.versionName;
            this.localVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //更新app
    public void update(UpdateInfo info) {
        // serverVersionName must be non-null. Any difference triggers the popup, even an older
        // server name. For example, "2.1.0" against a local "2.0.9" shows the popup, while "2.1.0"
        // against "2.1.0" only logs.
        if (!serverVersionName.equals(localVersionName)) {
            toUpdate(info);
        } else {
            Log.i(TAG, "当前版本是最新版本" + serverVersionCode + "/" + serverVersionName);
        }
    }

    private void toUpdate(UpdateInfo info) {
        realUpdate(info);
    }


    private void realUpdate(UpdateInfo info) {
        // Prevents stacking popups. This also covers the re-entry from the cancel handler below.
        if (this.versionUpdatePop != null && this.versionUpdatePop.isShowing()) {
            return;
        }
        // The popup title comes from info, but the body comes from the updateInfo setter, not from
        // info.
        this.versionUpdatePop = new VersionUpdatePop(activity, info.getVersion_name(), updateInfo);
        // Touching outside does not close the popup, so the user must pick cancel or update.
        versionUpdatePop.setOutSideDismiss(false);
        versionUpdatePop.setPopOnClickListener(new VersionUpdatePop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view) {
                int id = view.getId();
                // Cancel shows must_update_msg when it is non-empty. When must_update is the
                // string "true", realUpdate runs again; its guard returns early while this popup
                // is still showing.
                if (id == R.id.tv_cancel) {
                    if(info.getMust_update_msg() !=null&& !info.getMust_update_msg().equals("")){
                        AfacerToastUtil.showTextToas(activity,""+info.getMust_update_msg(),Toast.LENGTH_LONG);
                    }
                    if (info.getMust_update() !=null&&info.getMust_update().equals("true")) {
                        realUpdate(info);
                    }
                } else if (id == R.id.tv_update) {
                    PermissionUtil.requestPermission("STORAGE", new PermissionUtil.PermissionListener() {
                        @Override
                        public void Success() {
                            // In in-app mode the download starts at once on WiFi. Otherwise a
                            // confirmation is shown: value 1 downloads, and any other value
                            // finishes the activity when isForce is set.
                            if (downloadBy == DOWNLOAD_BY_APP) {
                                //如果是WIFI
                                if(isWifiConnected(activity)){
                                    DownloadAppUtils.download(activity, apkPath, serverVersionName);
                                }else{
                                    new ConfirmDialog(activity, new Callback() {
                                        @Override
                                        public void callback(int callback) {
                                            if(callback==1){
                                                DownloadAppUtils.download(activity, apkPath, serverVersionName);
                                            }else{
                                                if(isForce){
                                                    activity.finish();
                                                }
                                            }
                                        }
                                    }).setContent("" + "目前手机不是WiFi状态\n" + "确认是否继续下载更新？").show();

                                }
                            } else if (downloadBy == DOWNLOAD_BY_BROWSER) {
                                // Browser mode hands the link to DownloadAppUtils without checking
                                // the network type.
                                DownloadAppUtils.downloadForWebView(activity, apkPath);
                            }
                        }

                        @Override
                        public void Fail() {
                            ToastUtil.showMessage("请开启存储权限");
                        }
                    });
                    // Runs on every update tap whatever the permission outcome, so after Fail only
                    // the toast remains.
                    versionUpdatePop.dismiss();
                }
            }
        });
        versionUpdatePop.showPopupWindow();


    }


    //判断wifi是否连接
    public static boolean isWifiConnected(Context context) {
        // Returns true only when a connectivity service exists, an active network exists, and its
        // type is WiFi. Every other case returns false.
        boolean flag=false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                flag = true;

            }
        }
        return flag;
    }

}
