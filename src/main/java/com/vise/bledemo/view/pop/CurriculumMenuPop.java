/*
 * Bottom sheet that lists course video entries in a RecyclerView, with the entry count in a header
 * and a close icon. It slides up from the bottom over 300 ms and back down on dismiss. Item taps
 * are forwarded to the listener set by setPopOnItemClickListener with the adapter, view and
 * position, and the sheet stays open after a tap; only the close icon dismisses it from inside.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.adapter.CurriculumMenuAdapter;
import com.vise.bledemo.bean.CourseInfoBean;
import com.vise.bledemo.utils.CustomClickListener;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CurriculumMenuPop extends BasePopupWindow {

    Context context;

    private TextView tvNumber;
    private ImageView ivClose;
    private RecyclerView rvList;

    private CurriculumMenuAdapter menuAdapter;

    private List<CourseInfoBean.DataBean.VideoResultListBean> videoResultList;

    PopOnItemClickListener popOnItemClickListener;

    public CurriculumMenuPop(Context context, List<CourseInfoBean.DataBean.VideoResultListBean> videoResultList) {
        super(context);
        setContentView(R.layout.pop_curriculum_menu);
        this.context = context;
        // Stored before initView, which calls size() on it, so it must not be null; this same
        // reference is passed to the adapter.
        this.videoResultList = videoResultList;
        initView();
        initClick();
    }

    @Override
    protected Animation onCreateShowAnimation(int w, int h) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, h, 0);
        animation.setDuration(300);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation(int w, int h) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, h);
        animation.setDuration(300);
        return animation;
    }

    /**
     * 初始化view
     */
    private void initView() {
        tvNumber = (TextView)findViewById(R.id.tv_number);
        ivClose = (ImageView)findViewById(R.id.iv_close);
        rvList = (RecyclerView)findViewById(R.id.rv_list);

        // The header shows the count in parentheses; for example a list of 5 entries gives "(5)".
        tvNumber.setText("(" + videoResultList.size() + ")");
        rvList.setLayoutManager(new LinearLayoutManager(context));
        menuAdapter = new CurriculumMenuAdapter(videoResultList);
        // Inflated with no parent; the adapter shows this view in place of rows when the list is
        // empty.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_view, null);
        menuAdapter.setEmptyView(view);
        rvList.setAdapter(menuAdapter);
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        ivClose.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });

        // The callback is wired at construction but reads popOnItemClickListener at tap time, so a
        // listener set after construction still receives taps.
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (popOnItemClickListener != null) {
                    popOnItemClickListener.popOnClickListener(adapter, view, position);
                }
            }
        });
    }

    public interface PopOnItemClickListener {

        void popOnClickListener(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public void setPopOnItemClickListener(PopOnItemClickListener popOnItemClickListener) {
        this.popOnItemClickListener = popOnItemClickListener;
    }

}
