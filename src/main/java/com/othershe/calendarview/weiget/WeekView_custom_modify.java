/*
 * Paints a row of labels on a white background, each centered in one of seven equal columns.
 * Construction reads the WeekView attributes for color, text size and a dot-separated label
 * string, and only then creates the Paint, which depends on those values. Calling init replaces
 * the labels and triggers a redraw.
 */
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.othershe.calendarview.R;
import com.othershe.calendarview.utils.CalendarUtil;

public class WeekView_custom_modify extends View {
    private Context context;
    private String[] weekArray = new String[]{"初一", "初二", "初三", "初四", "初五", "初六", "初日"};
    private int weekSize = 10;
    private int weekColor = Color.GRAY;
    private Paint mPaint;
    AttributeSet attrs;

    public WeekView_custom_modify(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The attribute set is stored so that each onDraw can look up week_color again.
        this.attrs = attrs;
        initAttrs(attrs);
        initPaint();

        setBackgroundColor(Color.WHITE);
    }

    public WeekView_custom_modify(Context context) {
        this(context, null);
    }
    public WeekView_custom_modify(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Swaps the array reference and redraws. Each column is still one seventh of the width, no
     * matter how many labels are passed.
     */
    public void init(String[] weekArray){
        this.weekArray=weekArray;
        invalidate();
    }
    private void initAttrs(AttributeSet attrs) {
        TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        String mWeekString = null;
        int length =ta.getIndexCount();
        for(int i = 0;i < length;i++){
            int attr =ta.getIndex(i);
            if(attr == R.styleable.WeekView_week_color){
                weekColor=ta.getColor(R.styleable.WeekView_week_color, weekColor);
            }else if(attr == R.styleable.WeekView_week_size){
                weekSize=ta.getInteger(R.styleable.WeekView_week_size, weekSize);
            }else if(attr == R.styleable.WeekView_week_str){
                mWeekString=ta.getString(R.styleable.WeekView_week_str);
            }
        }
        ta.recycle();

        if(!TextUtils.isEmpty(mWeekString)){
            // Splitting on literal dots must give exactly seven parts, e.g. "A.B.C.D.E.F.G", for
            // the parts to be copied over the default labels in place; any other count leaves the
            // defaults.
            String[] mWeekArray = mWeekString.split("\\.");
            if(mWeekArray.length == 7) {
                System.arraycopy(mWeekArray, 0, weekArray, 0, 7);
            }
        }

        // The attribute value, or the default of 10, is converted by CalendarUtil.getTextSize1
        // before initPaint applies it.
        weekSize=CalendarUtil.getTextSize1(context, weekSize);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(weekColor);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(weekSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width=MeasureSpec.getSize(widthMeasureSpec);
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);
        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        int height=MeasureSpec.getSize(heightMeasureSpec);

        // Under AT_MOST the view takes fixed sizes of 35 and 300 through CalendarUtil.getPxSize;
        // other modes use the size from the spec.
        if(heightMode == MeasureSpec.AT_MOST){
            height= CalendarUtil.getPxSize(context, 35);
        }
        if(widthMode == MeasureSpec.AT_MOST){
            width=CalendarUtil.getPxSize(context, 300);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width=getWidth();
        int height=getHeight();

        int itemWidth=width / 7;
        TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        for (int i = 0;i < weekArray.length; i++){
            String week = weekArray[i];
            // With width 350, itemWidth is 50, so a label 30 wide at index 1 starts at 50 + (50 -
            // 30) / 2 = 60.
            int x = i * itemWidth + (itemWidth - (int) mPaint.measureText(week)) / 2;
            // Subtracting half of ascent plus descent centers the text vertically. Height 80,
            // ascent -20 and descent 6 give 40 + 7 = 47.
            int y = (int) (height / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
            // A set week_color wins in both branches. Without it, "今天" is drawn black and every
            // other label gray.
            if(week.equals("今天")){
                mPaint.setColor(ta.getColor(R.styleable.WeekView_week_color, Color.BLACK));
            }else{
                mPaint.setColor(ta.getColor(R.styleable.WeekView_week_color, Color.GRAY));
            }
            canvas.drawText(week, x, y, mPaint);
        }
        ta.recycle();
    }
}
