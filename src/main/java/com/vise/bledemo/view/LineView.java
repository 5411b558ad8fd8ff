/*
 * Draws a horizontally scrollable line chart on a custom Android View: a fixed 0 to 100 scale on
 * the left, rotated X labels, a smoothed curve through the Y values with a gradient fill below it,
 * and a marked dot and rounded value at each point. The X position of the first point,
 * firstPointX, is the scroll state. onLayout and setYValues set it and its bounds firstMinX and
 * firstMaxX, the drawing methods read it, and the gesture listener moves it. setXValues should be
 * called before setYValues, because firstMinX is derived from the number of X values. onDraw draws
 * in three steps: the X side, then the curve, then the Y side. Background-coloured strips drawn in
 * the last two steps hide points scrolled past either side of the plot.
 */
package com.vise.bledemo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.vise.bledemo.R;

import java.util.ArrayList;
import java.util.List;

public class LineView extends View {
    private static final String TAG = "LineView";

    private List<String> xValues = new ArrayList<>();
    private List<Float> yValues = new ArrayList<>();

    /**
     * Five fixed labels, one grid line each, spaced intervalY apart; setYValues sets the value
     * range to 0..100 so the curve lines up with them.
     */
    private int[] yLables = new int[]{0, 25, 50, 75, 100};

    private Paint paintWhite;
    private Paint paintBlue;
    private Paint paintRed;
    private Paint paintText;
    private Paint paintLine;
    private Paint paintBack;
    private Paint dashPaint;
    private Paint paintContentText;
    private Paint paintSmallCircular;
    private Paint paintBigCircular;

    private int mWidth;
    private int mHeight;
    private int originX;
    private int originY;

    private int intervalX = dip2px(50);
    private int intervalY = dip2px(40);
    /**
     * paddingTop and paddingBottom are raw pixels, while the other paddings are converted from dp.
     */
    private int paddingTop = 140;
    private int paddingLeft = dip2px(45);
    private int paddingRight = dip2px(20);
    private int paddingBottom = 150;

    private int firstPointX = 0;
    private int lastPointX = 0;

    private int xScaleHeight = dip2px(6);
    private int xyTextSize = sp2px(12);

    private int textToXYAxisGap = dip2px(6);

    private int lableCountY = yLables.length;

    /**
     * Gap between the Y axis and the first point; it is also the distance by which the value
     * baseline sits above the drawn X axis. For example, intervalX 150px gives 50px.
     */
    private int leftRightExtra = intervalX / 3;// 距离两个端点的距离

    /**
     * Default range until setYValues replaces it with 0..100.
     */
    private float minValueY = 1;
    private float maxValueY = 26;

    private int centerX, centerY;
    private int startX, startY, endX, endY, eventX, eventY;

    private int bigCircleR = dip2px(4);
    private int smallCircleR = dip2px(2);

    int color_backqin = Color.parseColor("#ecfdff");
    int color_paint_bLue = Color.parseColor("#67c4ce");
    int color_text = Color.parseColor("#738184");
    int color_dash_point = Color.parseColor("#d3d3d3");
    int color_small_circular = Color.parseColor("#6F8BFF");
    int color_big_circular = Color.parseColor("#ffffff");

    private GestureDetector gestureDetector;

    private int firstMinX, firstMaxX;
    private int backGroundColor = color_backqin;

    /**
     * Top colour of the gradient under the curve; it stays 0 when the layout gives no colour for
     * it.
     */
    int color_bg;
    /**
     * When true, the next drawX moves firstPointX to firstMinX so the last points are in view,
     * then clears the flag.
     */
    boolean isEnd = true;

    private Context mContext;
    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        // Attributes are read by raw index: index 1 is the point colour and index 0 is the
        // gradient colour.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.LineView);
        color_small_circular = mTypedArray.getColor(1, color_small_circular);
        color_bg = mTypedArray.getColor(0, color_bg);
        mTypedArray.recycle();
        // Runs before initPaint, so the curve, the fill paint and the value text all take the
        // point colour.
        color_paint_bLue = color_small_circular;
        initPaint();
        gestureDetector = new GestureDetector(context, new MyOnGestureListener());
    }

    public void reset(){
    }
    /**
     * Puts the data and layout fields back to a second set of defaults, for example 40dp spacing
     * instead of 50dp. The Paint objects are not rebuilt, so their colours and text sizes stay as
     * they were.
     */
    public void tryclean(){
        xValues = new ArrayList<>();
        yValues = new ArrayList<>();
        mWidth = 0;
        mHeight = 0;
        originX = 0;
        originY = 0;
        intervalX = dip2px(40);
        intervalY = dip2px(25);
        paddingTop = 140;
        paddingLeft = dip2px(80);
        paddingRight = dip2px(30);
        paddingBottom = 150;
        firstPointX = 0;
        lastPointX = 0;
        xScaleHeight = dip2px(6);
        xyTextSize = sp2px(10);
        textToXYAxisGap = dip2px(10);
        lableCountY = yLables.length;
        leftRightExtra = intervalX / 3;
        minValueY = 1;
        maxValueY = 26;
        bigCircleR = 7;
        smallCircleR = 5;
        color_backqin = Color.parseColor("#ecfdff");
        color_paint_bLue = Color.parseColor("#67c4ce");
        color_text = Color.parseColor("#738184");
        color_dash_point = Color.parseColor("#d3d3d3");
        firstMinX = 0;
        firstMaxX = 0;
        backGroundColor = color_backqin;

    }

    /**
     * Sets the colour of the view background and of the masking strips together, so the strips
     * blend into the background.
     */
    public void setcolor_backqin(int bg) {
        backGroundColor = bg;
        setBackgroundColor(bg);
        paintBack.setColor(bg);
        invalidate();
        paintBack.setColor(bg);
    }

    public LineView(Context context) {
        this(context,null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void initPaint() {
        paintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWhite.setColor(Color.WHITE);
        paintWhite.setStrokeWidth(5);
        paintWhite.setStyle(Paint.Style.STROKE);

        paintBlue = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlue.setColor(color_paint_bLue);
        paintBlue.setStrokeWidth(5);
        paintBlue.setStyle(Paint.Style.STROKE);

        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setColor(color_paint_bLue);
        paintLine.setStrokeWidth(5);
        paintLine.setStyle(Paint.Style.STROKE);

        paintBack = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBack.setColor(color_backqin);
        paintBack.setStyle(Paint.Style.FILL);

        paintRed = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRed.setColor(Color.RED);
        paintRed.setStrokeWidth(3);
        paintRed.setStyle(Paint.Style.STROKE);

        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(color_text);
        paintText.setTextSize(xyTextSize);
        paintText.setStrokeWidth(2);

        paintContentText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintContentText.setColor(color_paint_bLue);
        paintContentText.setTextSize(xyTextSize);
        paintContentText.setStrokeWidth(2);

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(color_dash_point);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(1);

        paintSmallCircular = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintSmallCircular.setColor(color_small_circular);
        paintSmallCircular.setStyle(Paint.Style.FILL);

        paintBigCircular = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBigCircular.setColor(color_big_circular);
        paintBigCircular.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Same geometry as in setYValues. A later layout pass therefore overwrites the start
        // position that setYValues chose.
        mWidth = getWidth();//控件宽度
        mHeight = getHeight();//控件高度
        originX = paddingLeft - leftRightExtra;
        originY = mHeight - paddingBottom;
        firstPointX = paddingLeft;
        // Smallest scroll value, which puts the last point near the right edge. With width 1080,
        // originX 85, 10 X values, intervalX 150 and extra 50: 1080-85-1350-50 = -405.
        firstMinX = mWidth - originX - (xValues.size() - 1) * intervalX - leftRightExtra;
        // Largest scroll value, equal to paddingLeft, with the first point at its resting place.
        firstMaxX = originX + leftRightExtra;

        setBackgroundColor(backGroundColor);
        // Data width wider than the plot width, for example 9*150 = 1350 > 1080-60-85 = 935, makes
        // the next draw jump to the end.
        if ((mWidth - paddingRight - originX) < (yValues.size() - 1) * intervalX) {
            isEnd = true;
        } else {
            isEnd = false;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i(TAG, "onDraw: ");
        // Order matters: drawLine masks the strip left of the axis after the curve, then drawY
        // draws the axis and labels on top of that strip.
        drawX(canvas);
        drawLine(canvas);
        drawY(canvas);
    }

    private void drawX(Canvas canvas) {
        if (isEnd) {
            firstPointX = firstMinX;
            isEnd = false;
        }
        Path path = new Path();
        path.moveTo(originX, originY);
        path.lineTo(mWidth - paddingRight, originY);
        canvas.drawPath(path, paintWhite);
        // Short stroke slanting down-left from the right end of the axis, drawn as an arrowhead.
        canvas.drawLine(mWidth - paddingRight, originY, mWidth - paddingRight - 15, originY - 10, paintWhite);
        Log.i(TAG, "drawX " + " firstPointX: " + firstPointX);
        //竖的分割线
        for (int i = 0; i < xValues.size(); i++) {
            // Ticks and labels move with firstPointX. Each label is shifted left by half the width
            // of a sample string and turned 25 degrees about its anchor.
            canvas.drawLine(firstPointX + i * intervalX, originY, firstPointX + i * intervalX, originY - xScaleHeight, paintWhite);
            drawText(canvas, xValues.get(i), firstPointX + i * intervalX -
                            getTextWidth(paintText, "17.01") / 2,
                    dip2px(1) + originY, paintText, 25);
        }
        //横的线
        for (int i = 0; i < lableCountY; i++) {
            Path pathX = new Path();
            // Only the lowest grid line (i = 0), the value baseline, is drawn in black.
            if (i == 0) {
                dashPaint.setColor(getContext().getColor(R.color.black));
            } else {
                dashPaint.setColor(color_dash_point);
            }
            // With height 900, paddingBottom 150, extra 50 and intervalY 120, the lines fall at y
            // = 700, 580, 460, 340 and 220.
            pathX.moveTo(originX, mHeight - paddingBottom - leftRightExtra - i * intervalY);
            pathX.lineTo(mWidth - paddingRight, mHeight - paddingBottom - leftRightExtra - i * intervalY);
            canvas.drawPath(pathX, dashPaint);
        }
    }

    private void drawText(Canvas canvas, String text, float x, float y, Paint paint, float angle) {
        if (angle != 0) {
            // Rotates about the text anchor, then turns back by the same angle, so later drawing
            // is not rotated; angle 0 skips both rotations.
            canvas.rotate(angle, x, y);
        }
        canvas.drawText(text, x, y, paint);
        if (angle != 0) {
            canvas.rotate(-angle, x, y);
        }
    }

    private void drawY(Canvas canvas) {
        Path path = new Path();
        path.moveTo(originX, originY);
        // Builds the axis from originY up to the top grid line.
        for (int i = 0; i < lableCountY; i++) {
            //竖的线
            path.lineTo(originX, mHeight - paddingBottom - leftRightExtra - i * intervalY);
        }
        //箭头
        canvas.drawLine(originX, mHeight - paddingBottom - leftRightExtra - (lableCountY - 1) * intervalY,
                originX, mHeight - paddingBottom - leftRightExtra - (lableCountY - 1) * intervalY - leftRightExtra - leftRightExtra / 2, paintWhite);
        // The axis runs on 1.5 times leftRightExtra past the top line; these two strokes go 10px
        // to each side and 15px down, forming an arrowhead.
        canvas.drawLine(originX, mHeight - paddingBottom - leftRightExtra - (lableCountY - 1) * intervalY - leftRightExtra - leftRightExtra / 2,
                originX - 10, mHeight - paddingBottom - leftRightExtra - (lableCountY - 1) * intervalY - leftRightExtra - leftRightExtra / 2 + 15, paintWhite);
        canvas.drawLine(originX, mHeight - paddingBottom - leftRightExtra - (lableCountY - 1) * intervalY - leftRightExtra - leftRightExtra / 2,
                originX + 10, mHeight - paddingBottom - leftRightExtra - (lableCountY - 1) * intervalY - leftRightExtra - leftRightExtra / 2 + 15, paintWhite);
        canvas.drawPath(path, paintWhite);
        //数字
        for (int i = 0; i < yLables.length; i++) {
            // The label is moved further left the more digits it has (15, 20 or 25dp); a label
            // with four or more digits matches no case and is not drawn.
            int computedd = String.valueOf(yLables[i]).length();
            switch (computedd) {
                case 1:
                    canvas.drawText("" + yLables[i], originX - dip2px(15), mHeight - paddingBottom - leftRightExtra - i * intervalY + getTextHeight(paintText, "00.00") / 2, paintText);
                    break;
                case 2:
                    canvas.drawText("" + yLables[i], originX - dip2px(20), mHeight - paddingBottom - leftRightExtra - i * intervalY + getTextHeight(paintText, "00.00") / 2, paintText);
                    break;
                case 3:
                    canvas.drawText("" + yLables[i], originX - dip2px(25), mHeight - paddingBottom - leftRightExtra - i * intervalY + getTextHeight(paintText, "00.00") / 2, paintText);
                    break;
            }
        }
        paintBack.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // Hides parts of the curve scrolled into the right padding.
        canvas.drawRect(new RectF(mWidth - paddingRight, 0, mWidth, mHeight), paintBack);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stores the centre and points 250px around it.
        centerX = w / 2;
        centerY = h / 2;
        startX = centerX - 250;
        startY = centerY;
        endX = centerX + 250;
        endY = centerY;
        eventX = centerX;
        eventY = centerY - 250;
    }

    private void drawLine(Canvas canvas) {
        // Pixels per value unit; the int product is divided as a float. For example, 120*4 /
        // (100-0) = 4.8, so value 50 sits 240px above a baseline at 700, which is y 460, on the
        // line for label 50.
        float aver = intervalY * (lableCountY - 1) / (maxValueY - minValueY);
        Path path = new Path();
        if (yValues.size() == 0) {
            // Adds a zero to the stored list, which after setYValues is the caller's own list, so
            // the reads below always find an element.
            yValues.add(0f);
        }
        Log.d("ktagpath", "firstPointX:" + firstPointX + ",mHeight:" + mHeight + " paddingBottom:" + paddingBottom + " leftRightExtra: " + leftRightExtra + " yValues.get(0) * aver" + yValues.get(0) * aver + " minValueY * aver:" + minValueY * aver);
        path.moveTo(firstPointX, mHeight - paddingBottom - leftRightExtra - yValues.get(0) * aver + minValueY * aver);
        List<Point> pointList = new ArrayList<>();
        // The first entry repeats point 0, so the first cubic segment starts and ends at the same
        // spot and has zero length.
        pointList.add(new Point(firstPointX, (int) (mHeight - paddingBottom - leftRightExtra - yValues.get(0) * aver + minValueY * aver)));
        for (int i = 0; i < yValues.size(); i++) {
            pointList.add(new Point(firstPointX + i * intervalX, (int) (mHeight - paddingBottom - leftRightExtra - yValues.get(i) * aver + minValueY * aver)));
        }
        //用三次贝塞尔曲线平滑连接各点
        for (int i = 1; i < pointList.size(); i++) {
            // Control points sit one third of the gap in from each end, at that end's height, so
            // the curve leaves and enters each point level. For example, a gap of 150 gives 50.
            int third = (pointList.get(i).x - pointList.get(i - 1).x) / 3;
            path.cubicTo(pointList.get(i - 1).x + third, pointList.get(i - 1).y,
                    pointList.get(i).x - third
                    , pointList.get(i).y, pointList.get(i).x, pointList.get(i).y);
        }
        canvas.drawPath(path, paintLine);
        //控制渐变色
        paintBlue.setStyle(Paint.Style.FILL);
        // Vertical gradient from color_bg at the top of the view to 0, which is fully transparent.
        paintBlue.setShader(new LinearGradient(0, 0, 0, getHeight(), color_bg, 0x0000000, Shader.TileMode.CLAMP));
        // Extends the curve path, already stroked above, down to the baseline and back to the
        // first X. A filled path closes by itself, so the area under the curve is shaded.
        for (int i = yValues.size() - 1; i >= 0; i--) {
            path.lineTo(firstPointX + i * intervalX, mHeight - paddingBottom - leftRightExtra);
            Log.d("path.lineTo", "x:" + (firstPointX + i * intervalX) + "-----y:" + (mHeight - paddingBottom - leftRightExtra));
        }
        canvas.drawPath(path, paintBlue);
        //绘制折点和数值
        for (int i = 0; i < yValues.size(); i++) {
            // A larger disc in color_big_circular with a smaller point-coloured disc on top, then
            // the rounded value about 6dp to the left and 10px plus 5dp above the point.
            canvas.drawCircle(firstPointX + i * intervalX, mHeight - paddingBottom - leftRightExtra - yValues.get(i) * aver + minValueY * aver, bigCircleR, paintBigCircular);
            canvas.drawCircle(firstPointX + i * intervalX, mHeight - paddingBottom - leftRightExtra - yValues.get(i) * aver + minValueY * aver, smallCircleR, paintSmallCircular);
            canvas.drawText("" + Math.round(yValues.get(i)), firstPointX + i * intervalX - SizeUtils.dp2px(6), mHeight - paddingBottom - leftRightExtra - yValues.get(i) * aver + minValueY * aver - 10 - SizeUtils.dp2px(5), paintContentText);
        }
        paintBack.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // Hides curve and fill scrolled left of the Y axis; drawY draws the axis and labels over
        // this strip afterwards.
        canvas.drawRect(new RectF(0, 0, originX, mHeight), paintBack);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i(TAG, "onTouchEvent: ");
        // With fewer than five values the touch is not consumed, so the chart cannot be scrolled.
        if (yValues.size() < 5) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setXValues(List<String> list) {
        xValues = list;
    }

    /**
     * Keeps the list by reference and fixes the range to 0..100. Before layout, getWidth() is 0,
     * so the values below are provisional until onLayout runs. No redraw is requested here.
     */
    public void setYValues(List<Float> list) {
        yValues = list;
        maxValueY = 100;
        minValueY = 0;
        Log.i(TAG, "yValues.size()*intervalX:" + yValues.size() * intervalX);
        Log.i(TAG, "getWidth - paddingRight:" + (getWidth() - paddingRight));
        mWidth = getWidth();//控件宽度
        mHeight = getHeight();//控件高度
        originX = paddingLeft - leftRightExtra;
        originY = mHeight - paddingBottom;
        firstPointX = paddingLeft;
        firstMinX = mWidth - originX - (xValues.size() - 1) * intervalX - leftRightExtra;
        firstMaxX = originX + leftRightExtra;
        // Data that fits starts at paddingLeft; otherwise the chart starts scrolled to the end.
        // This check uses size*intervalX, while onLayout uses (size-1)*intervalX.
        if (yValues.size() * intervalX < getWidth() - paddingRight) {
            firstPointX = paddingLeft;
        } else {
            firstPointX = firstMinX;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(int dpValue) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 45dp at density 2.75
        // gives 123.75+0.5, which becomes 124.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * 把 sp 转成为 px(像素)
     */
    public int sp2px(int spValue) {
        // scaledDensity includes the user's font scale, so text sizes follow the system font
        // setting.
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 获取文本的宽度
     */
    private int getTextWidth(Paint paint, String str) {
        return (int) paint.measureText(str);
    }

    /**
     * 获取文本的高度
     */
    private int getTextHeight(Paint paint, String str) {
        Rect rect = new Rect();
        // Height of the tight glyph bounds of the string, not of the font's line height.
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    /**
     * Only onScroll changes state; the other callbacks only log.
     */
    class MyOnGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            Log.i(TAG, "onDown: ");
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.i(TAG, "onShowPress: ");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.i(TAG, "onSingleTapUp: ");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i(TAG, "onScroll: ");
            // Only drags that start inside the plot area (right of the axis, left of the right
            // padding, below paddingTop, above the X axis) scroll the chart.
            if (e1.getX() > originX && e1.getX() < mWidth - paddingRight) {
                if (e1.getY() > paddingTop && e1.getY() < mHeight - paddingBottom) {
                    Log.i(TAG, "onScroll distanceX : " + distanceX);
                    // distanceX is the previous X minus the current X, so negating it moves the
                    // content with the finger. For example, firstPointX 135 dragged 30px left
                    // becomes 105. The result is clamped to [firstMinX, firstMaxX], and the upper
                    // bound is checked first.
                    if (firstPointX + (-distanceX) > firstMaxX) {
                        Log.i(TAG, "onScroll: 1--" + firstMaxX);
                        firstPointX = firstMaxX;
                    } else if (firstPointX + (-distanceX) < firstMinX) {
                        Log.i(TAG, "onScroll: 2--" + firstMinX);
                        firstPointX = firstMinX;
                    } else {
                        firstPointX += (-distanceX);
                        Log.i(TAG, "onScroll: 3--" + firstPointX);
                    }
                    invalidate();
                }
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.i(TAG, "onLongPress: ");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.i(TAG, "onFling: ");
            return false;
        }
    }

}
