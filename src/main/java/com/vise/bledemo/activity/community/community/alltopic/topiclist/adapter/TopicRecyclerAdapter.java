/*
 * Shows a list of topic channels, one row each, with icon, name, participant count, description
 * and a follow checkbox. Rows are bound from a TopicInfo list shared with the caller. Tapping a
 * row opens that channel's detail screen. Tapping the checkbox sends a follow or unfollow request
 * through the collect presenter after a short delay. The checkbox label depends only on its
 * checked state, which binding sets from each item's like flag.
 */
package com.vise.bledemo.activity.community.community.alltopic.topiclist.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.common.collect.mvp.DataPresent;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.topicdetail.TopicDetailActivity;
import com.vise.bledemo.bean.community.alltopic.topiclist.TopicInfo;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.NumberUnitUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.List;

public class TopicRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    String TAG="RelativeMeRecyclerViewAdapter";
    private static final int COMPOSETYPE_MONMENT = -2;
    private static final int COMPOSETYPE_ANSWER = -3;
    private final RecyclerView recyclerView;

    private Context context;
    private CustomDialog dialog;
    /**
     * The list is held by reference, so rows read from the caller's own list. setmRelativeMe
     * replaces its contents in place.
     */
    private final List<TopicInfo> data;
    private boolean add_bool = true;
    private final LayoutInflater layoutInflater;
    private  OnItemClickListener listener;
    private final DataPresent collectPresent;

    /**
     * Replaces every item and redraws all rows. The argument must be non-null because addAll is
     * called on it.
     */
    public void setmRelativeMe(List<TopicInfo> mRelativeMe) {
        this.data.clear();
        data.addAll(mRelativeMe);
        notifyDataSetChanged();
    }

    public TopicRecyclerAdapter(RecyclerView recyclerView, Context context, List<TopicInfo> data) {
        this.recyclerView = recyclerView;
        this.context=context;
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
        collectPresent = new DataPresent();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The view type is the layout resource id returned by getItemViewType, so it is inflated
        // directly. Every row uses this adapter as its click listener.
        view =layoutInflater.inflate(viewType,parent,false);
        view.setOnClickListener(this);
        return  new TopicTitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding, such as a failed cast or a null field, is caught below and
        // only logged, which leaves the row partly bound.
        try{

            TopicInfo mTopicInfo = data.get(position);
            TopicTitleHolder mHolder = (TopicTitleHolder)holder;
            loadImage(mHolder.im_channel,mTopicInfo.getChannelIcon());
            mHolder.tv_channelname.setText(mTopicInfo.getChannelName());
            mHolder.tv_join_person_count.setText(NumberUnitUtil.numberToUnit(""+mTopicInfo.getChannelPeopleNumber()));
            // A null description would show as the text "null", but the block holding it is hidden
            // in that case and also for an empty string.
            mHolder.tv_title1.setText(""+mTopicInfo.getDescription());
            if(mTopicInfo.getDescription()!=null && !mTopicInfo.getDescription().equals("")){
                mHolder.lin_sub.setVisibility(View.VISIBLE);
            }else{
                mHolder.lin_sub.setVisibility(View.GONE);
            }


            mHolder.cb_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The work runs 500 ms later on the main looper. By then the checkbox has
                    // already toggled, so isChecked gives the new state: checked sends addCollect
                    // and unchecked sends cancelCollect, each with the channel id and the current
                    // user id.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Clickable works as a guard. It is switched off before a request is
                            // sent, so later delayed runs do nothing until the checkbox is made
                            // clickable again. The checkbox itself is passed to the presenter.
                            if(mHolder.cb_follow.isClickable()){
                                mHolder.cb_follow.setClickable(false);
                                if(mHolder.cb_follow.isChecked()){
                                    Log.d(TAG, "run: addGiveLike");
                                    collectPresent.addCollect(7,mTopicInfo.getChannelId(),new UserInfo(context).getUser_id(),mHolder.cb_follow,null);

                                }else{
                                    collectPresent.cancelCollect(7,mTopicInfo.getChannelId(),new UserInfo(context).getUser_id(),mHolder.cb_follow,null);
                                }
                            }
                        }
                    },500L);

                }



            });
            // This listener is set before setChecked below, so the label is updated for this
            // item's state. setChecked does not fire the click listener, so binding sends no
            // request. Both listeners are replaced on every bind because holders are reused for
            // other items.
            mHolder.cb_follow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.d(TAG, "onCheckedChanged: "+isChecked);
                    if (isChecked) {
                        mHolder.cb_follow.setText("已关注");
                    } else {

                        mHolder.cb_follow.setText("+ 关注");
                    }
                }
            });

            // Only a like flag of exactly 1 shows as followed; any other value shows as
            // unfollowed.
            if( mTopicInfo.getIsLike()==1){
                mHolder.cb_follow.setChecked(true);
            }else{
                mHolder.cb_follow.setChecked(false);
            }
        }catch (Exception e){
            Log.d(TAG, "onBindViewHolder: "+e.toString());
        }

    }
    private void loadImage(ImageView im_channel, String url) {
        GlideUtils.loadImage(context, url, im_channel);
    }
    @Override
    public int getItemViewType(int position) {
        // Every position returns the same layout id, so all rows share one holder type.
        return R.layout.item_topic_brief;
    }

    /**
     * Looks up each child view once per inflated row, so later binds do not search the view tree
     * again.
     */
    class TopicTitleHolder extends RecyclerView.ViewHolder{

        TextView tv_channelname;
        TextView tv_title1;
        CheckBox cb_follow;
        ImageView im_channel;
        TextView tv_join_person_count;
        RelativeLayout rl_join;
        LinearLayout lin_sub;
        ImageView im_hot;
        public TopicTitleHolder(@NonNull View itemView) {
            super(itemView);
            im_channel=(ImageView)itemView.findViewById(R.id.im_topic_icon);
            tv_channelname = (TextView)itemView.findViewById(R.id.tv_topic_name);
            tv_join_person_count=(TextView)itemView.findViewById(R.id.tv_join_person_count);
            rl_join=(RelativeLayout)itemView.findViewById(R.id.rl_join);
            tv_title1 = (TextView)itemView.findViewById(R.id.tv_title1);
            im_hot = (ImageView)itemView.findViewById(R.id.im_hot);
            cb_follow=(CheckBox)itemView.findViewById(R.id.cb_follow);
            lin_sub = (LinearLayout)itemView.findViewById(R.id.lin_sub);
        }
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    @Override
    public void onClick(View v) {
        // Maps the clicked row view back to its adapter position. NO_POSITION comes back when the
        // view is no longer tied to an item, for example during removal, and the click is then
        // ignored.
        int pos = recyclerView.getChildAdapterPosition(v);
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        TopicInfo mTopicInfo = data.get(pos);
        TopicDetailActivity.mStartActivity(context,mTopicInfo.getChannelId());
    }

    public void setOnItemClickLisnter(OnItemClickListener listener){
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick(RelativeMe relativeMe);
    }
}
