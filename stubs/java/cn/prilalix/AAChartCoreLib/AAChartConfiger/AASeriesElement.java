// Replaces AAChartCore's AASeriesElement (chart library, not served). Working replacement: one
// data series as the app builds it (name, data, colorByPoint); AAChartView draws it.
package cn.prilalix.AAChartCoreLib.AAChartConfiger;

public class AASeriesElement {
    public String name;
    public Object[] data;
    public Boolean colorByPoint;

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }

    public AASeriesElement colorByPoint(Boolean colorByPoint) {
        this.colorByPoint = colorByPoint;
        return this;
    }
}
