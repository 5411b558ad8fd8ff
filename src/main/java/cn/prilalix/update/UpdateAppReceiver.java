/*
 * Receives download-progress broadcasts. Once an intent reports progress 100, it launches the
 * system package installer on the path published in DownloadAppUtils.downloadUpdateApkFilePath. On
 * Android 7.0 and later with UpdateAppUtils.needFitAndroidN set, the file is shared through a
 * FileProvider content URI with read permission granted; otherwise a plain file URI is used. A
 * helper builds a progress notification from the same "progress" and "title" extras when
 * UpdateAppUtils.showNotification is true.
 */
package cn.prilalix.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 应用更新安装
 */

public class UpdateAppReceiver extends BroadcastReceiver {


    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationManager manager;
    private String channelId;
    private ProgressDialog progressDialog;
    private ProgressBar progressBar;

    /**
     * Posts under the fixed id 1, so every call updates the same notification in place. The bar
     * shows the intent's "progress" extra out of 100.
     */
    private void notification(Context context, int progress, Intent intent) {
        int currentProgress = intent.getIntExtra("progress", 0);
        String appName = intent.getStringExtra("title");
        Log.d("download", "onReceive");
        if (UpdateAppUtils.showNotification) {
            Log.d("download", "showNotification");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle("正在下载 " + appName);
            builder.setProgress(100, currentProgress, false);
            Notification notification = builder.build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        int progress = intent.getIntExtra("progress", 0);
        String appName = intent.getStringExtra("title");
        // Only exactly 100 starts installation. Other progress values, and intents without the
        // extra (default 0), do nothing here.
        if (progress == 100) {
            Log.d("ktag", "ready install");

            // The path is a static set elsewhere. While it is null, a completed broadcast starts
            // nothing.
            if (DownloadAppUtils.downloadUpdateApkFilePath != null) {
                Intent intent3 = new Intent(Intent.ACTION_VIEW);
                File file = new File(DownloadAppUtils.downloadUpdateApkFilePath);
                Log.d("ktag", "ready install:" + DownloadAppUtils.downloadUpdateApkFilePath);
                if (UpdateAppUtils.needFitAndroidN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果是7.0以上
                    Log.d("ktag", "yes");

                    try {
                        // setFlags replaces all flags, so it must run before the addFlags call
                        // below or it would clear FLAG_ACTIVITY_NEW_TASK. The read grant lets the
                        // installer open the content URI.
                        intent3.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority must equal the package name plus ".fileprovider" as
                        // declared for the provider. If getUriForFile throws, the exception is
                        // only logged.
                        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                        intent3.setDataAndType(fileUri, "application/vnd.android.package-archive");
                        Log.d("ktag", "finish");
                    } catch (Exception e) {
                        Log.e("ktag", e.toString());
                    }

                } else {
                    Log.d("ktag", "no");
                    intent3.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }

                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent3);

            }
        }
    }
}
