/*
 * Checks the Home tab of MainActivity under Robolectric against the test server. Tests seed data
 * in one of two ways. One is local DBFlow face-test records from the record helper, which other
 * test classes also call. The other is a detection report posted straight to the server. Each test
 * then opens Home as that user and reads its views. One test also taps each tile through
 * HomeSupport.tap and checks which activity it starts.
 */
package com.vise.bledemo.home;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.ai.ChatAiActivity;
import com.vise.bledemo.activity.community.knowledge.KnowLedgeActivity;
import com.vise.bledemo.activity.goodsranklist.ranklisttype.RankListTypeActivity;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.activity.myrecommend.ranking.RankingListActivity;
import com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity;
import com.vise.bledemo.activity.report.DetectionRecordCalendarActivity;
import com.vise.bledemo.activity.report.MonthReportActivity;
import com.vise.bledemo.activity.report.WeekReportActivity;
import com.vise.bledemo.activity.search.SearchActivity;
import com.vise.bledemo.activity.setting.DrinkWaterDetailActivity;
import com.vise.bledemo.activity.setting.NoInstrumentActivity;
import com.vise.bledemo.database.AllFaceInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /**
     * Saves a type 0 record with report id userId-time and its date as yyyy-MM-dd in the default
     * zone; for example, user 200010 at time 1000 gets id 200010-1000.
     */
    static void record(String userId, long time, int score) {
        AllFaceInfo record = new AllFaceInfo();
        record.setUser_id(userId);
        record.setType(0);
        record.setReport_id(userId + "-" + time);
        record.setTimeStamp(time);
        record.setDate(new SimpleDateFormat("yyyy-MM-dd").format(time));
        record.setTotalScore(score);
        record.save();
    }

    /** The Home tab shows the user's latest local score and the recommended goods, and its tiles open their screens. */
    @Test
    public void homeShowsLatestScoreAndTilesOpenTheirScreens() {
        long now = System.currentTimeMillis();
        // 86400000 ms is one day, so this record is three days old, and the score shown must come
        // from the later one at now, 78 rather than 61.
        record("200010", now - 86400000L * 3, 61);
        record("200010", now, 78);
        MainActivity main = HomeSupport.openMain("200010");

        assertEquals("78", ((TextView) HomeSupport.home(main).getView().findViewById(R.id.tv_record_branch)).getText().toString());
        // Lets the goods area become visible before any tap.
        AppTestSupport.waitFor(() -> HomeSupport.home(main).getView().findViewById(R.id.rl_sale).getVisibility() == View.VISIBLE);
        // Each tap clears earlier started intents first, so each assertion sees only the activity
        // of its own tile.
        assertEquals(RankingListActivity.class.getName(), HomeSupport.tap(main, R.id.lin_rank).getComponent().getClassName());
        assertEquals(AllFaceInfoHistoryActivity.class.getName(), HomeSupport.tap(main, R.id.lin_record).getComponent().getClassName());
        assertEquals(WeekReportActivity.class.getName(), HomeSupport.tap(main, R.id.rl_week_report).getComponent().getClassName());
        assertEquals(MonthReportActivity.class.getName(), HomeSupport.tap(main, R.id.rl_month_report).getComponent().getClassName());
        assertEquals(DetectionRecordCalendarActivity.class.getName(), HomeSupport.tap(main, R.id.lin_btn).getComponent().getClassName());
        assertEquals(SearchActivity.class.getName(), HomeSupport.tap(main, R.id.rela_search_bar).getComponent().getClassName());
        assertEquals(KnowLedgeActivity.class.getName(), HomeSupport.tap(main, R.id.ll_knowledge_base).getComponent().getClassName());
        assertEquals(NoInstrumentActivity.class.getName(), HomeSupport.tap(main, R.id.lin_paper_test_skin).getComponent().getClassName());
        assertEquals(RankListTypeActivity.class.getName(), HomeSupport.tap(main, R.id.iv_goods_recomand_list).getComponent().getClassName());
        assertEquals(ChatAiActivity.class.getName(), HomeSupport.tap(main, R.id.iv_im).getComponent().getClassName());
        assertEquals(DrinkWaterDetailActivity.class.getName(), HomeSupport.tap(main, R.id.fl_drink_water).getComponent().getClassName());
    }

    /** The Home week-report tile shows this week's full-face average, also when the week before had no test. */
    @Test
    public void weekReportTileShowsThisWeeksScore() throws Exception {
        // Every value in the JSON is a string, timestamp and scores included; timestamp is now, so
        // the report falls in the current week.
        String test = "{\"userId\":\"200039\",\"masterId\":\"200039\",\"reportId\":\"r200039\",\"timestamp\":\"" + System.currentTimeMillis()
                + "\",\"type\":\"0\",\"totalScore\":\"76\"}";
        // The request runs synchronously on its own OkHttpClient and the response is closed, so
        // the server holds the report before Home opens.
        new OkHttpClient().newCall(new Request.Builder().url("https://api.example/afacer/addDetectionReport")
                .post(RequestBody.create(MediaType.parse("application/json"), test)).build()).execute().close();
        MainActivity main = HomeSupport.openMain("200039");

        TextView score = HomeSupport.home(main).getView().findViewById(R.id.tv_zhoubao);
        // The tile prints the average as a decimal, so one report of 76 shows as 76.0.
        AppTestSupport.waitFor(() -> "76.0".equals(score.getText().toString()));
    }

    /** A test made today lights today's day in the Home week view, whatever the device language. */
    @Test
    public void weekViewLightsTodaysTest() {
        record("200019", System.currentTimeMillis(), 70);
        MainActivity main = HomeSupport.openMain("200019");

        // Indexed by Calendar.DAY_OF_WEEK minus one: Sunday (1) maps to btn_7, Monday (2) to
        // btn_1, and so on to Saturday (7) on btn_6.
        int[] days = {R.id.btn_7, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6};
        Button today = HomeSupport.home(main).getView().findViewById(days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        // White text is the lit state for a day that has a test.
        assertEquals(Color.WHITE, today.getCurrentTextColor());
    }
}
