// Replaces AAChartCore's AABar (chart library, not served). Working replacement: the bar plot
// options the app sets; AAChartView uses them when it draws bars.
package cn.prilalix.AAChartCoreLib.AAOptionsModel;

public class AABar {
    public Float groupPadding;
    public Float pointPadding;
    public Float borderRadius;

    public AABar groupPadding(Float groupPadding) {
        this.groupPadding = groupPadding;
        return this;
    }

    public AABar pointPadding(Float pointPadding) {
        this.pointPadding = pointPadding;
        return this;
    }

    public AABar borderRadius(Float borderRadius) {
        this.borderRadius = borderRadius;
        return this;
    }
}
