// Replaces AAChartCore's AAColumn (chart library, not served). Working replacement: the column
// plot options the app sets; AAChartView uses them when it draws columns.
package cn.prilalix.AAChartCoreLib.AAOptionsModel;

public class AAColumn {
    public Float groupPadding;
    public Float pointPadding;
    public Float borderRadius;

    public AAColumn groupPadding(Float groupPadding) {
        this.groupPadding = groupPadding;
        return this;
    }

    public AAColumn pointPadding(Float pointPadding) {
        this.pointPadding = pointPadding;
        return this;
    }

    public AAColumn borderRadius(Float borderRadius) {
        this.borderRadius = borderRadius;
        return this;
    }
}
