/*
 * Shows the score of a skin image file as a headline total and four progress bars, each with a
 * number label placed over the bar's current progress. newInstance stores the file name. initView
 * finds the views, and initData needs them, so initView must run first. initData reads the file,
 * starts the image load and runs the native calculation on a worker thread. It then posts to the
 * main looper, which copies the scores, sets the texts and bars and calls setPosWay.
 * tv_file_not_found becomes visible when the name is missing, the file is absent or unreadable, or
 * initData throws.
 */
package com.vise.bledemo.fragment.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.common.MyJni;
import com.vise.bledemo.utils.ImageColorfulTuils;
import com.vise.bledemo.utils.ViewUtil;
import com.vise.bledemo.view.NiceImageView;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;

public class ShowFicFragment2 extends BaseFragment {
    private static final String TAG = "ShowFicFragment2";
    int wrinkleScore_ = 0;
    int poreScore_ = 0;
    int mSmoothnessScore_ = 0;
    int partialImageScore_ = 0;
    int wrinkle_num = 0;
    int pore_num = 0;
    /**
     * Holds info[6] of the first calculation only; a non-zero value triggers the full-length
     * retry.
     */
    int rtn=0;
    private NiceImageView ivPic;
    private TextView tvMaxFen;
    private ProgressBar processBar;
    private LinearLayout llNum;
    private TextView tvSum;
    private ProgressBar processBar2;
    private LinearLayout llNum2;
    private TextView tvSum2;
    private ProgressBar processBar3;
    private LinearLayout  llNum3;
    private TextView tvSum3;
    private ProgressBar processBar4;
    private LinearLayout llNum4;
    private TextView tvSum4;
    private TextView tv_file_not_found;

    /**
     * The file name travels in the arguments so it survives recreation of the fragment.
     */
    public static ShowFicFragment2 newInstance(String filename) {
        ShowFicFragment2 fragment = new ShowFicFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("filename",filename);
        Log.d(TAG, "newInstance: filename:"+filename);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_show_fic2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //图片
        ivPic = mView.findViewById(R.id.iv_pic);
        //顶部的分数
        tvMaxFen = mView.findViewById(R.id.tv_max_fen);
        //第一个进度条
        processBar = mView.findViewById(R.id.process_bar);
        //第一个分数
        llNum = mView.findViewById(R.id.ll_num);
        //第一个分数
        tvSum = mView.findViewById(R.id.tv_sum);

        //第二个进度条
        processBar2 = mView.findViewById(R.id.process_bar2);
        //第二个分数
        llNum2 = mView.findViewById(R.id.ll_num2);
        //第二个
        tvSum2 = mView.findViewById(R.id.tv_sum2);

        //第三个进度条
        processBar3 = mView.findViewById(R.id.process_bar3);
        //第三个分数
        llNum3 = mView.findViewById(R.id.ll_num3);
        //第三个
        tvSum3 = mView.findViewById(R.id.tv_sum3);

        //第四个进度条
        processBar4 = mView.findViewById(R.id.process_bar4);
        //第四个分数
        llNum4 = mView.findViewById(R.id.ll_num4);
        //第四个
        tvSum4 = mView.findViewById(R.id.tv_sum4);

        tv_file_not_found = mView.findViewById(R.id.tv_file_not_found);
        // INVISIBLE keeps the text's space in the layout; initData turns it VISIBLE on failure.
        tv_file_not_found.setVisibility(View.INVISIBLE);
    }


    /**
     * Written by the worker thread and read by the runnable it posts; the whole-file retry
     * reassigns it on the main thread.
     */
    private byte[] info;
    private String filename;
    @Override
    protected void initData() {

        try {
            if (getArguments() != null) {
                filename = getArguments().getString("filename");
                // With no "filename" argument getString returns null, new File(null) throws
                // NullPointerException, and the catch below shows the not-found text.
                file = new File(filename);
                if (file!=null&&file.exists()) {
                    //读取该文件
                    byte[] file_byte = readFile(file);
                    //如果读取到的file_byte是空的话
                    if(file_byte==null) {
                        tv_file_not_found.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The image load starts before the calculation, so the picture can appear
                    // while the scores are computed.
                    Glide.with(getActivity())
                            .load(new ImageColorfulTuils().setImageColorful(getContext(), file.getPath()))
                            .transition(GenericTransitionOptions.with(android.R.anim.slide_in_left))
                            .into(ivPic);
                    // Only the first calculation runs on this worker thread; exceptions thrown
                    // here are outside initData's try block.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 先不计最后12个字节进行计算
                            info = MyJni.DoPartialObjectCalc(file_byte, file_byte.length, 0, 0, file_byte.length - 12);

                            // Views may only be touched on the main thread, so all score and view
                            // updates are posted to the main looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    //获取相应的分数
                                    partialImageScore_ = info[0];
                                    poreScore_ = info[1];
                                    mSmoothnessScore_ = info[2];
                                    wrinkleScore_ = info[3];
                                    wrinkle_num = info[4];
                                    pore_num = info[5];
                                    rtn = info[6];
                                    // A non-zero code repeats the calculation with the full
                                    // length, e.g. 1000, inside this runnable, so the retry runs
                                    // on the main thread and overwrites the six score fields.
                                    if (rtn != 0) {
                                        info = MyJni.DoPartialObjectCalc(file_byte, file_byte.length, 0, 0, file_byte.length);
                                        partialImageScore_ = info[0];
                                        poreScore_ = info[1];
                                        mSmoothnessScore_ = info[2];
                                        wrinkleScore_ = info[3];
                                        wrinkle_num = info[4];
                                        pore_num = info[5];
                                    }
                                    //最大值
                                    tvMaxFen.setText(partialImageScore_ + "分");

                                    //填充
                                    tvSum.setText(String.valueOf(partialImageScore_));
                                    // Labels and bars are filled in the order total, wrinkle,
                                    // pore, smoothness.
                                    tvSum2.setText(String.valueOf(wrinkleScore_));
                                    tvSum3.setText(String.valueOf(poreScore_));
                                    tvSum4.setText(String.valueOf(mSmoothnessScore_));

                                    //进度条
                                    processBar.setProgress(partialImageScore_);
                                    processBar2.setProgress(wrinkleScore_);
                                    processBar3.setProgress(poreScore_);
                                    processBar4.setProgress(mSmoothnessScore_);

                                    //框框位置
                                    setPosWay(processBar, llNum);
                                    setPosWay(processBar2, llNum2);
                                    setPosWay(processBar3, llNum3);
                                    setPosWay(processBar4, llNum4);
                                }
                            });

                        }
                    }).start();
                } else {
                    tv_file_not_found.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_file_not_found.setVisibility(View.VISIBLE);
        }

    }

    /**
     * ViewUtil.getViewWidth calls back with the bar's measured width and height. The label's left
     * margin is set to progress * width / max minus half the label's width, in integer math. For
     * example progress 80, width 600, max 100 and a 40-pixel label give 480 - 20 = 460. A progress
     * of 0 leaves the label where it is.
     */
    private void setPosWay(ProgressBar processBar,LinearLayout view) {
        ViewUtil.getViewWidth(processBar, new ViewUtil.OnViewListener() {
            @Override
            public void onView(int width, int height) {
                if (processBar.getProgress() != 0) {
                    //指定进度的位置
                    int position = processBar.getProgress() * width / processBar.getMax() - view.getWidth() / 2;
                    // The cast needs the label's parent to give it margin layout parameters; any
                    // other kind throws ClassCastException.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    //设置位置
                    layoutParams.leftMargin = position;
                    //布局参数重新赋值
                    view.setLayoutParams(layoutParams);
                }
            }
        });
    }


    private File file;

    //获取文件
    public byte[] readFile(File file) {

        RandomAccessFile raf = null;
        byte[] buffer = null;
        try {
            raf = new RandomAccessFile(file, "r");
            buffer = new byte[(int) raf.length()];// 把文件内容全部赋值给字节数组
            raf.readFully(buffer);
        } catch (Exception e) {
            Log.d(TAG, "readFile: " + e);
            e.printStackTrace();
        } finally {
            closeQuietly(raf);
        }
        // return The contents of the file
        return buffer;
    }

    /**
     * Swallows close failures so that readFile's finally block cannot replace its result with an
     * exception.
     */
    public void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
