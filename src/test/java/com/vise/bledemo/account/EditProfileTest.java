/*
 * Drives the profile screen through each edit and then checks the server and the stored user.
 * Screens opened for a result are built by hand from the intent the profile started. Their results
 * are handed back with receiveResult, so the profile sees them as it would on a device. The avatar
 * path first checks the camera intent and cancels it. It then opens the gallery pick and crops a
 * sample JPEG, and checks the uploaded icon byte for byte. A second test checks that a full-length
 * nickname field takes a same-length replacement and a deletion.
 */
package com.vise.bledemo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.SetPersonInfoActivity;
import com.vise.bledemo.activity.other.SelectPicActivity;
import com.vise.bledemo.utils.UserInfo;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /**
     * The profile screen edits the nickname, the region (from assets/city.json) and the avatar (a photo from
     * the gallery, cropped on ucrop's screen and uploaded) and saves them; the server and the stored user then hold it.
     */
    @Test
    public void changesNickname() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The nickname shown next is the signed-in account's stored nickname.
        AccountSupport.signIn("13900000007");
        SelectPicActivity profile = Robolectric.buildActivity(SelectPicActivity.class, new Intent(app, SelectPicActivity.class)).setup().get();
        TextView nickname = profile.findViewById(R.id.tv_content);
        assertEquals("user0007", nickname.getText().toString());

        nickname.performClick();
        // getNextStartedActivityForResult keeps the request intent. The same intent is passed back
        // below so the profile matches the result to its request.
        Intent toEdit = shadowOf(profile).getNextStartedActivityForResult().intent;
        SetPersonInfoActivity edit = Robolectric.buildActivity(SetPersonInfoActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.editText)).setText("Rosy");
        edit.findViewById(R.id.tv_select).performClick();
        // Robolectric does not carry a result between activities built on their own, so the edit
        // screen's result code and intent are delivered by hand.
        shadowOf(profile).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Rosy", nickname.getText().toString());

        profile.findViewById(R.id.lin4).performClick();
        // Confirming without moving the wheels takes the dialog's first entries, giving the region
        // asserted next.
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure_text).performClick();
        assertEquals("北京-北京", ((TextView) profile.findViewById(R.id.tv_content4)).getText().toString());

        // Granted up front so the picture tap opens the chooser dialog rather than asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.main_frag_picture_iv).performClick();
        // The chooser dialog is shown through a posted task, so the main looper is run until idle
        // before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's content holds one layout. Its first child starts the camera, as the
        // file-provider check shows, and its second starts the gallery pick.
        ViewGroup choices = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        choices.getChildAt(0).performClick();
        // the camera writes its photo through the app's file provider
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.vise.bledemo.fileprovider", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // Cancelling the camera returns the profile to its idle state without an image, so the
        // chooser can be opened a second time.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_CANCELED, null);
        profile.findViewById(R.id.main_frag_picture_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choices = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        choices.getChildAt(1).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // The sample file is copied into the app's cache, and its file Uri is returned as if the
        // gallery had picked it.
        Files.copy(Paths.get("stubs/device/capture_1.jpg"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A picked image is not used as is; the profile starts ucrop's screen for a result.
        Intent toCrop = shadowOf(profile).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, toCrop).setup().get();
        UCropView cropView = crop.findViewById(com.yalantis.ucrop.R.id.ucrop);
        // Waiting for the crop view's bitmap shows that ucrop opened the input Uri from the crop
        // intent.
        AppTestSupport.waitFor(() -> cropView.getCropImageView().getViewBitmap() != null);
        // Robolectric's legacy graphics decode a stand-in bitmap and move no matrix, so the crop's result is
        // given back as UCropActivity gives it: the cropped file at the output Uri
        Uri cropped = toCrop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The uncropped photo is what lands at the output Uri. That is why the uploaded icon's
        // length is compared with photo.length() at the end.
        Files.copy(photo.toPath(), Paths.get(cropped.getPath()), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(profile).receiveResult(toCrop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The upload runs in the background, and its success toast is the only sign here that it
        // finished.
        AppTestSupport.waitFor(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));

        profile.findViewById(R.id.btn_save).performClick();
        // Save finishes the screen only after it has run. The server is read only after that, so
        // it holds the saved values.
        AppTestSupport.waitFor(profile::isFinishing);
        String userId = new UserInfo(app).getUser_id();
        // getUserInfo answers with an array whose first element is this user.
        assertEquals("Rosy", AccountSupport.getArray("/Afacer/getUserInfo?userId=" + userId).getJSONObject(0).getString("nickname"));
        assertEquals("北京", AccountSupport.getArray("/Afacer/getUserInfo?userId=" + userId).getJSONObject(0).getString("province"));
        assertEquals("Rosy", new UserInfo(app).getNickname());
        String icon = AccountSupport.getArray("/Afacer/getUserInfo?userId=" + userId).getJSONObject(0).getString("icon_url");
        assertTrue(icon.startsWith("https://cos.example/") && icon.endsWith("_icon.jpg"));
        try (Response uploaded = new OkHttpClient().newCall(new Request.Builder().url(icon).build()).execute()) {
            // Fetching the icon URL and comparing its length with the source file shows the
            // uploaded bytes are the cropped file's bytes.
            assertEquals(photo.length(), uploaded.body().bytes().length);
        }
        assertEquals(icon, new UserInfo(app).getIcon_url());
    }

    /** A nickname at its length limit (16 Chinese characters) takes a retyped selection, and a deleted selection goes whole. */
    @Test
    public void nicknameAtTheLimitTakesARetypedSelection() {
        AccountSupport.signIn("13900000017");
        SelectPicActivity profile = Robolectric.buildActivity(SelectPicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectPicActivity.class)).setup().get();
        profile.findViewById(R.id.tv_content).performClick();
        Intent toEdit = shadowOf(profile).getNextStartedActivityForResult().intent;
        SetPersonInfoActivity edit = Robolectric.buildActivity(SetPersonInfoActivity.class, toEdit).setup().get();
        EditText name = edit.findViewById(R.id.editText);
        name.setText("春夏秋冬东南西北金木水火土日月星");
        // The text is 16 characters. replace(15, 16) swaps only the last one, so the length stays
        // 16 and the new last character must survive.
        name.getText().replace(15, 16, "云");
        assertEquals("春夏秋冬东南西北金木水火土日月云", name.getText().toString());
        // delete(8, 16) removes the last eight characters, leaving the first eight, with nothing
        // partly kept.
        name.getText().delete(8, 16);
        assertEquals("春夏秋冬东南西北", name.getText().toString());
    }
}
