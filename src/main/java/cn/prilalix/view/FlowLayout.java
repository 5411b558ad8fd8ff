/*
 * Names WordWrapView under this package with its two constructors; all layout and wrapping
 * behaviour is inherited unchanged.
 */
package cn.prilalix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.vise.bledemo.utils.WordWrapView;

/**
 * 流式布局: children in rows that wrap.
 */
public class FlowLayout extends WordWrapView {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
