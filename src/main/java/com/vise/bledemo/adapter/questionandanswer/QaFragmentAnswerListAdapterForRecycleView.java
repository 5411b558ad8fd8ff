/*
 * Adapts a list of answer beans into RecyclerView rows, with an optional header view in the first
 * slot and an optional footer view in the last. getItemCount and getItemViewType decide how many
 * slots there are and what type each one is. onCreateViewHolder returns the stored header or
 * footer, or inflates an answer row. onBindViewHolder moves the position past the header before
 * reading the list. Each bound row carries its bean as the tag of its tv_data view and its list
 * index as the tag of the row, and onClick reads both to notify the listener and open the answer
 * detail screen.
 */
package com.vise.bledemo.adapter.questionandanswer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.QaAnswerDetailContainerActivity;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the click listener that onCreateViewHolder attaches to each inflated answer row.
 */
public class QaFragmentAnswerListAdapterForRecycleView extends RecyclerView.Adapter<QaFragmentAnswerListAdapterForRecycleView.Holder> implements View.OnClickListener{
    public static final int TYPE_HEADER =0;
    public static final int  TYPE_FOOTER=1 ;
    public static final int  TYPE_NORMAL=2;
    private  View mHeaderView;
    private  View mFooterView;
    private OnItemClick onItemClick;
    private Context context;
    private List<GetAllAnswerBean> data;
    private static String TAG = "QaQuestionListFororRecycleView";
    String visible_mark ;
    String[] visible_mark_array;
    String compose_id = "";

    public View getHeaderView() {
        return mHeaderView;
    }


    /**
     * Reports an insertion at slot 0, so existing rows move down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The field is assigned before notifying, so getItemCount already counts the footer and
     * getItemCount()-1 is its new slot; with 5 answers and a header that is slot 6.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount()-1);
    }

    /**
     * With neither extra view set, every slot is a normal row; once either is set, slot 0 is typed
     * as header and the last slot as footer, and onCreateViewHolder inflates an answer row when
     * the matching view is null.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        if (position == 0){
//            第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == getItemCount()-1){
//            最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Swaps in the list without notifying, so the caller has to refresh the adapter afterwards.
     */
    public void setmList(ArrayList<GetAllAnswerBean> mList) {
        this.data = mList;
    }

    /**
     * Callback that receives the clicked row and the list index stored in its tag.
     */
    public static  interface  OnItemClick{
        void setOnItemClick(View view, int position);
    }

    public QaFragmentAnswerListAdapterForRecycleView(Context context, List<GetAllAnswerBean> data) {
        this.data = data;
        this.context = context;
    }



    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {


        if(mHeaderView != null && viewType == TYPE_HEADER){
            return new Holder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new Holder(mFooterView);
        }
        // Only answer rows get this adapter as click listener; header and footer views keep
        // whatever listeners they already had.
        View layout = View.inflate(parent.getContext(), R.layout.item_qa_listitem, null);
        layout.setOnClickListener(this);
        return new Holder(layout);
    }
    RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));
    @Override
    public void onBindViewHolder(Holder holder, int position) {

        try {
            // With a header, adapter slot 1 maps to list index 0; the header's own slot maps to
            // -1, where data.get throws into the catch below and that view is left untouched.
            if(this.mHeaderView != null){
                position -= 1;
            }
            Log.d(TAG, "QaQuestionListForqafrgmentAdapterForRecycleView: "+data.get(position));
            // onClick reads back the bean on tv_data and the index on itemView, so both are set on
            // every bind.
            holder.tv_data.setTag(data.get(position));
            holder.itemView.setTag(position);
            holder.tv_title.setText(data.get(position).getQuestionTitle());
            holder.tv_answer_describle.setText(data.get(position).getThumbnailContent());
            holder.tv_author_describle.setText("");
            holder.tv_author_name.setText(data.get(position).getNickName());
            holder.tv_commectcount.setText(""+data.get(position).getCommentNum());
            holder.tv_likes_count.setText(""+data.get(position).getGiveLikeNum());
            Log.d("ktag", "setImg:"+data.get(position).getIconUrl());
            setImage(holder.im_author_icon, data.get(position).getIconUrl());

//        2.3.设置隐藏和展开效果
            if(data.get(position).getThumbnailPath_1()!= null && data.get(position).getThumbnailPath_1().contains("http")){
                holder.im_thumbnail.setVisibility(View.VISIBLE);
                setImage(holder.im_thumbnail ,data.get(position).getThumbnailPath_1());

            }else {
                holder.im_thumbnail.setVisibility(View.GONE);
            }


        }catch (Exception e){

            Log.d("ktag", "QaQuestionListForqafrgmentAdapterForRecycleView onBindViewHolder e:"+e.toString());
            e.printStackTrace();
        }

    }



    /**
     * For example, 10 answers with both header and footer set give 12 slots.
     */
    @Override
    public int getItemCount() {
        // A header or footer each adds one slot to the count. A
        // null list throws here.
        if (mHeaderView == null && mFooterView == null) {

            return data.size();
        } else if (mHeaderView == null && mFooterView != null) {

            return data.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {

            return data.size() + 1;
        }
        return data.size() + 2;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Runs only for answer rows; the optional listener gets the row index first, then the detail
     * screen always opens with the row's bean as the "object" extra.
     */
    @Override
    public void onClick(View v) {
        if (null != onItemClick) {
            // The cast relies on onBindViewHolder having already set an Integer tag on this row.
            onItemClick.setOnItemClick(v, (Integer) v.getTag());
        }

        TextView tv = v.findViewById(R.id.tv_data);
        Intent intent = new Intent(context, QaAnswerDetailContainerActivity.class);
        GetAllAnswerBean answer = (GetAllAnswerBean) tv.getTag();
        intent.putExtra("object", answer);//将参数传到answer页面
        context.startActivity(intent);

    }
    /**
     * Header and footer holders return early, so all of their view fields stay null and binding
     * must not fill them.
     */
    public class Holder extends RecyclerView.ViewHolder  {

        public TextView tv_title;
        public TextView tv_data ;
        public ImageView im_thumbnail;
        public TextView tv_answer_describle;
        public ImageView im_author_icon;
        public TextView tv_author_name;
        public TextView tv_author_describle;

        public TextView tv_likes_count;
        public TextView tv_commectcount;
        public Holder(View itemView) {
            super(itemView);
            if(itemView == mHeaderView){
                return;
            }
            if(itemView == mFooterView){
                return;
            }

            tv_data =(TextView) itemView.findViewById(R.id.tv_data);
            tv_title =(TextView) itemView.findViewById(R.id.tv_title);
            im_author_icon =  itemView.findViewById(R.id.im_author_icon);
            im_thumbnail =(ImageView) itemView.findViewById(R.id.im_thumbnail);

            tv_author_name =(TextView) itemView.findViewById(R.id.tv_author_name);
            tv_author_describle =(TextView) itemView.findViewById(R.id.tv_author_describle);

            tv_answer_describle =(TextView) itemView.findViewById(R.id.tv_answer_describle);

            tv_likes_count =(TextView) itemView.findViewById(R.id.tv_likes_count);
            tv_commectcount =(TextView) itemView.findViewById(R.id.tv_commectcount);


        }
    }
//    glide loader
    RequestOptions options_2 = RequestOptions.bitmapTransform(new RoundedCorners(30));

    /**
     * Loads the URL into the view with 30-pixel rounded corners; context must be an Activity or
     * the cast throws, which the catch in onBindViewHolder absorbs.
     */
    public void setImage(ImageView v, String url) {
        Glide.with((Activity) context)
                .load(url)
                .apply(options_2)
                .into(v);
    }

}
