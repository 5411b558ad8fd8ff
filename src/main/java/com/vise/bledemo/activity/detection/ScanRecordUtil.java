package com.vise.bledemo.activity.detection;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.bledemo.activity.report.WeekMonthReport;
import com.vise.bledemo.common.MyJni;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.File_notuploaded;
import com.vise.bledemo.utils.AllWordUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.VersionUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Scores of the scan screens: one picture through MyJni's partial calculation, and at the end of a
 * test the face scores of its pictures, kept as an AllFaceInfo record.
 */
public class ScanRecordUtil {
    private static final String TAG = "ScanRecordUtil";

    /** Which partial calculation a picture goes through. */
    public static final int KIND_PART = 0;
    public static final int KIND_EYE = 1;
    public static final int KIND_CHEEK = 2;

    /** Forgets the pictures of an earlier test and tells the library who is tested. */
    public static void prepare(Context context) {
        UserInfo userInfo = new UserInfo(context);
        MyJni.cleanFaceFeaturesT();
        MyJni.SetUserInfo(userInfo.getGender(), Calendar.getInstance().get(Calendar.YEAR) - userInfo.getBorn_year());
    }

    /**
     * Scores one picture: total, pore, smoothness, wrinkle, wrinkle count, pore count, return code;
     * null when the file cannot be read. A picture that carries 12 bytes after its end is scored
     * again without them, as ScanFullFaceUtil does.
     */
    public static byte[] calculatePicture(File file, int kind, int type, int pos) {
        byte[] buffer = ScanFullFaceUtil.readFile(file);
        if (buffer == null) {
            return null;
        }
        byte[] b = partial(buffer, kind, type, pos, buffer.length);
        if (b[6] != 0 && buffer.length > 12) {
            b = partial(buffer, kind, type, pos, buffer.length - 12);
        }
        MyLog.d(TAG, "pic score " + b[0] + "-" + b[1] + "-" + b[2] + "-" + b[3] + " return:" + b[6] + " " + file.getName());
        return b;
    }

    private static byte[] partial(byte[] buffer, int kind, int type, int pos, int length) {
        switch (kind) {
            case KIND_EYE:
                return MyJni.DoPartialObjectCalcscaneye(buffer, buffer.length, type, pos, length);
            case KIND_CHEEK:
                return MyJni.DoPartialObjectCalcscancheek(buffer, buffer.length, type, pos, length);
            default:
                return MyJni.DoPartialObjectCalc(buffer, buffer.length, type, pos, length);
        }
    }

    /** Queues a picture for the cloud upload. */
    public static void keepPicture(Context context, File file) {
        File_notuploaded notuploaded = new File_notuploaded();
        notuploaded.file_name = file.getName();
        notuploaded.path = file.getPath();
        notuploaded.user_id = new UserInfo(context).getUser_id();
        notuploaded.save();
    }

    /**
     * The face scores of the pictures scored since prepare, against the user's last record of the
     * same type (as ModifySingleReportActivity recalculates); null when the library gives no total.
     * The record is not saved yet: the caller sets the picture names first.
     */
    public static AllFaceInfo faceRecord(AppCompatActivity activity, int type, BluetoothLeDevice device) {
        UserInfo userInfo = new UserInfo(activity);
        String user_id = userInfo.getUser_id();
        int age = Calendar.getInstance().get(Calendar.YEAR) - userInfo.getBorn_year();
        List<AllFaceInfo> last = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.type.is(type))
                .and(AllFaceInfo_Table.User_id.is(user_id))
                .and(AllFaceInfo_Table.visible.isNot(-1))
                .and(AllFaceInfo_Table.age.is(age))
                .and(AllFaceInfo_Table.gender.is(userInfo.getGender()))
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(1)
                .queryList();
        int[] pre_data = new int[21];
        if (last != null && last.size() > 0) {
            AllFaceInfo pre = last.get(0);
            fillTime(pre_data, new Date(pre.getTimeStamp()));
            pre_data[9] = pre.getWrinkleScore();
            pre_data[10] = pre.getPoreScore();
            pre_data[11] = pre.getSmoothnessScore();
            pre_data[12] = pre.getTotalScore();
            pre_data[14] = pre.getForeheadScore();
            pre_data[15] = pre.getNoseScore();
            pre_data[16] = pre.getCheekScore();
            pre_data[17] = pre.getJawScore();
            pre_data[18] = pre.getGlabellumScore();
            pre_data[19] = pre.getLowerEyelidScore();
            pre_data[20] = pre.getCanthusScore();
        }
        long timestamp = System.currentTimeMillis();
        int[] now_data = new int[100];
        fillTime(now_data, new Date(timestamp));

        byte[] scores = MyJni.DoFaceInformationCalc(pre_data, now_data);
        // forehead, nose, cheek, jaw, glabellum, lower eyelid, canthus, wrinkle, pore, smoothness,
        // total, skin age
        if (scores == null || scores.length < 12 || scores[10] <= 0 || scores[10] > 100) {
            Log.d(TAG, "faceRecord: no total from the library");
            return null;
        }
        AllFaceInfo allFaceInfo = new AllFaceInfo();
        allFaceInfo.setType(type);
        allFaceInfo.setForeheadScore(scores[0]);
        allFaceInfo.setNoseScore(scores[1]);
        allFaceInfo.setCheekScore(scores[2]);
        allFaceInfo.setJawScore(scores[3]);
        allFaceInfo.setGlabellumScore(scores[4]);
        allFaceInfo.setLowerEyelidScore(scores[5]);
        allFaceInfo.setCanthusScore(scores[6]);
        allFaceInfo.setWrinkleScore(scores[7]);
        allFaceInfo.setPoreScore(scores[8]);
        allFaceInfo.setSmoothnessScore(scores[9]);
        allFaceInfo.setTotalScore(scores[10]);
        allFaceInfo.setSkinAge(scores[11]);
        allFaceInfo.setPercentile(MyJni.DoOutdoSameAgePercent(age, userInfo.getGender(), scores[10]));
        allFaceInfo.setTimeStamp(timestamp);
        allFaceInfo.setAge(age);
        allFaceInfo.setGender(userInfo.getGender());
        allFaceInfo.setDate(new SimpleDateFormat("yyyy-MM-dd").format(timestamp));
        allFaceInfo.setMonth(new SimpleDateFormat("yyyy-MM").format(timestamp));
        allFaceInfo.setYear(new SimpleDateFormat("yyyy").format(timestamp));
        // the week of the year, which the weekly report's queries and the trend's week view read
        allFaceInfo.setWeek(WeekMonthReport.getWeek(timestamp));
        allFaceInfo.setUser_id(user_id);
        allFaceInfo.setReport_id(user_id + "_" + timestamp);
        allFaceInfo.setSummaryWordId(AllWordUtils.getSummaryWordId(activity, scores[10], 0));
        allFaceInfo.setSummarySolutionId(AllWordUtils.getSummarySolutionId(activity, scores[10], 0));
        allFaceInfo.setPoreWordId(AllWordUtils.getPoreWordId(activity, scores[8], 0));
        allFaceInfo.setPoreSolutionId(AllWordUtils.getPoreSolutionId(activity, scores[8], 0));
        allFaceInfo.setWrinkleWordId(AllWordUtils.getWrinkleWordId(activity, scores[7], 0));
        allFaceInfo.setWrinkleSolutionId(AllWordUtils.getWrinkleSolutionId(activity, scores[7], 0));
        allFaceInfo.setSmoothnessWordId(AllWordUtils.getSmoothnessWordId(activity, scores[9], 0));
        allFaceInfo.setSmoothnessSolutionId(AllWordUtils.getSmoothnessSolutionId(activity, scores[9], 0));
        allFaceInfo.setDeviceId(device == null ? "" : device.getName());
        allFaceInfo.setEquipmentVersion(device == null ? "nothing" : device.getName());
        allFaceInfo.setAppAlgorithmVersion(new String(MyJni.GetVersion(), StandardCharsets.US_ASCII));
        allFaceInfo.setAppVersion(VersionUtil.getVersionName(activity));
        // the newest total, and the one before it
        SharePrefrencesUtil.putInt(activity, user_id + "2rd_recent_face_score",
                SharePrefrencesUtil.getInt(activity, user_id + "recent_face_score"));
        SharePrefrencesUtil.putInt(activity, user_id + "recent_face_score", scores[10]);
        return allFaceInfo;
    }

    /** Slots 0..8 as C's struct tm: seconds, minutes, hours, day, month 0-11, year-1900, weekday, day of year. */
    private static void fillTime(int[] data, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        data[0] = cal.get(Calendar.SECOND);
        data[1] = cal.get(Calendar.MINUTE);
        data[2] = cal.get(Calendar.HOUR_OF_DAY);
        data[3] = cal.get(Calendar.DAY_OF_MONTH);
        data[4] = cal.get(Calendar.MONTH);
        data[5] = cal.get(Calendar.YEAR) - 1900;
        data[6] = cal.get(Calendar.DAY_OF_WEEK) - 1;
        data[7] = cal.get(Calendar.DAY_OF_YEAR) - 1;
        data[8] = 0;
    }
}
