package com.vise.bledemo.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.SetPersonInfoActivity;
import com.vise.bledemo.activity.other.SelectPicActivity;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** J07: the profile screen edits the nickname and the region (from assets/city.json) and saves them; the server and the stored user then hold it. */
    @Test
    public void changesNickname() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AccountSupport.signIn("13900000007");
        SelectPicActivity profile = Robolectric.buildActivity(SelectPicActivity.class, new Intent(app, SelectPicActivity.class)).setup().get();
        TextView nickname = profile.findViewById(R.id.tv_content);
        assertEquals("user0007", nickname.getText().toString());

        nickname.performClick();
        Intent toEdit = shadowOf(profile).getNextStartedActivityForResult().intent;
        SetPersonInfoActivity edit = Robolectric.buildActivity(SetPersonInfoActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.editText)).setText("Rosy");
        edit.findViewById(R.id.tv_select).performClick();
        shadowOf(profile).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Rosy", nickname.getText().toString());

        profile.findViewById(R.id.lin4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure_text).performClick();
        assertEquals("北京-北京", ((TextView) profile.findViewById(R.id.tv_content4)).getText().toString());

        profile.findViewById(R.id.btn_save).performClick();
        AppTestSupport.waitFor(profile::isFinishing);
        String userId = new UserInfo(app).getUser_id();
        assertEquals("Rosy", AccountSupport.getArray("/Afacer/getUserInfo?userId=" + userId).getJSONObject(0).getString("nickname"));
        assertEquals("北京", AccountSupport.getArray("/Afacer/getUserInfo?userId=" + userId).getJSONObject(0).getString("province"));
        assertEquals("Rosy", new UserInfo(app).getNickname());
    }
}
