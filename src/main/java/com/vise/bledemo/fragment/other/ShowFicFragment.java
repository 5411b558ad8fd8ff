/*
 * Scores a skin image file with the native MyJni.DoPartialObjectCalc and shows the image, a bar
 * chart and a text summary. The path constructor reads the file and runs the calculation first
 * without the file's last 12 bytes. It repeats the calculation over the whole file when result
 * byte 6 is non-zero. It then stores the result bytes and the path in the arguments, and onCreate
 * restores both from there. onCreateView loads the image with rounded corners, draws the chart
 * from info and writes the scores as HTML text. The result bytes are read as info[0] total, [1]
 * pore, [2] smoothness, [3] wrinkle, [4] wrinkle count, [5] pore count and [6] return code.
 */
package com.vise.bledemo.fragment.other;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartModel;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartView;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import cn.prilalix.AAChartCoreLib.AATools.AAGradientColor;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.common.MyJni;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.ImageColorfulTuils;
import com.vise.bledemo.utils.MyLog;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class ShowFicFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private AAChartView aaChartView;
    private ImageView iv_showpic;
    private TextView tv_showpic_info;
    /**
     * Result bytes of the native call; null until a read succeeds, and onCreateView draws nothing
     * from the file while it is null.
     */
    private byte[] info;

    /**
     * Copied from info and widened from byte to int, so each score arrives in the range -128 to
     * 127; all stay 0 when the file cannot be read.
     */
    int wrinkleScore_ = 0;
    int poreScore_ = 0;
    int mSmoothnessScore_ = 0;
    int partialImageScore_ = 0;
    int wrinkle_num = 0;
    int pore_num = 0;
    /**
     * Holds info[6] of the first calculation only; the retry result does not update it.
     */
    int rtn=0;

    public ShowFicFragment() {
        // Required empty public constructor
    }

    /**
     * The file is read and scored here, before any view exists. onCreateView depends on info and
     * the score fields set by this constructor. The path and info are kept in the arguments too,
     * so a fragment the system recreates through the empty constructor gets them back in onCreate.
     */
    public ShowFicFragment( String path) {
        // file is set before reading, so after a failed read file is non-null while info stays
        // null.
        file= new File(path);
        MyLog.d("ktagpic", "@@@@@@@@@@@@@@@@@@@@@@@@@"+path+"@@@@@@@@@@@@@@@@@@@@@@@@@"+file.exists());
        // readFile returns null when opening or reading throws.
        byte[] file_byte = readFile(file);
        if(file_byte==null){
            // Uses the application context, since the fragment is not attached yet; returning here
            // sets no arguments.
            AfacerToastUtil.showTextToas(GettingStartedApp.getContext(),"文件读取权限被禁止，请前往我的->【使用指南】中打开权限");
            return;
        }else {
            MyLog.d("ktagpic", "file_byte.length-12:"+file_byte.length) ;
            // 先不计最后12个字节进行计算
            info = MyJni.DoPartialObjectCalc(file_byte, file_byte.length, 0, 0, file_byte.length-12);

            partialImageScore_ = info[0];
            poreScore_ = info[1];
            mSmoothnessScore_ = info[2];
            wrinkleScore_ = info[3];
            wrinkle_num = info[4];
            pore_num = info[5];
            rtn=info[6];
            // A non-zero return code triggers a second calculation with the full length, e.g.
            // 1000, and its bytes overwrite the six score fields.
            if (rtn != 0) {
                info = MyJni.DoPartialObjectCalc(file_byte, file_byte.length, 0, 0, file_byte.length);

                partialImageScore_ = info[0];
                poreScore_ = info[1];
                mSmoothnessScore_ = info[2];
                wrinkleScore_ = info[3];
                wrinkle_num = info[4];
                pore_num = info[5];
            }
            MyLog.d("ktagpic", "wrinkleScore_" + wrinkleScore_  + "poreScore_" + poreScore_) ;
            // Stores the final info, after any retry.
            Bundle args = new Bundle();
            args.putString("path", path);
            args.putByteArray("info", info);
            setArguments(args);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores state from the arguments the path constructor saved; a fragment made with
            // the empty constructor and no arguments skips this and keeps file and info null.
            file = new File(getArguments().getString("path"));
            info = getArguments().getByteArray("info");
            partialImageScore_ = info[0];
            poreScore_ = info[1];
            mSmoothnessScore_ = info[2];
            wrinkleScore_ = info[3];
            wrinkle_num = info[4];
            pore_num = info[5];
        }
    }

    private File file;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView= inflater.inflate(R.layout.fragment_show_fic, container, false);
        iv_showpic= mView.findViewById(R.id.iv_showpic);

        RequestOptions options = new RequestOptions()
                .error(null);

        //先设置圆角
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(50));
        // Guards against a failed read or a missing argument; the layout is returned with no
        // image, chart or text.
        if (file == null || info == null) return mView;
        MyLog.d("ktagpic", "file:" + file.getPath()) ;

        // Glide loads what ImageColorfulTuils returns for the file path, not the file itself.
        Glide.with(getActivity())
                .load(new ImageColorfulTuils().setImageColorful(getContext(),file.getPath()))
                .apply(options1)
                .transition(GenericTransitionOptions.with(android.R.anim.slide_in_left))
                .into(iv_showpic);

        //图表绑定
        aaChartView=mView.findViewById(R.id.AAChartView_showpic);
        // Reads info directly in the order pore, smoothness, wrinkle, total, which matches
        // partpercent's parameter order.
        aaChartView.aa_drawChartWithChartModel( partpercent(info[1],info[2],info[3],info[0]));

        tv_showpic_info= mView.findViewById(R.id.tv_showpic_info);
        // The text goes through Html.fromHtml, so <br> makes the line break while "\n" is shown as
        // plain whitespace.
        String str="该部位总分："+partialImageScore_ +"。<br>皱纹分数："+wrinkleScore_+
                ",毛孔分数："+poreScore_+
                ",皮肤光滑度分数:"+mSmoothnessScore_+
                ",\n细纹数量"+wrinkle_num+
                ",毛孔数量："+pore_num;
        tv_showpic_info.setText(Html.fromHtml(str));
        return mView;
    }


    //条形图的搭建
    AAChartModel partpercent( int poreScore_,int mSmoothnessScore_, int wrinkleScore_,int partialImageScore_) {
        String[] categories;

         categories = new String[]{
                "毛孔",
                "光滑度",
                "细纹",
                 "总分"
        };

        AAChartModel aaChartModel = new AAChartModel()
                .chartType("bar")
                .title("")
                .subtitle("")
                .dataLabelsEnabled(true) //是否直接显示数据
                .borderRadius(3f)
                .categories(categories)
                .colorsTheme(new Map[]{//遮罩颜色，图表从上到下数据
                        AAGradientColor.oceanBlueColor(), //毛孔
                        AAGradientColor.oceanBlueColor(),//光滑度
                        AAGradientColor.oceanBlueColor(),//细纹
                        AAGradientColor.oceanBlueColor(),//总分
                })
                .yAxisTitle("")//标题
                .legendEnabled(false)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("")
                                .data(new Object[]{poreScore_,mSmoothnessScore_,wrinkleScore_ , partialImageScore_})
                                .colorByPoint(true),
                });
        return aaChartModel;
    }


    //获取文件
    public static byte[] readFile(File file) {

        RandomAccessFile raf = null;
        byte[] buffer = null;
        try {
            raf = new RandomAccessFile(file, "r");
            // A length above Integer.MAX_VALUE wraps when cast, and a negative size throws; the
            // catch then leaves buffer null.
            buffer = new byte[(int) raf.length()];// 把文件内容全部赋值给字节数组
            raf.readFully(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(raf);
        }
        // return The contents of the file
        return buffer;
    }

    /**
     * Swallows close failures so that the finally block in readFile cannot replace its result with
     * an exception.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
