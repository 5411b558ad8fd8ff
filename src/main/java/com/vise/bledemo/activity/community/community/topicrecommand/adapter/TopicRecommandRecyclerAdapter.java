/*
 * Shows a list of TopicRecommand rows in a RecyclerView, choosing one of three layouts per row
 * from its composeType: a strip of up to three pictures, a single title, or up to three titled
 * pictures. getItemViewType returns the layout resource id itself, onCreateViewHolder inflates
 * that id and picks the matching holder class, and onBindViewHolder casts by the same id, so all
 * three methods must keep the same mapping. Each row fills a shared channel header (icon, name,
 * newest poster's nickname, participant count, time) and then up to three entries from
 * getChannelContentList. Taps on row areas routed to this adapter's onClick open the topic detail
 * page for that row's channel, while title and slot taps in the two title layouts open one
 * moment's detail instead.
 */
package com.vise.bledemo.activity.community.community.topicrecommand.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MonmentDetailActivity2;
import com.vise.bledemo.activity.community.community.topicdetail.TopicDetailActivity;
import com.vise.bledemo.bean.community.topicrecommand.ChannelContentList;
import com.vise.bledemo.bean.community.topicrecommand.TopicRecommand;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.NumberUnitUtil;
import com.vise.bledemo.utils.TimeUtil;

import java.util.List;

/**
 * One instance of this adapter is the click listener for every row, so onClick tells rows apart by
 * the clicked view's position in recyclerView and tells areas apart by view id.
 */
public class TopicRecommandRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    String TAG = "rl";

    private final LayoutInflater layoutInflater; //布局对象：用于将xml布局转成view
    private OnItemClickListener listener; //条目点击接口
    /**
     * The caller's list is kept by reference, not copied; getItemCount, getItemViewType and
     * onBindViewHolder all read it directly, so the caller must notify the adapter after changing
     * it.
     */
    private List<TopicRecommand> data; //每个条目的数据
    private Context context;
    private boolean add_bool = true;
    /**
     * Used only in onClick, to turn a clicked view back into a row index into data.
     */
    private final RecyclerView recyclerView; //当前页的recyclerview对象
    private final static int COMPOSETYPE_MONMENT = -2; //每列item的显示类型
    private final static int COMPOSETYPE_ANSWER = -3; //每列item的显示类型
    private CustomDialog dialog;

    //构造方法，完成必要参数的初始化
    public TopicRecommandRecyclerAdapter(RecyclerView recyclerView, Context context, List<TopicRecommand> data) {
        this.recyclerView=recyclerView;
        this.context = context;
        // Built once from the given context and reused to inflate every row.
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    //设置条目点击监听
    public void setOnItemClickLisnter(TopicRecommandRecyclerAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    //根据条目类型创建对应的ViewHolder，并给布局设置点击事件
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is already a layout resource id from getItemViewType, so it can be inflated as
        // is; attachToRoot is false because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(viewType, parent, false);
        Log.d(TAG, "onCreateViewHolder: ");
        //对布局设置条目点击事件
        view.setOnClickListener(this);


        // Layout id to holder class; any other id falls back to TopicTitleHolder, although
        // getItemViewType only ever returns the three ids checked here.
        if (viewType== R.layout.item_topic_recommand){
            return new TopicPicHolder(view);
        }
        else if (viewType== R.layout.item_topic_recommand_title){
            return new TopicTitleHolder(view);
        }
        else if (viewType== R.layout.item_topic_recommand_title_pic){
            return new TopicTitlePicHolder(view);
        }
        else
            return new TopicTitleHolder(view);


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is derived again from the row's composeType, so the cast below matches the
        // holder class that onCreateViewHolder built for the same layout id.
        final int type = getItemViewType(position); //获取当前对应下标的view的类型
        Log.d(TAG, "onBindViewHolder: "+position);
        // position always lies in 0 to getItemCount() - 1 here, so this lookup and the one in
        // getItemViewType read the same row.
        final TopicRecommand topicRecommand = data.get(position); //获取对象的数据

        switch (type) {
            case R.layout.item_topic_recommand: //当前条目为“只有图片”
                TopicPicHolder topicPicHolder = (TopicPicHolder) holder;
                // lin_sum is one of the ids onClick maps to the topic detail page.
                topicPicHolder.lin_sum.setOnClickListener(this);
                loadImage(topicPicHolder.im_channel,topicRecommand.getChannelIcon());
                topicPicHolder.tv_channelname.setText(topicRecommand.getChannelName());
                //加粗
                topicPicHolder.tv_channelname.getPaint().setFakeBoldText(true);
                topicPicHolder.tv_tv_joiner_nickname.setText(topicRecommand.getNewestContentNickName());
                // The count is turned into a string with + "" before NumberUnitUtil.numberToUnit,
                // and the result is turned into a string again for setText.
                topicPicHolder.tv_join_person_count.setText(""+NumberUnitUtil.numberToUnit(topicRecommand.getChannelPeopleNumber() +""));
                Log.d(TAG, "betimesss"+ TimeUtil.getDateToString(topicRecommand.getNewestContentTime()));
                Log.d(TAG, "aftimesss"+ TimeUtil.getDateToString(topicRecommand.getNewestContentTime()));
                topicPicHolder.tv_release_time.setText(TimeUtil.getDateToString(topicRecommand.getNewestContentTime()));

                // A null or empty list hides all three pictures; size 1 shows im1; size 2 shows
                // im1 and im2. Any larger size shows the first three, e.g. a list of 5 loads
                // entries 0, 1 and 2 and ignores the rest.
                if (topicRecommand.getChannelContentList()==null||topicRecommand.getChannelContentList().size()==0){
                    topicPicHolder.im1.setVisibility(View.GONE);
                    topicPicHolder.im2.setVisibility(View.GONE);
                    topicPicHolder.im3.setVisibility(View.GONE);
                }else if (topicRecommand.getChannelContentList().size()==1){
                    topicPicHolder.im1.setVisibility(View.VISIBLE);
                    topicPicHolder.im2.setVisibility(View.GONE);
                    topicPicHolder.im3.setVisibility(View.GONE);
                    loadImage(topicPicHolder.im1,topicRecommand.getChannelContentList().get(0).getImage());
                }else if (topicRecommand.getChannelContentList().size()==2){
                    topicPicHolder.im1.setVisibility(View.VISIBLE);
                    topicPicHolder.im2.setVisibility(View.VISIBLE);
                    topicPicHolder.im3.setVisibility(View.GONE);
                    loadImage(topicPicHolder.im1,topicRecommand.getChannelContentList().get(0).getImage());
                    loadImage(topicPicHolder.im2,topicRecommand.getChannelContentList().get(1).getImage());
                }else {
                    topicPicHolder.im1.setVisibility(View.VISIBLE);
                    topicPicHolder.im2.setVisibility(View.VISIBLE);
                    topicPicHolder.im3.setVisibility(View.VISIBLE);
                    loadImage(topicPicHolder.im1,topicRecommand.getChannelContentList().get(0).getImage());
                    loadImage(topicPicHolder.im2,topicRecommand.getChannelContentList().get(1).getImage());
                    loadImage(topicPicHolder.im3,topicRecommand.getChannelContentList().get(2).getImage());
                }


                break;

            case R.layout.item_topic_recommand_title: //当前条目为“只有标题”
                TopicTitleHolder topicTitleHolder = (TopicTitleHolder) holder;
                topicTitleHolder.lin_sum.setOnClickListener(this);
                // This listener is replaced by the one set on tv_title1 below, because a view
                // holds only one click listener, so tapping the title opens a moment, not the
                // topic detail page.
                topicTitleHolder.tv_title1.setOnClickListener(this);
                topicTitleHolder.tv_title1.getPaint().setFakeBoldText(true);
                loadImage(topicTitleHolder.im_channel,topicRecommand.getChannelIcon());
                topicTitleHolder.tv_tv_joiner_nickname.setText(topicRecommand.getNewestContentNickName());
                topicTitleHolder.tv_channelname.setText(topicRecommand.getChannelName());
                topicTitleHolder.tv_channelname.setText(topicRecommand.getChannelName());
                topicTitleHolder.tv_channelname.getPaint().setFakeBoldText(true);
                topicTitleHolder.tv_join_person_count.setText(""+NumberUnitUtil.numberToUnit(topicRecommand.getChannelPeopleNumber()+""));
                topicTitleHolder.tv_release_time.setText(""+TimeUtil.getDateToString(topicRecommand.getNewestContentTime()));
                // With no entries there is no title to show, so fixed fallback text is shown
                // instead.
                if (topicRecommand.getChannelContentList()!=null&&topicRecommand.getChannelContentList().size()>0){
                    topicTitleHolder.tv_title1.setText(""+topicRecommand.getChannelContentList().get(0).getTitle());
                }else {
                    topicTitleHolder.tv_title1.setText("服务器异常...");
                }
                topicTitleHolder.tv_title1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list is read again at tap time from the row object captured for this
                        // bind. A null or empty list makes the tap do nothing, and otherwise the
                        // first entry's lifeSquareId is opened.
                        List<ChannelContentList> contentList = topicRecommand.getChannelContentList();
                        if (contentList == null || contentList.size() == 0) {
                            return;
                        }
                        MonmentDetailActivity2.start(context,contentList.get(0).getLifeSquareId());
                    }
                });
                break;


            case R.layout.item_topic_recommand_title_pic: //当前条目为“有图有字”
                TopicTitlePicHolder topicTitlePicHolder = (TopicTitlePicHolder) holder;
                topicTitlePicHolder.tv_channelname.setText(topicRecommand.getChannelName());
                topicTitlePicHolder.tv_channelname.getPaint().setFakeBoldText(true);
                // Only lin_sum goes through onClick here; lin1 to lin3 get their own listeners
                // below.
                topicTitlePicHolder.lin_sum.setOnClickListener(this);
                // Each lin slot opens the moment at its own index (lin1 at 0, lin2 at 1, lin3 at
                // 2). The branches below show lin2 only when there are at least 2 entries and lin3
                // only when there are at least 3.
                topicTitlePicHolder.lin1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MonmentDetailActivity2.start(context,topicRecommand.getChannelContentList().get(0).getLifeSquareId());
                    }
                });
                topicTitlePicHolder.lin2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MonmentDetailActivity2.start(context,topicRecommand.getChannelContentList().get(1).getLifeSquareId());
                    }
                });
                topicTitlePicHolder.lin3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MonmentDetailActivity2.start(context,topicRecommand.getChannelContentList().get(2).getLifeSquareId());
                    }
                });
                //加粗
                topicTitlePicHolder.tv_title1.getPaint().setFakeBoldText(true);
                topicTitlePicHolder.tv_title2.getPaint().setFakeBoldText(true);
                topicTitlePicHolder.tv_title3.getPaint().setFakeBoldText(true);
                loadImage(topicTitlePicHolder.im_channel,topicRecommand.getChannelIcon());
                topicTitlePicHolder.tv_tv_joiner_nickname.setText(topicRecommand.getNewestContentNickName());
                topicTitlePicHolder.tv_join_person_count.setText(""+NumberUnitUtil.numberToUnit(topicRecommand.getChannelPeopleNumber()+""));
                topicTitlePicHolder.tv_release_time.setText(""+TimeUtil.getDateToString(topicRecommand.getNewestContentTime()));
                // A null list takes the else branch below and hides every slot, just as an empty
                // list does.
                if (topicRecommand.getChannelContentList()!=null){
                    // An empty list hides all three slots. Sizes 1 to 3 show that many slots in
                    // order and hide the rest; larger lists show the first three.
                    if (topicRecommand.getChannelContentList().size()==0){
                        topicTitlePicHolder.lin1.setVisibility(View.GONE);
                        topicTitlePicHolder.lin2.setVisibility(View.GONE);
                        topicTitlePicHolder.lin3.setVisibility(View.GONE);
                    }else if(topicRecommand.getChannelContentList().size()==1){
                        loadImage(topicTitlePicHolder.im1, topicRecommand.getChannelContentList().get(0).getImage());
                        topicTitlePicHolder.tv_title1.setText(""+topicRecommand.getChannelContentList().get(0).getTitle());
                        topicTitlePicHolder.lin1.setVisibility(View.VISIBLE);
                        topicTitlePicHolder.lin2.setVisibility(View.GONE);
                        topicTitlePicHolder.lin3.setVisibility(View.GONE);
                    }else if(topicRecommand.getChannelContentList().size()==2){
                        loadImage(topicTitlePicHolder.im1, topicRecommand.getChannelContentList().get(0).getImage());
                        topicTitlePicHolder.tv_title1.setText(""+topicRecommand.getChannelContentList().get(0).getTitle());
                        loadImage(topicTitlePicHolder.im2, topicRecommand.getChannelContentList().get(1).getImage());
                        topicTitlePicHolder.tv_title2.setText(""+topicRecommand.getChannelContentList().get(1).getTitle());
                        topicTitlePicHolder.lin1.setVisibility(View.VISIBLE);
                        topicTitlePicHolder.lin2.setVisibility(View.VISIBLE);
                        topicTitlePicHolder.lin3.setVisibility(View.GONE);
                    }else if(topicRecommand.getChannelContentList().size()>=3){
                        loadImage(topicTitlePicHolder.im1, topicRecommand.getChannelContentList().get(0).getImage());
                        topicTitlePicHolder.tv_title1.setText(""+topicRecommand.getChannelContentList().get(0).getTitle());
                        loadImage(topicTitlePicHolder.im2, topicRecommand.getChannelContentList().get(1).getImage());
                        topicTitlePicHolder.tv_title2.setText(""+topicRecommand.getChannelContentList().get(1).getTitle());
                        loadImage(topicTitlePicHolder.im3, topicRecommand.getChannelContentList().get(2).getImage());
                        topicTitlePicHolder.tv_title3.setText(""+topicRecommand.getChannelContentList().get(2).getTitle());
                        topicTitlePicHolder.lin1.setVisibility(View.VISIBLE);
                        topicTitlePicHolder.lin2.setVisibility(View.VISIBLE);
                        topicTitlePicHolder.lin3.setVisibility(View.VISIBLE);
                    }
                }else {
                    topicTitlePicHolder.lin1.setVisibility(View.GONE);
                    topicTitlePicHolder.lin2.setVisibility(View.GONE);
                    topicTitlePicHolder.lin3.setVisibility(View.GONE);
                }

                break;
        }

    }

    /**
     * Every image in the three layouts is loaded through this helper, which passes the adapter's
     * context to GlideUtils.loadImage, with the url before the view.
     */
    private void loadImage(ImageView imageView, String imgurl) {
        GlideUtils.loadImage(context, imgurl, imageView);
    }


    //根据当前条目的位置返回对应的条目类型
    @Override
    public int getItemViewType(int position) {
        // composeType 0 picks titled pictures, 1 picks pictures only, and any other value, e.g. 2
        // or -1, picks the title-only layout.
        int composeType = data.get(position).getComposeType();
        Log.d(TAG, "getItemViewType: "+composeType);
        if (composeType == 0) { //当前条目为“有图有字”
            return R.layout.item_topic_recommand_title_pic;
        } else if (composeType == 1) { //当前条目为“只有图片”
            return R.layout.item_topic_recommand;
        } else { //当前条目为“只有标题”
            return R.layout.item_topic_recommand_title;
        }
    }

    //获取当前条目的数量
    @Override
    public int getItemCount() {
        // Row count follows the data list directly, with no header or footer rows.
        return data.size();
    }

    //处理条目的点击事件
    @Override
    public void onClick(View view) {
        // The index is looked up before the switch and used to read data, so it must name a row
        // that is still in the list when the tap arrives.
        int position=recyclerView.getChildPosition(view);
        // Every listed id opens the topic detail page for the same row's channelId; a click from a
        // view with any other id does nothing.
        switch (view.getId()) {
            case R.id.lin_sum:
            case R.id.im1:
            case R.id.im2:
            case R.id.im3:
            case R.id.lin1:
            case R.id.lin2:
            case R.id.lin3:
            case R.id.tv_title1:
                Log.d(TAG, "onClick: data.get(position).getChannelId()"+data.get(position).getChannelId());
                TopicDetailActivity.mStartActivity(context,data.get(position).getChannelId()); //跳转到话题详情页
                break;
        }
    }

    //条目点击接口，向外对里面的lisnter赋值的时候，这个接口类与外界进行交互
    public interface OnItemClickListener {
        /**
         * The single callback hands over a RelativeMe value.
         */
        void onItemClick(RelativeMe me);
    }

       //话题只有图片的Holder
    class TopicPicHolder extends RecyclerView.ViewHolder {
        /**
         * Views are found once in the constructor, so onBindViewHolder only sets their content on
         * each bind.
         */
        ImageView im_channel;
        TextView tv_channelname;
        TextView tv_join_person_count;
        TextView tv_tv_joiner_nickname;
        TextView tv_release_time;
        RelativeLayout rl_join;
        ImageView im1, im2,im3;
        LinearLayout lin_sum;

        /**
         * The header ids (im_topic_icon, tv_topic_name and the rest) are the same in all three
         * holders, so each row layout has to declare them.
         */
        public TopicPicHolder(View itemView) { //将每个条目的控件加入holder对象属性中
            super(itemView);
            im_channel=itemView.findViewById(R.id.im_topic_icon);
            tv_channelname=itemView.findViewById(R.id.tv_topic_name);
            tv_join_person_count=itemView.findViewById(R.id.tv_join_person_count);
            tv_tv_joiner_nickname=itemView.findViewById(R.id.tv_tv_joiner_nickname);
            tv_release_time=itemView.findViewById(R.id.tv_release_time);
            // im1 to im3 are filled left to right by onBindViewHolder from the first three content
            // entries.
            rl_join=itemView.findViewById(R.id.rl_join);
            im1=itemView.findViewById(R.id.im1);
            im2=itemView.findViewById(R.id.im2);
            im3=itemView.findViewById(R.id.im3);
            lin_sum=itemView.findViewById(R.id.lin_sum);
        }
    }

    //话题有图有标题
    class TopicTitlePicHolder extends RecyclerView.ViewHolder { //将每个条目的控件加入holder对象属性中
        /*话题信息区*/
        ImageView im_channel;
        /**
         * The header fields match TopicPicHolder's, found by the same ids.
         */
        TextView tv_channelname;
        TextView tv_join_person_count;
        TextView tv_tv_joiner_nickname;
        TextView tv_release_time;
        RelativeLayout rl_join;

        /**
         * Each linN groups the slot shown by imN and tv_titleN, and its visibility hides or shows
         * the whole slot.
         */
        LinearLayout lin1, lin2,lin3;
        ImageView im1,im2,im3;
        TextView tv_title1,tv_title2,tv_title3;
        LinearLayout lin_sum;


        /**
         * The slot views are found by the ids im1 to im3, tv_title1 to tv_title3 and lin1 to lin3,
         * so the titled-picture layout has to declare all of them.
         */
        public TopicTitlePicHolder(View itemView) {
            super(itemView);
            im_channel=itemView.findViewById(R.id.im_topic_icon);
            tv_channelname=itemView.findViewById(R.id.tv_topic_name);
            tv_join_person_count=itemView.findViewById(R.id.tv_join_person_count);
            tv_tv_joiner_nickname=itemView.findViewById(R.id.tv_tv_joiner_nickname);
            tv_release_time=itemView.findViewById(R.id.tv_release_time);
            rl_join=itemView.findViewById(R.id.rl_join);

            lin1=itemView.findViewById(R.id.lin1);
            lin2=itemView.findViewById(R.id.lin2);
            lin3=itemView.findViewById(R.id.lin3);

            im1=itemView.findViewById(R.id.im1);
            im2=itemView.findViewById(R.id.im2);
            im3=itemView.findViewById(R.id.im3);
            tv_title1=itemView.findViewById(R.id.tv_title1);
            tv_title2=itemView.findViewById(R.id.tv_title2);
            tv_title3=itemView.findViewById(R.id.tv_title3);
            lin_sum=itemView.findViewById(R.id.lin_sum);

        }
    }

    //话题有标题
    class TopicTitleHolder extends RecyclerView.ViewHolder { //将每个条目的控件加入holder对象属性中
        /*话题信息区*/
        ImageView im_channel;
        /**
         * The header fields match the other two holders', found by the same ids.
         */
        TextView tv_channelname;
        TextView tv_join_person_count;
        TextView tv_tv_joiner_nickname;
        TextView tv_release_time;
        RelativeLayout rl_join;

        /**
         * Shows the first content entry's title, or fallback text when there are no entries.
         */
        TextView tv_title1;
        LinearLayout lin_sum;
        /**
         * Only the header, tv_title1 and lin_sum are looked up, as this layout shows no content
         * pictures.
         */
        public TopicTitleHolder(View itemView) {
            super(itemView);
            im_channel=itemView.findViewById(R.id.im_topic_icon);
            tv_channelname=itemView.findViewById(R.id.tv_topic_name);
            tv_join_person_count=itemView.findViewById(R.id.tv_join_person_count);
            tv_tv_joiner_nickname=itemView.findViewById(R.id.tv_tv_joiner_nickname);
            tv_release_time=itemView.findViewById(R.id.tv_release_time);
            rl_join=itemView.findViewById(R.id.rl_join);
            tv_title1=itemView.findViewById(R.id.tv_title1);
            lin_sum=itemView.findViewById(R.id.lin_sum);
        }
    }

}
