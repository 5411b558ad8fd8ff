/*
 * Shows comment entries in a RecyclerView: each row is inflated from one layout, its holder caches
 * the row's views, and binding fills in the sender's nickname and the comment text and loads the
 * sender's icon with Glide. The adapter keeps the caller's list rather than a copy, so remove
 * changes that list too and then refreshes every row.
 */
package com.baidu.elinkagescroll.sample;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.CommentContentBean;

import java.util.ArrayList;

public class LinkageRecyclerAdapter extends RecyclerView.Adapter<LinkageRecyclerAdapter.ViewHolder> {

    private ArrayList<CommentContentBean> mData;
    private int mVHBackgroundColor;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        private ImageView im_author_icon;
        TextView tv_author_name;
        TextView content;

        /**
         * Each view is looked up once here, so binding a recycled row needs no further searches of
         * the view tree.
         */
        public ViewHolder(View view) {
            super(view);
            mTv = (TextView) view.findViewById(R.id.text);
            im_author_icon =(ImageView) view.findViewById(R.id.im_author_icon);
            tv_author_name =(TextView)view.findViewById(R.id.tv_author_name);
            content =(TextView)view.findViewById(R.id.content);
        }
    }


    public LinkageRecyclerAdapter(ArrayList<CommentContentBean> list, int bgcolor,Context ctx) {
        Log.d("ktag","LinkageRecyclerAdapter:");
        mData = list;
        mVHBackgroundColor = bgcolor;
        context = ctx;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("ktag","onCreateViewHolder:");
        // Passing false lets the RecyclerView attach the row itself, while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linkage_rv_simple_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @SuppressLint({"NewApi", "NonStableIdentifier"})
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding, such as an out-of-range position, is only logged, which can
        // leave a recycled row showing part of its old content.
        try{
            Log.d("ktag","position:"+position);
            holder.tv_author_name.setText(mData.get(position).getNickname_from());
            holder.content.setText(mData.get(position).getContent());
            RequestOptions requestOptions = new RequestOptions()
                    .error(null);
            // Rounds the icon's corners with a radius of 50 pixels.
            RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(50));
            // Loading into a recycled image view replaces the request Glide last started for that
            // view.
            Glide.with(context)
                    .load(mData.get(position).getIcon_url_from())
                    .apply(options1)
                    .into(holder.im_author_icon);
        }catch(Exception e){
            Log.d("ktag","exception e:"+e.toString());

        }



    }


    @Override
    public int getItemCount() {

        return mData.size();
    }

    public LinkageRecyclerAdapter(ArrayList<String> list, int color) {

    }

    @SuppressLint("NotifyDataSetChanged")
    public void remove(int position) {
        // Later entries shift down one place: remove(2) on five items leaves four, and the old
        // item 3 becomes 2.
        mData.remove(position);
        notifyDataSetChanged();
    }
}
