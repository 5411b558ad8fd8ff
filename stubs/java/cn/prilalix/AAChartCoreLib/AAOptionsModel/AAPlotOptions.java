// Replaces AAChartCore's AAPlotOptions (chart library, not served). Working replacement: holds the
// column and bar options the app reaches through aaOptions.plotOptions.
package cn.prilalix.AAChartCoreLib.AAOptionsModel;

public class AAPlotOptions {
    public AAColumn column;
    public AABar bar;
}
