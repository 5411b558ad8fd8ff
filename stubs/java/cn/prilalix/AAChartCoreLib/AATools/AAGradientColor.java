// Replaces AAChartCore's AAGradientColor (chart library, not served). Working replacement: builds
// the gradient description maps the app puts in colorsTheme; AAChartView reads them back
// ("direction", "stops": start and end colour strings).
package cn.prilalix.AAChartCoreLib.AATools;

import java.util.HashMap;

public class AAGradientColor {

    public static HashMap<String, Object> linearGradient(AALinearGradientDirection direction,
                                                         String startColor, String endColor) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("direction", direction);
        map.put("stops", new Object[][]{{0, startColor}, {1, endColor}});
        return map;
    }

    public static HashMap<String, Object> oceanBlueColor() {
        return linearGradient(AALinearGradientDirection.ToBottom, "#2E3192", "#1BFFFF");
    }

    public static HashMap<String, Object> sanguineColor() {
        return linearGradient(AALinearGradientDirection.ToBottom, "#D4145A", "#FBB03B");
    }

    public static HashMap<String, Object> wroughtIronColor() {
        return linearGradient(AALinearGradientDirection.ToBottom, "#333333", "#5A5454");
    }
}
