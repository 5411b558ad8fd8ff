package me.dalvavan.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动加载更多: wraps a list adapter and adds one footer row. When the footer comes into view the
 * listener's onLoadMore runs once, until finishLoading; showLoadComplete stops it for good (the
 * footer then says there is no more) until showLoadMore switches it back on. A tap on the footer
 * while nothing is loading (a page that came back with nothing new) calls onRetry.
 */
public class AutoLoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;
    private static final int STATE_MORE = 0, STATE_COMPLETE = 1;

    private final Context mContext;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;
    private OnLoadListener mListener;
    private boolean mLoading;
    private int mState = STATE_MORE;

    @SuppressWarnings("rawtypes")
    public AutoLoadMoreAdapter(Context context, RecyclerView.Adapter innerAdapter) {
        mContext = context;
        mInnerAdapter = innerAdapter;
        // Changes the inner adapter announces itself show in this list too.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mListener = listener;
    }

    /** The page asked for has arrived (or failed): the footer may ask for the next one. */
    public void finishLoading() {
        mLoading = false;
    }

    /** No more pages: the footer stays but asks for nothing. */
    public void showLoadComplete() {
        mState = STATE_COMPLETE;
        notifyItemChanged(getItemCount() - 1);
    }

    /** Loading may go on again (after a refresh). */
    public void showLoadMore() {
        mState = STATE_MORE;
        mLoading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mInnerAdapter.getItemCount() ? TYPE_FOOTER : mInnerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(mContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(0, padding, 0, padding);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            mInnerAdapter.onBindViewHolder(holder, position);
            return;
        }
        TextView footer = (TextView) holder.itemView;
        if (mState == STATE_COMPLETE) {
            footer.setText("没有更多了");
            footer.setOnClickListener(null);
            return;
        }
        footer.setText("加载中...");
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !mLoading && mState == STATE_MORE) {
                    mLoading = true;
                    mListener.onRetry();
                }
            }
        });
        // The footer is in view: ask for the next page once.
        if (mListener != null && !mLoading) {
            mLoading = true;
            mListener.onLoadMore();
        }
    }

    public interface OnLoadListener {
        void onRetry();

        void onLoadMore();
    }
}
