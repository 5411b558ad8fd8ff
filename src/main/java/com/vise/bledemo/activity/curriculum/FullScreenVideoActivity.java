/*
 * Plays a course's videos in order on one player. initData copies the list from the intent's
 * course info, notes the start time and plays index 0; each auto-complete moves playIndex on and
 * plays the next video. Once playIndex passes the end, the elapsed seconds and section count are
 * sent as a training record. A flagged success opens the summary with the record data and closes
 * this screen, while a refusal or an error only shows a toast. Leaving by the back arrow finishes
 * without sending anything.
 */
package com.vise.bledemo.activity.curriculum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.AddTrainingRecordBean;
import com.vise.bledemo.bean.CourseInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CurriculumRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 跟练: plays the videos of a joined course one after another. When the last one has played, the
 * training is recorded (/addTrainingRecord) and the summary screen TrainingOverActivity opens.
 */
public class FullScreenVideoActivity extends BaseActivity {

    private static String COURSE_INFO = "CourseInfoBean";
    private LandLayoutVideo gsyVideoPlayer;
    private ImageView ivBack;
    private CourseInfoBean.DataBean infoBean;
    private List<CourseInfoBean.DataBean.VideoResultListBean> videoList = new ArrayList<>();
    private CurriculumRequestService requestService;
    /**
     * Index of the video playing; it is also the number of sections finished before it.
     */
    private int playIndex;
    private long startTime;

    /**
     * initData reads the bean back with getSerializableExtra under the same COURSE_INFO key.
     */
    public static void start(Activity activity, CourseInfoBean.DataBean infoBean) {
        Intent intent = new Intent(activity, FullScreenVideoActivity.class);
        intent.putExtra(COURSE_INFO, infoBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_full_screen_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gsyVideoPlayer = findViewById(R.id.gsy_video_player);
        ivBack = findViewById(R.id.iv_back);
    }

    @Override
    protected void initData() {
        requestService = new CurriculumRequestService(this);
        infoBean = (CourseInfoBean.DataBean) getIntent().getSerializableExtra(COURSE_INFO);
        // With no bean or no list, videoList stays empty, so playVideo goes straight to
        // addTrainingRecord. A null bean just closes the screen; a bean with no videos records 0
        // sections.
        if (infoBean != null && infoBean.getVideoResultList() != null) {
            videoList.addAll(infoBean.getVideoResultList());
        }
        // This is taken before the first video, so the recorded time is wall-clock time across all
        // videos, including loading and any pauses between them.
        startTime = System.currentTimeMillis();
        playIndex = 0;
        playVideo();
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    /**
     * Plays the video at playIndex; past the last one the training is over.
     */
    private void playVideo() {
        // The bound check comes before videoList.get, so an index equal to the size ends the run
        // instead of throwing.
        if (playIndex >= videoList.size()) {
            addTrainingRecord();
            return;
        }
        CourseInfoBean.DataBean.VideoResultListBean video = videoList.get(playIndex);
        ImageView imageView = new ImageView(this);//播放器封面
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(getApplicationContext(), video.getPoster(), imageView);
        // The options are rebuilt on the same gsyVideoPlayer for every video, replacing the
        // previous url, title, cover and callback; caching while playing is turned off.
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(video.getVideoUrl())
                .setCacheWithPlay(false)
                .setVideoTitle(video.getVideoTitle())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // One section done: go on with the next video.
                        playIndex++;
                        playVideo();
                    }
                })
                .build(gsyVideoPlayer);
        gsyVideoPlayer.startPlayLogic();
    }

    /**
     * 添加训练记录
     */
    private void addTrainingRecord() {
        if (infoBean == null) {
            finish();
            return;
        }
        // Whole seconds, truncated: a run of 125,400 ms is sent as 125.
        long trainingTime = (System.currentTimeMillis() - startTime) / 1000;
        // playIndex now equals the list size, so three videos send "3". The course id and the
        // count go as strings; the other two arguments are always the same.
        requestService.addTrainingRecord(infoBean.getCourseId() + "", playIndex + "", 1, 1.0, trainingTime, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    AddTrainingRecordBean recordBean = new Gson().fromJson(result, AddTrainingRecordBean.class);
                    // Only a set flag opens TrainingOverActivity; the finish that follows keeps
                    // back from returning to the ended player.
                    if (recordBean.isFlag()) {
                        Intent intent = new Intent(FullScreenVideoActivity.this, TrainingOverActivity.class);
                        intent.putExtra("AddTrainingRecordBean", recordBean.getData());
                        startActivity(intent);
                        finish();
                    } else {
                        // On a refusal the screen stays open on the last video, which has already
                        // ended.
                        ToastUtil.showMessage(recordBean.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void error(String result) {
                ToastUtil.showMessage(result);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the screen leaves the foreground.
        gsyVideoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources as the screen is destroyed.
        gsyVideoPlayer.release();
    }
}
