/*
 * Lists the user's channels, each row showing an icon, a name and a red dot for new content, and a
 * tap opens that channel's topic detail screen. getItemViewType returns a layout resource id, and
 * onCreateViewHolder inflates that id directly. The adapter itself is the one click listener for
 * every row view. It maps the tapped view back to a data index through the RecyclerView given at
 * construction.
 */
package com.vise.bledemo.activity.community.community.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.topicdetail.TopicDetailActivity;
import com.vise.bledemo.bean.community.ChannelObject;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

public class MyChannelRecyclerSumViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    String TAG = "RelativeMeRecyclerViewAdapter";
    private boolean add_bool = true;

    private final RecyclerView recyclerView;
    private Context context;
    private final LayoutInflater layoutInflater;
    private OnItemClickListener listener;
    private final List<ChannelObject> data;
    private static final int COMPOSETYPE_MONMENT = -2;
    private static final int COMPOSETYPE_ANSWER = -3;

    public interface OnItemClickListener {
        void onItemClick(RelativeMe article);
    }

    private CustomDialog dialog;

    /**
     * The recyclerView must be the one this adapter is attached to, because onClick asks it for
     * the tapped child's adapter position.
     */
    public MyChannelRecyclerSumViewAdapter(RecyclerView recyclerView, Context context, List<ChannelObject> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * This clears and refills the held list instead of replacing the reference, so the caller's
     * list object changes too, and notifyDataSetChanged then rebinds every row.
     */
    public void setmRelativeMe(List<ChannelObject> mRelativeMe) {
        data.clear();
        data.addAll(mRelativeMe);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = layoutInflater.inflate(viewType, parent, false);
            inflate.setOnClickListener(this);
            return new ChannelHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  holder, int position) {
            getItemViewType(position);
            final ChannelHolder channelHolder = (ChannelHolder) holder;
            final ChannelObject channelObject = data.get(position);
            // Appending an empty string makes a null name show as the text "null".
            channelHolder.tv_channelname.setText(channelObject.getChannelName() + "");
            loadImage(channelHolder.im_channel, channelObject.getChannelIcon());
            // A count of 1 or more shows the dot, and 0 or a negative count uses GONE so the dot
            // takes no space. Both branches are needed because holders are recycled.
            if(channelObject.getNewComposeNumber() > 0){
                channelHolder.view_redpoint.setVisibility(View.VISIBLE);
            }else{
                channelHolder.view_redpoint.setVisibility(View.GONE);
            }
    }

    private void loadImage(ImageView im_icon, String url) {
        GlideUtils.loadImage(context, url, im_icon);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ChannelHolder extends RecyclerView.ViewHolder {
        ImageView im_channel;
        TextView tv_channelname;
        View view_redpoint;
        RelativeLayout rl_root;

        public ChannelHolder(View itemView) {
            super(itemView);
            im_channel = (ImageView) itemView.findViewById(R.id.im_channel);
            tv_channelname = (TextView) itemView.findViewById(R.id.tv_channelname);
            view_redpoint = (View)itemView.findViewById(R.id.view_redpoint);
            rl_root = (RelativeLayout)itemView.findViewById(R.id.rl_root);
        }
    }

    @Override
    public void onClick(View v) {
        final int position = recyclerView.getChildAdapterPosition(v);
        // NO_POSITION (-1) is returned when the view is no longer bound to an item, for example
        // during a removal, and data.get(-1) would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ChannelObject channelObject = data.get(position);
        TopicDetailActivity.mStartActivity(context, channelObject.getChannelId());
    }

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        return R.layout.item_mychannel;
    }



}
