/*
 * Finds the newest stored face record for the current user that matches their age and gender and
 * is not marked hidden. It then runs a native scoring call on each region image named in that
 * record. doReadyPre and doReadyNow differ only in that doReadyPre also requires type 0, and both
 * pass true as isPre. calculateSinglePic starts one thread per name and blocks on a CountDownLatch
 * until every thread has finished. Each thread maps its name to a file in the skin picture folder
 * and hands it to doCalculate, which reads the bytes, derives a type from underscore-separated
 * fields of the path and logs the native result.
 */
package com.vise.bledemo.activity.detection;

import android.content.Context;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.common.MyJni;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

public class ScanFullFaceUtil {
    String TAG = ScanFullFaceUtil.class.getSimpleName();

    public void doReadyPre(Context context) {
        UserInfo userInfo = new UserInfo(context);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Age is a plain difference of calendar years with no birthday check, and it must equal
        // the stored age column exactly for a record to match.
        int age = year - userInfo.getBorn_year();
        // Sorting by timeStamp descending with limit 1 keeps only the newest match; records with
        // visible -1 are excluded, and querySingle yields null when nothing matches.
        AllFaceInfo allFaceInfo = SQLite.select().
                from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.type.is(0))
                .and(AllFaceInfo_Table.User_id.is(userInfo.getUser_id()))
                .and(AllFaceInfo_Table.age.is(age))
                .and(AllFaceInfo_Table.gender.is(userInfo.getGender()))
                .and(AllFaceInfo_Table.visible.isNot(-1))
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(1)
                .querySingle();
        if (allFaceInfo != null) {
            // Nine names in a fixed order; null or non-jpg entries are allowed and are only logged
            // by the worker threads.
            String[] filenames = {allFaceInfo.getForehead_name_1(), allFaceInfo
                    .getForehead_name_2(), allFaceInfo.getCanthus_name_1(),
                    allFaceInfo.getCanthus_name_2(), allFaceInfo.getNose_name_1(),
                    allFaceInfo.getCheek_name_1(), allFaceInfo.getCheek_name_2(),
                    allFaceInfo.getMiddleface_path_1(), allFaceInfo.getMiddleface_path_2()};
            calculateSinglePic(filenames,true);
        } else {
            Log.d("TAG", "doReadyPre: 上一条数据为空");
        }
    }

    public void doReadyNow(Context context) {
        UserInfo userInfo = new UserInfo(context);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int age = year - userInfo.getBorn_year();
        // Unlike doReadyPre, there is no type filter here, so the newest matching record of any
        // type is used.
        AllFaceInfo allFaceInfo = SQLite.select().
                from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.is(userInfo.getUser_id()))
                .and(AllFaceInfo_Table.age.is(age))
                .and(AllFaceInfo_Table.gender.is(userInfo.getGender()))
                .and(AllFaceInfo_Table.visible.isNot(-1))
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(1)
                .querySingle();
        if (allFaceInfo != null){
            String[] filenames = {allFaceInfo.getForehead_name_1(), allFaceInfo
                    .getForehead_name_2(), allFaceInfo.getCanthus_name_1(),
                    allFaceInfo.getCanthus_name_2(), allFaceInfo.getNose_name_1(),
                    allFaceInfo.getCheek_name_1(), allFaceInfo.getCheek_name_2(),allFaceInfo.getMiddleface_path_1(),allFaceInfo.getMiddleface_path_2()
            };
            calculateSinglePic(filenames,true);
        } else {
            Log.d("TAG", "doReadyPre: 上一条数据为空");
        }
    }

    private void calculateSinglePic(final String[] filenames, final boolean isPre) {
        MyLog.d(TAG, "filenames==null" + (filenames == null));
        if (filenames!=null&&filenames.length!=0) {
            //统计线程总数量
            final CountDownLatch countDownLatch = new CountDownLatch(filenames.length);
            for (final String path : filenames) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MyLog.d(TAG, path + "begin");
                            // Only the last path segment is kept, so the stored directory is
                            // ignored and the image is always looked up in the skin picture
                            // folder.
                            if (path != null && path.contains("jpg")) {
                                String[] split = path.split("/");
                                String filename = split[split.length - 1];
                                File pic = new File(FilePathUtil.getSkinPic() + "/" + filename);
                                // A missing local file is skipped, with only the begin and end
                                // lines logged.
                                if (pic.exists()) {
                                    doCalculate(path, pic,isPre);
                                    MyLog.d(TAG, path + " is exists");
                                }
                                MyLog.d(TAG, path + "end");
                            } else {
                                MyLog.d(TAG, path + "error");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyLog.d(TAG, path + ":exception:" + e.toString());
                        } finally {
                            // Running countDown in finally covers every outcome, including parse
                            // or native-call exceptions.
                            countDownLatch.countDown();
                        }
                    }
                }).start();
            }
            try {
                // If interrupted, the method logs and returns while the worker threads keep
                // running.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            MyLog.d(TAG, "dodownload:Finish ");
        }else{
            MyLog.d(TAG, "filenames==null||filenames.length==0");
        }
    }

    //读取文件
    public static byte[] readFile(File file) {
        // Returns null when opening or reading throws; the length is cast to int, so the whole
        // file is read into one array.
        byte[] buffer = null;
        RandomAccessFile accessFile = null;
        try {
            accessFile = new RandomAccessFile(file, "r");
            buffer = new byte[(int) accessFile.length()];
            accessFile.readFully(buffer);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(accessFile);
        }
        return buffer;
    }

    /**
     * A null argument is ignored, and exceptions thrown while closing are only printed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    private void doCalculate(String path, File pic, boolean isPre) {
        if (!pic.exists()) {
            Log.d("TAG","doCalculatePre: "+pic.getName());
        }
        byte[] buffer = readFile(pic);
        if (buffer == null) {
            Log.d("TAG","doCalculatePre: "+pic.getName());
            return;
        }
        int type = 0;
        int pos = 0;
        // Fields are counted over the whole stored path, not just the file name. A field that is
        // not numeric throws NumberFormatException, which the worker thread catches.
        String[] split = path.split("_");
        // The second file-name field selects the calculation type
        int num = Integer.valueOf(split[1]);
        // Example: with split[1] "4" and split[2] "1", type becomes 2 and pos 1. With split[1]
        // "9", type is 9 only when split[2] is "0", otherwise 0. Codes that are not listed fall
        // back to type 0.
        switch (num) {
            case 0:
                type = 0;
                pos = Integer.valueOf(split[2]);
                break;
            case 2:
                type = 6;
                pos = Integer.valueOf(split[2]);
                break;
            case 4:
                type = 2;
                pos = Integer.valueOf(split[2]);
                break;
            case 5:
                type = 1;
                break;
            case 6:
                type = 2;
                pos = Integer.valueOf(split[2]);
                break;
            case 9:
                pos = Integer.valueOf(split[2]);
                type = pos == 0 ? 9 : 0;
                break;
            default:
                type = 0;
                break;
        }
        byte[] b;
        // The native calls parse split[2] again, so it must be numeric even for code 5, which
        // leaves pos at 0.
        if (isPre) {
            b = MyJni.DoPartialObjectCalcPre(buffer, buffer.length, type,
                    (Integer.valueOf(split[2])).intValue(), buffer.length);
        } else {
            b = MyJni.DoPartialObjectCalc(buffer, buffer.length, type,
                    (Integer.valueOf(split[2])).intValue(), buffer.length);
        }
        //异常结果
        if (b[6] != 0) {
            if (isPre) {
                b = MyJni.DoPartialObjectCalcPre(buffer, buffer.length, type,
                        (Integer.valueOf(split[2])).intValue(), buffer.length - 12);
            } else {
                b = MyJni.DoPartialObjectCalc(buffer, buffer.length, type,
                        (Integer.valueOf(split[2])).intValue(), buffer.length - 12);
            }
        }
        // Bytes 0 to 3 are logged as scores and byte 6 as the return code; the result is neither
        // stored nor returned.
        MyLog.d("ktagpic",
                "########## pic socre" + b[0] + "-" + b[1] + "-" + b[2] + "-" + b[3] + "---return:" + b[6] + "-" + path
                        + "=============" + type + "-" + (Integer.valueOf(split[2])));

    }
}
