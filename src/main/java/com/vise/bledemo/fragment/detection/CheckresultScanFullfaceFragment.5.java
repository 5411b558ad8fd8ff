package com.vise.bledemo.fragment.detection;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartModel;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import cn.prilalix.AAChartCoreLib.AATools.AAGradientColor;
import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.detection.ShareReportActivity;
import com.vise.bledemo.activity.other.WebViewActivity;
import com.vise.bledemo.activity.report.ModifySingleReportActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.fragment.detection.mvp.DataContract;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.minterface.ToFragmentListener;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.request.TaskRequestService;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CollapsibleTextView;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.Water2OilUtils;
import com.vise.bledemo.view.CircleProgressView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;

/**
 * Full-face scan result: sharing and saving the face report, building the radar chart,
 * and showing scores on the progress bars.
 */
public class CheckresultScanFullfaceFragment extends Fragment implements ToFragmentListener, DataContract.IView {
    AllFaceInfo faceInfo;

    private CircleProgressView cpv;
    private LinearLayout lin_main;

    private LinearLayout ll_share;
    private LinearLayout ll_left;
    private LinearLayout ll_left2;
    private RelativeLayout rl_right;
    private LinearLayout full;
    private Water2OilUtils mWater2OilUtils;
    private RelativeLayout cr2_rl;
    private TextView progesss_value5;
    private ProgressBar progesss5;
    private CollapsibleTextView tv_sum_word;
    private CollapsibleTextView tv_wrinkle_word;
    private CollapsibleTextView tv_pore_word;
    private CollapsibleTextView tv_smoothness;
    private CollapsibleTextView tv_percent_title;
    private CollapsibleTextView tv_sum_word2;
    private CollapsibleTextView tv_wrinkle_word2;
    private CollapsibleTextView tv_pore_word2;
    private CollapsibleTextView tv_smoothness2;
    ProgressBar progesss1;
    ProgressBar progesss2;
    ProgressBar progesss3;
    ProgressBar progesss4;
    TextView progesssValue1;
    TextView progesssValue2;
    TextView progesssValue3;
    TextView progesssValue4;

    private void initview_shujutu(View inflate) {
        progesss1 = inflate.findViewById(R.id.progesss1);
        progesssValue1 = inflate.findViewById(R.id.progesss_value1);
        progesss2 = inflate.findViewById(R.id.progesss2);
        progesssValue2 = inflate.findViewById(R.id.progesss_value2);
        progesss3 = inflate.findViewById(R.id.progesss3);
        progesssValue3 = inflate.findViewById(R.id.progesss_value3);
        progesss4 = inflate.findViewById(R.id.progesss4);
        progesssValue4 = inflate.findViewById(R.id.progesss_value4);
        full = inflate.findViewById(R.id.full);
        rl_right = inflate.findViewById(R.id.rl_right);
        ll_left = inflate.findViewById(R.id.ll_left);
        ll_left2 = inflate.findViewById(R.id.ll_left2);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 保存Bitmap到本地，JPEG质量100（不压缩）
     */
    public static void saveImage(String path, Bitmap bitmap) {
        // I/O errors are only printed, so callers cannot tell whether the file was written.
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void compressFileQuality(Bitmap.CompressFormat
                                                   format, int quality) {

        Bitmap bitmap = BitmapFactory.decodeFile(FilePathUtil.getSkinPic() + "/share_single.jpg");
        // The image is encoded into memory first, so the file is truncated only after encoding has
        // finished. The file must exist, because decodeFile returns null otherwise.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, baos);
        try {
            FileOutputStream fos = new FileOutputStream(new File(
                    FilePathUtil.getSkinPic() + "/share_single.jpg"));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * view转换成Bitmap
     */
    public Bitmap viewConversionBitmap(View view) {
        // A view with zero width or height makes createBitmap throw, so the view must already be
        // laid out.
        int w = view.getWidth();
        int h = view.getHeight();
        Log.d("ktag", "viewheight:" + view.getWidth() + "," + view.getHeight());
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(newBitmap);
        // A new ARGB_8888 bitmap starts transparent. The white fill gives the JPEG a solid
        // background.
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        view.layout(0, 0, w, h);
        view.draw(c);
        return newBitmap;
    }

    void doShare() {
        TaskRequestService trs = new TaskRequestService(getActivity());
        // The task-completion result is ignored in both branches, and the share opens regardless.
        trs.finishTask("7", new ResponseCallBack() {
            @Override
            public void success(String data) throws
                    JSONException {

            }

            @Override
            public void error(String data) {

            }
        });
        // 分享
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeFile(FilePathUtil.getSkinPic() + File.separator + "share_single.jpg");
        UMImage umImage = new UMImage(getContext(), bitmap);
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(getActivity())
                .withText("")
                .withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    public void doSharePic() {
        // The report is taken from the host activity's intent and also cached in faceInfo, which
        // the chart and setScore read.
        faceInfo = (AllFaceInfo) getActivity().getIntent().getSerializableExtra("DoFaceInfo");
        Intent intent = new Intent(getContext(), ShareReportActivity.class);
        intent.putExtra("DoFaceInfo", faceInfo);
        startActivity(intent);
    }

    public void doSharePic2() {
        Log.d("ktag", "==log==:分享");
        // Every collapsible text is expanded so the captured image holds the full wording.
        tv_sum_word.expand();
        tv_sum_word2.expand();
        tv_wrinkle_word.expand();
        tv_wrinkle_word2.expand();
        tv_pore_word.expand();
        tv_pore_word2.expand();
        tv_smoothness.expand();
        tv_smoothness2.expand();
        tv_percent_title.expand();

        /**
         * 加入进度框
         */
        CProgressDialogUtils.showProgressDialog(getActivity(), "数据加载中，请稍后...");

        // The capture waits for the ring animation to end, so the image never shows a partly drawn
        // ring.
        if (cpv.isAnimationRunning()) {
            cpv.setAnimationRunningListener(new CircleProgressView.AnimationRunningListener() {
                @Override
                public void isAnimationRunning(Boolean isRunning) {
                    // The capture starts only on the not-running notification.
                    if (!(isRunning)) {
                            /**
                             * 背景颜色
                             * 移除控件
                             * 取消进度框
                             */
                        screenshot();
                    }
                }
            });
        } else {
            screenshot();
        }

    }

    /**
     * doShare decodes the file written by the first runnable. The capture delay must stay below
     * the 1000 ms cleanup delay, or the share picks up a missing or stale file.
     */
    final void screenshot() {
        //截图前设置背景色
        lin_main.setBackgroundColor(ColorUtils.getColor(R.color.color_deddff));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String name = "share_single.jpg";
                String path = FilePathUtil.getSkinPic() + File.separator + name;
                saveImage(path, viewConversionBitmap(cr2_rl));
            }
        }, AppContent.COMMENT_DELAY_SECOND);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lin_main.setBackground(null);
                ll_share.setVisibility(View.GONE);
                CProgressDialogUtils.cancelProgressDialog();
                doShare();
            }
        }, 1000);
    }


    public void modify_report(AllFaceInfo faceInfob) {
        Intent intent = new Intent(getActivity(), ModifySingleReportActivity.class);
        intent.putExtra("DoFaceInfo", faceInfob);
        // The ModifySingleReportActivity is started for a result with request code 0.
        intent.putExtra("modify", "do");
        startActivityForResult(intent, 0);
    }

    public void showBodong(final String toast) {
        // The dialog appears only while the preference is false. Index 1 opens the page and index
        // 0 only closes. Any other index sets the preference, so the dialog is not shown again.
        if (!SharePrefrencesUtil.getBool(getActivity(), "showBodong")) {
            MAlertDialog m = new MAlertDialog(getActivity(), new Callback() {
                @Override
                public void callback(int index) {
                    if (index == 1) {
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "https://static.example/html_source_0514/%E5%A4%9A%E6%AC%A1%E6%B5%8B%E8%82%A4%E5%88%86%E6%95%B0%E6%B3%A2%E5%8A%A8%E5%A4%A7.html");
                        startActivity(i);
                    } else if (index != 0) {
                        SharePrefrencesUtil.putBool(getActivity(), "showBodong", true);
                    }
                }
            }, "什么是波动值", "我知道了", "不再提示");
            m.setContent("<br><center><strong>波动值过大</strong></center><br>");
            m.setCancelable(false);
            m.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    SettingRequestService.addBuriedPoint(CheckresultScanFullfaceFragment.this.getContext(), 2, 0, 10140);
                }
            });
            m.show();
            // The same event id is logged with 1 when shown and 0 on cancel.
            SettingRequestService.addBuriedPoint(getContext(), 2, 1, 10140);
        }
    }

    public void showBodongzhiDetail() {
        MAlertDialog m = new MAlertDialog(getActivity(), new Callback() {
            @Override
            public void callback(int index) {
            }
        }, "我知道了", "", "");
        m.setContent("<br><center><strong>什么波动值</strong></center><br>您当前测肤分数与近期测肤平均分相比，两者相差便是波动值，一般来说质量越好的皮肤越稳定，波动就越小，波动值也是衡量皮肤质量的标准之一。<br>另外，检测手法也很重要，要使设备采集区域贴合皮肤，力量要适当，亦不可太用力从未使皮肤形变，可选择“任意检测”模式，在同一点检测来找到手感。");
        m.setCancelable(false);
        m.show();
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            // Changing the params in place does not trigger layout, so it is requested explicitly.
            // Views without margin params are left unchanged.
            v.requestLayout();
        }
    }

    public static String timeStamp2Date(String seconds, String format) {
        // Empty, null and the literal "null" all yield "". Non-numeric text throws
        // NumberFormatException.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Date takes milliseconds since the epoch, so "1000" is one second after it. The output
        // uses the device time zone.
        return sdf.format(new Date(Long.valueOf(seconds)));
    }


    /**
     * The category and data arrays share the same order: wrinkle, pore, smoothness, percentile.
     * With yAxisMax at 100, all four are read on a 0–100 scale. When a setter repeats, the later
     * call wins, so the x axis is visible.
     */
    AAChartModel configureHexagonRadarChart2() {
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("area")//Can be any of the chart types listed under `AAChartType`.
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(new Map[]{AAGradientColor.oceanBlueColor()})
                .yAxisMax(100f)
                .yAxisGridLineWidth(0f)
                .xAxisVisible(false)
                .markerRadius(0f)
                .categories(new String[]{"\u222c 细纹：" + faceInfo.getWrinkleScore(), "◎ 毛孔：" + faceInfo.getPoreScore(), "░ 光滑度：" + faceInfo.getSmoothnessScore(), "△ 超过" + faceInfo.getPercentile() + "%同龄人"})
                .xAxisVisible(true)
                .yAxisVisible(true)//设置 Y 轴是否可见
                .legendEnabled(false)
                .polar(true)
                .dataLabelsEnabled(false)
                .polar(true)//是否极化图形
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("")
                                .data(new Object[]{faceInfo.getWrinkleScore(), faceInfo.getPoreScore(), faceInfo.getSmoothnessScore(), faceInfo.getPercentile()})
                });
        return aaChartModel;

    }

    /**
     * faceInfo must already be set, because its timestamp feeds Water2OilUtils. i4 drives both bar
     * 4 and bar 5 through that helper.
     */
    public void setScore(int i1, int i2, int i3, int i4) {
        mWater2OilUtils = new Water2OilUtils(faceInfo.getTimeStamp() + "");

        progesss1.setProgress(i1);
        // The text is read back from the bar, so it shows the value after ProgressBar clamps it to
        // its range, not the raw argument.
        progesssValue1.setText(progesss1.getProgress() + "分");
        progesss2.setProgress(i2);
        progesssValue2.setText(progesss2.getProgress() + "分");
        progesss3.setProgress(i3);
        progesssValue3.setText(progesss3.getProgress() + "分");
        progesss4.setProgress(mWater2OilUtils.getWaterValueForProgress(i4));
        progesssValue4.setText(mWater2OilUtils.getWaterValue(i4) + "%");

        progesss5.setProgress(mWater2OilUtils.getOilValueForProgress(i4));
        progesss_value5.setText(mWater2OilUtils.getOilValue(i4) + "%");

        // This runs after every setProgress call because positioning reads getProgress().
        setPosWay1();
        progesss1.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        progesss2.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        progesss3.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        progesss4.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
    }

    /**
     * Moves the value label so it follows the end of the bar's fill. It assumes a 210 dp track,
     * and the label must have MarginLayoutParams or the cast throws. For example, with w = 420 and
     * label width pw = 60, progress 50 gives a margin of 210 - 42 = 168. Progress 100 gives 420 +
     * 18 > 420, which pins the margin to 420 - 66 = 354. Progress 5 gives 21 < 42, so the margin
     * is 0.
     */
    public void setPos(ProgressBar p, TextView v) {

        int w = dp2px(210, getContext());
        MyLog.e("w=====", w + "");
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

        int prg = p.getProgress();
        // Before layout the width is 0, so the label sits exactly at the fill position.
        int pw = v.getWidth();
        // The product prg * w is taken in int arithmetic before widening, so the fill position is
        // truncated. With w = 420 and prg = 33, it is 13860 / 100 = 138, not 138.6.
        double dddd = prg * w / 100;
        if (dddd + pw * 0.3 > w) {
            lp.leftMargin = (int) (w - pw * 1.1);
        } else if (dddd < pw * 0.7) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = (int) (dddd - (pw * 0.7));
        }
        v.setLayoutParams(lp);
    }

    /**
     * The cast truncates, so 210 dp at density 2.625 gives 551.25, which becomes 551.
     */
    public static int dp2px(int dp, Context ctx) {
        //返回结果去掉.5
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics()));
    }


}
