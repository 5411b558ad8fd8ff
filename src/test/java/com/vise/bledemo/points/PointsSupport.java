package com.vise.bledemo.points;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.TaskRequestService;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Signs a user in, earns points by finishing tasks, and reads what a list shows. */
final class PointsSupport {
    private PointsSupport() {
    }

    /** Signs the phone number in and drops the main screen that sign-in opened. */
    static void signIn(String phone) {
        AppTestSupport.signIn(phone);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen
        }
    }

    /** Finishes the tasks (by id, in order) through the app's task service; the server credits their points. */
    static void finishTasks(String... taskIds) {
        TaskRequestService service = new TaskRequestService(RuntimeEnvironment.getApplication());
        for (String id : taskIds) {
            AtomicInteger done = new AtomicInteger();
            service.finishTaskByContext(id, new ResponseCallBack() {
                @Override
                public void success(String result) {
                    done.set(1);
                }

                @Override
                public void error(String error) {
                    done.set(2);
                }
            });
            AppTestSupport.waitFor(() -> done.get() != 0);
        }
    }

    /** The texts of each data row the list's adapter binds (rows with no text are left out). */
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // a paged list's adapter ends with its load-more row: only the data rows are read
        int count = adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size() : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            String text = texts(holder.itemView);
            if (!text.isEmpty()) {
                rows.add(text);
            }
        }
        return rows;
    }

    /** The shown texts of a view tree, joined by " | ". */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(sb.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Lays the screen out on a phone-sized window, then taps the first shown row of the list whose texts contain the text. */
    static void tapRow(Activity screen, RecyclerView list, String text) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
