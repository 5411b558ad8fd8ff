// Replaces AAChartCore's AAChartModel (chart library, not served). Working replacement: keeps what
// the app's fluent setters give it; AAOptionsConstructor turns it into AAOptions for AAChartView.
package cn.prilalix.AAChartCoreLib.AAChartConfiger;

public class AAChartModel {
    public String chartType = "line";
    public String title;
    public String subtitle;
    public String yAxisTitle;
    public String stacking;
    public Boolean xAxisVisible = true;
    public Boolean yAxisVisible = true;
    public Boolean dataLabelsEnabled = false;
    public Boolean legendEnabled = true;
    public Boolean polar = false;
    public Float borderRadius;
    public Float yAxisMax;
    public Float yAxisGridLineWidth;
    public Float markerRadius;
    public String[] categories;
    public Object[] colorsTheme;
    public AASeriesElement[] series;

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel stacking(String stacking) {
        this.stacking = stacking;
        return this;
    }

    public AAChartModel xAxisVisible(Boolean xAxisVisible) {
        this.xAxisVisible = xAxisVisible;
        return this;
    }

    public AAChartModel yAxisVisible(Boolean yAxisVisible) {
        this.yAxisVisible = yAxisVisible;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean dataLabelsEnabled) {
        this.dataLabelsEnabled = dataLabelsEnabled;
        return this;
    }

    public AAChartModel legendEnabled(Boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
        return this;
    }

    public AAChartModel polar(Boolean polar) {
        this.polar = polar;
        return this;
    }

    public AAChartModel borderRadius(Float borderRadius) {
        this.borderRadius = borderRadius;
        return this;
    }

    public AAChartModel yAxisMax(Float yAxisMax) {
        this.yAxisMax = yAxisMax;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Float yAxisGridLineWidth) {
        this.yAxisGridLineWidth = yAxisGridLineWidth;
        return this;
    }

    public AAChartModel markerRadius(Float markerRadius) {
        this.markerRadius = markerRadius;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel colorsTheme(Object[] colorsTheme) {
        this.colorsTheme = colorsTheme;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }
}
