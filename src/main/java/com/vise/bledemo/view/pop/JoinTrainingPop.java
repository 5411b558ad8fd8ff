/*
 * Presents one training video from the course data (poster image, title and description) and
 * offers a join view that notifies an optional listener and then closes the popup. The constructor
 * stores the video entry before initView fills the views from it, so the entry must be non-null.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.bean.CourseInfoBean;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;

import razerdp.basepopup.BasePopupWindow;

public class JoinTrainingPop extends BasePopupWindow {

    private ImageView ivPic;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvJoin;
    PopOnClickListener popOnClickListener;
    Context context;
    private CourseInfoBean.DataBean.VideoResultListBean videoResultListBean;

    public JoinTrainingPop( Context context, CourseInfoBean.DataBean.VideoResultListBean videoResultListBean) {
        super(context);
        setContentView(R.layout.pop_join_training);
        this.context = context;
        // Stored before initView runs, since initView reads poster, title and description from
        // this entry.
        this.videoResultListBean = videoResultListBean;
        initView();
        initOnClickListener();
    }

    private void initView() {
        ivPic = findViewById(R.id.iv_pic);
        tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_content);
        tvJoin = findViewById(R.id.tv_join);
        // GlideUtils.loadImage is handed the context, the poster value and the target image view.
        GlideUtils.loadImage(context,videoResultListBean.getPoster(),ivPic);
        tvName.setText(videoResultListBean.getVideoTitle());
        tvContent.setText(videoResultListBean.getVideoDescribe());
    }

    private void initOnClickListener() {
        tvJoin.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The listener is optional; without one, tapping join only dismisses. When set, it
                // is called before dismiss.
                if(popOnClickListener != null){
                    popOnClickListener.popOnClickListener(view);
                }
                dismiss();
            }
        });
    }

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }
}
