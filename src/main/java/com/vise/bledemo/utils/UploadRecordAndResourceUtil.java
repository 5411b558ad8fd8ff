/*
 * Syncs skin detection records in both directions between the local DBFlow database and a server,
 * and keeps a per-user pull counter in shared preferences. doUploadData queries the current user's
 * AllFaceInfo rows whose idUpload is false on a worker thread and passes each one to
 * uploadAllFaceInfov2. That method posts the row as JSON and sets idUpload to true for its
 * report_id once the reply's flag is "true". reUploadFiles gathers the stored paths of
 * File_notuploaded rows and hands them to CosUploadUtil as one list. getDateFromServletV2 fetches
 * every record for the user, saves each on a new thread as an already-uploaded AllFaceInfo row,
 * and reports the end through the main looper.
 */
package com.vise.bledemo.utils;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.bean.detection.GetDectionBean;
import com.vise.bledemo.common.MyJni;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.File_notuploaded;
import com.vise.bledemo.database.File_notuploaded_Table;
import com.vise.bledemo.minterface.ResponseCallBack;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadRecordAndResourceUtil {

    /**
     * Result of the last doUploadData query: at most 200 rows of the current user with idUpload
     * false, newest timeStamp first.
     */
    private List<AllFaceInfo> userModel_allfaceinfo_noeupload;//未上传的记录
    /**
     * Result of the last reUploadFiles query, capped at 2000 rows; only each row's path is used.
     */
    private List<File_notuploaded> userModel_FileNotUploaded;//未上传到云服务器的图片
    /**
     * Holds the stored row found by report_id when a pulled record hits a constraint on save, so
     * it can be deleted before the new row is saved again.
     */
    private AllFaceInfo del;
    private String TAG = "UploadUtil";


    /**
     * Per-record outcome of uploadAllFaceInfov2: onSuccess carries the report id followed by "on
     * Success", and onFail carries the report id with the error text, or alone when the server's
     * flag was not true.
     */
    public interface DoUploadDataCallback {
        void onSuccess(String data);

        void onFail(String msg);
    }

    /**
     * 上传数据记录
     */
    public void doUploadData(final Context context) {

        // The query and the per-record calls run off the caller's thread, and the method returns
        // at once; results only reach the log.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //从数据库中检索出没有上传记录的
                    userModel_allfaceinfo_noeupload =
                            SQLite.select().from(AllFaceInfo.class)
                                    .where(AllFaceInfo_Table.User_id.eq(new UserInfo(context).getUser_id()))
                                    .and(AllFaceInfo_Table.idUpload.eq(false))
                                    .orderBy(AllFaceInfo_Table.timeStamp, false)
                                    .limit(200)
                                    .queryList();

                    // An empty result ends the run before any network call is made.
                    if (userModel_allfaceinfo_noeupload == null || userModel_allfaceinfo_noeupload.size() == 0) {
                        Log.d(TAG, "无未上传的测肤记录");
                        return;
                    }
                    // Read once and shared by every record in this batch.
                    String appVersion = VersionUtil.getVersionName(context);
                    // uploadAllFaceInfov2 catches its own exceptions, so one failing record does
                    // not stop the loop; a record left with idUpload false is selected again by a
                    // later doUploadData call.
                    for (int i = 0; i < userModel_allfaceinfo_noeupload.size(); i++) {
                        // The callback only logs; nothing here retries or counts failures.
                        uploadAllFaceInfov2(userModel_allfaceinfo_noeupload.get(i), context, appVersion, new DoUploadDataCallback() {
                            @Override
                            public void onSuccess(String data) {
                                Log.d(TAG, "onSuccess: " + data);
                            }

                            @Override
                            public void onFail(String msg) {
                                Log.d(TAG, "onFail: " + msg);
                            }
                        });
                    }

                } catch (Exception e) {
                    // An exception from the query or from UserInfo ends the whole batch; records
                    // already handed over still complete through their own callbacks.
                    Log.d(TAG, "Exception: " + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Re-sends the current user's stored file paths through CosUploadUtil in the background; no
     * result reaches the caller.
     */
    public void reUploadFiles(final Context context) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Selects this user's rows whose isnotupload column equals 0, highest id first, at
                // most 2000.
                userModel_FileNotUploaded = SQLite.select().from(File_notuploaded.class)
                        .where(File_notuploaded_Table.user_id.eq(new UserInfo(context).getUser_id()))
                        .and(File_notuploaded_Table.isnotupload.eq(0))
                        .orderBy(AllFaceInfo_Table.id, false)
                        .limit(2000)
                        .queryList();

                // Only the paths go to the upload helper; nothing in this method updates the rows
                // themselves.
                List<String> listFileString = new ArrayList<String>();
                for (File_notuploaded item : userModel_FileNotUploaded) {
                    listFileString.add(item.path);
                }

                // A new helper is created on every call, and the whole list goes out in one
                // uploadList call whose onResult is only logged.
                CosUploadUtil util = new CosUploadUtil();

                util.uploadList(context, listFileString, new CosUploadUtil.UploadListResponseCallback() {
                    @Override
                    public void onResult(boolean isSuccess, int successCount, int totalCount, int failedCount, int retryCount, Exception e) {
                        Log.d(TAG, "onResult: " + isSuccess + "：文件没上成功的有：" + successCount);
                    }
                });

            }
        }).start();

    }

    /*
     * 把检测记录上传
     * */
    void uploadAllFaceInfov2(final AllFaceInfo allfaceInfo, Context context, final String appVersion,
                             final DoUploadDataCallback callback) {

        // UserInfo supplies the birth year used for age and the id sent as both masterId and
        // userId.
        UserInfo userInfo = new UserInfo(context);
        try {
            // Age counts calendar years only: the month and day of birth are ignored, so the value
            // can be one above the exact age.
            int age = Calendar.getInstance().get(Calendar.YEAR) - userInfo.getBorn_year();
            Map<String, Object> map = new HashMap<>();
            // The native version bytes are read as US-ASCII and cut to their first 6 characters; a
            // string shorter than 6 throws StringIndexOutOfBoundsException, which the outer catch
            // turns into onFail.
            String appAlgorithmVersion = new String(MyJni.GetVersion(), StandardCharsets.US_ASCII).substring(0, 6);
            map.put("age", age);
            map.put("appAlgorithmVersion", appAlgorithmVersion);
            map.put("appVersion", appVersion);
            // Most values are prefixed with an empty string so they are sent as JSON strings; a
            // null field therefore becomes the text "null" rather than JSON null.
            map.put("canThusPath1", "" + allfaceInfo.getCanthus_name_1());
            map.put("canThusPath2", "" + allfaceInfo.getCanthus_name_2());
            map.put("canThusScore", "" + allfaceInfo.getCanthusScore());
            map.put("cheekPath1", "" + allfaceInfo.getCheek_name_1());
            map.put("cheekPath2", "" + allfaceInfo.getCheek_name_2());
            map.put("cheekScore", "" + allfaceInfo.getCheekScore());
            map.put("foreheadPath1", "" + allfaceInfo.getForehead_name_1());
            map.put("foreheadPath2", "" + allfaceInfo.getForehead_name_2());
            map.put("foreheadScore", "" + allfaceInfo.getForeheadScore());
            map.put("gender", "" + allfaceInfo.getGender());
            map.put("jawPath1", "" + allfaceInfo.getJaw_name_1());
            map.put("jawPath2", "" + allfaceInfo.getJaw_name_2());
            map.put("jawScore", "" + allfaceInfo.getJawScore());
            map.put("lowerEyelidPath1", "" + allfaceInfo.getLowerEyelid_name_1());
            map.put("lowerEyelidPath2", "" + allfaceInfo.getLowerEyelid_name_2());
            map.put("lowerEyelidScore", "" + allfaceInfo.getLowerEyelidScore());
            map.put("marks", "" + allfaceInfo.getMarks());
            map.put("masterId", "" + userInfo.getUser_id());
            map.put("month", "" + allfaceInfo.getMonth());
            map.put("nosePath1", "" + allfaceInfo.getNose_name_1());
            map.put("nosePath2", "" + allfaceInfo.getNose_name_2());
            map.put("noseScore", "" + allfaceInfo.getNoseScore());
            map.put("percentile", "" + allfaceInfo.getPercentile());
            map.put("poreScore", "" + allfaceInfo.getPoreScore());
            map.put("reportId", "" + allfaceInfo.getReport_id());
            map.put("skinAge", "" + allfaceInfo.getSkinAge());
            map.put("skinStatus", "" + allfaceInfo.getSkinstatus());
            map.put("smoothnessScore", "" + allfaceInfo.getSmoothnessScore());
            // Device model and OS release are taken from the phone at upload time, not from the
            // stored record.
            map.put("systemMode", "" + Build.MODEL);
            map.put("systemVersion", "" + Build.VERSION.RELEASE);
            map.put("timestamp", "" + allfaceInfo.getTimeStamp());
            map.put("totalScore", "" + allfaceInfo.getTotalScore());
            map.put("type", "" + allfaceInfo.getType());
            map.put("userId", "" + userInfo.getUser_id());
            map.put("userTagsChecked", "" + allfaceInfo.getUsertagschecked());
            map.put("userTimesMoth", "" + allfaceInfo.getUsertimes_month());
            map.put("visible", "" + allfaceInfo.getVisible());
            map.put("week", "" + allfaceInfo.getWeek());
            map.put("wrinkleScore", "" + allfaceInfo.getWrinkleScore());
            map.put("year", "" + allfaceInfo.getYear());

            // deviceId is the only value put without the empty-string prefix, so it keeps the
            // getter's own value and type instead of being turned into text.
            map.put("deviceId", allfaceInfo.getDeviceId());
            map.put("equipmentVersion", "" + allfaceInfo.getEquipmentVersion());
            map.put("poreSolutionId", "" + allfaceInfo.getPoreSolutionId());
            map.put("poreWordId", "" + allfaceInfo.getPoreWordId());
            map.put("smoothnessSolutionId", "" + allfaceInfo.getSmoothnessSolutionId());
            map.put("smoothnessWordId", "" + allfaceInfo.getSmoothnessWordId());
            map.put("summarySolutionId", "" + allfaceInfo.getSummarySolutionId());
            map.put("summaryWordId", "" + allfaceInfo.getSummaryWordId());
            map.put("wrinkleSolutionId", "" + allfaceInfo.getWrinkleSolutionId());
            map.put("wrinkleWordId", "" + allfaceInfo.getWrinkleWordId());
            map.put("water_oil_score_1", "" + allfaceInfo.getWater_oil_score_1());
            map.put("water_oil_score_2", "" + allfaceInfo.getWater_oil_score_2());
            map.put("middleface_path_1", "" + allfaceInfo.getMiddleface_path_1());
            map.put("middleface_path_2", "" + allfaceInfo.getMiddleface_path_2());
            map.put("middlefaceScore ", "" + allfaceInfo.getMiddlefaceScore());

            // The map is converted with org.json into a single JSON object string, which becomes
            // the request body.
            JSONObject jsonObject = new JSONObject(map);
            String mapJson = jsonObject.toString();

            // Posts the record to the detection report endpoint; the reply is handled in the
            // callbacks below, not in this method's own flow.
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/addDetectionReport", mapJson, new ResponseCallBack() {
                @Override
                public void success(String json) throws JSONException {

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A reply without a flag key makes get throw JSONException, which the
                        // inner catch reports through onFail.
                        String flag = jsonObject.get("flag").toString();

                        // Only the exact text "true" counts as success; because the flag is read
                        // with toString, a JSON boolean true and the string "true" both pass.
                        if (flag.equals("true")) {
                            // Marks every local row with this report_id as uploaded, so the next
                            // doUploadData query skips it.
                            SQLite.update(AllFaceInfo.class)
                                    .set(AllFaceInfo_Table.idUpload.eq(true))
                                    .where(AllFaceInfo_Table.report_id.eq(allfaceInfo.getReport_id()))
                                    .execute();
                            // The message is the report id directly followed by "on Success", for
                            // example "42on Success" for report id 42.
                            callback.onSuccess(allfaceInfo.getReport_id() + "on Success");
                        } else {
                            // Any other flag leaves the row with idUpload false, so a later
                            // doUploadData run sends it again.
                            callback.onFail(allfaceInfo.getReport_id() + "");
                        }

                    } catch (Exception e) {
                        callback.onFail(allfaceInfo.getReport_id() + ":" + e.toString());
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(String error) {
                    // Transport errors also leave the row unmarked for a later retry.
                    callback.onFail(allfaceInfo.getReport_id() + ":" + error);
                }
            });
        } catch (Exception e) {
            // Failures while building the request, such as a short version string, reach the
            // callback as the report id and the exception text joined without a separator.
            callback.onFail(allfaceInfo.getReport_id() + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 统计同步到本地了多少条数据
     */
    public int getPullSuccessCount(Context context) {

        // A null context reads as 0 pulled records.
        if (context == null) {
            return 0;
        }
        // The key is "PullSuccessCount" followed by the user id, so each user on the device has a
        // separate count.
        return SharePrefrencesUtil.getInt(context, "PullSuccessCount" + new UserInfo(context).getUser_id());
    }

    public void setPullSuccessCount(Context context, int count) {
        // A null context is ignored and nothing is written.
        if (context == null) {
            return;
        }
        SharePrefrencesUtil.putInt(context, "PullSuccessCount" + new UserInfo(context).getUser_id(), count);
    }

    //通过sp保存记录有多少条的

    public void setPullSuccessIncreament(Context context) {
        // Reads the count through getPullSuccessCount and stores it plus one under the same
        // per-user key, for example 4 becomes 5; for a key never written, the starting value is
        // whatever SharePrefrencesUtil.getInt returns by default.
        if (context == null) {
            return;
        }
        SharePrefrencesUtil.putInt(context, "PullSuccessCount" + new UserInfo(context).getUser_id(), getPullSuccessCount(context) + 1);
    }

    /**
     * getDateFromServletV2 delivers onComplete and onCompleteWithError through the main looper.
     * The one exception is a network error, which calls onCompleteWithError directly on the thread
     * that delivers it.
     */
    public interface PullDataCallBack {
        void onComplete(String msg);

        void onCompleteWithError(String msg);

        void getTotalProgress(int progress);

        void getCurrentProgress(int progress);
    }

    /*
     * 服务端拉取数据到本地
     * */
    public void getDateFromServletV2(final Activity activity, PullDataCallBack pullDataCallBack) {

        Log.d(TAG, "getDateFromServletV2: ");

        // The user id is appended to the query string as masterId without any encoding.
        String url = AddressUtil.getHostAddress() + "/afacer/searchAllDetection?masterId=" + new UserInfo(activity).getUser_id();

        // Copied into a final local so the anonymous classes below can capture it.
        final PullDataCallBack callBack = pullDataCallBack;

        OkHttpUtils.getAsync(url, new ResponseCallBack() {
            @Override
            public void success(final String json) throws JSONException {

                // Parsing and database writes move to a new thread, and each outcome is posted
                // back to the main looper for the caller.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject jsonObject = new JSONObject(json);
                            String flag = jsonObject.get("flag").toString();
                            // A flag other than "true" ends the pull with an error that carries
                            // the raw reply.
                            if (!flag.equals("true")) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onCompleteWithError("err:flag is false:" + json);
                                    }
                                });
                                return;
                            }

                            // A data value of "[]" or an empty string counts as a completed pull
                            // with nothing to save.
                            String data = jsonObject.get("data").toString();
                            if (data.equals("[]") || data == null || data.equals("")) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onComplete("success:no data:" + json);
                                    }
                                });
                                return;
                            }

                            // fastjson maps each array element onto a GetDectionBean.
                            List<GetDectionBean> listGetDection = JSONArray.parseArray(data, GetDectionBean.class);
                            // Formats each detection time as a year-month-day string for the local
                            // date column, using the device's default time zone.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//时间戳转日期

                            //获取需要同步的记录数量
                            int totalCount = listGetDection.size();
                            int currentCount = 0;

                            AllFaceInfo allFaceInfo;
                            Log.d(TAG, "success: " + totalCount);
                            Log.d(TAG, "getDateFromServletV2: " + listGetDection.size());
                            for (GetDectionBean b : listGetDection) {
                                Log.d(TAG, "success:??");
                                Log.d(TAG, "success: " + b.getTotalScore());
                                // A fresh row is built for each server record, with the fields
                                // copied one to one from the bean.
                                allFaceInfo = new AllFaceInfo();

                                allFaceInfo.setForeheadScore(b.getForeheadScore());
                                allFaceInfo.setForehead_name_1(b.getForeheadPath1());
                                allFaceInfo.setForehead_name_2(b.getForeheadPath2());

                                allFaceInfo.setNoseScore(b.getNoseScore());
                                allFaceInfo.setNose_name_1(b.getNosePath1());
                                allFaceInfo.setNose_name_2(b.getNosePath2());

                                allFaceInfo.setCheekScore(b.getCheekScore());
                                allFaceInfo.setCheek_name_1(b.getCheekPath1());
                                allFaceInfo.setCheek_name_2(b.getCheekPath2());

                                allFaceInfo.setJawScore(b.getJawScore());
                                allFaceInfo.setJaw_name_1(b.getJawPath1());
                                allFaceInfo.setJaw_name_2(b.getJawPath2());

                                allFaceInfo.setLowerEyelidScore(b.getLowerEyelidScore());
                                allFaceInfo.setLowerEyelid_name_1(b.getLowerEyelidPath1());
                                allFaceInfo.setLowerEyelid_name_2(b.getLowerEyelidPath2());

                                allFaceInfo.setCanthusScore(b.getCanThusScore());
                                allFaceInfo.setCanthus_name_1(b.getCanThusPath1());
                                allFaceInfo.setCanthus_name_2(b.getCanThusPath2());

                                allFaceInfo.setWrinkleScore(b.getWrinkleScore());
                                allFaceInfo.setPoreScore(b.getPoreScore());

                                allFaceInfo.setSmoothnessScore(b.getSmoothnessScore());
                                allFaceInfo.setTotalScore(b.getTotalScore());

                                allFaceInfo.setSkinAge(b.getSkinAge());
                                allFaceInfo.setPercentile(b.getPercentile());
                                allFaceInfo.setTimeStamp(b.getTimestamp());

                                allFaceInfo.setAge(b.getAge());
                                allFaceInfo.setGender(Integer.valueOf(b.getGender()));
                                allFaceInfo.setDate(sdf.format(b.getDetectionTime()));
                                allFaceInfo.setMonth(b.getDetectionMonth());
                                allFaceInfo.setReport_id(b.getReportId());
                                // Pulled rows are stored as already uploaded, so doUploadData's
                                // idUpload-false query never sends them back.
                                allFaceInfo.setIdUpload(true);
                                allFaceInfo.setYear(b.getDetectionYear());
                                allFaceInfo.setWeek(b.getWeekNum());
                                // The owner id comes from the server's masterId, not from the
                                // local UserInfo.
                                allFaceInfo.setUser_id(b.getMasterId());
                                allFaceInfo.setUsertimes_month(b.getUserTimesMoth());
                                allFaceInfo.setType(b.getDetectionType());
                                allFaceInfo.setVisible(b.getVisible());
                                allFaceInfo.setSkinstatus(b.getSkinStatus());
                                allFaceInfo.setTags(b.getTags());
                                allFaceInfo.setMarks(b.getMarks());

                                allFaceInfo.setSummaryWordId(b.getSummaryWordId());
                                allFaceInfo.setSummarySolutionId(b.getSummarySolutionId());
                                allFaceInfo.setPoreWordId(b.getPoreWordId());
                                allFaceInfo.setPoreSolutionId(b.getPoreSolutionId());
                                allFaceInfo.setWrinkleWordId(b.getWrinkleWordId());
                                allFaceInfo.setWrinkleSolutionId(b.getWrinkleSolutionId());
                                allFaceInfo.setSmoothnessWordId(b.getSmoothnessWordId());
                                allFaceInfo.setSmoothnessSolutionId(b.getSmoothnessSolutionId());
                                allFaceInfo.setDeviceId(b.getDeviceId());
                                allFaceInfo.setEquipmentVersion(b.getEquipmentVersion());

                                allFaceInfo.setWaterOilScore(b.getWaterOilScore());
                                allFaceInfo.setWaterOilWordId(b.getWaterOilWordId());
                                allFaceInfo.setWaterOilSolutionId(b.getWaterOilSolutionId());

                                allFaceInfo.setWater_oil_score_1(b.getWater_oil_score_1());
                                allFaceInfo.setWater_oil_score_2(b.getWater_oil_score_2());
                                allFaceInfo.setMiddleface_path_1(b.getMiddleface_path_1());
                                allFaceInfo.setMiddleface_path_2(b.getMiddleface_path_2());
                                allFaceInfo.setMiddlefaceScore(b.getMiddlefaceScore());

                                Log.d(TAG, "run b.getTotalScore() 2: " + b.getTotalScore());
                                // A total score of 0 hides the record by setting visible to -1,
                                // which overrides the server's visible value set above.
                                if (b.getTotalScore() == 0) {
                                    Log.d(TAG, "run: 为0的值");
                                    allFaceInfo.setVisible(-1);
                                }

                                try {
                                    // Any SQLiteConstraintException from this first save switches
                                    // to replacing the stored row.
                                    allFaceInfo.save();

                                } catch (SQLiteConstraintException e) {
                                    // 记录已存在时先删除旧记录再保存
                                    e.printStackTrace();
                                    // Finds the stored row with the same report_id and deletes it
                                    // so the second save can insert the server's version; if that
                                    // second save fails too, the exception escapes to the outer
                                    // catch and the rest of the list is not saved.
                                    del = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.report_id.eq(allFaceInfo.report_id)).querySingle();
                                    if (del != null) {
                                        del.delete();
                                    }
                                    allFaceInfo.save();
                                    Log.d(TAG, currentCount + "success: " + allFaceInfo.getTotalScore());
                                    Log.d(TAG, "run onComplete 2: ");
                                    currentCount += 1;
                                }

                            }
                            // Reached only after every record has been handled; the message is the
                            // plain text "complete" with no counts.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onComplete("complete");
                                }
                            });
                        } catch (Exception e) {
                            Log.d(TAG, "run Exception: " + e.toString());
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Any failure in parsing or saving ends the pull here; rows
                                    // saved before the failure stay in the database.
                                    callBack.onCompleteWithError("onException:" + e.toString());
                                }
                            });
                        }
                    }
                }).start();


            }

            @Override
            public void error(String json) {
                // Unlike the other outcomes, network errors call the callback directly instead of
                // posting through the main looper.
                callBack.onCompleteWithError("onException：" + "json:" + json);
            }
        });
    }
}
