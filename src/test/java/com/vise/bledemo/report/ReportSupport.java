package com.vise.bledemo.report;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.utils.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;
import java.util.Date;

/** Signs a phone number in and stores skin tests of that user as the scan screens save them. */
final class ReportSupport {
    private ReportSupport() {
    }

    static String signIn(String phone) {
        AppTestSupport.signIn(phone);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the main screen that sign-in opened
        }
        return new UserInfo(RuntimeEnvironment.getApplication()).getUser_id();
    }

    /** A full-face test (type 0) of the user, taken daysAgo days ago, saved in AllFaceInfo. */
    static AllFaceInfo saveTest(String userId, String reportId, int total, int pore, int wrinkle, int smoothness, int daysAgo) {
        long time = System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000;
        AllFaceInfo info = new AllFaceInfo();
        info.setUser_id(userId);
        info.setReport_id(reportId);
        info.setType(0);
        info.setTimeStamp(time);
        info.setDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)));
        info.setMonth(new SimpleDateFormat("yyyy-MM").format(new Date(time)));
        info.setTotalScore(total);
        info.setPoreScore(pore);
        info.setWrinkleScore(wrinkle);
        info.setSmoothnessScore(smoothness);
        info.setUsertimes_month(-1);
        info.save();
        return info;
    }

    /** The body the replacement server answers to a GET of the app's host, as the app would fetch it. */
    static String get(String pathAndQuery) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url("https://api.example" + pathAndQuery).build()).execute()) {
            return response.body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the screen has started one of the expected class (skipping others it started, such as pop-ups) and returns its intent. */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The body the replacement server answers to a JSON POST to the app's host. */
    static String post(String path, String json) {
        Request request = new Request.Builder().url("https://api.example" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A full-face test the user's detector uploaded, taken daysAgo days ago, with this total score. */
    static void uploadTest(String userId, String reportId, int total, int daysAgo) {
        long time = System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000;
        post("/afacer/addDetectionReport", "{\"userId\":\"" + userId + "\",\"masterId\":\"" + userId + "\",\"reportId\":\"" + reportId
                + "\",\"timestamp\":\"" + time + "\",\"type\":\"0\",\"totalScore\":\"" + total + "\",\"poreScore\":\"" + total
                + "\",\"wrinkleScore\":\"" + total + "\",\"smoothnessScore\":\"" + total + "\"}");
    }

    /** The rows of the month list's data (its adapter counts its empty view as an item before the reply). */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Lays a list out so that its rows exist as child views. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    /** The body the replacement server answers to a form POST to the app's host. */
    static String postForm(String path, String form) {
        Request request = new Request.Builder().url("https://api.example" + path)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
