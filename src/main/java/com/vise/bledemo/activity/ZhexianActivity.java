/*
 * Draws an area-spline chart with AAChartCore in the layout's AAChartView.
 * configureChartBasicContent sets the chart type, axes, gradient colour theme and stacking, and
 * configureChartSeriesArray attaches one series of 31 computed points. The model is converted to
 * AAOptions, and for column or bar charts the plot options are tightened before the chart is
 * drawn.
 */
package com.vise.bledemo.activity;

import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartModel;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartView;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAOptionsConstructor;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import cn.prilalix.AAChartCoreLib.AAOptionsModel.AAOptions;
import cn.prilalix.AAChartCoreLib.AATools.AAGradientColor;
import cn.prilalix.AAChartCoreLib.AATools.AALinearGradientDirection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.utils.DisplayUtil;

import java.util.HashMap;

public class ZhexianActivity extends AppCompatActivity {
    private AAChartView aaChartView;
    private AAChartModel aaChartModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(this.getResources());
        setContentView(R.layout.activity_zhexian);
        setUpAAChartView();
    }
    /**
     * The model is converted to options first so that plotOptions can be adjusted before drawing.
     * With chartType "areaspline", neither branch below runs.
     */
    void setUpAAChartView() {
        aaChartView = findViewById(R.id.AAChartView);
        aaChartModel = configureAAChartModel();
        AAOptions aaOptions = AAOptionsConstructor.configureChartOptions(aaChartModel);
        // Zero group and point padding makes adjacent columns touch, and a radius of 5 rounds
        // their corners.
        if (aaChartModel.chartType.equals("column")) {
            aaOptions.plotOptions.column
                .groupPadding(0f)
                .pointPadding(0f)
                .borderRadius(5f)
            ;
        } else if (aaChartModel.chartType.equals("bar")) {
            aaOptions.plotOptions.bar
                .groupPadding(0f)
                .pointPadding(0f)
                .borderRadius(5f)
            ;
        }
        aaChartView.aa_drawChartWithChartOptions(aaOptions);
    }
    /**
     * The basic content is configured before the series is attached because series() is applied to
     * the model that configureChartBasicContent returns.
     */
    private AAChartModel configureAAChartModel() {//配置
        AAChartModel aaChartModel = configureChartBasicContent();
        getIntent();
        aaChartModel.series(configureChartSeriesArray());
        return aaChartModel;
    }
    /**
     * 配置不同的图表
     * @return
     */
    private AASeriesElement[] configureChartSeriesArray() {//配置数据系列
        //数据是数组形式
        Object[] redline = new Object[31];
        Object[] whiteline = new Object[31];
        Math.random();
        // Each red point is 0.1·i²: i=0 gives 0, i=10 gives 10 and i=30 gives 90, so the curve
        // rises quadratically across the 31 points.
        for(int i=0;i<31;i++){
            redline[i] = 0.1 * i * i;
            whiteline[i] = 100;
        }
        /**
         *  使用 new AASeriesElement() 构造函数最为方便简单，AASeriesElement 的 data 属性支持的数据类型有三种：
         *      1.数字数组 (Array<number>)
         *      2.数字数组的数组 (Array<Array<number>>)
         *      3.对象数组 (Array<Object>)
         *
         */
        AASeriesElement[] aaSeriesElementsArr = {
            new AASeriesElement()
            .name("2017")
            .data(redline)
        };
        // The array holds a single series named "2017" built from redline.
        return aaSeriesElementsArr;
    }

    /**
     * 配置图标的基本内容
     * @return
     */
    private AAChartModel configureChartBasicContent() {
        //声明渐变色
        HashMap<String, Object> gradientColorDic3 =
                AAGradientColor.linearGradient(AALinearGradientDirection.ToBottom,"rgba(138,43,226,1)","rgba(30,144,255,1)");
        HashMap<String, Object> gradientColorDic2 =
                AAGradientColor.linearGradient(AALinearGradientDirection.ToBottom, "#00BFFF", "#00FA9A");
        // The title is empty, so no heading is drawn above the chart.
        return new AAChartModel()
            .chartType("areaspline")
                .xAxisVisible(true)
                .yAxisVisible(false)
                .title("")
                .yAxisTitle("摄氏度")
            .colorsTheme(new Object[] {
                    gradientColorDic3,
                    gradientColorDic2,
                    AAGradientColor.sanguineColor(),
                    AAGradientColor.wroughtIronColor(),
            })
                .stacking("normal");
    }

}
