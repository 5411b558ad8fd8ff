/*
 * Shows knowledge entries in a grid where category header rows and entry cells share one flat
 * list. The view type of each row is the layout resource to inflate. Title rows bind only their
 * header text. Entry rows bind an image loaded through GlideUtils and a name. Clicks on any row
 * are turned back into list positions through the RecyclerView and handed, as the item at that
 * position, to one registered listener.
 */
package com.vise.bledemo.activity.community.knowledge.knowledage2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.knowledge.knowledage2.bean.KnowledgeItem;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

/**
 * The adapter is itself the click listener set on every inflated row, so a single instance serves
 * all rows and finds the item by position at click time rather than at bind time.
 */
public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<KnowledgeItem> data;

    /**
     * Kept only so that onClick can map the clicked row view back to its adapter position.
     */
    private RecyclerView recyclerView;

    private OnItemClickListener listener;

    public HomeRecyclerViewAdapter(RecyclerView recyclerView, Context context, List<KnowledgeItem> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Refills the list the adapter already holds instead of replacing it, so any other holder of
     * that same list instance sees the new contents too.
     */
    public void setGoods(List<KnowledgeItem> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is a layout id returned by getItemViewType, so it is inflated directly;
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = layoutInflater.inflate(viewType, parent, false);
        //set the item click listener
        view.setOnClickListener(this);
        //return different view holder by view type
        if (viewType == R.layout.item_knowledgebase) {
            return new MultiViewHolder(view);
        } else {
            return new TitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KnowledgeItem item = data.get(position);
        // The casts hold because getItemViewType returns the same layout id that
        // onCreateViewHolder used to choose the holder class for this position.
        switch (getItemViewType(position)) {
            case R.layout.item_knowledgebase:
                GlideUtils.loadImage(context, item.getKnowledgeImg(), ((MultiViewHolder) holder).imageView);
                ((MultiViewHolder) holder).textView.setText(item.getKnowledgeName());
                break;
            case R.layout.item_knowledgebase_title:
                ((TitleViewHolder) holder).textView.setText(item.getTvtitle());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list of [title, entry, entry] gives types item_knowledgebase_title,
        // item_knowledgebase, item_knowledgebase.
        if (data.get(position).isTitle()) {
            return R.layout.item_knowledgebase_title;
        } else {
            return R.layout.item_knowledgebase;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // NO_POSITION comes back when the row's adapter position can't be determined, so the
            // click is dropped rather than indexing the list with -1.
            int position = recyclerView.getChildAdapterPosition(v);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            KnowledgeItem item = data.get(position);
            listener.onItemClick(item);
        }
    }

    class MultiViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;

        public MultiViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_title);
            imageView = (ImageView) itemView.findViewById(R.id.im);
        }
    }

    //标题的ViewHolder
    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_tiem_title);
        }
    }

    /**
     * Receives title items as well as entries, so the caller must check isTitle itself.
     */
    public interface OnItemClickListener {
        void onItemClick(KnowledgeItem item);
    }

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }
}
