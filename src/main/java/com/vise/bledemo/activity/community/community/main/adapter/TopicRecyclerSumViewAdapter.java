/*
 * Lists topic groups, each row showing a title and up to three topic slots with a name and an
 * icon. Binding picks how many slots to show from the size of the group's topic list and fills
 * them from the first three entries. Tapping a slot's name text opens that topic's routing path.
 * It also records an event through SettingRequestService whose label joins the topic id, the row
 * position and the slot index.
 */
package com.vise.bledemo.activity.community.community.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.bean.community.TopicList;
import com.vise.bledemo.bean.community.TopicsList;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;

import java.util.List;

public class TopicRecyclerSumViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    String TAG = "RelativeMeRecyclerViewAdapter";
    private boolean add_bool = true;

    private final RecyclerView recyclerView;
    private Context context;
    private final LayoutInflater layoutInflater;
    private OnItemClickListener listener;
    private final List<TopicList> data;
    private static final int COMPOSETYPE_MONMENT = -2;
    private static final int COMPOSETYPE_ANSWER = -3;


    public interface OnItemClickListener {
        void onItemClick(RelativeMe article);
    }

    private CustomDialog dialog;


    /**
     * data is held by reference and is never changed in this class, and there is no setter for it.
     * A caller that changes the list must call the notify methods itself.
     */
    public TopicRecyclerSumViewAdapter(RecyclerView recyclerView, Context context, List<TopicList> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }


    /**
     * Every row view gets this adapter as its click listener, but onClick has an empty body. A tap
     * on the row outside the name texts therefore does nothing, and navigation comes only from the
     * listeners set during binding.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(viewType, parent, false);
        inflate.setOnClickListener(this);
        return new TopicHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as size() on a null topic list, is logged and
        // swallowed so the list keeps running. That row may then keep views from its previous
        // bind.
        try {
            getItemViewType(position);
            final TopicHolder topicHolder = (TopicHolder) holder;
            final TopicList topicList = data.get(position);
            topicHolder.tv_title.setText(topicList.getTitle() + "");

            final List<TopicsList> topicsList = topicList.getTopicsList();
            // Sizes 1 and 2 fill that many slots, 3 or more fill the first three slots, and an
            // empty list hides every slot, so a recycled row never shows its previous item.
            if (topicsList.size() == 1) {
                // With one topic only slot 1 is shown. Slots 2 and 3 use INVISIBLE rather than
                // GONE, so they keep their space in the row.
                Log.d(TAG, "onBindViewHolder: 1");
                topicHolder.lin_topics_1.setVisibility(View.VISIBLE);
                topicHolder.lin_topics_2.setVisibility(View.INVISIBLE);
                topicHolder.lin_topics_3.setVisibility(View.INVISIBLE);
                topicHolder.tv1.setText(topicsList.get(0).getTopicName() + "");
                // The listener captures topicsList and the bind-time position, and the next bind
                // of this holder replaces it with a new one.
                topicHolder.tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this one-topic case appends the routing path to the label. For
                        // topic id 42 in row 5 the label is "42-5-0-" followed by the path, while
                        // the other branches send just "42-5-0".
                        GoToWXAydoMall.jumpToUp(context,topicsList.get(0).getRoutingPath());
                        //埋点
                        SettingRequestService.addBuriedPoint(context,3,0,80,
                                topicsList.get(0).getTopicId()+"-"+position+"-"+0 + "-"+topicsList.get(0).getRoutingPath());
                    }
                });
                GlideUtils.loadImage(context, topicsList.get(0).getTopicIcon(), topicHolder.im1);

            } else if (topicsList.size() == 2) {
                // Two topics fill slots 1 and 2 and hide slot 3. Slot 1 is wired as in the
                // one-topic case except that its event label is shorter.
                Log.d(TAG, "onBindViewHolder: 2");
                topicHolder.lin_topics_1.setVisibility(View.VISIBLE);
                topicHolder.lin_topics_2.setVisibility(View.VISIBLE);
                topicHolder.lin_topics_3.setVisibility(View.INVISIBLE);
                topicHolder.tv1.setText(topicsList.get(0).getTopicName() + "");
                topicHolder.tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoToWXAydoMall.jumpToUp(context,topicsList.get(0).getRoutingPath());
                        //埋点
                        SettingRequestService.addBuriedPoint(context,3,0,80,
                                topicsList.get(0).getTopicId()+"-"+position+"-"+0);
                    }
                });
                GlideUtils.loadImage(context, topicsList.get(0).getTopicIcon(), topicHolder.im1);
                topicHolder.tv2.setText(topicsList.get(1).getTopicName() + "");
                topicHolder.tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The slot index in this label is 1, so topic id 7 in row 0 gives "7-0-1".
                        GoToWXAydoMall.jumpToUp(context,topicsList.get(1).getRoutingPath());
                        //埋点
                        SettingRequestService.addBuriedPoint(context,3,0,80,
                                topicsList.get(1).getTopicId()+"-"+position+"-"+1);
                    }
                });
                GlideUtils.loadImage(context, topicsList.get(1).getTopicIcon(), topicHolder.im2);
            } else if (topicsList.size() >= 3) {
                // Three or more topics fill all three slots from indices 0, 1 and 2. A list of
                // five still shows only its first three entries.
                Log.d(TAG, "onBindViewHolder: 3");
                topicHolder.lin_topics_1.setVisibility(View.VISIBLE);
                topicHolder.lin_topics_2.setVisibility(View.VISIBLE);
                topicHolder.lin_topics_3.setVisibility(View.VISIBLE);
                topicHolder.tv1.setText(topicsList.get(0).getTopicName() + "");
                topicHolder.tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoToWXAydoMall.jumpToUp(context,topicsList.get(0).getRoutingPath());
                        //埋点
                        SettingRequestService.addBuriedPoint(context,3,0,80,
                                topicsList.get(0).getTopicId()+"-"+position+"-"+0);
                    }
                });
                GlideUtils.loadImage(context, topicsList.get(0).getTopicIcon(), topicHolder.im1);
                topicHolder.tv2.setText(topicsList.get(1).getTopicName() + "");
                topicHolder.tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoToWXAydoMall.jumpToUp(context,topicsList.get(1).getRoutingPath());
                        //埋点
                        SettingRequestService.addBuriedPoint(context,3,0,80,
                                topicsList.get(1).getTopicId()+"-"+position+"-"+1);
                    }
                });
                GlideUtils.loadImage(context, topicsList.get(1).getTopicIcon(), topicHolder.im2);
                topicHolder.tv3.setText(topicsList.get(2).getTopicName() + "");
                topicHolder.tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label ends in slot index 2.
                        GoToWXAydoMall.jumpToUp(context,topicsList.get(2).getRoutingPath());
                        //埋点
                        SettingRequestService.addBuriedPoint(context,3,0,80,
                                topicsList.get(2).getTopicId()+"-"+position+"-"+2);
                    }
                });
                GlideUtils.loadImage(context, topicsList.get(2).getTopicIcon(), topicHolder.im3);
            } else {
                // An empty list hides all three slots. Their old texts, images and listeners stay
                // set and are only hidden.
                topicHolder.lin_topics_1.setVisibility(View.INVISIBLE);
                topicHolder.lin_topics_2.setVisibility(View.INVISIBLE);
                topicHolder.lin_topics_3.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            Log.e(TAG, "onBindViewHolder:exception "+e.toString() );
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Each slot n has a container lin_topics_n that controls visibility, a name text tvn that
     * carries the click listener, and an icon imn loaded through GlideUtils.
     */
    class TopicHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        ImageView im1,im2,im3;
        TextView tv1,tv2,tv3;
        LinearLayout lin_topics_1,lin_topics_2,lin_topics_3;

        public TopicHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            im1 = (ImageView)itemView.findViewById(R.id.im1);
            im2 = (ImageView)itemView.findViewById(R.id.im2);
            im3 = (ImageView)itemView.findViewById(R.id.im3);
            tv1 = (TextView)itemView.findViewById(R.id.tv1);
            tv2 = (TextView)itemView.findViewById(R.id.tv2);
            tv3 = (TextView)itemView.findViewById(R.id.tv3);

            lin_topics_1 = (LinearLayout)itemView.findViewById(R.id.lin_topics_1);
            lin_topics_2 = (LinearLayout)itemView.findViewById(R.id.lin_topics_2);
            lin_topics_3 = (LinearLayout)itemView.findViewById(R.id.lin_topics_3);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        return R.layout.item_topiclist;
    }


}
