// Replaces AAChartCore's AALinearGradientDirection (chart library, not served; the app imports it
// as cn.prilalix.AAChartCoreLib). Working replacement: the directions the app names.
package cn.prilalix.AAChartCoreLib.AATools;

public enum AALinearGradientDirection {
    ToTop, ToBottom, ToLeft, ToRight
}
