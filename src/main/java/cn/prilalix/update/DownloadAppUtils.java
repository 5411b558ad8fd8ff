/*
 * Streams an update apk into a version-named file on OkHttp's background thread and broadcasts
 * each new whole percent to UpdateAppReceiver. The path is stored in the static field before the
 * request starts, so a later download replaces it. downloadForWebView instead hands the link to
 * whichever app opens it.
 */
package cn.prilalix.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vise.bledemo.utils.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本: the apk is saved in the app's files folder; the progress (0 to 100) goes to
 * UpdateAppReceiver, which installs the file at downloadUpdateApkFilePath at 100.
 */
public class DownloadAppUtils {

    private static final String TAG = "DownloadAppUtils";
    /** The apk being (or last) downloaded. */
    public static String downloadUpdateApkFilePath;

    public static void download(final Context context, String url, final String serverVersionName) {
        // getExternalFilesDir returns null when shared storage is unavailable; internal storage is
        // then used.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Example: version 2.1 gives afacer_2.1.apk; an existing file of that name is overwritten.
        final File apk = new File(dir, "afacer_" + serverVersionName + ".apk");
        downloadUpdateApkFilePath = apk.getAbsolutePath();
        final Context appContext = context.getApplicationContext();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.e(TAG, "download onFailure:" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // On an HTTP error or a missing body, nothing is written and no progress is sent.
                if (!response.isSuccessful() || body == null) {
                    MyLog.e(TAG, "download code:" + response.code());
                    response.close();
                    return;
                }
                // contentLength is -1 when the length is unknown, and every progress is then 0.
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Example: 1,250,000 of 5,000,000 bytes gives 25. done * 100 is long
                        // arithmetic, so large files do not overflow.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // 100 is held back here and sent only after the loop, once every byte is
                        // written and both streams are closed.
                        if (progress != lastProgress && progress < 100) {
                            lastProgress = progress;
                            sendProgress(appContext, progress, serverVersionName);
                        }
                    }
                }
                // An IOException while reading or writing leaves onResponse before this line, so
                // 100 is not sent.
                sendProgress(appContext, 100, serverVersionName);
            }
        });
    }

    private static void sendProgress(Context context, int progress, String title) {
        Intent intent = new Intent(context, UpdateAppReceiver.class);
        intent.putExtra("progress", progress);
        intent.putExtra("title", title);
        context.sendBroadcast(intent);
    }

    /**
     * Leaves the download to the browser.
     */
    public static void downloadForWebView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
