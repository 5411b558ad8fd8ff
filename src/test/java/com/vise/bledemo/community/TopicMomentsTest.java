/*
 * Tests the topic and channel screens. A topic tapped in the feed strip opens
 * MonmentListByTopicActivity2, and each moment shown there must carry that topic's name. That
 * screen starts TopicDetailActivity by itself. channelController reaches it by building the topic
 * screen from a hand-made MonmentTopicBean for topic 1 and following the recorded intent. The
 * channel tests check the header, check that a like survives a second bind of the same row, and
 * check that a channel restored from saved state and then destroyed leaves its lists empty once
 * pending work settles.
 */
package com.vise.bledemo.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MonmentListByTopicActivity2;
import com.vise.bledemo.activity.community.community.topicdetail.TopicDetailActivity;
import com.vise.bledemo.activity.community.community.topicdetail.followmonment.FollowMonmentFragment;
import com.vise.bledemo.activity.community.fragment.MonmentListByTopicFragment;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.adapter.DynamicAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicMomentsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** A topic of the 动态 strip opens the moments of that topic only. */
    @Test
    public void topicOpensItsMoments() {
        MainActivity main = CommunityMomentsTest.openCommunity();
        // The strip is looked up again on each check, and the && chain stops at a missing view or
        // adapter instead of throwing.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rv_top_list) != null
                && ((RecyclerView) main.findViewById(R.id.rv_top_list)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.rv_top_list)).getAdapter().getItemCount() > 0);
        RecyclerView topics = main.findViewById(R.id.rv_top_list);
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 1000);
        // After this layout, child 0 is the strip's first topic, the same Morning routine that
        // CommunityTabTest expects first.
        topics.getChildAt(0).performClick();
        Intent toTopic = shadowOf(main).getNextStartedActivity();
        assertEquals(MonmentListByTopicActivity2.class.getName(), toTopic.getComponent().getClassName());

        MonmentListByTopicActivity2 topic = Robolectric.buildActivity(MonmentListByTopicActivity2.class, toTopic).setup().get();
        List<MonmentBean> moments = new ArrayList<>();
        AppTestSupport.waitFor(() -> {
            moments.clear();
            // Only the topic screen's top-level fragments are searched; moments is cleared each
            // time so lists seen on earlier polls are not added twice.
            for (Fragment f : topic.getSupportFragmentManager().getFragments()) {
                if (f instanceof MonmentListByTopicFragment && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.rv_list)).getAdapter() instanceof DynamicAdapter) {
                    moments.addAll(((DynamicAdapter) ((RecyclerView) f.getView().findViewById(R.id.rv_list)).getAdapter()).getData());
                }
            }
            return !moments.isEmpty();
        });
        // An empty list would let the loop below pass without checking anything.
        assertFalse(moments.isEmpty());
        for (MonmentBean moment : moments) {
            assertEquals("Morning routine", moment.getTopicName());
        }
    }

    /** The topic screen forwards to its channel, which shows the channel's header. */
    @Test
    public void topicForwardsToItsChannel() {
        TopicDetailActivity channel = openChannel();
        AppTestSupport.waitFor(() -> ((TextView) channel.findViewById(R.id.tv_topic_name)).getText().length() > 0);
        assertEquals("Morning routine", ((TextView) channel.findViewById(R.id.tv_topic_name)).getText().toString());
    }

    /** A moment liked in the channel still shows liked, with the count one up, when its row is bound again (scrolled off and back). */
    @Test
    public void likedMomentStaysLikedOnRebind() {
        // Row 0 must start unliked for this user, as asserted below.
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "300050");
        TopicDetailActivity channel = openChannel();
        // A one-element array lets the lambda store the list it finds, since a local captured by a
        // lambda must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            for (Fragment f : channel.getSupportFragmentManager().getFragments()) {
                if (f instanceof FollowMonmentFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rv_list);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list[0].getAdapter();
        // createViewHolder and bindViewHolder wrap the adapter's own create and bind calls; a
        // fresh holder bound to position 0 takes its like state from the adapter's data, not from
        // an earlier view.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list[0], adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        CheckBox like = row.itemView.findViewById(R.id.cb_like);
        int likes = Integer.parseInt(((TextView) row.itemView.findViewById(R.id.tv_like_count)).getText().toString());
        assertFalse(like.isChecked());
        like.performClick();
        // Advances the main looper by 600 ms, then waits until the like box is clickable again
        // before the row is bound a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppTestSupport.waitFor(like::isClickable);

        // A second holder bound to the same position stands for the row scrolled off and back: a
        // count of 4, for example, must now read 5 with the box checked.
        RecyclerView.ViewHolder again = adapter.createViewHolder(list[0], adapter.getItemViewType(0));
        adapter.bindViewHolder(again, 0);
        assertTrue(((CheckBox) again.itemView.findViewById(R.id.cb_like)).isChecked());
        assertEquals(String.valueOf(likes + 1), ((TextView) again.itemView.findViewById(R.id.tv_like_count)).getText().toString());
    }

    /** A channel brought back from its saved state and closed while its pages' moments are on the way: the late reply fills none of them. */
    @Test
    public void closedChannelTakesNoLateMoments() {
        // The channel is first shown in full, then paused, stopped, saved and destroyed, so the
        // next controller is given a real saved-state bundle.
        ActivityController<TopicDetailActivity> shown = channelController();
        Bundle state = new Bundle();
        shown.pause().stop().saveInstanceState(state).destroy();
        // create(state).start() without resume brings back the restored pages, whose moments may
        // still be on the way.
        ActivityController<TopicDetailActivity> channel = Robolectric.buildActivity(TopicDetailActivity.class, shown.getIntent()).create(state).start();
        List<RecyclerView> lists = new ArrayList<>();
        // getView() is used without a null check, since each restored FollowMonmentFragment is
        // expected to have a view after start.
        for (Fragment f : channel.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof FollowMonmentFragment) {
                lists.add(f.getView().findViewById(R.id.rv_list));
            }
        }
        assertFalse(lists.isEmpty());
        // The screen is stopped and destroyed before settling, so any reply that comes later meets
        // a closed screen, and each list must still report zero rows.
        channel.stop().destroy();
        AppTestSupport.settle();
        for (RecyclerView list : lists) {
            assertEquals(0, list.getAdapter().getItemCount());
        }
    }

    /** Opens the channel of topic 1 (Morning routine), to which the topic screen forwards. */
    private static TopicDetailActivity openChannel() {
        return channelController().get();
    }

    private static ActivityController<TopicDetailActivity> channelController() {
        // Builds the topic screen from a MonmentTopicBean extra for topic 1 instead of a feed tap,
        // and returns the channel's controller after setup so callers can keep driving its
        // lifecycle.
        Intent toTopic = new Intent().setClassName("com.vise.bledemo", MonmentListByTopicActivity2.class.getName());
        MonmentTopicBean bean = new MonmentTopicBean();
        bean.setTopicId(1);
        bean.setTopicName("Morning routine");
        toTopic.putExtra("MonmentTopicBean", bean);
        MonmentListByTopicActivity2 topic = Robolectric.buildActivity(MonmentListByTopicActivity2.class, toTopic).setup().get();
        // The topic screen starts the channel by itself during setup, and the recorded intent is
        // what the channel is built from.
        Intent toChannel = shadowOf(topic).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), toChannel.getComponent().getClassName());
        return Robolectric.buildActivity(TopicDetailActivity.class, toChannel).setup();
    }
}
