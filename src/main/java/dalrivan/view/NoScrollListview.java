package dalrivan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListview extends ListView {

    public NoScrollListview(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    // Unbounded AT_MOST height so every row is laid out without scrolling
    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        int i = MeasureSpec.AT_MOST;
        // Shifted by two so the size fits below MeasureSpec's two mode bits.
        super.onMeasure(paramInt1, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, i));
    }
}
