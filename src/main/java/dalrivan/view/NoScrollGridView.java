/*
 * Makes a GridView grow tall enough to lay out every row, so that its parent scrolls instead of
 * the grid itself.
 */
package dalrivan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public NoScrollGridView(final Context context) {
		super(context);
	}

	public NoScrollGridView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Measures with an unbounded AT_MOST height so the grid shows all its rows without scrolling.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureSpec=MeasureSpec.AT_MOST;
		// Shifting right by 2 keeps the size within the 30 bits a MeasureSpec reserves for size,
		// because the top two bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,measureSpec);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
