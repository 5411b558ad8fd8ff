package com.vise.bledemo.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Lays lists out and reads what the replacement server holds, for the Me tab tests. */
final class MeSupport {
    private MeSupport() {
    }

    /** Opens the Me tab of the main screen, taps the row and returns the intent of the screen it starts. */
    static Intent fromMeTab(int rowId, Class<? extends Activity> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        main.findViewById(rowId).performClick();
        return AppTestSupport.next(main, expected);
    }

    /** Lays the list out on a phone-sized screen and returns the row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out in a short window and scrolls it to its end, so that it asks for its next page. */
    static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 600);
        list.scrollBy(0, 10000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The list of the fragment at index of the screen's pager, found by id once that fragment has its view. */
    static RecyclerView pageList(FragmentActivity screen, int index, int listId) {
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
            if (pages.size() <= index || pages.get(index).getView() == null) {
                return false;
            }
            list[0] = pages.get(index).getView().findViewById(listId);
            if (list[0] == null || list[0].getAdapter() == null) {
                return false;
            }
            // a quick adapter counts its empty or loading view as a row: wait for its data
            return list[0].getAdapter() instanceof BaseQuickAdapter
                    ? !((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().isEmpty()
                    : list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    static JSONObject get(String path) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url("https://api.example" + path).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    static JSONObject post(String path, String json) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url("https://api.example" + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
