// Replaces CalendarView's CalendarView (com.othershe.calendarview.weiget, not served; the tree
// holds only the WeekView_custom files of this package). Working replacement: draws one month
// (Monday first, with the days of the months around it) between the start and end months it is
// given; marks clocked-in days and shows each day's score, or its lunar day or festival; a tap
// chooses a day (tapping a day outside the disabled range does nothing) and a fling or the
// navigation calls change the month, telling the OnSingleChooseListener and OnPagerChangeListener.
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.bean.TheAllFaceInfo;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.utils.LunarUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Draws the shown month as a header row of weekdays and six rows of seven cells. dayAt computes
 * each cell afresh on every draw. Taps reach chooseAt and horizontal flings reach the month calls
 * through a GestureDetector. Every month change goes through showMonth, which clamps the month to
 * the start and end months and tells the pager listener only when the month really changes. This
 * stub is a single View redrawn for each month, while the library's CalendarView pages its months
 * in a ViewPager.
 */
public class CalendarView extends View {
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};

    private int[] startMonth = {1900, 1};
    private int[] endMonth = {2049, 12};
    private int[] disableStart;
    private int[] disableEnd;
    private int[] initMonth;
    private int[] singleDate;
    /** The month shown, {year, month}. */
    private int[] shown = CalendarUtil.getCurrentDate();
    private Map<String, String> clockInStatus = new HashMap<>();
    private final Map<String, Integer> scores = new HashMap<>();
    private OnPagerChangeListener onPagerChangeListener;
    private OnSingleChooseListener onSingleChooseListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                chooseAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        nextMonth();
                    } else {
                        lastMonth();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /** The first and last month that can show, "yyyy.M". */
    public CalendarView setStartEndDate(String startDate, String endDate) {
        startMonth = parse(startDate);
        endMonth = parse(endDate);
        return this;
    }

    /** Days before the first or after the last, "yyyy.M.d", cannot be chosen. */
    public CalendarView setDisableStartEndDate(String startDate, String endDate) {
        disableStart = parse(startDate);
        disableEnd = parse(endDate);
        return this;
    }

    /** The month that shows first, "yyyy.M". */
    public CalendarView setInitDate(String initDate) {
        initMonth = parse(initDate);
        return this;
    }

    /** The day chosen at first, "yyyy.M.d". */
    public CalendarView setSingleDate(String singleDate) {
        this.singleDate = parse(singleDate);
        return this;
    }

    /** Shows the month set by setInitDate (or the chosen day's, or today's). */
    public void init() {
        int[] first = initMonth != null ? initMonth : singleDate != null ? singleDate : CalendarUtil.getCurrentDate();
        shown = clampMonth(first[0], first[1]);
        invalidate();
    }

    /** Days marked "true" under their "yyyy.M.d" key get a mark. */
    public void setClockInStatus(HashMap<String, String> clockInStatus) {
        this.clockInStatus = clockInStatus == null ? new HashMap<String, String>() : clockInStatus;
        invalidate();
    }

    /** Each record's totalScore shows on the day of its timeStamp. */
    public void setScore(List<TheAllFaceInfo> infos) {
        scores.clear();
        if (infos != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.M.d", Locale.getDefault());
            for (TheAllFaceInfo info : infos) {
                if (info != null) {
                    scores.put(format.format(info.getTimeStamp()), info.getTotalScore());
                }
            }
        }
        invalidate();
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.onPagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        this.onSingleChooseListener = listener;
    }

    public void lastMonth() {
        showMonth(shown[0], shown[1] - 1);
    }

    public void nextMonth() {
        showMonth(shown[0], shown[1] + 1);
    }

    public void lastYear() {
        showMonth(shown[0] - 1, shown[1]);
    }

    public void nextYear() {
        showMonth(shown[0] + 1, shown[1]);
    }

    public void toStart() {
        showMonth(startMonth[0], startMonth[1]);
    }

    public void toEnd() {
        showMonth(endMonth[0], endMonth[1]);
    }

    /** Shows this month and chooses today. */
    public void today() {
        int[] today = CalendarUtil.getCurrentDate();
        toSpecifyDate(today[0], today[1], today[2]);
    }

    /** Shows and chooses the day; false (and nothing changes) when it lies outside the months. */
    public boolean toSpecifyDate(int year, int month, int day) {
        if (month < 1 || month > 12 || day < 1 || day > daysIn(year, month)
                || compare(year, month, startMonth[0], startMonth[1]) < 0
                || compare(year, month, endMonth[0], endMonth[1]) > 0) {
            return false;
        }
        showMonth(year, month);
        choose(new int[]{year, month, day}, 1);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = width / 7 * 7;
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 7f;
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(Math.min(cellH * 0.3f, 16 * density));
        textPaint.setColor(Color.GRAY);
        for (int c = 0; c < 7; c++) {
            canvas.drawText(WEEK[c], cellW * (c + 0.5f), cellH * 0.6f, textPaint);
        }
        int[] today = CalendarUtil.getCurrentDate();
        for (int i = 0; i < 42; i++) {
            DateBean day = dayAt(i);
            int[] d = day.getSolar();
            float cx = cellW * (i % 7 + 0.5f);
            float top = cellH * (i / 7 + 1);
            boolean chosen = singleDate != null && d[0] == singleDate[0] && d[1] == singleDate[1] && d[2] == singleDate[2];
            if (chosen) {
                markPaint.setColor(Color.rgb(0x90, 0xA5, 0xFF));
                canvas.drawCircle(cx, top + cellH / 2, Math.min(cellW, cellH) * 0.45f, markPaint);
            }
            int color = day.getType() != 1 || disabled(d) ? Color.LTGRAY : Color.DKGRAY;
            if (chosen) {
                color = Color.WHITE;
            } else if (d[0] == today[0] && d[1] == today[1] && d[2] == today[2]) {
                color = Color.rgb(0x66, 0x85, 0xFF);
            }
            textPaint.setColor(color);
            textPaint.setTextSize(Math.min(cellH * 0.3f, 16 * density));
            canvas.drawText(String.valueOf(d[2]), cx, top + cellH * 0.45f, textPaint);
            String key = d[0] + "." + d[1] + "." + d[2];
            Integer score = scores.get(key);
            String below;
            if (score != null) {
                below = String.valueOf(score);
            } else {
                String[] lunar = LunarUtil.solarToLunar(d[0], d[1], d[2]);
                below = lunar[2].isEmpty() ? lunar[1] : lunar[2];
            }
            textPaint.setTextSize(Math.min(cellH * 0.2f, 10 * density));
            canvas.drawText(below, cx, top + cellH * 0.75f, textPaint);
            if ("true".equals(clockInStatus.get(key))) {
                markPaint.setColor(chosen ? Color.WHITE : Color.rgb(0xFF, 0x99, 0x33));
                canvas.drawCircle(cx, top + cellH * 0.9f, 2.5f * density, markPaint);
            }
        }
    }

    /** The day in cell index (0-41) of the shown month's grid. */
    private DateBean dayAt(int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(shown[0], shown[1] - 1, 1);
        int lead = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, index - lead);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int type = compare(year, month, shown[0], shown[1]) < 0 ? 0 : compare(year, month, shown[0], shown[1]) > 0 ? 2 : 1;
        return new DateBean(new int[]{year, month, calendar.get(Calendar.DAY_OF_MONTH)}, type);
    }

    private void chooseAt(float x, float y) {
        int row = (int) (y / (getHeight() / 7f)) - 1;
        int col = (int) (x / (getWidth() / 7f));
        if (row < 0 || row > 5 || col < 0 || col > 6) {
            return;
        }
        DateBean day = dayAt(row * 7 + col);
        int[] d = day.getSolar();
        if (disabled(d)) {
            return;
        }
        if (day.getType() != 1) {
            if (compare(d[0], d[1], startMonth[0], startMonth[1]) < 0
                    || compare(d[0], d[1], endMonth[0], endMonth[1]) > 0) {
                return;
            }
            showMonth(d[0], d[1]);
        }
        choose(d, day.getType());
    }

    private void choose(int[] date, int type) {
        singleDate = date;
        invalidate();
        if (onSingleChooseListener != null) {
            onSingleChooseListener.onSingleChoose(this, new DateBean(date, type));
        }
    }

    private void showMonth(int year, int month) {
        int[] target = clampMonth(year, month);
        if (target[0] == shown[0] && target[1] == shown[1]) {
            return;
        }
        shown = target;
        invalidate();
        if (onPagerChangeListener != null) {
            onPagerChangeListener.onPagerChanged(new int[]{shown[0], shown[1]});
        }
    }

    /** The month, with the year carried over, held between the start and the end month. */
    private int[] clampMonth(int year, int month) {
        int index = year * 12 + month - 1;
        year = index / 12;
        month = index % 12 + 1;
        if (compare(year, month, startMonth[0], startMonth[1]) < 0) {
            return new int[]{startMonth[0], startMonth[1]};
        }
        if (compare(year, month, endMonth[0], endMonth[1]) > 0) {
            return new int[]{endMonth[0], endMonth[1]};
        }
        return new int[]{year, month};
    }

    private boolean disabled(int[] d) {
        return (disableStart != null && compareDay(d, disableStart) < 0)
                || (disableEnd != null && compareDay(d, disableEnd) > 0);
    }

    private static int compareDay(int[] a, int[] b) {
        int c = compare(a[0], a[1], b[0], b[1]);
        return c != 0 ? c : Integer.compare(a[2], b.length > 2 ? b[2] : 1);
    }

    private static int compare(int y1, int m1, int y2, int m2) {
        return y1 != y2 ? Integer.compare(y1, y2) : Integer.compare(m1, m2);
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** "yyyy.M" or "yyyy.M.d" as numbers. */
    private static int[] parse(String date) {
        String[] parts = date.split("\\.");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Integer.parseInt(parts[i].trim());
        }
        return out;
    }
}
