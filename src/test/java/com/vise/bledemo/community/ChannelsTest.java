/*
 * Checks both modes of AllTopicActivity. In the all-channels mode, the category radio group and
 * the first channel's row come from the server, and following that channel must make it the single
 * row of the my-channels mode. The helpers work in a chain: open builds the screen through its own
 * start method, layOut forces the pagers to make pages, list searches the fragment tree for the
 * shown page's filled RecyclerView, and row0 binds its first row by hand. User id 200260 is stored
 * before either screen opens, so both see the same follow.
 */
package com.vise.bledemo.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.alltopic.AllTopicActivity;
import com.vise.bledemo.activity.community.community.alltopic.mytopiclist.MyTopicListFragment;
import com.vise.bledemo.activity.community.community.alltopic.topiclist.TopicListFragment;
import com.vise.bledemo.common.SharePrefrencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /**
     * Calls AllTopicActivity.start from a blank host, so the intent carries whatever extras start
     * puts in for openMainPage, and then builds the screen from that recorded intent.
     */
    private static AllTopicActivity open(boolean openMainPage) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AllTopicActivity.start(host, openMainPage);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AllTopicActivity.class, intent).setup().get();
    }

    /** Lays the screen out on a phone-sized window, so that its pagers make their pages. */
    private static boolean layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return true;
    }

    /** The list of the page shown (each pager marks its shown page menu-visible), once it has rows. */
    private static RecyclerView list(List<Fragment> fragments, Class<?> type) {
        // The search is depth first. A page that is not menu-visible is skipped along with its
        // children. A shown page of the wanted type answers only once its adapter has at least one
        // row; otherwise the search goes on into the page's child fragments. Null means nothing
        // matches yet.
        for (Fragment f : fragments) {
            if (!f.isMenuVisible()) {
                continue;
            }
            if (type.isInstance(f) && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_list);
                if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                    return rv;
                }
            }
            // Only added fragments are descended into, because getChildFragmentManager throws for
            // a fragment that is not attached.
            RecyclerView inner = f.isAdded() ? list(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static RecyclerView.ViewHolder row0(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    /** All channels shows the categories and their channels; a followed one shows under my channels. */
    @Test
    public void categoriesAndFollowedChannels() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "200260");
        FragmentActivity all = open(true);
        RadioGroup categories = all.findViewById(R.id.radioGroup);
        // The group gets one radio button per category from the server, and two are expected: Skin
        // care and Lifestyle.
        AppTestSupport.waitFor(() -> categories.getChildCount() == 2);
        assertEquals("Skin care", ((RadioButton) categories.getChildAt(0)).getText().toString());
        assertEquals("Lifestyle", ((RadioButton) categories.getChildAt(1)).getText().toString());
        // Layout runs inside the condition, so each poll lays out pages whose data has arrived
        // since the last one.
        AppTestSupport.waitFor(() -> layOut(all) && list(all.getSupportFragmentManager().getFragments(), TopicListFragment.class) != null);
        RecyclerView channels = list(all.getSupportFragmentManager().getFragments(), TopicListFragment.class);
        RecyclerView.ViewHolder first = row0(channels);
        assertEquals("Morning routine", ((TextView) first.itemView.findViewById(R.id.tv_topic_name)).getText().toString());
        View follow = first.itemView.findViewById(R.id.cb_follow);
        follow.performClick();
        // the follow is sent after 500 ms with the box unclickable, which its reply makes clickable again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Waiting until the box is clickable again means the follow's reply has come back before
        // the my-channels screen asks for followed channels.
        AppTestSupport.waitFor(follow::isClickable);

        // With openMainPage false the screen opens on my channels; exactly one row is expected,
        // the channel just followed.
        FragmentActivity mine = open(false);
        AppTestSupport.waitFor(() -> layOut(mine) && list(mine.getSupportFragmentManager().getFragments(), MyTopicListFragment.class) != null);
        RecyclerView followed = list(mine.getSupportFragmentManager().getFragments(), MyTopicListFragment.class);
        assertEquals(1, followed.getAdapter().getItemCount());
        assertEquals("Morning routine", ((TextView) row0(followed).itemView.findViewById(R.id.tv_topic_name)).getText().toString());
    }
}
