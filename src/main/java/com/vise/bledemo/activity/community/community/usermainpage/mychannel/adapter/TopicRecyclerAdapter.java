/*
 * Shows a list of TopicInfo rows, each with a channel icon, a channel name and a badge for its new
 * compose count. The adapter works on the list passed to its constructor, so setmRelativeMe and
 * any outside change to that list both feed getItemCount and onBindViewHolder, and
 * notifyDataSetChanged must follow outside changes. getItemViewType returns a layout resource id,
 * onCreateViewHolder inflates that id directly, and every row is wrapped in a TopicTitleHolder.
 */
package com.vise.bledemo.activity.community.community.usermainpage.mychannel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.bean.community.alltopic.mytopic.TopicInfo;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

public class TopicRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    String TAG = "RelativeMeRecyclerViewAdapter";
    private Context context;
    private final RecyclerView recyclerView;
    private final LayoutInflater layoutInflater;
    /**
     * This is the caller's list, held rather than copied; setmRelativeMe clears and refills this
     * same list.
     */
    private final List<TopicInfo> data;
    private OnItemClickListener listener;
    private static final int COMPOSETYPE_ANSWER = -3;//讨论
    private static final int COMPOSETYPE_MONMENT = -2;//动态
    private boolean add_bool = true;
    private CustomDialog dialog;

    public TopicRecyclerAdapter(RecyclerView recyclerView, Context context, List<TopicInfo> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }


    //刷新数据
    public void setmRelativeMe(List<TopicInfo> mRelativeMe) {
        // Clearing and then appending keeps the same list object that the caller passed in, and
        // notifyDataSetChanged then rebinds every row.
        this.data.clear();
        this.data.addAll(mRelativeMe);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so inflating it yields item_topic; it is
        // not attached to parent here so the RecyclerView can place it.
        View view = this.layoutInflater.inflate(viewType, parent, false);
        view.setOnClickListener(this);
        return new TopicTitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicInfo tp = data.get(position);
        TopicTitleHolder tth =(TopicTitleHolder) holder;
        loadImage(tth.im_channel,tp.getChannelIcon());
        ((TopicTitleHolder) holder).tv_channelname.setText(tp.getChannelName());

        // Every branch sets the text and both bubble visibilities because holders are recycled and
        // would otherwise keep the previous row's badge. A count of 0 shows no text and no bubble,
        // and 1 to 99 shows the number on the normal bubble, so 42 gives "42". Any other value,
        // such as 150 or a negative count, shows "99+" on the big bubble.
        if(tp.getNewComposeNumber()==0){
            ((TopicTitleHolder) holder).tv_compose_num.setText("");

            ((TopicTitleHolder) holder).im_bumble_big.setVisibility(View.GONE);
            ((TopicTitleHolder) holder).im_bumble_normal.setVisibility(View.GONE);
        }else if(tp.getNewComposeNumber()>0&&tp.getNewComposeNumber()<=99){
            ((TopicTitleHolder) holder).tv_compose_num.setText(tp.getNewComposeNumber()+"");
            ((TopicTitleHolder) holder).im_bumble_big.setVisibility(View.GONE);
            ((TopicTitleHolder) holder).im_bumble_normal.setVisibility(View.VISIBLE);
        }else{
            ((TopicTitleHolder) holder).tv_compose_num.setText("99+");
            ((TopicTitleHolder) holder).im_bumble_big.setVisibility(View.VISIBLE);
            ((TopicTitleHolder) holder).im_bumble_normal.setVisibility(View.GONE);
        }
    }
    /**
     * Hands the icon id and the adapter's context to GlideUtils, which loads the image into the
     * given view.
     */
    private void loadImage(ImageView imageView,String id){
        GlideUtils.loadImage(context,id,imageView);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }


    @Override
    public void onClick(View v) {
        int position = this.recyclerView.getChildAdapterPosition(v);
    }


    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RelativeMe relativeMe);
    }

    //标题
    class TopicTitleHolder extends RecyclerView.ViewHolder {
        ImageView im_channel;
        TextView tv_channelname,tv_compose_num;
        ImageView im_bumble_normal,im_bumble_big;

        public TopicTitleHolder(@NonNull View itemView) {
            super(itemView);
            im_channel = itemView.findViewById(R.id.im_topic_icon);
            tv_channelname = itemView.findViewById(R.id.tv_topic_name);
            tv_compose_num = itemView.findViewById(R.id.tv_compose_num);
            im_bumble_normal = itemView.findViewById(R.id.im_bumble_normal);
            im_bumble_big = itemView.findViewById(R.id.im_bumble_big);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position returns the same layout id, which serves both as the view type and as the
        // resource that onCreateViewHolder inflates.
        return R.layout.item_topic;
    }

}
