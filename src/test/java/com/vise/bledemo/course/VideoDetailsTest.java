/*
 * Robolectric test of the video detail screen against the server started once for the class. It
 * keeps the ActivityController so it can later drive the activity through pause, stop and destroy.
 * It then checks the server and the play-history screen for the record that leaving produced.
 */
package com.vise.bledemo.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.BroadcastHistoryActivity;
import com.vise.bledemo.activity.curriculum.VideoDetailsActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.request.api.CurriculumRequestApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** A video opens and plays, its like counter updates, and leaving it saves the play record. */
    @Test
    public void playsVideoLikesItAndSavesPlayRecord() {
        String user = "200082";
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("videoId", 1);
        ActivityController<VideoDetailsActivity> controller = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup();
        VideoDetailsActivity activity = controller.get();

        // The like count is read only once both the tv_bofang view and the loaded title are
        // present.
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.tv_bofang) != null
                && "Jaw release".equals(((TextView) activity.findViewById(R.id.tv_title)).getText().toString()));
        TextView likes = activity.findViewById(R.id.tv_dianzan);
        String before = likes.getText().toString();
        likes.performClick();
        AppTestSupport.waitFor(() -> !before.equals(likes.getText().toString()));
        // Both texts must parse as integers, and one click must raise the count by exactly one;
        // for example, 4 becomes 5.
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(likes.getText().toString()));

        // The controller runs the pause, stop and destroy callbacks in that order, after which the
        // play record must appear on the server.
        controller.pause().stop().destroy();
        String query = "{\"watcherId\":\"" + user + "\",\"pageSize\":10,\"curPage\":1}";
        // The records are queried by watcherId, and exactly one is expected for user 200082.
        AppTestSupport.waitFor(() -> CourseServer.post(new CurriculumRequestApi().searchPlaysRecord, query).getAsJsonArray("data").size() == 1);

        BroadcastHistoryActivity history = Robolectric.buildActivity(BroadcastHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BroadcastHistoryActivity.class)).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_list);
        // The history screen is built fresh, so its row can come only from the server, not from
        // the detail activity.
        AppTestSupport.waitFor(() -> list.getChildCount() >= 1 && list.getChildAt(0).findViewById(R.id.tv_title) != null);
        assertEquals("Jaw release", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
