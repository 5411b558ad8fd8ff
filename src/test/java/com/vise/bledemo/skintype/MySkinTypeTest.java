package com.vise.bledemo.skintype;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.skin.SkinTestActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MySkinTypeTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** J35: the user sets the dry/oily dimension by hand; the card shows it, and shows it again when the screen reloads from the server. */
    @Test
    public void settingOneDimensionShowsOnTheCard() {
        SkinTypeSupport.signIn("13800000352");
        SkinTestActivity screen = Robolectric.buildActivity(SkinTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TextView oilyType = screen.findViewById(R.id.tv_oily_type);
        AppTestSupport.waitFor(() -> screen.findViewById(R.id.error_view).getVisibility() == View.GONE);
        assertEquals(View.GONE, oilyType.getVisibility());

        screen.findViewById(R.id.ll_oily).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_three).performClick();
        AppTestSupport.waitFor(() -> "油性".contentEquals(oilyType.getText()) && oilyType.getVisibility() == View.VISIBLE);

        SkinTestActivity again = Robolectric.buildActivity(SkinTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TextView oily = again.findViewById(R.id.t_oily);
        AppTestSupport.waitFor(() -> "重度油性皮肤".contentEquals(oily.getText()));
        assertEquals("油性", ((TextView) again.findViewById(R.id.tv_oily_type)).getText().toString());
    }
}
