/*
 * Full-screen image viewer popup that pages through a list of image addresses with ViewPager2,
 * starting at the given index. The constructor keeps the caller's list instance. The set-first and
 * delete actions change that same list in place, so the caller sees the new order or the removals
 * after the popup closes. The page callback keeps the index field and the "n/total" title in step
 * with the visible page. It also decides whether the first-image label or the set-first button is
 * shown.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ToastUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ViewPicPop extends BasePopupWindow {

    private ImageView ivBack;
    private ImageView ivDelete;
    private ViewPager2 viewPager2;
    private TextView tvMain;
    private TextView tvSetUp;
    private TextView tv_title;
    private ImageView ivOk;
    Context context;
    private View status_bar;
    PopOnClickListener popOnClickListener;
    private List<String> list;
    private int index;

    RecyclerView.Adapter adapter;

    public ViewPicPop(Context context, List<String> list, int index) {
        super(context);
        setContentView(R.layout.pop_view_pic);
        this.context = context;
        this.list = list;
        this.index = index;
        initView();
        initData();
        initOnClickListener();
    }

    private void initView() {
        status_bar = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = status_bar.getLayoutParams();
        // Sizes the spacer view to the platform's status_bar_height dimension, looked up by name
        // in the android package, so the content below starts under the system status bar.
        layoutParams.height = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        status_bar.setLayoutParams(layoutParams);

        ivBack = findViewById(R.id.iv_back);
        ivDelete = findViewById(R.id.iv_delete);
        viewPager2 = findViewById(R.id.view_pager2);
        tvMain = findViewById(R.id.tv_main);
        tv_title = findViewById(R.id.tv_title);
        tvSetUp = findViewById(R.id.tv_set_up);
        ivOk = findViewById(R.id.iv_ok);
    }

    private void initData() {
        // Each page is a plain ImageView filling the pager, loaded by position from the list
        // through GlideUtils; a null list gives zero pages.
        adapter = new RecyclerView.Adapter<ViewPagerViewHolder>() {
            @NonNull
            @Override
            public ViewPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new ViewPagerViewHolder(imageView);
            }

            @Override
            public void onBindViewHolder(@NonNull ViewPagerViewHolder holder, int position) {
                GlideUtils.loadImage(context, list.get(position), holder.imageView);
            }

            @Override
            public int getItemCount() {
                if (list == null) {
                    return 0;
                }
                return list.size();
            }
        };

        // Page 0 already holds the first image, so it shows the label instead of the set-first
        // button; ivOk stays hidden in both branches.
        if (index == 0) {
            tvMain.setVisibility(View.VISIBLE);
            tvSetUp.setVisibility(View.GONE);
            ivOk.setVisibility(View.GONE);
        } else {
            tvMain.setVisibility(View.GONE);
            tvSetUp.setVisibility(View.VISIBLE);
            ivOk.setVisibility(View.GONE);
        }
        viewPager2.setAdapter(adapter);
        // Passing false jumps to the start page without a scroll animation.
        viewPager2.setCurrentItem(index, false);
        // A limit of list.size() - 1 keeps every page alive offscreen. ViewPager2 rejects a limit
        // of 0, so a one-image list keeps the default.
        if (list.size() > 1) {
            viewPager2.setOffscreenPageLimit(list.size() - 1);
        }
        // Positions are zero-based, so index 2 in a 5-image list reads 3/5.
        tv_title.setText((index + 1) + "/" + list.size());
    }

    private void initOnClickListener() {
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // index must track the visible page because the set-first click reads it.
                index = position;
                if (position == 0) {
                    tvMain.setVisibility(View.VISIBLE);
                    tvSetUp.setVisibility(View.GONE);
                    ivOk.setVisibility(View.GONE);
                } else {
                    tvMain.setVisibility(View.GONE);
                    tvSetUp.setVisibility(View.VISIBLE);
                    ivOk.setVisibility(View.GONE);
                }
                tv_title.setText((position + 1) + "/" + list.size());
            }
        });
        tvSetUp.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Moves the shown image to the front: with [a, b, c] and index 2 the list becomes
                // [c, a, b].
                list.add(0, list.remove(index));
                ToastUtil.showMessage("设置成功");
                dismiss();
            }
        });
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
        ivDelete.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Removes the page shown now. If that empties the list the popup closes; otherwise
                // the adapter redraws and the title shows the pager's current position against the
                // new size.
                list.remove(viewPager2.getCurrentItem());
                if (list.size() == 0) {
                    dismiss();
                }
                adapter.notifyDataSetChanged();
                tv_title.setText((viewPager2.getCurrentItem() + 1) + "/" + list.size());
            }
        });
    }

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view, String address);
    }

    class ViewPagerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        /**
         * The item view is the ImageView itself, kept in a typed field so binding needs no cast.
         */
        public ViewPagerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
