/*
 * Taps the picture on WxPictureActivity and checks the toast that goes with handing over to
 * WeChat, which is the effect this test reads.
 */
package com.vise.bledemo.home;

import static org.junit.Assert.assertEquals;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.WxPictureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WxQrPageTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Tapping the advisor picture hands over to the WeChat mini-program. */
    @Test
    public void tappingThePictureOpensWeChat() {
        WxPictureActivity page = Robolectric.buildActivity(WxPictureActivity.class).setup().get();
        page.findViewById(R.id.pic_add_to_wx).performClick();
        // ShadowToast keeps only the latest toast, so a different toast shown after this one would
        // fail the check.
        assertEquals("跳转至微信中，如果长时间未跳转，请手动打开微信。", ShadowToast.getTextOfLatestToast());
    }
}
