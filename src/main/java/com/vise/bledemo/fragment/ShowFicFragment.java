/*
 * Reads an image file into bytes, scores it with a native call, and shows the image, a bar chart
 * of four scores and a text summary. The path constructor does the reading and scoring at once and
 * stores the path and the result bytes in the arguments. onCreate copies them back into file, info
 * and the score fields, and onCreateView draws from them. When the read fails, the constructor
 * returns early with info null and no arguments, and onCreateView then returns the bare layout.
 */
package com.vise.bledemo.fragment;

import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartModel;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartView;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import cn.prilalix.AAChartCoreLib.AATools.AAGradientColor;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView iv_showpic;private TextView tv_showpic_info;private AAChartView aaChartView;
    /**
     * The score fields are copied from single bytes of info, so each holds a signed value from
     * -128 to 127. rtn is set only in the path constructor.
     */
    private File file; private byte[] info; int wrinkleScore_=0, poreScore_=0, mSmoothnessScore_=0, partialImageScore_=0, wrinkle_num = 0,
            pore_num = 0, rtn = 0;

    public ShowFicFragment() {
        // Required empty public constructor
    }
    /**
     * Reads the image and scores it as soon as the fragment is constructed, before it is attached.
     * onCreateView later uses info and file. The path and info are kept in the arguments too, so a
     * fragment the system recreates through the no-arg constructor gets them back in onCreate.
     */
    public ShowFicFragment(String path) {
        file=new File(path);MyLog.d("kentpic", "@@@@@@@@@@@@@@@@@@@@@@@@@"+path+"@@@@@@@@@@@@@@@@@@@@@@@@@"+file.exists());
        byte[] file_byte = readFile(file);
        if(file_byte==null) {AfacerToastUtil.showTextToas(GettingStartedApp.getContext(), "文件读取权限被禁止，请前往我的->常见问题中打开权限");return;}
        MyLog.d("kentpic", "file_byte.length-12:" + file_byte.length);
        // The first call passes the byte count less 12 as its last argument. For a file shorter
        // than 12 bytes, that value is negative.
        info = MyJni.DoPartialObjectCalc(file_byte, file_byte.length, 0, 0, file_byte.length-12);
        // Seven result bytes are read, and index 6 is the status. A result shorter than seven
        // bytes throws here, inside the constructor.
        partialImageScore_= info[0]; poreScore_= info[1]; mSmoothnessScore_= info[2]; wrinkleScore_= info[3]; wrinkle_num = info[4]; pore_num = info[5]; rtn = info[6];
        // A nonzero status repeats the call with the full length as the last argument. rtn is not
        // updated from the second call, so it keeps the first status.
        if (rtn != 0) {
            info = MyJni.DoPartialObjectCalc(file_byte, file_byte.length, 0, 0, file_byte.length);
            partialImageScore_ = info[0]; poreScore_ = info[1]; mSmoothnessScore_ = info[2]; wrinkleScore_ = info[3]; wrinkle_num = info[4]; pore_num = info[5];
        }
        MyLog.d("kentpic", "wrinkleScore_" +wrinkleScore_+"poreScore_"+poreScore_);
        Bundle args = new Bundle();
        args.putString("path", path);
        // Storing info here lets onCreate, and any recreation through the no-arg constructor,
        // restore the scores without calling the native code again.
        args.putByteArray("info", info);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            file = new File(getArguments().getString("path"));
            info = getArguments().getByteArray("info");
            // rtn is not restored here, so a recreated fragment has rtn 0.
            partialImageScore_= info[0]; poreScore_= info[1]; mSmoothnessScore_= info[2]; wrinkleScore_= info[3]; wrinkle_num = info[4]; pore_num = info[5];
        }
    }

    /**
     * The whole file is read into one array sized by the file length cast to int. The method
     * returns null when opening the file or getting its length fails. If readFully fails after the
     * array is allocated, the array is still returned with whatever was read.
     */
    public static byte[] readFile(File file) {
        RandomAccessFile raf = null;
        byte[] buffer = null;
        try {
            raf = new RandomAccessFile(file, "r"); //创建从中读取和向其中写入（可选）的随机访问文件流，该文件由 File 参数指定。
            buffer = new byte[(int)raf.length()];
            raf.readFully(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{ closeQuietly(raf); }
        return buffer;
    }

    /**
     * Accepts null and only logs a failure to close, so readFile's finally block never throws.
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

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_show_fic, container, false);
        iv_showpic=view.findViewById(R.id.iv_showpic);
        RequestOptions options = new RequestOptions()
                .error(null);
        RequestOptions requestOptions1=RequestOptions.bitmapTransform(new RoundedCorners(50));
        // Stops before any image or chart work when the constructor could not read or score the
        // file.
        if (file == null || info == null) return view;
        MyLog.d("kentpic", "file:" + file.getPath());
        // The file path goes through ImageColorfulTuils before Glide loads the result. Glide then
        // rounds the corners with radius 50 and slides the image in from the left.
        Glide.with(getActivity()).load(new ImageColorfulTuils().setImageColorful(getContext(),file.getPath())).apply(requestOptions1).transition(GenericTransitionOptions.with(android.R.anim.slide_in_left)).into(iv_showpic);
        aaChartView=view.findViewById(R.id.AAChartView_showpic);
        // Passes info[0] to info[3] in the order total, pore, smoothness, wrinkle, which matches
        // the four chart categories.
        aaChartView.aa_drawChartWithChartModel(partpercent(info[0],info[1], info[2],info[3]));
        tv_showpic_info=view.findViewById(R.id.tv_showpic_info);
        // Html.fromHtml turns <br> into a line break, but the "\n" is treated as whitespace and
        // shows as a space.
        String tString="该部位总分："+partialImageScore_+"。<br>皱纹分数："+wrinkleScore_+",毛孔分数："+poreScore_+",皮肤光滑度分数:"+mSmoothnessScore_+",\n细纹数量"+wrinkle_num+",毛孔数量："+pore_num;
        tv_showpic_info.setText(Html.fromHtml(tString)); return view;
    }
    /**
     * Builds one bar series with four points, all coloured by point from the same gradient. Labels
     * are on and the title, subtitle and legend are empty.
     */
    AAChartModel partpercent(int partialImageScore_,int poreScore_, int mSmoothnessScore_,int wrinkleScore_){
        String[] categories={"总分","毛孔","光滑度","细纹"};
        return new AAChartModel()
                .chartType("bar")
                .title("")
                .subtitle("")
                .dataLabelsEnabled(true)
                .borderRadius(3f)
                .categories(categories)
                .colorsTheme(new Map[]{
                        AAGradientColor.oceanBlueColor(),AAGradientColor.oceanBlueColor(),AAGradientColor.oceanBlueColor(),AAGradientColor.oceanBlueColor(),
                })
                .yAxisTitle("")
                .legendEnabled(false)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                 .name("")
                                 .data(new Object[]{partialImageScore_,poreScore_, mSmoothnessScore_,wrinkleScore_,})
                                 .colorByPoint(true),
                });
    }
}
