// Replaces VerticalTabLayout's VerticalTabLayout (q.rorbin.verticaltablayout, not served). Plain
// stand-in: the app only finds it by id, so it is a vertical LinearLayout holding whatever the
// layout puts in it.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VerticalTabLayout extends LinearLayout {

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
