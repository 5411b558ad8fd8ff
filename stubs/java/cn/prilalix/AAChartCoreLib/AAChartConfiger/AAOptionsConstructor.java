// Replaces AAChartCore's AAOptionsConstructor (chart library, not served). Working replacement:
// copies an AAChartModel into AAOptions, with column and bar options filled from the model.
package cn.prilalix.AAChartCoreLib.AAChartConfiger;

import cn.prilalix.AAChartCoreLib.AAOptionsModel.AABar;
import cn.prilalix.AAChartCoreLib.AAOptionsModel.AAColumn;
import cn.prilalix.AAChartCoreLib.AAOptionsModel.AAOptions;

public class AAOptionsConstructor {

    public static AAOptions configureChartOptions(AAChartModel model) {
        AAOptions options = new AAOptions();
        options.chartType = model.chartType;
        options.title = model.title;
        options.subtitle = model.subtitle;
        options.yAxisTitle = model.yAxisTitle;
        options.stacking = model.stacking;
        options.xAxisVisible = Boolean.TRUE.equals(model.xAxisVisible);
        options.yAxisVisible = Boolean.TRUE.equals(model.yAxisVisible);
        options.dataLabelsEnabled = Boolean.TRUE.equals(model.dataLabelsEnabled);
        options.legendEnabled = Boolean.TRUE.equals(model.legendEnabled);
        options.polar = Boolean.TRUE.equals(model.polar);
        options.yAxisMax = model.yAxisMax;
        options.yAxisGridLineWidth = model.yAxisGridLineWidth;
        options.markerRadius = model.markerRadius;
        options.categories = model.categories;
        options.colors = model.colorsTheme;
        options.series = model.series;
        options.plotOptions.column = new AAColumn().borderRadius(model.borderRadius);
        options.plotOptions.bar = new AABar().borderRadius(model.borderRadius);
        return options;
    }
}
