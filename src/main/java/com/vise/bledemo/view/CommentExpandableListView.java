/*
 * Builds a comment list on ExpandableListView with a head and a foot made in code. init creates
 * the head: a count line above a grey block for one pinned comment, hidden at first. It also
 * creates the load-more foot and installs the list's own scroll listener, which passes every
 * scroll event on to the OnLoadMoreListener. The head is added by the first update call, and the
 * foot only while setLoadMore(true) holds. isHeadAdded and isLoadMore record those states, so
 * repeated calls never add or remove a view twice.
 */
package com.vise.bledemo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vise.bledemo.bean.comment.CommentBean;

/**
 * 评论列表: comments with their replies as children, shown in full inside a scrolling page.
 * A head holds the comment count and, when given, one comment pinned above the others; a foot
 * holds the load-more line, whose tap calls tryLoadmore while reaching the end calls
 * onLoadMoreData.
 */
public class CommentExpandableListView extends ExpandableListView {

    /**
     * Scroll events of the list come here too; a page overrides the ones it needs.
     */
    public interface OnLoadMoreListener {
        /**
         * Called when scrolling comes to rest with the last row in view while the foot is
         * attached; that last row is the foot itself.
         */
        void onLoadMoreData();

        /**
         * Called on a tap of the load-more text, with no check of scroll position.
         */
        void tryLoadmore();

        /**
         * The scroll callbacks default to doing nothing, so a listener need only implement the two
         * load-more calls.
         */
        default void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        default void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }

    private LinearLayout headView;
    private TextView tv_comment_count;
    private LinearLayout ll_insert_head;
    private TextView tv_insert_head_name;
    private TextView tv_insert_head_content;
    /**
     * Set once the head is attached; nothing here removes the head, so it stays true.
     */
    private boolean isHeadAdded = false;

    private TextView load_more;
    /**
     * Mirrors whether load_more is attached as the foot; setLoadMore keeps the two in step, and
     * the idle-scroll check reads it.
     */
    private boolean isLoadMore = false;
    private OnLoadMoreListener loadMoreListener;

    public CommentExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public CommentExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        headView = new LinearLayout(context);
        headView.setOrientation(LinearLayout.VERTICAL);
        tv_comment_count = newText(context, 15, Color.parseColor("#333333"));
        headView.addView(tv_comment_count);
        ll_insert_head = new LinearLayout(context);
        ll_insert_head.setOrientation(LinearLayout.VERTICAL);
        ll_insert_head.setBackgroundColor(Color.parseColor("#F6F6F6"));
        tv_insert_head_name = newText(context, 13, Color.parseColor("#6C6C6C"));
        tv_insert_head_content = newText(context, 14, Color.parseColor("#333333"));
        ll_insert_head.addView(tv_insert_head_name);
        ll_insert_head.addView(tv_insert_head_content);
        // The pinned block starts hidden, so the head shows only the count until a comment is
        // pinned.
        ll_insert_head.setVisibility(GONE);
        headView.addView(ll_insert_head);

        load_more = newText(context, 13, Color.parseColor("#979797"));
        load_more.setGravity(Gravity.CENTER);
        load_more.setText("加载更多评论");
        load_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreListener != null) {
                    loadMoreListener.tryLoadmore();
                }
            }
        });
        // A later setOnScrollListener call from outside would replace this listener and end the
        // load-more check, so pages take scroll events through OnLoadMoreListener instead.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (loadMoreListener != null) {
                    // Forwarded before the load-more check, so the page sees the state change
                    // before any onLoadMoreData.
                    loadMoreListener.onScrollStateChanged(view, scrollState);
                }
                // getCount includes the head and foot rows, so the last index is the foot: with a
                // head, 5 rows and the foot, the count is 7 and the call fires when position 6 is
                // the last visible.
                if (scrollState == SCROLL_STATE_IDLE && isLoadMore && loadMoreListener != null
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadMoreListener.onLoadMoreData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (loadMoreListener != null) {
                    loadMoreListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /**
     * Makes a text line sized in sp with 10dp padding on each side; the padding is converted to px
     * by screen density, so at density 3 it is 30px.
     */
    private TextView newText(Context context, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * All rows are measured, so the list shows in full inside a ScrollView.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the 30 bits a MeasureSpec keeps for size (the top two
        // hold the mode); AT_MOST with it lets the list take the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Attaches the head once; both update methods call this first, so the head appears on
     * whichever of them runs first.
     */
    public void doAddHeadView() {
        if (!isHeadAdded) {
            // Passed as not selectable, so the head is not treated as a clickable list row.
            addHeaderView(headView, null, false);
            isHeadAdded = true;
        }
    }

    /**
     * Shows the comment count in the head.
     */
    public void updateHeadView(String commentNum) {
        doAddHeadView();
        // Shown as 评论 followed by the number, e.g. "评论 12".
        tv_comment_count.setText("评论 " + commentNum);
    }

    /**
     * Pins the comment above the others.
     */
    public void updateHeadView_mCommentBeanInsertHead(CommentBean commentBean) {
        doAddHeadView();
        // Null hides the pinned block but keeps the head and its count.
        if (commentBean == null) {
            insertHeadGone();
            return;
        }
        tv_insert_head_name.setText(commentBean.getFromNickName());
        tv_insert_head_content.setText(commentBean.getContent());
        ll_insert_head.setVisibility(VISIBLE);
    }

    public void insertHeadGone() {
        ll_insert_head.setVisibility(GONE);
    }

    /**
     * Adds (true) or removes (false) the load-more foot.
     */
    public void setLoadMore(boolean loadMore) {
        if (loadMore && !isLoadMore) {
            // Both branches compare against the old state, so the foot is never added twice or
            // removed when absent.
            addFooterView(load_more, null, false);
        } else if (!loadMore && isLoadMore) {
            removeFooterView(load_more);
        }
        // Updated only after the comparisons above, which need the previous state.
        isLoadMore = loadMore;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoadMoreText(String text) {
        load_more.setText(text);
    }

    /**
     * Returns the foot view itself, so a caller can change more than its text.
     */
    public TextView getLoad_more() {
        return load_more;
    }
}
