/*
 * Uploads a list of local files to a COS bucket through TransferManager and reports counts once
 * every file has been settled. A CountDownLatch sized to the list is counted down once per file:
 * at once for a missing file, and in the shared result listener's finally blocks for a finished
 * upload. When an upload succeeds, the listener takes the object's file name from the access URL
 * and deletes the matching File_notuploaded row. The calling thread blocks on await and then gets
 * the totals through UploadListResponseCallback.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.vise.bledemo.database.File_notuploaded;
import com.vise.bledemo.database.File_notuploaded_Table;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 提供统一创建及初始化 Cos 资源的管理对象
 */
public class CosUploadUtil {

    private static final String TAG = "CosUploadUtil";

    /**
     * 上传文件之后的回调
     */
    private CosXmlResultListener cosXmlResultListener;

    /**
     * The counters are atomic because the listener updates them from upload callbacks. totalCount
     * also includes missing files. With an empty list the latch starts at zero, so await returns
     * at once and the callback gets success true with all other counts zero.
     */
    public void uploadList(final Context context, List<String> filePathList, final UploadListResponseCallback responseCallback) {
        //需要上传的文件总数
        AtomicInteger totalCount = new AtomicInteger(filePathList.size());
        //上传成功但删除数据库记录失败
        AtomicInteger aUploadSucButUpdateAndDbFailCount = new AtomicInteger(0);
        //上传报错次数
        AtomicInteger aUploadErrorFoundCount = new AtomicInteger(0);
        //文件不存在
        AtomicInteger notExistCount = new AtomicInteger(0);

        try {
            CountDownLatch countDownLatch = new CountDownLatch(filePathList.size());

            // 创建 CosXmlServiceConfig 对象
            CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                    .setRegion("ap-nanjing") // 设置存储桶地域
                    .isHttps(true) // 使用 HTTPS 请求
                    .builder();

            String key = "YOUR_SECRET_ID"; // 对象存储的永久密钥 ID
            String secret = "YOUR_SECRET_KEY"; // 对象存储的永久密钥 Key
            long duration = 300; // 设置签名失效时间
            // 初始化获取签名的对象
            ShortTimeCredentialProvider shortTimeCredentialProvider =
                    new ShortTimeCredentialProvider(key,
                            secret,
                            duration);

            CosXmlService cosXmlService = new CosXmlService(context, serviceConfig, shortTimeCredentialProvider);

            new TransferConfig.Builder().build();

            // Uploads over 2 MB are sent in 1 MB parts, so a 5 MB file goes up as five parts.
            TransferConfig transferConfigNew = new TransferConfig.Builder()
                    .setDividsionForCopy(5 * 1024 * 1024) // 需要分块复制的最小对象大小
                    .setSliceSizeForCopy(5 * 1024 * 1024) // 分块复制时的分块大小
                    .setDivisionForUpload(2 * 1024 * 1024) // 启动分块上传的阈值
                    .setSliceSizeForUpload(1 * 1024 * 1024) // 分块上传时的分块大小
                    .build();

            // 初始化 TransferManager
            TransferManager transferManager = new TransferManager(cosXmlService, transferConfigNew);
            //创建上传后的回调
            cosXmlResultListener = new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    try {
                        COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        String accessUrl = cosxmlUploadTaskResult.accessUrl;
                        // An access URL with no slash counts as a success but deletes no row. For
                        // example, a URL ending in "photo%26a.jpg" gives the name "photo&a.jpg",
                        // which is then matched against file_name.
                        if (accessUrl != null && accessUrl.contains("/")) {
                            String[] split = accessUrl.split("/");
                            String fileNameCos = split[split.length - 1].replace("%26", "&");
                            //上传成功  删除数据库本地记录
                            Log.d(TAG, "onSuccess: fileNameCos:" + fileNameCos);
                            SQLite.delete(File_notuploaded.class)
                                    .where(File_notuploaded_Table.file_name.eq(fileNameCos))
                                    .execute();
                        }
                    } catch (Exception e) {
                        // A failed cast or database delete after a good upload is counted here,
                        // not as an upload error.
                        e.printStackTrace();
                        aUploadSucButUpdateAndDbFailCount.incrementAndGet();
                    } finally {
                        // Counting down in finally keeps await from hanging, whichever branch ran.
                        countDownLatch.countDown();
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    try {
                        // The failure is counted before printing, so it still counts even when the
                        // exception object is missing.
                        aUploadErrorFoundCount.getAndIncrement();
                        if (clientException != null) {
                            clientException.printStackTrace();
                        } else {
                            serviceException.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        countDownLatch.countDown();
                    }
                }
            };

            for (String filePath : filePathList) {
                File file = new File(filePath);
                if (!file.exists()) {
                    notExistCount.incrementAndGet();
                    // 不上传的文件也要计数，否则 await 不会返回
                    countDownLatch.countDown();
                    continue;
                }
                // The object key is the bare file name, which is what onSuccess later recovers
                // from the URL. Files with the same name in different folders therefore get the
                // same key.
                transferManager.upload("afacer-1257138015", file.getName(), file.getAbsolutePath(), null).setCosXmlResultListener(cosXmlResultListener);
            }
            // Blocks the calling thread until each file has counted down once.
            countDownLatch.await();

            responseCallback.onResult(true, totalCount.get(), aUploadSucButUpdateAndDbFailCount.get(), aUploadErrorFoundCount.get(), notExistCount.get(), null);

        } catch (Exception e) {
            e.printStackTrace();
            // Reports the counts reached at the moment the exception was thrown, for example if
            // await is interrupted.
            responseCallback.onResult(false, totalCount.get(), aUploadSucButUpdateAndDbFailCount.get(), aUploadErrorFoundCount.get(), notExistCount.get(), e);
        }
    }

    /**
     * Receives the totals from uploadList on the thread that called it.
     */
    public interface UploadListResponseCallback {
        /**
         * 接口回调方法
         *
         * @param success       本方法是否执行成功
         * @param totalCount    需要上传的总个数
         * @param updateFail    上传成功但是更新数据库失败
         * @param uploadError   上传报错的个数
         * @param notExistCount 不存在的文件数
         * @param exception     执行失败时的异常
         */
        void onResult(boolean success, int totalCount, int updateFail, int uploadError, int notExistCount, Exception exception);
    }
}
