/*
 * Shows the detail screen for one video, whose id arrives in the launch intent and is fetched
 * through the curriculum request service. A successful response starts the player and builds a
 * two-tab pager (intro and comments) with a title strip bound to it. A background thread then
 * reads the video's size; for a portrait video the player is stretched to two thirds of the
 * screen, and its height follows the collapsing app bar down to a floor. Lifecycle callbacks
 * pause, resume and release the player, and send buried-point calls and a play-progress record for
 * the same videoId.
 */
package com.vise.bledemo.activity.curriculum;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.prilalix.loadsir.ErrorCallback;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.fragment.VideoDetailsCommentFragment;
import com.vise.bledemo.activity.curriculum.fragment.VideoDetailsFragment;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.bean.VideoInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CurriculumRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.json.JSONException;

public class VideoDetailsActivity extends BaseActivity {

    /**
     * Intent extra key shared by start, startNewTask and the reads in initData and onReload, so
     * writers and readers always match.
     */
    private static String VIDEO_ID = "videoId";
    /**
     * Player view whose height setHeightView rewrites for portrait videos; it starts at the
     * layout's own height.
     */
    private LandLayoutVideo gsyVideoPlayer;
    private ImageView ivBack;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private BaseViewPagerAdapter viewPagerAdapter;
    private CurriculumRequestService requestService;
    /**
     * Both fragments are created anew on each successful load, so a reload replaces them along
     * with the adapter.
     */
    VideoDetailsFragment videoDetailsFragment;
    VideoDetailsCommentFragment videoDetailsCommentFragment;
    /**
     * LoadSir wrapper around the activity content that switches between the success layout and
     * ErrorCallback; its reload listener reruns the fetch.
     */
    private LoadService loadService;
    //通过OrientationUtils来实现全屏方法
    private OrientationUtils orientationUtils;
    //是否播放
    private boolean isPlay;
    //是否暂停
    private boolean isPause;
    private AppBarLayout appBarLayout;
    /**
     * Integer math divides before multiplying, so a 2341 px screen gives 780 * 2 = 1560 px, the
     * same as a 2340 px screen.
     */
    int maxHeight = ScreenUtils.getScreenHeight() / 3 * 2;
    /**
     * Lower bound for the player height while the app bar collapses; offsets that would shrink it
     * further are ignored.
     */
    int minHeight = SizeUtils.dp2px(216);
    /**
     * Spacer whose height is set to maxHeight for portrait videos, so the app bar gets room for
     * the taller player.
     */
    private View view;
    /**
     * Holds -1 when the extra is missing, and that value is still sent in requests and
     * buried-point calls.
     */
    private int videoId;
    /**
     * Kept in a field because the tab title builder reads the comment count from it after the
     * fetch returns.
     */
    private VideoInfoBean videoInfoBean;

    /**
     * Uses the caller's task; suitable when the context is an Activity.
     */
    public static void start(Context content, int videoId) {
        Intent intent = new Intent(content, VideoDetailsActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        content.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a service or the application
     * context, launch this screen.
     */
    public static void startNewTask(Context content, int videoId) {
        Intent intent = new Intent(content, VideoDetailsActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        content.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置状态栏字体为白色
        BarUtils.setStatusBarLightMode(this, false);
        // A transparent status bar with light mode off keeps the icons visible over the player at
        // the top.
        BarUtils.transparentStatusBar(this);
        gsyVideoPlayer = findViewById(R.id.gsy_video_player);
        ivBack = findViewById(R.id.iv_back);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        appBarLayout = findViewById(R.id.app_bar_layout);
        view = findViewById(R.id.view);
        // The reload listener repeats initData's steps: it re-reads the id and builds a new
        // request service before refetching.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                videoId = getIntent().getIntExtra(VIDEO_ID, -1);
                requestService = new CurriculumRequestService(VideoDetailsActivity.this);
                getVideoInfo(videoId);

            }
        });

    }

    @Override
    protected void initData() {
        // The response callback uses loadService, which initView creates.
        videoId = getIntent().getIntExtra(VIDEO_ID, -1);
        requestService = new CurriculumRequestService(this);
        getVideoInfo(videoId);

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
     * Builds one tab title per entry in the adapter's title list and links the strip to the pager.
     */
    private void initIndicator(final List<String> mTitleDataList, final ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields no tabs instead of throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(VideoDetailsActivity.this);
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);

                // The comments tab shows its count, for example "评论 12", and passes its TextView
                // to the comment fragment so the count can be changed later. This depends on the
                // comment fragment having been added second in getVideoInfo.
                if (index == 1) {
                    titleText.setText(mTitleDataList.get(index) + " " + videoInfoBean.getData().getCommentNum());
                    ((VideoDetailsCommentFragment) viewPagerAdapter.getFragments().get(index)).setTvComment(titleText);
                } else {
                    titleText.setText(mTitleDataList.get(index));
                }
                // Selected tabs turn dark and deselected ones grey; entering or leaving switches
                // the text size between 13 and 12 dip.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#373737"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#BABABA"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }
                });
                // Clicking a title moves the pager, and the bound indicator follows.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10 dp width rather than at the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#90a5ff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the navigator, which drives
        // the title listeners above.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    /**
     * Parses the response with Gson. A true flag shows the content and builds the player and tabs.
     * A false flag shows the error page and the server's message. A parse or setup exception, or a
     * request error, shows the error page only.
     */
    private void getVideoInfo(int videoId) {
        requestService.getVideoInfo(videoId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    videoInfoBean = new Gson().fromJson(result, VideoInfoBean.class);
                    if (videoInfoBean.isFlag()) {
                        loadService.showSuccess();
                        final VideoInfoBean.DataBean dataBean = videoInfoBean.getData();
                        // With a true flag but no data, the success layout is shown without a
                        // player or tabs.
                        if (dataBean != null) {
                            viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());
                            videoDetailsFragment = VideoDetailsFragment.instance(videoId);
                            videoDetailsCommentFragment = VideoDetailsCommentFragment.instance(videoId, 4, dataBean.getCommentNum());
                            viewPagerAdapter.addFragment(videoDetailsFragment, "简介");
                            viewPagerAdapter.addFragment(videoDetailsCommentFragment, "评论");
                            viewPager.setAdapter(viewPagerAdapter);

                            // Playback starts here, before the indicator is built; initIndicator
                            // needs viewPagerAdapter and videoInfoBean, both set above.
                            getVideoWidthAndHeightAndVideoTimes(dataBean);

                            // With only two pages, a limit of 1 keeps the off-screen page alive
                            // while the other is shown.
                            viewPager.setOffscreenPageLimit(1);
                            initIndicator(viewPagerAdapter.getFragmentTitles(), viewPager);
                        }
                    } else {
                        loadService.showCallback(ErrorCallback.class);
                        ToastUtil.showMessage(videoInfoBean.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception thrown while building the screen also lands here, not only a
                    // JSON parse failure.
                    loadService.showCallback(ErrorCallback.class);
                }
            }

            @Override
            public void error(String error) {
                loadService.showCallback(ErrorCallback.class);
            }
        });

    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs on every return to the foreground. It pairs with the onPause call, which differs
        // only in the third argument.
        SettingRequestService.addBuriedPoint(this, 2, 1, 30160, videoId + "");

    }

    /**
     * Starts the player straight away with the URL and poster; the size check runs afterwards and
     * only adjusts the layout.
     */
    private void getVideoWidthAndHeightAndVideoTimes(final VideoInfoBean.DataBean dataBean) {

        initVideoPlayer(dataBean.getVideoUrl(), dataBean.getPoster(), "");
        // MediaMetadataRetriever reads a remote URL over the network, so it runs off the main
        // thread.
        new Thread() {//开启线程获取视频参数信息
            @Override
            public void run() {
                try {
                    try {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        float videoWidth = 0;
                        float videoHeight = 0;
                        float videoTime = 0;
                        Log.d("TAG", "getVideoWidthAndHeightAndVideoTimes:1 " + dataBean.getVideoUrl());
                        // An empty header map selects the setDataSource overload that accepts a
                        // remote URL.
                        Map<String, String> heads = new HashMap<>();
                        try {
                            mmr.setDataSource(dataBean.getVideoUrl(), heads);
                        } catch (Exception e) {
                            Log.e("TAG", "getVideoWidthAndHeightAndVideoTimes: setDataSource failed", e);
                            mmr.release();
                            // If the source can't be opened, the retriever is released and the
                            // player keeps its layout height.
                            return;
                        }
                        Log.d("TAG", "getVideoWidthAndHeightAndVideoTimes: 2" + dataBean.getVideoUrl());
                        Log.d("TAG", "getVideoWidthAndHeightAndVideoTimes: 3" + dataBean.getVideoUrl());
                        super.run();
                        // Values are parsed in the order duration, width, height. If one is
                        // missing, parseFloat of null throws, and that value and any after it stay
                        // 0. A missing width therefore leaves both 0, so the video is not treated
                        // as portrait.
                        try {
                            //视频时长
                            videoTime = Float.parseFloat(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            //获取视频的宽和高
                            videoWidth = Float.parseFloat(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            videoHeight = Float.parseFloat(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        } catch (Exception e) {
                        } finally {
                            Log.i("zzm", "视频的宽：  " + videoWidth);
                            Log.i("zzm", "视频的高：  " + videoHeight);
                            Log.i("zzm", "视频的长度：  " + videoTime);
                            // Released in finally, so the retriever is freed whether or not
                            // parsing succeeded.
                            mmr.release();
                            // Copied to locals because the anonymous Runnable can capture only
                            // effectively final variables.
                            float finalVideoWidth = videoWidth;
                            float finalVideoHeight = videoHeight;
                            // View changes have to happen on the UI thread, so the result is
                            // posted back.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only taller-than-wide videos change the layout: 1080x1920
                                    // takes this branch, while 1920x1080, a square, or 0x0 after a
                                    // failed read does not.
                                    if (finalVideoHeight > finalVideoWidth) {
                                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                                        layoutParams.height = maxHeight;
                                        view.setLayoutParams(layoutParams);
                                        setHeightView(maxHeight);
                                        // Opening the intro tab expands the app bar and opening
                                        // comments collapses it; other positions cannot occur with
                                        // two pages.
                                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                            @Override
                                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                            }

                                            @Override
                                            public void onPageSelected(int position) {
                                                switch (position) {
                                                    case 0:
                                                        appBarLayout.setExpanded(true);
                                                        break;
                                                    case 1:
                                                        appBarLayout.setExpanded(false);
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onPageScrollStateChanged(int state) {

                                            }
                                        });
                                        // The offset is 0 when the app bar is expanded and grows
                                        // more negative as it collapses. With maxHeight 1600, an
                                        // offset of -500 gives 1100. Once the result would fall
                                        // below minHeight, the player keeps the last height
                                        // applied.
                                        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                                            @Override
                                            public void onOffsetChanged(AppBarLayout appBarLayout, int vertical) {
                                                Log.d("appBarLayout", vertical + "");
                                                int height = maxHeight + vertical;
                                                if (height >= minHeight) {
                                                    setHeightView(height);
                                                }

                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                } catch (Throwable th) {
                    throw th;
                }
            }
        }.start();


    }

    //设置播放视频的高度
    private void setHeightView(int height) {
        // Skips the layout request when the measured height already matches, since the offset
        // listener fires often with repeated values.
        if (gsyVideoPlayer.getHeight() == height) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
        layoutParams.height = height;
        gsyVideoPlayer.setLayoutParams(layoutParams);
    }

    //初始化播放器
    private void initVideoPlayer(String videoUrl, String imageUrl, String videoTitle) {
        // Rotation starts disabled; onPrepared enables it, and the lock listener toggles it later.
        orientationUtils = new OrientationUtils(this, gsyVideoPlayer);
        orientationUtils.setEnable(false);//初始化不打开外部的旋转
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        ImageView imageView = new ImageView(this);//播放器封面
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The poster loads into a thumbnail view that the player shows before playback begins.
        GlideUtils.loadImage(getApplicationContext(), imageUrl, imageView);
        gsyVideoOption
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)//开启触摸
                .setRotateViewAuto(false)//不自动旋转
                .setLockLand(false)//设置锁屏时是否只使用横屏播放
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)//设置是否用动画显示和隐藏全屏带返回的效果
                .setNeedLockFull(true)
                .setUrl(videoUrl)//播放的视频地址
                .setCacheWithPlay(false)//不边播边缓存
                .setVideoTitle(videoTitle)//视频的标题
                .setVideoAllCallBack(new GSYSampleCallBack() {//设置回调
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // isPlay gates the release in onDestroy and the rotation handling in
                        // onConfigurationChanged.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            // Returns the screen to portrait when the player leaves fullscreen.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(gsyVideoPlayer);

        // Rotates to landscape first, then opens the player in window fullscreen.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                gsyVideoPlayer.startWindowFullscreen(VideoDetailsActivity.this, true, true);
            }
        });
        gsyVideoPlayer.setRotateWithSystem(false);
        // Playback begins as soon as the player is built.
        gsyVideoPlayer.startPlayLogic();//刚进入播放页面，开始播放视频
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first. If the player was in window fullscreen, backFromWindowFull
        // exits it and consumes the press; otherwise the activity finishes.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The player pauses before the activity does; isPause then blocks fullscreen handling in
        // onConfigurationChanged until onResume clears it.
        gsyVideoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
        SettingRequestService.addBuriedPoint(this, 2, 0, 30160, videoId + "");

    }

    @Override
    protected void onResume() {
        gsyVideoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs before the player is released, so the current position can still be read.
        addPlaysRecord();
        // Released only if playback was prepared.
        if (isPlay) {
            gsyVideoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    private void addPlaysRecord() {
        // Sends the position in whole seconds: 95400 ms becomes 95, since integer division drops
        // the remainder.
        requestService.addPlaysRecord(videoId, (gsyVideoPlayer.getCurrentPositionWhenPlaying() / 1000), new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
            }

            @Override
            public void error(String error) {
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
}
