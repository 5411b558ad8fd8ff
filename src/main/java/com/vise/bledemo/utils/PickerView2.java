/*
 * Custom view for vertical list selection: five rows are drawn around the middle, with the
 * selected text larger and darker. Drags move the rows and shift the selected index whenever they
 * pass half a row. Lifting the finger snaps back and reports the selected text.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器: the selected text in the middle with its neighbours above and below; a vertical
 * drag moves the selection, which goes to onSelectListener when the finger lifts.
 */
public class PickerView2 extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    /**
     * Holds a copy of the list passed to setData, so later changes to the caller's list have no
     * effect.
     */
    private final List<String> mDataList = new ArrayList<>();
    /**
     * Index into mDataList; kept inside its bounds by setData, setSelected and the drag loops.
     */
    private int mCurrentSelected = 0;
    private onSelectListener mSelectListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastDownY;
    /**
     * Drag offset in px not yet turned into selection steps; stays within half a row except when
     * the selection is held at either end.
     */
    private float mMoveLen = 0;

    public PickerView2(Context context) {
        this(context, null);
    }

    public PickerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        mDataList.clear();
        if (datas != null) {
            mDataList.addAll(datas);
        }
        // The old index is kept when it still fits, otherwise clamped to the last item; an empty
        // list gives 0.
        mCurrentSelected = mDataList.isEmpty() ? 0 : Math.min(mCurrentSelected, mDataList.size() - 1);
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            invalidate();
        }
    }

    public void setSelected(String text) {
        // indexOf returns -1 for unknown text, which the range check ignores.
        setSelected(mDataList.indexOf(text));
    }

    private float itemHeight() {
        // The height is split into five rows; the floor of 1 avoids a zero row height before
        // layout.
        return Math.max(1, getHeight() / 5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float cx = getWidth() / 2f;
        // The whole column moves with the finger by the pending drag offset.
        float cy = getHeight() / 2f + mMoveLen;
        // Only the selected row and the two rows on either side are drawn; out-of-range indexes at
        // the ends are skipped.
        for (int i = -2; i <= 2; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            boolean selected = i == 0;
            mPaint.setTextSize(h * (selected ? 0.6f : 0.45f));
            mPaint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#ACACAC"));
            // Subtracting half of ascent plus descent centres the text's glyphs vertically on the
            // row's middle line.
            float baseline = cy + i * h - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(mDataList.get(index), cx, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                float h = itemHeight();
                // With h = 40, a 50 px drag down passes 20, so the selection moves up one item and
                // 10 px stay pending; at item 0 the offset just grows.
                while (mMoveLen > h / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= h;
                }
                while (mMoveLen < -h / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += h;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The pending offset is dropped so the selected row snaps back to the middle.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
