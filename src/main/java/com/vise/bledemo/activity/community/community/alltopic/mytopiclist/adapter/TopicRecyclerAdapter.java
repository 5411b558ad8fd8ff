/*
 * Shows a list of topic channels and opens a channel's detail screen when a row is tapped. Each
 * row has an icon, a name and a badge for the count of new posts. The adapter renders straight
 * from the list it was given, so callers either change that list and notify, or pass a replacement
 * through setmRelativeMe, which refreshes every row. getItemViewType gives onCreateViewHolder a
 * layout resource to inflate, and onBindViewHolder fills a TopicTitleHolder. onClick maps the
 * tapped view back to its position through the RecyclerView.
 */
package com.vise.bledemo.activity.community.community.alltopic.mytopiclist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.topicdetail.TopicDetailActivity;
import com.vise.bledemo.bean.community.alltopic.mytopic.TopicInfo;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

public class TopicRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    String TAG = "RelativeMeRecyclerViewAdapter";
    private boolean add_bool=true;
    private final LayoutInflater layoutInflater;
    /**
     * Stored by reference, not copied, so changes the caller makes to this list show up after a
     * notify call.
     */
    private final List<TopicInfo> data;
    private CustomDialog dialog ;
    /**
     * Needed by onClick to turn a tapped item view back into an adapter position.
     */
    private final RecyclerView recyclerView;
    private OnItemClickListener listener;
    private Context context;
    private static final int COMPOSETYPE_MONMENT = -2;
    private static final int COMPOSETYPE_ANSWER = -3;

    public TopicRecyclerAdapter(RecyclerView recyclerView, Context context, List<TopicInfo> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Replaces the contents in place instead of swapping the reference, so the list shared with
     * the caller stays the same object, then rebinds every row.
     */
    public void setmRelativeMe(List<TopicInfo> mRelativeMe) {
        this.data.clear();
        this.data.addAll(mRelativeMe);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the layout resource id returned by getItemViewType, so it is inflated
        // directly; attachToRoot is false because the RecyclerView adds the view itself.
        View view = layoutInflater.inflate(viewType, parent, false);
        // The adapter itself listens for clicks on every row; see onClick.
        view.setOnClickListener(this);
        return new TopicTitleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicInfo topicInfo = data.get(position);
        TopicTitleHolder topicTitleHolder = (TopicTitleHolder) holder;
        loadImage(topicTitleHolder.im_channel, topicInfo.getChannelIcon());
        topicTitleHolder.tv_channelname.setText(topicInfo.getChannelName());

        // The badge has three states: 0 clears the text and hides both bubbles; 1 to 99 shows the
        // number, e.g. 42, on the normal bubble; any other value, e.g. 150, shows "99+" on the big
        // bubble.
        if(topicInfo.getNewComposeNumber()==0){
            topicTitleHolder.tv_compose_num.setText("");
            topicTitleHolder.im_bumble_big.setVisibility(View.GONE);
            topicTitleHolder.im_bumble_normal.setVisibility(View.GONE);
        }else if(topicInfo.getNewComposeNumber()>0&&topicInfo.getNewComposeNumber()<=99){
            topicTitleHolder.tv_compose_num.setText(""+topicInfo.getNewComposeNumber());
            topicTitleHolder.im_bumble_big.setVisibility(View.GONE);
            topicTitleHolder.im_bumble_normal.setVisibility(View.VISIBLE);
        }else {
            topicTitleHolder.tv_compose_num.setText("99+");
            topicTitleHolder.im_bumble_big.setVisibility(View.VISIBLE);
            topicTitleHolder.im_bumble_normal.setVisibility(View.GONE);
        }


    }

    private void loadImage(ImageView imUserface, String avatar) {
        GlideUtils.loadImage(context,avatar,imUserface);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public void onClick(View v) {
        // NO_POSITION means the view no longer maps to an adapter item, and returning early keeps
        // data.get from being called with it.
        final int position = recyclerView.getChildAdapterPosition(v);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        TopicDetailActivity.mStartActivity(context,data.get(position).getChannelId());
    }

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and its resource id doubles as the view type that
        // onCreateViewHolder inflates.
        return R.layout.item_topic;
    }

    public interface OnItemClickListener {
        void onItemClick(RelativeMe relativeMe);
    }

    /**
     * Looks up the row's sub-views once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    class TopicTitleHolder extends RecyclerView.ViewHolder {
        ImageView im_channel,im_bumble_normal,im_bumble_big;
        TextView tv_channelname,tv_compose_num;

        public TopicTitleHolder(View itemView) {
            super(itemView);
            im_channel=itemView.findViewById(R.id.im_topic_icon);
            tv_channelname=itemView.findViewById(R.id.tv_topic_name);
            tv_compose_num=itemView.findViewById(R.id.tv_compose_num);
            im_bumble_normal=itemView.findViewById(R.id.im_bumble_normal);
            im_bumble_big=itemView.findViewById(R.id.im_bumble_big);
        }

    }

}
