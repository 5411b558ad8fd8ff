/*
 * Draws an AAChart area-spline chart when the activity is created. configureChartBasicContent sets
 * the chart type, axes and gradient colors. configureChartSeriesArray supplies one series of 31
 * computed points. setUpAAChartView turns the model into options, adjusts them by chart type and
 * draws them.
 */
package com.vise.bledemo.activity.other;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartModel;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartView;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAOptionsConstructor;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import cn.prilalix.AAChartCoreLib.AAOptionsModel.AAOptions;
import cn.prilalix.AAChartCoreLib.AATools.AAGradientColor;
import cn.prilalix.AAChartCoreLib.AATools.AALinearGradientDirection;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.DisplayUtil;

import java.util.HashMap;

public class ZhexianActivity extends AppCompatActivity {

    private AAChartView aaChartView;
    private AAChartModel aaChartModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_zhexian);
        setUpAAChartView();

    }



    void setUpAAChartView() {
        aaChartView = (AAChartView)findViewById(R.id.AAChartView);
        aaChartModel= configureAAChartModel();
        AAOptions aaOptions = AAOptionsConstructor.configureChartOptions(aaChartModel);
        // The padding and rounded-corner tweaks apply only to "column" or "bar" charts. The model
        // is built as "areaspline", so neither branch runs.
        if (aaChartModel.chartType.equals("column")) {
            aaOptions.plotOptions.column
                    .groupPadding(0f)//数据点在x轴方向的宽度调整(数据列宽度调整)
                    .pointPadding(0f)//数据点之间的间距(同一簇中不同数据列之间的间距)
                    .borderRadius(5f);//所有柱子统一设置圆角
        } else if (aaChartModel.chartType.equals("bar")) {
            aaOptions.plotOptions.bar
                    .groupPadding(0f)//数据点在x轴方向的宽度调整(数据列宽度调整)
                    .pointPadding(0f)//数据点之间的间距(同一簇中不同数据列之间的间距)
                    .borderRadius(5f);//所有柱子统一设置圆角
        }
        aaChartView.aa_drawChartWithChartOptions(aaOptions);
    }


    //MARK: - 此处为图表内容数据设置函数
    private AAChartModel configureAAChartModel() {
        AAChartModel aaChartModel = configureChartBasicContent();
        getIntent();  //获取Intent
        aaChartModel.series(configureChartSeriesArray()); //图标内容
        return aaChartModel;
    }
    private AASeriesElement[] configureChartSeriesArray() {

        Object[] object = new Object[31];
        Object[] object2 = new Object[31];
        Math.random();
        // Each point is 0.1 times i squared, a parabola. Example: i = 10 gives 10.0 and i = 30
        // gives 90.0. Only the first array feeds the series.
        for (int i = 0; i < 31; i++) {
            object[i] =  0.1*i*i;
            object2[i] =  100;
        }
        AASeriesElement series1 = new AASeriesElement()
                .name("2017")
                .data(object);
        AASeriesElement[] series = {series1};
        return series;
    }


    @NonNull
    private AAChartModel configureChartBasicContent() {
        //将渐变色作为变量赋值给color
        HashMap<String,Object> gradientColorDic1 = AAGradientColor.linearGradient(
                AALinearGradientDirection.ToBottom,
                "rgba(138,43,226,1)",
                "rgba(30,144,255,1)");
        HashMap<String,Object> gradientColorDic2 = AAGradientColor.linearGradient(
                AALinearGradientDirection.ToBottom,
                "#00BFFF",
                "#00FA9A");

        // Y-axis hidden, x-axis shown, empty title, and "normal" stacking for series that share an
        // x value.
        return new AAChartModel()
                .chartType("areaspline")//图表类型
                .xAxisVisible(true)
                .yAxisVisible(false)
                .title("")
                .yAxisTitle("摄氏度")
                .colorsTheme(new Object[]{gradientColorDic1,gradientColorDic2,AAGradientColor.sanguineColor(),AAGradientColor.wroughtIronColor()})
                .stacking("normal");
    }






}
