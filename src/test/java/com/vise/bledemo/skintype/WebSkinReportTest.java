/*
 * Checks the paper test's report entry. After the paper test is answered with option 3, a fresh
 * NoInstrumentActivity shows a visible report link whose intent carries Type -1. The report screen
 * built from that intent fills its dimension cards from the server reply and loads the oily report
 * page into its WebView.
 */
package com.vise.bledemo.skintype;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.skin.SkinStartTestActivity;
import com.vise.bledemo.activity.setting.NoInstrumentActivity;
import com.vise.bledemo.activity.setting.WebSkinReportActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebSkinReportTest {

    /**
     * Starts the shared server once before any test signs in.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** After the paper test, its report entry fetches the user's skin-type report from the server. */
    @Test
    public void reportEntryShowsTheUsersSkinTypeReport() {
        SkinStartTestActivity test = PaperSkinTestTest.answerPaperTest("13800000353", 3);
        // The submit itself opens the report screen; that intent is taken here before the entry on
        // the paper screen is tried.
        SkinTypeSupport.next(test, WebSkinReportActivity.class);

        NoInstrumentActivity paper = Robolectric.buildActivity(NoInstrumentActivity.class).setup().get();
        TextView report = paper.findViewById(R.id.tv_report);
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        Intent toReport = SkinTypeSupport.next(paper, WebSkinReportActivity.class);
        // The lookup defaults to 0, so reading -1 shows the extra was set.
        assertEquals(-1, toReport.getIntExtra("Type", 0));

        WebSkinReportActivity page = Robolectric.buildActivity(WebSkinReportActivity.class, toReport).setup().get();
        TextView dryOily = page.findViewById(R.id.tv_one_content);
        // The wait covers the server round trip; the other cards are read only after this first
        // one has filled.
        AppTestSupport.waitFor(() -> "油性".contentEquals(dryOily.getText()));
        // the type comes as four letters (ORNT): every card fills
        assertEquals("耐受", ((TextView) page.findViewById(R.id.tv_two_content)).getText().toString());
        assertEquals("紧致性", ((TextView) page.findViewById(R.id.tv_four_content)).getText().toString());
        assertEquals("https://cos.example/reports/oily.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
