// Replaces AAChartCore's AAOptions (chart library, not served). Working replacement: the full chart
// description AAOptionsConstructor builds from an AAChartModel and AAChartView draws.
package cn.prilalix.AAChartCoreLib.AAOptionsModel;

import cn.prilalix.AAChartCoreLib.AAChartConfiger.AASeriesElement;

public class AAOptions {
    public String chartType;
    public String title;
    public String subtitle;
    public String yAxisTitle;
    public String stacking;
    public boolean xAxisVisible;
    public boolean yAxisVisible;
    public boolean dataLabelsEnabled;
    public boolean legendEnabled;
    public boolean polar;
    public Float yAxisMax;
    public Float yAxisGridLineWidth;
    public Float markerRadius;
    public String[] categories;
    public Object[] colors;
    public AASeriesElement[] series;
    public AAPlotOptions plotOptions = new AAPlotOptions();
}
